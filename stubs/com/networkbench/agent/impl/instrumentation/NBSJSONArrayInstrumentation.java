// Stand-in for the Tingyun APM agent (com.networkbench): the wrapped JSONArray call does the real work.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;

public class NBSJSONArrayInstrumentation {

    public static String toString(JSONArray jsonArray) {
        return jsonArray.toString();
    }
}

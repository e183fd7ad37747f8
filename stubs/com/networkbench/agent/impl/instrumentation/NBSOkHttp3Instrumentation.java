// Stand-in for the Tingyun APM agent (com.networkbench): builds what the wrapped OkHttp builder holds.
package com.networkbench.agent.impl.instrumentation;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

public class NBSOkHttp3Instrumentation {

    public static OkHttpClient builderInit(OkHttpClient.Builder builder) {
        return builder.build();
    }

    public static FormBody builderInit(FormBody.Builder builder) {
        return builder.build();
    }
}

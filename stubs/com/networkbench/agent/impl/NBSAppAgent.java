// Stand-in for the Tingyun APM agent (com.networkbench): no monitoring data is collected or sent.
package com.networkbench.agent.impl;

public class NBSAppAgent {

    private static String userIdentifier;

    public static void setUserIdentifier(String userId) {
        userIdentifier = userId;
    }
}

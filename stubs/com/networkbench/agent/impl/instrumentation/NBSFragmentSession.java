// Stand-in for the Tingyun APM agent (com.networkbench): fragment lifecycle trace calls do nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.ViewGroup;

public class NBSFragmentSession {

    /**
     * The shared instance keeps no session state, so started and pause calls in any order change
     * nothing, unlike the agent, which records fragment timings.
     */
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public void fragmentSessionStarted(String name, String fullName) {
    }

    public void fragmentSessionPause(String name, boolean visible) {
    }

    public static void fragmentOnCreateEnd(String name) {
    }

    public static void fragmentOnCreateViewBegin(String name, String method, ViewGroup container) {
    }

    public static void fragmentOnCreateViewEnd(String name, String method) {
    }

    public static void fragmentSessionResumeBegin(String name, String method) {
    }

    public static void fragmentSessionResumeEnd(String name, String method) {
    }

    public static void fragmentStartEnd(String name, String method) {
    }

    public static void setUserVisibleHint(boolean isVisibleToUser, String name) {
    }
}

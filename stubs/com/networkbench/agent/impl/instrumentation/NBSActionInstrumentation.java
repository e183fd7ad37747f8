// Stand-in for the Tingyun APM agent (com.networkbench): user-action trace calls do nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSActionInstrumentation {

    /**
     * Enter and exit calls are neither paired nor timed here, whereas the agent measures the
     * action between them.
     */
    public static void onClickEventEnter(View view, Object target) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object target) {
    }

    public static void onItemClickExit() {
    }

    public static void onItemSelectedEnter(View view, int position, Object target) {
    }

    public static void onItemSelectedExit() {
    }

    public static void onLongClickEventEnter(View view, Object target) {
    }

    public static void onLongClickEventExit() {
    }

    public static void onPageSelectedEnter(int position, Object target) {
    }

    public static void onPageSelectedExit() {
    }

    public static void onKeyDownAction(int keyCode, String name) {
    }
}

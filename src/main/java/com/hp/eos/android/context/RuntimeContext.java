/*
 * Static helpers that forward each lookup to CAPManager: the current activity (also returned as
 * the context and as the root activity), the last global sandbox with its config and database, a
 * main-thread check and posting work to the UI thread. The class holds no state of its own.
 */
package com.hp.eos.android.context;

import android.app.Activity;
import android.content.Context;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.conf.SystemConfig;
import com.hp.eos.android.database.SystemDatabase;
import com.hp.eos.android.sandbox.GlobalSandbox;

/**
 * 
 * @Title: 运行时模型(类似Andriod Context)
 * 
 */
@Deprecated
public class RuntimeContext {

    public static Context getContext() {
        Context context = CAPManager.getCurrentActivity();
        return context;
    }

    public static Activity getCurrentActivity() {
        return CAPManager.getCurrentActivity();
    }

    public static GlobalSandbox getGlobalSandbox() {
        return CAPManager.getLastGlobalSandbox();
    }

    public static Activity getRootActivity() {
        return CAPManager.getCurrentActivity();
    }

    public static SystemConfig getSystemConfig() {
        // Needs a global sandbox to exist already; if getLastGlobalSandbox returned null, this
        // line would throw before reaching the config. The same holds for getSystemDatabase below.
        return CAPManager.getLastGlobalSandbox().getConfig();
    }

    public static SystemDatabase getSystemDatabase() {
        return CAPManager.getLastGlobalSandbox().getSystemDatabase();
    }

    public static boolean isMainThread() {
        return CAPManager.isMainThread();
    }

    public static boolean runOnUiThread(Runnable action) {
        return CAPManager.runOnUiThread(action);
    }

}

package com.hp.eos.android.event;

import java.util.Map;

/**
 * Lifecycle hooks an app script may define as global functions.
 */
public interface AppLifecycle {

    void onInstalled();

    void onPatched(String fromVersion);

    void onReady();

    Map<Object, Object> _skin_spec();

    Map<Object, Object> skin_spec();
}

package com.hp.eos.android.event;

import com.hp.eos.android.data.AppContext;

/**
 * Lifecycle hooks a page script may define as functions of its env table.
 */
public interface PageLifecycle {

    void onCreated(AppContext context);

    void onFronted();

    void onIdle();

    void onDestroy();

    void onNavBack();

    boolean interceptNavBack();

    void onSwipeLeft();

    void onSwipeRight();

    void onSwipeUp();

    void onSwipeDown();
}

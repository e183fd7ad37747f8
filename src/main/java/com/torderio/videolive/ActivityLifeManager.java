package com.torderio.videolive;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the hosting activity's lifecycle and back key on to the players that are on screen.
 * Players register themselves when shown and unregister when closed.
 */
public class ActivityLifeManager {

    private static final List<ActivityListener> listeners = new ArrayList<>();

    public static synchronized void registerActivityLife(ActivityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void unRegisterActivityLife(ActivityListener listener) {
        listeners.remove(listener);
    }

    private static synchronized List<ActivityListener> copy() {
        return new ArrayList<>(listeners);
    }

    public static void doResume() {
        for (ActivityListener listener : copy()) {
            listener.onResume();
        }
    }

    public static void doPause() {
        for (ActivityListener listener : copy()) {
            listener.onPause();
        }
    }

    /**
     * A player's onDestroy unregisters it, so the list is walked on a copy.
     */
    public static void doDestroy() {
        for (ActivityListener listener : copy()) {
            listener.onDestroy();
        }
    }

    /**
     * Back closes the topmost player; true when there was one, so the activity keeps its screen.
     */
    public static boolean doBackKeyDown() {
        List<ActivityListener> list = copy();
        if (list.isEmpty()) {
            return false;
        }
        list.get(list.size() - 1).onDestroy();
        return true;
    }
}

package com.hp.eos.android.conf;

/**
 * Kinds of storage a container may be configured to use.
 */
public class Storage {
    public static final int INTERNAL = 0;
    public static final int SDCARD = 1;

    private Storage() {}

    /**
     * "sdcard" (any case) gives SDCARD, anything else INTERNAL.
     */
    public static int valueOf(String name) {
        return "sdcard".equalsIgnoreCase(name) ? SDCARD : INTERNAL;
    }
}

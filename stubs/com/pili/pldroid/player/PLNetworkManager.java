// Stand-in for PLDroidPlayer (com.pili.pldroid.player): its DNS cache service. Name lookups go through the
// system resolver here, so starting the service only checks nothing and caches nothing.
package com.pili.pldroid.player;

import android.content.Context;

import java.net.UnknownHostException;

public class PLNetworkManager {

    private static final PLNetworkManager INSTANCE = new PLNetworkManager();

    public static PLNetworkManager getInstance() {
        return INSTANCE;
    }

    public void startDnsCacheService(Context context, String[] domains) throws UnknownHostException {
    }
}

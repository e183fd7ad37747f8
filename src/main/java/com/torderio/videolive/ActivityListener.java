package com.torderio.videolive;

/**
 * A player on screen that follows its activity's lifecycle through ActivityLifeManager.
 */
public interface ActivityListener {

    void onResume();

    void onPause();

    void onDestroy();
}

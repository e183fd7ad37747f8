/*
 * Declares the operations a video player component implements: supplying its display view,
 * starting, pausing, reporting whether it plays, and releasing its media player.
 */
package com.duanqu.qupaicustomuidemo.widget.video;

import android.view.View;

public interface IVideoPlayer {

    View getShowView();
    boolean hasPlayer();
    void start();
    void pause();
    boolean isPlaying();
    int getCurrentPoi();
    void releaseMediaPlayer();

}

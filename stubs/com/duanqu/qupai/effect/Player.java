// Stand-in for the Qupai video SDK (com.duanqu.qupai.effect): playback of the edited project.
package com.duanqu.qupai.effect;

import android.view.SurfaceHolder;

public interface Player {

    interface OnProgressChangeListener {
        void onProgressChanged(long progressMs);
    }

    interface OnPlayStateChangeListener {
        void onPPlayStateChanged(Boolean paused);
    }

    void start();

    void startAt(float seconds);

    void startAtNano(long nanos);

    void seek(float seconds);

    void seekNano(long nanos);

    void stop();

    void stopAt(float seconds);

    void stopAtNano(long nanos);

    float getDuration();

    boolean isVideoPlayStopped();

    void updatePlayer();

    void setAudioMixWeight(float weight);

    void setSurfaceHolder(SurfaceHolder holder);

    void setOnProgressCallback(OnProgressChangeListener callback);

    void setOnPlayStateChangeListener(OnPlayStateChangeListener listener);
}

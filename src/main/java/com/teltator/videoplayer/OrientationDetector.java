package com.teltator.videoplayer;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows the device's orientation and, for a video view that rotates by itself (setAutoRotation), turns
 * full screen on when the device is held sideways and off when it is held upright.
 */
public class OrientationDetector extends OrientationEventListener {

    private MKVideoView videoView;
    private boolean landscape;

    public OrientationDetector(Context context) {
        super(context);
    }

    public void attachVideoView(MKVideoView videoView) {
        this.videoView = videoView;
    }

    public void bindVideoView(MKVideoView videoView) {
        attachVideoView(videoView);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN || videoView == null || !videoView.isAutoRotation()) {
            return;
        }
        boolean sideways = (orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300);
        boolean upright = orientation < 30 || orientation > 330 || (orientation > 150 && orientation < 210);
        if (sideways && !landscape) {
            landscape = true;
            videoView.setFullscreen(true);
        } else if (upright && landscape) {
            landscape = false;
            videoView.setFullscreen(false);
        }
    }
}

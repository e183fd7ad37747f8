/*
 * Extends VideoView and registers its own prepared listener once, in init. The public
 * setOnPreparedListener only stores the caller's listener, which that internal listener forwards
 * to. The MediaPlayer captured on prepare is what the VideoViewCallback receives. start, pause,
 * prepare and stopVideo each refresh the linked MKVideoController. setFullscreen saves and
 * restores the layout height, tells the controller on every call, and tells the callback only when
 * the mode actually changes.
 */
package com.teltator.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * The app's video view: a VideoView that drives an MKVideoController, tells a VideoViewCallback about
 * start, pause, buffering and full-screen changes, and can be switched between its layout size and full screen.
 */
public class MKVideoView extends VideoView {

    public interface VideoViewCallback {

        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private MKVideoController mediaController;
    private VideoViewCallback videoViewCallback;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    /**
     * Set in onPrepared and cleared by stopVideo; onStart and onPause may pass null outside that
     * span.
     */
    private MediaPlayer mediaPlayer;
    private boolean fullscreen;
    private boolean autoRotation = true;
    /**
     * -3 marks that no height is saved; it differs from MATCH_PARENT (-1) and WRAP_CONTENT (-2).
     */
    private int originalHeight = -3;

    public MKVideoView(Context context) {
        super(context);
        init();
    }

    public MKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MKVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Calls super directly, because the override below only stores the listener.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (videoViewCallback == null) {
                            return false;
                        }
                        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                            videoViewCallback.onBufferingStart(mp);
                        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                            videoViewCallback.onBufferingEnd(mp);
                        }
                        // Returning false leaves the info event unconsumed.
                        return false;
                    }
                });
                if (mediaController != null) {
                    // Refreshing after prepare lets the controller show the duration as soon as it
                    // is known.
                    mediaController.refreshControls();
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        // The stored listener is called from the internal prepared listener after the controller
        // refresh.
        this.onPreparedListener = listener;
    }

    public void setMediaController(MKVideoController controller) {
        this.mediaController = controller;
        if (controller != null) {
            // Gives the controller its back-link, so its buttons and seek bar can drive this view.
            controller.setVideoView(this);
        }
    }

    public MKVideoController getMKMediaController() {
        return mediaController;
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.videoViewCallback = callback;
    }

    public void setAutoRotation(boolean autoRotation) {
        this.autoRotation = autoRotation;
    }

    public boolean isAutoRotation() {
        return autoRotation;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Full screen fills the parent; leaving it restores the layout height.
     */
    public void setFullscreen(boolean fullscreen) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            if (fullscreen) {
                if (!this.fullscreen) {
                    // Saved only on entering full screen, so a repeated setFullscreen(true) keeps
                    // the original height. For example, 600 is saved, the height becomes -1, and
                    // leaving full screen restores 600.
                    originalHeight = params.height;
                }
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (originalHeight != -3) {
                params.height = originalHeight;
            }
            setLayoutParams(params);
        }
        // Computed before the field is overwritten. The controller is told on every call, while
        // onScaleChange fires only on a real change.
        boolean changed = this.fullscreen != fullscreen;
        this.fullscreen = fullscreen;
        if (mediaController != null) {
            if (fullscreen) {
                mediaController.showFullscreenMode();
            } else {
                mediaController.showPortraitMode();
            }
        }
        if (changed && videoViewCallback != null) {
            videoViewCallback.onScaleChange(fullscreen);
        }
    }

    @Override
    public void start() {
        super.start();
        if (videoViewCallback != null) {
            // Passes the player captured at prepare time, which is null if start runs before
            // preparation.
            videoViewCallback.onStart(mediaPlayer);
        }
        if (mediaController != null) {
            mediaController.refreshControls();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (videoViewCallback != null) {
            videoViewCallback.onPause(mediaPlayer);
        }
        if (mediaController != null) {
            mediaController.refreshControls();
        }
    }

    /**
     * Stops playback and releases the player.
     */
    public void stopVideo() {
        stopPlayback();
        // Cleared so later callbacks do not receive the released player.
        mediaPlayer = null;
        if (mediaController != null) {
            mediaController.refreshControls();
        }
    }
}

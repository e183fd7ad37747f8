package com.torderio.cn.productzone.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.torderio.cn.productzone.MainApplication;

import java.io.IOException;

/**
 * Process-wide wrapper around a single MediaPlayer. State is updated before each player call, so
 * if the call throws, state already holds the new value, except in startPlaying, which returns it
 * to 0.
 */
public class MediaPlayerUtil {
    private static MediaPlayerUtil instance;
    // 0 idle, 1 playing, 2 paused, 4 stopped
    private int state = 0;
    private MediaPlayer player = new MediaPlayer();

    /**
     * The instantiation method.
     *
     * @return Media Player object.
     */
    public static MediaPlayerUtil getInstance() {
        if (instance == null) {
            instance = new MediaPlayerUtil();
        }
        return instance;
    }

    /**
     * Get the media player state.
     *
     * @return int media player state.
     */
    public int getState() {
        return state;
    }

    /**
     * Pause media player.
     */
    public void pause() {
        try {
            if (player != null && player.isPlaying()) {
                state = 2;
                player.pause();
            }
        } catch (IllegalStateException e) {
            DebugLogger.logWarn(MainApplication.appName, "MediaPlayerUtil onMediaPlayerPause:" + e.getMessage());
        }
    }

    /**
     * Play the audio.
     */
    public void play() {
        try {
            if (player != null) {
                // An IllegalStateException from start still leaves state at 1.
                state = 1;
                player.start();
            }
        } catch (IllegalStateException e) {
            DebugLogger.logWarn(MainApplication.appName, "MediaPlayerUtil onMediaPlayerPause:" + e.getMessage());
        }
    }

    /**
     * Stop the audio.
     */
    public void stop() {
        try {
            if (player != null) {
                state = 4;
                player.stop();
            }
        } catch (IllegalStateException e) {
            DebugLogger.logException(MainApplication.appName, "MediaPlayerUtil onMediaPlayerStop::::::" + e.getMessage(), e);
        }
    }

    /**
     * Set the player state.
     *
     * @param state The player current state.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Start playing an audio.
     *
     * @param filePath The audio file path.
     */
    public void startPlaying(String filePath) {
        try {
            // Does nothing while already playing; use replay to switch to another file. The
            // completion listener returns state to 0.
            if (player != null && !player.isPlaying()) {
                //start playing
                state = 1;
                // Reset returns the player to idle, the only state in which setDataSource is
                // allowed.
                player.reset();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(filePath);
                // Blocks the calling thread until the file is ready. An unreadable path throws
                // IOException and returns state to 0.
                player.prepare();
                player.start();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        state = 0;
                    }
                });
            }
        } catch (IllegalArgumentException e) {
            state = 0;
            e.printStackTrace();
        } catch (IllegalStateException e) {
            state = 0;
            DebugLogger.logException(MainApplication.appName, "MediaPlayerUtil onMediaPlayerStop::::::" + e.getMessage(), e);
        } catch (IOException e) {
            state = 0;
            e.printStackTrace();
        }
    }

    /**
     * Replay the audio.
     * @param filePath The file path.
     */
    public void replay(String filePath) {
        // startPlaying ignores calls while playing, so the current audio must be stopped first.
        if (player != null && player.isPlaying()) {
            player.stop();
        }

        startPlaying(filePath);
    }

    /**
     * Get the current playing audio position.
     * @return The current playing audio position.
     */
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }
}

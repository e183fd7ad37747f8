/*
 * Plays voice-message audio one clip at a time through a single lazily created instance and one
 * shared MediaPlayer. The message-level playRecord decodes the message body JSON into an AudioBody
 * and compares message offsets to decide whether to stop, restart or switch clips. It then hands
 * the URL to the lower-level playRecord, which builds, prepares and starts a new player. Listeners
 * get start once playback begins and stop when it completes or setup fails. playingMessage and
 * each message's playing flag record the active clip, and stopPlay halts the shared player without
 * changing either.
 */
package com.torderio.message.core.utils;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.google.gson.Gson;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.message.core.entity.AudioBody;
import com.torderio.message.core.entity.MKIMMessage;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;

/**
 * 语音消息录制和播放的封装类
 */
@NBSInstrumented
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";

    /**
     * Created on the first getInstance call and returned unchanged afterwards.
     */
    private static AudioPlayer audioPlayer;

    /**
     * Static, so every caller shares it; each low-level playRecord call replaces it with a fresh
     * player, and stopPlay acts on whichever player was created last.
     */
    private static MediaPlayer mediaPlayer;

    /**
     * Audio录制初始化状态
     */
    public static final int STATE_INIT = 0;
    /**
     * Audio正在录制中状态
     */
    public static final int STATE_RECORDING = 1;
    /**
     * Audio录制完成状态
     */
    public static final int STATE_RECORD_DONE = 2;
    /**
     * Audio正在播放中状态
     */
    public static final int STATE_PLAYING = 3;
    /**
     * Audio暂停状态
     */
    public static final int STATE_PAUSE = 4;

    public static final int STATE_PLAY_DONE = 5;

    /**
     * Set to STATE_PLAYING once a clip starts and to STATE_PLAY_DONE by stopPlay; the recording
     * states are not assigned in this class.
     */
    private int recordState = STATE_INIT;

    /**
     * The message last handed to playback; it is compared by offset, not by identity, to decide
     * whether a tap targets the active clip.
     */
    private MKIMMessage playingMessage;

    private int audioDuration;

    /**
     * start fires after the player has started; stop fires on natural completion or when setup
     * throws, but stopPlay never calls it.
     */
    public interface PlayingListener {
        void start(AnimationDrawable ad);

        void stop(AnimationDrawable ad);
    }

    public static AudioPlayer getInstance() {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer();
        }
        return audioPlayer;
    }

    /**
     * 点击正在播放的消息时停止播放，否则先停止当前播放再播放该消息
     */
    public void playRecord(final AnimationDrawable animationDrawable, final MKIMMessage message, final PlayingListener playingListener) {
        Gson gson = new Gson();
        String body = message.getBody();
        // The body is JSON carrying the clip URL and its length.
        final AudioBody audioBody = !(gson instanceof Gson) ? gson.fromJson(body, AudioBody.class)
                : NBSGsonInstrumentation.fromJson(gson, body, AudioBody.class);
        if (playingMessage == null) {
            // The length is multiplied by 1000 before being passed on, so a length of 3 becomes
            // 3000.
            playRecord(animationDrawable, message, audioBody.getUrl(), audioBody.getLength() * 1000, playingListener);
            message.setPlaying(true);
            playingMessage = message;
        } else if (message.getOffset() == playingMessage.getOffset()) {
            // Same offset: if this message is flagged playing, the tap stops it; otherwise, for
            // example after completion cleared the flag, the clip plays again from the start.
            if (message.isPlaying()) {
                stopPlay();
                playingMessage.setPlaying(false);
            } else {
                playRecord(animationDrawable, message, audioBody.getUrl(), audioBody.getLength() * 1000, playingListener);
                message.setPlaying(true);
                playingMessage = message;
            }
        } else {
            // A different message: the current clip is stopped and its flag cleared before the new
            // one starts.
            stopPlay();
            playingMessage.setPlaying(false);
            playRecord(animationDrawable, message, audioBody.getUrl(), audioBody.getLength() * 1000, playingListener);
            message.setPlaying(true);
            playingMessage = message;
        }

    }

    /**
     * 播放录音
     */
    public void playRecord(final AnimationDrawable animationDrawable, final MKIMMessage message, final String audioName, int audioDuration, final PlayingListener playingListener) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(audioName);
            mediaPlayer.prepare();
            mediaPlayer.start();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Releases the finished player and clears the message flag, so the next tap on
                    // this message replays it instead of stopping it.
                    mediaPlayer.release();
                    message.setPlaying(false);
                    LogUtil.debug(TAG, "停止播放" + audioName);
                    if (playingListener != null) {
                        playingListener.stop(animationDrawable);
                    }
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    LogUtil.debug(TAG, "准备播放" + audioName);
                }
            });

            recordState = STATE_PLAYING;

            this.audioDuration = audioDuration;
            if (playingListener != null) {
                playingListener.start(animationDrawable);
            }
        } catch (IllegalArgumentException e) {
            // Any setup failure releases the half-built player and sends stop, so the caller's
            // animation is not left running; the two catches below do the same.
            e.printStackTrace();
            mediaPlayer.release();
            if (playingListener != null) {
                playingListener.stop(animationDrawable);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mediaPlayer.release();
            if (playingListener != null) {
                playingListener.stop(animationDrawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            if (playingListener != null) {
                playingListener.stop(animationDrawable);
            }
        }
    }

    /**
     * 停止语音播放
     */
    public void stopPlay() {
        try {
            if (mediaPlayer != null) {
                // The state is set before stop; an IllegalStateException from stop, such as on an
                // already released player, skips release and is only logged.
                recordState = STATE_PLAY_DONE;
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            LogUtil.error(MainApplication.TAG, "RecordUtil onMediaPlayerStop::::::" + e.getMessage());
        }
    }
}

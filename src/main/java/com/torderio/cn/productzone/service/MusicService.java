/*
 * A bound service that requests and gives up audio focus for the music stream on behalf of its
 * clients. It also passes focus changes on to listeners the clients register. A client binds, gets
 * the instance from MusicBinder.getService, adds its listeners and then calls requestFocus. The
 * system reports each focus change to the single FocusChangeDispatcher, which forwards it to every
 * registered listener that is not null. The AudioManager and the dispatcher are created in
 * onCreate, so the public methods work only after the service has been created, and onDestroy
 * gives up focus.
 */
package com.torderio.cn.productzone.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MusicService extends Service {

    private final IBinder binder = new MusicBinder();

    private AudioManager audioManager;

    private FocusChangeDispatcher focusListener;

    /**
     * Changed by addFocusListener and removeFocusListener and read by the dispatcher, with no
     * synchronization. Duplicates are kept, so a listener added twice is notified twice and needs
     * two removals.
     */
    private List<AudioManager.OnAudioFocusChangeListener> focusListeners = new ArrayList<OnAudioFocusChangeListener>();

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    /**
     * Returns the raw AudioManager result, so a caller can compare it with
     * AUDIOFOCUS_REQUEST_GRANTED itself. The same dispatcher is passed on every call, so focus
     * changes always arrive through one listener.
     */
    public int requestFocus() {
        int result = audioManager.requestAudioFocus(focusListener, AudioManager
                .STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.i("MusicService", "requestAudioFocus successfully.");
        } else {
            Log.e("MusicService", "requestAudioFocus failed.");
        }
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("MusicService", "onStart");
        return binder;
    }

    @Override
    public void onCreate() {
        Log.i("MusicService", "onCreate");
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context
                .AUDIO_SERVICE);
        focusListener = new FocusChangeDispatcher();
    }

    @Override
    public void onDestroy() {
        Log.i("MusicService", "onDestroy");
        // Gives up any focus held through the dispatcher when the service is torn down. Unlike in
        // abandonFocus, an exception here is not caught.
        audioManager.abandonAudioFocus(focusListener);
    }

    /**
     * 放弃Focus对Audio的管理, 并将其他的Focus Consumer恢复.
     */
    public void abandonFocus() {
        // A failure is only printed and then swallowed, so the caller gets no sign that abandoning
        // focus failed.
        try {
            audioManager.abandonAudioFocus(focusListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册Audio Focus变化的监听.
     */
    public void addFocusListener(OnAudioFocusChangeListener focusListener) {
        focusListeners.add(focusListener);
    }

    /**
     * 取消Audio Focus变化的监听.
     */
    public void removeFocusListener(OnAudioFocusChangeListener focusListener) {
        focusListeners.remove(focusListener);
    }

    private class FocusChangeDispatcher implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i("MusicService", "focusChange=" + focusChange);

            for (OnAudioFocusChangeListener focusListener : focusListeners) {
                // Skips null entries, since addFocusListener accepts null without checking.
                if (focusListener != null) {
                    focusListener.onAudioFocusChange(focusChange);
                }
            }

        }


    }
}

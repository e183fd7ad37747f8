/*
 * Holds at most one MediaPlayer. play releases the previous player, prepares the new source
 * asynchronously and starts it once prepared. pause, resume, stop and isPlaying act on whichever
 * player is current, and every method is synchronized on the shared singleton.
 */
package com.hp.eos.android.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one audio file or URL at a time for Lua.
 */
public class LUA_MP3Service implements IService {
	private static final String TAG = LUA_MP3Service.class.getSimpleName();

	private Context context;
	private MediaPlayer player;

	public LUA_MP3Service(Context context) {
		this.context = context;
	}

	/**
	 * Stops what is playing and starts src (a file path or URL).
	 */
	public synchronized boolean play(String src) {
		stop();
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			player.setDataSource(src);
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			// play returns true as soon as preparation begins, so the result does not show whether
			// the source later starts playing.
			player.prepareAsync();
			return true;
		} catch (IOException e) {
			Log.w(TAG, "unable to play " + src, e);
			stop();
			return false;
		}
	}

	public synchronized void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public synchronized void resume() {
		if (player != null && !player.isPlaying()) {
			player.start();
		}
	}

	public synchronized void stop() {
		if (player != null) {
			// release frees the player's resources; clearing the field turns later pause, resume
			// and stop calls into no-ops until the next play.
			player.release();
			player = null;
		}
	}

	public synchronized boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	@Override
	public boolean singleton() {
		return true;
	}

}

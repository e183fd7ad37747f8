/*
 * Wraps one MediaPlayer that renders into a Surface made from a SurfaceTexture and forwards its
 * events, and the control calls made on it, to a single VideoPlayerListener. The player's own
 * callbacks are hooked up in the constructor, while start, pause, stop, reset and release tell the
 * listener only after the player call returns. A caller sets the texture and data source, calls
 * prepareAsync, and starts playback once onVideoPrepared arrives.
 */
package com.hp.eos.android.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;

/**
 * A MediaPlayer that draws into a SurfaceTexture and reports every state change to its listener.
 */
public class DefaultMediaPlayer implements IViewTracker {

	private final Context context;
	private final VideoPlayerListener listener;
	private final MediaPlayer player = new MediaPlayer();
	private Surface surface;

	public DefaultMediaPlayer(Context context, VideoPlayerListener listener) {
		this.context = context;
		this.listener = listener;
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				DefaultMediaPlayer.this.listener.onVideoPrepared(DefaultMediaPlayer.this);
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				DefaultMediaPlayer.this.listener.onVideoCompletion(DefaultMediaPlayer.this);
			}
		});
		player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
			@Override
			public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
				DefaultMediaPlayer.this.listener.onVideoSizeChanged(DefaultMediaPlayer.this, width, height);
			}
		});
		player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				// Returning false leaves the info unhandled here; the listener receives only what,
				// not extra.
				DefaultMediaPlayer.this.listener.onInfo(DefaultMediaPlayer.this, what);
				return false;
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				DefaultMediaPlayer.this.listener.onError(DefaultMediaPlayer.this, what, extra);
				// Returning true marks the error as handled, so MediaPlayer does not also report
				// completion.
				return true;
			}
		});
		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				DefaultMediaPlayer.this.listener.onBufferingUpdate(DefaultMediaPlayer.this, percent);
			}
		});
	}

	public void setSurfaceTexture(SurfaceTexture texture) {
		// The previous Surface is released before a new one wraps the texture, so switching
		// textures leaves no old Surface behind.
		if (surface != null) {
			surface.release();
		}
		surface = new Surface(texture);
		player.setSurface(surface);
	}

	public void setDataSource(String path) throws IOException {
		player.setDataSource(context, Uri.parse(path));
	}

	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}

	public void prepareAsync() {
		player.prepareAsync();
	}

	public void start() {
		player.start();
		// Reported only after player.start() returns; if the player throws because it is in the
		// wrong state, the listener hears nothing.
		listener.onVideoStarted(this);
	}

	public void pause() {
		player.pause();
		listener.onVideoPaused(this);
	}

	public void stop() {
		player.stop();
		listener.onVideoStopped(this);
	}

	public void reset() {
		player.reset();
		listener.onVideoReset(this);
	}

	public void release() {
		player.release();
		if (surface != null) {
			surface.release();
			// Set to null so a later setSurfaceTexture does not release it a second time.
			surface = null;
		}
		listener.onVideoReleased(this);
	}

	public void seekTo(int msec) throws IOException {
		player.seekTo(msec);
	}

	@Override
	public boolean isPlaying() {
		return player.isPlaying();
	}

	@Override
	public int getCurrentPosition() {
		return player.getCurrentPosition();
	}

	@Override
	public int getDuration() throws IOException {
		return player.getDuration();
	}

	public int getVideoWidth() {
		return player.getVideoWidth();
	}

	public int getVideoHeight() {
		return player.getVideoHeight();
	}
}

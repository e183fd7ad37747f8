/*
 * Abstract callback set for one video player: a concrete subclass must implement all eleven
 * methods. Each call receives the IViewTracker of the player that raised it, so the handler can
 * ask that player for its playing state, position and duration. Size changes, info, errors and
 * buffering progress also carry their numbers.
 */
package com.hp.eos.android.video;

/**
 * Told about each state change of a DefaultMediaPlayer.
 */
public abstract class VideoPlayerListener {

	public abstract void onVideoPrepared(IViewTracker tracker);

	public abstract void onVideoStarted(IViewTracker tracker);

	public abstract void onVideoPaused(IViewTracker tracker);

	public abstract void onVideoStopped(IViewTracker tracker);

	public abstract void onVideoReset(IViewTracker tracker);

	public abstract void onVideoReleased(IViewTracker tracker);

	public abstract void onVideoCompletion(IViewTracker tracker);

	public abstract void onVideoSizeChanged(IViewTracker tracker, int width, int height);

	public abstract void onInfo(IViewTracker tracker, int what);

	public abstract void onError(IViewTracker tracker, int what, int extra);

	public abstract void onBufferingUpdate(IViewTracker tracker, int percent);
}

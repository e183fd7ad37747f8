package com.hp.eos.android.video;

import java.io.IOException;

/**
 * The player that a video callback comes from.
 */
public interface IViewTracker {

	boolean isPlaying();

	int getCurrentPosition();

	int getDuration() throws IOException;
}

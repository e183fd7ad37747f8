package com.hp.eos.android.widget;

/**
 * What Lua may call on a video player.
 */
public interface VideoWidgetDelegate extends AbstractWidgetDelegate {

	void play();

	void pause();

	void stop();

	void seekingForward();

	void seekingBackward();

	void endSeeking();
}

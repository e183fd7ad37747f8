package com.hp.eos.view.refreshable;

/**
 * The widget behind a pull-to-refresh view: it supplies the header content and thresholds and
 * hears the drag-down events.
 */
public interface PullInfoBase {

	/**
	 * Pixels the content must be pulled before a release starts a refresh.
	 */
	int getDragDownMinMovement();

	/**
	 * Height in pixels of the header content while refreshing.
	 */
	int getPullMaxScoller();

	/**
	 * Builds the header content into the loading layout.
	 */
	void getPullDragDownView();

	void setLoadingLayout(LoadingLayout layout);

	void onDragDownAction(boolean isDragDown);

	void onDragDownStateChange(boolean isDown);
}

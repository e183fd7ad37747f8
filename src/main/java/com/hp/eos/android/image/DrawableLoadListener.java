package com.hp.eos.android.image;

import com.hp.eos.android.utils.RealtimeDrawable;

/**
 * Told when an image requested by uri has been loaded or could not be.
 */
public abstract class DrawableLoadListener {

	public abstract void onSucceed(RealtimeDrawable drawable);

	public abstract void onFailed();
}

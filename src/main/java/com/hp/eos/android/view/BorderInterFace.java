package com.hp.eos.android.view;

/**
 * A view that can round its own corners.
 */
public interface BorderInterFace {

	void setCornerRadius(int radius);
}

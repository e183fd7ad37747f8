package com.hp.eos.android.activity;

import com.hp.eos.android.adapter.ESize;

/**
 * Anything that can tell the size available to the pages it holds.
 */
public interface SizeManager {

	ESize getSize();
}

package com.hp.eos.android.service;

/**
 * A service that wants to be told when ESRegistry has created it.
 */
public interface OnLoad {

	void onLoad();
}

package com.hp.eos.view.refreshable;

/**
 * Direction in which a pull-to-refresh view scrolls.
 */
public enum Orientation {
	VERTICAL, HORIZONTAL
}

package com.hp.eos.android.context.model;

import java.io.Serializable;

/**
 * One tab of a tabbed page.
 */
public class TabPageItemModel implements Serializable {

	private static final long serialVersionUID = 1L;
}

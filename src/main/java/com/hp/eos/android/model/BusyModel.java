package com.hp.eos.android.model;

/**
 * A busy indicator; it has only the common properties.
 */
public class BusyModel extends UIModel {
    private static final long serialVersionUID = 1L;
}

package com.hp.eos.android.model;

/**
 * A view whose children are laid out left to right.
 */
public class HBoxModel extends ViewModel {
    private static final long serialVersionUID = 1L;
}

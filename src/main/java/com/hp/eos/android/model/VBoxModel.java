package com.hp.eos.android.model;

/**
 * A view whose children are laid out top to bottom.
 */
public class VBoxModel extends ViewModel {
    private static final long serialVersionUID = 1L;
}

package com.hp.eos.android.model;

/**
 * A multi-line text field; it has the properties of a text field.
 */
public class TextAreaModel extends TextFieldModel {
    private static final long serialVersionUID = 1L;
}

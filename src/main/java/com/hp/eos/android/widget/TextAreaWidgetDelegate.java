package com.hp.eos.android.widget;

/**
 * What Lua may call on a text area.
 */
public interface TextAreaWidgetDelegate extends AbstractWidgetDelegate {

	void setFocus();

	void clearFocus();

	String getPlaceholder();

	void setPlaceholder(String placeholder);

	void setPlaceholderColor(Object color);

	Object getText();

	void setText(Object text);
}

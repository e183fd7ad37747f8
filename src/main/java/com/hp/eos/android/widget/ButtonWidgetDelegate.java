/*
 * Adds a button's text style, label and click handler to AbstractWidgetDelegate. Color, label and
 * onclick are typed Object, so any Lua value can be passed through.
 */
package com.hp.eos.android.widget;

/**
 * What Lua may call on a button.
 */
public interface ButtonWidgetDelegate extends AbstractWidgetDelegate {

	String getAlign();

	void setAlign(String align);

	boolean getBold();

	void setBold(boolean bold);

	Object getColor();

	void setColor(Object color);

	float getFontSize();

	void setFontSize(float fontSize);

	Object getLabel();

	void setLabel(Object label);

	Object getOnclick();

	void setOnclick(Object obj);

	boolean getUnderline();

	void setUnderline(boolean underline);
}

/*
 * Adds text and layout members of a label to AbstractWidgetDelegate. Text and color are typed
 * Object so any Lua value fits. setHtml has no getter, so Lua can set that flag but not read it.
 */
package com.hp.eos.android.widget;

/**
 * What Lua may call on a label.
 */
public interface LabelWidgetDelegate extends AbstractWidgetDelegate {

	String getAlign();

	void setAlign(String align);

	boolean getBold();

	void setBold(boolean bold);

	Object getColor();

	void setColor(Object color);

	float getFontSize();

	void setFontSize(float size);

	int getMaxLines();

	void setMaxLines(int maxLines);

	Object getText();

	void setText(Object text);

	String getVerticalAlign();

	void setVerticalAlign(String verticalAlign);

	boolean getWrap();

	void setWrap(boolean wrap);

	void setHtml(boolean html);
}

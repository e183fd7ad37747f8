/*
 * Adds text-input members to AbstractWidgetDelegate. Some setters take Object, such as setKeyboard
 * and setMaxLength, while their getters return typed values (KeyboardType, int). Placeholder color
 * can be set but has no getter. setFocus and clearFocus move input focus to or away from the
 * field.
 */
package com.hp.eos.android.widget;

import com.hp.eos.android.model.TextFieldModel.KeyboardType;

/**
 * What Lua may call on a text field.
 */
public interface TextFieldWidgetDelegate extends AbstractWidgetDelegate {

	void setFocus();

	void clearFocus();

	String getAlign();

	void setAlign(String align);

	Object getColor();

	void setColor(Object color);

	float getFontSize();

	void setFontSize(float fontSize);

	KeyboardType getKeyboard();

	void setKeyboard(Object keyboard);

	int getMaxLength();

	void setMaxLength(Object maxLength);

	boolean getPassword();

	void setPassword(boolean password);

	String getPlaceholder();

	void setPlaceholder(String placeholder);

	void setPlaceholderColor(Object placeholderColor);

	Object getText();

	void setText(Object text);

	String getVerticalAlign();

	void setVerticalAlign(String verticalAlign);
}

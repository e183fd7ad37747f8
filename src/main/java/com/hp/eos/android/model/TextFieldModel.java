/*
 * Extends the label model with text-input settings: masking, keyboard type, a length limit, a
 * placeholder, editability and the focus, blur and done callbacks, which are kept as raw objects.
 * The constructor sets the defaults, and mergeFromModelData then runs the base merge and
 * overwrites only the fields whose keys appear in the data. The keyboard entry is given as a
 * string and is mapped onto KeyboardType.
 */
package com.hp.eos.android.model;

import com.hp.eos.android.model.data.ModelData;

public class TextFieldModel extends LabelModel{
	private static final long serialVersionUID = 1L;
	public boolean password;
	private Object onDoneClick;
	private String returnType;
	private Object onfocus;
	public String fontName;
	private Object onblur;
	public KeyboardType keyboard;
	/**
	 * Starts at 0 and is changed only by a "maxLength" key or setMaxLength.
	 */
	public int maxLength;
	public String placeholder;
	public Object placeholderColor;
	public boolean editable;
	public Object hideClearButton;

	public enum KeyboardType{
		KeyboardTypeDefault,
		KeyboardTypeNumber,
		KeyboardTypeEmailAddress,
		KeyboardTypeDecimal,
		KeyboardTypePhone,
		KeyboardTypeUrl
	}
	/**
	 * maxLength is not set here, so it keeps the int default of 0.
	 */
	public TextFieldModel(){
		password = false;
		editable = true;
		keyboard = KeyboardType.KeyboardTypeDefault;
	}

	public boolean getEditable() {
		return editable;
	}
	/**
	 * Returns this class's own fontName field, which mergeFromModelData fills from the "fontName"
	 * key.
	 */
	@Override
	public String getFontName() {
		return fontName;
	}
	public Object getHideClearButton() {
		return hideClearButton;
	}

	public KeyboardType getKeyboard() {
		return keyboard;
	}
	public int getMaxLength() {
		return maxLength;
	}
	public Object getOnDoneClick() {
		return onDoneClick;
	}
	public Object getOnblur() {
		return onblur;
	}
	public Object getOnfocus() {
		return onfocus;
	}
	public String getPlaceholder() {
		return placeholder;
	}
	public Object getPlaceholderColor() {
		return placeholderColor;
	}
	public String getReturnType() {
		return returnType;
	}
	public boolean isPassword() {
		return password;
	}
	@Override
	public void mergeFromModelData(ModelData mData) {
		super.mergeFromModelData(mData);
		if(mData.has("password")){
			this.password = mData.getBoolean("password");
		}
		if(mData.has("onDoneClick")){
			this.onDoneClick = mData.getObject("onDoneClick");
		}
		if(mData.has("returnType")){
			this.returnType = mData.getString("returnType");
		}
		if(mData.has("fontName")){
			this.fontName = mData.getString("fontName");
		}

		// The match is exact and case-sensitive: "number" selects KeyboardTypeNumber, while
		// "Number", "email" or a null string match no branch and leave keyboard at its current
		// value. No string selects KeyboardTypeDefault, so once another type is set, a later merge
		// cannot reset it.
		if(mData.has("keyboard")){
			String keyboardString = mData.getString("keyboard");
			if(keyboardString != null){
				if(keyboardString.equals("number")){
					keyboard = KeyboardType.KeyboardTypeNumber;
				}else if(keyboardString.equals("emailaddress")){
					keyboard = KeyboardType.KeyboardTypeEmailAddress;
				}else if(keyboardString.equals("phone")){
					keyboard = KeyboardType.KeyboardTypePhone;

				}else if(keyboardString.equals("url")){
					keyboard = KeyboardType.KeyboardTypeUrl;

				}else if(keyboardString.equals("decimal")){
					keyboard = KeyboardType.KeyboardTypeDecimal;
				}
			}
		}
		if(mData.has("onfocus")){
			this.onfocus = mData.getObject("onfocus");
		}
		if(mData.has("onblur")){
			this.onblur = mData.getObject("onblur");
		}
		if(mData.has("maxLength")){
			// The value is stored in an int field.
			this.maxLength = mData.getInteger("maxLength");
		}
		if(mData.has("placeholder")){
			this.placeholder = mData.getString("placeholder");
		}
		if(mData.has("placeholderColor")){
			// The value is stored as the string from getString, although setPlaceholderColor
			// accepts any object.
			this.placeholderColor = mData.getString("placeholderColor");
		}
		if(mData.has("editable")){
			// The fallback true matches the constructor's default.
			this.editable = mData.getBoolean("editable", true);
		}

		if(mData.has("hideClearButton")){
			this.hideClearButton = mData.getObject("hideClearButton");
		}
	}
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	@Override
	public void setFontName(String fontName) {
		this.fontName = fontName;
	}
	public void setHideClearButton(Object hideClearButton) {
		this.hideClearButton = hideClearButton;
	}

	public void setKeyboard(KeyboardType keyboard) {
		this.keyboard = keyboard;
	}
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}
	public void setOnDoneClick(Object onDoneClick) {
		this.onDoneClick = onDoneClick;
	}
	public void setOnblur(Object onblur) {
		this.onblur = onblur;
	}
	public void setOnfocus(Object onfocus) {
		this.onfocus = onfocus;
	}


	public void setPassword(boolean password) {
		this.password = password;
	}
	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}
	public void setPlaceholderColor(Object placeholderColor) {
		this.placeholderColor = placeholderColor;
	}
	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}
}

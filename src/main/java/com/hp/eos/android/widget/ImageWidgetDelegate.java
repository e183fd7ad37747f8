/*
 * Adds image members: getImage gives an Android Bitmap, while _LUA_getImage and setImage use the
 * LuaImage wrapper.
 */
package com.hp.eos.android.widget;

import android.graphics.Bitmap;

import com.hp.eos.android.data.LuaImage;

/**
 * What Lua may call on an image.
 */
public interface ImageWidgetDelegate extends AbstractWidgetDelegate {

	LuaImage _LUA_getImage();

	Bitmap getImage();

	void setImage(LuaImage image);

	String getImageBase64String();

	String getPlaceholder();

	String getScale();

	void setScale(String value);

	Object getSrc();

	void setSrc(Object src);
}

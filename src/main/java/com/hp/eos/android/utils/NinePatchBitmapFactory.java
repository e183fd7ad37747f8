package com.hp.eos.android.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Builds a stretchable drawable from a plain bitmap: the area between the cap insets stretches,
 * the borders keep their size.
 */
public class NinePatchBitmapFactory {

	private static final int NO_COLOR = 0x00000001;

	private NinePatchBitmapFactory() {}

	/**
	 * top and left are where the stretchable area starts, bottom and right where it ends (in bitmap
	 * pixels).
	 */
	public static Drawable createNinePathWithCapInsets(Resources res, Bitmap bitmap, int top, int left, int bottom, int right, String srcName) {
		ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * 4 + 9 * 4).order(ByteOrder.nativeOrder());
		// header: wasDeserialized, numXDivs, numYDivs, numColors
		buffer.put((byte) 0x01);
		buffer.put((byte) 0x02);
		buffer.put((byte) 0x02);
		buffer.put((byte) 0x09);
		// xDivs and yDivs offsets
		buffer.putInt(0);
		buffer.putInt(0);
		// padding
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);
		buffer.putInt(0);
		// colors offset
		buffer.putInt(0);
		buffer.putInt(left);
		buffer.putInt(right);
		buffer.putInt(top);
		buffer.putInt(bottom);
		for (int i = 0; i < 9; i++) {
			buffer.putInt(NO_COLOR);
		}
		return new NinePatchDrawable(res, bitmap, buffer.array(), new Rect(), srcName);
	}
}

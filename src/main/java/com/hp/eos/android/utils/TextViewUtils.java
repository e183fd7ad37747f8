/*
 * Measures text with a TextView's own paint and shrinks its text size until the text fits a limit.
 * The wrap methods lower the size by one pixel per step until the measured width, or the height of
 * the first character, is strictly below the limit, and return the final size. baseTabPageItem is
 * one TextView created at class load with CAPManager's context and a preset label.
 */
package com.hp.eos.android.utils;

import android.graphics.Rect;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import com.hp.eos.android.conf.CAPManager;

public class TextViewUtils {
	private final static String TAG=TextViewUtils.class.getName();
	public static final TextView baseTabPageItem = new TextView(
			CAPManager.getContext());
	static {
		baseTabPageItem.setText(CAPManager.getString("tvu_lable_base"));
	}

	/**
	 * @return 返回指定字符串在显示在屏幕上的文本显示高度
	 */
	public static float getTextViewHeight(TextView textView, String str) {
		TextPaint textPaint = textView.getPaint();
		Rect bounds = new Rect();
		// Measures only the first character, so the string must not be empty; wrapTextWithHeight
		// returns early for empty text.
		textPaint.getTextBounds(str, 0, 1, bounds);
		return bounds.height();
	}

	/**
	 * @return 返回指定字符串在显示在屏幕上的文本显示宽度
	 */
	public static float getTextViewLength(TextView textView, String str) {
		float length = textView.getPaint().measureText(str);
		return length;
	}

	/**
	 * 根据文字大小和字数来自适应到给定宽度（单行，不考虑换行）：若文字长度>=给定宽度，
	 * 将字体大小减一后再判断，直到小于给定宽度；返回新的字体大小
	 */
	public static float wrapText(TextView tv_show, float len) {

		String str = tv_show.getText().toString();

		float txtLen = getTextViewLength(tv_show, str);
		// For example, text 110px wide at size 20 with a limit of 100 is shrunk to 19, 18 and so
		// on, until its width falls below 100.
		if (txtLen < len) {
		} else {
			while (txtLen >= len) {
				tv_show.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						tv_show.getTextSize() - 1);
				txtLen = getTextViewLength(tv_show, str);

			}
		}
		return tv_show.getTextSize();
	}

	/**
	 * 根据文字大小来自适应到给定高度：若文字高度>=给定高度，
	 * 将字体大小减一后再判断，直到小于给定高度；返回新的字体大小
	 */
	public static float wrapTextWithHeight(TextView tv_show, float height) {
		String str = tv_show.getText().toString();
		if (str.length() == 0) {
			return tv_show.getTextSize();
		}

		float txtHeight = getTextViewHeight(tv_show, str);
		if (txtHeight < height) {
		} else {
			while (txtHeight >= height) {
				tv_show.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						tv_show.getTextSize() - 1);
				txtHeight = getTextViewHeight(tv_show, str);
			}
		}
		return tv_show.getTextSize();
	}

}

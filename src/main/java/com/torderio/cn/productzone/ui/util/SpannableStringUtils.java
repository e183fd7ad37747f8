/*
 * Wraps a string in a SpannableString with a color span, an absolute text-size span, or both, each
 * covering the whole text. SPAN_INCLUSIVE_EXCLUSIVE means text inserted later at the start takes
 * on the style, while text appended at the end does not.
 */
package com.torderio.cn.productzone.ui.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpannableStringUtils {


    public static SpannableString setColor(String text, int color) {

        SpannableString styledText = new SpannableString(text);
        styledText.setSpan(new ForegroundColorSpan(color), 0, styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return styledText;
    }


    public static SpannableString setSize(String text, int sizeDp) {

        SpannableString styledText = new SpannableString(text);
        // The true flag makes AbsoluteSizeSpan read sizeDp as density-independent pixels rather
        // than raw pixels.
        styledText.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    public static SpannableString setColorAndSize(String text, int color, int sizeDp) {
        SpannableString styledText = new SpannableString(text);
        styledText.setSpan(new ForegroundColorSpan(color), 0, styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Two separate spans share the same range, so color and size apply together.
        styledText.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return styledText;
    }


}

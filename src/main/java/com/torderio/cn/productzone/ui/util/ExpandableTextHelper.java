package com.torderio.cn.productzone.ui.util;

import android.text.TextPaint;
import android.widget.TextView;

/**
 * Shows a long text collapsed: when it needs more than lines rows of lineWidth px in the text
 * view's paint, only what fits into that room is shown, followed by an ellipsis.
 */
public class ExpandableTextHelper {

    private static final String ELLIPSIS = "...";

    /** Returns whether the text was collapsed. A null text shows as empty. */
    public static boolean setCollapsedText(float lines, TextView textView, String text, float lineWidth) {
        String content = text == null ? "" : text;
        TextPaint paint = textView.getPaint();
        float room = lines * lineWidth;
        if (paint.measureText(content) <= room) {
            textView.setText(content);
            return false;
        }
        int count = paint.breakText(content, true, room - paint.measureText(ELLIPSIS), null);
        textView.setText(content.substring(0, Math.max(count, 0)) + ELLIPSIS);
        return true;
    }
}

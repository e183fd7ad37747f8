/*
 * A single-line text view with marquee ellipsizing that repeats without end.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A one-line text view whose text, when too long, scrolls by itself without needing focus.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee indefinitely.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * The platform only runs a marquee on a focused or selected view, so always reporting focus
     * keeps the text moving while other views hold focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}

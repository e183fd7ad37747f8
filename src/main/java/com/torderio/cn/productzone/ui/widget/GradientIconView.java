/*
 * An AppCompatImageView whose setIconAlpha clamps the value into 0 to 1 before setting the view's
 * alpha.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An icon that fades in and out through setIconAlpha (0 hidden, 1 fully shown).
 */
public class GradientIconView extends AppCompatImageView {

    public GradientIconView(Context context) {
        super(context);
    }

    public GradientIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconAlpha(float alpha) {
        // Out-of-range values are clamped, e.g. 1.4 becomes 1 and -0.2 becomes 0.
        setAlpha(Math.max(0f, Math.min(1f, alpha)));
    }
}

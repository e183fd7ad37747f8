/*
 * Builds a fixed dialog body in code rather than from a layout. The spinner and the message are
 * told apart only by their tag strings, so those tags are how callers reach each child.
 */
package com.hp.eos.android.service.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Content of a dialog without a layout of its own: a spinner (tag "progress") above a message
 * (tag "message") on a dark rounded box.
 */
public class DefaultView extends LinearLayout {

    public DefaultView (Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xB0 out of 0xFF leaves the black about 69 percent opaque.
        background.setColor(Color.argb(0xB0, 0, 0, 0));
        background.setCornerRadius(16);
        setBackgroundDrawable(background);
        // The padding is 12 density-independent pixels converted to pixels, e.g. 24 px on a
        // density-2.0 screen; the cast drops any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        ProgressBar bar = new ProgressBar(context);
        bar.setTag("progress");
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView message = new TextView(context);
        message.setTag("message");
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}

/*
 * Gives clickable text spans one fixed color and no underline instead of ClickableSpan's default
 * link style.
 */
package com.torderio.cn.productzone.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ColorClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(Color.parseColor("#a498f5"));
        // Without this line, ClickableSpan's default underline would still be drawn.
        paint.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
        throw null;
    }

}

/*
 * Clickable text span that passes each tap to the listener's onUserNameClick and draws its text in
 * the default_purple_color resource with no underline; the context is only used to look up that
 * colour.
 */
package com.torderio.cn.productzone.ui.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torderio.cn.productzone.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ActivitySpan extends ClickableSpan {

    private Context context;
    private TextViewClickListener textViewClickListener;

    public ActivitySpan(Context context, TextViewClickListener clickListener) {
        this.context = context;
        this.textViewClickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        // The instrumentation enter and exit calls bracket the listener call; if the listener
        // throws, the exit call is skipped.
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        textViewClickListener.onUserNameClick(widget);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Runs whenever the span is drawn and replaces ClickableSpan's default link colour and
        // underline.
        ds.setColor(context.getResources().getColor(R.color.default_purple_color));
        ds.setUnderlineText(false);
    }
}

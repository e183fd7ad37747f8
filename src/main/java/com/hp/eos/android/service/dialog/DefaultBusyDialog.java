/*
 * Default busy dialog that sizes its content from the shorter screen side, centers it, and shows
 * text through a child tagged "message" styled as white fake-bold.
 */
package com.hp.eos.android.service.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hp.eos.android.activity.SizeManager;
import com.hp.eos.android.adapter.ESize;

/**
 * 默认的 busy 窗
 */
class DefaultBusyDialog extends BusyDialog {

    // 消息文字
    private TextView msg;

    public DefaultBusyDialog (Context context) {
        super(context);

    }

    @Override
    public void initLayout (int layoutResId, SizeManager sizeManager) {
        super.initLayout(layoutResId, sizeManager);

        // 调整大小
        ESize screenSize = sizeManager.getSize();
        // The shorter side keeps the box proportional in both orientations; for example, 1080x1920
        // gives boxSize 1080, so the box is 540 by 216 pixels.
        float boxSize = Math.min(screenSize.width, screenSize.height);

        FrameLayout.LayoutParams params = (LayoutParams) containerView.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        params.width = (int) (boxSize * 0.5f);
        params.height = (int) (boxSize * 0.2f);

        // Center gravity holds until setPosition is called with a non-zero margin.
        params.gravity = Gravity.CENTER;

        containerView.setLayoutParams(params);

        // 设置默认颜色
        if (containerView instanceof ViewGroup) {
            // The tagged view is looked up only inside a ViewGroup; a missing tag leaves msg null.
            msg = (TextView) ((ViewGroup) containerView).findViewWithTag("message");
            if (msg != null) {
                msg.setTextColor(Color.WHITE);
                msg.getPaint().setFakeBoldText(true);
            }
        }
    }

    @Override
    public void setMessage (String message) {
        // Before initLayout, or when no tagged view exists, messages are silently dropped.
        if (msg == null) {
            return;
        }

        msg.setText(message);
    }

    public DefaultBusyDialog (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}

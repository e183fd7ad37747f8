/*
 * Default progress dialog that sizes its content from the screen width and shows progress through
 * a child tagged "progress" and a percentage in a child tagged "message".
 */
package com.hp.eos.android.service.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hp.eos.android.activity.SizeManager;
import com.hp.eos.android.adapter.ESize;

/**
 * 默认进度圈
 */
public class DefaultProgressDialog extends ProgressDialog {

    /**
     * Found by the "progress" tag in initLayout; stays null when the layout has no such view.
     */
    private ProgressBar bar;

    /**
     * Found by the "message" tag; when null, setProgress updates only the bar.
     */
    private TextView msg;

    protected DefaultProgressDialog (Context context) {
        super(context);
    }

    @Override
    public int getMax () {
        if (bar != null) {
            return bar.getMax();
        }
        else {
            // Without a bar the maximum reports Integer.MAX_VALUE, the same value setProgress
            // divides by.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public void initLayout (int layoutResId, SizeManager sizeManager) {
        super.initLayout(layoutResId, sizeManager);

        ESize screenSize = sizeManager.getSize();

        LayoutParams params = (LayoutParams) containerView.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        // Both sides scale with the width alone; for example, a 720-pixel width gives a 360 by 252
        // box.
        params.width = (int) (screenSize.width * 0.5f);
        params.height = (int) (screenSize.width * 0.35f);

        params.gravity = Gravity.CENTER;

        containerView.setLayoutParams(params);

        // 设置默认颜色
        if (containerView instanceof ViewGroup) {
            bar = (ProgressBar) ((ViewGroup) containerView).findViewWithTag("progress");
            msg = (TextView) ((ViewGroup) containerView).findViewWithTag("message");
            if (msg != null) {
                msg.setTextColor(Color.WHITE);
                msg.getPaint().setFakeBoldText(true);
            }
        }
    }

    @Override
    public void setMax (int max) {
        if (bar != null) {
            // With no bar the new maximum is discarded.
            bar.setMax(max);
        }
    }

    @Override
    public void setProgress (int progress) {
        // With no bar the maximum stays Integer.MAX_VALUE, so any realistic progress shows as
        // "0%".
        int max = Integer.MAX_VALUE;
        if (bar != null) {
            bar.setProgress(progress);
            max = bar.getMax();
        }

        // The percentage is truncated, not rounded; for example, progress 2 of max 3 gives 66.66,
        // shown as "66%".
        if (msg != null) {
            // 显示百分比
            msg.setText(Math.round((int) (progress * 100.0f / max)) + "%");
        }
    }
}

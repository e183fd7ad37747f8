/*
 * Base for busy indicators, extending CustomizableDialog with a message hook and a
 * vertical-position setter that both act on the content view created by initLayout.
 */
package com.hp.eos.android.service.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.hp.eos.android.activity.SizeManager;

/**
 * Busy 提示框。一般为一个加载圈，具体视实现而定
 */
public abstract class BusyDialog extends CustomizableDialog {

    public BusyDialog (Context context) {
        super(context);
    }

    /**
     * A no-op here, so messages are ignored unless a subclass such as DefaultBusyDialog overrides
     * it.
     */
    public void setMessage (String message) {

    }

    @Override
    public void initLayout (int layoutId, SizeManager sizeManager) {
        super.initLayout(layoutId, sizeManager);
    }

    /**
     * Needs containerView from initLayout first. A yMargin of 0 leaves margin and gravity as they
     * were; for example, 120 sets a 120-pixel top margin and top-centered gravity.
     */
    public void setPosition (int viewWidth, int yMargin) {
        LayoutParams params = (LayoutParams) containerView.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        if (yMargin != 0) {
            params.topMargin = yMargin;
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }

        containerView.setLayoutParams(params);
    }

    public BusyDialog (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}

/*
 * A FrameLayout that holds one content view, either the built-in DefaultView or an inflated
 * layout, and consumes every touch so views beneath get none while it is attached.
 */
package com.hp.eos.android.service.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hp.eos.android.activity.SizeManager;

/**
 * 可自定义的对话框类（不可自定义功能）。
 *
 * 用户只能自定义对话框的外观
 */
public class CustomizableDialog extends FrameLayout {

    /**
     * Null until initLayout runs; subclasses size and search this view, so they must call
     * initLayout first.
     */
    public View containerView;

    public CustomizableDialog (Context context) {
        super(context);
    }

    /**
     * 初始化对话框布局。对话框布局可完全自定义，但是其中某些元素的 tag 有定义
     *
     * @param layoutResId 布局 id，为 0 时使用默认视图
     */
    public void initLayout (int layoutResId, SizeManager sizeManager) {
        // 初始化 content view
        if (layoutResId == 0) {
            containerView = new DefaultView(this.getContext());
        }
        else {
            containerView = ViewGroup.inflate(this.getContext(), layoutResId, null);
        }
        // Each call adds another child, so initLayout is meant to be called once per dialog.
        this.addView(containerView);

    }

    public CustomizableDialog (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true without calling super also keeps touches from the dialog's own children.
     */
    @Override
    public boolean dispatchTouchEvent (MotionEvent event) {
        // 拦截所有触摸事件
        return true;
    }
}

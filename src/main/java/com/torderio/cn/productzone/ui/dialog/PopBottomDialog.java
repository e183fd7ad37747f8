/*
 * Bottom sheet dialog built like PopBottomBlurDialog but without a blurred snapshot:
 * setContentView wraps the caller's view in a transparent full-screen RelativeLayout pinned to the
 * bottom, show slides it in, and cancel slides it out. Unlike the blurred variant, the framework
 * cancel runs in the exit animation's end callback, so the window closes only once the slide
 * finishes. mAnimating is shared by both animations and onClick, and setContentView has to be
 * called before show or cancel.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 从底部弹出Dialog
 */
@NBSInstrumented
public class PopBottomDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    /**
     * Consulted only in onClick, for taps outside the sheet.
     */
    private boolean mCancelable = true;

    private View mContentView;
    /**
     * Set while either slide runs; taps are ignored then.
     */
    private boolean mAnimating;
    private RelativeLayout mParentLayout;
    private PopBottomBlurDialog.BackClickListener mBackClickListener;

    public PopBottomDialog(Context context) {
        super(context, R.style.PopBottomDialog);
        mContext = context;
    }


    /**
     * Bypasses the animated override to close the window through the framework.
     */
    private void cancelDialog() {
        super.cancel();
    }

    /**
     * 动画out
     */
    private void resetAnimation() {
        //位移出
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.dialog_bottom_out);
        mContentView.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mParentLayout.setVisibility(View.GONE);
                mAnimating = false;
                // Closing here, after the slide ends, ties dismissal to the animation's real
                // length.
                cancelDialog();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void cancel() {
        resetAnimation();
    }

    public PopBottomBlurDialog.BackClickListener getBackClickListener() {
        return mBackClickListener;
    }

    @Override
    public void onBackPressed() {
        // A set listener replaces the default back handling, so the dialog stays open unless the
        // listener closes it.
        if (mBackClickListener == null) {
            super.onBackPressed();
        } else {
            mBackClickListener.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each return path calls the exit hook so enter and exit stay paired.
        if (mAnimating) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (v == mContentView) {
            if (mCancelable) {
            }
        } else if (v == mParentLayout) {
            // Taps on the transparent area around the sheet reach the parent layout and cancel
            // only when the dialog is cancelable.
            if (mCancelable) {
                cancel();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setBackClickListener(PopBottomBlurDialog.BackClickListener backClickListener) {
        mBackClickListener = backClickListener;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    @Override
    public void setContentView(View view) {
        setCanceledOnTouchOutside(true);

        mParentLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mParentLayout.setBackgroundColor(Color.TRANSPARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mParentLayout.setLayoutParams(layoutParams);

        // Content fills the width, wraps its height and is pinned to the bottom.
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mParentLayout.addView(view, layoutParams);

        mContentView = view;

        mParentLayout.setOnClickListener(this);
        // Giving the sheet its own listener keeps taps on it from falling through to the parent,
        // whose taps cancel.
        mContentView.setOnClickListener(this);

        super.setContentView(mParentLayout);
    }

    @Override
    public void show() {
        super.show();

        // Restores the layout hidden by the previous exit animation, so the dialog can be reused.
        mParentLayout.setVisibility(View.VISIBLE);
        //位移入
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.dialog_bottom_in);
        mContentView.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
}

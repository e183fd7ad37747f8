/*
 * Shows a bottom sheet over a blurred snapshot of the hosting activity. setContentView captures
 * the activity's root view through its drawing cache, shrinks and blurs it into a full-screen
 * background view, and stacks the caller's view at the bottom of a transparent full-screen
 * RelativeLayout. show fades the background in and slides the sheet up, while cancel reverses both
 * and then, after a fixed delay, dismisses and releases the snapshot. mAnimating blocks tap
 * handling while either slide runs, and setContentView must run before show or cancel because both
 * use the views it builds.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.util.FastBlur;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 从底部弹出Dialog，背景模糊
 */
@NBSInstrumented
public class PopBottomBlurDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    /**
     * Read only by onClick to decide whether a tap outside the sheet cancels; true until
     * setCancelable changes it.
     */
    private boolean mCancelable = true;

    private View mRootView;
    /**
     * Drawing-cache bitmap of the activity root, kept so cancelDialog can release it.
     */
    private Bitmap mBitmapBg;

    private View mViewBg;
    private View mContentView;
    /**
     * True from the start to the end of a slide animation; onClick ignores taps meanwhile.
     */
    private boolean mAnimating;
    private RelativeLayout mParentLayout;
    /**
     * When set, replaces the default back-key handling entirely.
     */
    private BackClickListener mBackClickListener;

    public PopBottomBlurDialog(Context context) {
        super(context, R.style.PostDialog);
        mContext = context;
    }

    /**
     * 模糊背景
     */
    @SuppressLint("NewApi")
    private void blur(Bitmap src, View view) {
        try {
            // Worked example: a 1080x1600 snapshot on a 1920-pixel screen is first stretched to
            // 1080x1920, then drawn at 1/8 scale into a 135x240 bitmap, so the blur works on 1/64
            // of the pixels and the BitmapDrawable scales the result back up to fill the view.
            int screenHeight = ScreenUtils.getScreenHeight(mContext);
            //先扩大
            Bitmap stretched = Bitmap.createScaledBitmap(src, src.getWidth(), screenHeight, true);
            Bitmap overlay = Bitmap.createBitmap(src.getWidth() / 8,
                    screenHeight / 8, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(overlay);
            //后缩小
            canvas.scale(1 / 8f, 1 / 8f);
            Paint paint = new Paint();
            // Bitmap filtering smooths the downscale instead of simply dropping pixels.
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(stretched, 0, 0, paint);
            // Washes the shrunk image with translucent white (alpha 0xB4 of 0xFF) before blurring,
            // which lightens the background.
            canvas.drawColor(0xB4FFFFFF);
            Bitmap blurredOverlay = FastBlur.doBlur(overlay, 20, true);
            BitmapDrawable bmpDraw = new BitmapDrawable(mContext.getResources(), blurredOverlay);
            view.setBackground(bmpDraw);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the framework cancel, then frees the snapshot; the isRecycled check keeps a second call
     * from recycling it again.
     */
    private void cancelDialog() {
        super.cancel();
        if (mBitmapBg != null && !mBitmapBg.isRecycled()) {
            mViewBg.setBackground(null);
            mBitmapBg.recycle();

            // Turns off the drawing cache that setContentView enabled on the root view.
            mRootView.setDrawingCacheEnabled(false);
        }
    }

    /**
     * 动画out
     */
    private void resetAnimation() {
        // Fades the blurred background and slides the sheet down at the same time.
        Animation animBg = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
        mViewBg.startAnimation(animBg);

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
                // Hides the whole layout once the slide ends; show sets it visible again.
                mParentLayout.setVisibility(View.GONE);
                mAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Dismissal runs on a fixed 200 ms timer rather than on the animation's end, so any part
        // of an exit animation past 200 ms is cut off when the window goes. new Handler() binds to
        // the calling thread's looper, so cancel must be called from a looper thread such as the
        // UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelDialog();
            }
        }, 200);
    }

    /**
     * Overridden so every cancel, including one the framework issues from the back key, plays the
     * exit animation before the window closes.
     */
    @Override
    public void cancel() {
        resetAnimation();
    }

    public BackClickListener getBackClickListener() {
        return mBackClickListener;
    }

    /**
     * With no listener the framework handling runs and reaches the overridden cancel; with a
     * listener the dialog stays open unless the listener closes it.
     */
    @Override
    public void onBackPressed() {
        if (mBackClickListener == null) {
            super.onBackPressed();
        } else {
            mBackClickListener.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps during a slide are dropped so the sheet cannot be cancelled mid-animation.
        if (mAnimating) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // The sheet has its own click listener, so taps on it are consumed here and never reach
        // the parent layout, whose taps cancel.
        if (v == mContentView) {
            if (mCancelable) {
            }
        } else if (v == mParentLayout) {
            if (mCancelable) {
                cancel();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setBackClickListener(BackClickListener backClickListener) {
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

        // Requires mContext to be an Activity; the first child of its content frame is the
        // activity's own layout, which becomes the image to blur.
        mRootView = ((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content))
                .getChildAt(0);

        mRootView.setDrawingCacheEnabled(true);
        // The snapshot shows the activity as it is when setContentView runs, not when show is
        // called.
        mBitmapBg = mRootView.getDrawingCache();

        mViewBg = new View(mContext);
        blur(mBitmapBg, mViewBg);

        // The background is added first so the sheet, added next, draws above it.
        mParentLayout.addView(mViewBg, layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The sheet spans the width, sizes to its content and is pinned to the bottom edge.
        mParentLayout.addView(view, layoutParams);

        mContentView = view;

        mParentLayout.setOnClickListener(this);
        mContentView.setOnClickListener(this);

        super.setContentView(mParentLayout);
    }

    @Override
    public void show() {
        // super.show attaches the window before the animations start on its views.
        super.show();

        //渐显
        Animation animBg = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        mViewBg.startAnimation(animBg);

        // Undoes the GONE set at the end of a previous exit animation, so the same instance can be
        // shown again.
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

    /**
     * Lets callers take over the back key; PopBottomDialog reuses this type.
     */
    public interface BackClickListener {
        void onBackPressed();
    }
}

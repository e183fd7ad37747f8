/*
 * Full-screen loading spinner: the constructor prepares an endlessly restarting rotation, onCreate
 * inflates the layout and shows or hides the message line, show starts the rotation on the image,
 * and dismiss stops it. onCreate runs during the first show, so setMessage takes effect only if
 * called before then, and super.show must come first in show because loadingImage is found only in
 * onCreate. getInstance records the latest instance in a static field that dismiss clears.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

public class ProgressLoadingDialog extends Dialog {
    private View loadingImage;

    private RotateAnimation mRotateAnimation;
    private String mMessage;
    private static ProgressLoadingDialog mProgressLoadingDialog;

    /**
     * 获取 ProgressLoadingDialog 对象。
     *
     * @param context (Context)
     * @return ProgressLoadingDialog
     */
    public static ProgressLoadingDialog getInstance(Context context) {
        // Makes a new dialog on each call; the static field only holds the most recent one.
        mProgressLoadingDialog = new ProgressLoadingDialog(context);
        return mProgressLoadingDialog;
    }

    /**
     * Instantiates a new progress loading dialog.
     *
     * @param context the context
     */
    public ProgressLoadingDialog(Context context) {
        super(context, R.style.ProgressLoading);
        initAnimation();
    }

    public void initAnimation() {
        // Spins from 0 to 360 degrees about the view's centre, at half its own width and height.
        mRotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        // One repeat means each run lasts two turns, 2000 ms in all, before onAnimationEnd
        // restarts it.
        mRotateAnimation.setRepeatCount(1);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setAnimationListener(new ReStartAnimationListener());
    }

    /* (non-Javadoc)
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_loading);

        loadingImage = this.findViewById(R.id.img_loading);

        // An empty or null message hides the text view instead of leaving a blank line.
        if (!TextUtils.isEmpty(mMessage)) {
            ((TextView) findViewById(R.id.txt_message)).setText(mMessage);
        } else {
            findViewById(R.id.txt_message).setVisibility(View.GONE);
        }

    }

    public ProgressLoadingDialog setMessage(String msg) {
        this.mMessage = msg;
        return this;
    }

    /* (non-Javadoc)
     * @see android.app.Dialog#show()
     */
    @Override
    public void show() {
        super.show();
        // loadingImage is set in onCreate, which the first super.show triggers, so it exists by
        // this point.
        loadingImage.startAnimation(mRotateAnimation);
    }

    /* (non-Javadoc)
     * @see android.app.Dialog#dismiss()
     */
    @Override
    public void dismiss() {
        try {
            // Null when the dialog was never shown, since onCreate has not run.
            if (loadingImage != null) {
                loadingImage.clearAnimation();
            }
            // Clears the static reference even when this is not the instance getInstance stored
            // last.
            mProgressLoadingDialog = null;
            // Any exception from clearing the animation or dismissing is ignored.
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Restarts the rotation each time it ends, so the spin continues until dismiss calls
     * clearAnimation.
     */
    private class ReStartAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            // reset returns the rotation to 0 degrees so the next run starts from the same angle.
            animation.reset();
            animation.setAnimationListener(new ReStartAnimationListener());
            animation.start();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    }
}

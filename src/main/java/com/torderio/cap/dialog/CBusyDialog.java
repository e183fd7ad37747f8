/*
 * Shows a busy dialog whose loading image runs the article_loading animation at a constant rate
 * once the base layout is built, with a text view found by the tag "message" for the text. The
 * view lookups in initLayout must run before setMessage or setPosition can do anything, since both
 * check the fields that initLayout fills.
 */
package com.torderio.cap.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.hp.eos.android.activity.SizeManager;
import com.hp.eos.android.service.dialog.BusyDialog;
import com.torderio.cn.productzone.R;

public class CBusyDialog extends BusyDialog {

    private TextView msg;
    public CBusyDialog(Context context) {
        super(context);
    }

    ImageView gf1;
    Animation operatingAnim;

    /**
     * Multiplies dp by the display density and adds 0.5 before the int cast, so positive results
     * round to the nearest pixel; for example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void initLayout(int layoutId, SizeManager sizeManager) {

        super.initLayout(layoutId, sizeManager);
        // Views are only looked up when the container is a ViewGroup; otherwise gf1 and msg stay
        // null, and setMessage and setPosition then do nothing.
        if (containerView instanceof ViewGroup) {



            gf1 = (ImageView) findViewById(R.id.load);
            msg = (TextView) ((ViewGroup) containerView).findViewWithTag("message");
            operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.article_loading);
            // A linear interpolator keeps the animation at an even speed instead of the default
            // easing.
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            gf1.startAnimation(operatingAnim);
	

        }
    }

    @Override
    public void setMessage(String message) {
        if (msg != null)
            msg.setText(message);
    }

    @Override
    public void setPosition(int x, int y) {
        // The x and y arguments are not used; the running animation is cancelled and cleared, the
        // image is looked up again, and a newly loaded animation is started on it.
        if (gf1 != null) {
            if (operatingAnim != null) {
                operatingAnim.cancel();
                gf1.clearAnimation();
            }
            gf1 = (ImageView) findViewById(R.id.load);

            operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.article_loading);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            gf1.startAnimation(operatingAnim);
        }
    }
}

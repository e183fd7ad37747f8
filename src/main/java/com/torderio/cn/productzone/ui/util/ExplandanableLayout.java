/*
 * Animates a view's layout height between a shrunk value and a maximum value, switching direction
 * on each call to clickToggleStretch. A boolean records the state the view is heading to. It
 * starts false, so the first toggle grows the view from viewShrink to viewMax.
 */
package com.torderio.cn.productzone.ui.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class ExplandanableLayout {

    private boolean isExplandable;
    private int viewMax;
    private int viewShrink;
    private View view;

    public ExplandanableLayout(View view, int viewMax, int viewShrink) {
        isExplandable = false;
        this.viewMax = 0;
        this.viewShrink = 0;
        this.viewMax = viewMax;
        this.viewShrink = viewShrink;
        this.view = view;
    }

    /**
     * Each frame writes the animated int into the target's height only when it differs, which
     * avoids needless layout passes; the target must already have LayoutParams.
     */
    private ValueAnimator createDropAnimator(final View target, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                if (layoutParams.height != value) {
                    layoutParams.height = value;
                    target.setLayoutParams(layoutParams);
                }
            }
        });
        return animator;
    }

    public void clickToggleStretch() {
        int start;
        int end;
        // Example: with viewShrink 100 and viewMax 300, the first call animates from 100 to 300
        // and sets the flag to true; the next call animates from 300 back to 100.
        if (isExplandable()) {
            start = viewMax;
            end = viewShrink;
        } else {
            start = viewShrink;
            end = viewMax;
        }
        ValueAnimator mValueAnimator = createDropAnimator(view, start, end);
        // The flag flips before the animation starts, so isExplandable already reports the end
        // state while the view is still moving.
        setExplandable(!isExplandable());
        mValueAnimator.start();
    }

    public boolean isExplandable() {
        return isExplandable;
    }

    /**
     * Changes only the flag, not the height, so the direction of the next toggle follows this
     * value.
     */
    public void setExplandable(boolean explandable) {
        this.isExplandable = explandable;
    }
}

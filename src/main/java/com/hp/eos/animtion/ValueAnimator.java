/*
 * Wraps a platform ValueAnimator given to the constructor, which is protected so that
 * ObjectAnimator can wrap its own kind. ofInt builds one from int values. addUpdateListener relays
 * each frame update, handing listeners this wrapper instead of the platform animator.
 */
package com.hp.eos.animtion;

/**
 * Animates a value between numbers and reports each step.
 */
public class ValueAnimator extends Animator {

    private final android.animation.ValueAnimator animator;

    protected ValueAnimator(android.animation.ValueAnimator animator) {
        this.animator = animator;
    }

    /**
     * Narrows the return type so subclasses and callers get the ValueAnimator without a cast.
     */
    @Override
    protected android.animation.ValueAnimator target() {
        return animator;
    }

    public static ValueAnimator ofInt(int... values) {
        return new ValueAnimator(android.animation.ValueAnimator.ofInt(values));
    }

    /**
     * Returns ValueAnimator instead of Animator so chained calls keep the narrower type.
     */
    @Override
    public ValueAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /**
     * For an animator built by ofInt the value is an Integer.
     */
    public Object getAnimatedValue() {
        return animator.getAnimatedValue();
    }

    public void addUpdateListener(final AnimatorUpdateListener listener) {
        animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                // Passes ValueAnimator.this, so listeners read getAnimatedValue from the wrapper.
                listener.onAnimationUpdate(ValueAnimator.this);
            }
        });
    }

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimator animator);
    }
}

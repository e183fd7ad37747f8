package com.hp.eos.animtion;

/**
 * Animates a named property of an object (a view's "x", "alpha", "rotation", ...).
 */
public class ObjectAnimator extends ValueAnimator {

    protected ObjectAnimator(android.animation.ObjectAnimator animator) {
        super(animator);
    }

    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
    }

    @Override
    public ObjectAnimator setDuration(long duration) {
        super.setDuration(duration);
        return this;
    }
}

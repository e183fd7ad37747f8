/*
 * Wraps an android.animation.Animator. A subclass supplies the platform animator through target(),
 * and setDuration, start, isRunning and addListener all act on it. In the subclasses shown,
 * target() returns a final field, so every call reaches the same platform object. addListener
 * adapts the platform callbacks so listeners receive this wrapper instead of the platform
 * animator.
 */
package com.hp.eos.animtion;

/**
 * An animation of the container, carried out by an android.animation animator.
 */
public abstract class Animator {

    /**
     * The platform animator that runs this animation.
     */
    protected abstract android.animation.Animator target();

    /**
     * Returns this for chaining; the subclasses override it to narrow the return type.
     */
    public Animator setDuration(long duration) {
        target().setDuration(duration);
        return this;
    }

    public void addListener(final AnimatorListener listener) {
        // Each call registers one more platform listener; nothing here removes them, so adding the
        // same listener twice makes it fire twice.
        target().addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                // Passes Animator.this, the wrapper, so listeners never see the platform object.
                listener.onAnimationStart(Animator.this);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                listener.onAnimationEnd(Animator.this);
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                listener.onAnimationCancel(Animator.this);
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                listener.onAnimationRepeat(Animator.this);
            }
        });
    }

    public void start() {
        target().start();
    }

    public boolean isRunning() {
        return target().isRunning();
    }

    public interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }
}

/*
 * Groups animations in a platform AnimatorSet, which is kept in a final field and returned by
 * target(). playTogether unwraps each wrapper to its platform animator, so calling start on this
 * set runs them all at once.
 */
package com.hp.eos.animtion;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs several animations together.
 */
public class AnimatorSet extends Animator {

    private final android.animation.AnimatorSet set = new android.animation.AnimatorSet();

    public AnimatorSet() {
    }

    @Override
    protected android.animation.Animator target() {
        return set;
    }

    @Override
    public AnimatorSet setDuration(long duration) {
        // On a platform AnimatorSet the duration also applies to each child animation.
        set.setDuration(duration);
        return this;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        set.setInterpolator(interpolator);
    }

    public void playTogether(List<Animator> animators) {
        List<android.animation.Animator> items = new ArrayList<android.animation.Animator>();
        for (Animator animator : animators) {
            // Works because target() is visible within the package. A null element in the list
            // throws NullPointerException.
            items.add(animator.target());
        }
        set.playTogether(items);
    }
}

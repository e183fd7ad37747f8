/*
 * Replaces the remove animation of a RecyclerView: the removed row moves its centre to the anchor
 * view's centre while shrinking and fading for 400 ms, then it reports the removal and runs onEnd.
 */
package com.torderio.cn.productzone.ui.activity.myinfosv2.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item animator for a followed customer: the removed row shrinks and flies to the anchor view (the
 * host's following button), then onEnd runs. Other changes animate as usual.
 */
public class AnchorDropOut extends DefaultItemAnimator {

    private static final long DURATION = 400;

    private final View anchor;
    private final Runnable onEnd;

    public AnchorDropOut(View anchor, Runnable onEnd) {
        this.anchor = anchor;
        this.onEnd = onEnd;
    }

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        float dx = 0;
        float dy = 0;
        // With no anchor, the row shrinks and fades where it stands.
        if (anchor != null) {
            int[] from = new int[2];
            int[] to = new int[2];
            view.getLocationOnScreen(from);
            anchor.getLocationOnScreen(to);
            // For a row at x 100 with width 200 (centre 200) and an anchor at x 300 with width 40
            // (centre 320), dx is 120.
            dx = to[0] + anchor.getWidth() / 2f - (from[0] + view.getWidth() / 2f);
            dy = to[1] + anchor.getHeight() / 2f - (from[1] + view.getHeight() / 2f);
        }
        dispatchRemoveStarting(holder);
        view.animate().translationX(dx).translationY(dy).scaleX(0f).scaleY(0f).alpha(0f)
                .setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is cleared and every property is reset, so a recycled
                        // holder comes back at full size and in place.
                        view.animate().setListener(null);
                        view.setTranslationX(0);
                        view.setTranslationY(0);
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        view.setAlpha(1f);
                        dispatchRemoveFinished(holder);
                        if (onEnd != null) {
                            onEnd.run();
                        }
                    }
                }).start();
        // false tells RecyclerView there is nothing pending for runPendingAnimations, because the
        // animation has already started.
        return false;
    }
}

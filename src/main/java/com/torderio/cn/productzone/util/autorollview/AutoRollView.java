package com.torderio.cn.productzone.util.autorollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list that rolls itself upwards by one row (setItemHeight, in px) every few seconds and starts
 * over at the top after the last row. start(host) and its other names post the rolling on the
 * given view; stop() ends it.
 */
public class AutoRollView extends ListView {

    private static final long ROLL_INTERVAL = 2000;
    private static final int ROLL_DURATION = 500;

    private int itemHeight;
    private View host;
    private boolean rolling;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            if (!rolling) {
                return;
            }
            if (canScrollVertically(1)) {
                smoothScrollBy(itemHeight, ROLL_DURATION);
            } else {
                setSelection(0);
            }
            host.postDelayed(this, ROLL_INTERVAL);
        }
    };

    public AutoRollView(Context context) {
        super(context);
    }

    public AutoRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void start(View host) {
        stop();
        this.host = host != null ? host : this;
        rolling = true;
        this.host.postDelayed(rollTask, ROLL_INTERVAL);
    }

    public void startRoll(View host) {
        start(host);
    }

    public void startAutoRoll(View host) {
        start(host);
    }

    public void stop() {
        rolling = false;
        if (host != null) {
            host.removeCallbacks(rollTask);
        }
    }

    public void stopRoll() {
        stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}

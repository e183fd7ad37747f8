/*
 * Draws download progress as a ring. setMax and setProgress store their values under the object's
 * lock and request a redraw with postInvalidate, so they can be called from any thread. onDraw
 * then paints a full grey circle and, over it, an arc starting at the top that covers progress
 * divided by max of the turn.
 */
package com.torderio.videolive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The download ring around the download icon: a grey circle with the part done drawn over it.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private long max = 100;
    private long progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public synchronized long getMax() {
        return max;
    }

    public synchronized void setMax(long max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
        postInvalidate();
    }

    public synchronized void setProgress(long progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Progress above the maximum is clamped. For example, 150 with a maximum of 100 is stored
        // as 100.
        this.progress = progress > max ? max : progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is 2 dp wide, and the radius is pulled in by that width so the ring fits
        // inside the view. For example, a 48 by 48 px view at density 2 gets a 4 px stroke and a
        // radius of 20.
        float width = getResources().getDisplayMetrics().density * 2;
        float radius = Math.min(getWidth(), getHeight()) / 2f - width;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(width);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        // A maximum of 0 skips the arc, which avoids dividing by zero.
        if (max > 0) {
            paint.setColor(Color.parseColor("#ff779a"));
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // An angle of -90 starts the arc at twelve o'clock. For example, 25 of 100 sweeps 90
            // degrees.
            canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        }
    }
}

/*
 * Sizes the image view to a square of its measured width and, when a positive corner radius is
 * set, clips the drawn image to a rounded rectangle covering the whole view.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view as high as it is wide, with optionally rounded corners (setCornerRadius, in px).
 */
public class SquareImageView extends AppCompatImageView {

    private int cornerRadius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first so the width respects the parent's spec; the height spec
        // is then ignored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero or a negative radius draws without clipping.
        if (cornerRadius > 0) {
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            // The same radius is used horizontally and vertically.
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            // save and restore keep the clip from reaching anything drawn after the image.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}

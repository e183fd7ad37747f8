/*
 * Draws a dark overlay across the whole view and cuts a transparent circle out of its centre to
 * mark the crop region. The circle's diameter is the view width minus the horizontal padding on
 * each side, and it is recomputed on every draw. The shared paint is switched to an erasing mode
 * for the circle and then switched back, so each draw starts from the same overlay settings.
 */
package com.teltator.photoselector.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ClipImageBorderView extends ImageView {

    /**
     * 水平方向与View的边距
     */
    private int horizontalPadding;
    /**
     * 圆形直径
     */
    private int circleDiameter;

    private Paint paint;

    public ClipImageBorderView(Context context) {
        super(context);
        initPaint(context);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#bb000000"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: a 1080 px wide view with 60 px padding gives a diameter of 960 and a radius of
        // 480. If the padding is left at 0, the circle touches both sides of the view.
        circleDiameter = getWidth() - horizontalPadding * 2;

        int small = circleDiameter / 2;
        
        // The offscreen layer makes DST_OUT erase only the overlay drawn inside this layer, not
        // the content super.onDraw already put on the canvas.
        int count = canvas.saveLayer(new RectF(0, 0, getWidth(), getHeight()), null, Canvas.ALL_SAVE_FLAG);
        //画矩形(x1,y1,x2,y2)
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // DST_OUT clears destination pixels wherever the source is opaque, so the circle's colour
        // does not matter, only its alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, small, paint);
        canvas.restoreToCount(count);
        
        // The paint is reused on every draw. Without this reset, the next drawRect would erase the
        // canvas instead of filling it.
        paint.setXfermode(null);
        paint.setColor(Color.parseColor("#bb000000"));
    }

    /**
     * 设置水平方向与View的边距大小
     */
    public void setHorizontalPadding(int mHorizontalPadding) {
        this.horizontalPadding = mHorizontalPadding;
    }
}

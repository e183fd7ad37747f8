/*
 * A vertical bar drawn as two stroked lines at the horizontal center. A gray line spans the full
 * height. A red line runs from progress percent of the height down to the bottom. onMeasure sets
 * the stroke width to the view's measured width, so the lines fill it across. setProgress stores
 * the value and schedules a redraw.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.util.DensityUtil;

public class VerticalProgressBar extends View{
    /**
     * Percentage from 0 to 100; the red part covers the lower (100 - progress) percent.
     */
    private float progress = 50;
    private int width, height;
    private Paint paint;
    /**
     * Given in dp and turned into pixels in init, though onMeasure later replaces the paint stroke
     * width.
     */
    int strokeWidth = 8;
    public VerticalProgressBar(Context context) {
        super(context);
        init();
    }
    private int getTextWidth(String s){
        Rect bounds = new Rect();
        paint.getTextBounds(s, 0, s.length(), bounds);
        return bounds.width();
    }
    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        strokeWidth = DensityUtil.dp2px(getContext(), strokeWidth);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(getResources().getColor(R.color.gray1));
        canvas.drawLine(width / 2f, 0, width / 2f, height, paint);
        paint.setColor(getResources().getColor(R.color.red0));
        // With height 200 and progress 25 the red line runs from y=50 to 200, so 150px are red;
        // the round cap still paints a dot when progress is 100.
        canvas.drawLine(width / 2f, height * (progress/100), width / 2f, height, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth() - 1;
        height = getMeasuredHeight() - 1;
        // A stroke as wide as the view makes the centered line fill it horizontally.
        paint.setStrokeWidth(width);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // postInvalidate allows calls from threads other than the UI thread.
        postInvalidate();
    }
}

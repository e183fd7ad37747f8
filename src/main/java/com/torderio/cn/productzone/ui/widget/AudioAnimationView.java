/*
 * Draws three rings of 40 dots around the view's centre and rotates which ring is darkest as
 * playback time advances. updateProgress stores the current time and step interval, shows the view
 * and requests a redraw. onDraw takes the centre from the current size, and drawCircle picks a
 * colour order from (time / interval) mod 3. The inner ring sits 8 dp outside a base radius equal
 * to half the circleWidth attribute, and each further ring adds another 8 dp. Nothing is drawn
 * until a nonzero interval has been supplied.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.util.LogUtil;

public class AudioAnimationView extends View {

    /**
     * The centre is recomputed from the view size on every onDraw, before drawing.
     */
    float mCenterX;
    float mCenterY;
    /**
     * Base radius for the rings. It stays 0 when the view is built with the Context-only
     * constructor, because no attributes are read there.
     */
    float mRadius;

    /**
     * Time per colour step. While it is 0, drawCircle returns early and the view stays blank.
     */
    int mInterval;
    int mCurrentTime;

    /**
     * 40 dots spaced 9 degrees apart cover the full 360 degrees.
     */
    private static final int TOTAL_POINT = 40;
    private static final int CIRCLE_POINT_RADIUS = 5;
    private static final int CIRCLE_COLOR_DEEP = 0xFFD2D2D2;
    private static final int CIRCLE_COLOR_LIGHT = 0xFFEAEAEA;
    private static final int CIRCLE_COLOR_LIGHTER = 0xFFF6F6F6;
    /**
     * Gap between rings in dp, converted to pixels at draw time.
     */
    private static final int CIRCLE_RADIUS_OFFSET = 8;

    public AudioAnimationView(Context context) {
        super(context);
    }

    public AudioAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioAnimationView);
        // The circle width defaults to 40 px. Its half becomes the inner radius.
        float circleWidth = typedArray.getDimension(R.styleable.AudioAnimationView_circleWidth, 40f);
        typedArray.recycle();
        mRadius = circleWidth / 2;

        LogUtil.logInfo("test", "mCircleWidth: " + mRadius);
    }

    /**
     * Converts dp to pixels and truncates the result to an int.
     */
    private int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float left = getLeft();
        float right = getRight();
        float top = getTop();
        float bottom = getBottom();
        LogUtil.logInfo("test", "mCenterX: " + mCenterX + " mCenterY: " + mCenterY + " mRadius: " + mRadius);
        LogUtil.logInfo("test", "width: " + width + " height: " + height);
        LogUtil.logInfo("test", "left: " + left + " right: " + right + " top: " + top + " bottom: " + bottom);
        mCenterX = width / 2;
        mCenterY = height / 2;

        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(10);
        drawCircle(canvas);
    }

    private void drawCircle(Canvas canvas) {
        LogUtil.logInfo("msj", "drawCircle mCurrentTime: " + mCurrentTime);
        if (mInterval == 0) {
            return;
        }

        int step = 3;
        // Example: currentTime 2500, interval 1000 gives 2 % 3 = 2, the state that draws the
        // outermost ring deepest. The deep colour moves from the inner ring (0) to the middle ring
        // (1) to the outer ring (2).
        int state = (mCurrentTime / mInterval) % step;
        if (state == 0) {
            // Ring radii are base + 8 dp, + 16 dp and + 24 dp. All three branches use the same
            // radii and only swap colours.
            float radius = mRadius + dp2px(getContext(), CIRCLE_RADIUS_OFFSET);
            drawCirclePoint(canvas, radius, CIRCLE_COLOR_DEEP);
            float radius2 = radius + dp2px(getContext(), CIRCLE_RADIUS_OFFSET);
            drawCirclePoint(canvas, radius2, CIRCLE_COLOR_LIGHT);
            float radius3 = radius2 + dp2px(getContext(), CIRCLE_RADIUS_OFFSET);
            drawCirclePoint(canvas, radius3, CIRCLE_COLOR_LIGHTER);
        } else if (state == 1) {
            float radius = mRadius + dp2px(getContext(), CIRCLE_RADIUS_OFFSET);
            drawCirclePoint(canvas, radius, CIRCLE_COLOR_LIGHTER);
            float radius2 = radius + dp2px(getContext(), CIRCLE_RADIUS_OFFSET);
            drawCirclePoint(canvas, radius2, CIRCLE_COLOR_DEEP);
            float radius3 = radius2 + dp2px(getContext(), CIRCLE_RADIUS_OFFSET);
            drawCirclePoint(canvas, radius3, CIRCLE_COLOR_LIGHT);
        } else if (state == 2) {
            float radius = mRadius + dp2px(getContext(), CIRCLE_RADIUS_OFFSET);
            drawCirclePoint(canvas, radius, CIRCLE_COLOR_LIGHT);
            float radius2 = radius + dp2px(getContext(), CIRCLE_RADIUS_OFFSET);
            drawCirclePoint(canvas, radius2, CIRCLE_COLOR_LIGHTER);
            float radius3 = radius2 + dp2px(getContext(), CIRCLE_RADIUS_OFFSET);
            drawCirclePoint(canvas, radius3, CIRCLE_COLOR_DEEP);
        }
    }

    private void drawCirclePoint(Canvas canvas, float radius, int color) {
        LogUtil.logInfo("test", "drawCirclePoint radius: " + radius);
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeWidth(CIRCLE_POINT_RADIUS);
        for (int i = 0; i < TOTAL_POINT; i++) {
            // i * 9 degrees is converted to radians, and each dot is placed on the circle of the
            // given radius around the centre.
            float x = mCenterX + (float) Math.cos(i * 9 * Math.PI / 180) * radius;
            float y = mCenterY + (float) Math.sin(i * 9 * Math.PI / 180) * radius;
            circlePaint.setColor(color);
            canvas.drawCircle(x, y, CIRCLE_POINT_RADIUS, circlePaint);
        }
    }

    public void updateProgress(int currentTime, int interval) {
        mCurrentTime = currentTime;
        mInterval = interval;
        // Makes the view visible on every update, so a hidden view reappears once progress
        // arrives.
        setVisibility(VISIBLE);
        invalidate();
    }
}

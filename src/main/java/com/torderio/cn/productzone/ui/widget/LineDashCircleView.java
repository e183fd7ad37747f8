/*
 * Draws a dotted line made of small stamped circles, either down the left edge (vertical, the
 * default) or along the top edge. Every constructor calls setCustomAttributes, which reads the
 * color and orientation from the dashedline attributes and prepares the stroke paint. onDraw
 * rebuilds the path and the dot effect on each draw from fixed dp sizes, so only the line's length
 * follows the view's size. setLineColor changes the color after inflation and requests a redraw.
 */
package com.torderio.cn.productzone.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.util.DensityUtil;

/**
 * 虚线选择
 *
 */

public class LineDashCircleView extends View {
    /**
     * Compared with the dashOrientation attribute; any value other than VERTICAL draws a
     * horizontal line.
     */
    public static final int HORIZONTAL = 0; // 0--水平
    public static final int VERTICAL = 1; // 1--垂直

    private static final float LINE_DASH_WIDTH = 5.0f;
    private static final int DEFAULT_COLOR_THEME = Color.parseColor("#a498f5");
    private Paint paint = null;
    private Path path = null;

    private int orientation; // 0-水平，1--垂直

    private PathEffect effects = null;
    private Context context;
    /**
     * 线的颜色
     */
    private int lineColor;

    public LineDashCircleView(Context context) {
        super(context, null);
        this.context = context;
        setCustomAttributes(null);
    }

    public LineDashCircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        setCustomAttributes(attrs);
    }

    public LineDashCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setCustomAttributes(attrs);
    }

    /**
     * With null attrs the attribute lookup gives the defaults, so the code-only constructor still
     * gets the default color and vertical orientation. The TypedArray is recycled at the end and
     * must not be read after that.
     */
    private void setCustomAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.dashedline);
        // 判断是否有线的颜色
        lineColor = a.getColor(R.styleable.dashedline_dashLineColor, DEFAULT_COLOR_THEME);
        orientation = a.getInt(R.styleable.dashedline_dashOrientation, 1); // 默认是垂直的
        paint = new Paint();
        path = new Path();

        paint.setStyle(Paint.Style.STROKE);

        DensityUtil.dip2px(context, LINE_DASH_WIDTH);
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        a.recycle();
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = 2;
        width = DensityUtil.dip2px(context, width);
        path.reset();
        // The line sits half of 2dp, which is 1dp, in from the left edge. This equals the 1dp dot
        // radius, so vertical dots touch the edge without being cut off.
        path.moveTo(width / 2, 0);
        if (orientation == VERTICAL) {
            path.lineTo(width / 2, getHeight());
        } else {
            path.lineTo(getWidth(), 0);
        }
        int radius = 1;
        radius = DensityUtil.dip2px(context, radius);
        // A small circle is the stamp shape for the dash effect, and the line is
        // the path drawn.
        Path shape = new Path();
        // A circle centered on the origin makes each stamp centered on its point along the line.
        shape.addCircle(0, 0, radius, Path.Direction.CCW);
        int d = 3;
        d = DensityUtil.dip2px(context, d);
        // The dots are 3dp apart from center to center. With a 1dp radius, each 2dp dot is
        // followed by a 1dp gap. The phase of three advances shifts where the first stamp falls.
        // At density 2, for example, this gives a 2px radius, a 6px advance and an 18px phase.
        int advance = d;
        int phase = advance * 3;
        effects = new PathDashPathEffect(shape, advance, phase, PathDashPathEffect.Style.ROTATE);
        paint.setPathEffect(effects);

        canvas.drawPath(path, paint);
    }

    /**
     * Takes any string Color.parseColor accepts and throws IllegalArgumentException on others. The
     * paint always exists here because every constructor creates it.
     */
    public void setLineColor(String color) {
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

}

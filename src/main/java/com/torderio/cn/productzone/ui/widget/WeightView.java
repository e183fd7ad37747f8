/*
 * Draws a line chart of the weights from up to six check cards, with date labels along the bottom
 * and max, midpoint and min labels on the left. setCheckCards stores the list and calls
 * invalidate. onDraw then sets the spacing, and calculateDuration rebuilds the labels, the range
 * and the point positions. After that drawXAxis, drawYAxis and drawData paint the labels, the
 * optional grid lines, the filled area, the line and the markers. The layout values are shared
 * fields recomputed on every draw, so the draw helpers rely on calculateDuration having run first.
 * An empty list draws only a centred placeholder message.
 */
package com.torderio.cn.productzone.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.util.DensityUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeightView extends View {
    private Paint xAxisPaint;
    private Paint xLinePaint;
    private Paint yLinePaint;
    private Paint yAxisPaint;
    private Paint textPaint;
    private Paint tagTextPaint;
    private Paint linePaint;
    private Paint shadowPaint;
    private Paint whitePaint;
    /**
     * Content width, which is the view width minus horizontal padding, recomputed in each onDraw
     * and used as the right limit for horizontal grid lines.
     */
    private float width;
    /**
     * Left gutter in pixels: paddingLef dp plus the top y label's width plus 10 dp; every x
     * position is measured from it.
     */
    private float baseWidth;
    /**
     * Top of the plot area (20 dp); the plot spans from here down to baseHeight + 2 * durY.
     */
    private float baseHeight;
    /**
     * Horizontal spacing between neighbouring points, set to 30 dp in onDraw.
     */
    private float durX;
    /**
     * Spacing between the three y grid lines, set to 55 dp, so the plot is 110 dp tall.
     */
    private float durY;
    /**
     * In dp, converted to pixels at each use.
     */
    private int paddingLef = 15;
    List<String> xTexts = new ArrayList<>();
    List<String> yTexts = new ArrayList<>();
    List<PointEntity> mPoints = new ArrayList<>();
    List<CheckCard> mCheckCards;

    /**
     * Largest and smallest weight in mCheckCards, set by calculateMaxMinValue; they bound the y
     * scale.
     */
    private float maxYValue;
    private float minYValue;

    private boolean showVerLineAxis = false;
    private boolean showHorLineAxis = false;

    SimpleDateFormat simpleDateFormat;

    public WeightView(Context context) {
        this(context, null);
    }

    public WeightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    @SuppressLint("SimpleDateFormat")
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        simpleDateFormat = new SimpleDateFormat("dd/MM");
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#857acc"));
        linePaint.setAntiAlias(true);

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#c4bbff"));
        shadowPaint.setAntiAlias(true);
        shadowPaint.setAlpha(50);

        xLinePaint = new Paint();
        xLinePaint.setColor(Color.parseColor("#dddddd"));
        xLinePaint.setAntiAlias(true);

        yLinePaint = new Paint();
        yLinePaint.setColor(Color.parseColor("#dddddd"));
        yLinePaint.setAntiAlias(true);
        yLinePaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1.0f));

        whitePaint = new Paint();
        whitePaint.setColor(Color.parseColor("#ffffff"));
        whitePaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#857acc"));
        linePaint.setAntiAlias(true);

        xAxisPaint = new Paint();
        xAxisPaint.setColor(Color.parseColor("#aaaaaa"));
        xAxisPaint.setAntiAlias(true);
        xAxisPaint.setTextSize(DensityUtil.sp2px(getContext(), 11.0f));

        yAxisPaint = new Paint();
        yAxisPaint.setColor(Color.parseColor("#aaaaaa"));
        yAxisPaint.setAntiAlias(true);
        yAxisPaint.setTextSize(DensityUtil.sp2px(getContext(), 13.0f));

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setAntiAlias(true);

        tagTextPaint = new Paint();
        tagTextPaint.setColor(Color.parseColor("#857acc"));
        tagTextPaint.setAntiAlias(true);
        tagTextPaint.setTextSize(DensityUtil.sp2px(getContext(), 11.0f));

        // With no attrs, the line paint keeps its default stroke width and both grid flags stay
        // false.
        if (attrs != null) {
            TypedArray avt = context.obtainStyledAttributes(attrs, R.styleable.WeightView);
            linePaint.setStrokeWidth(avt.getDimension(R.styleable.WeightView_weightLineWidth, 3.0f));
            showVerLineAxis = avt.getBoolean(R.styleable.WeightView_showVerLineAxis, false);
            showHorLineAxis = avt.getBoolean(R.styleable.WeightView_showHorLineAxis, false);
            avt.recycle();
        }

        mCheckCards = new ArrayList<>();
    }

    /**
     * Requires a non-empty mCheckCards and durY already set, which onDraw ensures before calling
     * it.
     */
    private void calculateDuration() {
        xTexts.clear();
        for (int i = 0; i < mCheckCards.size(); i++) {
            Date date = new Date(mCheckCards.get(i).getCreatedTime());

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH counts from 0, so adding 1 turns the 5th of March into the label
            // "3.5".
            xTexts.add(calendar.get(Calendar.MONTH) + 1 + "." + calendar.get(Calendar.DAY_OF_MONTH));
        }

        calculateMaxMinValue();

        DecimalFormat df = new DecimalFormat("#.00");
        yTexts.clear();
        // Three labels from top to bottom, matching the grid lines at baseHeight + i * durY for i
        // = 0, 1, 2; for example, a min of 60 and a max of 70 give "70.00", "65.00" and "60.00".
        yTexts.add("" + df.format(maxYValue));
        yTexts.add("" + df.format((minYValue + maxYValue) / 2.0f));
        yTexts.add("" + df.format(minYValue));

        baseHeight = DensityUtil.dp2px(getContext(), 20);

        baseWidth = DensityUtil.dp2px(getContext(), 10.0f) + DensityUtil.dp2px(getContext(), paddingLef) +
                getTextWidth(yTexts.get(0), yAxisPaint);

        float xAxisHeightAll = durY * 2;
        // Gives pixels per weight unit. With the 110 dp plot, a max of 70 and a min of 60 give 11
        // dp per unit, so a weight of 65 rises 55 dp and sits on the middle line. Equal weights
        // give 0, and every point then lies on the bottom line.
        float yDur = maxYValue > minYValue ? xAxisHeightAll / (maxYValue - minYValue) : 0f;

        mPoints.clear();
        for (int i = 0; i < mCheckCards.size(); i++) {
            PointEntity point = new PointEntity();
            float v = (getWeight(mCheckCards.get(i)) - minYValue) * yDur;
            // Same x formula as the vertical grid lines in drawXAxis, so each grid line passes
            // through its point.
            point.setX(baseWidth + i * durX + getTextWidth(xTexts.get(0), textPaint) / 2 + DensityUtil
                    .dp2px(getContext(), 25.0f));
            // Screen y grows downward, so the rise v is subtracted from the plot bottom.
            point.setY(baseHeight + (xAxisHeightAll - v));
            mPoints.add(point);
        }
    }

    /**
     * Reads index 0 with no check, so callers invoke it only on a non-empty list.
     */
    private void calculateMaxMinValue() {
        minYValue = getWeight(mCheckCards.get(0));
        maxYValue = getWeight(mCheckCards.get(0));

        for (int i = 1; i < mCheckCards.size(); i++) {
            if (getWeight(mCheckCards.get(i)) > maxYValue) {
                maxYValue = getWeight(mCheckCards.get(i));
            }

            if (getWeight(mCheckCards.get(i)) < minYValue) {
                minYValue = getWeight(mCheckCards.get(i));
            }
        }
    }

    // The weight is the part of the card content before the first "/".
    private float getWeight(CheckCard checkCard) {
        return Float.parseFloat(checkCard.getCardContent().split("/")[0]);
    }

    /**
     * Measures a fixed two-character sample so the height doesn't depend on the label; adding
     * rect.bottom, the part below the baseline, to the box height gives the full extent.
     */
    public int getTextHeight(Paint paint) {
        Rect rect = new Rect();
        String text = "啦啦";
        paint.getTextBounds(text, 0, 2, rect);
        return rect.height() + rect.bottom;
    }

    /**
     * Bounds are relative to the text origin, so left + width is the right edge measured from
     * where drawing starts.
     */
    public int getTextWidth(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.left + rect.width();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Both spacings are set before calculateDuration because it reads durY for the plot
        // height.
        durX = DensityUtil.dp2px(getContext(), 30.0f);
        durY = DensityUtil.dp2px(getContext(), 55.0f);

        // calculateDuration needs at least one card, so an empty list shows only the placeholder.
        if (mCheckCards == null || mCheckCards.size() == 0) {
            canvas.drawText("暂无记录", width / 2f - getTextWidth("暂无记录", textPaint) / 2,
                    getHeight() / 2, textPaint);
            return;
        }

        // Labels and points are rebuilt on every draw, so the helpers below always use the current
        // list.
        calculateDuration();

        drawXAxis(canvas);
        drawYAxis(canvas);

        drawData(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A null list becomes empty, and more than six cards are cut to the first six. The range is
     * recomputed only when a card exists, and invalidate schedules onDraw.
     */
    public void setCheckCards(List<CheckCard> checkCards) {
        this.mCheckCards = checkCards;
        if (this.mCheckCards == null) {
            this.mCheckCards = new ArrayList<>();
        }

        if (this.mCheckCards.size() > 6) {
            this.mCheckCards = this.mCheckCards.subList(0, 6);
        }

        if (!this.mCheckCards.isEmpty()) {
            calculateMaxMinValue();
        }
        invalidate();
    }

    /**
     * Only stores the flags; no redraw is requested here, so the change appears at the next draw.
     */
    public void setShowAxis(boolean showHorLineAxis, boolean showVerLineAxis) {
        this.showHorLineAxis = showHorLineAxis;
        this.showVerLineAxis = showVerLineAxis;
    }

    private void drawXAxis(Canvas canvas) {
        for (int i = 0; i < mCheckCards.size(); i++) {
            // Labels sit 26 dp below the plot bottom, each shifted left by a quarter of its own
            // width.
            float baseY = baseHeight + durY * 2 + DensityUtil.dp2px(getContext(), 26.0f);
            canvas.drawText(xTexts.get(i), baseWidth + i * durX + DensityUtil.dp2px(getContext
                    (), 25.0f) - getTextWidth(xTexts.get(i), xAxisPaint) / 4, baseY, xAxisPaint);

            float lineTopX = baseWidth + i * durX + getTextWidth(xTexts.get(0), textPaint) / 2 +
                    DensityUtil.dp2px(getContext(), 25.0f);
            float lineHeight = baseHeight + durY * 2;
            if (showVerLineAxis) {
                canvas.drawLine(lineTopX, baseHeight, lineTopX, lineHeight, xLinePaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas) {
        for (int i = 0; i < yTexts.size(); i++) {

            float startX = DensityUtil.dp2px(getContext(), paddingLef);
            // A quarter of the text height is added to the baseline so each label sits roughly
            // centred on its grid line.
            float startY = baseHeight + i * durY + getTextHeight(yAxisPaint) / 4;
            canvas.drawText(yTexts.get(i), startX, startY, yAxisPaint);

            // Lines start 10 dp right of the top label's width and stop 28 dp short of the content
            // width.
            startX = DensityUtil.dp2px(getContext(), paddingLef) + getTextWidth(yTexts.get(0), yAxisPaint)
                    + DensityUtil.dp2px(getContext(), 10.0f);
            float stopX = width - DensityUtil.dp2px(getContext(), 28.0f);
            startY = baseHeight + i * durY;
            if (showHorLineAxis) {
                canvas.drawLine(startX, startY, stopX, startY, yLinePaint);
            }
        }
    }

    private void drawData(Canvas canvas) {
        // Each pair of neighbouring points gets a translucent fill down to the plot bottom, then
        // the joining segment drawn over it. With one point this loop doesn't run, and only the
        // marker appears.
        for (int i = 0; i < mPoints.size() - 1; i++) {
            Path path = new Path();
            path.moveTo(mPoints.get(i).x, mPoints.get(i).y);
            path.lineTo(mPoints.get(i).x, baseHeight + durY * 2);
            path.lineTo(mPoints.get(i + 1).x, baseHeight + durY * 2);
            path.lineTo(mPoints.get(i + 1).x, mPoints.get(i + 1).y);
            path.close();

            canvas.drawPath(path, shadowPaint);


            canvas.drawLine(mPoints.get(i).x, mPoints.get(i).y, mPoints.get(i + 1).x, mPoints
                    .get(i + 1).y, linePaint);
        }

        for (int i = 0; i < mPoints.size(); i++) {
            // A 12 px disc in the line colour under an 8 px white disc leaves a 4 px ring; these
            // radii are raw pixels, not dp.
            canvas.drawCircle(mPoints.get(i).x, mPoints.get(i).y, 12, linePaint);
            canvas.drawCircle(mPoints.get(i).x, mPoints.get(i).y, 8, whitePaint);
            // mPoints and mCheckCards share indexes, so each weight is printed centred 8 dp above
            // its own point.
            canvas.drawText("" + getWeight(mCheckCards.get(i)), mPoints.get(i).x - getTextWidth
                    (
                    "" + getWeight(mCheckCards.get(i)), tagTextPaint) / 2, mPoints.get(i).y - DensityUtil
                            .dp2px(getContext(), 8.0f), tagTextPaint);
        }
    }

    /**
     * Pixel coordinates of one plotted point; drawData reads the fields directly, unboxing them.
     */
    static class PointEntity {
        private Float x;
        private Float y;

        public Float getX() {
            return x;
        }

        public Float getY() {
            return y;
        }

        void setX(Float x) {
            this.x = x;
        }

        void setY(Float y) {
            this.y = y;
        }
    }
}

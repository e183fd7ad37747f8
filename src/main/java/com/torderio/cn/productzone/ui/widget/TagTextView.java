/*
 * A custom-drawn row of five food-category tags with their texts, whose height grows with the
 * number of wrapped lines. The view lays out no children and paints itself. onMeasure adds the
 * pixel widths of the five texts from the comment format to the fixed tag and padding widths. It
 * divides that total by the available width to get a line count, and from that the height.
 * setCommentFormat stores the data and asks for both a new measure and a redraw. onDraw recomputes
 * the line count from the real width, then paints a single rounded tag in the fruit color at the
 * top-left corner.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.util.DensityUtil;

public class TagTextView extends ViewGroup {
    private Paint tagPaint;
    private Paint namePaint;
    private Paint contentPaint;
    private int tagWidth;
    private int tagHeight;
    private int tagPaddingPre;
    private int tagPaddingAfter;
    private int lineHeight;
    private int screenWidth;
    private int screenHeight;
    private int lines;
    private boolean expand = true;
    private int contentLength;
    private CheckCard.CardCommentFormat mCommentFormat;
    private int viewWidth;
    private int lineVerSpace;
    private float radius;
    private int proteinColor;
    private int productsColor;
    private int stapleColor;
    private int vegetableColor;
    private int fruitColor;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        namePaint = new Paint();
        namePaint.setTextSize(DensityUtil.sp2px(context, 10));
        namePaint.setColor(Color.WHITE);
        contentPaint = new Paint();
        contentPaint.setTextSize(DensityUtil.sp2px(context, 13));
        contentPaint.setColor(context.getResources().getColor(R.color.color_666666));
        tagPaint = new Paint();
        screenHeight = ScreenUtils.getScreenHeight(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
        tagWidth = DensityUtil.dp2px(context, 45);
        tagHeight = DensityUtil.dp2px(context, 17);
        tagPaddingPre = DensityUtil.dp2px(context, 10);
        tagPaddingAfter = DensityUtil.dp2px(context, 3);
        // Starting total width for one line holding five tags, with 3 leading and 4 trailing
        // paddings between them and no text yet; onMeasure adds the text widths.
        contentLength = tagWidth * 5 + tagPaddingPre * 3 + tagPaddingAfter * 4;
        lineHeight = DensityUtil.dp2px(context, 17);
        lineVerSpace = DensityUtil.dp2px(context, 7);
        radius = DensityUtil.dp2px(context, 25);
        fruitColor = context.getResources().getColor(R.color.color_fruit);
        productsColor = context.getResources().getColor(R.color.color_products);
        proteinColor = context.getResources().getColor(R.color.color_protein);
        stapleColor = context.getResources().getColor(R.color.color_staple);
        vegetableColor = context.getResources().getColor(R.color.color_vegetable);
        // ViewGroups skip onDraw by default, so without this the tag would never be painted.
        setWillNotDraw(false);
    }

    /**
     * Left empty because the view has no children to place; everything visible comes from onDraw.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line count here uses the laid-out width; for example 900px of content in a 400px
        // view gives ceil(2.25) = 3 lines.
        lines = (int) Math.ceil((double) contentLength / getWidth());
        RectF rectf = new RectF(0, 0, tagWidth, tagHeight);
        tagPaint.setColor(fruitColor);
        canvas.drawRoundRect(rectf, radius, radius, tagPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reads mCommentFormat directly, so setCommentFormat has to be called before the view is
        // first measured.
        int contentLength1 = ScreenUtils.getTextWidth(mCommentFormat.getFruit(), contentPaint);
        int contentLength2 = ScreenUtils.getTextWidth(mCommentFormat.getProducts(), contentPaint);
        int contentLength3 = ScreenUtils.getTextWidth(mCommentFormat.getProtein(), contentPaint);
        int contentLength4 = ScreenUtils.getTextWidth(mCommentFormat.getStapleFood(), contentPaint);
        int contentLength5 = ScreenUtils.getTextWidth(mCommentFormat.getVegetables(), contentPaint);
        int contentLengthAll = contentLength1 + contentLength2 + contentLength3 + contentLength4 + contentLength5;
        contentLength = tagWidth * 5 + tagPaddingPre * 3 + tagPaddingAfter * 4 + contentLengthAll;
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The same division as in onDraw, but against the offered width, because getWidth() is not
        // final yet during measuring.
        lines = (int) Math.ceil((double) contentLength / measureWidth);
        int measureHeight = MeasureSpec.getMode(heightMeasureSpec);
        // An EXACTLY spec keeps the height it gives; AT_MOST and UNSPECIFIED (wrap content) are
        // replaced by the computed height.
        if (measureHeight == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // For 3 lines with 17dp line height and 7dp spacing the height is 3*17 + 2*7 = 65dp;
            // only gaps between lines are counted, so one line is exactly 17dp.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(lines * lineHeight + (lines - 1) * lineVerSpace, MeasureSpec.EXACTLY));
        }
    }

    /**
     * requestLayout re-runs onMeasure so the height follows the new text widths; invalidate
     * repaints with the new data.
     */
    public void setCommentFormat(CheckCard.CardCommentFormat commentFormat) {
        this.mCommentFormat = commentFormat;
        requestLayout();
        invalidate();
    }

    /**
     * Only clears the flag; it asks for no new layout or redraw.
     */
    public void shrinkage() {
        expand = false;
    }

    public void expand() {
        expand = true;
    }
}

/*
 * Draws an arc gauge. It shows a white band and a grey track spanning 80 degrees, twenty tick
 * marks, value labels placed along a circle path, and optional names between them. Unless pointer
 * mode is on, it also draws a pink progress arc, a centered number and a person bitmap positioned
 * along the arc. setValue starts RingViewAnim, which on each step maps mValue linearly from the
 * first to the last valueList entry into angles and shown text, invalidates, and reports progress
 * to the listener. Sizes come from screen width and density in init, not from the view's measured
 * bounds.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torderio.cn.productzone.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class RingView extends View {

    private Paint ringPaint;//最外层环
    private Paint ringProgerssPaint;//进度条环
    private Paint ringProgerssPaintCurrent;//当前值环
    private Paint scalePaint;//进度刻度
    private Paint scalePaint_s;//指针刻度
    private Paint textPaint;//标注
    private Paint progerssPaint;//进度
    private Paint pointPaint;//指针

    private RectF fring;
    private RectF fprogerss;
    private RectF fprogerssPath;

    private Path path;

    private int animDuration = 1500;

    private RingViewAnim mRingViewAnim;
    DecimalFormat format = new DecimalFormat("#.###");//保留小数点后最多3位

    private OnProgerssChange mOnProgerssChange;

    private float diameter;//场景图直径
    /**
     * Canvas angles start at 3 o'clock and grow clockwise, so the track runs from -130 to -50
     * degrees, an arc centered on the top.
     */
    private float startAngle = -130;
    private float sweepAngle = 80;

    /**
     * The avatar moves along a narrower 65-degree range, from -125 to -60, inside the ends of the
     * track.
     */
    private float pstartAngle = -125;
    private float psweepAngle = 65;

    private float pointAngle = -200;//示意点显示角度
    /**
     * Both shown angles start at -200 until the animation or setSuccessBitapm gives them values on
     * the arc.
     */
    private float pointAngle_show = -200;//示意点显示角度
    private float persion_pointAngle_show = -200;//用户头像显示角度

    private int sWidthringPaint = 0;
    private int sWidthprogerssPaint = 0;
    private int scalePaintPaint = 0;
    private int textPaintSize = 0;
    private int progerssPaintSize = 0;
    private int pointShadowLayer = 0;
    private int pointPaintSize = 0;


    /**
     * Labels are spread by dividing by one less than the size, and the animation divides by last
     * minus first. So drawing with the pointer needs at least two entries with different first and
     * last values to give finite angles.
     */
    private List<Float> valueList = new ArrayList<>();
    private List<String> valueNameList = new ArrayList<>();
    private float mValue = 0;
    private String mShowValue = "";

    /**
     * Used when the progress arc covers the full sweep; nobitmap is used otherwise.
     */
    Bitmap successBitap;//目标达成
    Bitmap nobitmap;//无目标

    Path pathPoint = new Path();

    public interface OnProgerssChange {
        void OnProgerssChange(float per);
    }

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RingView(Context context, AttributeSet attrs, int styleId) {
        super(context, attrs, styleId);
        init();
    }

    private void init() {

        nobitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.history_pic_people);
        successBitap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.history_success_pic_people);
        mRingViewAnim = new RingViewAnim();
        mRingViewAnim.setDuration(animDuration);

        progerssPaintSize = dip2px(getContext(), 50.0f);
        textPaintSize = dip2px(getContext(), 8.0f);

        sWidthringPaint = dip2px(getContext(), 1.5f);
        sWidthprogerssPaint = dip2px(getContext(), 12.0f);
        scalePaintPaint = dip2px(getContext(), 2.0f);
        pointPaintSize = dip2px(getContext(), 2f);
        pointShadowLayer = dip2px(getContext(), 2.5f);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Style.FILL);
        ringPaint.setStrokeWidth(sWidthringPaint);
        ringPaint.setColor(Color.rgb(255, 255, 255));

        //最外面环的大小
        sw = getResources().getDisplayMetrics().widthPixels;    // 屏幕宽度（像素）
        // sw is a float, so the scaling is not truncated. For example, 1080px wide with 12dp at
        // density 3 (36px) gives 2280*1080/1440 + 144 = 1854px.
        diameter = 2280 * sw / 1440 + sWidthprogerssPaint * 4;
        ringProgerssPaint = new Paint();
        ringProgerssPaint.setAntiAlias(true);
        ringProgerssPaint.setStyle(Style.STROKE);
        ringProgerssPaint.setStrokeWidth(sWidthprogerssPaint);
        ringProgerssPaint.setColor(Color.argb(255, 223, 224, 232));

        ringProgerssPaintCurrent = new Paint();
        ringProgerssPaintCurrent.setAntiAlias(true);
        ringProgerssPaintCurrent.setStyle(Style.STROKE);
        ringProgerssPaintCurrent.setStrokeWidth(sWidthprogerssPaint);
        ringProgerssPaintCurrent.setColor(Color.argb(255, 255, 125, 170));
        ringProgerssPaintCurrent.setStrokeCap(Cap.ROUND);

        scalePaint = new Paint();
        scalePaint.setAntiAlias(true);
        scalePaint.setStyle(Style.STROKE);
        scalePaint.setStrokeWidth(scalePaintPaint);
        scalePaint.setColor(Color.argb(255, 255, 255, 255));

        scalePaint_s = new Paint();
        scalePaint_s.setAntiAlias(true);
        scalePaint_s.setStyle(Style.STROKE);
        // Half the track width. No drawing here uses this paint.
        scalePaint_s.setStrokeWidth(sWidthprogerssPaint / 2);
        scalePaint_s.setColor(Color.argb(85, 146, 204, 255));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Style.FILL);
        textPaint.setColor(Color.argb(180, 255, 255, 255));
        textPaint.setTextSize(textPaintSize);

        progerssPaint = new Paint();
        progerssPaint.setAntiAlias(true);
        progerssPaint.setStyle(Style.FILL);
        progerssPaint.setColor(Color.WHITE);
        progerssPaint.setTextSize(progerssPaintSize);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Style.FILL);
        pointPaint.setColor(Color.WHITE);

        matrix = new Matrix();
    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel. For example, 1.5dp at density
     * 2.75 gives 4.125 + 0.5, truncated to 4.
     */
    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        if (fring == null) {
            // Created once and reused, since diameter is fixed after init. The band's oval is two
            // stroke widths taller than it is wide, and its center sits two stroke widths below
            // diameter/2.
            fring = new RectF(sWidthringPaint + pointShadowLayer + sWidthprogerssPaint, sWidthringPaint + pointShadowLayer + sWidthprogerssPaint * 2, diameter - sWidthringPaint - pointShadowLayer - sWidthprogerssPaint, diameter - sWidthringPaint - pointShadowLayer + sWidthprogerssPaint * 2);
        }
        if (fprogerss == null) {
            fprogerss = new RectF(sWidthprogerssPaint * 2, sWidthprogerssPaint * 2, diameter - sWidthprogerssPaint * 2, diameter - sWidthprogerssPaint * 2);
        }
        if (fprogerssPath == null) {
            // The text path is a circle inset by one stroke. addOval in CW direction starts at the
            // 3 o'clock point, so a distance along the path maps to an angle as in the label code
            // below.
            fprogerssPath = new RectF(sWidthprogerssPaint, sWidthprogerssPaint, diameter - sWidthprogerssPaint, diameter - sWidthprogerssPaint);
        }
        if (path == null) {
            path = new Path();
            path.addOval(fprogerssPath, Path.Direction.CW);
        }

        canvas.drawArc(fring, startAngle, sweepAngle, false, ringPaint);//画圆环
        canvas.drawArc(fprogerss, startAngle, sweepAngle, false, ringProgerssPaint);//画圆环

        //画刻度
        float angle_current = sweepAngle / 20;//总共20个刻度
        // Ticks are 80/20 = 4 degrees apart. Each is a 3-degree white arc, 2dp thick, drawn along
        // the middle of the track, leaving 1 degree of grey between ticks.
        for (int i = 0; i < 20; i++) {
            float angle = startAngle + angle_current * i;
            canvas.drawArc(fprogerss, angle, 3, false, scalePaint);
        }

        //画标注
        int lenght = valueList.size();
        // Labels are spaced evenly: five values are 80/4 = 20 degrees apart.
        float angle_current_value = sweepAngle / (lenght - 1);//总共多少个刻度
        for (int i = 0; i < lenght; i++) {
            float angle = startAngle + angle_current_value * i;
            String value = format.format(valueList.get(i));//数据格式化
            float left_value = getFontlength(textPaint, value) / 2;

            // The first label is moved forward by one stroke width. The last is pulled back by its
            // full width plus a stroke width and the text size, so both end labels stay inside the
            // arc. Labels in between are centered on their angle.
            if (i == 0) {
                left_value = 0 - sWidthprogerssPaint;
            } else if (i == lenght - 1) {
                left_value = getFontlength(textPaint, value) + sWidthprogerssPaint + textPaintSize;
            }

            // Turns the angle into a distance along the circle: for -130, (−130+360)%360 = 230, so
            // the label starts 230/360 of the circumference from 3 o'clock, minus the offset
            // chosen above.
            canvas.drawTextOnPath(value, path, (float) (Math.PI * fprogerssPath.width() * ((angle + 360) % 360) / 360) - left_value, getFontHeight(textPaint) / 2, textPaint);
            // Each name is centered halfway to the next label. Only as many names are drawn as
            // valueNameList holds.
            if (i <= valueNameList.size() - 1) {
                value = valueNameList.get(i);//文本描述
                canvas.drawTextOnPath(value, path, (float) (Math.PI * fprogerssPath.width() * ((angle + angle_current_value / 2 + 360) % 360) / 360) - getFontlength(textPaint, value) / 2, getFontHeight(textPaint) / 2, textPaint);
            }
        }


        if (!isPointer) {
            //画当前值环位置
            canvas.drawArc(fprogerss, startAngle, pointAngle_show - startAngle, false, ringProgerssPaintCurrent);//画圆环

            //画当前值数字
            String value = mShowValue;
            // The baseline is at the vertical center, so the digits sit above the middle of the
            // gauge.
            canvas.drawText(value, diameter / 2 - getFontlength(progerssPaint, value) / 2, diameter / 2, progerssPaint);

            //画指针 头像位置
            Bitmap bitmap;
            // Rounding to the nearest degree lets the finished animation, which lands at a sweep
            // of exactly 80 degrees, select the success image. This happens when mValue equals the
            // last valueList entry or after setSuccessBitapm.
            if (Math.round(Math.abs(startAngle - pointAngle_show)) == sweepAngle) {
                bitmap = successBitap;
            } else {
                bitmap = nobitmap;
            }
            // The avatar is placed on a radius of half the band's width around (diameter/2,
            // diameter/2), at the avatar's own angle, not at the progress angle.
            oldx = (float) (diameter / 2 + fring.width() / 2 * Math.cos(persion_pointAngle_show * Math.PI / 180));
            oldy = (float) (diameter / 2 + fring.width() / 2 * Math.sin(persion_pointAngle_show * Math.PI / 180));


            //头像位置
            //指针位置
            canvas.save();
            // x is moved by half the bitmap width times cos of the pointer angle. y is raised by
            // the bitmap height, lowered by two strokes, and moved by a stroke times sin of the
            // angle. The rotation is 30·cos of the angle around (w/2, w/2). At -90 degrees cos is
            // 0, so the bitmap is upright; at -130 degrees the tilt is about -19 degrees.
            float x = (float) (oldx - bitmap.getWidth() / 2 + bitmap.getWidth() / 2 * Math.cos(pointAngle_show * Math.PI / 180));
            int y = (int) oldy - bitmap.getHeight();
            canvas.translate(x, (float) (y + sWidthprogerssPaint + sWidthprogerssPaint) + (float) (sWidthprogerssPaint * Math.sin(pointAngle_show * Math.PI / 180)));
            matrix.setRotate((float) (30 * Math.cos(pointAngle_show * Math.PI / 180)), bitmap.getWidth() / 2, bitmap.getWidth() / 2);
            canvas.drawBitmap(bitmap, matrix, pointPaint);
            canvas.restore();
            progerssPaint.setTextSize(progerssPaintSize);//还原进度字体
        }
        canvas.restore();
    }

    // matrix 对象用于旋转
    Matrix matrix;
    float sw;
    float oldx;
    float oldy;

    /**
     * When true, onDraw shows only the track, ticks and labels. setPointer does not invalidate, so
     * the change appears on the next draw.
     */
    boolean isPointer = false;

    public void setPointer(boolean isOld) {
        this.isPointer = isOld;
    }

    private class RingViewAnim extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            if (valueList.size() > 0) {
                // interpolatedTime runs from 0 to 1. With valueList [0, 100] and mValue 50: at 1
                // the pointer is at -130 + 0.8*50 = -90 and the avatar at -125 + 0.65*50 = -92.5.
                // At 0.5 the pointer is at -110.
                pointAngle_show = startAngle + (sweepAngle * interpolatedTime) / (valueList.get(valueList.size() - 1) - valueList.get(0)) * (mValue - valueList.get(0));
                persion_pointAngle_show = pstartAngle + (psweepAngle * interpolatedTime) / (valueList.get(valueList.size() - 1) - valueList.get(0)) * (mValue - valueList.get(0));
                // The cast truncates toward zero. With the example above, the text reads "25"
                // halfway through and "50" at the end.
                mShowValue = "" + (int) (valueList.get(0) + (mValue - valueList.get(0)) * interpolatedTime);
                invalidate();

                if (mOnProgerssChange != null) {
                    // The listener gets the animation fraction from 0 to 1, not the value or the
                    // angle.
                    mOnProgerssChange.OnProgerssChange(interpolatedTime);
                }
            }
        }
    }

    /**
     * Duration is in milliseconds. Any running animation is cleared before this one restarts from
     * the beginning. A value outside the valueList range carries the angles past the ends of the
     * arc.
     */
    public void setValue(float value, OnProgerssChange mOnProgerssChange, int duration) {
        matrix.reset();
        this.animDuration = duration;
        this.mValue = value;
        this.mOnProgerssChange = mOnProgerssChange;
        if (mRingViewAnim != null) {
            this.clearAnimation();
        }
        mRingViewAnim.setDuration(animDuration);
        startAnimation(mRingViewAnim);
    }

    /**
     * The entries are copied into this view's own list, so later changes to the caller's list have
     * no effect. No redraw is requested; new labels appear on the next draw.
     */
    public void setValueList(List<Float> valueList) {
        this.valueList.clear();
        this.valueList.addAll(valueList);
    }

    public void setValueNameList(List<String> valueList) {
        this.valueNameList.clear();
        this.valueNameList.addAll(valueList);
    }

    //场景图直径
    public float getDiameter() {
        return diameter;
    }


    // 获取文本的高度
    public float getFontHeight(Paint paint) {
        FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    // 获取文本长度
    public float getFontlength(Paint paint, String text) {
        return paint.measureText(text);
    }


    /**
     * False does nothing. True jumps both angles to the end of the arc and replaces nobitmap with
     * the success image for the rest of this view's life. The shown number is left as it is.
     */
    public void setSuccessBitapm(boolean isMaxScore) {
        if (isMaxScore) {
            pointAngle_show = startAngle + sweepAngle;
            persion_pointAngle_show = pstartAngle + psweepAngle;
            nobitmap = successBitap;
            invalidate();
        }
    }
}

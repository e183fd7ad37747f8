package com.teltator.photoselector.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.teltator.photoselector.R;
import com.teltator.photoselector.effect.EffectController;

/**
 * A view that displays an image rotated around its center, scaled to fit
 * when turned sideways.<br>
 * You can use some xml attributes: <br>
 * {@link R.styleable#StyleImageView_style} <br>
 * {@link R.styleable#StyleImageView_brightness}<br>
 * {@link R.styleable#StyleImageView_contrast}<br>
 * {@link R.styleable#StyleImageView_saturation}<br>
 * {@link R.styleable#StyleImageView_enable_animation}<br>
 * {@link R.styleable#StyleImageView_animation_duration}<br>
 */
public class RotateImageView extends ImageView {

    private EffectController effect; // Not null
    // Width and height of the image set (sourceBitmap). 0 if image isn't set
    private int bitmapWidth, bitmapHeight;
    private boolean scaleToFit;
    private int currentAngle = 0; // You need the angle to be between 0 - 360

    public RotateImageView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        createEffect();
        readAttributes(attrs, defaultStyle);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createEffect();
        readAttributes(attrs, 0);
    }

    public RotateImageView(Context context) {
        super(context);
        createEffect();
    }

    private void readAttributes(AttributeSet attrs, int defaultStyle) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.StyleImageView,
                defaultStyle, 0);

        // Style
        effect.setMode(a.getInt(R.styleable.StyleImageView_style, -1));
        // Brightness
        effect.setBrightness(a.getInt(R.styleable.StyleImageView_brightness, 0));
        // Contrast
        effect.setContrast(a.getFloat(R.styleable.StyleImageView_contrast, 1.0F));
        // Saturation
        float saturation = a.getFloat(R.styleable.StyleImageView_saturation, 1.0F);
        // Saturation is only valid in mode 0. An unset mode (-1) is switched to 0, and any other
        // mode from xml throws. A saturation of exactly 1.0 counts as unset.
        if (effect.getMode() != 0 && saturation != 1.0F) {
            if (effect.getMode() != -1) {
                throw new IllegalStateException("Mode must be SATURATION" + " when saturation is set in xml");
            }
            effect.setMode(0);
            effect.setSaturation(saturation);
        } else if (saturation != 1.0F) {
            effect.setSaturation(saturation);
        }

        // Animation
        boolean animate = a.getBoolean(R.styleable.StyleImageView_enable_animation, false);
        long duration = a.getInt(R.styleable.StyleImageView_animation_duration, 0);
        // A duration is only accepted together with enable_animation; with animation on, a
        // duration of 0 is passed as is.
        if (!animate && duration != 0)
            throw new IllegalStateException("Animate can't be false " + "when animation_duration is set");
        if (animate) effect.setAnimationDuration(duration);

        a.recycle();
        // Runs after recycle, since the attribute values have already been handed to the
        // controller.
        applyEffects();
    }

    public void applyEffects() {
        effect.apply();
    }

    /**
     * @see EffectController#getAnimationDuration()
     */
    public long getAnimationDuration() {
        return effect.getAnimationDuration();
    }

    /**
     * @see EffectController#getAnimationListener()
     */
    public EffectController.AnimationListener getAnimationListener() {
        return effect.getAnimationListener();
    }

    /**
     * @see EffectController#getBitmap()
     */
    public Bitmap getBitmap() {
        return effect.getBitmap();
    }

    /**
     * The height and width of the image you set, NOT the effected bitmap. Will
     * be 0 if image isn't set
     * 
     * @return Integer array: [0] is width, [1] is height
     */
    public int[] getBitmapWH() {
        int wh[] = {bitmapWidth, bitmapHeight};
        return wh;
    }

    /**
     * @see EffectController#getBrightness()
     */
    public int getBrightness() {
        return effect.getBrightness();
    }

    /**
     * @see EffectController#getContrast()
     */
    public float getContrast() {
        return effect.getContrast();
    }

    /**
     * @see EffectController#getMode()
     */
    public int getMode() {
        return effect.getMode();
    }

    /**
     * @see EffectController#getSaturation()
     */
    public float getSaturation() {
        return effect.getSaturation();
    }

    // angle from 0 to 359
    // currentAngle is the current angle
    // targetAngle is the angle we are rotating to
    // when clockwise is true, the angle increases from startAngle
    // to targetAngle
    private int startAngle = 0;// targetAngle已经开始加载时的角度
    private int targetAngle = 0;// 目标角度
    private boolean clockwise = false;
    private long animationStart = 0;//动画开始时间
    private long animationEnd = 0;//动画结束时间

    // Scale that makes the image fit the view after a 90 or 270 degree turn
    private float getScale() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (bitmapWidth == viewWidth) { // 瘦高
            if (bitmapHeight * 1.0f * viewHeight / bitmapWidth >= viewWidth) return viewWidth * 1.0f / bitmapHeight;
            else return viewHeight * 1.0f / bitmapWidth;
        } else if (bitmapHeight == viewHeight) {// 矮胖
            if (bitmapWidth * 1.0f * viewWidth / bitmapHeight >= viewHeight) return viewHeight * 1.0f / bitmapWidth;
            else return viewWidth * 1.0f / bitmapHeight;
        } else return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (null == drawable) return;
        Rect bounds = drawable.getBounds();
        int w = bounds.right - bounds.left;
        int h = bounds.bottom - bounds.top;
        if (w == 0 || h == 0) return; // nothing to draw

        // 先处理动画, 确定角度
        if (currentAngle != targetAngle) {
            long time = AnimationUtils.currentAnimationTimeMillis();
            int timeDiff = (int) (time - animationStart);
            // Redraws each frame until animationEnd. A non-animated rotation has animationEnd 0,
            // so it snaps to the target on the first draw.
            if (time < animationEnd) {

                // 角度增量
                if (!clockwise) timeDiff = -timeDiff;
                // Turns at 360 degrees per second: 250 ms elapsed gives 90 degrees from
                // startAngle.
                int angle = startAngle + timeDiff * 360 / 1000;
                // Java % keeps the sign, so a negative angle is shifted up: -30 becomes 330.
                currentAngle = angle >= 0 ? angle % 360 : angle % 360 + 360;
                invalidate();
            } else currentAngle = targetAngle;
        }

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        int width = getWidth() - left - right;
        int height = getHeight() - top - bottom;
        int saveCount = canvas.save();
        // Centres the drawable's bounds in the view size less padding; rotation and scale then
        // pivot on the drawable's centre.
        canvas.translate((width - w) * 1.0f / 2, (height - h) * 1.0f / 2);
        canvas.rotate(currentAngle, w / 2, h / 2);// 旋转角度
        if (scaleToFit) {// 自适应
            float scale = getScale();
            canvas.scale(scale, scale, w / 2, h / 2);
        }
        drawable.draw(canvas);
        // Undoes the translate, rotate and scale so nothing drawn later inherits them.
        canvas.restoreToCount(saveCount);
    }

    /**
     * Rotates the image
     * 
     * @param targetAngle
     *            The angle that you want the image to rotate to
     * @param animate
     *            If true the rotation will be animated
     */
    public void rotateTo(int targetAngle, boolean animate) {
        // Normalise to 0..359: -90 becomes 270, and 450 becomes 90.
        targetAngle = targetAngle >= 0 ? targetAngle % 360 : targetAngle % 360 + 360;
        // Set before the early return so it holds even when the angle is unchanged; true for
        // 90-179 and 270-359.
        scaleToFit = (targetAngle / 90) % 2 == 1;
        if (targetAngle == this.targetAngle) return;

        this.targetAngle = targetAngle;

        this.startAngle = currentAngle;
        animationStart = AnimationUtils.currentAnimationTimeMillis();

        // Takes the shorter way round, so del ends in -179..180. Going from 350 to 10 gives 20
        // (clockwise), and going from 10 to 350 gives -20.
        int del = this.targetAngle - currentAngle;
        if (del < 0) del += 360; // 000 ~ 359
        if (del > 180) del -= 360; // 180 ~ 359

        clockwise = del >= 0;
        // The duration matches the 360 degrees per second used in onDraw: 90 degrees takes 250 ms.
        if (animate) animationEnd = animationStart + Math.abs(del) * 1000 / 360;
        else animationEnd = 0;
        invalidate();
    }

    /**
     * {@inheritDoc}<br>
     * Also records the size of a non-null bitmap.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A null bitmap leaves the previous size in place.
        if (bm != null) {
            bitmapWidth = bm.getWidth();
            bitmapHeight = bm.getHeight();
        }
    }

    private void createEffect() {
        effect = new EffectController.Builder(this, -1).build();
    }
}

/*
 * Builds a 4 by 5 colour matrix from a style number, saturation, brightness and contrast, and sets
 * it on an ImageView as a colour filter. The Builder fixes the view and starting mode and
 * optionally the fade length and listener. Setters only store values; nothing shows until apply()
 * rebuilds the matrix and either sets it at once or fades to it element by element from the last
 * matrix set. currentMatrix tracks what the view shows, so getBitmap can render the same effect
 * into a new bitmap.
 */
package com.teltator.photoselector.effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Colour effects on an ImageView, as a colour filter: a style (mode), brightness, contrast and, in mode 0,
 * saturation. Mode -1 is the image as it is; 0 saturation; 1 grey, 2 negative, 3 inverted channels, 4 old
 * photo, 5 black and white, 6 bright, 7 pinhole (dark and hard), 8 warm film, 9 dye print. apply() sets the
 * filter, fading from the previous one over the animation duration when that is above 0.
 */
public class EffectController {

    /**
     * Called when a fade started by apply begins and ends, including a fade cut short by a later
     * apply.
     */
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    /**
     * The matrices of modes 2 to 9, in order, each as its four rows of five values.
     */
    private static final float[][] STYLE_MATRICES = {
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}, // 2 negative
            {0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}, // 3 inverted channels
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0}, // 4 old photo
            {0.85f, 0.85f, 0.85f, 0, -128, 0.85f, 0.85f, 0.85f, 0, -128, 0.85f, 0.85f, 0.85f, 0, -128, 0, 0, 0, 1, 0}, // 5 black and white
            {1.2f, 0, 0, 0, 30, 0, 1.2f, 0, 0, 30, 0, 0, 1.2f, 0, 30, 0, 0, 0, 1, 0}, // 6 bright
            {1.4f, 0, 0, 0, -70, 0, 1.4f, 0, 0, -70, 0, 0, 1.4f, 0, -70, 0, 0, 0, 1, 0}, // 7 pinhole
            {1.1f, 0.05f, 0, 0, 10, 0, 1.05f, 0, 0, 5, 0, 0, 0.85f, 0, -5, 0, 0, 0, 1, 0}, // 8 warm film
            {1, 0.2f, 0, 0, 0, 0, 0.9f, 0.2f, 0, 0, 0.2f, 0, 1, 0, 0, 0, 0, 0, 1, 0} // 9 dye print
    };

    private final ImageView imageView;
    private int mode;
    /**
     * Added to each channel after the style, in the 0 to 255 units of a colour matrix offset; 0
     * adds nothing.
     */
    private int brightness;
    /**
     * Multiplier for each channel about the midpoint 128; 1 changes nothing.
     */
    private float contrast = 1f;
    /**
     * Read only in mode 0.
     */
    private float saturation = 1f;
    /**
     * 0 or less makes apply set the filter without a fade.
     */
    private long animationDuration;
    private AnimationListener animationListener;
    /**
     * Starts as identity, so the first fade begins from the unfiltered image.
     */
    private ColorMatrix currentMatrix = new ColorMatrix();
    /**
     * The running fade, if any; apply cancels it before starting another.
     */
    private ValueAnimator animator;

    private EffectController(ImageView imageView, int mode) {
        this.imageView = imageView;
        this.mode = mode;
    }

    /**
     * Sets fields on one controller and hands out that same instance from build, so two build
     * calls return one object.
     */
    public static class Builder {

        private final EffectController controller;

        public Builder(ImageView imageView, int mode) {
            controller = new EffectController(imageView, mode);
        }

        public Builder setDuration(long duration) {
            controller.animationDuration = duration;
            return this;
        }

        public Builder setAnimationListener(AnimationListener listener) {
            controller.animationListener = listener;
            return this;
        }

        public EffectController build() {
            return controller;
        }
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The style is the mode.
     */
    public void setStyle(int style) {
        setMode(style);
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public AnimationListener getAnimationListener() {
        return animationListener;
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /**
     * The matrix of the style, brightness and contrast set now.
     */
    public ColorMatrix buildMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        // Modes outside 0 to 9, including -1, keep the identity matrix, so only brightness and
        // contrast apply.
        switch (mode) {
            case 0:
                matrix.setSaturation(saturation);
                break;
            case 1:
                matrix.setSaturation(0f);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // set() copies the values
                matrix.set(STYLE_MATRICES[mode - 2]);
                break;
            default:
                break;
        }
        if (contrast != 1f || brightness != 0) {
            // Example: contrast 1.5 and brightness 10 give offset 128 × -0.5 + 10 = -54, so a
            // channel of 200 becomes 300 - 54 = 246.
            float offset = 128 * (1 - contrast) + brightness;
            ColorMatrix adjust = new ColorMatrix(new float[]{
                    contrast, 0, 0, 0, offset,
                    0, contrast, 0, 0, offset,
                    0, 0, contrast, 0, offset,
                    0, 0, 0, 1, 0});
            // postConcat applies the adjustment after the style, so it acts on the styled colours.
            matrix.postConcat(adjust);
        }
        return matrix;
    }

    public void apply() {
        final ColorMatrix target = buildMatrix();
        // Cancelling first stops an older fade from writing frames over the new filter.
        if (animator != null) {
            animator.cancel();
        }
        if (animationDuration <= 0) {
            setMatrix(target);
            return;
        }
        // If a fade was cancelled, currentMatrix holds its last frame, so the new fade continues
        // from what is on screen.
        final float[] from = currentMatrix.getArray().clone();
        final float[] to = target.getArray();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each of the 20 elements moves linearly; at fraction 0.25 an element going from 1
                // to 0 is 0.75.
                float fraction = (Float) animation.getAnimatedValue();
                float[] values = new float[20];
                for (int i = 0; i < 20; i++) {
                    values[i] = from[i] + (to[i] - from[i]) * fraction;
                }
                setMatrix(new ColorMatrix(values));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animationListener != null) {
                    animationListener.onAnimationStart();
                }
            }

            // cancel() calls onAnimationCancel and then onAnimationEnd; this flag stops a replaced
            // fade from jumping to its own target at that end.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    // Ends on the exact target matrix rather than the last interpolated frame.
                    setMatrix(target);
                }
                if (animationListener != null) {
                    animationListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    /**
     * Every filter change goes through here, keeping currentMatrix equal to what the view shows.
     */
    private void setMatrix(ColorMatrix matrix) {
        currentMatrix = matrix;
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * The image with the effect drawn in, or null without an image.
     */
    public Bitmap getBitmap() {
        // Only a BitmapDrawable can be read back; any other drawable gives null.
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        // Draws the source through the current filter into a new ARGB_8888 bitmap of the same
        // size, leaving the source as it is; during a fade this uses the in-between matrix.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(currentMatrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}

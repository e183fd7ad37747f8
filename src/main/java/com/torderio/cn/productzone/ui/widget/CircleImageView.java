/*
 * An image view that draws everything itself without calling the base drawing: onDraw turns the
 * drawable into a bitmap, takes the circle from the padded size, scales and centres the bitmap
 * through a shader matrix so it covers the circle, fills the circle, then strokes the ring on top.
 * The setters only store a value and call invalidate, so changes appear on the next draw.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Shows its image cropped to the largest centred circle, with an optional ring around it
 * (setBorderWidth in px, setBorderColor).
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw; setScale resets it each time before the translation is added.
     */
    private final Matrix shaderMatrix = new Matrix();
    private int borderColor = Color.WHITE;
    /**
     * Ring width in pixels; 0, the default, draws no ring.
     */
    private int borderWidth;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap(getDrawable());
        // The centre is the middle of the whole view and padding only shrinks the radius; e.g. a
        // 100 x 80 view with 10 px padding on every side gets radius min(80, 60) / 2 = 30.
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Nothing is drawn when padding leaves no room.
        if (radius <= 0) {
            return;
        }
        if (bitmap != null) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Centre-crop the bitmap onto the circle's square.
            float size = radius * 2;
            // Taking the larger ratio makes the bitmap cover the square; e.g. a 200 x 100 bitmap
            // on a 60 px square gets scale max(0.3, 0.6) = 0.6, so 120 x 60, shifted so its middle
            // sits on the centre and the sides are cut off.
            float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
            // The image circle shrinks by the full border width, while the ring below, a stroke
            // centred on radius - borderWidth / 2, spans from radius - borderWidth to radius, so
            // ring and image just meet.
            canvas.drawCircle(cx, cy, radius - borderWidth, bitmapPaint);
        }
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }

    /**
     * Returns the drawable's own bitmap when it has one, otherwise renders it into a new ARGB
     * bitmap of its intrinsic size; null when there is no drawable or it has no intrinsic size.
     */
    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A ColorDrawable reports no intrinsic size, so a 2 x 2 bitmap holds its flat colour and
        // the shader's clamp spreads it over the circle.
        int width = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
        int height = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}

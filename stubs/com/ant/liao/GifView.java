// Stand-in for GifView (com.ant.liao): shows a GIF from a resource or a stream, animated with
// android.graphics.Movie where the platform can decode it, else its first frame; setShowDimension sets the
// drawn size and showCover stops on the first frame.
package com.ant.liao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifView extends View {

    private Movie movie;
    private Bitmap cover;
    private int showWidth = -1;
    private int showHeight = -1;
    private boolean showCover;
    private long startTime;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGifImage(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            setGifImage(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void setGifImage(InputStream is) {
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = is.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            return;
        }
        cover = BitmapFactory.decodeByteArray(data, 0, data.length);
        try {
            movie = Movie.decodeByteArray(data, 0, data.length);
        } catch (Throwable e) {
            movie = null;
        }
        showCover = false;
        startTime = 0;
        requestLayout();
        invalidate();
    }

    public void setShowDimension(int width, int height) {
        if (width > 0 && height > 0) {
            showWidth = width;
            showHeight = height;
            requestLayout();
            invalidate();
        }
    }

    public void showCover() {
        showCover = true;
        invalidate();
    }

    private int contentWidth() {
        if (showWidth > 0) {
            return showWidth;
        }
        return movie != null ? movie.width() : (cover != null ? cover.getWidth() : 0);
    }

    private int contentHeight() {
        if (showHeight > 0) {
            return showHeight;
        }
        return movie != null ? movie.height() : (cover != null ? cover.getHeight() : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(contentWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie != null && !showCover && movie.width() > 0 && movie.height() > 0) {
            long now = SystemClock.uptimeMillis();
            if (startTime == 0) {
                startTime = now;
            }
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            movie.setTime((int) ((now - startTime) % duration));
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            canvas.scale(contentWidth() / (float) movie.width(), contentHeight() / (float) movie.height());
            movie.draw(canvas, 0, 0);
            canvas.restore();
            postInvalidateDelayed(40);
        } else if (cover != null) {
            Rect dst = new Rect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + contentWidth(),
                    getPaddingTop() + contentHeight());
            canvas.drawBitmap(cover, null, dst, null);
        }
    }
}

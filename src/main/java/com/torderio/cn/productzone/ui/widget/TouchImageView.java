/*
 * Keeps the picture's placement as two matrices: baseMatrix fits the whole drawable into the view,
 * and zoomMatrix holds the user's scale and drag on top of it. Touch events feed a pinch detector
 * and a tap and drag detector; both end in zoomBy or a translation followed by applyMatrix, which
 * combines the matrices, pushes the picture back against the view edges and sets the result as the
 * image matrix. A new drawable, a new view size or setZoom rebuilds the fit and restarts from the
 * opening zoom.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image view for browsing a picture: the picture is fitted to the view, can be zoomed with two
 * fingers or a double tap (up to setMaxZoom, relative to the fitted size) and dragged while
 * zoomed. setZoom sets the zoom it opens with. A single tap is a click.
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float maxZoom = 3f;
    /**
     * Current scale relative to the fitted size, kept between 1 and maxZoom by zoomBy.
     */
    private float zoom = 1f;
    private float initialZoom = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes the view draw with the matrix set in applyMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A zoomed picture returns to the fit; a fitted one goes to 2x, or to maxZoom if
                // that is smaller, about the tapped point.
                float target = zoom > 1f ? 1f : Math.min(2f, maxZoom);
                zoomBy(target / zoom, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoom > 1f) {
                    // The translation goes into zoomMatrix, and applyMatrix then stops the drag at
                    // the picture's edges.
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setZoom(float zoom) {
        this.initialZoom = zoom;
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed, the picture keeps the drag instead of the pager around it.
            getParent().requestDisallowInterceptTouchEvent(zoom > 1f || event.getPointerCount() > 1);
        }
        // Consuming every event keeps the whole gesture stream flowing to both detectors.
        return true;
    }

    private void resetMatrix() {
        Drawable drawable = getDrawable();
        // Before the first layout the size is 0, so this returns and onSizeChanged repeats the
        // work once the view is sized.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoomMatrix.reset();
        zoom = 1f;
        if (initialZoom != 1f) {
            // Scaling about the top middle keeps the picture's top at or below the view's top, so
            // applyMatrix aligns a picture taller than the view with its top edge.
            zoomBy(initialZoom, getWidth() / 2f, 0);
        } else {
            applyMatrix();
        }
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The result is clamped and only the factor that reaches it is applied; e.g. zoom 2,
        // maxZoom 3 and factor 2 give target 3 and a scale of 1.5.
        float target = Math.max(1f, Math.min(maxZoom, zoom * factor));
        float applied = target / zoom;
        zoom = target;
        zoomMatrix.postScale(applied, applied, focusX, focusY);
        applyMatrix();
    }

    /** Applies the zoom and keeps the picture from leaving gaps at the edges it covers. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // A side no larger than the view is centred; a larger one moves only when it would leave a
        // gap, e.g. view width 1000 and a 1200 wide picture at left 50 give dx -50.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        // The correction is stored in zoomMatrix too, so the next drag or zoom starts from the
        // corrected spot.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }
}

/*
 * Displays a large image at the view's width by decoding only the visible band from a
 * BitmapRegionDecoder that setImage obtains. onMeasure derives the height from the aspect ratio
 * unless the height is fixed, and a vertical drag moves scrollOffset within the scaled content
 * height. onDraw maps the visible band back to image rows and decodes those rows at a power-of-two
 * sample size. It keeps that bitmap until the band changes, and recycle frees the bitmap and
 * decoder on a new image and on detach.
 */
package com.torderio.cn.productzone.ui.widget.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.largeimage.factory.FileBitmapDecoderFactory;

import java.io.IOException;

/**
 * Shows an image too large to decode whole (e.g. a long picture) at the view's width. Only the
 * part in view is decoded, at the sample size its scale allows. Without a fixed height the view
 * is as tall as the scaled image; with one, the image scrolls vertically inside it.
 */
public class LargeImageView extends View {

    private BitmapRegionDecoder decoder;
    private int imageWidth;
    private int imageHeight;
    /**
     * Scaled pixels from the top of the image to the top of the view, kept between 0 and content
     * height minus view height.
     */
    private int scrollOffset;
    private Bitmap regionBitmap;
    private final Rect regionRect = new Rect();
    private final Rect drawRect = new Rect();
    /**
     * Band of image rows that regionBitmap holds; recycle empties it so the next draw decodes
     * again.
     */
    private final Rect lastRegion = new Rect();
    private final GestureDetector gestureDetector;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onDown returns true so the detector keeps receiving the rest of the gesture and can
        // report scrolls and taps.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so dragging the finger up
                // increases the offset and shows lower parts of the image.
                scrollImageBy((int) distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /**
     * The old bitmap and decoder are freed first; on IOException the view draws nothing and
     * measures to the size its spec gives.
     */
    public void setImage(FileBitmapDecoderFactory factory) {
        recycle();
        try {
            decoder = factory.made();
            imageWidth = decoder.getWidth();
            imageHeight = decoder.getHeight();
        } catch (IOException e) {
            e.printStackTrace();
            decoder = null;
            imageWidth = 0;
            imageHeight = 0;
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    private float getScale() {
        // For example, a 1080 px view and a 2160 px image give 0.5; with no image the scale is 1.
        return imageWidth > 0 ? (float) getWidth() / imageWidth : 1f;
    }

    private int getContentHeight() {
        return (int) (imageHeight * getScale());
    }

    private void scrollImageBy(int dy) {
        // For example, content 5000 and view 1920 allow offsets 0..3080; when the content is
        // shorter than the view, the offset stays at 0. The parent is told not to intercept only
        // while the offset moves, so at either end it can take the drag.
        int max = Math.max(0, getContentHeight() - getHeight());
        int next = Math.max(0, Math.min(max, scrollOffset + dy));
        if (next != scrollOffset) {
            scrollOffset = next;
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        // With a fixed height or no image, the spec size is used; otherwise the height follows the
        // aspect ratio, computed in long so the product cannot overflow. For example, a 2160x30000
        // image at width 1080 gives 15000, then capped under AT_MOST.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || imageWidth == 0) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = (int) ((long) imageHeight * width / imageWidth);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (decoder == null || getWidth() == 0) {
            return;
        }
        float scale = getScale();
        Rect clip = canvas.getClipBounds();
        // Visible clip rows in view coordinates plus the offset give content coordinates, for
        // example clip 0..1920 with offset 1000 gives 1000..2920.
        int top = Math.max(0, clip.top) + scrollOffset;
        int bottom = Math.min(getHeight(), clip.bottom) + scrollOffset;
        // Dividing by the scale gives image rows (at 0.5, 1000..2920 becomes 2000..5840); top is
        // floored and bottom is ceiled so partly visible rows are included, and bottom is capped
        // at imageHeight.
        regionRect.set(0, (int) (top / scale), imageWidth, Math.min(imageHeight, (int) Math.ceil(bottom / scale)));
        if (regionRect.height() <= 0) {
            return;
        }
        if (regionBitmap == null || !regionRect.equals(lastRegion)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            // Picks the largest power of two that still leaves the decoded width at least the view
            // width: for a 4320 px image and a 1080 px view, 2 and 4 pass (1080 >= 1080), 8 fails,
            // so 4.
            while (imageWidth / (sampleSize * 2) >= getWidth()) {
                sampleSize *= 2;
            }
            options.inSampleSize = sampleSize;
            if (regionBitmap != null) {
                regionBitmap.recycle();
            }
            regionBitmap = decoder.decodeRegion(regionRect, options);
            lastRegion.set(regionRect);
        }
        // decodeRegion can return null, in which case nothing is drawn.
        if (regionBitmap != null) {
            // The band is stretched into view coordinates by removing the offset again, so the
            // bitmap fills exactly the visible clip rows.
            drawRect.set(0, top - scrollOffset, getWidth(), bottom - scrollOffset);
            canvas.drawBitmap(regionBitmap, null, drawRect, null);
        }
    }

    private void recycle() {
        if (regionBitmap != null) {
            regionBitmap.recycle();
            regionBitmap = null;
        }
        lastRegion.setEmpty();
        if (decoder != null) {
            decoder.recycle();
            decoder = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach the decoder is null, so onDraw draws nothing until setImage is called
        // again.
        recycle();
    }
}

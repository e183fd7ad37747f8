/*
 * Shows a bitmap fitted and centred in an ImageView, with a CropOverlay view stacked on top. Both
 * children fill the frame and share the enclosing view's imageRect and cropRect, which are kept in
 * this frame's coordinates. updateImageRect maps the bitmap bounds through the ImageView's matrix
 * to find where the image lies on screen. reset puts cropRect on that area, touches on the overlay
 * then move or resize it within imageRect, and getCroppedImage scales cropRect back into bitmap
 * pixels.
 */
package com.teltator.photoselector.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An image with a crop rectangle over it. The rectangle starts on the whole image; its corners (drawn with the
 * corner bitmap) and edges are dragged to resize it and its inside to move it, always within the image.
 * getCroppedImage returns the part of the bitmap under the rectangle.
 */
public class CropImageView extends FrameLayout {

    /** guidelines: 0 never, 1 while touched, 2 always */
    private int guidelines = 1;
    /**
     * When true, reset makes cropRect a centred square and dragging keeps it square; changing it
     * leaves the current rectangle as it is until the next reset or drag.
     */
    private boolean fixedAspectRatio;
    private Bitmap bitmap;
    private Bitmap cornerBitmap;
    private final ImageView imageView;
    private final CropOverlay overlay;
    /**
     * Where the bitmap is drawn, in this frame's coordinates; updateImageRect recomputes it on
     * reset, on each touch-down and in getCroppedImage, and leaves it empty while there is no
     * bitmap.
     */
    private final RectF imageRect = new RectF();
    /**
     * The crop area in the same coordinates as imageRect; written by reset and by the overlay's
     * drags, read by onDraw and getCroppedImage.
     */
    private final RectF cropRect = new RectF();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // FIT_CENTER scales the whole bitmap into the view keeping its proportions, which is the
        // mapping updateImageRect builds itself when the image matrix is still identity.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the ImageView, so it is drawn above it and gets touches first.
        overlay = new CropOverlay(context);
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // reset needs the ImageView's size and image matrix, which may not be set yet when the
        // bitmap arrives, so it runs later from the message queue instead of at once.
        post(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        });
    }

    public void setCropOverlayCornerBitmap(Bitmap cornerBitmap) {
        this.cornerBitmap = cornerBitmap;
        // Only the overlay draws the corners, so only it needs redrawing.
        overlay.invalidate();
    }

    public void setGuidelines(int guidelines) {
        this.guidelines = guidelines;
        overlay.invalidate();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    /**
     * Puts the crop rectangle back on the whole image.
     */
    public void reset() {
        // Example for the square case: an image shown at 300 by 200 gives size 200, so the square
        // runs from 50 to 250 across and keeps the full height.
        updateImageRect();
        cropRect.set(imageRect);
        if (fixedAspectRatio) {
            float size = Math.min(cropRect.width(), cropRect.height());
            cropRect.set(cropRect.centerX() - size / 2, cropRect.centerY() - size / 2,
                    cropRect.centerX() + size / 2, cropRect.centerY() + size / 2);
        }
        overlay.invalidate();
    }

    /**
     * Maps the bitmap's bounds (0, 0, width, height) through the ImageView's image matrix, then
     * shifts them by the ImageView's position, giving the drawn image's rectangle.
     */
    private void updateImageRect() {
        imageRect.setEmpty();
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix(imageView.getImageMatrix());
        // An identity matrix is taken to mean the fit has not been computed yet; if the view has a
        // width, the centred fit is built by hand. Example: a 1000 by 500 bitmap in a 400 by 400
        // view scales by 0.4 to 400 by 200, from top 100 to 300.
        if (matrix.isIdentity() && imageView.getWidth() > 0) {
            matrix.setRectToRect(rect, new RectF(0, 0, imageView.getWidth(), imageView.getHeight()),
                    Matrix.ScaleToFit.CENTER);
        }
        matrix.mapRect(rect);
        // The image matrix works in the ImageView's own coordinates; the offset moves the result
        // into the frame, whose coordinates the overlay shares because it fills the same frame.
        rect.offset(imageView.getLeft(), imageView.getTop());
        imageRect.set(rect);
    }

    /**
     * Returns null without a bitmap and the whole bitmap when either rectangle is empty; otherwise
     * converts cropRect to bitmap pixels with one scale factor.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        updateImageRect();
        if (imageRect.isEmpty() || cropRect.isEmpty()) {
            return bitmap;
        }
        // One factor serves both axes because the fit keeps proportions. Example: a bitmap 1000
        // wide drawn 400 wide gives 2.5, so a crop starting 40 right of the image's left edge
        // starts at bitmap x 100.
        float scale = bitmap.getWidth() / imageRect.width();
        // Clamping keeps the origin inside the bitmap and the size between 1 and what is left to
        // the right or below, so createBitmap gets valid bounds even when rounding puts the
        // rectangle past an edge.
        int x = clamp((int) ((cropRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int y = clamp((int) ((cropRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        int w = clamp((int) (cropRect.width() * scale), 1, bitmap.getWidth() - x);
        int h = clamp((int) (cropRect.height() * scale), 1, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Draws the mask, frame, guidelines and corner bitmaps, and edits the enclosing view's
     * cropRect from touches; as an inner class it reads the outer bitmap, imageRect and settings
     * directly.
     */
    private class CropOverlay extends View {

        private static final int NONE = 0;
        private static final int MOVE = 1;
        private final Paint maskPaint = new Paint();
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float touchRadius;
        private final float minSize;
        /**
         * Each of the four is 1 when the touch-down was within touchRadius of that edge, else 0; a
         * corner sets two of them.
         */
        private int dragLeft;
        private int dragTop;
        private int dragRight;
        private int dragBottom;
        /**
         * NONE, MOVE, or 2 while resizing by the flagged edges.
         */
        private int mode = NONE;
        /**
         * Position of the previous event; each move applies only the change since then.
         */
        private float lastX;
        private float lastY;

        CropOverlay(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            maskPaint.setColor(0x99000000);
            linePaint.setColor(Color.WHITE);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(density);
            // Both sizes are given in dp and scaled by density; at density 2 they are 48 and 80
            // pixels.
            touchRadius = 24 * density;
            minSize = 40 * density;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Nothing is drawn until reset has set a rectangle.
            if (cropRect.isEmpty()) {
                return;
            }
            // The four rectangles darken everything outside the crop: full-width bands above and
            // below it, then the left and right pieces between its top and bottom, so no area is
            // painted twice.
            canvas.drawRect(0, 0, getWidth(), cropRect.top, maskPaint);
            canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), maskPaint);
            canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, maskPaint);
            canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, maskPaint);
            canvas.drawRect(cropRect, linePaint);
            if (guidelines == 2 || (guidelines == 1 && mode != NONE)) {
                float w = cropRect.width() / 3;
                float h = cropRect.height() / 3;
                for (int i = 1; i < 3; i++) {
                    canvas.drawLine(cropRect.left + w * i, cropRect.top, cropRect.left + w * i, cropRect.bottom, linePaint);
                    canvas.drawLine(cropRect.left, cropRect.top + h * i, cropRect.right, cropRect.top + h * i, linePaint);
                }
            }
            if (cornerBitmap != null) {
                // Offsetting by half the bitmap's size centres each corner image on its corner
                // point.
                float cw = cornerBitmap.getWidth() / 2f;
                float ch = cornerBitmap.getHeight() / 2f;
                canvas.drawBitmap(cornerBitmap, cropRect.left - cw, cropRect.top - ch, null);
                canvas.drawBitmap(cornerBitmap, cropRect.right - cw, cropRect.top - ch, null);
                canvas.drawBitmap(cornerBitmap, cropRect.left - cw, cropRect.bottom - ch, null);
                canvas.drawBitmap(cornerBitmap, cropRect.right - cw, cropRect.bottom - ch, null);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Refreshed here so the limits used by the following moves match the current
                    // layout.
                    updateImageRect();
                    // Each edge is tested on one axis only: x against left and right, y against
                    // top and bottom.
                    dragLeft = Math.abs(x - cropRect.left) < touchRadius ? 1 : 0;
                    dragRight = Math.abs(x - cropRect.right) < touchRadius ? 1 : 0;
                    dragTop = Math.abs(y - cropRect.top) < touchRadius ? 1 : 0;
                    dragBottom = Math.abs(y - cropRect.bottom) < touchRadius ? 1 : 0;
                    // Edges take priority over the inside, so a press near an edge but inside the
                    // rectangle resizes rather than moves.
                    if (dragLeft + dragRight + dragTop + dragBottom > 0) {
                        mode = 2;
                    } else if (cropRect.contains(x, y)) {
                        mode = MOVE;
                    } else {
                        mode = NONE;
                        // Returning false on the down event means this view gets no further events
                        // of that gesture.
                        return false;
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // The deltas are taken and lastX and lastY advanced before the mode checks, so
                    // this happens in every mode.
                    float dx = x - lastX;
                    float dy = y - lastY;
                    lastX = x;
                    lastY = y;
                    if (mode == MOVE) {
                        // Clamping the delta between the gaps to the image edges keeps the whole
                        // rectangle inside imageRect. Example: with the crop 10 px left of the
                        // image's right edge, a drag of 25 to the right moves it only 10.
                        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
                        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
                        cropRect.offset(dx, dy);
                    } else if (mode != NONE) {
                        if (fixedAspectRatio) {
                            // same holds when top and left are both grabbed or both not, as at the
                            // top-left and bottom-right corners, where growing along both axes
                            // needs deltas of one sign; otherwise one delta becomes the negation
                            // of the other.
                            boolean same = (dragTop == 1) == (dragLeft == 1);
                            // The larger move drives both axes; on the top-right corner, dx 3 and
                            // dy -8 give dx 8.
                            if (Math.abs(dy) > Math.abs(dx)) {
                                dx = same ? dy : -dy;
                            } else {
                                dy = same ? dx : -dx;
                            }
                            // A plain edge grab also gets the right or bottom edge of the other
                            // axis, so the square can change size along both axes; the flags stay
                            // set until the next touch-down.
                            if (dragLeft + dragRight == 0) {
                                dragRight = 1;
                            }
                            if (dragTop + dragBottom == 0) {
                                dragBottom = 1;
                            }
                        }
                        // Each moved edge stays at least minSize from its opposite edge and inside
                        // imageRect; the outer bound is the image, so it wins when the two limits
                        // conflict.
                        if (dragLeft == 1) {
                            cropRect.left = Math.max(imageRect.left, Math.min(cropRect.left + dx, cropRect.right - minSize));
                        }
                        if (dragRight == 1) {
                            cropRect.right = Math.min(imageRect.right, Math.max(cropRect.right + dx, cropRect.left + minSize));
                        }
                        if (dragTop == 1) {
                            cropRect.top = Math.max(imageRect.top, Math.min(cropRect.top + dy, cropRect.bottom - minSize));
                        }
                        if (dragBottom == 1) {
                            cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.bottom + dy, cropRect.top + minSize));
                        }
                        // Both sides are then cut to the shorter one: grabbed edges move inward
                        // and the others stay. Example: 200 by 150 after a bottom-right drag gives
                        // right = left + 150.
                        if (fixedAspectRatio) {
                            float size = Math.min(cropRect.width(), cropRect.height());
                            if (dragLeft == 1) {
                                cropRect.left = cropRect.right - size;
                            } else {
                                cropRect.right = cropRect.left + size;
                            }
                            if (dragTop == 1) {
                                cropRect.top = cropRect.bottom - size;
                            } else {
                                cropRect.bottom = cropRect.top + size;
                            }
                        }
                    }
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Ending the gesture sets NONE, which hides the grid at the next draw when
                    // guidelines is 1.
                    mode = NONE;
                    invalidate();
                    return true;
                default:
                    // Other actions, such as a second pointer, are consumed and ignored.
                    return true;
            }
        }
    }
}

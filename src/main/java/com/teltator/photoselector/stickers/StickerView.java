/*
 * Keeps an ordered list of stickers, each a drawable with its own matrix, and draws them in list
 * order so later ones cover earlier ones. ACTION_DOWN hit-tests from the top sticker down and
 * picks the selection. Later events turn finger movement into translate, scale and rotate steps on
 * that sticker's matrix. Between events the view keeps the last finger position, finger distance,
 * angle and pointer count, so each step applies only the change since the previous event.
 */
package com.teltator.photoselector.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers over the photo. A new sticker appears in the middle and is selected; the selected sticker
 * is framed, can be dragged with one finger and scaled and turned with two. A tap beside every sticker clears
 * the selection.
 */
public class StickerView extends View {

    private final List<Item> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Either null or one of the items in stickers; clearStickers resets it so it never points at a
     * removed item.
     */
    private Item selected;
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastAngle;
    /**
     * Lets ACTION_MOVE tell whether the stored baseline came from one finger or from two before it
     * applies a step.
     */
    private int lastPointerCount;

    private static class Item {
        final Drawable drawable;
        final Matrix matrix = new Matrix();

        Item(Drawable drawable) {
            this.drawable = drawable;
        }

        /**
         * For a rotated sticker this is the axis-aligned box around it, so the frame is larger
         * than the drawable.
         */
        RectF bounds() {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
            return rect;
        }

        /**
         * Maps the touch back into the drawable's own coordinates, so hits follow the rotated and
         * scaled shape; a matrix that cannot be inverted never hits.
         */
        boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            if (!matrix.invert(inverse)) {
                return false;
            }
            float[] point = {x, y};
            inverse.mapPoints(point);
            return point[0] >= 0 && point[1] >= 0 && point[0] <= drawable.getIntrinsicWidth()
                    && point[1] <= drawable.getIntrinsicHeight();
        }
    }

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void addSticker(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Item item = new Item(drawable);
        // Centres the sticker in the view: a 1000x800 view and a 200x100 drawable give a shift of
        // (400, 350). Before layout the size is 0, and the sticker is centred on the top-left
        // corner.
        item.matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth()) / 2f,
                (getHeight() - drawable.getIntrinsicHeight()) / 2f);
        stickers.add(item);
        selected = item;
        invalidate();
    }

    /**
     * Gives only the drawables, in drawing order, without their placement matrices.
     */
    public List<Drawable> getStickers() {
        List<Drawable> drawables = new ArrayList<>();
        for (Item item : stickers) {
            drawables.add(item.drawable);
        }
        return drawables;
    }

    public void clearStickers() {
        stickers.clear();
        selected = null;
        invalidate();
    }

    public void clearSelection() {
        selected = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Item item : stickers) {
            // save and restore keep each sticker's matrix from adding to the next one.
            canvas.save();
            canvas.concat(item.matrix);
            item.drawable.draw(canvas);
            canvas.restore();
        }
        if (selected != null) {
            canvas.drawRect(selected.bounds(), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = event.getPointerCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The search runs from the end because the last sticker is drawn on top. Returning
                // false on a miss means this view gets no more events for the gesture.
                selected = null;
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        selected = stickers.get(i);
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                lastPointerCount = 1;
                invalidate();
                return selected != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (count >= 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                lastPointerCount = count;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return false;
                }
                // Both the current and the previous event must have two fingers, so the first
                // two-finger move uses the baseline set on ACTION_POINTER_DOWN.
                if (count >= 2 && lastPointerCount >= 2) {
                    float distance = distance(event);
                    float angle = angle(event);
                    float cx = (event.getX(0) + event.getX(1)) / 2;
                    float cy = (event.getY(0) + event.getY(1)) / 2;
                    // Distances going from 100 px to 150 px scale by 1.5 about the fingers'
                    // midpoint. Zero distance is skipped to avoid dividing by it.
                    if (lastDistance > 0) {
                        float scale = distance / lastDistance;
                        selected.matrix.postScale(scale, scale, cx, cy);
                    }
                    selected.matrix.postRotate(angle - lastAngle, cx, cy);
                    lastDistance = distance;
                    lastAngle = angle;
                } else if (count == 1) {
                    // After going from two fingers to one, the drag restarts from the current
                    // point so the sticker does not jump.
                    if (lastPointerCount != 1) {
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    selected.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                lastPointerCount = count;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // getPointerCount still includes the finger being lifted.
                lastPointerCount = count - 1;
                if (count == 2) {
                    // If pointer 0 lifts, the finger left down is pointer 1, and the reverse; its
                    // position becomes the new drag start.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(remaining);
                    lastY = event.getY(remaining);
                }
                return true;
            default:
                // ACTION_UP and ACTION_CANCEL land here, and the gesture stays consumed only while
                // a sticker is selected.
                return selected != null;
        }
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0; near ±180 it wraps, so a step may
     * read about 360 degrees, which is the same turn.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}

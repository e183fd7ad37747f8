/*
 * A ScrollView that stops intercepting a touch when the focused view is an EditText under that
 * touch which can still scroll up or down by itself, leaving the gesture to that input.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

/**
 * A scroll view around a form: a drag that starts on a multi-line input that can scroll itself
 * scrolls the input, not the form.
 */
public class EditScrollView extends ScrollView {

    public EditScrollView(Context context) {
        super(context);
    }

    public EditScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the focused input is checked; a drag on an unfocused input is intercepted as usual.
        View focused = findFocus();
        if (focused instanceof EditText && isTouchInside(focused, ev)
                && (focused.canScrollVertically(1) || focused.canScrollVertically(-1))) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen box, edges included, so scroll
     * offsets and nesting do not affect the test.
     */
    private boolean isTouchInside(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}

/*
 * Keeps a parent pull-to-refresh layout from taking over while a gesture runs inside this list.
 * Each of the three touch hooks (dispatch, intercept and handle) turns the parent's
 * pull-to-refresh off on every event and back on only when the event ends the gesture.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.teltator.pulltorefresh.PtrClassicFrameLayout;

/**
 * Horizontal list that turns off the parent's pull-to-refresh while it is being touched.
 */
public class HRecyclerView extends RecyclerView {


    public HRecyclerView(Context context) {
        super(context);
    }

    public HRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set through setNestParent; it must be set before the first touch event, since every touch
     * hook calls it with no null check.
     */
    private PtrClassicFrameLayout parent;

    public void setNestParent(PtrClassicFrameLayout parent){
        this.parent = parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Disabling on every event, not just on down, keeps refresh off for the whole gesture even
        // if the parent re-enabled it in between.
        parent.setPullRefreshEnabled(false);
        switch (ev.getAction()) {
            // Up, cancel and outside end the gesture, so refresh is re-enabled here. A move or
            // down event leaves it off.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                parent.setPullRefreshEnabled(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        parent.setPullRefreshEnabled(false);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                parent.setPullRefreshEnabled(true);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        parent.setPullRefreshEnabled(false);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                parent.setPullRefreshEnabled(true);
                break;
        }
        return super.onTouchEvent(ev);
    }
}

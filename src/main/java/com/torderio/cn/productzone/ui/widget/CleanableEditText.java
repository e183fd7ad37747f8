/*
 * An AppCompatEditText whose end icon acts as a clear button: it is shown only while an owner-set
 * flag is on and the field has text, and releasing a touch over it empties the field. Visibility
 * is recomputed on every text change and every flag change, and each change is also passed as a
 * String to at most one listener.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An edit text with a clear icon at its end. The icon shows while the owner has switched it on
 * (setClearDrawableVisible, usually from focus) and the text is not empty; a tap on it empties
 * the field. The icon is the drawableRight/End of the layout, or the platform's clear icon.
 */
public class CleanableEditText extends AppCompatEditText {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /**
     * Picked once in init; the right compound slot is switched between this and null, so reading
     * that slot tells whether the icon is shown.
     */
    private Drawable clearDrawable;
    /**
     * Off until setClearDrawableVisible(true); while false the icon never shows.
     */
    private boolean clearDrawableVisible;
    private OnTextChangeListener onTextChangeListener;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable[] relativeDrawables = getCompoundDrawablesRelative();
        // The relative end drawable wins over the absolute right one.
        clearDrawable = relativeDrawables[2] != null ? relativeDrawables[2] : drawables[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables uses the drawable's bounds as they are, so the intrinsic size is
        // set here once; onTouchEvent also takes the hit width from these bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Applies the starting state; with the flag still off this clears the right slot.
        updateClearDrawable();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText("") from a tap on the icon, so the icon
                // hides as the field empties.
                updateClearDrawable();
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(s.toString());
                }
            }
        });
    }

    public void setClearDrawableVisible(boolean visible) {
        clearDrawableVisible = visible;
        updateClearDrawable();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    private void updateClearDrawable() {
        if (clearDrawable == null) {
            return;
        }
        boolean show = clearDrawableVisible && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; left, top and bottom drawables are kept.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch counts, and only while the icon is in the right slot.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area is the icon's width measured in from the right padding edge, over the
            // full height; e.g. width 300, right padding 12 and a 48 px icon give x from 240 to
            // 288.
            int right = getWidth() - getPaddingRight();
            int left = right - clearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                // Returning true consumes the release so the base class does not handle it as
                // well.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}

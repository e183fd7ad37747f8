/*
 * Forwards every cursor or selection change of the text field to one optional listener, set with
 * setEditSelectionListener; the listener receives no positions and must read them from the view.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An edit text that tells its listener whenever the cursor or selection moves.
 */
public class SelectionEditText extends AppCompatEditText {

    public interface EditSelectionListener {
        void onSelectionChanged();
    }

    /**
     * Null until set; a later call replaces it.
     */
    private EditSelectionListener editSelectionListener;

    public SelectionEditText(Context context) {
        super(context);
    }

    public SelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEditSelectionListener(EditSelectionListener editSelectionListener) {
        this.editSelectionListener = editSelectionListener;
    }

    /**
     * Runs super first, so the new selection is already in place when the listener reads it.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The check lets the view work with no listener at all.
        if (editSelectionListener != null) {
            editSelectionListener.onSelectionChanged();
        }
    }
}

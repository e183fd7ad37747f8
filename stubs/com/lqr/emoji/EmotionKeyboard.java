// Stand-in for LQREmojiLibrary (com.lqr.emoji): switches between the soft keyboard and the bottom
// panel (emoji/function layout) below a content view. A click on a bound emotion button first goes to the
// app's listener; unless it consumes it, the panel is shown (keyboard hidden) or hidden (keyboard shown).
package com.lqr.emoji;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EmotionKeyboard {

    public interface OnEmotionButtonOnClickListener {
        /** Returns true when it handled the click itself. */
        boolean onEmotionButtonOnClickListener(View view);
    }

    private final Activity activity;
    private final InputMethodManager inputManager;
    private EditText editText;
    private View contentView;
    private View bottomLayout;
    private OnEmotionButtonOnClickListener listener;

    /**
     * Unlike the library's class, this stub never measures or saves the soft keyboard height, so
     * the panel keeps the height its own layout gives it.
     */
    private EmotionKeyboard(Activity activity) {
        this.activity = activity;
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        this.editText = editText;
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                if (event.getAction() == android.view.MotionEvent.ACTION_UP && bottomLayout != null
                        && bottomLayout.isShown()) {
                    hideBottomLayout(true);
                }
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        // The content view is stored but never read here; the library's class locks its height
        // while the keyboard and the panel swap, so the content does not jump.
        this.contentView = contentView;
        return this;
    }

    public EmotionKeyboard setEmotionLayout(View bottomLayout) {
        this.bottomLayout = bottomLayout;
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View... buttons) {
        for (View button : buttons) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && listener.onEmotionButtonOnClickListener(v)) {
                        return;
                    }
                    if (bottomLayout.isShown()) {
                        hideBottomLayout(true);
                    } else {
                        showBottomLayout();
                    }
                }
            });
        }
        return this;
    }

    public void setOnEmotionButtonOnClickListener(OnEmotionButtonOnClickListener listener) {
        this.listener = listener;
    }

    private void showBottomLayout() {
        if (editText != null) {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        bottomLayout.setVisibility(View.VISIBLE);
    }

    private void hideBottomLayout(boolean showSoftInput) {
        bottomLayout.setVisibility(View.GONE);
        if (showSoftInput && editText != null) {
            editText.requestFocus();
            inputManager.showSoftInput(editText, 0);
        }
    }
}

// Stand-in for LQREmojiLibrary (com.lqr.emoji): the emoji/sticker picker panel. No emoji or sticker
// set ships with this build, so the panel holds no items and never reports a pick.
package com.lqr.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EmotionLayout extends LinearLayout {

    private boolean withSticker;
    private IEmotionSelectedListener emotionSelectedListener;
    private EditText messageEditText;

    public EmotionLayout(Context context) {
        super(context);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWithSticker(boolean withSticker) {
        this.withSticker = withSticker;
    }

    public void setEmotionSelectedListener(IEmotionSelectedListener listener) {
        this.emotionSelectedListener = listener;
    }

    public void attachEditText(EditText editText) {
        this.messageEditText = editText;
    }
}

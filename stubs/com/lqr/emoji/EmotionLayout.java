// Stand-in for LQREmojiLibrary (com.lqr.emoji): the emoji/sticker picker panel. It holds a small set of
// emoji drawn as text (Unicode characters, no art) and no stickers; a tapped emoji goes into the attached
// input at the cursor and is reported to the listener.
package com.lqr.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmotionLayout extends LinearLayout {

    private static final String[][] EMOJI = {
            {"😀", "😂", "😊", "😍", "😉", "😎"},
            {"😢", "😡", "👍", "👏", "🙏", "❤"},
    };

    /**
     * The flag is kept but nothing reads it, so no sticker tab appears and onStickerSelected is
     * never called; in the library, setting it adds the sticker pages to the panel.
     */
    private boolean withSticker;
    private IEmotionSelectedListener emotionSelectedListener;
    private EditText messageEditText;

    public EmotionLayout(Context context) {
        super(context);
        init(context);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        for (String[] keys : EMOJI) {
            LinearLayout row = new LinearLayout(context);
            for (final String key : keys) {
                TextView item = new TextView(context);
                item.setText(key);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                item.setGravity(Gravity.CENTER);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(key);
                    }
                });
                row.addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    private void select(String key) {
        if (messageEditText != null) {
            int start = Math.max(messageEditText.getSelectionStart(), 0);
            int end = Math.max(messageEditText.getSelectionEnd(), 0);
            messageEditText.getText().replace(Math.min(start, end), Math.max(start, end), key);
        }
        if (emotionSelectedListener != null) {
            emotionSelectedListener.onEmojiSelected(key);
        }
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

// Stand-in for LQREmojiLibrary (com.lqr.emoji): turns emoji keys in a text into images. The panel's
// emoji are Unicode characters, so the text is shown as it is.
package com.lqr.emoji;

import android.content.Context;
import android.widget.TextView;

public class MoonUtils {

    public static void identifyFaceExpression(Context context, TextView textView, String value, int align) {
        textView.setText(value);
    }
}

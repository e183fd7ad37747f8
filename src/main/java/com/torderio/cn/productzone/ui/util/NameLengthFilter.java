/*
 * Limits text to MAX_EN units, counting characters below 128 as one and all others as two, and
 * rejects an insertion that would go over. For example, with MAX_EN 10 and 4 units present,
 * inserting three two-unit characters reaches 10 and passes, while inserting four rejects all of
 * them.
 */
package com.torderio.cn.productzone.ui.util;

import android.text.InputFilter;
import android.text.Spanned;

public class NameLengthFilter implements InputFilter {
    int MAX_EN;

    public NameLengthFilter(int mAX_EN) {
        super();
        MAX_EN = mAX_EN;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        int dindex = 0;
        int count = 0;

        while (count <= MAX_EN && dindex < dest.length()) {
            char c = dest.charAt(dindex++);
            // Characters in the range being replaced, from dstart to dend, are not counted.
            if (dindex > dstart && dindex <= dend) continue;
            if (c < 128) {
                count = count + 1;
            } else {
                count = count + 2;
            }
        }

        // The existing text alone is over the cap.
        if (count > MAX_EN) {
            return dest.subSequence(0, dindex - 1);
        }

        int sindex = 0;
        while (count <= MAX_EN && sindex < source.length()) {
            char c = source.charAt(sindex++);
            if (c < 128) {
                count = count + 1;
            } else {
                count = count + 2;
            }
        }

        if (count > MAX_EN) {
            // Returning the empty string drops the whole inserted text rather than trimming it.
            return "";
        }

        return source;
    }
}

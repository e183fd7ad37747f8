// Stand-in for TuSDK (org.lasque.tusdk): the result a component hands back.
package org.lasque.tusdk.core;

import android.graphics.Bitmap;

public class TuSdkResult {

    public Bitmap image;

    @Override
    public String toString() {
        return "TuSdkResult{image=" + image + "}";
    }
}

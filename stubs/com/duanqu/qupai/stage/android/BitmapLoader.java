// Stand-in for the Qupai video SDK (com.duanqu.qupai): loads image files for the render stage.
package com.duanqu.qupai.stage.android;

import android.content.Context;

public class BitmapLoader implements BitmapResolver {

    public BitmapLoader(Context context) {
    }
}

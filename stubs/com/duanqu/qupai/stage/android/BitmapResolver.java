// Stand-in for the Qupai video SDK (com.duanqu.qupai): supplies bitmaps to the render stage.
package com.duanqu.qupai.stage.android;

public interface BitmapResolver {
}

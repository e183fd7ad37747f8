/*
 * Stacks a zoomable image view under the circular border overlay, both filling the layout. Both
 * views get the same pixel padding, so the drawn circle and the clip region line up. Images are
 * decoded from a file path into the zoom view, and cropping is delegated to that view.
 */
package com.teltator.photoselector.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.FileInputStream;

@NBSInstrumented
public class ClipImageLayout extends RelativeLayout {

    /**
     * imageview的内边距
     */
    private int padding = 20;
    private ClipZoomImageView zoomImageView;//裁剪的ImageView
    private ClipImageBorderView borderView;//裁剪的外部View
    
    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomImageView = new ClipZoomImageView(context);
        borderView = new ClipImageBorderView(context);
        android.view.ViewGroup.LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(zoomImageView, lp);
        this.addView(borderView, lp);

        //horizontalPadding 把dp转换成px
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                padding, getResources().getDisplayMetrics());
        // The default of 20 dp is converted to pixels first. For example, at a density of 3.0 it
        // becomes 60 px.
        zoomImageView.setHorizontalPadding(padding);
        borderView.setHorizontalPadding(padding);
    }

    public static Bitmap loadBitmap(String imgpath) {
        Bitmap bitmap;

        // try-with-resources closes the stream on success and on failure. On any exception, such
        // as a missing file, the stack trace is printed and null is returned.
        try (FileInputStream fis = new FileInputStream(imgpath)) {
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(fis);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }

    public void setHorizontalPadding(int mHorizontalPadding) {
        this.padding = mHorizontalPadding;
    }

    public void setImageURL(String path) {
        Bitmap bitmap = loadBitmap(path);
        // A failed load reaches setImageBitmap as a null bitmap.
        this.zoomImageView.setImageBitmap(bitmap);
    }

    /**
     * 裁切图片
     */
    public Bitmap getBitmap() {
        // The result comes entirely from the zoom view's clip(), taken with its current zoom and
        // pan.
        return zoomImageView.clip();
    }
}

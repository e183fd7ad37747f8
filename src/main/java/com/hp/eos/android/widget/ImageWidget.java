/*
 * Shows an image source inside a frame container, using an ImageView for still images and a
 * GifView for paths ending in .gif. reloadSRC branches on the type of the model's src: string
 * paths are loaded through the app sandbox or downloaded for remote GIFs, LuaImage and Bitmap
 * sources are used directly or loaded, and a placeholder may be shown first. Every loaded bitmap
 * is kept unscaled, and updateImageFrame scales it to the current rect. onReload compares the
 * stable model with the live one to decide when to reload, and onDestroy releases the views and
 * in-memory bitmaps.
 */
package com.hp.eos.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ant.liao.GifView;
import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.data.LuaImage;
import com.hp.eos.android.delegate.UIThread;
import com.hp.eos.android.image.DrawableLoadListener;
import com.hp.eos.android.image.ImageLoader;
import com.hp.eos.android.model.ImageModel;
import com.hp.eos.android.sandbox.AppSandbox;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.utils.BitmapUtils;
import com.hp.eos.android.utils.ColorUtils;
import com.hp.eos.android.utils.RealtimeDrawable;
import com.hp.eos.android.view.EOSLayout;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

@NBSInstrumented
public class ImageWidget extends AbstractUIWidget<ImageModel> implements ImageWidgetDelegate {
    protected static final String TAG = ImageWidget.class.getSimpleName();
    private ImageView imageView;
    /**
     * The unscaled bitmap last delivered. updateImageFrame scales it for display, and getImage,
     * _LUA_getImage and getImageBase64String read it.
     */
    private Bitmap originalImage;
    private GifView gifView;
    /**
     * Root container returned by innerView. It holds either imageView or gifView, and both are
     * added with layoutparams.
     */
    FrameLayout content;
    FrameLayout.LayoutParams layoutparams;
    /**
     * Set once the real source has arrived, so that a placeholder loading later does not replace
     * it; reloadSRC clears it.
     */
    boolean isload;
    /**
     * True while a reload started from onDraw for a recycled bitmap is pending; updateImageFrame
     * clears it.
     */
    public boolean isReLoading=false;

    public ImageWidget(ImageModel aModel, PageSandbox aPage) {
        super(aModel, aPage);
    }

    /**
     * Feeds the file stream to the GIF view and makes that view the container's only child, sized
     * to the current rect when one exists. Any failure, including a missing file, is caught and
     * printed.
     */
    private void loadGif(File picfile) {
        try {
            FileInputStream fileInputStream = new FileInputStream(picfile);
            gifView.setGifImage(fileInputStream);
            content.removeAllViews();
            content.addView(gifView, layoutparams);
            if(rect != null){
                gifView.setShowDimension((int) rect.width, (int) rect.height);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Log.d("imagewidget", "------------->load gif");
    }

    /**
     * Every loaded bitmap passes through here: it becomes originalImage and is redrawn at the
     * current frame.
     */
    private void reloadImage(Bitmap bitmapData) {
            originalImage = bitmapData;
            updateImageFrame();
    }

    private void reloadSRC() {
        // isload resets so that a placeholder may show until this request's real image arrives. A
        // null src returns and leaves the current display as it is, while an empty path clears the
        // container.
        isload=false;
        Object source = model.getSrc();
        if (source == null) {
            return;
        }
        if (source instanceof String) {
            String path=(String ) source;
            if(StringUtils.isEmpty(path))
            {
                content.removeAllViews();
                return;
            }
            if (StringUtils.endsWithIgnoreCase(path, ".gif")) {
                // A new GifView is made on each reload of a GIF path. Remote paths starting with
                // http are downloaded into the app's imageCache data file and shown on the UI
                // thread; other paths resolve through the page sandbox.
                gifView = new GifView(imageView.getContext());
                if (path.startsWith("http")) {
                    ImageLoader.loadFile(path, pageSandbox.getAppSandbox().getDataFile("imageCache"), new ImageLoader.FileCallBack() {
                        @Override
                        public void onLoaded(final File data) {
                            CAPManager.runOnUiThread(new Runnable() {
                                public void run() {
                                    loadGif(data);
                                }
                            });
                        }
                    }, pageSandbox.getGlobalSandbox());
                } else {
                    loadGif(pageSandbox.resolveFile(path));
                }
            } else {
                content.removeAllViews();
                content.addView(imageView, layoutparams);
                // The placeholder is requested only if its file resolves and the app sandbox's
                // isloadImage returns false for the source path.
                if(pageSandbox.resolveFile(model.getPlaceholder())!=null && !pageSandbox.getAppSandbox().isloadImage(path)) {
                    pageSandbox.getAppSandbox().loadImage(model.getPlaceholder(), new DrawableLoadListener() {
                    @Override
                    public void onSucceed(RealtimeDrawable drawable) {
                        // The placeholder is dropped if the real image has already arrived, or if
                        // the drawable's load path is no longer the placeholder.
                        if (isload) {
                            return;
                        }
                           if(model.getPlaceholder().equals(drawable.getCurrentLoadPath())) {
                               reloadImage(drawable.getBitmap());
                           }
                    }
                    @Override
                    public void onFailed() {

                    }
                });
                }
                pageSandbox.getAppSandbox().loadImage(path, new DrawableLoadListener() {
                    @Override
                    public void onSucceed(RealtimeDrawable drawable) {
                        // A result is applied only while the model's src still equals the path
                        // this drawable loaded. Example: if src switches from a.png to b.png
                        // before a.png loads, the callback for a.png does nothing.
                        if(model.getSrc()!=null && model.getSrc().equals(drawable.getCurrentLoadPath())) {
                            isload = true;
                            reloadImage(drawable.getBitmap());
                        }
                    }
                    @Override
                    public void onFailed() {
                    }

                });
            }
        } else if (source instanceof LuaImage) {
            // For LuaImage sources the placeholder is requested whenever its file resolves. Its
            // result is checked only against isload.
            if (pageSandbox.resolveFile(model.getPlaceholder()) != null) {
                pageSandbox.getAppSandbox().loadImage(model.getPlaceholder(), new DrawableLoadListener() {
                    @Override
                    public void onSucceed(RealtimeDrawable drawable) {
                        if (isload) {
                            return;
                        }
                        reloadImage(drawable.getBitmap());
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
            LuaImage image = (LuaImage) source;
            // A LuaImage with no path but a live bitmap is shown at once. Otherwise it is loaded
            // through the static AppSandbox.loadImage with the global sandbox.
            if (image.path == null && image.bit != null && !image.bit.isRecycled()) {
                reloadImage(image.getImage());
            } else
                AppSandbox.loadImage(image, new DrawableLoadListener() {
                    @Override
                    public void onSucceed(RealtimeDrawable drawable) {
                        isload = true;
                        reloadImage(drawable.getBitmap());
                    }

                    @Override
                    public void onFailed() {
                    }
                }, pageSandbox.getGlobalSandbox());

        } else if (source instanceof Bitmap) {
            Bitmap bit = ((Bitmap) source);
            // A Bitmap src is shown directly unless it has been recycled.
            if (bit != null && !bit.isRecycled()) {
                reloadImage(bit);
            }
        }
    }

    @Override
    public void release() {
        
    }

    @Override
    public LuaImage _LUA_getImage() {
        // Null until a bitmap has loaded; otherwise the unscaled bitmap is wrapped with
        // LuaImage.create.
        if (originalImage == null) {
            return null;
        }
        return LuaImage.create(originalImage);
    }


    /**
     * Does nothing unless a bitmap, a current rect, the sandbox chain and a live imageView all
     * exist; applyViewFrame calls it again on each new frame. The drawable comes from
     * BitmapUtils.scaleImageWidget, using the model's scale mode, the rect size and the app
     * sandbox scale.
     */
    private void updateImageFrame() {
        ERect theRect = getCurrentRect();
            if (originalImage != null) {
                if (theRect != null) {
                    if (pageSandbox != null && pageSandbox.getAppSandbox() != null) {
                        if (imageView != null && !isDestory()) {
                            // Clearing the flag here lets a later recycled bitmap start another
                            // reload from onDraw.
                            isReLoading = false;
                            final Drawable img = BitmapUtils.scaleImageWidget(originalImage, null, model.getScale(), (int) theRect.width, (int) theRect.height, pageSandbox.getAppSandbox().scale);
                            // A NaN alpha means none was set, so the drawable keeps its own alpha.
                            if (!Float.isNaN(model.getAlpha())) {
                                img.setAlpha(ColorUtils.toNativeAlpha(model.getAlpha()));
                            }
                            // Views must be touched on the main thread, so from any other thread
                            // the drawable is set through imageView.post.
                            if (CAPManager.isMainThread()) {
                                imageView.setImageDrawable(img);
                            } else {
                                imageView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        imageView.setImageDrawable(img);
                                    }
                                });
                            }
                            // A BitmapDrawable whose gravity is 0 is given TOP|LEFT, and other
                            // drawables use TOP|LEFT for the check below.
                            int gravity = Gravity.TOP | Gravity.LEFT;
                            if (img instanceof BitmapDrawable) {
                                gravity = ((BitmapDrawable) img).getGravity();
                                if (gravity == 0) {
                                    gravity = Gravity.TOP | Gravity.LEFT;
                                    ((BitmapDrawable) img).setGravity(gravity);
                                }
                            }
                            // Any bit of Gravity.FILL in the gravity stretches the image over the
                            // view with FIT_XY and no padding.
                            if ((gravity & Gravity.FILL) > 0) {
                                applyImageLayout(ImageView.ScaleType.FIT_XY, 0, 0, 0, 0);
                            } else {
                                int t = 0;
                                int r = 0;
                                int b = 0;
                                int l = 0;

                                if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                                    b = Math.max(0, (int) theRect.height - originalImage.getHeight());
                                }
                                if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                                    r = Math.max(0, (int) theRect.width - originalImage.getWidth());
                                }
                                applyImageLayout(null, l, t, r, b);
                            }
                        }
                    }

            }
        }
    }

    /**
     * Sets either a scale type or padding, never both. It runs at once on the main thread and is
     * posted to imageView otherwise.
     */
    private void applyImageLayout(final ImageView.ScaleType scaleType, final int l, final int t, final int r, final int b) {
        Runnable apply = new Runnable() {
            @Override
            public void run() {
                if (scaleType != null) {
                    imageView.setScaleType(scaleType);
                } else {
                    imageView.setPadding(l, t, r, b);
                }
            }
        };
        if (CAPManager.isMainThread()) {
            apply.run();
        } else {
            imageView.post(apply);
        }
    }

    @Override
    protected void applyViewFrame(View aInnerView, ERect theRect) {
        // After the base class applies the new frame, the still image is rescaled to it and a GIF
        // source's display size is updated to match.
        super.applyViewFrame(aInnerView, theRect);
        updateImageFrame();
        Object source = model.getSrc();
        if(gifView!=null && source!=null){
            String path=source.toString();
            if (StringUtils.endsWithIgnoreCase(path, ".gif")) {
                gifView.setShowDimension((int) theRect.width, (int) theRect.height);
            }
        }
    }

    @Override
    public Bitmap getImage() {
        return originalImage;
    }

    @Override
    public String getImageBase64String() {
        final Bitmap bitmap = getImage();
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Encodes the unscaled bitmap as JPEG with quality 0 and returns it as Base64 text;
            // the result is null when nothing has loaded.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            return new String(Base64.encodeBase64(baos.toByteArray()));
        }
        return null;
    }

    @Override
    public String getPlaceholder() {
        return model.getPlaceholder();
    }

    @Override
    public String getScale() {
        return model.getScale();
    }

    @Override
    public Object getSrc() {
        return model.getSrc();
    }


    @Override
    public View innerView() {
        return content;
    }

    @Override
    protected void onCreateView(Context aContext) {
        content = new EOSLayout(aContext);
        // Clickability follows the model's touchDisabled flag only when that flag was set;
        // otherwise the container does not take clicks.
        if (model.isHasTouchDisabled()) {
            content.setClickable(!model.isTouchDisabled());
        } else {
            content.setClickable(false);
        }
        imageView = new ImageView(aContext){
            @Override
            protected void onDraw(Canvas canvas) {
                // a recycled bitmap cannot be drawn; reload the source once instead
                if(originalImage!=null && originalImage.isRecycled()){
                    super.setImageBitmap(null);
                    // isReLoading stops repeated draws from starting more reloads while one is
                    // pending. The view is cleared first so the recycled bitmap is never drawn.
                    if(!isReLoading) {
                        originalImage=null;
                        isReLoading = true;
                        reloadSRC();
                    }
                }
                else {
                    super.onDraw(canvas);
                }
            }
            @Override
            public void setImageBitmap(Bitmap bm) {
                super.setImageBitmap(bm);
            }
        };
        // Both children fill the container, and reloadSRC reuses layoutparams when it swaps them.
        layoutparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(imageView, layoutparams);
        // Loading starts as soon as the views exist.
        reloadSRC();
    }

    @Override
    public void onDestroy() {
       // Errors while tearing down the GIF view are caught and printed, so the rest of the cleanup
       // still runs.
       try {
           if (gifView != null) {
               ViewGroup viewgroup = ((ViewGroup) gifView.getParent());
               if (viewgroup != null) {
                   gifView.showCover();
                   viewgroup.removeView(gifView);
                   gifView = null;
               }
           }
       }catch (Throwable e){
           e.printStackTrace();
       }
        if (imageView != null) {
            imageView.setImageBitmap(null);
            imageView.setBackgroundResource(0);
        }

        // A LuaImage held only in memory, with no path, has its bitmap recycled here.
        if (model.getSrc() instanceof LuaImage) {
            LuaImage image = (LuaImage) model.getSrc();
            if (image.path == null && image.bit != null
                    && !image.bit.isRecycled()) {
                image.bit.recycle();
            }
        }
        originalImage = null;
        super.onDestroy();
    }

    @Override
    public void onReload() {
        boolean needReload = false;
        // For both src and scale, the stable model copies the live value when the two differ by
        // reference and by the null-safe ObjectUtils.equals, so each change causes one reloadSRC.
        // Example: a stable src of a.png and a live src of b.png copies b.png and reloads; a
        // second call then finds them equal and does nothing.
        Object forSrc = this.stableModel.src;
        Object toSrc = this.model.src;
        if (forSrc != toSrc) {
            if (!ObjectUtils.equals(this.stableModel.src, this.model.src)) {
                this.stableModel.src = this.model.src;
                needReload = true;
            }
        }
        String forScale = this.stableModel.scale;
        String toScale = this.model.scale;
        if (forScale != toScale) {
            if (!ObjectUtils.equals(this.stableModel.scale, this.model.scale)) {
                this.stableModel.scale = this.model.scale;
                needReload = true;
            }
        }
        if (needReload) {
            this.reloadSRC();
        }
    }

    @Override
    @UIThread
    public void setData(Object src){
        // Only String and LuaImage values are stored, and any other value is ignored. Unlike
        // setSrc, this does not call reload().
        if(src instanceof String) {
            this.model.setSrc((String) src);
        }
        else if(src instanceof LuaImage) {
            this.model.setSrc(src);
        }
    }

    @Override
    public void setImage(LuaImage image) {
        // Decodes the file on the calling thread and shows it without changing the model's src.
        // Nothing happens if the file is missing or is not a regular file, and running out of
        // memory is logged.
        File imageFile = image.getImageFile();
        if(imageFile!=null && imageFile.exists() && imageFile.isFile()) {
            try {
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(imageFile.getAbsolutePath());
                reloadImage(bitmap);
            } catch (OutOfMemoryError e) {
                Log.e(TAG, e.getLocalizedMessage()+" - Unable to load image from: " + imageFile);
            }
        }
    }

    public void setPlaceholder(String placeholderPath) {
        this.model.setPlaceholder(placeholderPath);
    }


    @UIThread
    @Override
    public void setScale(final String value) {
        model.setScale(value);
        reload();
    }

    @UIThread
    @Override
    public void setSrc(final Object src) {
        // Unlike setData, this follows the model update with reload().
        model.setSrc(src);
        reload();
    }
}

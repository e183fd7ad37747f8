/*
 * Builds and starts Glide 3 image requests from URLs, files and resource ids, choosing a
 * placeholder, a size override, a fit mode (FIT_CENTER or CENTER_CROP), a disk-cache policy and a
 * cache signature in each overload. Most URL loaders add a StringSignature made of the uri plus
 * the current time divided by an expiration constant, so a cached copy is only reused until that
 * quotient ticks over. The avatar loaders scale their result to AVATAR_SIZE and store it in
 * MainApplication, and loadMyAvatar reads it back before it goes to the network. loadLargeImage
 * first downloads the original on a background thread and then starts a region-decoded load. Every
 * request is built on the application context, and View parameters are cast to ImageView.
 */
package com.torderio.cn.productzone.ui.util;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.ui.util.loadlongimage.RegionFileDecoder;
import com.torderio.cn.productzone.ui.util.loadlongimage.RegionImageVideoDecoder;
import com.torderio.cn.productzone.util.CropTransformation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class GlideUtil {
    /**
     * Values for the fitMode parameters; any other value passes through the switch statements
     * below without setting a fit or crop transformation.
     */
    public static final int CENTER_CROP = 2;
    public static final int FIT_CENTER = 1;
    /**
     * Divisor for the signature time bucket: currentTimeMillis() divided by this changes once
     * every this many milliseconds, and each change gives the request a new cache key.
     */
    private static final int EXPIRATION_TIME_DEFAULT = 450588672;
    /**
     * Avatar signature bucket: for example, a time of 172800000 ms gives quotient 2, so the key
     * stays url + "2" until the time reaches 259200000 ms.
     */
    private static int EXPIRATION_TIME_AVATAR = 86400000; // 缓存时间，单位毫秒 一天
    /**
     * Edge length in pixels of the square bitmap that the avatar loaders store and display.
     */
    public static int AVATAR_SIZE = 240;


    /**
     * Synchronous load: into(width, height).get() blocks the calling thread until Glide has
     * decoded the bitmap at that size, so it belongs off the UI thread; any exception is swallowed
     * and null is returned.
     */
    public static Bitmap getCacheImage(String imageUrl, int width, int height) {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(MainApplication.getInstance()).load(imageUrl).asBitmap().into(width, height).get();
        } catch (Exception e) {
            // returns null when the image cannot be loaded
        }
        return bitmap;
    }

    /**
     * Loads a local file fitted inside width×height, with a placeholder and no crossfade.
     */
    public static void loadGif(File file, int width, int height, int placeHolder, final View view) {
        DrawableTypeRequest<File> fileGifRequest = Glide.with(MainApplication.getInstance()).load(file);
        fileGifRequest.placeholder(placeHolder);
        fileGifRequest.override(width, height);
        fileGifRequest.dontAnimate();
        // NONE writes no source or decoded copy to disk, so the file is read again on every load.
        fileGifRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        fileGifRequest.fitCenter();
        // Both callbacks return false, so Glide still handles the failure or hands the resource to
        // the target itself.
        fileGifRequest.listener(new com.bumptech.glide.request.RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (resource instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                    com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable = (com.bumptech.glide.load.resource.gif.GifDrawable) resource;
                    com.bumptech.glide.gifdecoder.GifDecoder buffer = gifDrawable.getDecoder();
                    for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                        buffer.getDelay(i);
                    }
                }
                return false;
            }

        });
        // The second argument is the GIF loop count, so an animated result plays once and then
        // stops.
        fileGifRequest.into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget((ImageView) view, 1));
    }


    /**
     * Uses the bitmap held by MainApplication when there is one; otherwise it loads imageUrl, and
     * the loader fills that cache for the next call.
     */
    public static void loadMyAvatar(String imageUrl, int defaultResId, View view) {
        Bitmap imageBitmap = MainApplication.getInstance().getAvatarBitmap();
        if (imageBitmap == null) {
            updateMyAvatar(imageUrl, defaultResId, view);
        } else {
            ((ImageView) view).setImageBitmap(imageBitmap);
        }

    }

    /**
     * Loads the avatar with no disk cache, scales it to an AVATAR_SIZE square, stores it in
     * MainApplication, and shows it.
     */
    public static void updateMyAvatar(String imageUrl, final int defaultResId, final View imageView) {
        com.bumptech.glide.BitmapTypeRequest<String> bitmapRequestBuilder = Glide.with(MainApplication.getInstance())
                .load(imageUrl)
                .asBitmap();
        bitmapRequestBuilder.fitCenter();
        bitmapRequestBuilder.skipMemoryCache(false);
        bitmapRequestBuilder.placeholder(defaultResId);
        bitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        // Inside this target, view is the target's own ImageView field, which is the same object
        // as imageView.
        bitmapRequestBuilder.into(new com.bumptech.glide.request.target.BitmapImageViewTarget((ImageView) imageView) {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // After the base class has handled the error drawable, the view is set to
                // defaultResId.
                view.setImageResource(defaultResId);
            }

            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {

                // createScaledBitmap does not keep the aspect ratio, so a 480×320 result comes out
                // at exactly 240×240.
                Bitmap avatar = Bitmap.createScaledBitmap(resource, AVATAR_SIZE, AVATAR_SIZE, true);
                MainApplication.getInstance().setAvatarBitmap(avatar);
                view.setImageBitmap(avatar);
            }
        });

    }

    /**
     * Works like the String overload but for a local file; it sets no placeholder and does nothing
     * when imageView is null.
     */
    public static void updateMyAvatar(File imageUrl, final int defaultResId, final View imageView) {
        if (imageView == null) {
            return;
        }
        com.bumptech.glide.BitmapTypeRequest<File> bitmapRequestBuilder = Glide.with(MainApplication.getInstance())
                .load(imageUrl)
                .asBitmap();
        bitmapRequestBuilder.fitCenter();
        bitmapRequestBuilder.skipMemoryCache(false);
        bitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        bitmapRequestBuilder.into(new com.bumptech.glide.request.target.BitmapImageViewTarget((ImageView) imageView) {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                view.setImageResource(defaultResId);
            }

            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {

                Bitmap avatar = Bitmap.createScaledBitmap(resource, AVATAR_SIZE, AVATAR_SIZE, true);
                MainApplication.getInstance().setAvatarBitmap(avatar);
                view.setImageBitmap(avatar);
            }
        });

    }

    public static void loadCircleImage(String imageURL, final int defaultResId, final View imageView) {
        // "80x80" is the size marker that the failure path looks for in the URL before it retries.
        loadCircleImage(imageURL, defaultResId, imageView, "80x80");

    }

    /**
     * Loads a drawable resource, center-cropped to the view.
     */
    public static void loadImage(int resId, View view) {
        DrawableRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(Integer.valueOf(resId));
        imageRequestBuilder.centerCrop();
        imageRequestBuilder.into((ImageView) view);
    }

    /**
     * Loads a drawable resource with Glide's default options.
     */
    public static void loadImageDefault(int resId, View view) {
        Glide.with(MainApplication.getInstance()).load(Integer.valueOf(resId)).into((ImageView) view);
    }

    public static void loadImage(File uri, int placeHolder, View view) {
        DrawableRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(uri);

        // A placeHolder of 0 means no placeholder is set.
        if (placeHolder != 0) {
            imageRequestBuilder.placeholder(placeHolder);
        }
        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        imageRequestBuilder.centerCrop();
        imageRequestBuilder.into((ImageView) view);
    }

    /**
     * Loads a local file with a placeholder, fitted to the view, with no crossfade and no disk
     * caching.
     */
    public static void loadGif(File resId, int placeHolder, final View view) {
        DrawableTypeRequest<File> fileGifRequest = Glide.with(MainApplication.getInstance()).load(resId);
        fileGifRequest.asGif();
        fileGifRequest.dontAnimate();
        fileGifRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        fileGifRequest.placeholder(placeHolder);
        fileGifRequest.fitCenter();
        fileGifRequest.into((ImageView) view);
    }

    /**
     * Same as the overload above, without a placeholder.
     */
    public static void loadGif(File resId, final View view) {
        DrawableTypeRequest<File> fileGifRequest = Glide.with(MainApplication.getInstance()).load(resId);
        fileGifRequest.asGif();
        fileGifRequest.dontAnimate();
        fileGifRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        fileGifRequest.fitCenter();

        fileGifRequest.into((ImageView) view);
    }

    /**
     * Same options applied to a drawable resource id.
     */
    public static void loadGif(int resId, final View view) {
        DrawableTypeRequest<Integer> fileGifRequest = Glide.with(MainApplication.getInstance()).load(Integer.valueOf(resId));
        fileGifRequest.asGif();
        fileGifRequest.dontAnimate();
        fileGifRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        fileGifRequest.fitCenter();

        fileGifRequest.into((ImageView) view);
    }

    public static void loadImage(String uri, View view) {
        // useS3cut(uri, view) returns uri unchanged, so this loads the given URL as is.
        DrawableRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(useS3cut(uri, view));
        imageRequestBuilder.centerCrop();
        imageRequestBuilder.dontAnimate();
        // For example, a time of 901177344 ms gives quotient 2, so the key is uri + "2" until the
        // time reaches 1351766016 ms, after which the image is fetched again.
        imageRequestBuilder.signature(new StringSignature(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.into((ImageView) view);
    }

    public static void loadImage(String uri, int width, int height, int placeHolder, int fitMode, View view) {
        DrawableRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(uri);
        imageRequestBuilder.placeholder(placeHolder);
        // The override applies only when both sizes are positive; otherwise Glide sizes the image
        // to the view.
        if (width > 0 && height > 0) {
            imageRequestBuilder.override(width, height);
        }
        imageRequestBuilder.dontAnimate();
        // SOURCE keeps the undecoded download on disk, so a later request at another size or fit
        // can decode from it without downloading again.
        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.fitCenter();
                break;
            case CENTER_CROP:
                imageRequestBuilder.centerCrop();
                break;
        }
        imageRequestBuilder.signature(new StringSignature(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.into((ImageView) view);
    }

    public static void loadImage(File uri, int width, int height, int placeHolder, int fitMode, View view) {
        DrawableRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(uri);
        imageRequestBuilder.override(width, height);
        imageRequestBuilder.placeholder(placeHolder);
        // A signature built from the raw milliseconds differs on almost every call, so each call
        // gets a fresh cache key, and with NONE the file is decoded again.
        imageRequestBuilder.signature(new StringSignature("img_" + System.currentTimeMillis()));
        imageRequestBuilder.dontAnimate();
        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.fitCenter();
                break;
            case CENTER_CROP:
                imageRequestBuilder.centerCrop();
                break;
        }
        imageRequestBuilder.into((ImageView) view);
    }

    /**
     * The cache key is the file's absolute path plus the caller's string: the same string reuses
     * the cached image, and a new string forces a reload of a file that changed at the same path.
     */
    public static void loadDynamicImage(File uri, int placeHolder, int fitMode, View view, String signature) {
        DrawableRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(uri);
        imageRequestBuilder.placeholder(placeHolder);
        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.fitCenter();
                break;
            case CENTER_CROP:
                imageRequestBuilder.centerCrop();
                break;
        }
        imageRequestBuilder.signature(new StringSignature(uri.getAbsolutePath() + signature));
        imageRequestBuilder.into((ImageView) view);
    }

    /**
     * Loads a URL with a placeholder, no crossfade and source disk caching, using the time-bucket
     * signature.
     */
    public static void loadGIF(String uri, int placeHolder, int fitMode, View view) {
        DrawableRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(uri);
        imageRequestBuilder.placeholder(placeHolder);
        imageRequestBuilder.dontAnimate();
        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.fitCenter();
                break;
            case CENTER_CROP:
                imageRequestBuilder.centerCrop();
                break;
        }
        imageRequestBuilder.signature(new StringSignature(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        // Returning false from both callbacks leaves Glide's default handling in place.
        imageRequestBuilder.listener(new com.bumptech.glide.request.RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (resource instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                    com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable = (com.bumptech.glide.load.resource.gif.GifDrawable) resource;
                    com.bumptech.glide.gifdecoder.GifDecoder buffer = gifDrawable.getDecoder();
                    for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                        buffer.getDelay(i);
                    }
                }
                return false;
            }

        });
        imageRequestBuilder.into((ImageView) view);
    }

    /**
     * The round corners after the fit mode's own transformation, since a later transform replaces
     * fitCenter() or centerCrop().
     */
    private static BitmapTransformation[] roundCorners(int fitMode, int radius) {
        // The radius is passed to GlideRoundTransform unchanged.
        BitmapTransformation round = new GlideRoundTransform(MainApplication.getInstance(), radius);
        if (fitMode == FIT_CENTER) {
            return new BitmapTransformation[]{new FitCenter(MainApplication.getInstance()), round};
        } else if (fitMode == CENTER_CROP) {
            return new BitmapTransformation[]{new CenterCrop(MainApplication.getInstance()), round};
        }
        // Any other fitMode gets only the rounding, with no fit or crop step.
        return new BitmapTransformation[]{round};
    }

    public static void loadGIFImage(String uri, int width, int height, int placeHolder, int fitMode, int radius, View view) {
        // asBitmap decodes a single still bitmap, so an animated source is shown as a static
        // rounded image.
        com.bumptech.glide.BitmapRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(uri).asBitmap();
        imageRequestBuilder.override(width, height);
        imageRequestBuilder.placeholder(placeHolder);
        imageRequestBuilder.dontAnimate();
        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.fitCenter();
                break;
            case CENTER_CROP:
                imageRequestBuilder.centerCrop();
                break;
        }
        imageRequestBuilder.signature(new StringSignature(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        // This transform call takes the place of the switch above as the request's transformation.
        imageRequestBuilder.transform(roundCorners(fitMode, radius));

        imageRequestBuilder.into((ImageView) view);
    }

    public static void loadGIFImage(String uri, int placeHolder, int fitMode, View view) {
        // A still-bitmap load with no size override, so Glide sizes the bitmap to the view.
        com.bumptech.glide.BitmapRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(uri).asBitmap();
        imageRequestBuilder.placeholder(placeHolder);
        imageRequestBuilder.dontAnimate();
        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.fitCenter();
                break;
            case CENTER_CROP:
                imageRequestBuilder.centerCrop();
                break;
        }
        imageRequestBuilder.signature(new StringSignature(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.into((ImageView) view);
    }

    public static void loadImage(String uri, int placeHolder, View view) {
        DrawableRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(useS3cut(uri, view));
        imageRequestBuilder.placeholder(placeHolder);
        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        // The image is always center-cropped, and there is no fitMode choice here.
        imageRequestBuilder.centerCrop();
        imageRequestBuilder.dontAnimate();
        imageRequestBuilder.signature(new StringSignature(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.into((ImageView) view);
    }

    public static void loadImage(String uri, int placeHolder, int fitMode, View view) {
        DrawableRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(useS3cut(uri, view));
        imageRequestBuilder.placeholder(placeHolder);
        imageRequestBuilder.dontAnimate();
        // dontTransform clears the default transformation; the switch may then set one, and with
        // any other fitMode the image is shown untransformed.
        imageRequestBuilder.dontTransform();
        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.fitCenter();
                break;
            case CENTER_CROP:
                imageRequestBuilder.centerCrop();
                break;
        }
        imageRequestBuilder.signature(new StringSignature(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.into((ImageView) view);
    }

    /**
     * Same as the overload above, but with no placeholder.
     */
    public static void loadImage(String uri, View view, int fitMode) {
        DrawableRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(useS3cut(uri, view));
        imageRequestBuilder.dontAnimate();
        imageRequestBuilder.dontTransform();
        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.fitCenter();
                break;
            case CENTER_CROP:
                imageRequestBuilder.centerCrop();
                break;
        }

        imageRequestBuilder.signature(new StringSignature(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.into((ImageView) view);
    }

    /**
     * Hosts used by useS3cut: each of the two upload hosts is rewritten to its own website host.
     */
    private static final String ADJUST_S3_ROOT_URL_REAL = "https://community-s3-website.brand.example";

    private static final String ADJUST_S3_ROOT_URL_REAL_DEV = "https://dev-community-s3-website.brand.example";
    private static final String ADJUST_S3_ROOT_URL = "https://community-s3.brand.example";

    private static final String ADJUST_S3_ROOT_URL_TEST = "https://dev-community-s3.brand.example";

    public static String useS3cut(String url, int width, int height) {
        // A null url throws NullPointerException at the first startsWith call.
        String urlreal = url;
        // only jpeg/jpg/png images on the S3 hosts get a thumbnail URL
        if (!((urlreal.startsWith(ADJUST_S3_ROOT_URL)) || (urlreal.startsWith(ADJUST_S3_ROOT_URL_TEST)))) {
            return urlreal;
        }
        // The extension test ignores case, but picType below keeps the original case, so .JPG
        // stays .JPG in the result.
        if (!(urlreal.toLowerCase().endsWith(".jpeg") || urlreal.toLowerCase().endsWith(".jpg") || urlreal.toLowerCase().endsWith(".png"))) {
            return urlreal;
        }

        // The extension check guarantees that this last dot starts the suffix.
        int idx = urlreal.lastIndexOf(".");
        String picType = urlreal.substring(idx, urlreal.length());
        // 计算宽高
        int max = Math.max(width, height);
        // When width and height are both 0 there is no size to put in the name, so the original
        // URL is returned.
        if (max == 0) {
            return urlreal;
        }
        String thumbMarker = "_@_thumb_";

        // <name>_@_thumb_<size>.<ext> on the website host
        urlreal = urlreal.substring(0, idx) + thumbMarker + max + picType;
        urlreal = urlreal.replace(ADJUST_S3_ROOT_URL, ADJUST_S3_ROOT_URL_REAL);
        urlreal = urlreal.replace(ADJUST_S3_ROOT_URL_TEST, ADJUST_S3_ROOT_URL_REAL_DEV);
        System.out.println(urlreal + "   ==========url");
        return urlreal;
    }

    /**
     * Returns url exactly as given; view is not read.
     */
    public static String useS3cut(String url, View view) {
        return url;
    }

    /**
     * When a caller's argument is statically typed as ImageView, the ImageView overload below is
     * chosen instead of this one; otherwise the two do the same thing.
     */
    public static void loadImage(File uri, int placeHolder, int fitMode, View view) {
        DrawableRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(uri);
        if (placeHolder != 0) {
            imageRequestBuilder.placeholder(placeHolder);
        }
        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.fitCenter();
                break;
            case CENTER_CROP:
                imageRequestBuilder.centerCrop();
                break;
        }

        imageRequestBuilder.into((ImageView) view);
    }

    public static void loadImage(File uri, int placeHolder, int fitMode, ImageView view) {
        DrawableRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(uri);
        if (placeHolder != 0) {
            imageRequestBuilder.placeholder(placeHolder);
        }
        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.fitCenter();
                break;
            case CENTER_CROP:
                imageRequestBuilder.centerCrop();
                break;
        }

        imageRequestBuilder.into(view);
    }

    /**
     * Rounded-corner load at the view's size; roundCorners puts the chosen fit step ahead of the
     * rounding.
     */
    public static void loadImage(String uri, int placeHolder, int fitMode, int radius, View view) {
        DrawableRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(uri);
        imageRequestBuilder.placeholder(placeHolder);
        imageRequestBuilder.dontAnimate();
        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.fitCenter();
                break;
            case CENTER_CROP:
                imageRequestBuilder.centerCrop();
                break;
        }
        imageRequestBuilder.signature(new StringSignature(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.transform(roundCorners(fitMode, radius));
        imageRequestBuilder.into((ImageView) view);
    }


    /**
     * Same as the overload above, but decoded to exactly width×height before the fit and rounding.
     */
    public static void loadImage(String uri, int width, int height, int placeHolder, int fitMode, int radius, View view) {
        DrawableRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(uri);
        imageRequestBuilder.placeholder(placeHolder);
        imageRequestBuilder.override(width, height);
        imageRequestBuilder.dontAnimate();
        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.fitCenter();
                break;
            case CENTER_CROP:
                imageRequestBuilder.centerCrop();
                break;
        }
        imageRequestBuilder.signature(new StringSignature(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.transform(roundCorners(fitMode, radius));
        imageRequestBuilder.into((ImageView) view);
    }


    public static void loadAnimateImage(int gifResId, int animationId, final View view) {
        DrawableRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(Integer.valueOf(gifResId));
        // animate(animationId) plays the given view animation resource when the image is set, in
        // place of the default crossfade.
        imageRequestBuilder.animate(animationId);
        imageRequestBuilder.centerCrop();
        imageRequestBuilder.into((ImageView) view);
    }

    /**
     * Cached under a one-day signature bucket derived from EXPIRATION_TIME_AVATAR.
     */
    public static void loadAvatar(String imageURL, final int defaultResId, final int fitMode, final View imageView) {
        DrawableRequestBuilder imageRequestBuilder = Glide.with(MainApplication.getInstance()).load(imageURL);
        imageRequestBuilder.placeholder(defaultResId);
        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);

        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.fitCenter();
                break;
            case CENTER_CROP:
                imageRequestBuilder.centerCrop();
                break;
        }
        imageRequestBuilder.signature(new StringSignature(imageURL + System.currentTimeMillis() / EXPIRATION_TIME_AVATAR));
        imageRequestBuilder.into((ImageView) imageView);

    }

    /**
     * Loads the URL as a bitmap and shows it as a RoundedBitmapDrawable; on failure, a URL that
     * contains size is retried once through loadAvatar.
     */
    public static void loadCircleImage(final String imageURL, final int defaultResId, final View imageView, final String
            size) {
        com.bumptech.glide.BitmapTypeRequest bitmapRequestBuilder = Glide.with(MainApplication.getInstance())
                .load(imageURL)
                .asBitmap();
        bitmapRequestBuilder.fitCenter();
        bitmapRequestBuilder.placeholder(defaultResId);
        bitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        bitmapRequestBuilder.signature(new StringSignature(imageURL + System.currentTimeMillis() / EXPIRATION_TIME_AVATAR));
        bitmapRequestBuilder.into(new com.bumptech.glide.request.target.BitmapImageViewTarget((ImageView) imageView) {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // retry as an avatar with the last path segment (the size part) removed
                if (imageURL != null && imageURL.contains(size)) {
                    // For example, a URL ending in /u/7/80x80 is retried as the same URL ending in
                    // /u/7.
                    int indexOf = imageURL.lastIndexOf("/");
                    // 2 is CENTER_CROP; loadAvatar has no failure callback, so this retry cannot
                    // repeat.
                    GlideUtil.loadAvatar(imageURL.substring(0, indexOf), defaultResId, 2, view);
                }
            }


            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {

                // The bitmap is wrapped with the app resources so that its density matches the
                // display.
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(MainApplication.getInstance().getResources(), resource);
                view.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * Loads the URL fitted to the view, with a one-second crossfade and a blur.
     */
    public static void loadImageGS(String url, ImageView imageView) {
        DrawableRequestBuilder glide = Glide.with(MainApplication.getInstance())
                .load(url);
        glide.fitCenter();
        glide.crossFade(1000);


        // BlurTransformation(context, 23, 4) blurs with radius 23 on a copy downsampled by a
        // factor of 4, which keeps the blur cheap.
        glide.bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(MainApplication.getInstance(), 23, 4)});
        glide.into(imageView);
    }

    /**
     * Same blur and crossfade for a drawable resource id.
     */
    public static void loadImageGS(int res, ImageView imageView) {
        DrawableRequestBuilder glide = Glide.with(MainApplication.getInstance())
                .load(Integer.valueOf(res));
        glide.fitCenter();
        glide.crossFade(1000);


        glide.bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(MainApplication.getInstance(), 23, 4)});
        glide.into(imageView);
    }


    /**
     * Loads with no disk cache, decoded near width×height, then cropped to exactly that size
     * around the center by CropTransformation.
     */
    public static void loadLargeImage(final String imageURL, final int width, final int height, int defaultResId, final View view) {
        DrawableRequestBuilder imageRequest = Glide.with(MainApplication.getInstance()).load(imageURL);
        imageRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        imageRequest.dontAnimate();
        imageRequest.placeholder(defaultResId);
        imageRequest.override(width, height);
        imageRequest.bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CropTransformation(MainApplication.getInstance(), width, height, CropTransformation.CropType.CENTER)});
        imageRequest.into((ImageView) view);
    }

    /**
     * Runs in two phases: a background task downloads the original and reads its size, then the
     * main thread starts a region-decoded load of the same URL.
     */
    public static void loadLargeImage(final String imageURL, final int width, final int height, final View view) {
        new AsyncTask<Void, Void, Point>() {
            @Override
            protected Point doInBackground(Void... params) {
                try {
                    // Integer.MIN_VALUE asks for the original size, and get() blocks this
                    // background thread until the file is on disk.
                    File imageFile = Glide.with(MainApplication.getInstance()).load(imageURL)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

                    // read only the bounds of the downloaded original
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the header is read: BitmapFactory fills outWidth and outHeight and
                    // allocates no pixels.
                    options.inJustDecodeBounds = true;
                    NBSBitmapFactoryInstrumentation.decodeFile(imageFile.getAbsolutePath(), options);

                    return new Point(options.outWidth, options.outHeight);

                } catch (InterruptedException | ExecutionException ex) {
                    // A failed or interrupted download returns null, and onPostExecute then starts
                    // no load.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Point imageSize) {
                // Only the null check is used here; the measured size itself is not read.
                if (imageSize != null) {
                    // The rectangle from (0,0) to (width,height) is handed to both region
                    // decoders.
                    Rect bounds = new Rect(0, 0, width, height);
                    com.bumptech.glide.BitmapRequestBuilder bitmapRequestBuilder = Glide.with(MainApplication.getInstance())
                            .load(imageURL)
                            .asBitmap();
                    // On int arguments, Math.round and Math.ceil return width and height
                    // unchanged.
                    bitmapRequestBuilder.override(Math.round(width), (int) Math.ceil(height));
                    bitmapRequestBuilder.fitCenter();
                    bitmapRequestBuilder.decoder(new RegionImageVideoDecoder(MainApplication.getInstance(), bounds));
                    // Glide uses cacheDecoder when it reads from the disk cache and decoder for
                    // the fresh source.
                    bitmapRequestBuilder.cacheDecoder(new RegionFileDecoder(MainApplication.getInstance(), bounds));
                    // SOURCE lets this request read the original that downloadOnly already stored
                    // on disk.
                    bitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    bitmapRequestBuilder.signature(new StringSignature(imageURL + System.currentTimeMillis() / EXPIRATION_TIME_AVATAR));
                    bitmapRequestBuilder.into((ImageView) view);

                }
            }
        }.execute();
    }

}

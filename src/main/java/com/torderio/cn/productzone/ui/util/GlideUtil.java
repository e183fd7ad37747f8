package com.torderio.cn.productzone.ui.util;

import a.b.a.f;
import a.b.a.g;
import a.b.a.l;
import a.b.a.s.i.b_2;
import a.b.a.s.k.e.d_2;
import a.b.a.w.j.j;
import a.b.a.x.c_2;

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

/**
 * Every loader here starts from MainApplication.getInstance() and casts the View argument to
 * ImageView, so passing any other kind of view throws ClassCastException.
 */
public class GlideUtil {
    public static final int CENTER_CROP = 2;
    public static final int FIT_CENTER = 1;
    /**
     * Divides System.currentTimeMillis() in the strings built below, so those strings change only
     * every 450588672 ms (about 5.2 days).
     */
    private static final int EXPIRATION_TIME_DEFAULT = 450588672;
    /**
     * Same pattern with a one-day step. For example, any two calls within the same 86400000 ms
     * window get the same quotient.
     */
    private static int EXPIRATION_TIME_AVATAR = 86400000; // 缓存时间，单位毫秒 一天
    /**
     * Pixel width and height of the avatar bitmap kept on MainApplication. Non-square sources are
     * stretched to this square.
     */
    public static int AVATAR_SIZE = 240;


    public static Bitmap getCacheImage(String imageUrl, int width, int height) {
        Bitmap bitmap = null;
        try {
            // get() is called synchronously and its result is cast to Bitmap.
            bitmap = (Bitmap) l.b(MainApplication.getInstance()).a(imageUrl).h().a(width, height).get();
        } catch (Exception e) {
            // returns null when the image cannot be loaded
        }
        return bitmap;
    }

    /**
     * Fixed-size GIF load from a file. When the loaded resource is of type b_2, every frame index
     * from 0 to e() - 1 is passed to the buffer's a().
     */
    public static void loadGif(File file, int width, int height, int placeHolder, final View view) {
        g<File> fileGifRequest = l.b(MainApplication.getInstance()).a(file);
        fileGifRequest.c_6(placeHolder);
        fileGifRequest.b_7(width, height);
        fileGifRequest.c_5();
        fileGifRequest.a_10(b_2.NONE);
        fileGifRequest.g();
        fileGifRequest.a_9(new a.b.a.w.f() {
            @Override
            public boolean onException(Exception e, Object model, j target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, j target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (resource instanceof a.b.a.s.k.h.b_2) {
                    a.b.a.s.k.h.b_2 gifDrawable = (a.b.a.s.k.h.b_2) resource;
                    a.b.a.q.a_2 buffer = gifDrawable.c();
                    // e() is read again on every pass, so the loop bound follows the drawable's
                    // current value.
                    for (int i = 0; i < gifDrawable.e(); i++) {
                        buffer.a(i);
                    }
                }
                return false;
            }

        });
        fileGifRequest.a(new a.b.a.w.j.d_2((ImageView) view, 1));
    }


    /**
     * Reuses the avatar already held by MainApplication. A network load happens only while none
     * has been stored.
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
     * On success, the bitmap is scaled to AVATAR_SIZE x AVATAR_SIZE and stored on MainApplication
     * before it is shown, so later loadMyAvatar calls skip the load. On failure, defaultResId is
     * shown instead.
     */
    public static void updateMyAvatar(String imageUrl, final int defaultResId, final View imageView) {
        a.b.a.c_2<String> bitmapRequestBuilder = l.b(MainApplication.getInstance())
                .a(imageUrl)
                .h();
        bitmapRequestBuilder.f();
        bitmapRequestBuilder.a_9(false);
        bitmapRequestBuilder.c_6(defaultResId);
        bitmapRequestBuilder.a_10(b_2.NONE);
        bitmapRequestBuilder.a(new a.b.a.w.j.b_2((ImageView) imageView) {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                view.setImageResource(defaultResId);
            }

            @Override
            public void onResourceReady(Bitmap resource, a.b.a.w.i.c_2<? super Bitmap> glideAnimation) {

                // createScaledBitmap ignores the aspect ratio. For example, a 480x240 image
                // becomes 240x240.
                Bitmap avatar = Bitmap.createScaledBitmap(resource, AVATAR_SIZE, AVATAR_SIZE, true);
                MainApplication.getInstance().setAvatarBitmap(avatar);
                view.setImageBitmap(avatar);
            }
        });

    }

    /**
     * Same as the String overload but without a placeholder, and a null view returns before any
     * request is built.
     */
    public static void updateMyAvatar(File imageUrl, final int defaultResId, final View imageView) {
        if (imageView == null) {
            return;
        }
        a.b.a.c_2<File> bitmapRequestBuilder = l.b(MainApplication.getInstance())
                .a(imageUrl)
                .h();
        bitmapRequestBuilder.f();
        bitmapRequestBuilder.a_9(false);
        bitmapRequestBuilder.a_10(b_2.NONE);
        bitmapRequestBuilder.a(new a.b.a.w.j.b_2((ImageView) imageView) {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                view.setImageResource(defaultResId);
            }

            @Override
            public void onResourceReady(Bitmap resource, a.b.a.w.i.c_2<? super Bitmap> glideAnimation) {

                Bitmap avatar = Bitmap.createScaledBitmap(resource, AVATAR_SIZE, AVATAR_SIZE, true);
                MainApplication.getInstance().setAvatarBitmap(avatar);
                view.setImageBitmap(avatar);
            }
        });

    }

    public static void loadCircleImage(String imageURL, final int defaultResId, final View imageView) {
        // "80x80" is the size text that loadCircleImage looks for in the URL when a load fails.
        loadCircleImage(imageURL, defaultResId, imageView, "80x80");

    }

    public static void loadImage(int resId, View view) {
        f imageRequestBuilder = l.b(MainApplication.getInstance()).a(Integer.valueOf(resId));
        imageRequestBuilder.e();
        imageRequestBuilder.a((ImageView) view);
    }

    public static void loadImageDefault(int resId, View view) {
        l.b(MainApplication.getInstance()).a(Integer.valueOf(resId)).a((ImageView) view);
    }

    public static void loadImage(File uri, int placeHolder, View view) {
        f imageRequestBuilder = l.b(MainApplication.getInstance()).a(uri);

        // Resource id 0 is not a valid Android resource, so it means "no placeholder".
        if (placeHolder != 0) {
            imageRequestBuilder.c_6(placeHolder);
        }
        imageRequestBuilder.a_10(b_2.NONE);
        imageRequestBuilder.e();
        imageRequestBuilder.a((ImageView) view);
    }

    public static void loadGif(File resId, int placeHolder, final View view) {
        g<File> fileGifRequest = l.b(MainApplication.getInstance()).a(resId);
        fileGifRequest.i();
        fileGifRequest.c_5();
        fileGifRequest.a_10(b_2.NONE);
        fileGifRequest.c_6(placeHolder);
        fileGifRequest.g();
        fileGifRequest.a((ImageView) view);
    }

    public static void loadGif(File resId, final View view) {
        g<File> fileGifRequest = l.b(MainApplication.getInstance()).a(resId);
        fileGifRequest.i();
        fileGifRequest.c_5();
        fileGifRequest.a_10(b_2.NONE);
        fileGifRequest.g();

        fileGifRequest.a((ImageView) view);
    }

    public static void loadGif(int resId, final View view) {
        g<Integer> fileGifRequest = l.b(MainApplication.getInstance()).a(Integer.valueOf(resId));
        fileGifRequest.i();
        fileGifRequest.c_5();
        fileGifRequest.a_10(b_2.NONE);
        fileGifRequest.g();

        fileGifRequest.a((ImageView) view);
    }

    public static void loadImage(String uri, View view) {
        // useS3cut(String, View) returns the URL unchanged, so the URL is requested as given.
        f imageRequestBuilder = l.b(MainApplication.getInstance()).a(useS3cut(uri, view));
        imageRequestBuilder.e();
        imageRequestBuilder.c_5();
        // The value becomes uri plus the time step, so the same URI yields a new value once the
        // step changes. For example, at 900000000 ms the quotient is 1, and at 1351766016 ms it is
        // 3.
        imageRequestBuilder.a_12(new c_2(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.a((ImageView) view);
    }

    public static void loadImage(String uri, int width, int height, int placeHolder, int fitMode, View view) {
        f imageRequestBuilder = l.b(MainApplication.getInstance()).a(uri);
        imageRequestBuilder.c_6(placeHolder);
        // The size is applied only when both dimensions are positive. Zero or negative values
        // leave it unset.
        if (width > 0 && height > 0) {
            imageRequestBuilder.b_7(width, height);
        }
        imageRequestBuilder.c_5();
        imageRequestBuilder.a_10(b_2.SOURCE);
        // Only FIT_CENTER (1) and CENTER_CROP (2) are handled. Any other fitMode applies neither.
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.g();
                break;
            case CENTER_CROP:
                imageRequestBuilder.e();
                break;
        }
        imageRequestBuilder.a_12(new c_2(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.a((ImageView) view);
    }

    public static void loadImage(File uri, int width, int height, int placeHolder, int fitMode, View view) {
        f imageRequestBuilder = l.b(MainApplication.getInstance()).a(uri);
        imageRequestBuilder.b_7(width, height);
        imageRequestBuilder.c_6(placeHolder);
        // The value changes every millisecond, so two calls for the same file almost always
        // differ.
        imageRequestBuilder.a_12(new c_2("img_" + System.currentTimeMillis()));
        imageRequestBuilder.c_5();
        imageRequestBuilder.a_10(b_2.NONE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.g();
                break;
            case CENTER_CROP:
                imageRequestBuilder.e();
                break;
        }
        imageRequestBuilder.a((ImageView) view);
    }

    public static void loadDynamicImage(File uri, int placeHolder, int fitMode, View view, String signature) {
        f imageRequestBuilder = l.b(MainApplication.getInstance()).a(uri);
        imageRequestBuilder.c_6(placeHolder);
        imageRequestBuilder.a_10(b_2.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.g();
                break;
            case CENTER_CROP:
                imageRequestBuilder.e();
                break;
        }
        // Built from the absolute path plus the caller's signature, so changing the signature for
        // the same file gives a new value.
        imageRequestBuilder.a_12(new c_2(uri.getAbsolutePath() + signature));
        imageRequestBuilder.a((ImageView) view);
    }

    public static void loadGIF(String uri, int placeHolder, int fitMode, View view) {
        f imageRequestBuilder = l.b(MainApplication.getInstance()).a(uri);
        imageRequestBuilder.c_6(placeHolder);
        imageRequestBuilder.c_5();
        imageRequestBuilder.a_10(b_2.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.g();
                break;
            case CENTER_CROP:
                imageRequestBuilder.e();
                break;
        }
        imageRequestBuilder.a_12(new c_2(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.a_9(new a.b.a.w.f() {
            @Override
            public boolean onException(Exception e, Object model, j target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, j target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (resource instanceof a.b.a.s.k.h.b_2) {
                    a.b.a.s.k.h.b_2 gifDrawable = (a.b.a.s.k.h.b_2) resource;
                    a.b.a.q.a_2 buffer = gifDrawable.c();
                    for (int i = 0; i < gifDrawable.e(); i++) {
                        buffer.a(i);
                    }
                }
                return false;
            }

        });
        imageRequestBuilder.a((ImageView) view);
    }

    public static void loadGIFImage(String uri, int width, int height, int placeHolder, int fitMode, int radius, View view) {
        a.b.a.b_2 imageRequestBuilder = l.b(MainApplication.getInstance()).a(uri).h();
        imageRequestBuilder.b_6(width, height);
        imageRequestBuilder.c_6(placeHolder);
        imageRequestBuilder.c_5();
        imageRequestBuilder.a_10(b_2.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.f();
                break;
            case CENTER_CROP:
                imageRequestBuilder.e();
                break;
        }
        imageRequestBuilder.a_11(new c_2(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.a(new d_2[]{new GlideRoundTransform(MainApplication.getInstance(), radius)});

        imageRequestBuilder.a((ImageView) view);
    }

    public static void loadGIFImage(String uri, int placeHolder, int fitMode, View view) {
        a.b.a.b_2 imageRequestBuilder = l.b(MainApplication.getInstance()).a(uri).h();
        imageRequestBuilder.c_6(placeHolder);
        imageRequestBuilder.c_5();
        imageRequestBuilder.a_10(b_2.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.f();
                break;
            case CENTER_CROP:
                imageRequestBuilder.e();
                break;
        }
        imageRequestBuilder.a_11(new c_2(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.a((ImageView) view);
    }

    public static void loadImage(String uri, int placeHolder, View view) {
        f imageRequestBuilder = l.b(MainApplication.getInstance()).a(useS3cut(uri, view));
        imageRequestBuilder.c_6(placeHolder);
        imageRequestBuilder.a_10(b_2.SOURCE);
        imageRequestBuilder.e();
        imageRequestBuilder.c_5();
        imageRequestBuilder.a_12(new c_2(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.a((ImageView) view);
    }

    public static void loadImage(String uri, int placeHolder, int fitMode, View view) {
        f imageRequestBuilder = l.b(MainApplication.getInstance()).a(useS3cut(uri, view));
        imageRequestBuilder.c_6(placeHolder);
        imageRequestBuilder.c_5();
        imageRequestBuilder.d_5();
        imageRequestBuilder.a_10(b_2.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.g();
                break;
            case CENTER_CROP:
                imageRequestBuilder.e();
                break;
        }
        imageRequestBuilder.a_12(new c_2(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.a((ImageView) view);
    }

    public static void loadImage(String uri, View view, int fitMode) {
        f imageRequestBuilder = l.b(MainApplication.getInstance()).a(useS3cut(uri, view));
        imageRequestBuilder.c_5();
        imageRequestBuilder.d_5();
        imageRequestBuilder.a_10(b_2.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.g();
                break;
            case CENTER_CROP:
                imageRequestBuilder.e();
                break;
        }

        imageRequestBuilder.a_12(new c_2(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.a((ImageView) view);
    }

    private static final String ADJUST_S3_ROOT_URL_REAL = "https://community-s3-website.brand.example";

    private static final String ADJUST_S3_ROOT_URL_REAL_DEV = "https://dev-community-s3-website.brand.example";
    private static final String ADJUST_S3_ROOT_URL = "https://community-s3.brand.example";

    private static final String ADJUST_S3_ROOT_URL_TEST = "https://dev-community-s3.brand.example";

    public static String useS3cut(String url, int width, int height) {
        String urlreal = url;
        // only jpeg/jpg/png images on the S3 hosts get a thumbnail URL
        if (!((urlreal.startsWith(ADJUST_S3_ROOT_URL)) || (urlreal.startsWith(ADJUST_S3_ROOT_URL_TEST)))) {
            return urlreal;
        }
        if (!(urlreal.toLowerCase().endsWith(".jpeg") || urlreal.toLowerCase().endsWith(".jpg") || urlreal.toLowerCase().endsWith(".png"))) {
            return urlreal;
        }

        // The extension checks above guarantee this last dot is the extension's dot.
        int idx = urlreal.lastIndexOf(".");
        String picType = urlreal.substring(idx, urlreal.length());
        // 计算宽高
        int max = Math.max(width, height);
        // With both sizes zero there is no thumbnail size, so the original URL is kept.
        if (max == 0) {
            return urlreal;
        }
        String aa = "_@_thumb_";

        // <name>_@_thumb_<size>.<ext> on the website host
        urlreal = urlreal.substring(0, idx) + aa + max + picType;
        // Neither root URL is a prefix of the other, so each replace touches only its own host.
        urlreal = urlreal.replace(ADJUST_S3_ROOT_URL, ADJUST_S3_ROOT_URL_REAL);
        urlreal = urlreal.replace(ADJUST_S3_ROOT_URL_TEST, ADJUST_S3_ROOT_URL_REAL_DEV);
        System.out.println(urlreal + "   ==========url");
        return urlreal;
    }

    /**
     * Returns the URL untouched. Sizing through the width/height overload is not applied on this
     * path.
     */
    public static String useS3cut(String url, View view) {
        return url;
    }

    public static void loadImage(File uri, int placeHolder, int fitMode, View view) {
        f imageRequestBuilder = l.b(MainApplication.getInstance()).a(uri);
        if (placeHolder != 0) {
            imageRequestBuilder.c_6(placeHolder);
        }
        imageRequestBuilder.a_10(b_2.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.g();
                break;
            case CENTER_CROP:
                imageRequestBuilder.e();
                break;
        }

        imageRequestBuilder.a((ImageView) view);
    }

    public static void loadImage(File uri, int placeHolder, int fitMode, ImageView view) {
        f imageRequestBuilder = l.b(MainApplication.getInstance()).a(uri);
        if (placeHolder != 0) {
            imageRequestBuilder.c_6(placeHolder);
        }
        imageRequestBuilder.a_10(b_2.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.g();
                break;
            case CENTER_CROP:
                imageRequestBuilder.e();
                break;
        }

        imageRequestBuilder.a(view);
    }

    public static void loadImage(String uri, int placeHolder, int fitMode, int radius, View view) {
        f imageRequestBuilder = l.b(MainApplication.getInstance()).a(uri);
        imageRequestBuilder.c_6(placeHolder);
        imageRequestBuilder.c_5();
        imageRequestBuilder.a_10(b_2.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.g();
                break;
            case CENTER_CROP:
                imageRequestBuilder.e();
                break;
        }
        imageRequestBuilder.a_12(new c_2(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.a(new d_2[]{new GlideRoundTransform(MainApplication.getInstance(), radius)});
        imageRequestBuilder.a((ImageView) view);
    }


    public static void loadImage(String uri, int width, int height, int placeHolder, int fitMode, int radius, View view) {
        f imageRequestBuilder = l.b(MainApplication.getInstance()).a(uri);
        imageRequestBuilder.c_6(placeHolder);
        imageRequestBuilder.b_7(width, height);
        imageRequestBuilder.c_5();
        imageRequestBuilder.a_10(b_2.SOURCE);
        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.g();
                break;
            case CENTER_CROP:
                imageRequestBuilder.e();
                break;
        }
        imageRequestBuilder.a_12(new c_2(uri + System.currentTimeMillis() / EXPIRATION_TIME_DEFAULT));
        imageRequestBuilder.a(new d_2[]{new GlideRoundTransform(MainApplication.getInstance(), radius)});
        imageRequestBuilder.a((ImageView) view);
    }


    public static void loadAnimateImage(int gifResId, int animationId, final View view) {
        f imageRequestBuilder = l.b(MainApplication.getInstance()).a(Integer.valueOf(gifResId));
        imageRequestBuilder.a_8(animationId);
        imageRequestBuilder.e();
        imageRequestBuilder.a((ImageView) view);
    }

    /**
     * Avatar load with the placeholder, fit mode and one-day step. The value changes at most once
     * per day per URL.
     */
    public static void loadAvatar(String imageURL, final int defaultResId, final int fitMode, final View imageView) {
        f imageRequestBuilder = l.b(MainApplication.getInstance()).a(imageURL);
        imageRequestBuilder.c_6(defaultResId);
        imageRequestBuilder.a_10(b_2.SOURCE);

        switch (fitMode) {
            case FIT_CENTER:
                imageRequestBuilder.g();
                break;
            case CENTER_CROP:
                imageRequestBuilder.e();
                break;
        }
        imageRequestBuilder.a_12(new c_2(imageURL + System.currentTimeMillis() / EXPIRATION_TIME_AVATAR));
        imageRequestBuilder.a((ImageView) imageView);

    }

    /**
     * Loads a bitmap and shows it wrapped in a RoundedBitmapDrawable. On failure it retries once
     * through loadAvatar.
     */
    public static void loadCircleImage(final String imageURL, final int defaultResId, final View imageView, final String
            size) {
        a.b.a.c_2 bitmapRequestBuilder = l.b(MainApplication.getInstance())
                .a(imageURL)
                .h();
        bitmapRequestBuilder.f();
        bitmapRequestBuilder.c_6(defaultResId);
        bitmapRequestBuilder.a_10(b_2.SOURCE);
        bitmapRequestBuilder.a_11(new c_2(imageURL + System.currentTimeMillis() / EXPIRATION_TIME_AVATAR));
        bitmapRequestBuilder.a(new a.b.a.w.j.b_2((ImageView) imageView) {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // retry as an avatar with the last path segment (the size part) removed
                if (imageURL != null && imageURL.contains(size)) {
                    // Example: ".../u/1/80x80" becomes ".../u/1", loaded with fit mode 2
                    // (CENTER_CROP). There is no retry when the URL is null or does not contain
                    // size.
                    int indexOf = imageURL.lastIndexOf("/");
                    GlideUtil.loadAvatar(imageURL.substring(0, indexOf), defaultResId, 2, view);
                }
            }


            @Override
            public void onResourceReady(Bitmap resource, a.b.a.w.i.c_2<? super Bitmap> glideAnimation) {

                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(MainApplication.getInstance().getResources(), resource);
                view.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * Loads with the a_2 transformation using the arguments 23 and 4, and with d(1000).
     */
    public static void loadImageGS(String url, ImageView imageView) {
        f glide = l.b(MainApplication.getInstance())
                .a(url);
        glide.g();
        glide.d(1000);


        glide.b(new a.b.a.s.g[]{new jp.wasabeef.glide.transformations.a_2(MainApplication.getInstance(), 23, 4)});
        glide.a(imageView);
    }

    public static void loadImageGS(int res, ImageView imageView) {
        f glide = l.b(MainApplication.getInstance())
                .a(Integer.valueOf(res));
        glide.g();
        glide.d(1000);


        glide.b(new a.b.a.s.g[]{new jp.wasabeef.glide.transformations.a_2(MainApplication.getInstance(), 23, 4)});
        glide.a(imageView);
    }


    /**
     * Crops to exactly width x height around the centre before display.
     */
    public static void loadLargeImage(final String imageURL, final int width, final int height, int defaultResId, final View view) {
        f imageRequest = l.b(MainApplication.getInstance()).a(imageURL);
        imageRequest.a_10(b_2.NONE);
        imageRequest.c_5();
        imageRequest.c_6(defaultResId);
        imageRequest.b_7(width, height);
        imageRequest.b(new a.b.a.s.g[]{new CropTransformation(MainApplication.getInstance(), width, height, CropTransformation.CropType.CENTER)});
        imageRequest.a((ImageView) view);
    }

    /**
     * Downloads the file in the background, then loads the region bounded by (0, 0, width, height)
     * on the main thread, where onPostExecute runs.
     */
    public static void loadLargeImage(final String imageURL, final int width, final int height, final View view) {
        new AsyncTask<Void, Void, Point>() {
            @Override
            protected Point doInBackground(Void... params) {
                try {
                    File imageFile = (File) l.b(MainApplication.getInstance()).a(imageURL)
                            .c(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

                    // read only the bounds of the downloaded original
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    NBSBitmapFactoryInstrumentation.decodeFile(imageFile.getAbsolutePath(), options);

                    // Only the dimensions are read, so no full bitmap is allocated here.
                    return new Point(options.outWidth, options.outHeight);

                } catch (InterruptedException | ExecutionException ex) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Point imageSize) {
                // The measured size is only used as a success flag. The region bounds come from
                // width and height.
                if (imageSize != null) {
                    Rect bounds = new Rect(0, 0, width, height);
                    a.b.a.b_2 bitmapRequestBuilder = l.b(MainApplication.getInstance())
                            .a(imageURL)
                            .h();
                    // width and height are already ints, so round and ceil leave them unchanged.
                    bitmapRequestBuilder.b_6(Math.round(width), (int) Math.ceil(height));
                    bitmapRequestBuilder.f();
                    bitmapRequestBuilder.b_5(new RegionImageVideoDecoder(MainApplication.getInstance(), bounds));
                    bitmapRequestBuilder.a_6(new RegionFileDecoder(MainApplication.getInstance(), bounds));
                    bitmapRequestBuilder.a_10(b_2.SOURCE);
                    bitmapRequestBuilder.a_11(new c_2(imageURL + System.currentTimeMillis() / EXPIRATION_TIME_AVATAR));
                    bitmapRequestBuilder.a((ImageView) view);

                }
            }
        }.execute();
    }

}

/*
 * Draws share images by painting text, icons, a QR code and a round avatar onto bitmaps at fixed
 * pixel positions, then writes each result as a JPEG on external storage. Each public draw method
 * builds its own Paints and Canvas, measures text with getTextHeight and getTextWidth to centre or
 * right-align it, and ends in save(). On Android M and later, save() runs only if write-storage
 * permission is already granted. Otherwise permission is requested through the BaseActivity cast
 * and null is returned, so nothing is written in that call. getBitMBitmap fetches avatars over a
 * blocking network connection.
 */
package com.torderio.cn.productzone.ui.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.sportvideo.SportVideoShareContent;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;

@NBSInstrumented
public class SportVideoShareDrawPicUtil {

    /**
     * Multiplier for offsets in saveMySportBitmap: the shadow is shifted 4 px right and 2 px down,
     * the avatar target is 87 dp, and the top layer sits 236 px from the top.
     */
    private static final int UNIT = 2;

    /**
     * 根据图片地址获取Bitmap
     */
    public static Bitmap getBitMBitmap(String imgUrl) {
        // Stays null when the URL is malformed (MalformedURLException is an IOException), the
        // connection fails, or decodeStream cannot decode the data; callers treat null as "use the
        // default avatar".
        Bitmap bitmap = null;

        try {
            URL fileUrl = new URL(imgUrl);
            URLConnection conn = NBSInstrumentation.openConnection(fileUrl.openConnection());
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(is);
            } finally {
                // Closes the stream even when decoding throws.
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    /**
     * 获取高度
     */
    public static int getTextHeight(Paint paint) {
        Rect bounds = new Rect();
        // A fixed sample string makes the height independent of the text actually drawn, so every
        // line drawn with one Paint is offset by the same amount.
        String sample = "啦啦";
        paint.getTextBounds(sample, 0, sample.length(), bounds);
        // bounds.top is negative (above the baseline), so this is the ink depth below the baseline
        // plus the full ink height: for top -20 and bottom 5, height is 25 and the result is 30.
        // Callers halve it to nudge baselines.
        return bounds.bottom + bounds.height();
    }

    /**
     * 获取字符宽度
     */
    public static int getTextWidth(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // left + width is the right ink edge measured from the draw origin; callers subtract it
        // from a right margin to right-align text. Empty text gives empty bounds and 0.
        return bounds.left + bounds.width();
    }

    /**
     * Writes the bitmap as a JPEG to a "torderio_image" folder under the external storage root and
     * returns the file, or null if any step throws. For title "Run" and subtitle "Day", the name
     * is "run_day" followed by the current millis and ".jpg".
     */
    public static File save(Context context, Bitmap bitmap, String title, String subtitle) {

        String path = Environment.getExternalStorageDirectory().getPath();// 保存到SDCard中去
        Log.d("path", path);

        File file = new File(path + File.separator + "torderio_image" + File.separator + (title + "_" + subtitle).toLowerCase() + System.currentTimeMillis() + ".jpg");// 保存为jpg格式
        try {
            // Creates the folder on first use; if it still doesn't exist, the FileOutputStream
            // below throws and null is returned.
            if (!file.getParentFile().exists()) { // 如果目录不存在，则创建一个目录
                file.getParentFile().mkdirs();
            }
            if (file.exists()) { // 文件已经存在则删除
                file.delete();
            }
            FileOutputStream stream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; JPEG stores no alpha, so transparent areas
            // lose their transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // Closed before scanning so the media scanner reads the complete file.
            stream.close();
            // 通知系统图库更新
            MediaScannerConnection.scanFile(context, new String[]{file.toString()},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        // scanFile is asynchronous: the file is returned before this callback
                        // runs, and the callback only logs the scanned path and content URI.
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            LogUtil.logDebug("ExternalStorage", "Scanned " + path + ":");
                            LogUtil.logDebug("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 分享图 手动绘制
     */
    public static File saveBitmap(Context context, Bitmap orgBitmap, String title,
                                  String subTitle, String kCal, String minute, String shareType) {
        // Returns null before any resource is decoded or drawn.
        if (orgBitmap == null) {
            return null;
        }

        Paint paint = new Paint();

        // Decoded with default options, so the QR and tips icons are scaled to screen density,
        // unlike saveDataBitmap, which keeps raw pixel sizes.
        Bitmap qrBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                R.mipmap.icon_share_qr_code);
        int qrCodeWidth = qrBitmap.getWidth();
        int qrCodeHeight = qrBitmap.getHeight();


        Paint clockPaint = new Paint();
        Bitmap tipsBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                R.mipmap.icon_share_tips);
        int tipsWidth = tipsBitmap.getWidth();
        int tipsHeight = tipsBitmap.getHeight();


        Paint nameTextPaint = new Paint();
        nameTextPaint.setTextSize(28f);
        nameTextPaint.setColor(Color.WHITE);
        nameTextPaint.setAntiAlias(true);


        Paint timeTextPaint = new Paint();
        timeTextPaint.setTextSize(24f);
        timeTextPaint.setColor(Color.WHITE);
        timeTextPaint.setAntiAlias(true);

        Paint kcalTextPaint = new Paint();
        kcalTextPaint.setTextSize(48f);
        kcalTextPaint.setColor(Color.WHITE);
        kcalTextPaint.setFakeBoldText(true);
        kcalTextPaint.setAntiAlias(true);


        Paint kcalUnitPaint = new Paint();
        kcalUnitPaint.setTextSize(24f);
        kcalUnitPaint.setColor(context.getResources().getColor(R.color.white_alpha_70));
        kcalUnitPaint.setAntiAlias(true);

        // 绘制新的画布
        Bitmap bmp = orgBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bmp.getWidth();
        int h = bmp.getHeight();

        Canvas canvas = new Canvas(bmp);

        // "ugc" shares get no QR code; a null shareType throws here.
        if (!shareType.equals("ugc")) {
            // QR is pinned at x 568, its bottom edge 52 px above the image bottom.
            canvas.drawBitmap(qrBitmap, 568, h - qrCodeHeight - 52, paint);
        }
        canvas.drawBitmap(tipsBitmap, 72, h - 128 + 38 - tipsHeight / 2, clockPaint);
        // All baselines are measured up from the bottom and raised by half of getTextHeight, so
        // layout follows the image height, not its top.
        canvas.drawText(title, 70, h - 256 - getTextHeight(nameTextPaint) / 2, nameTextPaint);

        canvas.drawText(subTitle, 70, h - 208 - getTextHeight(timeTextPaint) / 2, timeTextPaint);
        // Calorie value at x 380 with its "Kcal" label 42 px lower; the minute value and "Time"
        // label below mirror this at x 534 and 590.
        canvas.drawText(kCal, 380, h - 252 - getTextHeight(kcalTextPaint) / 2, kcalTextPaint);
        canvas.drawText("Kcal", 400, h - 210 - getTextHeight(kcalUnitPaint) / 2, kcalUnitPaint);

        canvas.drawText(minute, 534, h - 252 - getTextHeight(kcalTextPaint) / 2, kcalTextPaint);
        canvas.drawText("Time", 590, h - 210 - getTextHeight(kcalUnitPaint) / 2, kcalUnitPaint);


        canvas.save();
        canvas.restore();

        // Runtime permission checks apply only from M; earlier versions are granted storage access
        // at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                return save(context, bmp, title, subTitle);
            } else {
                ((BaseActivity) context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, 1);
                return null;
            }
        } else {
            return save(context, bmp, title, subTitle);
        }
    }

    /**
     * 填写运动数据  分享图
     */
    public static File saveDataBitmap(Context context, int orgBitmap, String totalKcal, String shareType, LinkedHashMap<Integer, SportVideoShareContent> list) {

        Paint paint = new Paint();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false decodes resources at their raw pixel size, so the hard-coded coordinates
        // below match the asset pixels on any screen density.
        options.inScaled = false;

        Bitmap originBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), orgBitmap, options).copy(Bitmap.Config.ARGB_8888, true);

        Bitmap qrBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.icon_share_qr_code, options);

        int qrCodeWidth = qrBitmap.getWidth();
        int qrCodeHeight = qrBitmap.getHeight();

        Paint clockPaint = new Paint();


        Paint sportNamePaint = new Paint();
        sportNamePaint.setTextSize(32f);
        sportNamePaint.setColor(Color.WHITE);
        sportNamePaint.setAntiAlias(true);


        Paint kcalUnitPaint = new Paint();
        kcalUnitPaint.setTextSize(24f);
        kcalUnitPaint.setColor(Color.WHITE);
        kcalUnitPaint.setAntiAlias(true);


        Paint kcalTextPaint = new Paint();
        kcalTextPaint.setTextSize(54f);
        kcalTextPaint.setColor(Color.WHITE);
        kcalTextPaint.setFakeBoldText(true);
        kcalTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        kcalTextPaint.setAntiAlias(true);

        // 绘制新的画布
        Bitmap bmp = originBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bmp.getWidth();
        int h = bmp.getHeight();

        Canvas canvas = new Canvas(bmp);

        if (!shareType.equals("ugc")) {
            // QR bottom edge sits 60 px above the image bottom here, versus 52 in saveBitmap.
            canvas.drawBitmap(qrBitmap, 568, h - qrCodeHeight - 60, paint);
        }


        Bitmap tipsBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.icon_share_tips, options);
        int tipsWidth = tipsBitmap.getWidth();
        int tipsHeight = tipsBitmap.getHeight();
        canvas.drawBitmap(tipsBitmap, 72, h - 100 - tipsHeight / 2, clockPaint);


        Bitmap timeBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.icon_wave, options);
        Bitmap kcalBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.icon_fitness, options);

        int timeHeight = timeBitmap.getHeight();

        DensityUtil.px2dip(context, timeHeight);
        Rect src = new Rect(0, 0, timeBitmap.getWidth(), timeBitmap.getHeight());//创建一个原图刻度范围
        // The wave icon is stretched to 533 px wide (x 110 to 643) and keeps its natural height
        // from y 584.
        Rect dst = new Rect(110, 584, 643, timeBitmap.getHeight() + 584);
        canvas.drawBitmap(timeBitmap, src, dst, clockPaint);

        src = new Rect(0, 0, kcalBitmap.getWidth(), kcalBitmap.getHeight());//创建一个原图刻度范围
        // The fitness icon is squeezed into a fixed 81 x 73 box at (109, 500), whatever its source
        // size.
        dst = new Rect(109, 500, 190, 573);
        canvas.drawBitmap(kcalBitmap, src, dst, clockPaint);

        // Header label at x 524, baseline 556 plus half the text height.
        canvas.drawText("运动项目", 524, getTextHeight(sportNamePaint) / 2 + 556, sportNamePaint);


        // Vertical distance between sport rows.
        int margin = 71;
        int index = 0;
        // LinkedHashMap iteration follows insertion order, so rows appear in the order entries
        // were put. A null entry draws nothing but still uses up a row.
        for (Integer key : list.keySet()) {
            SportVideoShareContent content = list.get(key);
            String kcal = "";
            String name = "";
            if (content != null) {
                name = content.getSportName();
                kcal = content.getSportKcalUnit();
            }

            if (StringUtils2.isNotEmpty((CharSequence) name)) {
                // Name is left-aligned at x 110; row n's baseline is 650 - half text height + 71 *
                // n.
                canvas.drawText(name, 110, 650 - getTextHeight(sportNamePaint) / 2 + margin * index, sportNamePaint);
            }

            if (StringUtils2.isNotEmpty((CharSequence) kcal)) {
                // Calorie text is right-aligned to end 108 px from the right edge.
                canvas.drawText(kcal, w - 108 - getTextWidth(kcal, sportNamePaint), 650 - getTextHeight(sportNamePaint) / 2 + margin * index, sportNamePaint);
            }

            index = index + 1;

            // Caps drawing at four rows; index ends at 4 for five or more entries.
            if (index >= 4) {
                break;
            }
        }


        int bottom;
        // With six entries, index is 4, so "···" takes row 4 (offset 284) and the total goes one
        // row lower (offset 355). With three entries, the total lands at 71 * 3 + 30 = 243; with
        // an empty map it lands at 30.
        if (list.size() >= 5) {
            canvas.drawText("···", 130, 650 - getTextHeight(sportNamePaint) / 2 + margin * index, sportNamePaint);

            bottom = 650 - getTextHeight(kcalTextPaint) / 2 + margin * (index + 1);
            canvas.drawText(totalKcal, w - 108 - getTextWidth(totalKcal, kcalTextPaint), bottom, kcalTextPaint);

        } else {
            bottom = 650 - getTextHeight(kcalTextPaint) / 2 + margin * index + 30;
            canvas.drawText(totalKcal, w - 108 - getTextWidth(totalKcal, kcalTextPaint), bottom, kcalTextPaint);
        }

        // "Kcal" is right-aligned on the same margin, 55 px below the total's baseline.
        canvas.drawText("Kcal", (w - 108 - getTextWidth("Kcal", kcalUnitPaint)), bottom + 55, kcalUnitPaint);


        canvas.save();
        canvas.restore();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                return save(context, bmp, "填写运动数据", "分享");
            } else {
                ((BaseActivity) context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, 1);
                return null;
            }
        } else {
            return save(context, bmp, "填写运动数据", "分享");
        }
    }

    /**
     * 爱心捐赠
     */
    public static File saveLoveDonateBitmap(Context context, String roleId, String name, String arms, String body, String hips) {


        Paint paint = new Paint();


        Paint namePaint = new Paint();
        namePaint.setTextSize(36f);
        namePaint.setColor(context.getResources().getColor(R.color.white));
        namePaint.setAntiAlias(true);

        Paint dataPaint = new Paint();
        dataPaint.setTextSize(48f);
        dataPaint.setColor(context.getResources().getColor(R.color.color_444444));
        dataPaint.setAntiAlias(true);
        dataPaint.setFakeBoldText(true);
        dataPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // 绘制
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;

        Bitmap loveDonateOriginBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                R.mipmap.bg_love_donate_share, options).copy(Bitmap.Config.ARGB_8888, true);

        int w = loveDonateOriginBitmap.getWidth();
        int h = loveDonateOriginBitmap.getHeight();

        Canvas canvas = new Canvas(loveDonateOriginBitmap);

        // Name is centred horizontally, but its vertical offset uses dataPaint's height, not
        // namePaint's.
        canvas.drawText(name, w / 2 - getTextWidth(name, namePaint) / 2, getTextHeight(dataPaint) / 2 + 508, namePaint);

        // Baseline for the three numbers: three quarters of dataPaint's height below 878, e.g. a
        // height of 40 gives 908.
        float dataTop = (float) (getTextHeight(dataPaint) * 3 / 4.0 + 878);

        // Each number is centred on its own column: x 162, 365 and 588.
        canvas.drawText(arms, 162 - getTextWidth(arms, dataPaint) / 2, dataTop, dataPaint);
        canvas.drawText(body, 365 - getTextWidth(body, dataPaint) / 2, dataTop, dataPaint);
        canvas.drawText(hips, 588 - getTextWidth(hips, dataPaint) / 2, dataTop, dataPaint);

        // 用户头像
        String urlPath = UserApi.getInstance().getAvatarUrl(roleId, "326x326");
        Bitmap cusBitmap;
        // Both a null result and any exception fall back to the bundled default avatar, so
        // cusBitmap is never left null.
        try {
            cusBitmap = getBitMBitmap(urlPath);
            if (cusBitmap == null) {
                cusBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                        R.mipmap.default_avatar, options).copy(Bitmap.Config.ARGB_8888, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            cusBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                    R.mipmap.default_avatar, options).copy(Bitmap.Config.ARGB_8888, true);
        }


        // The avatar passes through BitmapToRound_Util.toRoundBitmap before scaling.
        cusBitmap = BitmapToRound_Util.toRoundBitmap(cusBitmap);

        // 设置想要的大小
        int newWidth = DensityUtil.dip2px(context, 70.5f);

        // 计算缩放比例
        int width = cusBitmap.getWidth();
        int height = cusBitmap.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        // Both factors use the width, so the image is scaled uniformly: a 326 px width and a
        // newWidth of 141 give 0.4325 on both axes.
        float scaleHeight = ((float) newWidth) / width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newCusBitmap = Bitmap.createBitmap(cusBitmap, 0, 0, width, height, matrix, true);

        canvas.save();
        canvas.restore();

        // Avatar's top-left corner is at (305, 335) on the background.
        canvas.drawBitmap(newCusBitmap, 305, 335, paint);
        canvas.save();
        canvas.restore();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                return save(context, loveDonateOriginBitmap, "爱心捐赠", "截图");
            } else {
                ((BaseActivity) context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, 1);
                return null;
            }
        } else {
            return save(context, loveDonateOriginBitmap, "爱心捐赠", "截图");
        }
    }


    /**
     * 绘制我的运动截图
     */
    public static File saveMySportBitmap(Context context, String roleId, String name, String arms, String body, String hips) {
        Paint paint = new Paint();

        Paint namePaint = new Paint();
        namePaint.setTextSize(36f);
        namePaint.setColor(context.getResources().getColor(R.color.color_444444));
        namePaint.setAntiAlias(true);


        Paint dataPaint = new Paint();

        dataPaint.setTextSize(48f);
        dataPaint.setColor(context.getResources().getColor(R.color.color_444444));
        dataPaint.setAntiAlias(true);
        dataPaint.setFakeBoldText(true);
        dataPaint.setTypeface(Typeface.DEFAULT_BOLD);


        Paint dataShadowPaint = new Paint();

        dataShadowPaint.setTextSize(48f);
        dataShadowPaint.setColor(context.getResources().getColor(R.color.color_d5abd3));
        dataShadowPaint.setAntiAlias(true);
        dataShadowPaint.setFakeBoldText(true);
        dataShadowPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // 绘制
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;

        Bitmap mySportBackBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                R.mipmap.bg_my_sport_share, options).copy(Bitmap.Config.ARGB_8888, true);

        Bitmap mySportUpBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                R.mipmap.bg_my_sport_share_top, options).copy(Bitmap.Config.ARGB_8888, true);


        int mySportUpBitmapW = mySportUpBitmap.getWidth();
        int mySportUpBitmapH = mySportUpBitmap.getHeight();

        Canvas canvas = new Canvas(mySportUpBitmap);

        // Name is centred horizontally, baseline 222 plus half its height.
        canvas.drawText(name, mySportUpBitmapW / 2 - getTextWidth(name, namePaint) / 2, getTextHeight(namePaint) / 2 + 222, namePaint);

        // Number baseline is three quarters of the text height below 550.
        float dataTop = (float) (getTextHeight(dataPaint) * 3 / 4.0 + 550);

        // 偏移绘制阴影文字
        canvas.drawText(arms, 124 - getTextWidth(arms, dataPaint) / 2 + 2 * UNIT, dataTop + 1 * UNIT, dataShadowPaint);
        canvas.drawText(body, 324 - getTextWidth(body, dataPaint) / 2 + 2 * UNIT, dataTop + 1 * UNIT, dataShadowPaint);
        canvas.drawText(hips, 544 - getTextWidth(hips, dataPaint) / 2 + 2 * UNIT, dataTop + 1 * UNIT, dataShadowPaint);

        // Main numbers are centred on columns x 124, 324 and 544.
        canvas.drawText(arms, 124 - getTextWidth(arms, dataPaint) / 2, dataTop, dataPaint);
        canvas.drawText(body, 324 - getTextWidth(body, dataPaint) / 2, dataTop, dataPaint);
        canvas.drawText(hips, 544 - getTextWidth(hips, dataPaint) / 2, dataTop, dataPaint);

        // 用户头像
        String urlPath = UserApi.getInstance().getAvatarUrl(roleId, "326x326");
        Bitmap cusBitmap;
        try {
            cusBitmap = getBitMBitmap(urlPath);
            if (cusBitmap == null) {
                cusBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                        R.mipmap.default_avatar, options).copy(Bitmap.Config.ARGB_8888, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            cusBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                    R.mipmap.default_avatar, options).copy(Bitmap.Config.ARGB_8888, true);
        }

        cusBitmap = BitmapToRound_Util.toRoundBitmap(cusBitmap);


        // 设置想要的大小
        int newWidth = DensityUtil.dip2px(context, 87f * UNIT / 2);

        // 计算缩放比例
        int width = cusBitmap.getWidth();
        int height = cusBitmap.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newWidth) / width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newCusBitmap = Bitmap.createBitmap(cusBitmap, 0, 0, width, height, matrix, true);

        canvas.save();
        canvas.restore();

        // Avatar goes onto the top layer at (258, 10), before that layer is composited.
        canvas.drawBitmap(newCusBitmap, 258, 10, paint);
        canvas.save();
        canvas.restore();


        int bgW = mySportBackBitmap.getWidth();
        int bgH = mySportBackBitmap.getHeight();

        // 把上层图片叠加绘制到背景bitmap中
        Canvas sportCanvas = new Canvas(mySportBackBitmap);
        // Centres the top layer horizontally on the background, 236 px from the top: a 750 px
        // background and 690 px layer give x 30.
        sportCanvas.drawBitmap(mySportUpBitmap, bgW / 2 - mySportUpBitmapW / 2, 118 * UNIT, paint);


        sportCanvas.save();
        sportCanvas.restore();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                return save(context, mySportBackBitmap, "我的运动", "截图");
            } else {
                ((BaseActivity) context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, 1);
                return null;
            }
        } else {
            return save(context, mySportBackBitmap, "我的运动", "截图");
        }


    }


}

/*
 * Formats byte counts for display, sends content into WeChat chats through the app-wide API object
 * from MainApplication, launches a mini program page and maps check-in types to labels. Each share
 * method builds a WXMediaMessage on an AsyncTask background thread and sends it to the chat
 * session scene with sendReq. It then reports the boolean result to an optional ShareListener on
 * the main thread. Before sending, share also copies a JSON clip of the environment and path to
 * the clipboard when the environment is dev or qa or the runtime check passes. No state is kept;
 * every member is static.
 */
package com.torderio.cn.productzone.ui.util;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.model.ClipMessage;
import com.torderio.cn.productzone.model.group.GroupShareBean;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

@NBSInstrumented
public class ShareUtil {

    /**
     * Divides by 1024 per unit and truncates rather than rounds; MB and GB carry two decimals by
     * working in hundredths. Example: 5,000,000 bytes gives 4882 KB, then 4882*100/1024 = 476, so
     * the result is "4.76MB". Values under 1024, including negatives, come back as plain bytes.
     */
    public static String getPrintSize(long size) {
        if (size < 1024) {
            return String.valueOf(size) + "B";
        } else {
            size = size / 1024;
        }
        if (size < 1024) {
            return String.valueOf(size) + "KB";
        } else {
            // size now holds hundredths of a megabyte
            size = size * 100 / 1024;
        }
        // 1024*100 hundredths is 1024 MB; at or above that, the hundredths of MB are divided by
        // 1024 into hundredths of GB, e.g. 2147483648 bytes gives 2097152 KB, then 204800, then
        // 200, so the result is "2.00GB".
        if (size < 1024 * 100) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            return String.format(Locale.US, "%d.%02dMB", size / 100, size % 100);
        } else {
            size = size / 1024;
        }
        return String.format(Locale.US, "%d.%02dGB", size / 100, size % 100);
    }

    /**
     * isSharing fires on the caller's thread before the clipboard step and the background send, so
     * it always precedes shareSuccess or shareFailed.
     */
    public static void share(final Context context, final GroupShareBean gs, final ShareListener listener) {
        if (listener != null) {
            listener.isSharing();
        }
        // In dev or qa, or when AppUtil.isRuntimeOn reports true, the lowercased environment and
        // the share path go on the clipboard as JSON and a short toast is shown. This runs on the
        // caller's thread, so share needs to be called from the main thread for the toast.
        if (ApiConfig.environment.equals("dev") || ApiConfig.environment.equals("qa") || AppUtil.isRuntimeOn(context)) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipMessage cm = new ClipMessage();
            cm.setEnv(ApiConfig.environment.toLowerCase());
            cm.setPath(gs.getPath());
            GsonBuilder builder = new GsonBuilder();
            // Gson escapes characters such as '=', '&' and '<' as unicode sequences by default;
            // disabling that keeps query strings in the path readable in the copied JSON.
            builder.disableHtmlEscaping();
            Gson gson = builder.create();
            cmb.setText(gson.toJson(cm));
            Toast.makeText(context, "信息已复制到粘贴板", Toast.LENGTH_SHORT).show();
        }
        // The background step holds the blocking image load and sendReq off the main thread;
        // onPostExecute then turns its Boolean into exactly one listener callback.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = gs.getWebPageUrl();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    String title = gs.getTitle();
                    // A title over 512 or a description over 1000, as measured by getByteLength,
                    // is cut with substringByBytes; if that throws the encoding exception, the
                    // uncut text is sent.
                    if (StringUtils2.getByteLength(title) > 512) {
                        try {
                            title = StringUtils2.substringByBytes(title, 512);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    msg.title = title;
                    String desc = gs.getDesc();
                    if (StringUtils2.getByteLength(desc) > 1000) {
                        try {
                            desc = StringUtils2.substringByBytes(desc, 1000);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    msg.description = desc;
                    if (!StringUtils2.isEmpty(gs.getImageUrl())) {
                        Bitmap result = null;
                        try {
                            // into(300, 300).get() blocks until Glide delivers a center-cropped
                            // 300x300 bitmap, which is allowed only because this runs on the
                            // background thread; DiskCacheStrategy.SOURCE caches the downloaded
                            // original. Any load error is swallowed and leaves result null.
                            BitmapTypeRequest request = Glide.with(context)
                                    .load(gs.getImageUrl())
                                    .asBitmap();
                            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                            request.centerCrop();
                            result = (Bitmap) request.into(300, 300).get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A failed download falls back to the app icon, so the message always gets
                        // a thumbnail.
                        if (result != null) {
                            msg.setThumbImage(BitmapUtil.createThumbnail(result, 200, 200, 120));
                        } else {
                            msg.setThumbImage(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon));
                        }
                    } else {
                        // Without an image URL, a positive icon resource from the bean is used,
                        // otherwise the app icon.
                        if (gs.getIconRes() > 0) {
                            msg.setThumbImage(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), gs.getIconRes()));
                        } else {
                            msg.setThumbImage(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon));
                        }
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Tags the request with the current millisecond time as its transaction id.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    // True from sendReq maps to shareSuccess; false, or any exception thrown
                    // anywhere in this block, maps to shareFailed.
                    boolean sent = MainApplication.getInstance().getWxApi().sendReq(req);
                    if (sent) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return false;
            }


            @Override
            protected void onPostExecute(Boolean sent) {
                super.onPostExecute(sent);
                // A null result also counts as failure; both callbacks are skipped when listener
                // is null.
                if (sent != null && sent) {
                    if (listener != null) {
                        listener.shareSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.shareFailed();
                    }
                }
            }
        }.

                execute(null, null);

    }

    ;

    /**
     * Same background-send-then-callback flow as share, but with no isSharing call or clipboard
     * step, and the downloaded image itself is the payload.
     */
    public static void shareImage(final Context context, final String imgUrl, final ShareListener listener) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    WXImageObject webpage = new WXImageObject();
                    WXMediaMessage msg = new WXMediaMessage();

                    Bitmap bitmap = StorageUtil.downloadBitmap(imgUrl);
                    webpage.imageData = BitmapUtil.toByteArray(bitmap,false);

                    // When the download yields no bitmap, the app icon is used as the thumbnail;
                    // the 30 passed here differs from the 120 used for link shares.
                    if (bitmap != null) {
                        msg.setThumbImage(BitmapUtil.createThumbnail(bitmap, 200, 200, 30));
                    } else {
                        msg.setThumbImage(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon));
                    }

                    msg.mediaObject = webpage;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    boolean sent = MainApplication.getInstance().getWxApi().sendReq(req);
                    if (sent) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return false;
            }


            @Override
            protected void onPostExecute(Boolean sent) {
                super.onPostExecute(sent);
                if (sent != null && sent) {
                    if (listener != null) {
                        listener.shareSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.shareFailed();
                    }
                }
            }
        }.

                execute(null, null);

    }

    ;

    /**
     * Sends plain text with the same flow as shareImage; no Context is taken because only the
     * app-wide API object is used.
     */
    public static void shareText(final String text, final ShareListener listener) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    WXTextObject webpage = new WXTextObject();
                    webpage.text = text;
                    WXMediaMessage msg = new WXMediaMessage();
                    // The text is set both on the text object and as the message description.
                    msg.description = text;
                    msg.mediaObject = webpage;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    boolean sent = MainApplication.getInstance().getWxApi().sendReq(req);
                    if (sent) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return false;
            }


            @Override
            protected void onPostExecute(Boolean sent) {
                super.onPostExecute(sent);
                if (sent != null && sent) {
                    if (listener != null) {
                        listener.shareSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.shareFailed();
                    }
                }
            }
        }.

                execute(null, null);

    }

    ;

    /**
     * Opens a mini program page with contactId and sku as query parameters in its path; the
     * sendReq result is ignored, so no outcome is reported.
     */
    public static void wxLaunchMini(long contactId, long sku) {
        String mPath = "pages/welcome?platform=16&target=prodtl&contactId=" + contactId + "&sku=" + sku;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
        req.path = mPath;                  //拉起小程序页面的可带参路径
        // 1: test build, 0: release build
        if (AppUtil.isRuntimeOn(MainApplication.getInstance())) {
            // dev and qa environments get miniprogramType 1, any other environment gets 0,
            // whatever isRuntimeOn returns.
            if (ApiConfig.environment.equals("dev") || ApiConfig.environment.equals("qa")) {
                req.miniprogramType = 1;
            } else {
                req.miniprogramType = 0;
            }
        } else {
            if (ApiConfig.environment.equals("dev") || ApiConfig.environment.equals("qa")) {
                req.miniprogramType = 1;
            } else {
                req.miniprogramType = 0;
            }

        }
        MainApplication.getInstance().getWxApi().sendReq(req);

    }

    /**
     * isSharing is called only by share, on the caller's thread; shareSuccess or shareFailed is
     * called once per share, on the main thread, from onPostExecute.
     */
    public interface ShareListener {
        void isSharing();

        void shareSuccess();

        void shareFailed();
    }


    /**
     * Maps check-in types 1 to 5 to their display labels; any other value returns an empty string.
     */
    public static String getCardType(int type) {
        String cardTypeStr = "";
        switch (type) {
            case 1:
                cardTypeStr = "早餐打卡";
                break;
            case 2:
                cardTypeStr = "午餐打卡";
                break;
            case 3:
                cardTypeStr = "晚餐打卡";
                break;
            case 4:
                cardTypeStr = "运动打卡";
                break;
            case 5:
                cardTypeStr = "称体重";
                break;
        }

        return cardTypeStr;
    }
}

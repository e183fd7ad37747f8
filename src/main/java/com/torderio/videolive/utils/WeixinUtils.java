/*
 * Wraps the WeChat Open SDK's IWXAPI for login authorization, payment and sharing. The constructor
 * creates and registers the API with wxid. Each request method builds an SDK request from a Map of
 * arguments, stores that map in last, and returns sendReq's result. getInstalled checks whether
 * WeChat is installed and, if not, shows a toast on the UI thread.
 */
package com.torderio.videolive.utils;

import android.content.Context;
import android.widget.Toast;

import com.hp.eos.android.conf.CAPManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class WeixinUtils {

    /**
     * Used both to create and register the API and as the appId of payment requests.
     */
    private final String wxid = "YOUR_WECHAT_APP_ID";
    public final IWXAPI api;
    /**
     * Holds the argument map of the most recent auth, pay or share call.
     */
    private Map<?, ?> last;

    public WeixinUtils(Context ctx) {
        this.api = WXAPIFactory.createWXAPI(ctx, wxid);
        this.api.registerApp(wxid);
    }

    // 生成唯一transaction标记
    private String buildTransaction(String message) {
        // Builds a transaction tag from the given prefix followed by the current milliseconds, for
        // example "pay" plus the time. A null prefix gives the milliseconds alone.
        return (message == null) ? String.valueOf(System.currentTimeMillis()) : message
                + System.currentTimeMillis();
    }

    /**
     * args must be non-null, because there is no null check here. state is passed through
     * unchanged, and scope falls back to snsapi_userinfo when absent.
     */
    public boolean auth(Map<?, ?> args) {
        // 用于认证的参数，必要
        String state = null;
        String scope = null;

        SendAuth.Req req = new SendAuth.Req();
        state = (String) args.get("state");
        req.state = state;
        scope = (String) args.get("scope");
        req.scope = scope == null ? "snsapi_userinfo" : scope;
        last = args;
        return this.api.sendReq(req);
    }

    public boolean getInstalled() {
        // Returns the SDK's answer unchanged; the toast is only a side effect.
        boolean installed = this.api.isWXAppInstalled();
        if (!installed) {// 未安装微信
            CAPManager.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CAPManager.getCurrentActivity(), "请先安装微信", Toast.LENGTH_SHORT).show();
                }
            });
        }
        return installed;
    }

    /**
     * Expects the string keys package, nonceStr, partnerId, prepayId, sign and timeStamp. A value
     * that is not a String throws ClassCastException, and a missing key leaves that field null.
     */
    public boolean pay(Map<?, ?> args) {
        if (args == null)
            return false;
        PayReq payReq = new PayReq();

        payReq.transaction = buildTransaction("pay");
        payReq.appId = this.wxid;
        payReq.packageValue = (String) args.get("package");
        payReq.nonceStr = (String) args.get("nonceStr");
        payReq.partnerId = (String) args.get("partnerId");
        payReq.prepayId = (String) args.get("prepayId");
        payReq.sign = (String) args.get("sign");
        payReq.timeStamp = (String) args.get("timeStamp");

        last = args;
        return this.api.sendReq(payReq);
    }

    /**
     * kind selects the message. "text" sends a text object, and a missing text value becomes the
     * string "null" through String.valueOf. "media" uses mediatype to choose an image, emoticon or
     * webpage object built from url. Any other kind sends a request with no message.
     */
    public boolean share(Map<?, ?> args) {
        if (args == null)
            return false;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMediaMessage msg;
        String kind = String.valueOf(args.get("kind"));

        if ("text".equalsIgnoreCase(kind)) {
            String text = String.valueOf(args.get("text"));
            msg = new WXMediaMessage();
            WXTextObject textObj = new WXTextObject();
            textObj.text = text;
            msg.mediaObject = textObj;
            msg.description = text;

            req.message = msg;
            req.transaction = buildTransaction(kind);
        } else if ("media".equalsIgnoreCase(kind)) {

            String mediaType = String.valueOf(args.get("mediatype"));
            String url = (String) args.get("url");

            req.transaction = buildTransaction(mediaType);

            msg = new WXMediaMessage();
            msg.title = (String) args.get("title");
            msg.description = (String) args.get("description");
            req.message = msg;

            // The thumbnail path is read from disk. If reading fails, the error is logged and the
            // message is sent without a thumbnail.
            Object thumbPath = args.get("thumbnail");
            if (thumbPath instanceof String) {
                File file = new File((String) args.get("thumbnail"));
                try {
                    msg.thumbData = FileUtils.readFileToByteArray(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if ("image".equalsIgnoreCase(mediaType)) {
                WXImageObject imgObj = new WXImageObject();
                // url must be non-null for the image type, because startsWith is called on it.
                if (url.startsWith("http")) {
                    imgObj.imagePath = url;
                } else {
                    imgObj.imagePath = url;
                }
                msg.mediaObject = imgObj;
            } else if ("emoticon".equalsIgnoreCase(mediaType)) {
                WXEmojiObject imgObj = new WXEmojiObject();
                imgObj.emojiPath = url;
                msg.mediaObject = imgObj;
            } else if ("webpage".equalsIgnoreCase(mediaType)) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                msg.mediaObject = webpage;
            }
        }

        // Only the values session, timeline and favorite set a scene; anything else leaves the
        // request's default scene.
        Object scene = args.get("scene");
        if ("session".equals(scene)) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if ("timeline".equals(scene)) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if ("favorite".equals(scene)) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }

        last = args;
        return api.sendReq(req);
    }
}

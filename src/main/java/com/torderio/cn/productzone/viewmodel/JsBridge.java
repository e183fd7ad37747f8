/*
 * Connects calls from a web page shown in WebViewActivity to native features: WX image and webpage
 * sharing, opening linked content in other activities, reading the clipboard, supplying a fresh
 * access token, closing the page and driving a LivePlayerService. The Context passed in must be a
 * WebViewActivity, because it is kept as context3 and cast to Activity or WebViewActivity to
 * finish the page, start activities, find the view binding and reach the share API. Live-player
 * calls are turned into Handler messages, so one handler creates and drives the player; liveShow
 * must run before the other player calls take effect. Share calls parse their JSON argument into
 * shareData and then build the send request on a new thread.
 */
package com.torderio.cn.productzone.viewmodel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.torderio.cn.productzone.api.TokenAuthenticator;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityWebviewBinding;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ReLoginRequest;
import com.torderio.cn.productzone.model.user.ReLoginResponse;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.LoginActivity;
import com.torderio.cn.productzone.ui.activity.TimeLineDetailActivity;
import com.torderio.cn.productzone.ui.activity.WebViewActivity;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.jsbridge.WebBridgeListener;
import com.torderio.videolive.LivePlayerService;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.teltator.photoselector.image.ImageUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import rx.Subscriber;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class JsBridge extends BaseViewModel implements WebBridgeListener {

    /**
     * Observable page title, filled by onLoad from the intent extra "title" and left unset when
     * the intent has no extras.
     */
    public ObservableField<String> title = new ObservableField<>();
    /**
     * Last share JSON parsed by shareImage or shareArticle; each call overwrites it before handing
     * it to the worker thread.
     */
    private JSONObject shareData;
    private Context context3;
    /**
     * Created lazily by message 11 (liveShow) and null until then, which is why messages 12 to 15
     * return early.
     */
    private LivePlayerService livePlayer;
    /**
     * Built with no Looper argument, so it handles messages on the looper of the thread that
     * constructed this JsBridge; the live* and progress/oncomplete bridge methods only post
     * messages here.
     */
    private Handler liveHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 11 carries the stream URL from liveShow; the player is built once
                // against context3 and reused for later shows.
                case 11:
                    if (null == livePlayer) {
                        livePlayer = new LivePlayerService((Activity) context3);
                    }
                    livePlayer.show(String.valueOf(msg.obj));
                    break;
                // Message 12 comes from liveShowInfo and passes its text straight to the player.
                case 12:
                    if (null == livePlayer) {
                        return;
                    }
                    livePlayer.setInfo(String.valueOf(msg.obj));
                    break;
                // Message 13 comes from progressChangeDisabled; the flag stays a string for the
                // player to read.
                case 13:
                    if (null == livePlayer) {
                        return;
                    }
                    livePlayer.setProgressChangeDisabled(String.valueOf(msg.obj));
                    break;
                // Message 14 comes from oncomplete and carries a JavaScript snippet that
                // PlayCompleteCallback runs when playback ends.
                case 14:
                    if (null == livePlayer) {
                        return;
                    }
                    livePlayer.setCompleteListener(new PlayCompleteCallback(String.valueOf(msg.obj)));
                    break;
                case 15:
                    if (null == livePlayer) {
                        return;
                    }
                    // Boolean.valueOf ignores case, so "true" or "TRUE" pauses, while "1", "yes"
                    // or a null obj (which String.valueOf makes "null") give false.
                    livePlayer.setPause(Boolean.valueOf(String.valueOf(msg.obj)));
                    break;
            }
        }
    };

    /**
     * Filled by the re-login subscriber and read right after subscribe in getAccessToken; it is
     * reset to null once a token is taken from it.
     */
    ReLoginResponse reLoginResponse;
    /**
     * Set only for errors that TokenAuthenticator.isReLoginUnanswered accepts; other errors leave
     * it null and lead to the login screen.
     */
    Throwable reLoginError;

    /**
     * Used by PlayCompleteCallback to run JavaScript in the page's web view.
     */
    private ActivityWebviewBinding binding;

    public JsBridge(Context context) {
        super(context);
        this.context3 = context;
        // Looks up the data binding already attached to the web_view view of the hosting activity
        // rather than inflating a new one.
        binding = DataBindingUtil.findBinding(((Activity) context).findViewById(R.id.web_view));
        onLoad();
    }

    @Override
    public void onLoad() {
        // Casting to WebViewActivity throws ClassCastException for any other context, so this
        // bridge only works inside that activity.
        Bundle bundle = ((WebViewActivity) context3).getIntent().getExtras();
        if (null != bundle) {
            String title = bundle.getString("title");
            this.title.set(title);
        }
    }

    @Override
    public void shareImage(String imageBase64) {
        try {

            shareData = new JSONObject(imageBase64);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Only the exact type "chat" targets a chat session; any other value, or a missing type
        // (optString gives ""), shares to the timeline.
        if ("chat".equals(shareData.optString("type"))) {
            shareImageToWx(true, shareData);
        } else {
            shareImageToWx(false, shareData);
        }
    }

    @Override
    public void saveImage(String imageBase64) {

    }

    @Override
    public void closeNativeWebview(String data) {
        // Finishing the hosting activity closes the whole web page screen.
        if (null != context3) {
            ((Activity) context3).finish();
        }
    }

    @Override
    public String getAccessToken(String data) {
        // With no saved login there is no token to refresh, so the page gets an empty string.
        LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();
        if (loginResponse == null) {
            return "";
        }
        // expires_in is in seconds and the update time in milliseconds: a token saved at t with
        // expires_in 7200 stays valid until t + 7,200,000 ms, after which a refresh is tried.
        if (loginResponse.getAccess_token_update_time() + loginResponse.getExpires_in() * 1000 > System.currentTimeMillis()) {
            return MainApplication.getInstance().getAccessToken();
        } else {
            String rt = ApiConfig.getRefreshToken();
            ReLoginRequest reLoginRequest = new ReLoginRequest();
            reLoginRequest.setDeviceID(MainApplication.getInstance().getDeviceID());
            reLoginRequest.setRefresh_token(rt);

            // retry(3L) resubscribes up to three more times after an error before onError runs;
            // the branches below read the fields that the callbacks set.
            UserApi.getInstance().reLogin(reLoginRequest).retry(3L).subscribe(new Subscriber<ReLoginResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (TokenAuthenticator.isReLoginUnanswered(e))
                        reLoginError = e;
                }

                @Override
                public void onNext(ReLoginResponse reLoginResponse) {
                    JsBridge.this.reLoginResponse = reLoginResponse;
                }
            });

            // A response with no ResponseStatus counts as success; a response carrying a status,
            // with no accepted error, falls through to the login branch.
            if (reLoginResponse != null && reLoginResponse.getResponseStatus() == null) {
                String access_token = reLoginResponse.getAccess_token();
                ApiConfig.setAccessToken(access_token);
                LoginResponse loginRes = MainApplication.getInstance().getLoginResponse();
                if (loginRes != null) {
                    loginRes.setAccess_token(access_token);
                    loginRes.setBCProfile(reLoginResponse.getBCProfile());
                    loginRes.setProfile(reLoginResponse.getProfile());
                    // Stamping the current time restarts the expiry window checked above, and
                    // save() persists the updated login.
                    loginRes.setAccess_token_update_time(System.currentTimeMillis());
                    loginRes.save();
                }
                this.reLoginResponse = null;
                // Returns the new token to the page; in every other branch the page gets "".
                return loginRes.getAccess_token();
            } else if (reLoginError != null) {
                // A network or server failure is no expired session: no token, and the login stays.
                reLoginError = null;
            } else {
                // Toast and navigation must run on the main thread, so they are posted to the main
                // looper rather than run on the caller's thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The toast is skipped when the login screen is already on top, but
                        // openLogin is still called.
                        if (!AppUtil.isActivityOnTop(MainApplication.getInstance(), LoginActivity.class.getName())) {
                            Toast.makeText(MainApplication.getInstance(), MainApplication.getInstance().getString(R.string.my_info_rt_expire), Toast.LENGTH_SHORT).show();
                        }
                        ActivityNavigator navigator = new ActivityNavigator(MainApplication.getInstance());
                        navigator.openLogin();
                    }
                });
            }
        }
        return "";
    }

    @Override
    public String getPasteboardToken(String data) {
        // Uses the hosting activity's clipboard service, so the caller sees whatever text the user
        // last copied.
        ClipboardManager clipboard = (ClipboardManager) context3.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipdata = clipboard.getPrimaryClip();
        // an empty clipboard has no primary clip
        if (clipdata == null) {
            return null;
        }
        // Returns the text of the first item that has non-empty text, so items holding only a URI
        // or intent are skipped; null when none has text.
        int count = clipdata.getItemCount();
        for (int i = 0; i < count; i++) {
            CharSequence text = clipdata.getItemAt(i).getText();
            String str = text == null ? null : text.toString();
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        }
        return null;
    }

    @Override
    public void shareArticle(String iconBase64) {
        try {
            shareData = new JSONObject(iconBase64);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Same type rule as shareImage: "chat" goes to a session, anything else to the timeline.
        if ("chat".equals(shareData.optString("type"))) {
            shareWebpageToWx(true, shareData);
        } else {
            shareWebpageToWx(false, shareData);
        }
    }

    @Override
    public void liveShow(String url) {
        // Message codes 11 to 15 map one-to-one to liveShow, liveShowInfo, progressChangeDisabled,
        // oncomplete and liveShowPause.
        Message msg = new Message();
        msg.what = 11;
        msg.obj = url;
        liveHandler.sendMessage(msg);
    }

    @Override
    public void liveShowInfo(String info) {
        Message msg = new Message();
        msg.what = 12;
        msg.obj = info;
        liveHandler.sendMessage(msg);
    }

    @Override
    public void progressChangeDisabled(String disabled) {
        Message msg = new Message();
        msg.what = 13;
        msg.obj = disabled;
        liveHandler.sendMessage(msg);
    }

    @Override
    public void oncomplete(String javascript) {
        Message msg = new Message();
        msg.what = 14;
        msg.obj = javascript;
        liveHandler.sendMessage(msg);
    }

    @Override
    public void liveShowPause(String disabled) {
        Message msg = new Message();
        msg.what = 15;
        msg.obj = disabled;
        liveHandler.sendMessage(msg);
    }

    /**
     * Hands the raw string to the activity without parsing it here.
     */
    @Override
    public void setShareData(String data) {
        ((WebViewActivity) context3).setShareData(data);
    }

    /**
     * Runs on a new thread so Base64 decoding and thumbnail work stay off the caller's thread; any
     * exception is caught inside and reported instead of reaching the page.
     */
    private void shareImageToWx(final boolean isChat, final JSONObject jsonObject) {
        new Thread() {
            public void run() {
                try {
                    String imageBase64 = jsonObject.optString("image");
                    // The "image" field holds Base64 image data; an empty or undecodable value is
                    // handled by the null check below.
                    Bitmap bitmap = ImageUtils.decodeBase64Bitmap(imageBase64);
                    WXImageObject wxImageObject = new WXImageObject(bitmap);
                    WXMediaMessage mediaMessage = new WXMediaMessage();
                    mediaMessage.mediaObject = wxImageObject;
                    if(null != bitmap){
                        // A decoded image is scaled down for the thumbnail; without one the app
                        // icon is used, so a thumbnail is always set.
                        mediaMessage.thumbData = BitmapUtil.toThumbBytes(BitmapUtil.scaleBitmap(bitmap, 200,200, 128), true);
                    }else{
                        mediaMessage.thumbData = BitmapUtil.toThumbBytes(NBSBitmapFactoryInstrumentation.decodeResource(context3.getResources(), R.mipmap.app_icon), true);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds is the transaction id that tags this
                    // request.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = mediaMessage;
                    req.scene = isChat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    ((WebViewActivity) context3).getApi().sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Sends the caught exception to the crash reporter so sharing failures show up
                    // without crashing the app.
                    CrashReport.postCatchedException(e);
                }
            }
        }.start();
    }

    /**
     * Builds the request on the calling thread, with the page's loaded URL as link, a fixed title,
     * the given title as description and the app icon as thumbnail.
     */
    public void shareArticleTextToWx(boolean isChat, String title) {
        //初始化一个WXWebpageObject对象
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = ((WebViewActivity) context3).getWebLoadURL();

        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage mediaMessage = new WXMediaMessage(wxWebpageObject);
        mediaMessage.title = "花氧分享";
        mediaMessage.description = title;
        mediaMessage.thumbData = BitmapUtil.toThumbBytes(NBSBitmapFactoryInstrumentation.decodeResource(context3.getResources(), R.mipmap.app_icon), true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = isChat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        ((WebViewActivity) context3).getApi().sendReq(req);
    }

    /**
     * Unlike shareImageToWx there is no catch here, so an exception ends this worker thread
     * without reaching the page.
     */
    public void shareWebpageToWx(final boolean isChat, final JSONObject jsonObject) {
        new Thread() {
            public void run() {
                //初始化一个WXWebpageObject对象
                WXWebpageObject wxWebpageObject = new WXWebpageObject();
                wxWebpageObject.webpageUrl = ((WebViewActivity) context3).getWebLoadURL();

                //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                WXMediaMessage mediaMessage = new WXMediaMessage(wxWebpageObject);
                // optString with "" as default gives "" when "title" is missing; an empty title
                // falls back to the fixed default title.
                mediaMessage.title = jsonObject.optString("title", "");
                if (StringUtils2.isEmpty(mediaMessage.title)) {
                    mediaMessage.title = "花氧分享";
                }
                mediaMessage.description = jsonObject.optString("description", "");
                // With no description, the loaded page URL is shown as the description instead.
                if (StringUtils2.isEmpty(mediaMessage.description)) {
                    mediaMessage.description = ((WebViewActivity) context3).getWebLoadURL();
                }
                // The thumbnail comes from the "icon" URL fetched by StorageUtil on this worker
                // thread; a null result uses the app icon.
                Bitmap bitmap = StorageUtil.downloadBitmap(jsonObject.optString("icon"));
                if(null!=bitmap){
                    mediaMessage.thumbData = BitmapUtil.toThumbBytes(BitmapUtil.scaleBitmap(bitmap, 200,200, 128), true);
                } else {
                    mediaMessage.thumbData = BitmapUtil.toThumbBytes(NBSBitmapFactoryInstrumentation.decodeResource(context3.getResources(), R.mipmap.app_icon), true);
                }

                //构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = mediaMessage;
                req.scene = isChat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                ((WebViewActivity) context3).getApi().sendReq(req);
            }
        }.start();
    }

    @Override
    public void clickClockIn(String jsData) {

    }

    @Override
    public void clickShowCommentPanel(String jsData) {

    }

    @Override
    public void showMoreComment() {

    }

    @Override
    public void commentCreateListener(String jsData) {

    }

    @Override
    public void likeOrUnLike(String jsData) {

    }

    /**
     * Expects JSON such as {"type":"ugc","content":"123"}, which opens TimeLineDetailActivity with
     * articleID "123"; empty input or an empty type does nothing.
     */
    @Override
    public void clickLink(String jsData) {
        try {
            if (StringUtils2.isEmpty(jsData)) {
                return;
            }
            JSONObject data = new JSONObject(jsData);
            if (StringUtils2.isEmpty(data.optString("type"))) {
                return;
            }
            String type = data.optString("type");
            String content = data.optString("content");
            Intent intent = null;
            Bundle bundle = new Bundle();
            // "bgc" also passes the current access token and a flag saying the article was opened
            // from a list.
            if (type.equals("bgc")) {
                intent = new Intent(context3, ArticleDetailActivity.class);
                bundle.putSerializable("articleID", content);
                bundle.putString("access_token", ApiConfig.getAccessToken());
                bundle.putBoolean("key_from_article_list", true);
            } else if (type.equals("ugc")) {
                intent = new Intent(context3, TimeLineDetailActivity.class);
                bundle.putSerializable("articleID", content);
            } else if (type.equals("link")) {
                intent = new Intent(context3, WebViewActivity.class);
                bundle.putSerializable("url", content);
            } else if (type.equals("outsideLink")) {
                // "outsideLink" hands the content URL to any app that can view it, and the empty
                // bundle adds no extras.
                intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(content);
                intent.setData(content_url);
            }

            // An unknown type leaves intent null, so nothing is started.
            if (intent != null) {
                intent.putExtras(bundle);
                context3.startActivity(intent);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProject(String jsData) {

    }

    @Override
    public void clickTags(String jsData) {

    }

    @Override
    public void clickShowActivity(String jsData) {

    }

    @Override
    public void showMap(String jsData) {

    }

    @Override
    public void avatarClick(String jsData) {

    }

    @Override
    public void showOptionDialog() {

    }

    /**
     * Holds the JavaScript from oncomplete until the player reports the end of playback.
     */
    private class PlayCompleteCallback implements LivePlayerService.OnPlayerComplete {

        private String javascript;

        public PlayCompleteCallback(String javascript) {
            this.javascript = javascript;
        }

        @Override
        public void oncomplete() {
            // Prefixing "javascript:" makes loadUrl run the snippet in the page, e.g. "onEnd()"
            // becomes "javascript:onEnd()".
            binding.webView.loadUrl("javascript:" + javascript);
        }
    }
}

/*
 * Connects a JavaScript bridge in an article web page to native screens, sharing, favourites and
 * data loading. Page callbacks arrive as JSON strings. Each one is parsed and either starts a
 * screen directly or posts a code to messageHandler, so dialogs, the live player and image saving
 * run on that handler's thread. Share requests first get a share id from the server, then build a
 * URL and send it through the WeChat SDK or ShareUtil, with progress-dialog start and end messages
 * around the work. Loader methods subscribe observers through CacheHelper and push results to the
 * ArticleDetailActivity that the context is cast to. Fields such as article, contractId,
 * inviteCode and the consultant maps are filled by one call and read by later ones, so their
 * values depend on which loads have already returned.
 */
package com.torderio.cn.productzone.article;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torderio.cn.productzone.api.TokenAuthenticator;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.ArticleBgcService;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.CosmeticClient;
import com.torderio.cn.productzone.api.CounselorClient;
import com.torderio.cn.productzone.api.FavoriteApiService;
import com.torderio.cn.productzone.api.ShareApiClient;
import com.torderio.cn.productzone.api.ShortUrlService;
import com.torderio.cn.productzone.api.SharingApi;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.ArticleDetailBinding;
import com.torderio.cn.productzone.model.ShortUrlResponse;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.ArticleReadCountResponse;
import com.torderio.cn.productzone.model.article.ArticleRecommendsResponse;
import com.torderio.cn.productzone.model.article.ArticleShareTop5Response;
import com.torderio.cn.productzone.model.article.ContractIdResponse;
import com.torderio.cn.productzone.model.article.CosmeticsResponse;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.article.Product;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.comment.ArticleFavorite;
import com.torderio.cn.productzone.model.comment.CancelFavoriteRequest;
import com.torderio.cn.productzone.model.comment.CancelFavoriteResponse;
import com.torderio.cn.productzone.model.comment.FavoriteRequest;
import com.torderio.cn.productzone.model.comment.GetUserFavoriteInfoRequest;
import com.torderio.cn.productzone.model.comment.GetUserFavoriteInfoResponse;
import com.torderio.cn.productzone.model.comment.v2.CommentArticle;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.UsersProfileRequest;
import com.torderio.cn.productzone.model.friends.UsersProfileResponse;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupShareBean;
import com.torderio.cn.productzone.model.myv2.ConsultantsBean;
import com.torderio.cn.productzone.model.myv2.MyCounselorsResponse;
import com.torderio.cn.productzone.model.passport.MyMCodesResponse;
import com.torderio.cn.productzone.model.share.CreateFreeArticleShareRequest;
import com.torderio.cn.productzone.model.share.CreateFreeArticleShareResponse;
import com.torderio.cn.productzone.model.timeline.TimeLineOutSideModel;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.BaseResponseDto;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.ReLoginRequest;
import com.torderio.cn.productzone.model.user.ReLoginResponse;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.CosmeticDetailActivity;
import com.torderio.cn.productzone.ui.activity.LoginActivity;
import com.torderio.cn.productzone.ui.activity.TimeLineDetailActivity;
import com.torderio.cn.productzone.ui.activity.WebViewActivity;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.util.ShareUtil;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.OnCancelLikeListener;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.StringUtils;
import com.torderio.jsbridge.WebBridgeListener;
import com.torderio.jsbridge.WvjbBridge;
import com.torderio.jsbridge.X5WvjbBridge;
import com.torderio.videolive.LivePlayerService;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.teltator.photoselector.image.ImageUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Extends the comment presenter, so it reuses its dialogs, toaster, accountStore and sourceType,
 * and implements the bridge listener that both the standard and the X5 web bridge call into. Every
 * path that casts context to ArticleDetailActivity needs the host to be that activity.
 */
@NBSInstrumented
public class ArticleJsBridge extends ArticleCommentPresenter implements WebBridgeListener {
    /**
     * Message codes handled by messageHandler. Each sender posts one of these and handleMessage
     * switches on it, so the values must stay distinct. START and END open and close the share
     * progress dialog. The 11–15 codes drive the live player.
     */
    private static final int CREATE_SHARE_ID_START = 0;
    private static final int CREATE_SHARE_ID_END = 1;
    private static final int SHOW_REPLY_DIALOG_MSG = 2;
    private static final int SHOW_COMMENT_OPTION_MSG = 3;
    private static final int PLAYER_SHOW_MSG = 11;
    private static final int PLAYER_SHOW_INFO_MSG = 12;
    private static final int PROGRESS_CHANGE_DISABLED_MSG = 13;
    private static final int PLAYER_COMPLETE_MSG = 14;
    private static final int PLAYER_SHOW_PAUSE_MSG = 15;
    private static final int REFRESH_H5_COUNTER_MSG = 100;
    private static final int SAVE_IMAGE_MSG = 256;
    private static final int SHOW_PROJECT_MSG = 257;

    public ObservableField<Boolean> observableFlag = new ObservableField<>();

    /**
     * Signed-in profile, read once in onLoad. showCommentOptions compares it with a comment's
     * author to offer delete instead of report. It stays null when no profile is stored, and every
     * comment then gets the report option.
     */
    public ProfileBean profile3;

    /**
     * Starts as the article passed in the launching intent's extras and is replaced by the server
     * copy in loadArticle's onNext. Favourite, share, product and save-image paths read it, and
     * some of them check for null first.
     */
    private Article article;

    /**
     * Id used for share ids, favourites and reports. onLoad takes it from the activity's article
     * when there is one, otherwise from the activity's article id string.
     */
    private String articleId3;

    /**
     * Hand-off slots between the reLogin subscriber and getAccessToken. Each is set back to null
     * once read, so the next refresh does not see an old result.
     */
    ReLoginResponse reLoginResponse;
    Throwable reLoginError;

    /**
     * Built during field initialisation, which runs after the superclass constructor has set the
     * inherited context. Only downloadAndSaveImage shows and dismisses it.
     */
    private ProgressLoadingDialog loadingDialog = new ProgressLoadingDialog(context);

    /**
     * Last share request parsed by shareArticle or shareImage. A malformed payload leaves the
     * previous value in place.
     */
    private JSONObject shareData;

    /**
     * Created on the first PLAYER_SHOW_MSG. Every other player message is ignored until it exists.
     */
    private LivePlayerService livePlayer;

    /**
     * onLoad runs straight after the superclass constructor and field initialisers. The context
     * must therefore already be an ArticleDetailActivity whose intent has extras, because
     * getExtras() is dereferenced without a check.
     */
    public ArticleJsBridge(Context context, String accountId) {
        super(context, accountId);
        onLoad();
    }

    /**
     * The JSON "type" chooses the target. "outsideLink" becomes an ACTION_VIEW intent on the
     * content parsed as a URI. "link" opens the in-app web view with it as url. "ugc" opens
     * timeline detail. "bgc" opens article detail flagged as coming from the article list.
     * Example: {"type":"ugc","content":"42"} starts TimeLineDetailActivity with articleID "42".
     * Unknown types leave intent null, so nothing starts.
     */
    @Override
    public void clickLink(String js) {
        try {
            if (!StringUtils.isEmpty(js)) {
                JSONObject jsonObject = new JSONObject(js);
                if (!StringUtils.isEmpty(jsonObject.optString("type"))) {
                    String type = jsonObject.optString("type");
                    String content = jsonObject.optString("content");
                    Intent intent = null;
                    Bundle bundle = new Bundle();
                    switch (type) {
                        case "outsideLink":
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(content));

                            break;
                        case "link":
                            intent = new Intent(context, WebViewActivity.class);
                            bundle.putSerializable("url", content);
                            break;
                        case "ugc":
                            intent = new Intent(context, TimeLineDetailActivity.class);
                            bundle.putSerializable("articleID", content);
                            break;
                        case "bgc":
                            intent = new Intent(context, ArticleDetailActivity.class);
                            bundle.putSerializable("articleID", content);
                            bundle.putBoolean("key_from_article_list", true);
                            break;
                    }

                    // Starts only when a known type matched. An outside link that no installed app
                    // can open throws ActivityNotFoundException, which is caught below and only
                    // printed.
                    if (null != intent) {
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void likeOrUnLike(String js) {

    }

    /**
     * Opens the topic screen for a tag. An empty or missing typeID aborts. The tag's name comes
     * from the "type" key, and the topic type value sent is fixed.
     */
    @Override
    public void clickTags(String js) {
        try {
            if (!StringUtils.isEmpty(js)) {
                JSONObject jsonObject = new JSONObject(js);
                if (StringUtils.isEmpty(jsonObject.optString("typeID"))) {
                    return;
                }
                Tag tag = new Tag();
                tag.setTagId(jsonObject.optString("typeID"));
                tag.setTagName(jsonObject.optString("type"));

                Bundle bundle = new Bundle();
                bundle.putInt("group_topic_type", 3003);
                bundle.putSerializable("key_to_groupNav_tag", tag);
                bundle.putString("group_topic_id", tag.getTagId());
                // accountStore does the navigation. This method only builds the bundle with the
                // tag object and its id as the topic id.
                accountStore.openTopic(bundle);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the URL in imageUrl first, so saveCachedImage can repeat the save after the storage
     * permission prompt has been answered.
     */
    @Override
    public void saveImage(String js) {
        imageUrl = js;
        checkAndSaveImage((ArticleDetailActivity) context, js);
    }

    /**
     * An empty payload opens the comment list in sofa mode for the activity's article. Otherwise a
     * minimal comment with only an id and display name becomes the reply target.
     */
    @Override
    public void commentCreateListener(String js) {
        if (TextUtils.isEmpty(js)) {
            openCommentListSofa(((ArticleDetailActivity) context).getArticle(), true);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(js);
                CommentArticle comment = new CommentArticle();
                comment.setId(jsonObject.optString("commentID"));
                comment.setDisplay_name(jsonObject.optString("displayName"));
                selectedComment = comment;
                // The reply dialog is shown from handleMessage, which also cancels any open
                // options sheet before showing it.
                messageHandler.sendEmptyMessage(SHOW_REPLY_DIALOG_MSG);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gson turns the payload into a timeline model. With both activity id and activity name
     * present, the post editor opens. Without either of them, a reminder toast is shown instead.
     */
    @Override
    public void clickClockIn(String js) {
        TimeLineOutSideModel model = NBSGsonInstrumentation.fromJson(new Gson(), js, TimeLineOutSideModel.class);
        if (!TextUtils.isEmpty(model.getActivityId()) && !TextUtils.isEmpty(model.getActivityName())) {
            // With no resource ids, the fixed default image path under external storage becomes
            // the only local image and the walk variant of the editor opens. Otherwise the model
            // goes to the editor unchanged.
            if (TextUtils.isEmpty(model.getResourceIds())) {
                List imagesList = new ArrayList();
                // Default image when clocking in without one
                String imgUrl = Environment.getExternalStorageDirectory().getPath() + File.separator + "torderio_image" + File.separator + "default_checkin.jpg";
                imagesList.add(imgUrl);
                model.setLocalImageURI(imagesList);
                accountStore.openTimeLinePostFromWalk(model);
            } else {
                accountStore.openTimeLinePostForModel(model);
            }

        } else {
            toaster.showIconToast(R.mipmap.toast_icon_reminder, context.getString(R.string.no_data_for_clock));
        }
    }

    /**
     * Opens the activity screen with only the id and name from the payload. The activity type is
     * always set to "Activity".
     */
    @Override
    public void clickShowActivity(String js) {
        try {
            JSONObject jsonObject = new JSONObject(js);
            ActivityInfo activityInfo = new ActivityInfo();
            activityInfo.setId(jsonObject.optString("activityID"));
            activityInfo.setName(jsonObject.optString("activityName"));
            activityInfo.setActivityType("Activity");
            accountStore.openActivities(activityInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the target for the comment options sheet. The content feeds the copy action, and
     * createdBy is compared with the signed-in customer to pick delete or report. An empty payload
     * does nothing.
     */
    @Override
    public void clickShowCommentPanel(String js) {
        if (!TextUtils.isEmpty(js)) {
            try {
                JSONObject jsonObject = new JSONObject(js);
                CommentArticle comment = new CommentArticle();
                comment.setId(jsonObject.optString("commentID"));
                comment.setDisplay_name(jsonObject.optString("displayName"));
                comment.setContent(jsonObject.optString("content"));
                comment.setUser_id(jsonObject.optString("createdBy"));
                selectedComment = comment;
                messageHandler.sendEmptyMessage(SHOW_COMMENT_OPTION_MSG);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * The parameter is parsed directly as JSON, and malformed input returns before any share id is
     * requested. Type "chat" goes to the group/chat path with the activity's group activity bean.
     * Any other type goes to the timeline path.
     */
    @Override
    public void shareArticle(String dataBase64) {
        try {
            shareData = new JSONObject(dataBase64);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        if ("chat".equals(shareData.optString("type"))) {
            createShareAndSend(true, shareData, ((ArticleDetailActivity) context).getGroupActivityBean());
        } else {
            createShareAndSend(false, shareData, null);
        }
    }

    /**
     * Same dispatch as shareArticle, but no share id is created. The base64 "image" field is sent
     * directly as an image: "chat" to a conversation, anything else to the timeline.
     */
    @Override
    public void shareImage(String shareJson) {
        try {
            shareData = new JSONObject(shareJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if ("chat".equals(shareData.optString("type"))) {
            shareImageToWeChat(true, shareData);
        } else {
            shareImageToWeChat(false, shareData);
        }
    }

    @Override
    public void showOptionDialog() {

    }

    /**
     * Coordinates and place text are passed through as strings. Nothing is parsed or range-checked
     * here, and an empty payload does nothing.
     */
    @Override
    public void showMap(String js) {
        try {
            if (!StringUtils.isEmpty(js)) {
                JSONObject jsonObject = new JSONObject(js);
                String longitude = jsonObject.optString("longitude");
                String latitude = jsonObject.optString("latitude");
                String geoLocation = jsonObject.optString("geoLocation");
                Bundle bundle = new Bundle();
                bundle.putString("map_longitude", longitude);
                bundle.putString("map_latitude", latitude);
                bundle.putString("map_current_city", geoLocation);
                accountStore.openBaiduMap(bundle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the full comment list only when the activity reports comment mode. Otherwise the call
     * is ignored.
     */
    @Override
    public void showMoreComment() {
        if (((ArticleDetailActivity) context).isComment()) {
            openCommentList(((ArticleDetailActivity) context).getArticle());
        }
    }

    /**
     * Finishes the host activity. The payload is not read.
     */
    @Override
    public void closeNativeWebview(String js) {
        ((Activity) context).finish();
    }

    /**
     * Request code passed with STORAGE_PERMISSIONS when checkAndSaveImage asks for storage access.
     */
    private static final int PERMISSION_REQUEST_CODE_WRITE_STORAGE = 101;

    /**
     * Returns the first clipboard item, in order, whose text is non-empty. Items whose getText()
     * is null, such as URI-only items, are skipped. The result is null when there is no clip or no
     * item holds text. The argument is not used.
     */
    @Override
    public String getPasteboardToken(String s) {
        ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cbm.getPrimaryClip();
        if (clipData == null) {
            return null;
        }
        int count = clipData.getItemCount();
        for (int i = 0; i < count; i++) {
            CharSequence text = clipData.getItemAt(i).getText();
            String result = text == null ? null : text.toString();
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Gives the page an access token. No stored login yields an empty string. A stored token is
     * returned while its update time plus expires_in seconds (times 1000 for milliseconds) is
     * still in the future. Example: updated at 1,000,000 ms with expires_in 3600, it stays valid
     * until 4,600,000 ms. After that the refresh token is sent with the device id.
     */
    @Override
    public String getAccessToken(String s) {
        LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();
        if (loginResponse == null) {
            return "";
        }
        if ((loginResponse.getAccess_token_update_time() + loginResponse.getExpires_in() * 1000) > System.currentTimeMillis()) {
            return MainApplication.getInstance().getAccessToken();
        }
        String refreshToken = ApiConfig.getRefreshToken();
        ReLoginRequest request = new ReLoginRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        request.setRefresh_token(refreshToken);
        rx.Subscriber<ReLoginResponse> subscriber = new rx.Subscriber<ReLoginResponse>() {

            @Override
            public void onError(Throwable e) {
                // Only errors that TokenAuthenticator reports as unanswered are recorded. Any
                // other error leaves both slots null and falls through to the expired-session
                // branch below.
                if (TokenAuthenticator.isReLoginUnanswered(e))
                    reLoginError = e;
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ReLoginResponse response) {
                reLoginResponse = response;
            }
        };
        // retry(3) resubscribes up to three more times after an error before onError runs. The
        // branches below read the slots right after subscribe returns, so they see a result only
        // if the observable delivered it during subscribe.
        UserApi.getInstance().reLogin(request).retry(3L).subscribe(subscriber);
        // A response with no responseStatus counts as success. The new token goes into ApiConfig
        // and the saved login together with the refreshed profiles and a fresh update time, so
        // later calls pass the expiry check above without refreshing.
        if (reLoginResponse != null && reLoginResponse.getResponseStatus() == null) {
            String accessToken = reLoginResponse.getAccess_token();
            ApiConfig.setAccessToken(accessToken);
            loginResponse = MainApplication.getInstance().getLoginResponse();
            if (loginResponse != null) {
                loginResponse.setAccess_token(accessToken);
                loginResponse.setBCProfile(reLoginResponse.getBCProfile());
                loginResponse.setProfile(reLoginResponse.getProfile());
                loginResponse.setAccess_token_update_time(System.currentTimeMillis());
                loginResponse.save();
            }
            reLoginResponse = null;
            return loginResponse.getAccess_token();
        } else if (reLoginError != null) {
            // A network or server failure is no expired session: no token, and the login stays.
            reLoginError = null;
            return "";
        } else {
            // token refresh failed: notify the user and go to login
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The expiry toast is skipped when the login screen is already on top, but
                    // openLogin is still called. The work is posted to the main looper because
                    // this method may run on any thread.
                    if (!AppUtil.isActivityOnTop(MainApplication.getInstance(), LoginActivity.class.getName())) {
                        Toast.makeText(MainApplication.getInstance(), MainApplication.getInstance().getString(R.string.my_info_rt_expire), Toast.LENGTH_SHORT).show();
                    }
                    new ActivityNavigator(MainApplication.getInstance()).openLogin();
                }
            });
            return "";
        }

    }

    /**
     * Only forwards the script. The handler attaches it to the player, and drops it when no player
     * exists yet.
     */
    @Override
    public void oncomplete(String script) {
        Message msg = new Message();
        msg.what = PLAYER_COMPLETE_MSG;
        msg.obj = script;
        messageHandler.sendMessage(msg);
    }

    /**
     * Runs the stored script in the article web view by loading a javascript: URL when playback
     * ends. It needs setDetailBinding to have been called before completion.
     */
    private class PlayerCompleteCallback implements LivePlayerService.OnPlayerComplete {
        String script;

        PlayerCompleteCallback(String script) {
            this.script = script;
        }

        @Override
        public void oncomplete() {
            detailBinding.webView.loadUrl("javascript:" + script);
        }

    }

    /**
     * The player callbacks here only post their payload. All player work runs in handleMessage, so
     * the player is created and touched on one thread.
     */
    @Override
    public void liveShow(String json) {
        Message msg = new Message();
        msg.what = PLAYER_SHOW_MSG;
        msg.obj = json;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void liveShowInfo(String json) {
        Message msg = new Message();
        msg.what = PLAYER_SHOW_INFO_MSG;
        msg.obj = json;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void progressChangeDisabled(String disabled) {
        Message msg = new Message();
        msg.what = PROGRESS_CHANGE_DISABLED_MSG;
        msg.obj = disabled;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void liveShowPause(String disabled) {
        Message msg = new Message();
        msg.what = PLAYER_SHOW_PAUSE_MSG;
        msg.obj = disabled;
        messageHandler.sendMessage(msg);
    }

    /**
     * Passes the share JSON to the activity unchanged.
     */
    @Override
    public void setShareData(String json) {
        ((ArticleDetailActivity) context).setShareData(json);
    }

    /**
     * Logged-out users get a login prompt with the friend title. Logged-in users go to the
     * customer's home page. When customerId equals the activity's non-empty friendId, nothing
     * happens.
     */
    @Override
    public void avatarClick(String json) {
        if (MainApplication.getInstance().isLoggedIn()) {
            String friendId = ((ArticleDetailActivity) context).getFriendId();
            try {
                if (!StringUtils.isEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    String customerId = jsonObject.optString("customerId");
                    if (!TextUtils.isEmpty(friendId)) {
                        if (friendId.equals(customerId)) {
                            return;
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("friend_id", jsonObject.optString("customerId"));
                    accountStore.openUserHome(bundle);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showLoginDialog(context.getString(R.string.friend_no_login_dialog_title));
        }
    }

    /**
     * Gson parses the product. A null result, as Gson returns for empty input, shows an
     * expired-link toast. A parse exception is only printed. A parsed product is opened through
     * the handler.
     */
    @Override
    public void showProject(String js) {
        LogUtil.logWarn(MainApplication.appName, "showProject :" + js);
        Product product;
        try {
            product = NBSGsonInstrumentation.fromJson(new Gson(), js, Product.class);
            if (product != null) {
                Message msg = Message.obtain();
                msg.obj = product;
                msg.what = SHOW_PROJECT_MSG;
                messageHandler.sendMessage(msg);
            } else {
                toaster.showToast(R.string.cosmetic_url_expired);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created without an explicit looper, so messages run on the looper of the thread that
     * constructs this bridge. Every player case except PLAYER_SHOW_MSG returns early while no
     * player exists.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CREATE_SHARE_ID_START:
                    ((ArticleDetailActivity) context).getProgressDialog().setMessage(context.getString(R.string.bgc_shareIng_title));
                    ((ArticleDetailActivity) context).getProgressDialog().show();
                    break;
                case CREATE_SHARE_ID_END:
                    ((ArticleDetailActivity) context).getProgressDialog().dismiss();
                    break;
                // Any open options sheet is cancelled first. The hint is the reply label followed
                // by the selected comment's display name. dialogBinding and commentDialog are
                // superclass fields and are read here without a null check.
                case SHOW_REPLY_DIALOG_MSG:
                    if (optionsDialog != null) {
                        optionsDialog.cancel();
                    }
                    dialogBinding.editText.setHint(context.getString(R.string.reply) + selectedComment.getDisplay_name());
                    commentDialog.show();
                    break;
                case SHOW_COMMENT_OPTION_MSG:
                    showCommentOptions(selectedComment);
                    break;
                // Sent after a share finishes so the activity can refresh its share counter.
                case REFRESH_H5_COUNTER_MSG:
                    ((ArticleDetailActivity) context).updateShareCount();
                    break;
                case PLAYER_COMPLETE_MSG:
                    if (livePlayer == null) {
                        return;
                    }
                    livePlayer.setCompleteListener(new PlayerCompleteCallback(String.valueOf(msg.obj)));
                    break;
                case PLAYER_SHOW_MSG:
                    if (livePlayer == null) {
                        livePlayer = new LivePlayerService((Activity) context);
                    }
                    livePlayer.show(msg.obj.toString());
                    break;
                case PLAYER_SHOW_PAUSE_MSG:
                    if (livePlayer == null) {
                        return;
                    }
                    // Boolean.valueOf gives true only for "true" in any letter case. Any other
                    // payload, including null, resumes rather than pauses.
                    livePlayer.setPause(Boolean.valueOf(String.valueOf(msg.obj)));
                    break;
                case PLAYER_SHOW_INFO_MSG:
                    if (livePlayer == null) {
                        return;
                    }
                    livePlayer.setInfo(msg.obj.toString());
                    break;
                case PROGRESS_CHANGE_DISABLED_MSG:
                    if (livePlayer == null) {
                        return;
                    }
                    livePlayer.setProgressChangeDisabled(String.valueOf(msg.obj));
                    break;
                // Opens product detail with the current article, the product id and contractId.
                // contractId is still 0 if validateContent has not returned.
                case SHOW_PROJECT_MSG:
                    Product product = (Product) msg.obj;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("article", article);
                    bundle.putSerializable("COSMETIC_ID", product.getId());
                    bundle.putSerializable("CONTRACTID", contractId);
                    Intent intent = new Intent(context, CosmeticDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                // An empty URL, such as the initial imageUrl, is skipped, so nothing is
                // downloaded.
                case SAVE_IMAGE_MSG:
                    String savedImageUrl = (String) msg.obj;
                    if (!StringUtils.isEmpty(savedImageUrl)) {
                        downloadAndSaveImage(savedImageUrl);
                    }
                    break;

            }
        }

    };

    /**
     * Comment that the reply, copy, report and delete actions act on. Bridge callbacks set it and
     * the handler reads it later.
     */
    private CommentArticle selectedComment;

    /**
     * Last options sheet built. The reply path cancels it before showing the reply dialog.
     */
    private PopBottomDialog optionsDialog;

    /**
     * Both storage permissions are requested together when write access is missing.
     */
    private static String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * check and save image
     */
    private void checkAndSaveImage(ArticleDetailActivity target, String path) {
        // From Android M, storage access needs a runtime grant. Without WRITE_EXTERNAL_STORAGE,
        // the permissions are requested and nothing is saved now, so saveCachedImage has to be
        // called after a grant to retry with the remembered URL. Before M, or once granted, the
        // save is posted to the handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(target, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, PERMISSION_REQUEST_CODE_WRITE_STORAGE);
            } else {
                Message msg = Message.obtain();
                msg.obj = path;
                msg.what = SAVE_IMAGE_MSG;
                messageHandler.sendMessage(msg);
            }
        } else {
            Message msg = Message.obtain();
            msg.obj = path;
            msg.what = SAVE_IMAGE_MSG;
            messageHandler.sendMessage(msg);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void downloadAndSaveImage(final String path) {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                // The application context is used for the download, not the activity.
                final MainApplication myApp = MainApplication.getInstance();
                return StorageUtil.downloadFile(myApp, path);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog.setMessage("保存图片");
                loadingDialog.show();
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (result) {
                    if (null != wvjbBridge) wvjbBridge.sendSaveImgResult("true");
                    if (null != x5Bridge) x5Bridge.sendSaveImgResult("true");
                    if (null != article && !StringUtils.isEmpty(article.getTextType())) {
                        if ("richtext".equals(article.getTextType())) {
                            toaster.showToast(context.getString(R.string.save_pic_success));
                        }
                    }
                } else {
                    if (null != article && !StringUtils.isEmpty(article.getTextType())) {
                        if ("richtext".equals(article.getTextType())) {
                            toaster.showIconToast(R.mipmap.toast_icon_reminder, "下载失败");
                        }
                    }
                    if (null != wvjbBridge) wvjbBridge.sendSaveImgResult("false");
                    if (null != x5Bridge) x5Bridge.sendSaveImgResult("false");
                }
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }.execute();
    }

    /**
     * Builds the bottom options sheet for a comment. Report and delete start hidden, then exactly
     * one becomes visible: delete when the author matches the signed-in customer, report
     * otherwise, including when profile3 is null. Reply and its divider are hidden outside comment
     * mode. Copy always stays.
     */
    private void showCommentOptions(final CommentArticle comment) {
        // When the comment dialog binding exists, its keyboard is hidden. Otherwise
        // showCommentDialog is called instead.
        if (null != dialogBinding) {
            hideKeyboard2(dialogBinding.editText);
        } else {
            showCommentDialog();
        }
        // Clears any draft, so a reply started from this sheet does not carry text typed for an
        // earlier comment.
        clearReplyText();
        optionsDialog = new PopBottomDialog(context);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_comment_options, null, false);
        TextView txtReply = (TextView) v.findViewById(R.id.txt_reply);
        TextView txtCopy = (TextView) v.findViewById(R.id.txt_copy_content);
        TextView txtReport = (TextView) v.findViewById(R.id.txt_report);
        TextView txtDelete = (TextView) v.findViewById(R.id.txt_delete);
        TextView txtCancel = (TextView) v.findViewById(R.id.txt_cancel);

        txtReport.setVisibility(View.GONE);
        txtDelete.setVisibility(View.GONE);
        boolean isbgc = (((ArticleDetailActivity) context).isComment());
        if (!isbgc) {
            txtReply.setVisibility(View.GONE);
            v.findViewById(R.id.txt_reply_line).setVisibility(View.GONE);
        }

        if (profile3 != null && comment.getUser_id().equals(profile3.getCustomerId())) {
            txtDelete.setVisibility(View.VISIBLE);
        } else {
            txtReport.setVisibility(View.VISIBLE);
        }
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                optionsDialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Reply sets the target again and goes through the handler, which cancels this sheet and
        // opens the reply dialog with the name as hint.
        txtReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                selectedComment = comment;
                messageHandler.sendEmptyMessage(SHOW_REPLY_DIALOG_MSG);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        txtCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                optionsDialog.cancel();
                copyToClipboard(selectedComment.getContent());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        txtReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                optionsDialog.cancel();
                // Reports the comment in the context of articleId3 through accountStore.
                accountStore.openArticleReportComment(articleId3, selectedComment.getId());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                optionsDialog.cancel();
                deleteComment(selectedComment.getId(), 0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        optionsDialog.setContentView(v);
        optionsDialog.show();
    }

    private void clearReplyText() {
        if (null != dialogBinding) {
            dialogBinding.editText.setText(null);
        }
    }

    /**
     * Filled by loadCounselors. The list keeps ids as strings in arrival order and the map holds
     * the same ids with their records. disableSend joins the list for its request and looks names
     * up in the map. Repeated loads append duplicate ids to the list, while the map keeps one
     * entry per id.
     */
    private List<String> consultantIds = new ArrayList<>();
    private Map<String, ConsultantsBean> consultantsById = new HashMap<>();

    /**
     * Set by validateContent and 0 until it returns. Sent to product detail and with cosmetics.
     */
    private long contractId;

    /**
     * Makes sure the page view is reported only on the first successful loadArticle for this
     * bridge.
     */
    private boolean pageCounted;

    /**
     * Both are set by disableSend's onNext: the first returned profile, and that consultant's last
     * name followed by first name.
     */
    public CusProfile cusProfile;

    public String consultantName;

    @SuppressLint("StaticFieldLeak")
    private void shareImageToWeChat(final boolean toChat, final JSONObject jsonObject) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Bitmap bitmap = ImageUtils.decodeBase64Bitmap(jsonObject.optString("image"));
                    WXImageObject imageData = new WXImageObject(bitmap);

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageData;

                    if (bitmap != null) {
                        msg.thumbData = BitmapUtil.bitmapToBytes(BitmapUtil.compressBitmap(bitmap, 200, 200, 32), true);
                    } else {
                        msg.thumbData = BitmapUtil.bitmapToBytes(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon), true);
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds becomes this request's transaction id.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // A conversation when toChat is set, otherwise the timeline.
                    req.scene = toChat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

                    ((WebViewActivity) context).getApi().sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                return null;
            }

        }.execute(null, null);
    }

    @Override
    public void onLoad() {
        article = (Article) ((ArticleDetailActivity) context).getIntent().getExtras().getSerializable("article");
        if (((ArticleDetailActivity) context).getArticle() == null) {
            articleId3 = ((ArticleDetailActivity) context).getArticleId();
        } else {
            articleId3 = ((ArticleDetailActivity) context).getArticle().getId();
        }
        profile3 = MainApplication.getInstance().getProfile2();
        if (null == profile3) {
            LogUtil.logWarn(MainApplication.appName, "== requestComment == profileBean is null");
        }
    }

    /**
     * Shows the progress dialog, then asks the server for a share id for articleId3 and this
     * device. onNext sends chat shares to shareWebPage with the group bean and all others to
     * sendWebpageToWeChat for the timeline. onCompleted and onError both post END, and errors also
     * show a toast. The senders post END again when they finish.
     */
    private void createShareAndSend(final boolean toChat, final JSONObject jsonObject, final GroupActivityBean groupActivityBean) {
        messageHandler.sendEmptyMessage(CREATE_SHARE_ID_START);
        CreateFreeArticleShareRequest request = new CreateFreeArticleShareRequest();
        request.setArticleId(articleId3);
        request.setDeviceId(MainApplication.getInstance().getDeviceID());
        rx.Observer<CreateFreeArticleShareResponse> subscriber = new rx.Observer<CreateFreeArticleShareResponse>() {
            @Override
            public void onCompleted() {
                messageHandler.sendEmptyMessage(CREATE_SHARE_ID_END);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "getShareID == onError:" + e.getMessage(), e);
                messageHandler.sendEmptyMessage(CREATE_SHARE_ID_END);
                Toast.makeText(context, context.getString(R.string.share_fail), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(CreateFreeArticleShareResponse response) {
                LogUtil.logWarn(MainApplication.appName, "getShareID == onNext:" + response);
                if (toChat) {
                    shareWebPage(jsonObject, groupActivityBean, response.getShareID());
                } else {
                    sendWebpageToWeChat(false, jsonObject, response.getShareID());
                }
            }
        };
        CacheHelper.getInstance().subscribe(SharingApi.getInstance().createFreeArticleShare(request), subscriber);
    }

    /**
     * Builds the chat share. Without a stored login it returns silently. The web URL always
     * appends shareId. The seller key, invite code and friend code are filled only when the user
     * has a direct seller id, and are sent empty otherwise.
     */
    private void shareWebPage(JSONObject jsonObject, GroupActivityBean groupAcBean, String shareId) {
        GroupShareBean groupShareBean = new GroupShareBean();
        groupShareBean.setDesc(jsonObject.optString("description", ""));
        if (MainApplication.getInstance().getLoginResponse() == null) {
            return;
        }
        String encodeCustomerId = CodeStringUtils.encodeString(MainApplication.getInstance().getProfile2().getCustomerId());
        BCProfileBean bcProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
        ProfileBean myProfile = MainApplication.getInstance().getLoginResponse().getProfile();
        String encodeDirectSellerID = null;
        if (bcProfileBean != null) {
            encodeDirectSellerID = CodeStringUtils.encodeString(bcProfileBean.getDirectSellerID());
        }
        // Params start with "&", so the activity's share URL must already contain a query.
        // Example: base "…?id=1", shareId "s", seller "E", invite "I", customer "C" gives
        // "…?id=1&shareId=s&eCardKey=E&inviteCode=I&friendCode=C". If inviteCode is still null,
        // string concatenation writes "null" there.
        if (!TextUtils.isEmpty(encodeDirectSellerID)) {
            groupShareBean.setWebPageUrl(((ArticleDetailActivity) context).getShareURL() +
                    "&shareId=" + shareId + "&eCardKey=" + encodeDirectSellerID + "&inviteCode="
                    + inviteCode + "&friendCode=" + encodeCustomerId);
        } else {
            groupShareBean.setWebPageUrl(((ArticleDetailActivity) context).getShareURL() +
                    "&shareId=" + shareId + "&eCardKey=" +
                    "&inviteCode=" + "&friendCode=");
        }
        GroupShareBean.ArticleDetail articleDetail = new GroupShareBean.ArticleDetail();
        // With a group activity, the share carries the group id, the activity id and the article
        // title as its title. Otherwise the title comes from the page payload. The article id and
        // the user's customer id are always included.
        if (groupAcBean != null) {
            groupShareBean.setGroupID(groupAcBean.getGroupId());
            groupShareBean.setTitle(article.getTitle());
            articleDetail.setTitle(article.getTitle());
            articleDetail.setArticleId(article.getId());
            articleDetail.setCustomerId(myProfile.getCustomerId());
            articleDetail.setGroupId(groupAcBean.getGroupId());
            articleDetail.setActivityId(groupAcBean.getId());
        } else {
            articleDetail.setTitle(article.getTitle());
            articleDetail.setArticleId(article.getId());
            articleDetail.setCustomerId(myProfile.getCustomerId());
            groupShareBean.setTitle(jsonObject.optString("title", ""));
        }

        // Gson serialises the detail to JSON, which is put into the path below without URL
        // encoding, beside the same share parameters as the web URL.
        String articleDetailString = NBSGsonInstrumentation.toJson(new Gson(), articleDetail);

        String shareURL = "";
        if (!TextUtils.isEmpty(encodeDirectSellerID)) {
            shareURL = "pages/routing/routing?page=bgcDetail&articleDetail=" + articleDetailString
                    + "&customerId=" + myProfile.getCustomerId() + "&shareId="
                    + shareId + "&eCardKey=" + encodeDirectSellerID + "&inviteCode="
                    + inviteCode + "&friendCode=" + encodeCustomerId;
        } else {
            shareURL = "pages/routing/routing?page=bgcDetail&articleDetail=" + articleDetailString
                    + "&customerId=" + myProfile.getCustomerId() + "&shareId="
                    + shareId + "&eCardKey=" + "&inviteCode="
                    + "&friendCode=";
        }
        groupShareBean.setPath(shareURL);

        groupShareBean.setImageUrl(jsonObject.optString("icon"));
        // Success and failure both close the dialog and refresh the share count. isSharing does
        // nothing.
        ShareUtil.share(context, groupShareBean, new ShareUtil.ShareListener() {
            @Override
            public void shareSuccess() {
                messageHandler.sendEmptyMessage(CREATE_SHARE_ID_END);
                messageHandler.sendEmptyMessage(REFRESH_H5_COUNTER_MSG);
            }

            @Override
            public void shareFailed() {
                messageHandler.sendEmptyMessage(CREATE_SHARE_ID_END);
                messageHandler.sendEmptyMessage(REFRESH_H5_COUNTER_MSG);
            }

            @Override
            public void isSharing() {

            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    private void sendWebpageToWeChat(final boolean toChat, final JSONObject jsonObject, final String shareId) {
        if (MainApplication.getInstance().getLoginResponse() == null) {
            return;
        }
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                WXWebpageObject webpage = new WXWebpageObject();

                BCProfileBean bcProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
                String encodeDirectSellerID = "";
                if (bcProfileBean != null) {
                    // The seller key stays an empty string when the login has no BC profile, so
                    // the URL still carries an empty eCardKey parameter.
                    encodeDirectSellerID = CodeStringUtils.encodeString(bcProfileBean.getDirectSellerID());
                }
                if (toChat) {
                    webpage.webpageUrl = ((ArticleDetailActivity) context).getShareURL()
                            + "&shareId=" + shareId + "&eCardKey=" + encodeDirectSellerID
                            + "&weChatMP=false" + "&IsCommentBtnShow=true"
                            + ApiConfig.buildInviteParams(inviteCode);
                } else {
                    webpage.webpageUrl = ((ArticleDetailActivity) context).getShareURL()
                            + "&shareId=" + shareId + "&eCardKey=" + encodeDirectSellerID
                            + "&IsCommentBtnShow=true" + ApiConfig.buildInviteParams(inviteCode);
                }

                final WXWebpageObject webpage2 = webpage;
                // webpage2 is the same object as webpage, so a short URL delivered in onNext
                // replaces the URL the message carries, provided it arrives before sendReq reads
                // it. Errors and empty results keep the full URL.
                ShortUrlService.getInstance().shortenUrl(webpage.webpageUrl).subscribe(new rx.Observer<ShortUrlResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // if failed, use full url
                    }

                    @Override
                    public void onNext(ShortUrlResponse response) {
                        if (response != null && StringUtils.isNotEmpty(response.getShortX())) {
                            webpage2.webpageUrl = response.getShortX();
                        }
                    }
                });

                WXMediaMessage msg = new WXMediaMessage(webpage);

                String title = jsonObject.optString("title", "");
                // The title is capped at 512 bytes and the description at 1000 bytes using
                // StringUtils byte lengths. For example, a 600-byte title is cut to 512 bytes. If
                // truncation throws, the untruncated text is sent.
                if (StringUtils.getByteLength(title) > 512) {
                    try {
                        title = StringUtils.truncateToBytes(title, 512);
                    } catch (java.io.UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                msg.title = title;

                String description = jsonObject.optString("description", "");
                if (StringUtils.getByteLength(description) > 1000) {
                    try {
                        description = StringUtils.truncateToBytes(description, 1000);
                    } catch (java.io.UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                msg.description = description;

                // The icon is downloaded on this background thread. When the download yields null,
                // the app icon is used instead.
                Bitmap thumb = StorageUtil.downloadBitmap(jsonObject.optString("icon"));
                if (thumb != null) {
                    Bitmap compressBitmap = BitmapUtil.compressBitmap(thumb, 400, 400, 120);
                    msg.thumbData = BitmapUtil.bitmapToBytes(compressBitmap, true);
                } else {
                    msg.thumbData = BitmapUtil.bitmapToBytes(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon), true);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = toChat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                MainApplication.getInstance().getWxApi().sendReq(req);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                messageHandler.sendEmptyMessage(CREATE_SHARE_ID_END);
                messageHandler.sendEmptyMessage(REFRESH_H5_COUNTER_MSG);
            }
        }.execute(null, null);
    }


    /**
     * Requests the article's top sharers and updates the top bar only when the list is non-empty.
     * Errors are ignored. setGroupActivity must run before this for the group variant to be
     * requested.
     */
    private void loadTopShareList(String contentId) {
        int targetShareType; // 2 when opened from a group activity, otherwise 1
        String activityId = null;
        if (null != groupActivity) {
            targetShareType = 2;
            // The empty-string prefix turns the group id into a String for the request.
            activityId = "" + groupActivity.getGroupId();
        } else {
            targetShareType = 1;
        }
        rx.Observer<ArticleShareTop5Response> subscriber = new rx.Observer<ArticleShareTop5Response>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ArticleShareTop5Response response) {
                if (response != null) {
                    if (response.getList() != null && response.getList().size() > 0) {
                        ((ArticleDetailActivity) context).updateTopBarShareView(response.getList(), response.getTotal());
                    }
                }
            }
        };
        CacheHelper.getInstance().subscribe(ShareApiClient.getInstance().getArticleShareTop5(contentId, targetShareType, activityId), subscriber);
    }

    /**
     * Shows the first entry's count plus one. For example, a server count of 41 is shown as 42.
     * Empty lists and errors change nothing.
     */
    public void loadReadCount(String id) {
        rx.Observer<ArticleReadCountResponse> subscriber = new rx.Observer<ArticleReadCountResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ArticleReadCountResponse response) {
                if (response != null) {
                    if (response.getList() != null && response.getList().size() > 0) {
                        ((ArticleDetailActivity) context).updateReadCount(response.getList().get(0).getCount() + 1);
                    }
                }
            }
        };
        CacheHelper.getInstance().subscribe(ArticleBgcService.getInstance().getReadCount(id), subscriber);
    }

    /**
     * Passes the response to loadRecommendFavorites, which adds favourite flags before anything is
     * shown. Errors drop the recommends.
     */
    public void loadRecommends(String id) {
        rx.Observer<ArticleRecommendsResponse> subscriber = new rx.Observer<ArticleRecommendsResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ArticleRecommendsResponse response) {
                loadRecommendFavorites(response);
            }
        };
        CacheHelper.getInstance().subscribe(ArticleBgcService.getInstance().getRecommends(id), subscriber);
    }

    /**
     * Asks for favourite status for every recommended id in one request. Each returned status is
     * copied onto the recommendation with the same article id, then the whole list goes to the
     * activity. An empty list, a null favourite response or a failed request means no recommends
     * are added, because addRecommends runs only in onNext.
     */
    public void loadRecommendFavorites(final ArticleRecommendsResponse response) {
        if (response == null || response.getList() == null || response.getList().size() == 0) {
            return;
        }
        List<String> articleIDs = new ArrayList<String>();
        for (ArticleRecommendsResponse.ListBean recommend : response.getList()) {
            articleIDs.add(recommend.getArticleId());
        }

        GetUserFavoriteInfoRequest requestGetUserFavoriteInfoParams = new GetUserFavoriteInfoRequest();
        requestGetUserFavoriteInfoParams.setArticleIDs(articleIDs);
        LogUtil.logWarn(MainApplication.appName, "requestGetUserFavoriteInfo params " + requestGetUserFavoriteInfoParams);

        rx.Observer<GetUserFavoriteInfoResponse> subscriber = new rx.Observer<GetUserFavoriteInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestGetUserFavoriteInfo onError " + e.getMessage(), e);
            }

            @Override
            public void onNext(GetUserFavoriteInfoResponse favoriteInfoResponse) {
                if (favoriteInfoResponse == null) {
                    return;
                }
                List<ArticleFavorite> articleFavorites = favoriteInfoResponse.getFavorites();
                if (articleFavorites != null && articleFavorites.size() > 0) {
                    for (ArticleFavorite articleFavorite : articleFavorites) {
                        for (ArticleRecommendsResponse.ListBean recommended : response.getList()) {
                            if (articleFavorite.getArticleId().equals(recommended.getArticleId())) {
                                recommended.setLike(articleFavorite.getFavoriteStatus());
                            }
                        }
                    }
                }
                ((ArticleDetailActivity) context).addRecommends(response);
            }
        };
        CacheHelper.getInstance().subscribe(FavoriteApiService.getInstance().getUserFavoriteInfo(requestGetUserFavoriteInfoParams), subscriber);
    }

    /**
     * Sends the metadata request only for its effect on the server. All three callbacks ignore
     * their input.
     */
    public void sendArticleStat(String id) {
        rx.Observer<Object> subscriber = new rx.Observer<Object>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        };
        CacheHelper.getInstance().subscribe(ArticleBgcService.getInstance().getArticleMetaData(id), subscriber);
    }

    /**
     * Asks for the favourite status of one id. When a returned entry matches the current article,
     * the status is written into the article, the activity and the action bar, then saved with
     * article.update().
     */
    public void loadUserFavoriteInfo(String id) {
        List<String> articleIDs = new ArrayList<String>();
        articleIDs.add(id);
        GetUserFavoriteInfoRequest requestGetUserFavoriteInfoParams = new GetUserFavoriteInfoRequest();
        requestGetUserFavoriteInfoParams.setArticleIDs(articleIDs);

        rx.Observer<GetUserFavoriteInfoResponse> subscriber = new rx.Observer<GetUserFavoriteInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "getUserFavoriteInfo onError " + e.getMessage(), e);
            }

            @Override
            public void onNext(GetUserFavoriteInfoResponse response) {
                if (response == null) {
                    return;
                }
                LogUtil.logVerbose(MainApplication.appName, "getUserFavoriteInfo onNext " + response + ":::::" + response.isNet());
                List<ArticleFavorite> articleFavorites = response.getFavorites();
                if (articleFavorites != null && articleFavorites.size() > 0) {
                    for (ArticleFavorite articleFavorite : articleFavorites) {
                        if (article != null && articleFavorite.getArticleId().equals(article.getId())) {
                            article.setFavorite(articleFavorite.getFavoriteStatus());
                            ((ArticleDetailActivity) context).setArticle(article);
                            ((ArticleDetailActivity) context).updateFavourite(articleFavorite.getFavoriteStatus());
                            article.update();
                        }
                    }
                }
            }
        };
        CacheHelper.getInstance().subscribe(FavoriteApiService.getInstance().getUserFavoriteInfo(requestGetUserFavoriteInfoParams), subscriber);
    }

    /**
     * Removes the favourite on the server. Success broadcasts the activity's article on the
     * favourite-status action and notifies the user manager. Failure shows a toast and calls
     * updateFavouriteChangerCount(true), reversing the false that showEmptyView passed before the
     * request. Completion and error both call enableAfterDelay.
     */
    private void cancelFavorite(String targetId) {
        CancelFavoriteRequest cancelFavoriteRequest = new CancelFavoriteRequest();
        cancelFavoriteRequest.setTargetID(targetId);
        cancelFavoriteRequest.setTargetType("Article");

        LogUtil.logWarn(MainApplication.appName, "===== requestCancelPostFavorite ===== param " + cancelFavoriteRequest);

        rx.Observer<CancelFavoriteResponse> subscriber = new rx.Observer<CancelFavoriteResponse>() {
            @Override
            public void onCompleted() {
                enableAfterDelay();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "===== requestCancelPostFavorite ===== onError " + e.getMessage(), e);
                toaster.showErrorToast(context.getString(R.string.favorite_option_error));
                enableAfterDelay();
                ((ArticleDetailActivity) context).updateFavouriteChangerCount(true);
            }

            @Override
            public void onNext(CancelFavoriteResponse response) {
                LogUtil.logWarn(MainApplication.appName, "===== requestCancelPostFavorite ===== onNext " + response);
                Intent intent = new Intent("receiver_update_article_favorite_status");
                intent.putExtra("article", ((ArticleDetailActivity) context).getArticle());
                context.sendBroadcast(intent);

                //Notify other interested components about like status changes.
                OnCancelLikeListener updateListener = MainApplication.getInstance().getUserManager();
                if (updateListener != null) {
                    updateListener.onCancelLikeFinished();
                }
            }
        };
        CacheHelper.getInstance().subscribe(FavoriteApiService.getInstance().cancelFavorite(cancelFavoriteRequest), subscriber);
    }

    /**
     * Adds a favourite, tagging it UGC or BGC from the current article and sending the profile's
     * avatar and nickname. It returns at once when no article is loaded. Failure reverses the
     * optimistic count with false, and success broadcasts the article as cancelFavorite does.
     */
    private void postFavorite(String targetId) {
        if (null == article) return;
        FavoriteRequest favoriteRequest = new FavoriteRequest();
        favoriteRequest.setTargetType("Article");
        favoriteRequest.setTargetID(targetId);
        favoriteRequest.setAvatarUrl(MainApplication.getInstance().getProfile2().getAvatarUrl());
        favoriteRequest.setDisplayName(MainApplication.getInstance().getProfile2().getNickName());
        favoriteRequest.setArticleType(article.getUGCArticle() ? "UGC" : "BGC");

        LogUtil.logWarn(MainApplication.appName, "===== requestPostFavorite ===== param " + favoriteRequest);

        rx.Observer<BaseResponseDto> subscriber = new rx.Observer<BaseResponseDto>() {
            @Override
            public void onCompleted() {
                enableAfterDelay();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "===== requestPostFavorite ===== onError " + e.getMessage(), e);
                toaster.showErrorToast(context.getString(R.string.favorite_option_error));
                enableAfterDelay();
                ((ArticleDetailActivity) context).updateFavouriteChangerCount(false);
            }

            @Override
            public void onNext(BaseResponseDto response) {
                LogUtil.logWarn(MainApplication.appName, "===== requestPostFavorite ===== onNext " + response);
                Intent intent = new Intent("receiver_update_article_favorite_status");
                intent.putExtra("article", ((ArticleDetailActivity) context).getArticle());
                context.sendBroadcast(intent);
            }
        };
        CacheHelper.getInstance().subscribe(FavoriteApiService.getInstance().addFavorite(favoriteRequest), subscriber);
    }

    /**
     * Fetches the article and makes the first returned item current. With needLoundUrl set, it
     * also loads the favourite status, loads the page and requests top sharers, and errors show
     * not-found for HTTP 404 or a generic error otherwise. Without needLoundUrl, errors are
     * silent.
     */
    public void loadArticle(final Article oldArticle, final String id, final boolean needLoundUrl) {
        rx.Observer<GetArticleResponse> subscriber = new rx.Observer<GetArticleResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logWarn(MainApplication.appName, "getArticleInfo onError : " + e);
                e.printStackTrace();
                if (!needLoundUrl) {
                    return;
                }


                if (e instanceof HttpException) {
                    if (((HttpException) e).code() == 404) {
                        ((ArticleDetailActivity) context).loadNotFound();
                    } else {
                        ((ArticleDetailActivity) context).loadError();
                    }
                } else {
                    ((ArticleDetailActivity) context).loadError();
                }
            }

            @Override
            public void onNext(GetArticleResponse response) {
                LogUtil.logWarn(MainApplication.appName, "===== getArticleInfo ===== 获取成功 = " + response.toString());
                List<Article> articleList = response.getArticleList();
                if (articleList != null && articleList.size() > 0) {
                    Article target = articleList.get(0);
                    if (target != null) {
                        article = target;

                        // The inherited comment count is updated before the activity gets the new
                        // article.
                        setCommentCount(article.getCommentCount());

                        ((ArticleDetailActivity) context).setArticle(article);
                        // An older copy keeps its top and favourite flags, and its comment count
                        // rises to the new one only if that is larger. Example: old 5 and new 7
                        // shows 7. Old 5 and new 3 keeps 5 in the bar.
                        if (oldArticle != null) {
                            article.setTop(oldArticle.getTop());
                            article.setFavorite(oldArticle.getFavorite());
                            if (article.getCommentCount() > oldArticle.getCommentCount()) {
                                oldArticle.setCommentCount(article.getCommentCount());
                            }
                            ((ArticleDetailActivity) context).updateActionBar(article.getFavoriteCount(), oldArticle.getCommentCount(), article.getFavorite());
                        } else {
                            ((ArticleDetailActivity) context).updateActionBar(article.getFavoriteCount(), article.getCommentCount(), article.getFavorite());
                        }
                        if (needLoundUrl) {
                            loadUserFavoriteInfo(id);
                        }
                        if (needLoundUrl) {
                            ((ArticleDetailActivity) context).loadUrl(article);
                        }
                        // Reported once per bridge, as "Article:BGC:" followed by the title.
                        if (!pageCounted) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("ArticleTitle", article.getTitle());
                            ((ArticleDetailActivity) context).collectPage(String.format("Article:BGC:%s", article
                                    .getTitle()), map);
                            pageCounted = true;
                        }
                    }
                }
            }
        };
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticle(id), subscriber);
        // Top sharers are requested alongside the article request, not after it returns.
        if (needLoundUrl) {
            loadTopShareList(id);
        }

    }

    /**
     * Sets the inherited sourceType to 2 for rich-text articles and to 1 otherwise, including when
     * no article is loaded.
     */
    public void refreshList() {
        sourceType = 1;
        if (null != article && !StringUtils.isEmpty(article.getTextType())) {
            if ("richtext".equals(article.getTextType())) {
                sourceType = 2;
            }
        }
    }

    /**
     * Only recomputes sourceType through refreshList. No count is fetched here.
     */
    public void updateCommentCount2() {
        refreshList();
    }

    /**
     * Set by loadInvitationCode and null until that returns. Share URLs read it as it is at share
     * time.
     */
    private String inviteCode;

    // Fetch the user's own invitation code
    public void loadInvitationCode() {

        rx.Observer<MyMCodesResponse> subscriber = new rx.Observer<MyMCodesResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(MyMCodesResponse response) {
                // Only a non-null code is stored, so a response without one keeps any earlier
                // value. It is also handed to the activity.
                if (response != null) {
                    if (response.getInvitationCode() != null) {
                        inviteCode = response.getInvitationCode();
                        // pass the invite code to the activity for sharing
                        ((ArticleDetailActivity) context).setInviteCode(response.getInvitationCode());
                    }
                }
            }
        };
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchMyMCodes(
                MainApplication.getInstance().getDeviceID()
        ), subscriber);
    }

    /**
     * Last URL passed to saveImage. It starts empty, and the handler skips empty URLs.
     */
    private String imageUrl = "";

    /**
     * Retries the save with the remembered URL, for example after the storage permission has been
     * granted.
     */
    public void saveCachedImage() {
        checkAndSaveImage((ArticleDetailActivity) context, imageUrl);
    }

    /**
     * Requests profiles for all consultant ids joined with commas, including seller ids. onNext
     * stores the first profile and looks up its consultant by contact id for the name. The return
     * value is cusProfile as it is when this method returns, so this call's result shows up only
     * through the field after onNext.
     */
    public CusProfile disableSend() {
        UsersProfileRequest usersProfileRequest = new UsersProfileRequest();
        usersProfileRequest.setCustomerIds(StringUtils.join(consultantIds, ","));
        usersProfileRequest.setDeviceID(MainApplication.getInstance().getDeviceID());
        usersProfileRequest.setIncludeDirectSellerId(true);
        rx.Observer<UsersProfileResponse> subscriber = new rx.Observer<UsersProfileResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UsersProfileResponse response) {
                if (response != null) {
                    cusProfile = response.getProfiles().get(0);
                    consultantName = consultantsById.get(cusProfile.getContactId()).getLast_name() + consultantsById.get(cusProfile.getContactId()).getFirst_name();
                }
            }
        };
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchUsersProfiles(usersProfileRequest), subscriber);
        return cusProfile;
    }

    /**
     * Toggles the favourite on the current article. ready blocks repeat taps: it is cleared here,
     * and the request callbacks call enableAfterDelay. The action bar count changes before the
     * request is sent, false when removing and true when adding, and the matching error handler
     * reverses it.
     */
    public void showEmptyView() {
        if (!ready) return;
        if (null == article) return;
        ready = false;
        if (article.getFavorite()) {
            ((ArticleDetailActivity) context).updateFavouriteChangerCount(false);
            cancelFavorite(articleId3);
        } else {
            ((ArticleDetailActivity) context).updateFavouriteChangerCount(true);
            postFavorite(articleId3);
        }
    }

    // Load the related products, then the recommends
    public void sendComment() {
        // Recommends load after the cosmetics request whether it succeeds or fails. Without
        // related product ids they load at once. article must be non-null here.
        if (article.getRelationProductIds() != null && article.getRelationProductIds().size() != 0) {
            rx.Observer<CosmeticsResponse> subscriber = new rx.Observer<CosmeticsResponse>() {
                @Override
                public void onCompleted() {
                    loadRecommends(article.getId());
                }

                @Override
                public void onError(Throwable e) {
                    loadRecommends(article.getId());
                }

                @Override
                public void onNext(CosmeticsResponse response) {
                    // Cosmetics are shown only when the list is non-empty, and together with the
                    // current contractId.
                    if (response != null) {
                        if (response.getCosmetics() != null && response.getCosmetics().size() > 0) {
                            ((ArticleDetailActivity) context).addCosmetics(response, contractId);
                        }
                    }
                }
            };
            CacheHelper.getInstance().subscribe(CosmeticClient.getInstance().getCosmetics(article.getRelationProductIds()), subscriber);
        } else {
            loadRecommends(article.getId());
        }
    }

    /**
     * Chooses the group variant of the top-share request. It stays null unless setGroupActivity is
     * called.
     */
    private GroupActivityBean groupActivity;

    public void setGroupActivity(GroupActivityBean groupActivity) {
        this.groupActivity = groupActivity;
    }

    // Fetch the article's contract id
    public void validateContent(String id) {
        rx.Observer<ContractIdResponse> subscriber = new rx.Observer<ContractIdResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ContractIdResponse response) {
                if (response != null) {
                    // Only a non-null response replaces contractId. Errors leave it at its earlier
                    // value or 0.
                    contractId = response.getContractId();
                }
            }
        };
        CacheHelper.getInstance().subscribe(ArticleBgcService.getInstance().getContractId(id), subscriber);
    }

    /**
     * Web view binding used by PlayerCompleteCallback to run the completion script. Set through
     * setDetailBinding.
     */
    private ArticleDetailBinding detailBinding;

    public void setDetailBinding(ArticleDetailBinding detailBinding) {
        this.detailBinding = detailBinding;
    }

    /**
     * Collects the signed-in customer's consultants into consultantIds and consultantsById. If any
     * ids exist, disableSend then fetches their profiles. Errors are ignored.
     */
    public void loadCounselors() {
        rx.Observer<MyCounselorsResponse> subscriber = new rx.Observer<MyCounselorsResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MyCounselorsResponse response) {
                if (response.getConsultants() != null) {
                    for (ConsultantsBean consultant : response.getConsultants()) {
                        consultantIds.add(String.valueOf(consultant.getContact_id()));
                        consultantsById.put(String.valueOf(consultant.getContact_id()), consultant);
                    }
                }
                if (consultantIds != null && consultantIds.size() > 0) {
                    disableSend();
                }
            }
        };
        CacheHelper.getInstance().subscribe(CounselorClient.getInstance().getMyCounselors(MainApplication.getInstance().getProfile2().getCustomerId()), subscriber);
    }

    /**
     * Opens the comment list with the article and the from-list flag set to false.
     */
    private void openCommentList(Article article) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_from_article_list", false);
        bundle.putSerializable("article", article);
        accountStore.openArticleComment(bundle);
    }

    /**
     * Same screen as openCommentList but carries the sofa flag instead of the from-list flag.
     */
    private void openCommentListSofa(Article article, boolean isSofa) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_from_article_sofa", isSofa);
        bundle.putSerializable("article", article);
        accountStore.openArticleComment(bundle);
    }

    /**
     * The cast requires an ArrayList. Any other List type throws ClassCastException here.
     */
    public void openPhotoViewer(List<Resource> resources, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("post_photo", (ArrayList<Resource>) resources);
        bundle.putInt("post_photo_index", position);
        accountStore.openPreviewPostPhoto(bundle);
    }

    /**
     * Registers this bridge as the listener of the standard web bridge. downloadAndSaveImage
     * reports to whichever of the two bridges is set.
     */
    public void setPageCallback(WvjbBridge webViewCallback) {
        wvjbBridge = webViewCallback;
        wvjbBridge.setListener(this);
    }

    /**
     * X5 counterpart of setPageCallback. Both bridges can be set, and both then receive save
     * results.
     */
    public void setWebCallback(X5WvjbBridge webViewCallback) {
        x5Bridge = webViewCallback;
        x5Bridge.setListener(this);
    }
}

/*
 * Builds the share link for one counselor and sends it to WeChat or QQ from a bottom-sheet
 * chooser. The constructor calls updateShareData, which derives the counselor name, the encoded
 * friend code and the share URL from the counselor's profile. Every share path reads those fields,
 * so updateShareData must run again if the invitation code changes. showShareDialog wires four
 * buttons to shareByChannel, which records the share with the server and then picks a WeChat
 * mini-program payload, a WeChat Moments web page, a QQ message or a Qzone post. Results from the
 * SDK listeners are only logged or ignored.
 */
package com.torderio.cn.productzone.mine;

import com.torderio.cn.productzone.api.ApiSubscriber;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.ShareApiClient;
import com.torderio.cn.productzone.api.ShortUrlService;
import com.torderio.cn.productzone.model.ShortUrlResponse;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.group.GroupShareBean;
import com.torderio.cn.productzone.model.myv2.MyCounselorInfo;
import com.torderio.cn.productzone.model.share.AdviserPageShareRequest;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.util.ShareUtil;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.ViewUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class CounselorShareHelper {

    /**
     * QQ SDK handle, fetched from the application on each QQ share rather than in the constructor.
     */
    private Tencent mTencent;
    private MyCounselorInfo myCounselorInfo;
    /**
     * Used for resources, layout inflation and toasts, and cast to Activity for QQ, so it must be
     * an Activity when a QQ or Qzone share is chosen.
     */
    Context context;

    public String invitationCode;
    public String shareUrl;
    public String counselorName;
    public String friendCode;
    public String eCardKey;
    /**
     * Replaced on each showShareDialog call; every button handler cancels this dialog before
     * sharing.
     */
    public PopBottomDialog popDialog;

    public CounselorShareHelper(Context context, MyCounselorInfo counselorInfo) {
        this.context = context;
        this.myCounselorInfo = counselorInfo;
        // Assumes the counselor info already carries a profile, since every field used for sharing
        // comes from it.
        String ic = counselorInfo.getProfile().getInvitationCode();
        updateShareData(ic);
    }

    private void shareToQq(boolean isShareToFriends) {
        // The share is recorded before the SDK call, so it is reported whether the user completes,
        // cancels or fails the QQ share.
        recordShare( myCounselorInfo.getProfile().getCustomerId(), counselorName, myCounselorInfo.getProfile().getAvatarUrl() , 2);
        mTencent = MainApplication.getTencentApi(context);
        String content = context.getResources().getString(R.string.my_counselor_share_text, counselorName);
        Bundle params = new Bundle();
        params.putString("title", content);
        params.putString("summary", "健康咨询/护肤彩妆/订购产品");//摘要
        params.putString("targetUrl", shareUrl);//这条分享消息被好友点击后的跳转URL
        // true sends to a QQ chat with a single image URL; false posts to Qzone, which takes the
        // image as a string list under the same key.
        if (isShareToFriends) {
            params.putInt("req_type", 1);
            params.putString("imageUrl", "https://images.example/PROD/Community_Article/image/CMS/resources/033a0010-883c-4996-be56-767ea0c9f66a.png");//分享的图片URL
            mTencent.shareToQQ((Activity) context, params, new IUiListener() {//调用分享接口
                @Override
                public void onComplete(Object o) {
                    Log.d("QQShare", "onComplete");
                }

                @Override
                public void onError(UiError uiError) {
                    Log.d("QQShare", "onError");
                }

                @Override
                public void onCancel() {
                    Log.d("QQShare", "onCancel");
                }
            });
        } else {
            ArrayList<String> urls = new ArrayList<>();
            urls.add("https://images.example/PROD/Community_Article/image/CMS/resources/033a0010-883c-4996-be56-767ea0c9f66a.png");
            params.putStringArrayList("imageUrl", urls);
            params.putInt("req_type", 1);
            mTencent.shareToQzone((Activity) context, params, new IUiListener() {//调用分享接口
                @Override
                public void onComplete(Object o) {

                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Recomputes every share field from the profile plus the given invitation code. The URL takes
     * the form consultantUrl?eCardKey=<direct seller id>&inviteCode=<ic>&friendCode=<encoded
     * customer id>, and values are appended as they are, with no URL encoding.
     */
    public void updateShareData(String ic) {

        invitationCode = ic;
        eCardKey = myCounselorInfo.getProfile().getDirectSellerId();
        // Surname is placed before the given name with no separator between them.
        counselorName = myCounselorInfo.getProfile().getLastName() + myCounselorInfo.getProfile().getFirstName();
        // The customer id goes into the link only in encoded form.
        friendCode = CodeStringUtils.encodeString(myCounselorInfo.getProfile().getCustomerId());

        StringBuilder sb = new StringBuilder();
        sb.append(ApiConfig.consultantUrl);
        sb.append("?eCardKey=").append(eCardKey);
        sb.append("&inviteCode=").append(ic);
        sb.append("&friendCode=").append(friendCode);
        shareUrl = sb.toString();
    }


    public void showShareDialog() {
        popDialog = new PopBottomDialog(context);

        // Reuses the timeline options layout; the option rows and divider are hidden and the
        // spacer shown, so only the share row and cancel remain.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_timeline_options, null, false);

        view.findViewById(R.id.view_line).setVisibility(View.GONE);
        view.findViewById(R.id.linOut_options).setVisibility(View.GONE);
        view.findViewById(R.id.space_view).setVisibility(View.VISIBLE);
        ViewUtil.initShareLayout((LinearLayout) view.findViewById(R.id.ll_share));
        TextView tv = (TextView) view.findViewById(R.id.txt_cancel);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popDialog.cancel();
            }
        });
        //分享到微信
        tv = (TextView) view.findViewById(R.id.txt_shared_weChat);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDialog.cancel();
                IWXAPI api = MainApplication.getInstance().getWxApi();

                // Checks for WeChat before sharing and shows a toast instead when it is missing;
                // the QQ buttons below do no such check.
                if (isWeChatInstalled(context, api)) {
                    // Chat button: shareByChannel(true, true) sends the mini-program payload.
                    shareByChannel(true, true);
                }
            }
        });

        //分享到朋友圈
        tv = (TextView) view.findViewById(R.id.txt_shared_weChat_Moments);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popDialog.cancel();
                IWXAPI api = MainApplication.getInstance().getWxApi();
                if (isWeChatInstalled(context, api)) {
                    // Moments button: shareByChannel(false, true) sends the web page to the
                    // timeline scene.
                    shareByChannel(false, true);
                }
            }
        });

        //分享到QQ
        tv = (TextView) view.findViewById(R.id.txt_shared_qq);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popDialog.cancel();
                // QQ chat share.
                shareByChannel(true, false);
            }
        });
        //分享到QQ空间
        tv = (TextView) view.findViewById(R.id.txt_shared_qZone);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popDialog.cancel();
                // Qzone share.
                shareByChannel(false, false);
            }
        });

        popDialog.setContentView(view);
        popDialog.show();
    }

    /**
     * Hands ShareUtil a payload whose path opens the counselor's e-card with the same three keys
     * as shareUrl, with the web page URL set alongside. Nothing is sent without a login response.
     */
    private void shareToWeChatMiniProgram() {
        GroupShareBean payload = new GroupShareBean();
        if (MainApplication.getInstance().getLoginResponse() == null) return;

        payload.setWebPageUrl(shareUrl);
        payload.setTitle(context.getResources()
                .getString(R.string.my_counselor_share_text, counselorName));

        // The path repeats the query values from updateShareData, so both stay in step only while
        // they are built from the same fields.
        payload.setPath("/pages/routing/routing?page=eCard&eCardKey=" + eCardKey
                + "&inviteCode=" + invitationCode
                + "&friendCode=" + friendCode);

        payload.setImageUrl("https://images.example/PROD/Community_Article/image/CMS/resources/5fab780e-8deb-47e6-9db5-c43370a8d294.png");

        ShareUtil.share(context, payload, new ShareUtil.ShareListener() {
            @Override
            public void isSharing() {
            }

            @Override
            public void shareSuccess() {
            }

            @Override
            public void shareFailed() {
            }
        });
    }

    /**
     * Returns whether the WeChat app is installed; on false it also shows a toast, so callers only
     * need to stop.
     */
    private static boolean isWeChatInstalled(Context ctx, IWXAPI wxApi) {
        if (wxApi.isWXAppInstalled()) return true;
        else {
            Toast.makeText(ctx, R.string.tips_wechat_need, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Routes by the two flags. Non-WeChat goes to QQ, where isToFriends picks chat or Qzone.
     * WeChat with isToFriends sends the mini-program payload, otherwise the timeline web page.
     * Every route records the share with type 2 before sending, and nothing happens without a
     * login response.
     */
    private void shareByChannel(boolean isToFriends, boolean isWeChat) {
        if (MainApplication.getInstance().getLoginResponse() == null) return;
        if (!isWeChat) {
            shareToQq(isToFriends);
        } else {
            if (isToFriends) {
                recordShare(myCounselorInfo.getProfile().getCustomerId(), counselorName, myCounselorInfo.getProfile().getAvatarUrl(), 2);
                this.shareToWeChatMiniProgram();
            } else {
                recordShare(myCounselorInfo.getProfile().getCustomerId(), counselorName, myCounselorInfo.getProfile().getAvatarUrl(), 2);
                this.shareToWeChat(false);
            }
        }
    }

    /**
     * The suppression covers the anonymous AsyncTask, which holds a reference to this helper and
     * its context.
     */
    @SuppressLint("StaticFieldLeak")
    private void shareToWeChat(boolean isToSession) {
        if (MainApplication.getInstance().getLoginResponse() == null) return;

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;

                // Asks for a short form of the link; when a non-empty short URL arrives, it
                // replaces webpageUrl on the same object the message is built from.
                ShortUrlService.getInstance().shortenUrl(webpage.webpageUrl)
                        .subscribe(new ApiSubscriber<ShortUrlResponse>() {
                            @Override
                            public void onNext(ShortUrlResponse shortUrlResponse) {
                                if (shortUrlResponse != null) {
                                    if (StringUtils2.isNotEmpty(shortUrlResponse.getShortX())) {
                                        webpage.webpageUrl = shortUrlResponse.getShortX();
                                    }
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });

                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = context.getResources()
                        .getString(R.string.my_counselor_share_text, counselorName);
                msg.description = "健康咨询/护肤彩妆/订购产品";

                // The download may return null, and the message is then sent without a thumbnail.
                Bitmap thumbBmp = StorageUtil.downloadBitmap(
                        "https://images.example/PROD/Community_Article/image/CMS/resources/033a0010-883c-4996-be56-767ea0c9f66a.png");

                if (thumbBmp != null) {
                    // The bitmap is scaled with BitmapUtil to 400 by 400 and converted to bytes
                    // for thumbData.
                    Bitmap tmp = BitmapUtil.scaleBitmap(thumbBmp, 400, 400, 120);
                    byte[] thumbBytes = BitmapUtil.bitmapToBytes(tmp, true);
                    msg.thumbData = thumbBytes;
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds gives each request a distinct transaction
                // string.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = isToSession ? SendMessageToWX.Req.WXSceneSession :
                        SendMessageToWX.Req.WXSceneTimeline;

                MainApplication.getInstance().getWxApi().sendReq(req);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();
    }


    /**
     * Reports the share to the server with the counselor's contact id and the viewing user's id,
     * nickname and avatar from getProfile2. The reply is ignored, so a failed report does not
     * affect the share itself.
     */
    public void recordShare(String contactId, String consultLakeName, String consultantAvatarUrl, int shareType) {

        AdviserPageShareRequest request = new AdviserPageShareRequest();
        request.setChannelType(1);
        request.setContactId(myCounselorInfo.getProfile().getContactId());
        request.setLookerId(MainApplication.getInstance().getProfile2().getCustomerId());
        request.setLookerName(MainApplication.getInstance().getProfile2().getNickName());
        request.setLookerUrl(MainApplication.getInstance().getProfile2().getAvatarUrl());
        request.setShareType(shareType);
        CacheHelper.getInstance().subscribe(ShareApiClient.getInstance().createAdviserPageShare(request), new ApiSubscriber<EmptyResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(EmptyResponse initResultResponse) {

                    }
                });
    }


}

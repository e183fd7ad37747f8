/*
 * Builds share content for one sport video and sends it to a QQ chat, QQ Zone, a WeChat chat or
 * WeChat Moments, reporting each share to the tracking service. The constructor prepares a JSON
 * object holding a title, a description chosen by category type, and an icon. shareToQQ and
 * shareToWeChat pass this object to share, which routes it to shareQQ or sendWeChatMessage. Both
 * paths build the same landing URL from the configured platform, the video id, an optional seller
 * card key and invite parameters; they then try to shorten it, cap the title and description
 * lengths, and hand the message to the QQ or WeChat SDK. The binding's checkbox and the source are
 * read when each URL is built, so setBinding and setSource affect every later share.
 */
package com.torderio.cn.productzone.sportvideo.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.ShortUrlService;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.CheckBoxItemBinding;
import com.torderio.cn.productzone.model.ShortUrlResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideo;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class ShareHelper extends BaseViewModel {
    /**
     * Reassigned from MainApplication on every QQ share.
     */
    Tencent qqShareApi;
    SportVideo video;
    /**
     * Holds the share payload under the keys title, description and icon. It is built once in the
     * constructor and reused for every share.
     */
    JSONObject shareContent;
    /**
     * Its checkbox decides whether the seller card key is appended to share links. When it is
     * null, no key is added.
     */
    CheckBoxItemBinding binding;
    /**
     * Passed to ApiConfig.buildInviteParams for every share link.
     */
    private String source;


    public ShareHelper(Context context,SportVideo video) {
        super(context);
        Handler handler = new Handler();
        ProgressLoadingDialog progressDialog = new ProgressLoadingDialog(context);
        this.video = video;
        shareContent = new JSONObject();
        try {
            // The title puts the video name between # marks after a fixed prefix.
            shareContent.put("title", "花氧定制运动视频#"+video.getName()+"#");
            // Category types 2 and 3 each get their own description, and every other type gets a
            // general one. A JSON failure here only prints the trace, which can leave the object
            // partly filled.
            if (video.getCategoryType()==2)
                shareContent.put("description", "太忙没时间？没关系，每天7分钟，堪比跑步2小时");
            else if (video.getCategoryType()==3)
                shareContent.put("description", "每日4次，不限场地，快速激活身体能量");
            else shareContent.put("description", "跟着视频一起练，让你拥有俏丽健美好身材！");

            // The icon is the video thumbnail's URI; a fixed default image URL is used when there
            // is no thumbnail.
            if (video.getThumbnailImgResource()!=null)
                shareContent.put("icon", video.getThumbnailImgResource().getUri());
            else shareContent.put("icon", "https://dev-community.example/resouces/images/default/defaultshare.png");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 去掉HTML标签
     */
    public static  String stripHtml(String htmlStr) {
        //定义script的正则表达式
        String regExscript = "<script[^>]*?>[\\s\\S]*?<\\/script>";
        String regExstyle = "<style[^>]*?>[\\s\\S]*?<\\/style>";
        String regExhtml = "<[^>]+>";
        // Script and style blocks are removed together with their contents first, because the
        // generic tag pattern alone would drop only the tags and leave script or CSS text behind.
        // For example, "<p>Hi<script>x()</script></p>" becomes "<p>Hi</p>" and then "Hi". The
        // input must not be null.
        Pattern pScript = Pattern.compile(regExscript, Pattern.CASE_INSENSITIVE);
        Matcher mScript = pScript.matcher(htmlStr);
        htmlStr = mScript.replaceAll("");
        Pattern pStyle = Pattern.compile(regExstyle, Pattern.CASE_INSENSITIVE);
        Matcher mStyle = pStyle.matcher(htmlStr);
        htmlStr = mStyle.replaceAll("");
        Pattern pHtml = Pattern.compile(regExhtml, Pattern.CASE_INSENSITIVE);
        Matcher mHtml = pHtml.matcher(htmlStr);
        htmlStr = mHtml.replaceAll("");
        return htmlStr.trim();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setBinding(CheckBoxItemBinding binding) {
        this.binding = binding;
    }

    public void shareToQQ(boolean isAri) {
        // isAri selects a QQ chat when true and QQ Zone when false, and the tracked channel name
        // follows the same choice.
        share(false, isAri, shareContent);
        trackShareEvent("HomePageShare", isAri ? "QQ" : "QQZnone");
    }

    public void trackShareEvent(String eventName, String shareChannel) {
        // Reports the nickname and mobile number from the profile, the video id and name under
        // both video and course keys, and a series derived from category type: 2 gives 7minutes, 3
        // gives 1minute, and anything else gives 23minutes.
        HashMap<String, String> dataSource = new HashMap<>();
        String userNickName = MainApplication.getInstance().getProfile2().getNickName();
        String userPhone = MainApplication.getInstance().getProfile2().getPhoneNumber();
        dataSource.put("UserNickName",userNickName);
        dataSource.put("UserMobile",userPhone);
        dataSource.put("VideoId",video.getId());
        dataSource.put("VideoTitle",video.getName());
        dataSource.put("CourseId",video.getId());
        dataSource.put("CourseTitle",video.getName());
        //课程的数据源特殊处理
        int categoryType = video.getCategoryType();
        String series = "23minutes";
        if (categoryType==2) series = "7minutes";
        else if (categoryType==3) series = "1minute";

        dataSource.put("EventName", eventName);
        dataSource.put("Series", series);
        dataSource.put("ShareType", shareChannel);
        TrackReporter.getInstance().trackVideoEvent(dataSource);
    }
    private void shareQQ(final boolean isAri, final JSONObject content, String id) {
        qqShareApi = MainApplication.getTencentApi(context);

        final Bundle bundle = new Bundle();
        String title = content.optString("title","");
        // A title longer than 512, as measured by StringUtils2.getLength, is truncated. If
        // truncation throws, the full title is kept.
        if (StringUtils2.getLength(title)>512) {
            try {
                title = StringUtils2.truncate(title, 512);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // HTML is stripped before the length check, so tags do not count toward the 1000 limit.
        String desc = stripHtml(content.optString("description",""));
        if (StringUtils2.getLength(desc)>1000) {
            try {
                desc = StringUtils2.truncate(desc, 1000);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        bundle.putString("title", title);
        bundle.putString("summary", desc);

        String cardKeyParam = "";
        BCProfileBean bcProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
        // The card key is added only when a seller profile exists and the checkbox is present and
        // checked. The seller id is encoded before it goes into the query.
        if (bcProfileBean!=null&&binding!=null&&binding.checkBox!=null&&binding.checkBox.isChecked()) {
            cardKeyParam = "&eCardKey="+ CodeStringUtils.encodeString(bcProfileBean.getDirectSellerID());
        }
        // A non-prod platform value becomes a host prefix ending in a dash, and prod becomes
        // empty. The result fills the share URL template, so a platform of test gives test-.
        String env = PreferenceUtil2.getString2("PLATFORM");
        if (!"prod".equals(env)){
            env = env + "-";
        }else {
            env = "";
        }
        String prefix = String.format(ApiConfig.SPORT_VIDEO_SHARE_URL, env);
        // The link is the prefix, then ?id= and the video id, then the optional card key, then the
        // invite parameters.
        final String url = isAri ? prefix +"?id=" + id + cardKeyParam + ApiConfig.buildInviteParams(source) :
                prefix + "?id=" + id + cardKeyParam + ApiConfig.buildInviteParams(source);

        // The link is shortened first. Whatever the result, fillQQBundle runs with the long URL
        // and, when one is available, the short URL, so the share still goes out if shortening
        // fails or returns empty.
        CacheHelper.getInstance().subscribe(
                ShortUrlService.getInstance().shortenUrl(url),
                new ApiSubscriber<ShortUrlResponse>(){
                    @Override
                    public void onNext(ShortUrlResponse response) {
                        if (response!=null&& StringUtils2.isNotEmpty(response.getShortX())){
                            fillQQBundle(bundle,isAri, content,url,response.getShortX());
                        } else {
                            fillQQBundle(bundle,isAri, content,url,null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        fillQQBundle(bundle, isAri,content,url,null);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }
        );
    }

    private void fillQQBundle(Bundle bundle,boolean isAri,JSONObject content,String url,String shortUrl) {
        // The short URL becomes the target when it is non-empty; otherwise the full URL is used.
        if (StringUtils2.isNotEmpty(shortUrl)){
            bundle.putString("targetUrl", shortUrl);
        }else {
            bundle.putString("targetUrl", url);
        }
        // 设置图片
        bundle.putString("imageUrl", content.optString("icon"));
        // A QQ chat keeps imageUrl as a single string, while QQ Zone replaces it with a
        // one-element string list. Both paths set request type 1.
        if (isAri){
            bundle.putInt("req_type", 1);
            bundle.putString("imageUrl", content.optString("icon"));
        }else {
            ArrayList<String> list = new ArrayList<>();
            list.add(content.optString("icon"));
            bundle.putStringArrayList("imageUrl", list);
            bundle.putInt("req_type", 1);
        }
        sendToQQ(bundle, isAri);
    }



    private void sendToQQ(Bundle bundle, boolean isAri) {
        // The context is cast to an Activity for both SDK calls, so it must be one. QQ chat
        // results are only logged, and QQ Zone results are ignored.
        qqShareApi = MainApplication.getTencentApi(context);

        if (isAri) {
            qqShareApi.shareToQQ((Activity) context, bundle, new IUiListener() {
                @Override
                public void onCancel() {
                    Log.d("QQShare", "onCancel");
                }

                @Override
                public void onComplete(Object arg0) {
                    Log.d("QQShare", "onComplete");
                }

                @Override
                public void onError(UiError error) {
                    Log.d("QQShare", "onError");
                }
            });
        } else {
            qqShareApi.shareToQzone((Activity) context, bundle, new IUiListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onComplete(Object arg0) {
                }

                @Override
                public void onError(UiError error) {
                }
            });
        }
    }

    public void shareToWeChat(boolean IS_SESSION) {
        // IS_SESSION true sends to a WeChat chat and false to Moments, tracked as Friend or
        // Timeline.
        share(true, IS_SESSION, shareContent);
        trackShareEvent("HomePageShare", IS_SESSION ? "Friend" : "Timeline");



    }



    public void share(boolean isWeChat, boolean isAri, JSONObject content) {
        // isAri means a direct chat rather than the group feed, for both QQ and WeChat.
        if (isWeChat) {
            sendWeChatMessage(isAri, content, video.getId());
        } else {
            shareQQ(isAri, content, video.getId());
        }
    }




    private void sendWeChatMessage(final boolean IS_SESSION, final JSONObject content, final String id) {
        // Returns without sharing when there is no login response, because the seller profile is
        // read from it.
        if (MainApplication.getInstance().getLoginResponse()==null) return;

        // Runs off the main thread because the thumbnail below is downloaded synchronously.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                final WXWebpageObject webPage = new WXWebpageObject();
                String cardKeyParam = "";
                BCProfileBean bcProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
                if (bcProfileBean!=null&&binding!=null&&binding.checkBox!=null&&binding.checkBox.isChecked()) {
                    cardKeyParam = "&eCardKey="+ CodeStringUtils.encodeString(bcProfileBean.getDirectSellerID());
                }
                String env = PreferenceUtil2.getString2("PLATFORM");
                if(!"prod".equals(env)) {
                    env = env + "-";
                } else {
                    env = "";
                }
                String prefix = String.format(ApiConfig.SPORT_VIDEO_SHARE_URL, env);
                if (IS_SESSION) {
                    webPage.webpageUrl = prefix + "?id=" + id + cardKeyParam+ ApiConfig.buildInviteParams(source);
                } else {
                    webPage.webpageUrl = prefix + "?id=" + id + cardKeyParam+ ApiConfig.buildInviteParams(source);
                }
                // The long URL stays on the web page object unless the shortener delivers a
                // non-empty short URL; errors are ignored.
                ShortUrlService.getInstance().shortenUrl(webPage.webpageUrl).subscribe(new ApiSubscriber<ShortUrlResponse>(){
                    @Override
                    public void onNext(ShortUrlResponse response) {
                        if (response!=null&& StringUtils2.isNotEmpty(response.getShortX())){
                            webPage.webpageUrl = response.getShortX();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
                // The message wraps the same web page object, so it carries whichever URL that
                // object holds when it is sent.
                final WXMediaMessage msg = new WXMediaMessage(webPage);
                String title = content.optString("title","");

                // Title and description are capped at 512 and 1000 in the same way as for QQ, and
                // the full text is kept if truncation throws.
                if (StringUtils2.getLength(title)>512){
                    try {
                        title = StringUtils2.truncate(title, 512);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                msg.title = title;
                String desc = stripHtml(content.optString("description",""));
                if (StringUtils2.getLength(desc)>1000){
                    try {
                        desc = StringUtils2.truncate(desc, 1000);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                msg.description = desc;

                // The downloaded icon is resized to 100 by 100 for the thumbnail. If the download
                // yields no bitmap, the app icon resource is used without resizing.
                Bitmap thumb = StorageUtil.downloadBitmap(content.optString("icon"));
                if (thumb != null) {
                    msg.thumbData = BitmapUtil.toByteArray(BitmapUtil.resize(thumb, 100, 100, 32), true);
                } else {
                    thumb = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon);
                    msg.thumbData = BitmapUtil.toByteArray(thumb, true);
                }

                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = IS_SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

                // Sends through the WeChat API held by the application; no result is awaited here.
                MainApplication.getInstance().getWxApi().sendReq(req);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute(null, null);

    }






}

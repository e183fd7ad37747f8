/*
 * Shows the bottom options sheet for one timeline article and runs whichever action the user picks
 * there. The actions are sharing to WeChat chat or moments, QQ or QZone, report, delete, and admin
 * toggles for top, selection, hot and chosen recommendation. setArticle must run before
 * showTimeLineOptionDialog, since setDate derives the isMyself, isActivity, isHot and isChosen
 * flags that decide which rows appear. Each toggle posts a request through CacheHelper; on a
 * non-null response it updates the Article or the application-wide hot and chosen ids, raises the
 * fragments' static dataRefresh flags and returns the article with result code 231 to a
 * TimeLineDetailActivity. Sharing first fetches a share id from SharingApi, then builds a target
 * URL and hands it to the WeChat or QQ SDK.
 */
package com.torderio.cn.productzone.ui.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ActivityApiClient;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.ShortUrlService;
import com.torderio.cn.productzone.api.SharingApi;
import com.torderio.cn.productzone.api.TimeLineClient;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.model.ClipMessage;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.ShortUrlResponse;
import com.torderio.cn.productzone.model.activity.AddArticleToSelectionRequest;
import com.torderio.cn.productzone.model.activity.DeleteActivityArticleRequest;
import com.torderio.cn.productzone.model.activity.RemoveArticleFromSelectionRequest;
import com.torderio.cn.productzone.model.activity.SetArticleSelectionTopRequest;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Article_Table;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.ShareData;
import com.torderio.cn.productzone.model.article.UGCSetRecommendRequest;
import com.torderio.cn.productzone.model.share.CreateFreeArticleShareRequest;
import com.torderio.cn.productzone.model.share.CreateFreeArticleShareResponse;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.BaseResponseDto;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.activity.TimeLineDetailActivity;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.fragment.TimeLineChosenListFragment;
import com.torderio.cn.productzone.ui.fragment.TimeLineListFragment;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import rx.Observer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Works on one article at a time, set through setArticle. The Context given to the constructor is
 * cast to Activity for QQ sharing and checked against TimeLineDetailActivity to set results or
 * finish it.
 */
@NBSInstrumented
public class TimeLineOptionsPopupWindowUtil {

    //存储文章内容
    private Article mArticle;

    /**
     * Used only by reportTimeLine to open the report screen for the current article id.
     */
    private ActivityNavigator mAppNavigator;

    //上下文
    private Context mContext;

    /**
     * Shows the success and reminder toasts with an icon after each server action.
     */
    private ToastHelper mToastPresenter;

    /**
     * Optional; it is only notified after a successful delete, and a null listener is skipped.
     */
    private TimeLineListener timeLineListener;

    /**
     * Shown only while deleteTimeLine waits; it is cancelled on both onNext and onError, and
     * touches outside it do not dismiss it.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Passed to ApiConfig.buildInviteParams and appended to every WeChat and QQ share URL.
     */
    private String inviteCode;

    /**
     * Sent as the groupId query parameter in every share URL.
     */
    private String articleType = "";

    /**
     * These four flags are recomputed by setDate each time an article is set, and
     * showTimeLineOptionDialog reads them to pick which rows to show.
     */
    private boolean isActivity = false;
    private boolean isMyself = false;
    private boolean isHot = false;
    private boolean isChosen;
    /**
     * Cached creator id of the current article; the role branches compare it with the logged-in
     * customer id.
     */
    private String articleCreateBy;
    /**
     * Captured once in the constructor from getProfile2 and used by setDate.
     * showTimeLineOptionDialog declares its own local profileBean from the login response, which
     * hides this field inside that method.
     */
    private ProfileBean profileBean;

    /**
     * Starts empty and is filled only by showTimeLineOptionDialog; it is appended to the WeChat
     * and QQ target URLs.
     */
    String eCardKey = "";

    /**
     * Assigned on each shareQQ call from MainApplication.getTencentApi.
     */
    Tencent tencent;



    /**
     * The profile is read here once, so a profile change after construction is not seen by
     * setDate. The progress dialog is built once and reused for every delete.
     */
    public TimeLineOptionsPopupWindowUtil(Context context,String articleType,String inviteCode){
        this.inviteCode = inviteCode;
        this.mContext = context;
        this.mAppNavigator = new ActivityNavigator(context);
        this.mToastPresenter = new ToastHelper(context);
        this.profileBean = MainApplication.getInstance().getProfile2();
        this.articleType = articleType;
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    //编辑删除
    private void deleteTimeLine(){

        // The progress message is set before show so the dialog never appears with a stale text.
        mProgressDialog.setMessage(mContext.getString(R.string.deleting));
        mProgressDialog.show();

        final DeleteActivityArticleRequest request = new DeleteActivityArticleRequest();
        request.setArticleId(mArticle.getId());

        // onCompleted only logs, so the progress dialog must be closed in onNext or onError; both
        // paths cancel it.
        CacheHelper.getInstance().subscribe(ActivityApiClient.getInstance().deleteActivityArticle(request),
                new Observer<BaseResponseDto>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.logWarn(MainApplication.appName, "deleteTimeLine onCompleted ...... ");
                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtil.logException(MainApplication.appName, "deleteTimeLine onError ...... ", error);
                        // On failure nothing else changes: the article stays in the local database
                        // and no refresh flag is raised.
                        mProgressDialog.cancel();
                    }

                    @Override
                    public void onNext(BaseResponseDto result) {
                        LogUtil.logWarn(MainApplication.appName, "deleteTimeLine onNext ...... ");
                        mProgressDialog.cancel();
                        // A null response closes the dialog but skips the local delete, toast and
                        // navigation.
                        if(result != null) {
                            // Removes the cached row whose id matches, so lists read from the
                            // database no longer show the deleted article.
                            DbManager.getInstance().deleteWhere(Article.class,
                                    new SQLCondition[]{Article_Table.id.eq(mArticle.getId())});
                            mToastPresenter.buildImageToast(R.mipmap.toast_icon_success, mContext.getString(R.string.delete_success));
                            // Both list fragments are flagged because the article may appear in
                            // either of them.
                            TimeLineListFragment.dataRefresh = true;
                            TimeLineChosenListFragment.dataRefresh = true;
                            Intent intent = new Intent();
                            // When opened from the detail screen, that screen is closed with
                            // result code 231 and an empty intent, since the article no longer
                            // exists.
                            if (mContext instanceof TimeLineDetailActivity) {
                                ((TimeLineDetailActivity) mContext).setResult(231, intent);
                                ((TimeLineDetailActivity)mContext).finish();
                            }
                            // Runs after the detail-screen handling, so a listener sees the delete
                            // even when the activity is finishing.
                            if (timeLineListener != null) {
                                timeLineListener.onTimeLineDelete();
                            }
                        }
                    }
                });
    }

    //活动article置顶
    private void addOrCancelTop(){

        // The request asks for the opposite of the current flag: an article with top true sends
        // false, and one with top false sends true.
        final SetArticleSelectionTopRequest topRequest = new SetArticleSelectionTopRequest();
        topRequest.setArticleId(mArticle.getId());
        topRequest.setTop(!mArticle.getTop());

        CacheHelper.getInstance().subscribe(ActivityApiClient.getInstance().setArticleSelectionTop(topRequest),
                new Observer<BaseResponseDto>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.logWarn(MainApplication.appName, "addOrCancelTop onCompleted ...... ");
                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtil.logException(MainApplication.appName, "addOrCancelTop onError ...... ", error);
                    }

                    @Override
                    public void onNext(BaseResponseDto result) {
                        LogUtil.logWarn(MainApplication.appName, "addOrCancelTop onNext ...... ");
                        if(result != null) {
                            // mArticle still holds the old value here, so this branch picks the
                            // message and then flips the flag. Setting top also marks the article
                            // selected; cancelling top leaves selected unchanged.
                            if (mArticle.getTop()) {
                                mToastPresenter.buildImageToast(R.mipmap.toast_icon_success, mContext.getString(R.string.time_line_options_top_cancel));
                                mArticle.setTop(false);
                            } else {
                                mToastPresenter.buildImageToast(R.mipmap.toast_icon_success, mContext.getString(R.string.time_line_options_top_set));
                                mArticle.setTop(true);
                                mArticle.setSelected(true);
                            }
                            // Only TimeLineListFragment is flagged; the chosen list is not marked
                            // for refresh by top changes.
                            TimeLineListFragment.dataRefresh = true;
                            Intent intent = new Intent();
                            // The updated article goes back in the intent so the detail caller can
                            // apply the new top and selected flags.
                            intent.putExtra("article", mArticle);
                            if (mContext instanceof TimeLineDetailActivity) {
                                ((TimeLineDetailActivity) mContext).setResult(231, intent);
                            }
                        }
                    }
                });
    }

    //活动article推荐
    private void addOrCancelSelection(){

        // Chooses the request from the article's current selected flag: selected articles are
        // removed, others are added.
        if(mArticle.getSelected()){
            removeSelection();
        }else{
            addSelection();
        }
    }

    //活动article推荐
    private void addSelection(){

        // Only the article id is sent; the server decides the selection state.
        AddArticleToSelectionRequest addRequest = new AddArticleToSelectionRequest();
        addRequest.setArticleId(mArticle.getId());

        CacheHelper.getInstance().subscribe(ActivityApiClient.getInstance().addArticleToSelection(addRequest),
                new Observer<BaseResponseDto>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.logWarn(MainApplication.appName, "addOrCancelSelection onCompleted ...... ");
                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtil.logException(MainApplication.appName, "addOrCancelSelection onError ...... ", error);
                    }

                    @Override
                    public void onNext(BaseResponseDto result) {
                        LogUtil.logWarn(MainApplication.appName, "addOrCancelSelection onNext ...... ");
                        if(result != null) {
                            mToastPresenter.buildImageToast(R.mipmap.toast_icon_success, mContext.getString(R.string.time_line_options_selection_set));
                            // Only selected is set here; top is left as it was.
                            mArticle.setSelected(true);
                            TimeLineListFragment.dataRefresh = true;
                            Intent intent = new Intent();
                            intent.putExtra("article", mArticle);
                            if (mContext instanceof TimeLineDetailActivity) {
                                ((TimeLineDetailActivity) mContext).setResult(231, intent);
                            }
                        }
                    }
                });
    }

    //活动article取消推荐
    private void removeSelection(){

        // Builds the removal request with just the article id.
        RemoveArticleFromSelectionRequest removeRequest = new RemoveArticleFromSelectionRequest();
        removeRequest.setArticleId(mArticle.getId());

        CacheHelper.getInstance().subscribe(ActivityApiClient.getInstance().removeArticleFromSelection(removeRequest),
                new Observer<BaseResponseDto>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.logWarn(MainApplication.appName, "removeSelection onCompleted ...... ");
                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtil.logException(MainApplication.appName, "removeSelection onError ...... ", error);
                    }

                    @Override
                    public void onNext(BaseResponseDto result) {
                        LogUtil.logWarn(MainApplication.appName, "removeSelection onNext ...... ");
                        if(result != null) {
                            mToastPresenter.buildImageToast(R.mipmap.toast_icon_success, mContext.getString(R.string.time_line_options_selection_cancel));
                            // Removing from selection also clears top, keeping the rule seen in
                            // addOrCancelTop that a top article is also selected.
                            mArticle.setTop(false);
                            mArticle.setSelected(false);
                            TimeLineListFragment.dataRefresh = true;
                            Intent intent = new Intent();
                            intent.putExtra("article", mArticle);
                            if (mContext instanceof TimeLineDetailActivity) {
                                ((TimeLineDetailActivity) mContext).setResult(231, intent);
                            }
                        }
                    }
                });
    }

    //时刻article推荐
    private void addOrCancelUGCRecommend(){

        // The hot and chosen rows do not cancel the sheet in their click listeners, so the sheet
        // is dismissed here instead.
        if(dialogBottomOptionMore!=null){
            dialogBottomOptionMore.dismiss();
        }
        boolean hasUgcRecommend = false;
        // The hot state is re-read from the application at click time rather than taken from
        // isHot, so a change made since setDate is honoured. An empty or null stored id always
        // leads to addUGCRecommend.
        if(!StringUtils2.isEmpty((CharSequence) MainApplication.getInstance().getHotArticleId()) && MainApplication.getInstance().getHotArticleId().equals(mArticle.getId())){
            hasUgcRecommend = true;
        }

        if(!hasUgcRecommend){
            addUGCRecommend();
        }else{
            cancelUGCRecommend();
        }
    }

    //时刻article推荐
    private void addUGCRecommend(){

        // The same request type carries the article id for both setting and deleting the hot mark.
        UGCSetRecommendRequest request = new UGCSetRecommendRequest();
        request.setId(mArticle.getId());

        CacheHelper.getInstance().subscribe(TimeLineClient.getInstance().setRecommend(request),
                new Observer<BaseResponseDto>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Hot-recommend failures are logged and show a toast. The
                    // chosen-recommend failures below also show a toast.
                    @Override
                    public void onError(Throwable error) {
                        LogUtil.logException(MainApplication.appName, "addUGCRecommend onError ...... ", error);
                        mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "\u8bbe\u4e3a\u70ed\u70b9\u5931\u8d25");
                    }

                    @Override
                    public void onNext(BaseResponseDto result) {
                        if (result != null) {
                            mToastPresenter.buildImageToast(R.mipmap.toast_icon_success, mContext.getString(R.string.time_line_options_recommend_set));
                            // The application keeps a single hot article id, so marking this
                            // article replaces any earlier one.
                            MainApplication.getInstance().setHotArticleId(mArticle.getId());
                            // Only the chosen list is flagged for refresh by hot-mark changes.
                            TimeLineChosenListFragment.dataRefresh = true;
                            Intent intent = new Intent();
                            intent.putExtra("article",mArticle);
                            if(mContext instanceof TimeLineDetailActivity){
                                ((TimeLineDetailActivity)mContext).setResult(231, intent);
                            }
                        }
                    }
                });
    }

    //时刻article取消推荐
    private void cancelUGCRecommend(){

        // The same request shape as addUGCRecommend, sent to the delete endpoint.
        UGCSetRecommendRequest request = new UGCSetRecommendRequest();
        request.setId(mArticle.getId());

        CacheHelper.getInstance().subscribe(TimeLineClient.getInstance().deleteRecommend(request),
                new Observer<BaseResponseDto>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtil.logException(MainApplication.appName, "cancelUGCRecommend onError ...... ", error);
                        mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "\u53d6\u6d88\u70ed\u70b9\u5931\u8d25");
                    }

                    @Override
                    public void onNext(BaseResponseDto result) {
                        if (result != null) {
                            mToastPresenter.buildImageToast(R.mipmap.toast_icon_success, mContext.getString(R.string.time_line_options_recommend_cancel));
                            // Clearing the id means no article counts as hot until one is set
                            // again.
                            MainApplication.getInstance().setHotArticleId(null);
                            TimeLineChosenListFragment.dataRefresh = true;
                            Intent intent = new Intent();
                            intent.putExtra("article",mArticle);
                            if(mContext instanceof TimeLineDetailActivity){
                                ((TimeLineDetailActivity)mContext).setResult(231, intent);
                                ((TimeLineDetailActivity)mContext).setArticle(mArticle);
                            }
                        }
                    }
                });
    }

    //时刻article精选推荐
    private void addOrCancelUGCChosenRecommend(){

        // Dismissed here because the chosen-recommend rows do not cancel the sheet themselves.
        if(dialogBottomOptionMore!=null){
            dialogBottomOptionMore.dismiss();
        }
        // Branches on isChosen as last computed by setDate for this article.
        if(!isChosen){
            addUGCChosenRecommend();
        }else{
            cancelUGCChosenRecommend();
        }
    }

    //时刻article精选推荐
    private void addUGCChosenRecommend(){

        // Only the article id is sent to setUgcRecommend.
        UGCSetRecommendRequest request = new UGCSetRecommendRequest();
        request.setId(mArticle.getId());

        CacheHelper.getInstance().subscribe(ArticleService.getInstance().setUgcRecommend(request),
                new Observer<BaseResponseDto>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "\u8bbe\u4e3a\u63a8\u8350\u5931\u8d25");
                    }

                    @Override
                    public void onNext(BaseResponseDto result) {
                        if (result != null) {
                            mToastPresenter.buildImageToast(R.mipmap.toast_icon_success, mContext.getString(R.string.time_line_options_chosen_recommend_set));
                            // The id is added without a duplicate check; setDate later matches ids
                            // in this collection case-insensitively.
                            MainApplication.getInstance().chosenRecommendIds.add(mArticle.getId());
                            TimeLineChosenListFragment.dataRefresh = true;
                            Intent intent = new Intent();
                            intent.putExtra("article",mArticle);
                            if(mContext instanceof TimeLineDetailActivity){
                                ((TimeLineDetailActivity)mContext).setResult(231, intent);
                            }
                        }
                    }
                });
    }

    //时刻article取消精选推荐
    private void cancelUGCChosenRecommend(){

        // The request is built from the article id alone, and the callbacks below decide what the
        // app records.
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticleDetail(mArticle.getId()),
                new Observer<BaseResponseDto>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "\u53d6\u6d88\u63a8\u8350\u5931\u8d25");
                    }

                    @Override
                    public void onNext(BaseResponseDto result) {
                        // Any non-null response counts as success: a toast is shown and the id is
                        // removed from the shared chosen collection.
                        if (result != null) {
                            mToastPresenter.buildImageToast(R.mipmap.toast_icon_success, mContext.getString(R.string.time_line_options_chosen_recommend_cancel));
                            // remove relies on equals, so it matches the id in its exact case,
                            // while setDate matched case-insensitively.
                            MainApplication.getInstance().chosenRecommendIds.remove(mArticle.getId());
                            TimeLineChosenListFragment.dataRefresh = true;
                            Intent intent = new Intent();
                            intent.putExtra("article",mArticle);
                            if(mContext instanceof TimeLineDetailActivity){
                                ((TimeLineDetailActivity)mContext).setResult(231, intent);
                                ((TimeLineDetailActivity)mContext).setArticle(mArticle);
                            }
                        }
                    }
                });
    }

    /**
     * Checks only isWXAppInstalled. When it is false a short toast is shown and false is returned,
     * so the caller skips the share.
     */
    private boolean isWXAppInstalledAndSupported(IWXAPI api) {
        boolean isInstall = api.isWXAppInstalled();
        if (!isInstall) {
            Toast.makeText(mContext, R.string.tips_wechat_need,
                    Toast.LENGTH_SHORT).show();
        }
        return isInstall;
    }

    //微信分享
    public  void shareArticle(final int flag,final ShareData shareObject,final String shareId) {
        // Runs on a new thread so building the page object, fetching or decoding the icon and
        // making the thumbnail stay off the caller's thread.
        new Thread(){
            @Override
            public void run() {
                final WXWebpageObject webpage;
                // Flag 1 (chat) adds weChatMP=false before eCardKey; other flags omit it. For
                // example, with article A1, share id S9 and group T, flag 1 gives
                // articleInfoUrl?articleId=A1&shareId=S9&groupId=T&weChatMP=false&eCardKey=…
                // followed by the invite params.
                if (flag == 1){
                    webpage = new WXWebpageObject();
                    webpage.webpageUrl = ApiConfig.articleInfoUrl + "?articleId=" + mArticle.getId() + "&shareId="
                            + shareId + "&groupId=" + articleType + "&weChatMP=false&eCardKey=" + eCardKey + ApiConfig.buildInviteParams(inviteCode);
                }else {
                    webpage = new WXWebpageObject();
                    webpage.webpageUrl = ApiConfig.articleInfoUrl + "?articleId=" + mArticle.getId() + "&shareId="
                            + shareId + "&groupId=" + articleType + "&eCardKey=" + eCardKey + ApiConfig.buildInviteParams(inviteCode);
                }

                // On a non-empty short URL the page URL is replaced; errors and empty results are
                // ignored and the long URL stays.
                ShortUrlService.getInstance().shortenUrl(webpage.webpageUrl).subscribe(new Observer<ShortUrlResponse>(){

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShortUrlResponse shortUrlResponse) {
                        if (shortUrlResponse != null) {
                            if (StringUtils2.isNotEmpty((CharSequence) shortUrlResponse.getShortX())) {
                                webpage.webpageUrl = shortUrlResponse.getShortX();
                            }
                        }
                    }
                });

                // The message wraps the same webpage object, so its URL is whatever webpageUrl
                // holds when the request is built.
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareObject.getTitle();
                msg.description = shareObject.getDescription();

                Bitmap bmp = null;
                // An icon starting with "http" is downloaded; any other non-empty value is decoded
                // as a local file path. Empty or null icons leave bmp null.
                if(!StringUtils2.isEmpty((CharSequence) shareObject.getIcon())){
                    if(shareObject.getIcon().startsWith("http")){
                        bmp = StorageUtil.downloadBitmap(shareObject.getIcon());
                    }else{
                        bmp = NBSBitmapFactoryInstrumentation.decodeFile(shareObject.getIcon());
                    }
                }
                // A failed download or decode also leaves bmp null, so the app icon is used as the
                // thumbnail in that case too.
                if(bmp!=null) {
                    // The bitmap is reduced with createThumbnail(100, 100, 32) before being turned
                    // into bytes, keeping thumbData small.
                    Bitmap thumbBmp = BitmapUtil.createThumbnail(bmp, 100, 100, 32);
                    msg.thumbData = BitmapUtil.bitmapToByteArray(thumbBmp, true);
                }else{
                    Bitmap thumbBmp = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.mipmap.app_icon);
                    msg.thumbData = BitmapUtil.bitmapToByteArray(thumbBmp, true);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds is used as the transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // Flag 1 sends to a chat session; every other flag, including 2 and 3, sends to
                // the timeline scene.
                req.scene = flag == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                // The request goes through the shared IWXAPI instance held by MainApplication.
                getApi().sendReq(req);
            }
        }.start();
    }

    /**
     * Returns the application-wide WeChat API object rather than one owned by this class.
     */
    public IWXAPI getApi(){
        return MainApplication.getInstance().getWxApi();
    }

    /**
     * Builds the share title, description and icon from mArticle, then fetches a share id, which
     * triggers the actual share. Flags 1 to 3 take the WeChat path and 4 and 5 the QQ path; any
     * other flag builds the data and does nothing.
     */
    public void shareArticle(int flag){

        ShareData shareObject = new ShareData();

        String description;

        // share_title is a format string filled with the article's display name.
        String title = String.format(mContext.getString(R.string.share_title), mArticle.getDisplayName());
        if(!TextUtils.isEmpty(mArticle.getActivityName())){
            // An activity article gets its name appended between "#" marks, for example "
            // #Spring#".
            title = title + " #"+ mArticle.getActivityName() + "#";
        }
        // Only for flag 2 is the text content appended to the title after a full-width bar.
        if (flag == 2 && !TextUtils.isEmpty(mArticle.getTextContent())) {
            title = title + "\uff5c" + mArticle.getTextContent();
        }
        // Titles over 512 bytes, as measured by StringUtils2, are cut to 512. If truncation
        // throws, the full title is kept.
        if(StringUtils2.getByteLength(title)>512){
            try {
                title = StringUtils2.truncateByByte(title,512);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        shareObject.setTitle(title);

        // An empty text content falls back to the share_default_content string.
        if (TextUtils.isEmpty(mArticle.getTextContent())) {
            description = mContext.getString(R.string.share_default_content);
        } else {
            description = mArticle.getTextContent();
        }
        // Descriptions over 1000 bytes are cut to 1000; on an encoding error the untruncated text
        // is used.
        if(StringUtils2.getByteLength(description)>1000){
            try {
                description = StringUtils2.truncateByByte(description,1000);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        shareObject.setDescription(description);
        // Icon priority: video cover first, then the first image's URI, otherwise an empty string
        // that the WeChat path turns into the app icon.
        MediaModel mediaModel = mArticle.getVideo();
        if (mediaModel != null) {
            shareObject.setIcon(mediaModel.getCover());
        }else{
            List<Resource> imgList = mArticle.getImgList();
            if(imgList!=null && imgList.size()>0){
                shareObject.setIcon(imgList.get(0).getURI());
            }else{
                shareObject.setIcon("");
            }
        }
        // The boolean picks the channel inside getShareId: true for WeChat, false for QQ.
        if (flag == 1 || flag == 2 || flag == 3) {
            getShareId(true, flag, shareObject);
        }else if(flag == 4){
            getShareId(false, flag, shareObject);
        }else if(flag == 5) {
            getShareId(false, flag, shareObject);
        }
    }

    /**
     * Rebuilt on every showTimeLineOptionDialog call; the UGC recommend methods dismiss it through
     * this field.
     */
    private PopBottomDialog dialogBottomOptionMore = null;

    /**
     * Requires setArticle to have run and a non-null login response; a null profile there or a
     * null creator id would throw. Every row is wired first, then visibility is decided by article
     * type, admin rights, authorship, activity and hot state.
     */
    public void showTimeLineOptionDialog(){

        BCProfileBean bcProfile = MainApplication.getInstance().getLoginResponse().getBCProfile();
        // This local profile hides the field of the same name, so every role check below uses the
        // login response's profile.
        ProfileBean profileBean = MainApplication.getInstance().getLoginResponse().getProfile();

        // eCardKey is only filled when the viewer has a BC profile and created the article.
        // Otherwise it keeps its earlier value, which starts empty.
        if(bcProfile!=null){
            // Compares the article creator with the logged-in customer id; on a match the
            // direct-seller id is encoded into eCardKey.
            if (mArticle.getCreatedBy().equals(profileBean.getCustomerId())) {
                eCardKey = bcProfile.getDirectSellerID();
                eCardKey = CodeStringUtils.encodeString(eCardKey);
            }
        }

        // A new dialog and layout are created per call, so no visibility from an earlier call
        // carries over.
        dialogBottomOptionMore = new PopBottomDialog(mContext);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_timeline_options, null, false);
        final TextView txt_cancel = (TextView) contentView.findViewById(R.id.txt_cancel);
        final LinearLayout linOut_options = (LinearLayout) contentView.findViewById(R.id.linOut_options);
        // Cancel only closes the sheet.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click handler is wrapped in enter and exit instrumentation calls; any new
                // handler should keep that pair around its body.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialogBottomOptionMore.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //微信分享给朋友
        final TextView txt_shared_weChat = (TextView) contentView.findViewById(R.id.txt_shared_weChat);
        txt_shared_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialogBottomOptionMore.cancel();
                // Sharing to chat is skipped when WeChat is not installed; the check shows its own
                // toast.
                boolean installAndSupported = isWXAppInstalledAndSupported(MainApplication.getInstance().getWxApi());
                if(installAndSupported){
                    shareArticle(1);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //分享到微信朋友圈
        final TextView txt_shared_weChat_Moments = (TextView) contentView.findViewById(R.id.txt_shared_weChat_Moments);
        txt_shared_weChat_Moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialogBottomOptionMore.cancel();
                // Moments share uses flag 2, which also adds the text content to the title.
                boolean installAndSupported = isWXAppInstalledAndSupported(MainApplication.getInstance().getWxApi());
                if(installAndSupported){
                    shareArticle(2);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //分享到QQ
        final TextView txt_shared_qq = (TextView) contentView.findViewById(R.id.txt_shared_qq);
        txt_shared_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialogBottomOptionMore.cancel();
                // The QQ rows have no install check and go straight to shareArticle with flag 4
                // (QQ) or 5 (QZone).
                shareArticle(4);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //分享到QQ空间
        final TextView txt_shared_qZone = (TextView) contentView.findViewById(R.id.txt_shared_qZone);
        txt_shared_qZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialogBottomOptionMore.cancel();
                shareArticle(5);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //举报
        final TextView txt_report = (TextView) contentView.findViewById(R.id.txt_report);
        // These three views have no click handlers; the role branches below only switch them to
        // visible.
        final TextView default_1 = (TextView) contentView.findViewById(R.id.default_1);
        final TextView default_2 = (TextView) contentView.findViewById(R.id.default_2);
        final TextView default_3 = (TextView) contentView.findViewById(R.id.default_3);
        txt_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialogBottomOptionMore.cancel();
                // Reporting opens a separate screen and does not change local state.
                reportTimeLine();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //删除
        final TextView txt_delete = (TextView) contentView.findViewById(R.id.txt_delete);
        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialogBottomOptionMore.cancel();
                // Deletion always goes through a confirmation dialog first.
                showDeleteDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //推荐
        final TextView txt_selection = (TextView) contentView.findViewById(R.id.txt_selection);

        // The label shows the action that a tap will perform, based on the current selected flag.
        if(mArticle.getSelected()){
            txt_selection.setText(mContext.getString(R.string.time_line_options_selection_cancel));
        }else {
            txt_selection.setText(mContext.getString(R.string.time_line_options_selection_set));
        }
        txt_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialogBottomOptionMore.cancel();
                addOrCancelSelection();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //置顶
        final TextView txt_top = (TextView) contentView.findViewById(R.id.txt_top);

        // Same rule for top: a top article offers cancel, others offer set.
        if(mArticle.getTop()){
            txt_top.setText(mContext.getString(R.string.time_line_options_top_cancel));
        }else{
            txt_top.setText(mContext.getString(R.string.time_line_options_top_set));
        }
        txt_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialogBottomOptionMore.cancel();
                addOrCancelTop();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // There are two pairs of hot and chosen rows, one set and one set with the suffix 2. The
        // branches below mostly show either ll_ugc_recommend or the 2 rows, and both pairs call
        // the same methods.
        final LinearLayout ll_ugc_recommend = (LinearLayout) contentView.findViewById(R.id.ll_ugc_recommend);

        //热点推荐
        final TextView txt_ugc_recommend = (TextView) contentView.findViewById(R.id.txt_ugc_recommend);

        //精选推荐
        final TextView txt_ugc_chosen_recommend = (TextView) contentView.findViewById(R.id.txt_ugc_chosen_recommend);

        //热点推荐
        final TextView txt_ugc_recommend2 = (TextView) contentView.findViewById(R.id.txt_ugc_recommend2);

        //精选推荐
        final TextView txt_ugc_chosen_recommend2 = (TextView) contentView.findViewById(R.id.txt_ugc_chosen_recommend2);

        final View view_line = contentView.findViewById(R.id.view_line);

        // These four handlers do not cancel the sheet; addOrCancelUGCRecommend and
        // addOrCancelUGCChosenRecommend dismiss it.
        txt_ugc_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                addOrCancelUGCRecommend();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        txt_ugc_chosen_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                addOrCancelUGCChosenRecommend();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        txt_ugc_recommend2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                addOrCancelUGCRecommend();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        txt_ugc_chosen_recommend2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                addOrCancelUGCChosenRecommend();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Articles of timeline type 1 get the admin rules; other types fall to the author and
        // non-author rules in the outer else.
        if(mArticle.getTypeTimeLine() == 1) {

            // Admin branch: an admin's own article hides report, and activity articles show the
            // recommend container.
            if(profileBean.getIsAdmin()){

                if (isMyself) {
                    txt_report.setVisibility(View.GONE);
                }

                if(isActivity){

                    ll_ugc_recommend.setVisibility(View.VISIBLE);

                }else{
                    //置顶、推荐不显示
                    txt_top.setVisibility(View.GONE);
                    // For a non-activity article, top and selection are hidden and the 2 rows take
                    // the place of the container.
                    txt_selection.setVisibility(View.GONE);

                    ll_ugc_recommend.setVisibility(View.GONE);
                    txt_ugc_recommend2.setVisibility(View.VISIBLE);
                    txt_ugc_chosen_recommend2.setVisibility(View.VISIBLE);
                    if(isMyself){
                        default_1.setVisibility(View.VISIBLE);
                    }
                }

                // Both chosen rows get the same label, from isChosen.
                if(isChosen){
                    txt_ugc_chosen_recommend.setText("\u53d6\u6d88\u63a8\u8350");
                    txt_ugc_chosen_recommend2.setText("\u53d6\u6d88\u63a8\u8350");
                }else {
                    txt_ugc_chosen_recommend.setText("\u8bbe\u4e3a\u63a8\u8350");
                    txt_ugc_chosen_recommend2.setText("\u8bbe\u4e3a\u63a8\u8350");
                }

                // A hot article cannot be deleted or reported from this sheet, whatever the
                // earlier branches set.
                if(isHot){
                    txt_ugc_recommend.setText("\u53d6\u6d88\u70ed\u70b9");
                    txt_ugc_recommend2.setText("\u53d6\u6d88\u70ed\u70b9");
                    txt_delete.setVisibility(View.GONE);
                    txt_report.setVisibility(View.GONE);

                    // A hot activity article switches from the container to the 2 rows.
                    if(isActivity){
                        ll_ugc_recommend.setVisibility(View.GONE);
                        txt_ugc_recommend2.setVisibility(View.VISIBLE);
                        txt_ugc_chosen_recommend2.setVisibility(View.VISIBLE);
                    }else {
                        default_1.setVisibility(View.VISIBLE);
                        default_2.setVisibility(View.VISIBLE);
                    }

                }else{
                    txt_ugc_recommend.setText("\u8bbe\u4e3a\u70ed\u70b9");
                    txt_ugc_recommend2.setText("\u8bbe\u4e3a\u70ed\u70b9");

                    // A non-hot article is always deletable by an admin.
                    txt_delete.setVisibility(View.VISIBLE);
                    if(isActivity){
                        ll_ugc_recommend.setVisibility(View.VISIBLE);
                        // For an admin's own activity article, the first hot row is replaced by
                        // its 2 twin.
                        if(isMyself){
                            txt_ugc_recommend.setVisibility(View.GONE);
                            txt_ugc_recommend2.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }else{

                // Non-admin on a type 1 article: the author gets delete only, and top, selection
                // and report are hidden.
                if (articleCreateBy.equals(profileBean.getCustomerId())) {

                    txt_delete.setVisibility(View.VISIBLE);
                    txt_report.setVisibility(View.GONE);
                    txt_top.setVisibility(View.GONE);
                    txt_selection.setVisibility(View.GONE);
                    default_1.setVisibility(View.VISIBLE);
                    default_2.setVisibility(View.VISIBLE);
                    default_3.setVisibility(View.VISIBLE);
                } else {

                    // A non-author viewing a hot article gets the whole options list hidden,
                    // leaving the share rows and cancel.
                    if(isHot){
                        linOut_options.setVisibility(View.GONE);
                    }else{
                        // A non-author of a non-hot article can only report.
                        txt_report.setVisibility(View.VISIBLE);
                        txt_delete.setVisibility(View.GONE);
                        txt_top.setVisibility(View.GONE);
                        txt_selection.setVisibility(View.GONE);
                        default_1.setVisibility(View.VISIBLE);
                        default_2.setVisibility(View.VISIBLE);
                        default_3.setVisibility(View.VISIBLE);
                    }
                }
            }

        }else{

            // For other article types the same author rule applies: delete without report, top or
            // selection.
            if (articleCreateBy.equals(profileBean.getCustomerId())) {

                txt_delete.setVisibility(View.VISIBLE);
                txt_report.setVisibility(View.GONE);
                txt_top.setVisibility(View.GONE);
                txt_selection.setVisibility(View.GONE);
                default_1.setVisibility(View.VISIBLE);
                default_2.setVisibility(View.VISIBLE);
                default_3.setVisibility(View.VISIBLE);
            } else {

                // A hot article viewed by a non-author hides the options list along with top and
                // selection.
                if(isHot){
                    linOut_options.setVisibility(View.GONE);
                    txt_top.setVisibility(View.GONE);
                    txt_selection.setVisibility(View.GONE);
                    default_2.setVisibility(View.VISIBLE);
                    default_3.setVisibility(View.VISIBLE);
                }else{
                    // An admin who is not the author gets both report and delete, and view_line is
                    // hidden; a regular user gets report only.
                    if(profileBean.getIsAdmin()){
                        txt_report.setVisibility(View.VISIBLE);
                        txt_delete.setVisibility(View.VISIBLE);
                        view_line.setVisibility(View.GONE);
                    }else{
                        txt_report.setVisibility(View.VISIBLE);
                        txt_delete.setVisibility(View.GONE);
                        default_1.setVisibility(View.VISIBLE);
                    }
                    // Top and selection are hidden for every non-author on these article types.
                    txt_top.setVisibility(View.GONE);
                    txt_selection.setVisibility(View.GONE);
                    default_2.setVisibility(View.VISIBLE);
                    default_3.setVisibility(View.VISIBLE);
                }
            }
        }

        // Content is set before show so the dialog opens with the final visibility.
        dialogBottomOptionMore.setContentView(contentView);
        dialogBottomOptionMore.show();
        // 第一个可见选项去掉外边距
        for (int index = 0 ; index < linOut_options.getChildCount() ; index++){
            TextView mTextView = (TextView) linOut_options.getChildAt(index);
            if(mTextView.getVisibility() == View.VISIBLE){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTextView.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                mTextView.setLayoutParams(params);
                // Only the first visible row is changed; the loop stops there.
                break;
            }
        }
    }

    /**
     * Opens the report screen by article id.
     */
    private void reportTimeLine(){
        mAppNavigator.openArticleReport(mArticle.getId());
    }

    /**
     * Builds a confirm and cancel dialog; only the confirm button calls deleteTimeLine, after
     * closing the prompt.
     */
    private void showDeleteDialog(){

        CommonDialog.AlertDialogBuilder adb = new CommonDialog.AlertDialogBuilder(mContext);

        adb.setTitle(mContext.getString(R.string.time_line_options_delete_dialog_prompt));
        adb.setPositiveButton(mContext.getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The prompt is dismissed before the request so the progress dialog is not shown
                // over it.
                deleteTimeLine();
            }
        });

        adb.setNegativeButton(mContext.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        adb.create().show();

    }

    /**
     * Returns the same object that the actions change, so top and selected updates are visible to
     * the caller.
     */
    public Article getArticle() {
        return mArticle;
    }

    /**
     * The article must be non-null with a non-null creator id, since setDate reads both at once.
     */
    public void setArticle(Article mArticle) {
        this.mArticle = mArticle;
        setDate();
    }

    /**
     * Replaces any earlier listener; passing null turns delete notifications off.
     */
    public void setTimeLineListener(TimeLineListener listener) {
        this.timeLineListener = listener;
    }


    /**
     * Recomputes the view flags from the current article and application state; call it again if
     * the hot or chosen ids change.
     */
    private void setDate(){

        articleCreateBy = mArticle.getCreatedBy();

        // Authorship is judged against the profile captured in the constructor.
        if(articleCreateBy.equals(profileBean.getCustomerId())){

            isMyself = true;
        }else{
            isMyself = false;
        }

        // An article counts as an activity article only when both the activity id and name are
        // non-empty.
        if(!TextUtils.isEmpty(mArticle.getActivitesID()) && !TextUtils.isEmpty(mArticle.getActivityName())){
            isActivity = true;
        }else{
            isActivity = false;
        }

        // Hot means the application-wide hot id is non-empty and equals this article id exactly.
        if(!StringUtils2.isEmpty((CharSequence) MainApplication.getInstance().getHotArticleId()) && MainApplication.getInstance().getHotArticleId().equals(mArticle.getId())){
            isHot = true;
        }else{
            isHot = false;
        }

        // Reset first so an earlier article's chosen state does not leak. The match ignores case:
        // a stored "AB12" matches an article id "ab12". The loop keeps scanning after a match
        // without effect.
        isChosen = false;
        for(int i=0;i<MainApplication.getInstance().chosenRecommendIds.size();i++){

            if(MainApplication.getInstance().chosenRecommendIds.get(i).toLowerCase().equals(mArticle.getId().toLowerCase())){
                isChosen = true;
            }
        }
    }

    //获取分享ID后分享
    public void getShareId(final boolean weChat, final int flag,final ShareData shareObject) {
        // The share request carries the article id and the device id; the response's share id goes
        // into the target URL.
        CreateFreeArticleShareRequest request = new CreateFreeArticleShareRequest();
        request.setArticleId(mArticle.getId());
        request.setDeviceId(MainApplication.getInstance().getDeviceID());
        CacheHelper.getInstance().subscribe(SharingApi.getInstance().createFreeArticleShare(request), new Observer<CreateFreeArticleShareResponse>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                // Failure logs and shows share_fail; nothing is shared.
                LogUtil.logException(MainApplication.appName, "getShareID == onError:" + error.getMessage(), error);
                Toast.makeText(mContext, mContext.getString(R.string.share_fail), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(final CreateFreeArticleShareResponse shareIdResponse) {
                LogUtil.logWarn(MainApplication.appName,"getShareID == onNext:"+shareIdResponse);
                // The boolean set by shareArticle(int) picks the channel, and flag is passed on to
                // choose chat, timeline, QQ or QZone.
                if (weChat) {
                    shareArticle(flag,shareObject,shareIdResponse.getShareID());
                }else {
                    shareQQ(flag,shareObject,shareIdResponse.getShareID());
                }
            }
        });
    }

    /**
     * Public entry that can also be reached with a ShareData built elsewhere, so it applies the
     * title and description byte limits itself.
     */
    public void shareQQ(int flag,final ShareData shareObject,String shareId) {
        // In dev or qa, or when AppUtil.isRuntimeOn returns true, a JSON message is copied to the
        // clipboard first. The QQ share still runs afterwards in every case.
        if ( ApiConfig.environment.equals("dev") || ApiConfig.environment.equals("qa") || AppUtil.isRuntimeOn(mContext) ){
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipMessage clipMessage = new ClipMessage();

            // The environment name is stored in lowercase in the clipboard message.
            clipMessage.setEnv(ApiConfig.environment.toLowerCase());
            BCProfileBean bcProfile = MainApplication.getInstance().getLoginResponse().getBCProfile();
            String encodeString = "";
            if(bcProfile!=null){
                // This local eCardKey hides the field. Without a BC profile, encodeString stays
                // empty.
                String eCardKey = bcProfile.getDirectSellerID();
                encodeString = CodeStringUtils.encodeString(eCardKey);
            }
            // The path carries the article id and the encoded direct-seller id, or an empty key
            // when there is no BC profile.
            clipMessage.setPath("pages/routing/routing?page=ugcDetail&id=" + mArticle.getId()+"&eCardKey="+encodeString);

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            Gson gson = gsonBuilder.create();
            cmb.setText(NBSGsonInstrumentation.toJson(gson,clipMessage));
            // Confirms the copy with a short toast.
            Toast.makeText(mContext, "\u4fe1\u606f\u5df2\u590d\u5236\u5230\u7c98\u8d34\u677f", Toast.LENGTH_SHORT).show();
        }

        //获取tencent对象
        tencent = MainApplication.getTencentApi(mContext);

        Bundle bundle = new Bundle();
        String title = shareObject.getTitle();
        // For data from shareArticle(int) the title is already within 512 bytes and this is a
        // no-op; other callers get the same limit.
        if(StringUtils2.getByteLength(title)>512){
            try {
                title = StringUtils2.truncateByByte(title,512);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String description = shareObject.getDescription();
        // Same 1000-byte limit as the WeChat path.
        if(StringUtils2.getByteLength(description)>1000){
            try {
                description = StringUtils2.truncateByByte(description,1000);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        bundle.putString("title",title );
        bundle.putString("summary",description);
        // Uses the eCardKey field, not the clipboard's local key, adds no weChatMP parameter and
        // is not shortened.
        bundle.putString("targetUrl",ApiConfig.articleInfoUrl + "?articleId=" + mArticle.getId() + "&shareId="
                + shareId + "&groupId=" + articleType + "&eCardKey=" + eCardKey + ApiConfig.buildInviteParams(inviteCode));
        bundle.putString("imageUrl", shareObject.getIcon());

        // Flag 4 shares to QQ with imageUrl as a single string; any other flag goes to QZone.
        if(flag==4){
            bundle.putInt("req_type", 1);
            // mContext must be an Activity here, or the cast throws ClassCastException.
            tencent.shareToQQ((Activity) mContext, bundle,new IUiListener() {
                @Override
                public void onCancel() {
                    // The listener only logs each outcome; the user sees no toast from this class.
                    Log.d("QQShare","onCancel");
                }

                @Override
                public void onComplete(Object response) {
                    Log.d("QQShare","onComplete");
                }

                @Override
                public void onError(UiError uiError) {
                    Log.d("QQShare","onError");
                }
            });
        }else{

            // For QZone, imageUrl is replaced under the same key by a list holding the one icon.
            ArrayList<String> arrayList=new ArrayList<String>();
            arrayList.add(shareObject.getIcon());
            bundle.putStringArrayList("imageUrl", arrayList);
            bundle.putInt("req_type", 1);
            // QZone uses the same title, summary and target URL as the QQ share.
            tencent.shareToQzone((Activity) mContext, bundle,new IUiListener() {
                @Override
                public void onCancel() {
                    Log.d("QQShare","onCancel");
                }

                @Override
                public void onComplete(Object response) {
                    Log.d("QQShare","onComplete");
                }

                @Override
                public void onError(UiError uiError) {
                    Log.d("QQShare","onError");
                }
            });
        }

    }


}

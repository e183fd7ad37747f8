/*
 * Binds a list of articles into rows that show a relative creation date, the title and a read
 * count looked up in countMap, and turns each share tap into a multi-channel share flow. A tap on
 * the share view first asks the sharing API for a share ID, then opens a bottom dialog whose
 * buttons hand the article and that ID to the WeChat mini-program, WeChat Moments, QQ or Qzone
 * builders. Each builder assembles the same article link from the login profile, the invite code,
 * the optional group activity and the share ID. The invite code arrives asynchronously from
 * queryMCode, started in the constructor, and the group activity must be supplied through
 * setGroupActivityBean before the mini-program share or the read-record screen is used.
 */
package com.torderio.cn.productzone.ui.adapter;

import com.google.gson.Gson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemMyKnowledgeLibraryBinding;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.SharingApi;
import com.torderio.cn.productzone.api.ShortUrlService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.ShortUrlResponse;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupShareBean;
import com.torderio.cn.productzone.model.passport.MyMCodesResponse;
import com.torderio.cn.productzone.model.share.CreateFreeArticleShareRequest;
import com.torderio.cn.productzone.model.share.CreateFreeArticleShareResponse;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.activity.group.ReadCustomerListRecordActivity;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.util.ShareUtil;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.FormatUtils;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.ViewUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.tauth.IUiListener;

import rx.Observer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter over Article rows; the row layout passed as idLayout must be a data-binding layout of
 * type ItemMyKnowledgeLibraryBinding, because getItemView casts the holder's binding to that type.
 */
@NBSInstrumented
public class GroupMyKnowedgeListAdapter extends BaseRvAdapter<Article> {
    /**
     * Maps an article id to its read count; the constructor replaces this empty map with the
     * caller's map, so counts come from outside and each bound article id is expected to have an
     * entry.
     */
    private HashMap<String, Integer> countMap = new HashMap<>();
    /**
     * Share bottom sheet, recreated on every successful share-ID response and cancelled by each of
     * its buttons.
     */
    private PopBottomDialog dialog;
    private GroupActivityBean mGroupActivityBean;
    /**
     * Holds the share ID from the most recent createFreeArticleShare response; the dialog's click
     * listeners read it when a channel is chosen.
     */
    String shareId = null;
    /**
     * Spinner shown while a share ID is requested and cancelled when that request completes or
     * fails.
     */
    ProgressLoadingDialog mLoadingDialog;
    /**
     * QQ SDK handle, fetched anew on each QQ or Qzone share.
     */
    Tencent tencent;

    /**
     * Invitation code from queryMCode; stays null until that request delivers a non-null code, and
     * buildInviteParams receives whatever value it holds at share time.
     */
    private String inviteCode;


    /**
     * Creates the loading dialog with the same context and starts the invite-code request right
     * away, so the code can be in place before the first share.
     */
    public GroupMyKnowedgeListAdapter(List<Article> articlesList, int idLayout, Context mcontext, HashMap<String, Integer> countMap) {
        super(articlesList, idLayout, mcontext);
        this.countMap = countMap;
        mLoadingDialog = new ProgressLoadingDialog(mcontext);
        queryMCode();
    }

    /**
     * Group activity whose group id, activity id and group name feed the share links and titles;
     * miniShare and openReadCustomerListActivity dereference it, so it must be set before they
     * run.
     */
    public void setGroupActivityBean(GroupActivityBean groupActivityBean) {
        this.mGroupActivityBean = groupActivityBean;
    }

    /**
     * Shares to WeChat Moments: on an AsyncTask background thread it builds the article link, sets
     * a title and byte-limited description, loads a thumbnail over the network and sends the
     * request through the app's WeChat API.
     */
    @SuppressLint("StaticFieldLeak")
    private void friendShare(final Article article, final String shareID) {
        // Without a login response there is no profile to build the link from, so the share is
        // silently dropped.
        if (MainApplication.getInstance().getLoginResponse() == null) {
            return;
        }

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                WXWebpageObject webPage = new WXWebpageObject();
                BCProfileBean bCProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
                String directSellerID = null;
                if (bCProfileBean != null) {
                    // The direct-seller ID is encoded before it goes into the eCardKey parameter;
                    // with no BC profile the variable stays null.
                    directSellerID = CodeStringUtils.encodeString(bCProfileBean.getDirectSellerID());
                }
                String ugParams = "";
                // Group and activity parameters are appended only when a group activity has been
                // set, e.g. group 7 and activity 3 give "&userGroupId=7&activityId=3".
                if (mGroupActivityBean!=null){
                    ugParams = "&userGroupId=" + mGroupActivityBean.getGroupId() + "&activityId=" + mGroupActivityBean.getId();
                }
                String inviteParams = "";
                ProfileBean bean = MainApplication.getInstance().getLoginResponse().getProfile();
                // The user id and invite parameters are added only when a profile exists; the
                // invite part depends on whether queryMCode has already filled inviteCode.
                if (bean != null) {
                    String uid = "&userId=" + bean.getCustomerId();
                    inviteParams = uid + ApiConfig.buildInviteParams(inviteCode);
                }

                // The link fixes groupId=BGC, talent=false and turns comment, share and favorite
                // off; t is the current time in milliseconds, so two shares of the same article
                // get different URLs.
                webPage.webpageUrl = ApiConfig.articleInfoUrl
                        + "?articleId=" + article.getId()
                        + "&groupId=BGC"
                        + "&talent=false"
                        + "&t=" + System.currentTimeMillis()
                        + "&IsComment=0" + "&IsShare=0" + "&IsFavorite=0"
                        + inviteParams
                        + ugParams
                        + "&eCardKey=" + directSellerID + "&shareId=" + shareID;
                // 短链服务
                ShortUrlService.getInstance().shortenUrl(webPage.webpageUrl).subscribe(new Observer<ShortUrlResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShortUrlResponse shortUrlResponse) {
                        // A non-empty short URL from the service replaces the long link in the web
                        // page object; onError is empty, so on failure the long link is kept.
                        if (shortUrlResponse != null && StringUtils2.isNotEmpty(shortUrlResponse.getShortX())) {
                            webPage.webpageUrl = shortUrlResponse.getShortX();
                        }
                    }
                });
                WXMediaMessage msg = new WXMediaMessage(webPage);
                String title = article.getTitle();
                // With a group activity the title is a fixed group-reading phrase built from the
                // group name; otherwise the article title is cut to 512 bytes, e.g. a 600-byte
                // title becomes 512 bytes, and if truncation throws, the full title is kept.
                if (mGroupActivityBean != null){
                    title = "快来"+mGroupActivityBean.getGroupName()+"一起读书啦";
                }else if (StringUtils2.getByteLength(title) > 512) {
                        try {
                            title = StringUtils2.truncateByBytes(title, 512);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                }

                msg.title = title;
                // The description is the article's WeChat share text, cut to 1000 bytes when
                // longer; as with the title, an encoding exception leaves it uncut.
                String strDes = article.getWechatShareText();
                // 限制字数, 1kByte
                if (StringUtils2.getByteLength(strDes) > 1000) {
                    try {
                        strDes = StringUtils2.truncateByBytes(strDes, 1000);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                msg.description = strDes;
                Bitmap thumb;
                String url = "";
                // The article's envelope image is used as the thumbnail source, or a fixed default
                // share image when the envelope URL is empty.
                if (!StringUtils2.isEmpty(article.getEnvelopeUrl())) {
                    url = article.getEnvelopeUrl();
                } else {
                    url = "https://dev-community.example/resouces/images/default/defaultshare.png";
                }
                // The bitmap download runs here because doInBackground is off the main thread.
                thumb = StorageUtil.downloadBitmap(url);
                if (thumb != null) {
                    // A downloaded bitmap is scaled to a 200 by 200 target before conversion to
                    // bytes; a null result falls back to the app icon resource.
                    thumb = BitmapUtil.scaleBitmap(thumb, 200, 200, 32);
                    msg.thumbData = BitmapUtil.bmpToByteArray(thumb, true);
                } else {
                    msg.thumbData = BitmapUtil.bmpToByteArray(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon), true);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the transaction id of this WeChat
                // request.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // Scene 1 is the WeChat SDK's timeline scene, which posts to Moments rather than
                // to a chat.
                req.scene = 1;
                MainApplication.getInstance().getWxApi().sendReq(req);

                return null;

            }

            // Nothing runs on the main thread after sending; any result from WeChat is handled
            // elsewhere.
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

            }
        }.execute(null, null);
    }

    /**
     * Shares the article as a WeChat mini-program card through ShareUtil, carrying a web fallback
     * URL, a mini-program path with a JSON article detail, a title, a description and a cover
     * image.
     */
    private void miniShare(Article article, String shareID){


        GroupShareBean bean = new GroupShareBean();

        // The description comes from the WeChat share text, else from the first resource of type
        // "Text", else from a fixed default phrase; e.g. resources [Image, Text "abc"] give "abc".
        if (!StringUtils2.isEmpty(article.getWechatShareText())) {
            bean.setDesc(article.getWechatShareText());
        } else {
            List<Resource> resourceList = article.getResourceList();
            if (resourceList != null) {
                for (int i = 0; i < resourceList.size(); i++) {
                    Resource resource = resourceList.get(i);
                    if (resource.getType().equals("Text")) {
                        bean.setDesc(resource.getText());
                        break;
                    }
                }
            }
        }
        if (StringUtils2.isEmpty(bean.getDesc())) {
            bean.setDesc("快来看看分享给你的精彩内容吧~");
        }
        // The group activity is read here without a null check, so this path requires
        // setGroupActivityBean to have been called.
        bean.setGroupID(mGroupActivityBean.getGroupId());
        // With no login response the share stops after the description and group id have been set,
        // and nothing is sent.
        if (MainApplication.getInstance().getLoginResponse() == null) {
            return;
        }
        BCProfileBean mBCProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
        ProfileBean mProfileBean = MainApplication.getInstance().getLoginResponse().getProfile();
        String directSellerID = null;
        if (mBCProfileBean != null) {
            directSellerID = CodeStringUtils.encodeString(mBCProfileBean.getDirectSellerID());
        }
        // The card title is always the fixed group-reading phrase with the group name; the article
        // title is used only inside articleDetail.
        bean.setTitle("快来"+mGroupActivityBean.getGroupName()+"一起读书啦");
        String ugParams = "";
        if (mGroupActivityBean!=null){
            ugParams = "&userGroupId=" + mGroupActivityBean.getGroupId() + "&activityId=" + mGroupActivityBean.getId();
        }
        String inviteParams = "";
        ProfileBean profileBean = mProfileBean;
        if (profileBean != null) {
            String uid = "&userId=" + profileBean.getCustomerId();
            inviteParams = uid + ApiConfig.buildInviteParams(inviteCode);
        }
        // Same link layout as friendShare, including the timestamp and the shareId, so all
        // channels point at one article page.
        String URL = ApiConfig.articleInfoUrl + "?articleId=" + article.getId()+ "&groupId=BGC"+"&talent=false"+ "&t=" + System.currentTimeMillis()
                + "&IsComment=0" + "&IsShare=0" + "&IsFavorite=0"+inviteParams+ugParams  + "&eCardKey=" + directSellerID+"&shareId="+shareID;
        // weChatMP=false is added only to the web fallback URL, not to the mini-program path.
        String webURL = URL +"&weChatMP=false";
        bean.setWebPageUrl(webURL);
        GroupShareBean.ArticleDetail articleDetail = new GroupShareBean.ArticleDetail();
        // The title is URL-encoded as UTF-8 because it travels inside a query parameter of the
        // mini-program path; if the encoding is rejected, the raw title is used.
        try {
            articleDetail.setTitle(URLEncoder.encode(article.getTitle(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            articleDetail.setTitle(article.getTitle());
        }
        articleDetail.setArticleId(article.getId());
        if (mProfileBean != null) {
            articleDetail.setCustomerId(mProfileBean.getCustomerId());
        }
        articleDetail.setGroupId(mGroupActivityBean.getGroupId());
        articleDetail.setActivityId(mGroupActivityBean.getId());
        // articleDetail is serialized to JSON with Gson and placed in the path as-is, followed by
        // the customer id when a profile exists, then the share ID and the seller key.
        Gson gson = new Gson();
        bean.setPath("pages/routing/routing?page=bgcDetail"
                + "&articleDetail="+NBSGsonInstrumentation.toJson(gson, articleDetail)
                + (mProfileBean != null ? "&customerId=" + mProfileBean.getCustomerId() : "")
                + "&shareId=" + shareID
                + "&eCardKey=" + directSellerID);
        // Cover image chosen like the WeChat thumbnail: envelope URL first, fixed default
        // otherwise.
        if (!StringUtils2.isEmpty(article.getEnvelopeUrl())){
            bean.setImageUrl(article.getEnvelopeUrl());
        }else {
            bean.setImageUrl("https://dev-community.example/resouces/images/default/defaultshare.png");
        }
        // The listener ignores sharing, failure and success, so the outcome leaves no trace in
        // this adapter.
        ShareUtil.share(context, bean, new ShareUtil.ShareListener() {
            @Override
            public void isSharing() {

            }

            @Override
            public void shareFailed() {

            }

            @Override
            public void shareSuccess() {

            }
        });
    }
    /**
     * Opens the read-record screen for this article; the group id is put as a long extra, so the
     * receiver must read it as a long.
     */
    private void openReadCustomerListActivity(Article article) {
        Intent intent = new Intent(context, ReadCustomerListRecordActivity.class);
        intent.putExtra("group_id", (long) mGroupActivityBean.getGroupId());
        intent.putExtra("articleID", article.getId());
        context.startActivity(intent);
    }

    /**
     * Shares the article link to QQ when isQQ is true and to Qzone otherwise, using the same
     * title, description and link rules as friendShare but without a short URL.
     */
    private void share2QQ(boolean isQQ, Article article, String shareID) {

        String title = "";
        tencent = MainApplication.getTencentApi(context);
        // Unlike the other two builders, this one reads the login response without first checking
        // it for null.
        BCProfileBean bCProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
        String directSellerID = null;
        if (bCProfileBean != null) {
            directSellerID = CodeStringUtils.encodeString(bCProfileBean.getDirectSellerID());
        }
        String ugParams = "";
        if (mGroupActivityBean!=null){
            ugParams = "&userGroupId=" + mGroupActivityBean.getGroupId() + "&activityId=" + mGroupActivityBean.getId();
        }
        String inviteParams = "";
        ProfileBean bean = MainApplication.getInstance().getLoginResponse().getProfile();
        if (bean != null) {
            String uid = "&userId=" + bean.getCustomerId();
            inviteParams = uid + ApiConfig.buildInviteParams(inviteCode);
        }

        // The title starts as the article title and is replaced by the group phrase when a group
        // activity is set; only the plain article title is cut to 512 bytes.
        title = article.getTitle();
        if (mGroupActivityBean != null){
            title = "快来"+mGroupActivityBean.getGroupName()+"一起读书啦";
        }else if (StringUtils2.getByteLength(title) > 512) {
            try {
                title = StringUtils2.truncateByBytes(title, 512);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        String strDes = article.getWechatShareText();
        // 限制字数, 1kByte
        if (StringUtils2.getByteLength(strDes) > 1000) {
            try {
                strDes = StringUtils2.truncateByBytes(strDes, 1000);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        String imageURL = "";
        if (!StringUtils2.isEmpty(article.getEnvelopeUrl())) {
            imageURL = article.getEnvelopeUrl();
        } else {
            imageURL = "https://dev-community.example/resouces/images/default/defaultshare.png";
        }
        // The keys title, summary, targetUrl, imageUrl and req_type are read by the Tencent SDK;
        // the target URL repeats the common link with its timestamp.
        final Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", strDes);
        params.putString("targetUrl", ApiConfig.articleInfoUrl
                + "?articleId=" + article.getId()
                + "&groupId=BGC"
                + "&talent=false"
                + "&t=" + System.currentTimeMillis()
                + "&IsComment=0" + "&IsShare=0" + "&IsFavorite=0"
                + inviteParams
                + ugParams
                + "&eCardKey=" + directSellerID+"&shareId="+shareID);

        // QQ takes one image URL as a string; req_type 1 is the SDK's default text-and-image
        // share.
        if (isQQ) {
            params.putInt("req_type", 1);
            params.putString("imageUrl", imageURL);
            // The context is cast to Activity because the SDK launches its share UI from an
            // activity; the listener only logs the result.
            tencent.shareToQQ((Activity) context, params, new IUiListener() {
                @Override
                public void onCancel() {
                    Log.d("QQShare", "onCancel");
                }

                @Override
                public void onComplete(Object response) {
                    Log.d("QQShare", "onComplete");
                }

                @Override
                public void onError(UiError uiError) {
                    Log.d("QQShare", "onError");
                }
            });
        } else {
            // Qzone takes image URLs as an ArrayList under the same key, here holding a single
            // entry, and its listener ignores every result.
            ArrayList<String> imgUrls = new ArrayList<>();

            imgUrls.add(imageURL);
            params.putStringArrayList("imageUrl", imgUrls);
            params.putInt("req_type", 1);
            tencent.shareToQzone((Activity) context, params, new IUiListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onComplete(Object response) {

                }

                @Override
                public void onError(UiError uiError) {

                }
            });
        }
    }

    /**
     * Starts a share by requesting a share ID for the article and device; only after a successful
     * response is the channel dialog built, so every channel gets a fresh server-side ID.
     */
    private void showShareDialog(final Article article) {
        CreateFreeArticleShareRequest request = new CreateFreeArticleShareRequest();
        request.setArticleId(article.getId());
        request.setDeviceId(MainApplication.getInstance().getDeviceID());
        // The spinner is shown only if it is not already up, which avoids calling show twice on
        // rapid taps.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        CacheHelper.getInstance().subscribe(SharingApi.getInstance().createFreeArticleShare(request), new Observer<CreateFreeArticleShareResponse>() {
            @Override
            public void onCompleted() {

                // Completion closes the spinner; onNext has already shown the dialog by then.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.cancel();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request logs the exception, closes the spinner and shows a share-failed
                // toast, so no dialog opens.
                LogUtil.logException(MainApplication.appName, "getShareID == onError:" + e.getMessage(), e);
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.cancel();
                }
                Toast.makeText(context, context.getString(R.string.share_fail), Toast.LENGTH_LONG).show();


            }

            @Override
            public void onNext(CreateFreeArticleShareResponse response) {
                LogUtil.logWarn(MainApplication.appName, "getShareID == onNext:" + response);
                // The share ID is kept in the field so the click listeners created below read the
                // value from this response.
                shareId = response.getShareID();
                dialog = new PopBottomDialog(context);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_timeline_options, null, false);
                View linOutOptions = view.findViewById(R.id.view_line);
                View linOption = view.findViewById(R.id.linOut_options);
                // The divider and the extra options row of the shared timeline-options layout are
                // hidden, leaving only the title, the share channels and cancel.
                linOutOptions.setVisibility(View.GONE);
                linOption.setVisibility(View.GONE);
                TextView txtTitle = view.findViewById(R.id.txt_title);
                txtTitle.setText(context.getString(R.string.bgc_share_title));

                LinearLayout llShare = view.findViewById(R.id.ll_share);
                // The shared helper prepares the share-button row before the individual buttons
                // are wired.
                ViewUtil.setupShareLayout(llShare);
                TextView txtBtnCancel = view.findViewById(R.id.txt_cancel);
                txtBtnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Cancel just closes the dialog; the share ID already created is left
                        // unused.
                        dialog.cancel();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });


                TextView txtBtnWeChat = view.findViewById(R.id.txt_shared_weChat);
                txtBtnWeChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dialog.cancel();
                        // The plain WeChat button sends a mini-program card, while the Moments
                        // button below uses the web-page share.
                        miniShare(article,shareId);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                TextView txtBtnMoments = view.findViewById(R.id.txt_shared_weChat_Moments);
                txtBtnMoments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        dialog.cancel();
                        friendShare(article, shareId);
                        NBSActionInstrumentation.onClickEventExit();

                    }
                });

                TextView txtBtnQQ = view.findViewById(R.id.txt_shared_qq);
                txtBtnQQ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        dialog.cancel();
                        // QQ and Qzone both go through share2QQ, and the flag selects the target.
                        share2QQ(true, article, shareId);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });


                TextView txtBtnQZone = view.findViewById(R.id.txt_shared_qZone);
                txtBtnQZone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        dialog.cancel();
                        share2QQ(false, article, shareId);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                // The dialog takes its content only after every listener is attached, then
                // appears.
                dialog.setContentView(view);
                dialog.show();


            }
        });
    }

    /**
     * Binds one row: the article goes into the binding variable, the date and title are set
     * directly, the read count is shown or hidden, and three click targets are attached.
     */
    @Override
    public void getItemView(RecyclerView.ViewHolder holder, final int position) {

        final Article article = list.get(position);
        ItemMyKnowledgeLibraryBinding itemMyKnowledgeLibraryBinding = (ItemMyKnowledgeLibraryBinding) ((BindingHolder) holder).getBinding();
        itemMyKnowledgeLibraryBinding.setVariable(BR.article, article);
        if (article != null) {
            String time = DateTimeUtils.formatRelativeTime(article.getCreatedDate(), false, true);
            itemMyKnowledgeLibraryBinding.txtDate.setText(time);
            itemMyKnowledgeLibraryBinding.txtTitle.setText(article.getTitle());
            // A count of zero hides the whole read-count layout; any other count is shown after
            // badge formatting, e.g. a count of 5 goes through formatBadgeCount before display.
            if (countMap.get(article.getId()) == 0) {
                itemMyKnowledgeLibraryBinding.layoutReadCount.setVisibility(View.GONE);

            } else {
                itemMyKnowledgeLibraryBinding.layoutReadCount.setVisibility(View.VISIBLE);
                String countStr = FormatUtils.formatBadgeCount(countMap.get(article.getId()));

                itemMyKnowledgeLibraryBinding.txtReadCount.setText(countStr);
            }

            // Both the count text and the read-record view open the same reader list for this
            // article.
            itemMyKnowledgeLibraryBinding.txtReadCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    openReadCustomerListActivity(article);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            itemMyKnowledgeLibraryBinding.viewReadRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    openReadCustomerListActivity(article);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The share view starts the server round trip in showShareDialog rather than opening
            // the dialog at once.
            itemMyKnowledgeLibraryBinding.viewShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    showShareDialog(article);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // Forces pending bindings to apply now, so a recycled row shows this article's data right
        // away instead of on the next frame.
        itemMyKnowledgeLibraryBinding.executePendingBindings();
    }

    /**
     * Inflates the adapter's layout; BindingHolder attaches a data binding to it, which
     * getItemView later retrieves.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder(LayoutInflater.from(context).inflate(idLayout, parent, false));
    }

    /**
     * Holder that keeps the data binding created for its item view, so rebinding needs no further
     * lookups.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches the binding generated for the inflated layout; for a
            // layout without data binding it would not produce the binding getItemView casts.
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    /**
     * Fetches the user's invitation codes for this device and keeps only a non-null invitation
     * code; errors and empty responses leave inviteCode unchanged, and it is public, so callers
     * can refresh the code.
     */
    public void queryMCode() {
        // fetch the user's invitation code
        UserApi service = UserApi.getInstance();
        String deviceId = MainApplication.getInstance().getDeviceID();
        CacheHelper.getInstance().subscribe(service.fetchMyMCodes(deviceId), new Observer<MyMCodesResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MyMCodesResponse profiles) {
                if (null != profiles && null != profiles.getInvitationCode()) {
                    inviteCode = profiles.getInvitationCode();
                }
            }
        });

    }

}

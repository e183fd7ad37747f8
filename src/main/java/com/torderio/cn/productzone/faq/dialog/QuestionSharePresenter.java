/*
 * Builds a bottom share sheet and sends either the whole question event or one question from the
 * bound list to WeChat chat, WeChat timeline, QQ or Qzone, or opens a timeline post for the event.
 * Each share first shows a progress dialog. WeChat shares build a WXMediaMessage and pass it to
 * WeChatShareTask, which loads a thumbnail and tries a short link off the main thread before
 * sending; QQ shares call the Tencent SDK directly. Both paths then post message 1 to handler,
 * which cancels the dialog. Sharing a list question also raises its share count locally and
 * reports it to the server.
 */
package com.torderio.cn.productzone.faq.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FaqClient;
import com.torderio.cn.productzone.api.ShortUrlService;
import com.torderio.cn.productzone.model.BaseResponseJava;
import com.torderio.cn.productzone.model.ShortUrlResponse;
import com.torderio.cn.productzone.model.faq.FAQResource;
import com.torderio.cn.productzone.model.faq.PostFAQShareRequest;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.ResourceHolder;
import com.torderio.cn.productzone.util.StringUtil;
import com.torderio.cn.productzone.util.ViewUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.base.listener.FaqSearchListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionSharePresenter extends BaseViewModel implements FaqSearchListener {
    /**
     * Replaced on every share, so the handler cancels whichever dialog was created last.
     */
    private ProgressLoadingDialog loadingDialog;
    private Tencent tencentApi;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * dialog dismissal runs on that thread.
     */
    private Handler handler;


    protected int pageSize = 10; //每页取10条数据
    protected int pageIndex = 1;
    /**
     * Set through bindQuestions and shared with subclasses. shareQuestion indexes it by position,
     * and reportShare redraws adapter after changing an item.
     */
    protected List<QuestionV2> questions;
    protected QuestionMain question;
    protected HeaderFooterRecyclerAdapter adapter;

    /**
     * Reassigned on every showShareDialog call, so each button handler cancels the sheet it was
     * built with.
     */
    public PopBottomDialog shareDialog;
    protected ProfileBean profile4;

    public QuestionSharePresenter(Context context) {
        super(context);
        new HashMap<>();
        new ArrayList<>();

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only what 1 is handled. A share must already have assigned loadingDialog before
                // this message arrives.
                if (msg.what == 1) {
                    loadingDialog.cancel();
                }
            }
        };
        profile4 = MainApplication.getInstance().getProfile2();
    }

    /**
     * Ignores position and opens the sheet for the event with shareType 1 and position 0, which is
     * also all that share() does.
     */
    private void showDefaultShareDialog(final int position) {
        showShareDialog(0,1);
    }

    public void share(){
        showDefaultShareDialog(1);
    }
    public void bindQuestions(HeaderFooterRecyclerAdapter adapter, List<QuestionV2> questions) {
        this.adapter=adapter;
        this.questions=questions;
    }

    public void setQuestion(QuestionMain question) {
        this.question=question;
    }

    /**
     * Each call inflates a fresh sheet. shareType 1 sends the four app buttons to shareEvent; any
     * other value sends them to shareQuestion for questions[position].
     */
    private void showShareDialog(final int position,final int shareType) {
        shareDialog = new PopBottomDialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_timeline_options, null, false);
        dialogView.findViewById(R.id.view_line).setVisibility(View.GONE);
        dialogView.findViewById(R.id.linOut_options).setVisibility(View.GONE);
        dialogView.findViewById(R.id.space_view).setVisibility(View.VISIBLE);
        ViewUtil.setupShareLayout((LinearLayout)dialogView.findViewById(R.id.ll_share));

        TextView txt_cancel = (TextView) dialogView.findViewById(R.id.txt_cancel);
        TextView txt_shared_weChat = (TextView) dialogView.findViewById(R.id.txt_shared_weChat);
        TextView txt_shared_weChat_Moments = (TextView) dialogView.findViewById(R.id.txt_shared_weChat_Moments);
        TextView txt_shared_qq = (TextView) dialogView.findViewById(R.id.txt_shared_qq);
        TextView txt_shared_qZone = (TextView) dialogView.findViewById(R.id.txt_shared_qZone);
        TextView txt_shared_huaYang=(TextView) dialogView.findViewById(R.id.txt_shared_huaYang);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every handler wraps its work in the instrumentation enter and exit calls and
                // cancels the sheet before sharing, so the loading dialog shows on its own.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                shareDialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The flags are (woChat, toWechat): chat is (true,true), timeline (false,true), QQ
        // (true,false) and Qzone (false,false). The first flag means WeChat chat on the WeChat
        // path, and QQ rather than Qzone on the Tencent path.
        txt_shared_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                shareDialog.cancel();
                if (shareType==1){
                    shareEvent(true,true);
                }else {
                    shareQuestion(position,true,true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        txt_shared_weChat_Moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                shareDialog.cancel();
                if (shareType==1){
                    shareEvent(false,true);
                }else {
                    shareQuestion(position,false,true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        txt_shared_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                shareDialog.cancel();
                if (shareType==1){
                    shareEvent(true,false);
                }else {
                    shareQuestion(position,true,false);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        txt_shared_qZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                shareDialog.cancel();
                if (shareType==1){
                    shareEvent(false,false);
                }else {
                    shareQuestion(position,false,false);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        txt_shared_huaYang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                shareDialog.cancel();
                // Always posts the event held in question, whatever shareType is; the last
                // argument is passed on unchanged.
                accountStore.openTimeLinePostWithArticle(question.getResources().getUri(), question.getName(), question.getId(), 4);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        shareDialog.setContentView(dialogView);
        shareDialog.show();
    }

    /**
     * Needs a login response; without one the loading dialog just shown is cancelled and nothing
     * is shared. eCardKey is the encoded direct seller id, or empty when the login has no BC
     * profile. The icon is the event resource's uri, or empty when there is no resource.
     */
    private void shareEvent(final boolean woChat, final boolean toWechat) {
        loadingDialog = new ProgressLoadingDialog(context);
        loadingDialog.show();
        if (MainApplication.getInstance().getLoginResponse() == null) {
            loadingDialog.cancel();
            return;
        }

        if (!toWechat) {
            shareEventToQQ(woChat);
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            BCProfileBean BCProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
            String eCardKey = BCProfileBean != null ? CodeStringUtils.encodeString(BCProfileBean.getDirectSellerID()) : "";
            String icon = "";
            FAQResource resources = question.getResources();
            if (resources != null) {
                icon = resources.getUri();
            }
            // For event id 12 and key K the link is wendaUrl followed by ?qEventId=12&eCardKey=K.
            webpage.webpageUrl = ApiConfig.wendaUrl + "?qEventId=" + question.getId() + "&eCardKey=" + eCardKey;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            String title = "问答 | " + question.getName();
            // Title and description are cut by byte length as StringUtil counts it, the title to
            // 512 and the description to 1000. If cutting throws, the uncut text is kept and only
            // the stack trace is printed.
            if (StringUtil.getByteLength(title) > 512) {
                try {
                    title = StringUtil.subStringByBytes(title, 512);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            msg.title = title;
            String description = question.getDescription();
            if (StringUtil.getByteLength(description) > 1000) {
                try {
                    description = StringUtil.subStringByBytes(description, 1000);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            msg.description = description;
            // woChat becomes the task's toSession flag, which picks WeChat chat over timeline.
            WeChatShareTask task = new WeChatShareTask(icon, woChat);
            task.execute(msg, null);
        }
    }
    /**
     * Same flow as shareEvent but for questions.get(position). The local question hides the event
     * field, so every lookup below reads the list item. The share is reported only after a
     * logged-in share has been dispatched.
     */
    private void shareQuestion(final int position,final boolean woChat, final boolean toWechat) {
        loadingDialog = new ProgressLoadingDialog(context);
        loadingDialog.show();
        QuestionV2 question = questions.get(position);
        if (MainApplication.getInstance().getLoginResponse() == null) {
            loadingDialog.cancel();
            return;
        }

        if (!toWechat) {
            shareQuestionToQQ(woChat,question);
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            BCProfileBean BCProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
            String eCardKey = BCProfileBean != null ? CodeStringUtils.encodeString(BCProfileBean.getDirectSellerID()) : "";
            // The link puts the question's category id in qEventId and its question id in qId, on
            // wendaDetailUrl.
            String qId = "" + question.getQuestionId();
            String QuestionCategory = "" + question.getQuestionCategoryId();
            // The thumbnail comes from the question's first resource, else from the answer's first
            // resource. A question with no images whose answer has one uses that answer image;
            // with neither, the icon stays empty and no thumbnail is fetched.
            List<FAQResource> imgList = question.getResources();
            String icon = "";
            if (imgList != null && imgList.size() > 0) {
                icon = imgList.get(0).getUri();
            }
            if (TextUtils.isEmpty(icon)) {
                if (question.getAnswer() != null && question.getAnswer().getResources() != null) {
                    imgList = question.getAnswer().getResources();
                    if (imgList != null && imgList.size() > 0) {
                        icon = imgList.get(0).getUri();
                    }
                }
            }
            webpage.webpageUrl = ApiConfig.wendaDetailUrl + "?qEventId=" + QuestionCategory + "&qId=" + qId + "&eCardKey=" + eCardKey;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            String title = "精选问答 | " + question.getQuestionContent();
            if (StringUtil.getByteLength(title) > 512) {
                try {
                    title = StringUtil.subStringByBytes(title, 512);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            msg.title = title;

            // The description is the answer text, or empty when the question has no answer.
            String description = "";
            if (question.getAnswer()!= null){
                description= question.getAnswer().getAnswerContent();
            }
            if (StringUtil.getByteLength(description) > 1000) {
                try {
                    description = StringUtil.subStringByBytes(description, 1000);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            msg.description = description;
            WeChatShareTask task = new WeChatShareTask(icon, woChat);
            task.execute(msg, null);
        }
        // The server share type is 2 when woChat is true (WeChat chat and QQ) and 1 for timeline
        // and Qzone.
        reportShare(question,woChat?2:1);
    }

    @NBSInstrumented
    public class WeChatShareTask extends AsyncTask<WXMediaMessage, Void, WXMediaMessage> {
        String imageUri = "";
        boolean toSession = false;

        public WeChatShareTask(String uri, boolean toSession) {
            this.imageUri = uri;
            this.toSession = toSession;
        }

        @Override
        protected WXMediaMessage doInBackground(WXMediaMessage... params) {
            WXMediaMessage msg = params[0];
            // No image uri means no thumbnail at all. A uri that fails to download, or whose
            // bitmap fails to scale, falls back to the app icon.
            if (!TextUtils.isEmpty(imageUri)) {
                Bitmap bitmap = ResourceHolder.downloadBitmap(imageUri);
                if (bitmap != null) {
                    Bitmap thumbBmp = BitmapUtil.scaleBitmap(bitmap, 100, 100, 32);
                    if (thumbBmp != null) {
                        msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
                    } else {
                        thumbBmp = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon);
                        msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
                    }
                } else {
                    Bitmap thumbBmp = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon);
                    msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
                }
            }
            // Both share methods build the message from a WXWebpageObject, so this cast holds for
            // messages made in this class.
            final WXWebpageObject webpageObject = (WXWebpageObject) msg.mediaObject;
            // Replace the link with its short form once the service answers
            ShortUrlService.getInstance().shortenUrl(webpageObject.webpageUrl).subscribe(new rx.Observer<ShortUrlResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(ShortUrlResponse response) {
                    // A null response, an empty short form or an error keeps the original link.
                    if (response != null && StringUtil.isNotEmpty((CharSequence) response.getShortX())) {
                        webpageObject.webpageUrl = response.getShortX();
                    }
                }
            });
            return msg;
        }

        @Override
        protected void onPostExecute(WXMediaMessage result) {
            super.onPostExecute(result);
            IWXAPI api = MainApplication.getInstance().getWxApi();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction is the current time in milliseconds as a string. toSession picks
            // chat; otherwise the timeline is used.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = result;
            req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
            // Dismisses the loading dialog only after the request has been handed to the WeChat
            // API.
            handler.sendEmptyMessage(1);
        }
    }


    /**
     * toQQ picks QQ, which takes the image url as one string, or Qzone, which takes it as a
     * one-item list. Both get the same title, summary, event link and byte limits as the WeChat
     * path. This assumes a login response, which shareEvent checks before calling.
     */
    private void shareEventToQQ(final boolean toQQ) {
        tencentApi = MainApplication.getTencentApi(context);
        final Bundle params = new Bundle();
        BCProfileBean BCProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
        String eCardKey = BCProfileBean != null ? CodeStringUtils.encodeString(BCProfileBean.getDirectSellerID()) : "";
        String icon = "";

        FAQResource resources = question.getResources();
        if (resources != null) {
            icon = resources.getUri();
        }
        String title = "问答 | " + question.getName();
        String desp = question.getDescription();
        if (StringUtil.getByteLength(title) > 512) {
            try {
                 title = StringUtil.subStringByBytes(title, 512);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (StringUtil.getByteLength(desp) > 1000) {
            try {
                 desp = StringUtil.subStringByBytes(desp, 1000);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        params.putString("title", title);
        params.putString("summary", desp);
        params.putString("targetUrl", ApiConfig.wendaUrl + "?qEventId=" + question.getId() + "&eCardKey=" + eCardKey);
        if (toQQ) {
            params.putInt("req_type", 1);
            params.putString("imageUrl", icon);
            // context is cast to Activity, so the presenter must be built with an Activity
            // context. QQ callbacks are only logged and Qzone callbacks do nothing.
            tencentApi.shareToQQ((Activity) context, params, new IUiListener() {
                @Override
                public void onCancel() {
                    Log.d("QQShare", "onCancel");
                }

                @Override
                public void onComplete(Object arg0) {
                    Log.d("QQShare", "onComplete");
                }

                @Override
                public void onError(UiError arg0) {
                    Log.d("QQShare", "onError");
                }
            });
        } else {

            ArrayList<String> list = new ArrayList<String>();
            list.add(icon);
            params.putStringArrayList("imageUrl", list);
            params.putInt("req_type", 1);
            tencentApi.shareToQzone((Activity) context, params, new IUiListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onComplete(Object arg0) {
                }

                @Override
                public void onError(UiError arg0) {
                }
            });
        }
        // The loading dialog is dismissed straight after the SDK call, without waiting for any
        // listener callback.
        handler.sendEmptyMessage(1);
    }


    /**
     * Question version of shareEventToQQ: icon, title and link follow shareQuestion's rules. The
     * summary is empty when there is no answer and is trimmed only when an answer exists.
     */
    private void shareQuestionToQQ(final boolean toQQ,final QuestionV2 question) {
        tencentApi = MainApplication.getTencentApi(context);
        final Bundle params = new Bundle();
        BCProfileBean BCProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
        String eCardKey = BCProfileBean != null ? CodeStringUtils.encodeString(BCProfileBean.getDirectSellerID()) : "";
        String qId = "" + question.getQuestionId();
        String QuestionCategoryId = "" + question.getQuestionCategoryId();
        List<FAQResource> resources = question.getResources();
        String icon = "";
        if (resources != null && resources.size() > 0) {
            icon = resources.get(0).getUri();
        }
        if (TextUtils.isEmpty(icon)) {
            if (question.getAnswer() != null) {
                if (question.getAnswer().getResources() != null) {
                    resources = question.getAnswer().getResources();
                    if (resources != null && resources.size() > 0) {
                        icon = resources.get(0).getUri();
                    }
                }
            }
        }
        String title = "精选问答 | " + question.getQuestionContent();
        if (StringUtil.getByteLength(title) > 512) {
            try {
                 title = StringUtil.subStringByBytes(title, 512);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        String desp = "";
        if (question.getAnswer() != null) {
            desp = question.getAnswer().getAnswerContent();
            if (StringUtil.getByteLength(desp) > 1000) {
                try {
                    desp = StringUtil.subStringByBytes(desp, 1000);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        params.putString("title", title);
        params.putString("summary", desp);
        params.putString("targetUrl", ApiConfig.wendaDetailUrl + "?qEventId=" + QuestionCategoryId + "&qId=" + qId + "&eCardKey=" + eCardKey);

        if (toQQ) {
            params.putInt("req_type", 1);
            params.putString("imageUrl", icon);
            tencentApi.shareToQQ((Activity) context, params, new IUiListener() {
                @Override
                public void onCancel() {
                    Log.d("QQShare", "onCancel");
                }

                @Override
                public void onComplete(Object arg0) {
                    Log.d("QQShare", "onComplete");
                }

                @Override
                public void onError(UiError arg0) {
                    Log.d("QQShare", "onError");
                }
            });
        } else {

            ArrayList<String> list = new ArrayList<String>();
            list.add(icon);
            params.putStringArrayList("imageUrl", list);
            params.putInt("req_type", 1);
            tencentApi.shareToQzone((Activity) context, params, new IUiListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onComplete(Object arg0) {
                }

                @Override
                public void onError(UiError arg0) {
                }
            });
        }
        handler.sendEmptyMessage(1);
    }
    /**
     * Updates the visible count before the request so the list shows it at once. The server result
     * is only logged, and a failure does not undo the local change. For example, 4 shares become
     * 5, and the request carries the question id and type "2" for a WeChat chat share.
     */
    private void reportShare(QuestionV2 question,int shareType){
        if(question==null)return;
        question.setShareCount(question.getShareCount()+1);
        adapter.notifyDataSetChanged();
        PostFAQShareRequest request=new PostFAQShareRequest();
        request.setQuestionId(""+question.getQuestionId());
        request.setShareType(String.valueOf(shareType));
        CacheHelper.getInstance().subscribe(FaqClient.getInstance().shareFaq(request), new rx.Observer<BaseResponseJava>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestShare : " + e.getMessage(), e);

            }

            @Override
            public void onNext(BaseResponseJava response) {
                LogUtil.logWarn(MainApplication.appName, "requestShare : " + response.toString());

            }
        });

    }
    /**
     * The list callbacks are empty here; FaqGoingPresenter overrides onItemClick to open a
     * question's detail page.
     */
    @Override
    public void onItemDeleted(int position) {

    }

    @Override
    public void onItemShown(int position) {

    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onItemHidden(int position) {

    }

    @Override
    public void onItemClick(int position) {

    }
}

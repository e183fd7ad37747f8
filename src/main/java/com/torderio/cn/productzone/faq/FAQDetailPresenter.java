/*
 * Drives a question-detail screen. A server fetch of one question fills the bound layout with the
 * asker's section, the answer section, a footer of either operation controls or share controls,
 * and the list of follow-up comments. User actions on those controls send favourite, top, privacy,
 * share, evaluation and follow-up requests through the API clients. setBinding must be called
 * before showShareOptions, because every bind method writes into the binding. The fields question,
 * canRate, rateId, action and the reask list and adapter are shared state that later callbacks
 * read, and three checkboxes share one suppressListener flag so that reverting a box after a
 * failed request does not send a new request.
 */
package com.torderio.cn.productzone.faq;

import com.torderio.cn.productzone.viewmodel.BaseViewModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.ExpertFaqClient;
import com.torderio.cn.productzone.api.FaqClient;
import com.torderio.cn.productzone.api.FaqV2Client;
import com.torderio.cn.productzone.api.ShortUrlService;
import com.torderio.cn.productzone.databinding.ScrollDetailBinding;
import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.BaseResponseJava;
import com.torderio.cn.productzone.model.ShortUrlResponse;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.faq.FAQResource;
import com.torderio.cn.productzone.model.faq.PostAnswerFavoriteRequest;
import com.torderio.cn.productzone.model.faq.PostFAQShareRequest;
import com.torderio.cn.productzone.model.faqv2.FAQAddReAnswerRequest;
import com.torderio.cn.productzone.model.faqv2.FAQDetailReaskList;
import com.torderio.cn.productzone.model.faqv2.FAQDetailReaskResponse;
import com.torderio.cn.productzone.model.faqv2.FAQShareContentLocal;
import com.torderio.cn.productzone.model.faqv2.FAQTopRequest;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.model.faqv3.EvaluationsDetailsResponse;
import com.torderio.cn.productzone.model.faqv3.EvaluationsRequest;
import com.torderio.cn.productzone.model.faqv3.ExpertAddEvaluationResponse;
import com.torderio.cn.productzone.model.faqv3.ExpertsAllTagsResponse;
import com.torderio.cn.productzone.model.user.BaseResponseDto;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.activity.faqv2.FAQReleaseAndAnswerActivity;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQDetailActivityV3;
import com.torderio.cn.productzone.ui.adapter.FAQDetailReaskListAdapter;
import com.torderio.cn.productzone.ui.dialog.EvaluationDialog;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.SpannableStringUtils;
import com.torderio.cn.productzone.ui.widget.SquareImageView;
import com.torderio.cn.productzone.util.AnonymousNameUtils;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.PopupUtils;
import com.torderio.cn.productzone.util.ResourceHolder;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.UserProfileHelper;
import com.torderio.cn.productzone.util.ViewUtil;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import com.torderio.cn.productzone.api.ApiSubscriber;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FAQDetailPresenter extends BaseViewModel {
    /**
     * Shows a toast when the app is missing, so callers only need to test the return value before
     * building a WeChat request.
     */
    private static boolean checkWeChatInstalled(Context context, IWXAPI wxApi) {
        boolean installed = wxApi.isWXAppInstalled();
        if (!installed) {
            Toast.makeText(context, R.string.tips_wechat_need, Toast.LENGTH_SHORT).show();
        }
        return installed;
    }
    /**
     * Follow-up comments for the current question. Each non-empty loadReasks response replaces
     * this list, submitReAnswer appends to it locally, and the adapter is built over this same
     * list instance.
     */
    private List<FAQDetailReaskList> reaskList;
    public PopBottomDialog shareDialog;
    public Intent resultIntent;
    private FAQDetailReaskListAdapter reaskAdapter;
    private Context context;
    private TextView shareCountView;
    private CheckBox favoriteCheck;
    private CheckBox publicCheck;
    private LinearLayout shareLayout;
    private CheckBox topCheck;
    private ProgressLoadingDialog loadingDialog;
    private ScrollDetailBinding binding;
    public QuestionV2 question;
    private Messenger groupHandler;
    private FAQDetailActivityV3 activity;
    /**
     * The avatar and name come from helper, so an anonymous question shows its anonymous name
     * instead of the author's. The created date is turned into a string by concatenation because
     * this formatRelativeTime overload takes a string and a flag.
     */
    private void bindQuestion(){
        if(question!=null){
            helper.loadQuestionAvatar(binding.secondSectionBinding.avatarView,question,question.getCreatedBy());
            String nickName = helper.getAnonymousNickName(question);
            helper.setNameText(context,binding.secondSectionBinding.nameText,nickName);
            String createdDate = DateTimeUtils.formatRelativeTime("" + question.getCreatedDate(), true);
            binding.secondSectionBinding.timeText.setText(createdDate);
            binding.secondSectionBinding.contentText.setText(question.getQuestionContent());
            showImages(question.getResources(),binding.secondSectionBinding.imageContainer);
            binding.secondSectionBinding.labelView.setVisibility(View.GONE);
            binding.secondSectionBinding.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    private void bindAnswerState(){
        // The title is cleared first because everything below uses append, so repeated calls would
        // otherwise stack several titles. When the nickname carries the "(已匿名)" marker, the marker
        // is removed from the name and appended again on its own in light gray at size 12, with
        // the name itself in dark gray. An empty nickname still gets the suffix, so the title is
        // never left blank.
        binding.titleView.setText("");
        String nickName = helper.getAnonymousNickName(question);
        SpannableString nickText = SpannableStringUtils.setColor(nickName, context.getResources().getColor(R.color.dark_gray));
        if(StringUtils2.isNotEmpty((CharSequence) nickName)) {
            //已匿名
            if (nickName.contains("(已匿名)")) {
                nickText = SpannableStringUtils.setColor(nickName.replace("(已匿名)", ""), context.getResources().getColor(R.color.dark_gray));
                binding.titleView.append(nickText);
                SpannableString annonymousText = SpannableStringUtils.setColorAndSize("(已匿名)", context.getResources().getColor(R.color.light_gray), 12);
                binding.titleView.append(annonymousText);
            }else{
                binding.titleView.append(nickText);
            }
        }
        SpannableString action = SpannableStringUtils.setColor("  的追问", context.getResources().getColor(R.color.default_gray));
        binding.titleView.append(action);
    }
    private void bindAnswer(){
        // With no answer the whole first section is hidden, so stale answer content from an
        // earlier binding cannot stay on screen.
        if(question!=null&&question.getAnswer()!=null) {
            binding.firstSectionBinding.sectionLayout.setVisibility(View.VISIBLE);
            binding.firstSectionBinding.avatarView.setCustomerID(question.getAnswer().getAnswerUserId());
            binding.firstSectionBinding.nameText.setText(question.getAnswer().getNickname());
            binding.firstSectionBinding.contentText.setText(question.getAnswer().getAnswerContent());
            String strTime = DateTimeUtils.formatRelativeTime(question.getAnswer().getAnswerTime());
            binding.firstSectionBinding.timeText.setText(strTime);
            showImages(question.getAnswer().getResources(),binding.firstSectionBinding.imageContainer);
        }else{
            binding.firstSectionBinding.sectionLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Set to true when a fetched detail reports canRate 2 and never reset to false here;
     * buildShareContent uses it to switch to the expert share URL and image.
     */
    private boolean canRate = false;
    /**
     * The adapter is built when none is held; loadReasks drops it for each non-empty list, so the
     * new list is shown. An empty or null list leaves the current adapter untouched.
     */
    private void bindReaskList(){
        if(!ListUtils.isEmpty(reaskList)){
            if(reaskAdapter==null) {
                reaskAdapter = new FAQDetailReaskListAdapter(reaskList, R.layout.adapter_cardetail_reask, context);
                reaskAdapter.setQuestionDetail(question);
                reaskAdapter.setOnItemClickListener(new FAQDetailReaskListAdapter.OnItemClick() {
                    @Override
                    public void ignore() {
                        // Marks the pending meta request as an ignore, so submitMetaData's
                        // callbacks restore the adapter's ignore state on failure and scroll on
                        // success. action is a single field, so the branch taken depends on its
                        // value when the response arrives.
                        action = 2;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("action", "ignore");
                        params.put("status", "2");
                        submitMetaData(params, false);
                    }
                });
                binding.listView.setAdapter(reaskAdapter);
                // Scrolling is posted 100 ms later so that it runs after the list has taken the
                // new rows instead of during the adapter change.
                if(scrollOnLoad){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    },100);

                }
            }else{
                // Reached only when an adapter is still held; it redraws from the shared list,
                // which the adapter already references.
                reaskAdapter.notifyDataSetInvalidated();
            }
        }
    }
    /**
     * Kind of meta request in flight: 0 none yet, 1 a privacy toggle, 2 an ignore from the
     * follow-up list; submitMetaData's callbacks read it.
     */
    private byte action = 0;
    /**
     * Binds both sections, then lets the activity set up its top-bar actions from ownership,
     * expert, guest, answer and rate flags plus rateId. When the current user asked the question,
     * a "read" meta request with status 2 is posted. getCreatedBy must be non-null here, since
     * equals is called on it.
     */
    private void refreshDetail(){
        if(question!=null) {
            bindQuestion();
            bindAnswerArea();
           boolean isUSerOwnQuestion =  profile.getCustomerId().equals(question.getCreatedBy());
            ((FAQDetailActivityV3) context).initTopBarRightOperation(isUSerOwnQuestion,question.isExpert(),question.isIsGuest(),question.getIsAnswer(),question.getCanRate(),question.getIsRate(),rateId);
            if(question.getCreatedBy().equals(MainApplication.getInstance().getProfile2().getCustomerId())) {
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "read");
                params.put("status", "2");
                postMetaData(params);
            }
        }
    }
    /**
     * isAnswer 1 hides the top container and shows the join button only for a guest or expert
     * question that is not old data 2 and was asked by someone else. Example: a guest question
     * with isOldData 1 asked by another user shows the button. isAnswer 2 hides the join button
     * and binds the answer, footer and follow-up areas; any other value changes nothing.
     */
    private void bindAnswerArea() {
        if (question != null) {
            int isAnswer = question.getIsAnswer();
            boolean isGuest = question.isIsGuest();
            if (isAnswer == 1) {
                binding.topContainer.setVisibility(View.GONE);
                if (!isGuest && !question.isExpert()) {
                    binding.joinButton.setVisibility(View.GONE);
                } else if (question.getIsOldData() == 2) {
                    binding.joinButton.setVisibility(View.GONE);
                } else if (!MainApplication.getInstance().getProfile2().getCustomerId().equals(question.getCreatedBy())) {
                    binding.joinButton.setVisibility(View.VISIBLE);
                } else {
                    binding.joinButton.setVisibility(View.GONE);
                }
            } else if (isAnswer == 2) {
                binding.joinButton.setVisibility(View.GONE);
                binding.topContainer.setVisibility(View.VISIBLE);
                bindAnswer();
                bindAnswerViews(isGuest, question.isExpert());
                bindFollowState(isGuest, question.isExpert());
            }
        }
    }
    /**
     * Id of the evaluation attached to the question, copied from each fetched detail; null means
     * there is none to show.
     */
    public Integer rateId;
    /**
     * Fetches the question detail by id; only the onNext path does anything, so on error the views
     * stay as they were. On success the activity's views are shown, question and rateId are
     * replaced, an evaluation may be opened, and refreshDetail rebinds everything.
     */
    public void showShareOptions(int questionId) {
        CacheHelper.getInstance().subscribe(FaqV2Client.getInstance().getQuestionDetail(questionId), new ApiSubscriber<QuestionV2>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(QuestionV2 detail) {
                ((FAQDetailActivityV3)context).showViews();
                if(2 == detail.getCanRate()){
                    canRate = true;
                }
                question = detail;
                rateId=detail.getRateId();
                // Only when showRate is set: isRate 2 with no rateId shows the deleted toast, and
                // any non-null rateId loads that evaluation, e.g. rateId 17 loads evaluation 17.
                if(showRate){
                   if(2 == detail.getIsRate() && rateId==null){
                       toaster.buildImageToast(R.mipmap.toast_icon_reminder, context.getResources().getString(R.string.answer_deleted));
                   }else if(null!=rateId){
                       loadEvaluationDetail(rateId);
                   }
                }
                refreshDetail();
            }
        });
    }
    boolean showRate = false;
    public void setShowRate(boolean showRate) {
        this.showRate = showRate;
    }
    private EvaluationDialog evaluationDialog;
    /**
     * Copy of the tag list from the latest tag response; cleared and refilled each time so tags do
     * not accumulate across dialogs.
     */
    private List<ExpertsAllTagsResponse.RateTypeLabelsBean> rateLabels = new ArrayList<>();
    /**
     * Fetches all tags on every call, then builds a new dialog that receives this presenter, which
     * it can use to call back into submitEvaluation. If the tag request fails, no dialog appears.
     */
    public  void showEvaluationDialog(String question,String avatarUrl){
        CacheHelper.getInstance().subscribe(ExpertFaqClient.getInstance().getAllTags(), new ApiSubscriber<ExpertsAllTagsResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ExpertsAllTagsResponse response) {
                if(null!=response){
                    rateLabels.clear();
                    rateLabels.addAll(response.getRateTypeLabels());
                }
                evaluationDialog = new EvaluationDialog(FAQDetailPresenter.this,context,response.getRateTypeLabels(),question,avatarUrl);
                evaluationDialog.show();
            }
        });
    }
    /**
     * The loading dialog is shown before the request. On error it is dismissed here; on success
     * loadEvaluationDetail dismisses it before fetching, so the spinner closes either way. The
     * response id is used both to hide the activity's marker and to load the new evaluation.
     */
    public void submitEvaluation(String content, String sourceId, String expertUserId, boolean isVisible, int evaluationType, List<Integer> selectedTags){
        loadingDialog.show();
        EvaluationsRequest request = new EvaluationsRequest(
                content,
                sourceId,
                expertUserId,
                isVisible,
                evaluationType,
                selectedTags
        );
        CacheHelper.getInstance().subscribe(ExpertFaqClient.getInstance().addEvaluation(request), new ApiSubscriber<ExpertAddEvaluationResponse>() {
            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ExpertAddEvaluationResponse response) {
                activity.hidePoint(response.getId());
                if(null!=evaluationDialog)
                evaluationDialog.dismissDialog();
                loadEvaluationDetail(response.getId());
            }
        });
    }
    /**
     * rateId must be non-null, because intValue unboxing throws on null; every caller shown checks
     * for null first. The dismiss at the top is what closes the spinner started by
     * submitEvaluation.
     */
    public  void loadEvaluationDetail(Integer rateId){
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        CacheHelper.getInstance().subscribe(ExpertFaqClient.getInstance().getEvaluationDetails(rateId.intValue()), new ApiSubscriber<EvaluationsDetailsResponse>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(EvaluationsDetailsResponse response) {
                if(null!=response){
                    EvaluationDialog dialog = new EvaluationDialog(context,response.getRate());
                }

            }
        });

    }
    /**
     * Opens the more menu for the current question, so question must already be set; its three
     * callbacks route to favourite, share and the same deleted-or-load evaluation choice used in
     * showShareOptions.
     */
    public  void showRateOptions(View view){
        PopupUtils.showFaqMoreMenu(question.getIsRate(), context, view, question, new PopupUtils.FaqOperationListener() {
            @Override
            public void onCollectionChanged(boolean selected) {
                requestFavorite(selected);
            }

            @Override
            public void onShareClick() {
                showShareDialog();
            }

            @Override
            public void onDetailsClick() {
                if(2 == question.getIsRate() && rateId==null){
                    toaster.buildImageToast(R.mipmap.toast_icon_reminder, context.getResources().getString(R.string.answer_deleted));
                }else if(null!=rateId){
                    loadEvaluationDetail(rateId);
                }
            }
        });
    }
    /**
     * True after the last successful favourite request removed the favourite, false after one
     * added it; exposed through isFavoriteCancelled.
     */
    private boolean favoriteCancelled;
    public boolean isFavoriteCancelled(){
        return  favoriteCancelled;
    }
    private Messenger noAnswerHandler;
    /**
     * Binds the footer used for guest and expert questions: top, modify and privacy controls. It
     * returns early without a question or view, because every step reads both.
     */
    private void bindOperationViews(View view){
        if(null == question || null == view){
            return;
        }
        RelativeLayout deleteLayout = (RelativeLayout) view.findViewById(R.id.rel_empty);
        topCheck = view.findViewById(R.id.ck_faq_top);
        if (question != null) {
            topCheck.setChecked(question.isIsSelected());
            updateTopText(question.isIsSelected());
        }
        // When suppressListener is set, this change came from a revert after a failed request, so
        // the flag is consumed and nothing is sent; otherwise the new state is posted through
        // shareViaQq and the label is updated at once.
        topCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                if (!suppressListener) {
                    shareViaQq(selected);
                    updateTopText(selected);
                } else {
                    suppressListener = false;
                }
            }
        });
        RelativeLayout modifyContainer =  (RelativeLayout) view.findViewById(R.id.rel_modify_reply);
        //修改按钮
        modifyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The editor is opened with add type 3 and the question, and both messengers are
                // passed along in the intent.
                Intent faqEditor = new Intent(context, FAQReleaseAndAnswerActivity.class);
                faqEditor.putExtra("faq_add_type", (byte) 3);
                faqEditor.putExtra("QUESTION_V2", question);
                faqEditor.putExtra("group_handler", groupHandler);
                faqEditor.putExtra("faq_noanswer_handler", noAnswerHandler);
                context.startActivity(faqEditor);
            }
        });
        publicCheck = (CheckBox) view.findViewById(R.id.ck_faq_public);
        if (question != null) {
            publicCheck.setChecked(question.isPrivacy());
        }
        publicCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                if (!suppressListener) {
                    // Status "1" is sent when the box becomes checked and "0" when unchecked;
                    // action is set to 1 before submitting so that a failure reverts this box
                    // rather than touching the follow-up list.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("action", "privacy");
                    params.put("status", selected?"1":"0");
                    action = 1;
                    submitMetaData(params,selected);
                } else {
                    suppressListener = false;
                }
            }
        });
        // isOldData 2 hides top, delete, modify and both divider lines. For isOldData 1 with a
        // non-empty answer author id, the author sees modify and no delete, while others lose
        // modify and get delete as INVISIBLE, which keeps its space in the layout. Other values
        // keep the layout defaults.
        if(question.getIsOldData()==2){
            topCheck.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            modifyContainer.setVisibility(View.GONE);
            view.findViewById(R.id.view_line_b).setVisibility(View.GONE);
            view.findViewById(R.id.view_line_a).setVisibility(View.GONE);
        }else if(question.getIsOldData()==1){
            if(question.getAnswer()!=null){
                String uId = question.getAnswer().getAnswerUserId();
                if(StringUtils2.isNotEmpty((CharSequence) uId)) {
                    if(helper.isCurrentUser(uId)){
                        modifyContainer.setVisibility(View.VISIBLE);
                        deleteLayout.setVisibility(View.GONE);
                    }else{
                        modifyContainer.setVisibility(View.GONE);
                        deleteLayout.setVisibility(View.INVISIBLE);
                        view.findViewById(R.id.view_line_b).setVisibility(View.GONE);
                    }
                }
            }
        }

    }
    /**
     * isFollowAnswer 0 hides the bottom input and the header; any other value shows them, builds
     * the title, loads follow-ups and then lets shareViaWeChat decide the header's final
     * visibility. The two flags are only combined with OR, so their order does not change the
     * result.
     */
    private void bindFollowState(boolean isExpert, boolean isGuest) {
        //如果不允许被追问
        if (question.getIsFollowAnswer() == 0) {
            binding.bottomContainer.setVisibility(View.GONE);
            binding.headerBinding.container.setVisibility(View.GONE);
        } else {
            binding.bottomContainer.setVisibility(View.VISIBLE);
            binding.headerBinding.container.setVisibility(View.VISIBLE);
            bindAnswerState();
            loadReasks();
            shareViaWeChat(isExpert, isGuest);
        }
    }
    private boolean scrollOnLoad;
    public void setScrollOnLoad(boolean scrollOnLoad){
        this.scrollOnLoad = scrollOnLoad;
    }
    /**
     * Does nothing without a question, and errors are ignored. A non-empty response drops the
     * adapter, so bindReaskList builds a new one over the new list; an empty response leaves the
     * old adapter in place.
     */
    public void  loadReasks(){
        if(question!=null){
            int qid = question.getQuestionId();
            CacheHelper.getInstance().subscribe(FaqV2Client.getInstance().getReaskDetail(qid), new ApiSubscriber<FAQDetailReaskResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(FAQDetailReaskResponse response) {
                    reaskList = response.getComments();
                    if(!ListUtils.isEmpty(reaskList))
                        reaskAdapter = null;
                    bindReaskList();
                }
            });
        }
    }
    /**
     * Resolves anonymous names and avatars, and tells whether a user id belongs to the current
     * user.
     */
    private AnonymousNameUtils helper = new AnonymousNameUtils();
    public boolean expertMode = false;
    public void setExpertMode(boolean isExpertMode){
        expertMode = isExpertMode;
    }
    private ViewStub answerStub;
    private ViewStub followStub;
    private View answerView;
    private View followView;
    /**
     * The reask button is visible only for isOldData 1, when the question has not timed out and
     * the current user asked it. Every path that hides it also calls layoutShareButton so the
     * share button takes the freed space.
     */
    private void bindReaskViews(View view){
        if(view!=null){
            TextView reask = (TextView) view.findViewById(R.id.tv_faq_reask);
            View reaskBottomLine = view.findViewById(R.id.view_line_a);
            if(question.getIsOldData()==2){
                reask.setVisibility(View.GONE);
                reaskBottomLine.setVisibility(View.GONE);
                layoutShareButton();
            }else if(question.getIsOldData()==1){
                if(question.isIsTimeOut()){
                    reask.setVisibility(View.GONE);
                    reaskBottomLine.setVisibility(View.GONE);
                    layoutShareButton();
                }else{
                    //自己的问题
                    if(helper.isCurrentUser(question.getCreatedBy())){
                        reask.setVisibility(View.VISIBLE);
                        reaskBottomLine.setVisibility(View.VISIBLE);
                    }else{
                        reask.setVisibility(View.GONE);
                        reaskBottomLine.setVisibility(View.GONE);
                        layoutShareButton();
                    }
                    reask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A write-restricted user gets a toast instead of the dialog; the
                            // dialog path casts context, so it must be a FAQDetailActivityV3.
                            if(UserProfileHelper.isWriteRestricted()){
                                ToastHelper toast = new ToastHelper(context);
                                toast.buildImageToast(R.mipmap.toast_icon_reminder,context.getString(R.string.no_write_tips));
                            }else{
                                FAQDetailActivityV3 detailActivity = (FAQDetailActivityV3) context;
                                detailActivity.showReCommentDialog();
                            }
                        }
                    });
                }
            }
        }
    }

    public void setNoAnswerHandler(Messenger noAnswerHandler) {
        this.noAnswerHandler = noAnswerHandler;
    }

    /**
     * Replaces the share layout's params with wrap-content width and a 48 dp height, anchored to
     * the left of the divider, as a horizontal row with 15 dp side padding. shareLayout must
     * already be set; bindShareViews calls bindShareButton before bindReaskViews, which keeps that
     * order.
     */
    private void layoutShareButton(){
        int height = DensityUtil.dip2px(context,48f);
        ConstraintLayout.LayoutParams p = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,height);
        p.rightToLeft = R.id.view_line_b;
        shareLayout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dip2px(context,15f);
        shareLayout.setPadding(padding,0,padding,0);
        shareLayout.setOrientation(LinearLayout.HORIZONTAL);
        shareLayout.setLayoutParams(p);
    }
    /**
     * A data-binding stub proxy returns a null ViewStub once it has been inflated, so the first
     * call inflates both stubs and later calls rebind the kept views instead. Both views are
     * always inflated and only one is shown: expert or guest questions use the operation footer,
     * others use share, favourite and reask.
     */
    private void bindAnswerViews(boolean isExpert,boolean isGuest){
        answerStub = binding.footerBinding.answerStubProxy.getViewStub();
        followStub = binding.footerBinding.followStubProxy.getViewStub();
        if(answerStub == null || followStub == null){
            if(!isExpert&&!isGuest){
                bindShareViews(answerView);
            }else{
                bindOperationViews(followView);
            }
            return;
        }
        answerView = answerStub.inflate();
        followView = followStub.inflate();
        if(isExpert||isGuest){
            // After inflation, setting a ViewStub's visibility applies to the view it inflated, so
            // these calls toggle the two footers.
            answerStub.setVisibility(View.GONE);
            followStub.setVisibility(View.VISIBLE);
            bindOperationViews(followView);
        }else{
            answerStub.setVisibility(View.VISIBLE);
            followStub.setVisibility(View.GONE);
            bindShareViews(answerView);
        }
    }
    /**
     * The base constructor receives the context and onLoad runs before the loading dialog exists.
     * The dialog cannot be closed by an outside touch, and binding stays null until setBinding is
     * called.
     */
    public FAQDetailPresenter(FAQDetailActivityV3 activity, Context context) {
        super(context);
        this.activity=activity;
        this.context = context;
        onLoad();
        loadingDialog = new ProgressLoadingDialog(this.context);
        loadingDialog.setMessage("正在提交中～");
        loadingDialog.setCanceledOnTouchOutside(false);
    }
    private void shareViaWeChat(boolean isExpert, boolean isGuest) {
        // The header container shows only for expert or guest questions, overriding the VISIBLE
        // set just before in bindFollowState.
        binding.headerBinding.container.setVisibility(isExpert||isGuest?View.VISIBLE:View.GONE);
    }
    private void bindShareViews(View view){
        if(view!=null){
            bindShareButton(view);
            bindFavoriteCheck(view);
            bindReaskViews(view);
        }
    }
    private void bindShareButton(View view) {
        if(null!=view){
            shareCountView = (TextView) view.findViewById(R.id.tv_share_num);
            if (question != null) {
                // The count is wrapped in parentheses, e.g. 5 shares show as "(5)".
                shareCountView.setText("(" + question.getShareCount() + ")");
            }
            shareLayout = (LinearLayout) view.findViewById(R.id.ll_faq_share);
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showShareDialog();
                }
            });
        }
    }
    public void setGroupHandler(Messenger groupHandler) {
        this.groupHandler = groupHandler;
    }

    private void bindFavoriteCheck(View view) {
        if(null == view){
            return;
        }
        // The checkbox text carries the favourite count and its checked state the favourite flag,
        // set before the listener is attached so that setup sends no request.
        favoriteCheck = view.findViewById(R.id.ck_collection);
        if (question != null) {
            favoriteCheck.setText("" + question.getFavoriteCount());
        }
        if(question!=null)
            favoriteCheck.setChecked(question.isFavorite());
        favoriteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                if (!suppressListener) {
                    requestFavorite(selected);
                } else {
                    suppressListener = false;
                }

            }
        });
    }

    public  void setBinding(ScrollDetailBinding binding){
        this.binding = binding;
    }

    /**
     * A new dialog is built on every call. The WeChat targets require the app to be installed and
     * a login response; the QQ and QZone targets check neither. Share types reported are 2 for a
     * chat, 1 for moments, 3 for QQ and 4 for QZone, while the huaYang item opens a timeline post
     * with the question URL and reports nothing.
     */
    private void showShareDialog() {
        shareDialog = new PopBottomDialog(context);
        View moreView = LayoutInflater.from(context).inflate(R.layout.dialog_timeline_options, null, false);
        moreView.findViewById(R.id.view_line).setVisibility(View.GONE);
        moreView.findViewById(R.id.linOut_options).setVisibility(View.GONE);
        moreView.findViewById(R.id.space_view).setVisibility(View.VISIBLE);
        TextView tv = (TextView) moreView.findViewById(R.id.txt_title);
        tv.setText(context.getString(R.string.bgc_share_title));
        LinearLayout ll_share = (LinearLayout) moreView.findViewById(R.id.ll_share);
        ViewUtil.adjustShareItems(ll_share);

        TextView tvCancel = (TextView) moreView.findViewById(R.id.txt_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
            }
            });
        TextView tvWeChat = (TextView) moreView.findViewById(R.id.txt_shared_weChat);
        tvWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
                if (checkWeChatInstalled(context,MainApplication.getInstance().getWxApi()) && MainApplication.getInstance().getLoginResponse() != null) {
                    shareToWeChat(false);
                    reportShare(2);
                }
            }
            });
        TextView tvWeChatMoments = (TextView) moreView.findViewById(R.id.txt_shared_weChat_Moments);
        tvWeChatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
                if (checkWeChatInstalled(context,MainApplication.getInstance().getWxApi()) && MainApplication.getInstance().getLoginResponse() != null) {
                    shareToWeChat(true);
                    reportShare(1);
                }

            }
        });
        TextView tvQq = (TextView) moreView.findViewById(R.id.txt_shared_qq);
        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
                shareToQq(true);
                reportShare(3);
            }
        });
        TextView txt_shared_qZone = (TextView) moreView.findViewById(R.id.txt_shared_qZone);
        txt_shared_qZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
                shareToQq(false);
                reportShare(4);
            }
        });
        TextView txt_shared_huaYang = (TextView) moreView.findViewById(R.id.txt_shared_huaYang);
        txt_shared_huaYang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
                accountStore.openTimeLinePostWithArticle(question.getUrl(),question.getNickName(),question.getCreatedBy(), 4);
            }
        });
        shareDialog.setContentView(moreView);
        shareDialog.show();
    }
    Tencent tencent;
    @SuppressLint("StaticFieldLeak")
    private void shareToWeChat(final boolean momentsSharing) {
        if (MainApplication.getInstance().getLoginResponse() == null) {
            return;
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                WXWebpageObject webpage = new WXWebpageObject();
                FAQShareContentLocal content = buildShareContent();
                webpage.webpageUrl = content.getShareUrl();
                ShortUrlService.getInstance().shortenUrl(webpage.webpageUrl).subscribe(new ApiSubscriber<ShortUrlResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShortUrlResponse sh) {
                        if(null!=sh&&StringUtils2.isNotEmpty((CharSequence) sh.getShortX()))
                            webpage.webpageUrl = sh.getShortX();
                    }
                });
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = content.getTitle();
                msg.description = content.getContent();

                String url = content.getThumbIconUrl();

                Bitmap bitmap = ResourceHolder.downloadBitmap(url);
                if (bitmap != null) {
                    bitmap = BitmapUtil.scaleBitmap(bitmap, 200, 200, 32);
                    byte[] bytes = BitmapUtil.bmpToByteArray(bitmap, true);
                    msg.thumbData = bytes;
                } else {
                    msg.thumbData = BitmapUtil.bmpToByteArray(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon), true);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the transaction string that
                // identifies this request.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                if (momentsSharing) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }

                MainApplication.getInstance().getWxApi().sendReq(req);
                return null;
            }

            @Override
            protected void onPostExecute(Void s) {
                super.onPostExecute(s);
            }
        }.execute(null, null);
    }

    /**
     * Parameters get title and summary first; the QQ request is sent only once the short-URL
     * request ends, from onCompleted or onError, so a failed shortening still shares with the
     * original URL. A non-empty short URL replaces the share URL in onNext, before onCompleted
     * runs.
     */
    private void shareToQq(boolean isFriendShare) {
        final FAQShareContentLocal shareContent = buildShareContent();
        if(null == shareContent){
            return;
        }
        tencent = MainApplication.getTencentApi(context);
        Bundle params = new Bundle();
        params.putString("title",shareContent.getTitle());
        params.putString("summary",shareContent.getContent());
        CacheHelper.getInstance().subscribe(ShortUrlService.getInstance().shortenUrl(shareContent.getShareUrl()), new ApiSubscriber<ShortUrlResponse>() {
            @Override
            public void onCompleted() {
                shareViaTencent(params, shareContent, isFriendShare);
            }

            @Override
            public void onError(Throwable e) {
                shareViaTencent(params, shareContent, isFriendShare);
            }

            @Override
            public void onNext(ShortUrlResponse sh) {
                if(null!=sh&&StringUtils2.isNotEmpty((CharSequence) sh.getShortX()))
                    shareContent.setShareUrl(sh.getShortX());
            }
        });
    }

    /**
     * Posts the share type for the current question. On success, guest and expert questions store
     * the new count in the model, while other questions show it in shareCountView, which is bound
     * only on the answer-footer path that those questions use.
     */
    private void reportShare(int shareType){
        if(question!=null){
            PostFAQShareRequest request = new PostFAQShareRequest();
            request.setQuestionId(""+question.getQuestionId());
            request.setShareType(""+shareType);
            CacheHelper.getInstance().subscribe(FaqClient.getInstance().shareFaq(request), new ApiSubscriber<BaseResponseJava>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(BaseResponseJava response) {
                    if(question.isIsGuest()||question.isExpert())
                        question.setShareCount(response.getShareCount());
                    else
                        shareCountView.setText("(" + response.getShareCount() + ")");
                }
            });
        }
    }
    /**
     * The title is the question text cut to 100 bytes and the content the answer cut to 1000
     * bytes; if the cut throws, the full text stays. The icon is the first question image, else
     * the category image for non-expert sharing, else the expert share image. Example: question 42
     * in category 7, not expert, gives wendaDetailUrl + "?qEventId=7&qId=42". With no question an
     * empty content object is returned.
     */
    private FAQShareContentLocal buildShareContent() {
        FAQShareContentLocal content = new FAQShareContentLocal();
        if(question!=null) {
            String title = "";
            if(null!=question) {
                title = question.getQuestionContent();
                if(StringUtils2.getByteLength(title)>100){
                    try {
                        title = StringUtils2.subStringByByte(title,100);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

            }
            else {
                if(StringUtils2.getByteLength(title)>100){
                    try {
                        title = StringUtils2.subStringByByte(title,100);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

            }
            String answerString = "";
            if(null!=question.getAnswer())
            answerString = question.getAnswer().getAnswerContent();
            if (StringUtils2.getByteLength(answerString)>1000) {
                try {
                    answerString = StringUtils2.subStringByByte(answerString,1000);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            String iconUrl = "";
            List<FAQResource> resources = question.getResources();
            if(!ListUtils.isEmpty(resources)){
                iconUrl = resources.get(0).getUri();
            } else if(!(canRate||expertMode)) {
                if(null!=question.getCategoryResource())
                    iconUrl = question.getCategoryResource().getUri();
            }else{
                iconUrl =question.getExpertShareImgUrl();
            }

            String shareUrl = "";

            if(canRate||expertMode){
                shareUrl = ApiConfig.expertDetailUrl+"?id="+question.getQuestionId();
            }else{
                shareUrl = ApiConfig.wendaDetailUrl + "?qEventId=" + question.getQuestionCategoryId() + "&qId=" + question.getQuestionId();
            }
            content.setTitle(title);
            content.setContent(answerString);
            content.setThumbIconUrl(iconUrl);
            content.setShareUrl(shareUrl);
        }
       return content;
    }

    /**
     * Null or empty resources hide the container. Otherwise old children are removed first,
     * because bindQuestion and bindAnswer run on every refresh and would otherwise add the images
     * again. Each resource gets a fixed-size square image with a right margin.
     */
    private void showImages(List<FAQResource> resources, LinearLayout target) {
        if (resources != null && resources.size() > 0) {
            target.setVisibility(View.VISIBLE);
        } else {
            target.setVisibility(View.GONE);
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.group_item_img_size), (int) context.getResources().getDimension(R.dimen.group_item_img_size));
        layoutParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.margin_9), 0);
        target.removeAllViews();
        for (int i = 0; i < resources.size(); i++) {
            String uri = resources.get(i).getUri();
            // The loop index is copied into a final local so each click listener opens the image
            // it was created for.
            final int imgIndex = i;
            SquareImageView simage = new SquareImageView(context);
            simage.setCornerRadius(5);
            simage.setAdjustViewBounds(true);
            simage.setLayoutParams(layoutParams);
            GlideUtil.loadImage(uri, R.drawable.default_placeholder, 2, simage);
            target.addView(simage);
            simage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPhotoViewer(imgIndex, resources);
                }
            });
        }
    }

    /**
     * Passes every image URI and the tapped position, e.g. tapping the third image sends index 2.
     */
    private void openPhotoViewer(int imgIndex, List<FAQResource> resources) {
        List<String> imgs = new ArrayList<>();
        if(resources!=null)
            imgs=convertResourceToUri(resources);
        final Bundle result = new Bundle();
        result.putSerializable("post_photo_url", (Serializable) imgs);
        result.putInt("post_photo_index", imgIndex);
        accountStore.openPreviewPostPhoto(result);
    }

    private List<String> convertResourceToUri(List<FAQResource> resources) {
        List<String> imgs = new ArrayList<>();
        if(resources!=null&&resources.size()>0){
            for (int i = 0; i < resources.size(); i++) {
                String url = resources.get(i).getUri();
                imgs.add(url);
            }
        }
        return imgs;
    }

    /**
     * Errors are ignored, leaving the input text in place. On success the keyboard is hidden, a
     * local entry built from the profile and request is appended, the adapter is rebuilt and the
     * view scrolls down. Type 1 with no follow-ups yet switches the follow state on and calls
     * bindFollowState, which also fetches follow-ups from the server; type 2 first sets the
     * adapter's ignore state to 2.
     */
    public void submitReAnswer(FAQAddReAnswerRequest dto){
        CacheHelper.getInstance().subscribe(FaqV2Client.getInstance().addReAnswer(dto), new ApiSubscriber<EmptyResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(EmptyResponse response) {
                ProfileBean profile = MainApplication.getInstance().getProfile2();
                String nickName = profile.getNickName();
                String photoContent = profile.getAvatarUrl();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Hiding the keyboard casts context to Activity to reach its window token.
                    imm.hideSoftInputFromWindow(((Activity)context).getWindow().getDecorView().getWindowToken(), 0);
                }
                if (dto.getCommentType() == 1) {
                    binding.headerBinding.input.setText("");
                    if(ListUtils.isEmpty(reaskList)) {
                        reaskList = new ArrayList<>();
                        question.setIsFollowAnswer(1);
                        bindFollowState(question.isIsGuest(), question.isExpert());
                    }
                } else if (dto.getCommentType() == 2) {
                    if(null!=reaskAdapter)
                        reaskAdapter.setIsIgnoreComment(2);
                    binding.headerBinding.input.setText("");
                    if(ListUtils.isEmpty(reaskList)) {
                        reaskList = new ArrayList<>();
                    }
                }
                FAQDetailReaskList newRe = new FAQDetailReaskList();
                newRe.setNickName(nickName);
                newRe.setCommentType(dto.getCommentType());
                newRe.setContent(dto.getCommentContent());
                newRe.setAvatarUrl(photoContent);
                newRe.setCreatedBy(profile.getCustomerId());
                newRe.setCreatedDate(System.currentTimeMillis());
                reaskList.add(newRe);
                // Dropping the adapter makes bindReaskList build a new one that includes the added
                // entry; the posted scroll below runs whether or not scrollOnLoad is set.
                reaskAdapter = null;
                bindReaskList();
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });
    }
    /**
     * Shared by the favourite, top and privacy boxes. It is set just before a programmatic revert,
     * and the next listener call on any of them consumes it, which assumes the revert actually
     * changes the box's state.
     */
    private boolean suppressListener = false;

    /**
     * Posts the top flag for the current question; success needs no further work because the box
     * and label already show the new state. On failure the box is reverted with the listener
     * suppressed and the label set to match the reverted state, e.g. a failed check leaves it
     * unchecked with "设为精选".
     */
    public void shareViaQq(final boolean checked) {
        if(question!=null){
            FAQTopRequest request = new FAQTopRequest();
            request.setSelected(checked);
            CacheHelper.getInstance().subscribe(FaqV2Client.getInstance().setTopAnswer(question.getQuestionId(), request), new ApiSubscriber<EmptyResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    suppressListener = true;
                    if (checked) {
                        toaster.showShortTextToast("设置精华失败");
                    } else {
                        toaster.showShortTextToast("取消精华失败");
                    }
                    topCheck.setChecked(!checked);
                    if(!checked){
                        topCheck.setText("取消精选");
                    }else{
                        topCheck.setText("设为精选");
                    }
                }

                @Override
                public void onNext(EmptyResponse shareResponse) {

                }
            });
        }
    }

    private void updateTopText(boolean checked) {
        if (checked) {
            topCheck.setText("取消精选");
        } else {
            topCheck.setText("设为精选");
        }
    }
    public QuestionV2 getQuestion(){
        return question;
    }
    /**
     * A failure reverts the favourite box with the listener suppressed. A non-null success sets
     * favoriteCancelled, builds resultIntent carrying the question under "questionId", shows a
     * toast, updates the count in the model for guest or expert questions and in the checkbox text
     * otherwise, and stores the new favourite flag.
     */
    private void requestFavorite(final boolean checked) {
        PostAnswerFavoriteRequest request = new PostAnswerFavoriteRequest();
        request.setFavorite(checked);
        request.setQuestionId("" + question.getQuestionId());
        CacheHelper.getInstance().subscribe(FaqClient.getInstance().postAnswerFavorite(request), new ApiSubscriber<BaseResponseDto>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                suppressListener = true;
                favoriteCheck.setChecked(!checked);
            }

            @Override
            public void onNext(BaseResponseDto response) {
                if (response != null) {
                    String message = "";
                    if (!checked) {
                        favoriteCancelled = true;
                        message = "取消收藏";
                    } else {
                        favoriteCancelled = false;
                        message = "收藏成功";
                    }
                    resultIntent = new Intent();
                    resultIntent.putExtra("questionId",question);
                    toaster.showShortTextToast(message);
                    if(question.isIsGuest()||question.isExpert())
                        question.setFavoriteCount(response.getFavoriteCount());
                    else
                        favoriteCheck.setText("" + response.getFavoriteCount());
                    question.setFavorite(checked);
                }
            }
        });
    }
    /**
     * Sends the meta request for the current question and ignores the result and any error.
     */
    public void postMetaData(HashMap<String,String> data){
        if(question!=null){
            CacheHelper.getInstance().subscribe(FaqV2Client.getInstance().getQuestionMetaData(question.getQuestionId(), data), new ApiSubscriber<BaseMetaDataResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(BaseMetaDataResponse response) {

                }
            });
        }
    }
    /**
     * The callbacks read action when the response arrives. A privacy failure shows a toast and
     * reverts the privacy box with the listener suppressed. An ignore failure restores ignore
     * state 1 on the adapter, redraws it and scrolls after 500 ms; an ignore success scrolls down.
     */
    private void submitMetaData(HashMap<String,String> data, boolean selected){
        if(question!=null){
            CacheHelper.getInstance().subscribe(FaqV2Client.getInstance().getQuestionMetaData(question.getQuestionId(), data), new ApiSubscriber<BaseMetaDataResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if(action == 1){
                        suppressListener = true;
                    if (selected) {
                        toaster.showShortTextToast("设置不公开失败");
                    } else {
                        toaster.showShortTextToast("取消公开失败");
                    }
                    publicCheck.setChecked(!selected);}else if(action == 2){
                        reaskAdapter.setIsIgnoreComment(1);
                        reaskAdapter.notifyDataSetInvalidated();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        },500);
                    }
                }

                @Override
                public void onNext(BaseMetaDataResponse response) {
                    if(action == 2){
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                binding.scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                    }

                }
            });
        }
    }
    /**
     * Adds the target URL, then sends with req_type 1: a friend share takes a single image URL
     * string, while QZone takes the image as a string list. The tencent field must already be set
     * by shareToQq, context must be an Activity, and the result callbacks only log or do nothing.
     */
    private void shareViaTencent(Bundle params, FAQShareContentLocal shareContent, boolean isFriendShare) {
        params.putString("targetUrl", shareContent.getShareUrl());
        if (isFriendShare) {
            params.putInt("req_type", 1);
            params.putString("imageUrl", shareContent.getThumbIconUrl());
            tencent.shareToQQ((Activity) context, params,new IUiListener(){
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
            ArrayList<String> uris = new ArrayList<>();
            uris.add(shareContent.getThumbIconUrl());
            params.putStringArrayList("imageUrl",uris);
            params.putInt("req_type", 1);
            tencent.shareToQzone((Activity) context, params, new IUiListener() {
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
}

/*
 * Drives an expert's question-and-answer screen. It fetches the viewer's coin balance, then the
 * expert's detail, and fills a data-bound layout with an ask button, up to two ratings and up to
 * three questions. loadCoinValue is the entry point: it shows the loading dialog, stores the
 * balance in coinValue and in the cached profile, then calls loadExpertDetail, so the price check
 * uses the balance just fetched. setBinding must run before any detail response arrives, because
 * onNext writes straight into binding. The stored response in expertDetail is read later by
 * openExpertHome and by every click listener built here.
 */
package com.torderio.cn.productzone.faq;

import com.torderio.cn.productzone.api.ApiSubscriber;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.ExpertFaqClient;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.CommentItemBinding;
import com.torderio.cn.productzone.databinding.FaqAnswerMainLayoutBinding;
import com.torderio.cn.productzone.model.coin.GetCustomerCoinValueResponse;
import com.torderio.cn.productzone.model.faqv3.ExpertsDetailResponse;
import com.torderio.cn.productzone.model.faqv3.QuestionsBean;
import com.torderio.cn.productzone.model.faqv3.RatesBean;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.activity.UserHomeActivity;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQAnswerMainActivity;
import com.torderio.cn.productzone.ui.dialog.FqaTipDialog;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.util.AnonymousNameUtils;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The profile and accountStore fields used below are not declared here, so they come from
 * ExpertSharePresenter or its ancestors.
 */
public class ExpertDetailPresenter extends ExpertSharePresenter {

    // --- data binding ---
    private FaqAnswerMainLayoutBinding binding;

    /**
     * Holds the last non-null detail response and stays null until one arrives; openExpertHome
     * checks for that before using it.
     */
    public ExpertsDetailResponse expertDetail;

    private AnonymousNameUtils nameFormatter = new AnonymousNameUtils();
    
    /**
     * Viewer's coin balance as set by loadCoinValue. It stays 0 until that call succeeds, so a
     * direct loadExpertDetail call treats the viewer as unable to afford any question priced above
     * zero.
     */
    private int coinValue;

    private Context context;

    /**
     * Today's date string from DateTimeUtils, overwritten on every detail load.
     */
    private String timestamp;
    private ProgressLoadingDialog loadingDialog;

    /**
     * The loading dialog is built once and reused by every load. Touches outside it do not cancel
     * it, so it stays until a response or an error dismisses it.
     */
    public ExpertDetailPresenter(Context context) {
        super(context);
        this.context = context;

        this.loadingDialog = new ProgressLoadingDialog(this.context);
        this.loadingDialog.setMessage("正在努力加载中～");
        this.loadingDialog.setCanceledOnTouchOutside(false);
    }
    
    public void openExpertHome() {
        
        // Returns without navigating until a detail response holding an expert has been stored.
        if (this.expertDetail == null
            || this.expertDetail.getExpert() == null) {
            
            return;
        }
        
        Intent intent = new Intent(this.context, UserHomeActivity.class);
        Bundle bundle = new Bundle();
        // openRaterHome and openQuestionerHome use the same three extra keys, so UserHomeActivity
        // gets one bundle shape from all three entry points.
        bundle.putString("friend_id", this.expertDetail.getExpert().getUserId());
        bundle.putString("friend_avatar_url", this.expertDetail.getExpert().getAvatarUrl());
        bundle.putString("friend_nickname", this.expertDetail.getExpert().getNickName());
        intent.putExtras(bundle);
        this.context.startActivity(intent);
    }
    public void loadExpertDetail(final String expertId) {
        timestamp = DateTimeUtils.getTodayDate();
        // Today's date is converted to milliseconds and sent as the second argument of the detail
        // request.
        long expTime = DateTimeUtils.parseDateToMillis(timestamp);

        CacheHelper.getInstance().subscribe(ExpertFaqClient.getInstance().getExpertDetail(expertId,
                expTime), new ApiSubscriber<ExpertsDetailResponse>() {

            @Override
            public void onNext(ExpertsDetailResponse expertsDetailResponse) {
                
                // Dismisses the dialog that loadCoinValue may have shown. The isShowing guard
                // covers a refresh, where the dialog was never opened.
                if (loadingDialog != null
                    && loadingDialog.isShowing()) {
                    
                    loadingDialog.dismiss();
                }
                if (expertsDetailResponse != null) {
                    ((FAQAnswerMainActivity) context).showViews();
                    expertDetail = expertsDetailResponse;
                    binding.setExperts(expertsDetailResponse);
                    
                    // All three sections are shown again on every load. A section hidden by an
                    // empty list on an earlier load therefore reappears once data exists.
                    binding.layoutContent.setVisibility(View.VISIBLE);
                    binding.layoutRates.setVisibility(View.VISIBLE);
                    binding.layoutQuestions.setVisibility(View.VISIBLE);
                    
                    // Only a praise percentage of exactly 0.0 hides the praise block.
                    if (expertsDetailResponse.getExpert().getPraisePercent() == 0.0f) {
                        binding.layoutPraise.setVisibility(View.GONE);
                    }
                    
                    // The viewer is the expert when the profile's customer id equals the expert's
                    // user id. In that case the button shows the unanswered count and opens the
                    // expert's answered list, instead of offering to ask.
                    if (profile.getCustomerId().equals(expertsDetailResponse.getExpert().getUserId())) {
                        binding.button.setText(expertsDetailResponse.getNoAnswerNum() + "个未回答");
                        binding.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                new ActivityNavigator(context).openFaqExpertAnswered(expertDetail.getExpert().getId());
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        
                        String replyCount = "今天已回答" + expertsDetailResponse.getAnswerNum() + "个问题\n辛苦啦！记得去设置精选哦～";
                        SpannableString textSpannable = new SpannableString(replyCount);
                        // The colour span starts after the 5-character prefix and ends 17
                        // characters before the end, which is the length of the fixed suffix (3 +
                        // newline + 4 + 9). For example, with 12 answers the text has 5 + 2 + 17 =
                        // 24 characters and the span covers [5, 7), only the digits "12".
                        textSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink_ffb0d5)),
                            5, textSpannable.length()-17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        binding.tvAnswerTip.setText(textSpannable);
                        
                        binding.introText.setVisibility(View.GONE);
                        binding.nameText.setVisibility(View.GONE);
                    } else {
                        // A resting expert gets a grey button whose tap explains when asking
                        // reopens. The rest end time is formatted once here, and the listener
                        // captures that result.
                        if (expertsDetailResponse.getExpert().isIsRest()) {
                            binding.button.setBackground(context.getDrawable(R.drawable.bg_qa_btn_normal));
                            binding.button.setText("休息中");

                            final String endDate = DateTimeUtils.formatDateChinese("" + expertsDetailResponse.getExpert().getRestEndTime());
                            binding.button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    new FqaTipDialog(context, "专家休息中，欢迎在" + endDate + "之后再来提问哦～", "", "知道了").show();
                                    TrackReporter.getInstance().clickRest(expertDetail.getExpert().getId());
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });

                        } else {
                            // The button is highlighted only when the expert still takes questions
                            // today and the balance covers the price. For example, with a price of
                            // 10, a balance of 8 falls to the grey branch and a balance of 10
                            // passes.
                            if (expertDetail.isCanAskQuestion() && coinValue >= expertsDetailResponse.getExpert().getCoinNum()) {
                                binding.button.setBackground(context.getDrawable(R.drawable.bg_qa_btn_selected));
                                binding.button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSActionInstrumentation.onClickEventEnter(v, this);
                                        TrackReporter.getInstance().clickHighLight(expertDetail.getExpert().getId());
                                        new ActivityNavigator(context).openFaqReleaseWithCoins(expertDetail.getExpert().getId(), expertDetail.getExpert().getCoinNum());
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });


                            } else {
    
                                // 这时候按钮已经不能高亮了，更新为普通的背景
                                binding.button.setBackground(context.getDrawable(R.drawable.bg_qa_btn_normal));

                                binding.button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSActionInstrumentation.onClickEventEnter(v, this);

                                        // Reads expertDetail at tap time to tell the two grey
                                        // causes apart: either today's question cap is used up, or
                                        // the viewer lacks coins.
                                        if (expertDetail.isCanAskQuestion() == false) {
                                            new FqaTipDialog(context, "啊哦，该专家今天的总提问次数(共" + expertDetail.getExpert().getQuestionMaxNum() +"次)已经被抢光咯，请明天赶早哦～", "", "知道了").show();
                                            TrackReporter.getInstance().clickGreyExpertHomePage(expertDetail.getExpert().getId());
                                        } else {
                                            new FqaTipDialog(context, "啊哦，花瓣不够哦，赶紧查看花瓣秘籍去赚花瓣吧！", "暂不提问", "赚花瓣").show();
                                            TrackReporter.getInstance().clickGreyExpertHomePage(expertDetail.getExpert().getId());
                                        }

                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                            }

                            // The price label is set for both the highlighted and the grey button,
                            // but never for the resting or own-profile button.
                            binding.button.setText(expertsDetailResponse.getExpert().getCoinNum() + "花瓣/次");
                        }
                    }
                   
                    
                    
                    if(expertsDetailResponse.getRates() == null || expertsDetailResponse.getRates().size() == 0) {
                        binding.layoutRates.setVisibility(View.GONE);
                    } else {
                        // Old rows are removed first, so a reload replaces the list instead of
                        // appending to it.
                        binding.rateContainer.removeAllViews();
                        // At most two rating rows are built, limited by the count the response
                        // reports. A count of 5 gives 2 rows, and a count of 1 gives 1. The rates
                        // list must hold at least that many entries, or get(i) throws.
                        int count = expertsDetailResponse.getRateCount() > 2 ? 2 :
                            expertsDetailResponse.getRateCount();
                        for(int i = 0; i<count; i++){
                            final RatesBean rate = expertsDetailResponse.getRates().get(i);
                            // Rows are inflated without a parent and attached to rateContainer at
                            // the end of the iteration.
                            View view = LayoutInflater.from(context).inflate(R.layout.item_qa_new,null);
                            CommentItemBinding mBinding = (CommentItemBinding) android.databinding.DataBindingUtil.bind(view);
                            // nameFormatter loads the avatar into ivAvatar and returns the name to
                            // display for this rater.
                            String rateName = nameFormatter.loadRateAvatar(mBinding.ivAvatar, rate, rate.getCreatedBy());
                            mBinding.tvName.setText(rateName);
                            
                            // Rate types 1 to 4 map to emojis from disappointed to awesome. Any
                            // other value leaves the layout's default image.
                            if (1 == rate.getRateType()) {
                                mBinding.ivRateEmoji.setImageResource(R.drawable.icon_emoji_disappointed);
                            }
                            if (2 == rate.getRateType()) {
                                mBinding.ivRateEmoji.setImageResource(R.drawable.icon_emoji_general);
                            }
                            if (3 == rate.getRateType()) {
                                mBinding.ivRateEmoji.setImageResource(R.drawable.icon_emoji_satisfied);
                            }
                            if (4 == rate.getRateType()) {
                                mBinding.ivRateEmoji.setImageResource(R.drawable.icon_emoji_awesome);
                            }

                            mBinding.tvContent.setText(rate.getContent());
                            mBinding.tvRateTime.setText(DateTimeUtils.formatRelativeTime("" + rate.getCreatedTime(), new boolean[]{true}));
                            
                            // The "more ratings" link goes only on the second row, and only when
                            // more than two ratings exist. A count of 3 shows two rows, with the
                            // link on the second.
                            if (i == 1 && expertsDetailResponse.getRateCount() > 2) {
                                mBinding.tvMore.setVisibility(View.VISIBLE);
                                mBinding.tvMore.setText(R.string.tv_more_evaluation);
                                mBinding.tvMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSActionInstrumentation.onClickEventEnter(v, this);
                                        accountStore.openFaqComment(expertDetail.getExpert().getId());
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                            }

                            mBinding.ivAvatar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    // Tapping an anonymous rater's avatar does nothing.
                                    if (!rate.isIsAnonymous()) {
                                        openRaterHome(rate);
                                    }
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                            
                            binding.rateContainer.addView(view);
                        }
                        
                    }
                    if(expertsDetailResponse.getQuestions() == null || expertsDetailResponse.getQuestions().size() == 0) {
                        binding.layoutQuestions.setVisibility(View.GONE);
                    } else {
                        binding.questionContainer.removeAllViews();
                        // Question rows are capped at three, using the reported question count the
                        // same way the rating rows use theirs. The questions list must be at least
                        // that long.
                        int count = 0;
                        if(expertsDetailResponse.getQuestionCount()> 3){
                            count = 3;
                        }else{
                            count = expertsDetailResponse.getQuestionCount();
                        }

                        for(int i =0;i<count;i++){
                            final QuestionsBean question = expertsDetailResponse.getQuestions().get(i);
                            View view = LayoutInflater.from(context).inflate(R.layout.item_qa_new,null);
                            CommentItemBinding mBinding = (CommentItemBinding) android.databinding.DataBindingUtil.bind(view);
                            // The shared row layout is switched to question mode: the emoji and
                            // rating time are hidden, and the question time and divider are shown.
                            mBinding.ivRateEmoji.setVisibility(View.GONE);
                            mBinding.tvRateTime.setVisibility(View.GONE);
                            mBinding.tvQuestionTime.setVisibility(View.VISIBLE);
                            mBinding.divider.setVisibility(View.VISIBLE);
                            String questionName = nameFormatter.loadQuestionsBeanAvatar(mBinding.ivAvatar, question, question.getCreatedBy());
                            mBinding.tvName.setText(questionName);
                            mBinding.tvContent.setText(question.getQuestionContent());
                            mBinding.tvQuestionTime.setText(DateTimeUtils.formatRelativeTime("" + question.getCreatedDate(), new boolean[]{true}));

                            mBinding.tvContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    // Tapping the question text opens that question's detail by
                                    // its id.
                                    new ActivityNavigator(context).openFaqDetailFromExpert(question.getId());
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });

                            mBinding.ivAvatar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);

                                    // The questioner's home opens only when getIsAnonymous returns
                                    // 1.
                                    if (1 == question.getIsAnonymous()) {
                                        openQuestionerHome(question);
                                    }
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                            // The last row hides its divider, so no line trails the list.
                            if(i == count -1){
                                mBinding.divider.setVisibility(View.INVISIBLE);
                            }
                            // When more than three questions exist, the third row also gets a link
                            // to the expert's full answered list. This is the same screen the
                            // expert's own unanswered button opens.
                            if(i == 2&& expertsDetailResponse.getQuestionCount() > 3){
                                mBinding.divider.setVisibility(View.INVISIBLE);
                                mBinding.tvMore.setVisibility(View.VISIBLE);
                                mBinding.tvMore.setText(R.string.tv_more_qa);
                                mBinding.tvMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSActionInstrumentation.onClickEventEnter(v, this);
                                        
                                        new ActivityNavigator(context).openFaqExpertAnswered(expertDetail.getExpert().getId());

                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                            }
                            
                            // The attachment icon shows when the question has at least one
                            // resource. It is set in both branches, so the row never relies on the
                            // layout's default.
                            if ( (expertsDetailResponse.getQuestions().get(i).getResources() != null
                                && expertsDetailResponse.getQuestions().get(i).getResources().size() > 0) ) {
                                
                                mBinding.ivAttachment.setVisibility(View.VISIBLE);
                            }
                            else {
                                mBinding.ivAttachment.setVisibility(View.GONE);
                            }

                            binding.questionContainer.addView(view);
                        }
                    }
                    
                    
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the dialog is dismissed. The views keep whatever an earlier load
                // put in them.
                if (loadingDialog != null
                    && loadingDialog.isShowing()) {
                    
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onCompleted() {
                
            }
        });
        
    }
    
    
    /**
     * Must be called before the first detail response, because onNext writes into binding without
     * a null check.
     */
    public void setBinding(FaqAnswerMainLayoutBinding binding) {
        this.binding = binding;
    }

    /**
     * When isRefreshing is true the loading dialog is not shown. The detail callbacks still
     * dismiss it only if it is showing.
     */
    public void loadCoinValue(final String expertId, boolean isRefreshing) {
        if (!isRefreshing) {
            loadingDialog.show();
        }

        CacheHelper.getInstance().subscribe(
            UserApi.getInstance().fetchCustomerCoinValue(),
            new ApiSubscriber<GetCustomerCoinValueResponse>() {
                @Override
                public void onNext(GetCustomerCoinValueResponse getCustomerCoinValueResponse) {

                    LogUtil.logWarn(MainApplication.appName,
                        "requestCoinValue onNext:"
                            + getCustomerCoinValueResponse);

                    if (getCustomerCoinValueResponse != null) {
                        // The balance is stored before loadExpertDetail is called, so the
                        // affordability check in the detail callback compares against this value.
                        ExpertDetailPresenter.this.coinValue =
                            getCustomerCoinValueResponse.getCoinValue();
                        loadExpertDetail(expertId);
    
                        // The cached profile's balance is updated and saved whenever one exists,
                        // keeping it equal to the fetched value.
                        ProfileBean currentProfile =
                            MainApplication.getInstance().getProfile2();
    
                        if (currentProfile != null) {
                            currentProfile.setCoinValue(getCustomerCoinValueResponse.getCoinValue());
                            currentProfile.update();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
    
                    // If the balance request fails, the detail request is never started. The
                    // screen stays in its loading state without data, and only the dialog is
                    // closed.
                    if (loadingDialog != null
                        && loadingDialog.isShowing()) {
                        
                        loadingDialog.dismiss();
                    }

                    LogUtil.logException(
                        MainApplication.appName,
                        "requestCoinValue onError:" + e.getMessage(), e);
                }

                @Override
                public void onCompleted() {

                }
            });

    }


    /**
     * Opens a rater's home screen with the same extras as openExpertHome. It is called only for
     * raters not marked anonymous.
     */
    private void openRaterHome(RatesBean rate) {
        Intent intent = new Intent(this.context, UserHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("friend_id", rate.getCreatedBy());
        bundle.putString("friend_avatar_url", rate.getAvatarUrl());
        bundle.putString("friend_nickname", rate.getNickName());
        intent.putExtras(bundle);
        this.context.startActivity(intent);
    }
    /**
     * Opens a questioner's home screen, filled from the question's creator, avatar and nickname.
     */
    private void openQuestionerHome(QuestionsBean question) {
        Intent intent = new Intent(this.context, UserHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("friend_id", question.getCreatedBy());
        bundle.putString("friend_avatar_url", question.getAvatarUrl());
        bundle.putString("friend_nickname", question.getNickName());
        intent.putExtras(bundle);
        this.context.startActivity(intent);
    }

}

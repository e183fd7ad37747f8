/*
 * Fills the sport home screen with the user's sport totals. loadSportData requests today's data
 * through CacheHelper, keeps the first non-null response in sportData and pushes it into the
 * header, donation and follow-along sections of the binding. The share button set up in
 * bindClickListener reads the same sportData and opens the share dialog only once data has
 * arrived. setBinding must be called before the response returns and before bindClickListener,
 * since both use binding without a null check.
 */
package com.torderio.cn.productzone.share;

import android.content.Context;
import android.view.View;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.SportVideoClient;
import com.torderio.cn.productzone.databinding.AbstractSportHomeBinding;
import com.torderio.cn.productzone.model.sportvideo.SportDataMain;
import com.torderio.cn.productzone.model.sportvideo.SportDataMainResponse;
import com.torderio.cn.productzone.ui.activity.sportvideo.MySportVideoMainActivity;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.FormatUtils;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Description : 我的运动-运动数据-业务逻辑
 */
public class MySportDataPresenter extends BaseViewModel {

    /**
     * Set by setBinding and null until then; every view update and the click listener setup read
     * it directly.
     */
    private AbstractSportHomeBinding binding;

    //header
    private SportDataMain sportData;

    /**
     * constructor of presenter
     *
     * @param context context of the viewModel
     */
    public MySportDataPresenter(Context context) {
        super(context);
        onLoad();
    }

    public void setBinding(AbstractSportHomeBinding binding) {
        this.binding = binding;
    }

    /**
     * Does nothing until sportData is loaded. Integer counts become text by concatenation with an
     * empty string, while calorie values go through FormatUtils.formatDecimal.
     */
    private void updateViews() {
        if (sportData != null) {
            //今日消耗热量
            binding.headerBinding.secondText.setText(FormatUtils.formatDecimal(sportData.getTodayCalorie()));
            //总消耗热量
            binding.headerBinding.firstText.setText(FormatUtils.formatDecimal(sportData.getTotalCalorie()));

            //爱心累计捐次数
            binding.donationBinding.donationEndText.setText("" + sportData.getDonationEnd());
            //爱心捐数
            binding.donationBinding.donationNumText.setText("" + sportData.getDonationNum());
            //爱心捐热量
            binding.donationBinding.donationCalorieText.setText(FormatUtils.formatDecimal(sportData.getDonationCalorie()));
            //爱心捐运动排行
            binding.donationBinding.donationRankingText.setText("" + sportData.getDonationRanking());

            //跟练累计消耗热量
            binding.withVideoBinding.descText.setText(FormatUtils.formatDecimal(sportData.getTrainingTotalCalorie()));
            //累计运动天数
            binding.withVideoBinding.nameText.setText("" + sportData.getTrainingDaysNum());
            //累计跟练视频次数
            binding.withVideoBinding.valueText.setText("" + sportData.getTrainingNum());

            // A non-zero donation end count is treated as having donated; the flag both reveals
            // the ranking row and is passed to the floating bar.
            boolean showMyDonation = sportData.getDonationEnd() != 0;
            // 动态排行显隐
            if (showMyDonation) {
                // The row is only ever made visible here; this class never hides it again, so a
                // later zero count leaves it as it was.
                binding.donationBinding.rankingLayout.setVisibility(View.VISIBLE);
            }
            ((MySportVideoMainActivity) context).initFloatingBar(showMyDonation);
            // This runs after the floating bar call, which casts context to
            // MySportVideoMainActivity, so any other context type throws ClassCastException before
            // the banner changes.
            updateBackground(sportData.getTodayCalorie());
        }
    }

    public void loadSportData() {
        // Queries with the start of today in milliseconds from DateTimeUtils. Errors are only
        // printed, leaving sportData and the views unchanged; a null response is ignored the same
        // way.
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().getSportData(DateTimeUtils.getTodayStartMillis()), new rx.Observer<SportDataMainResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(SportDataMainResponse response) {
                if (response != null) {
                    sportData = response.getSportsDetails();
                    updateViews();
                }
            }
        });
    }

    @Override
    public void onLoad() {

    }

    public void bindClickListener() {
        // Sharing needs loaded data: while sportData is still null, for example before
        // loadSportData returns or after it fails, the user gets a reminder toast instead.
        binding.imageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The NetworkBench enter and exit calls bracket the handler for the
                // instrumentation agent, and exit runs in both branches.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (sportData != null) {
                    //生成图片
                    ShareDialogs.showSportDataShareDialog(context, sportData);
                } else {
                    toaster.showToast(R.mipmap.toast_icon_reminder, context.getResources().getString(R.string.sport_data_null));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Picks the banner by an exact float compare with zero: 0.0 calories shows the zero-calorie
     * banner, while any other value, even 0.1, shows the normal one.
     */
    private void updateBackground(float todayCalorie) {
        //头图处理
        if (todayCalorie == 0) {
            binding.imageTwo.setImageResource(R.mipmap.bg_banner_my_sport0kcal);
        }else {
            binding.imageTwo.setImageResource(R.mipmap.bg_banner_my_sport);
        }
    }
}

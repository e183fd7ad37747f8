/*
 * Shows a pager of shareable images for a sport video and sends the selected image to a share
 * target. onCreate reads the image list, share type and video bean from the intent extras, builds
 * one fragment per image and hands the images and bean to a ShareSender. The pager listener and
 * the previous/next buttons both keep currentPosition in step with the visible page. Each share
 * button reports an analytics event, then passes currentPosition to ShareSender so the target gets
 * the image on screen.
 */
package com.torderio.cn.productzone.ui.activity.sportvideo;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.ShareCardPagerBindingBase;
import com.torderio.cn.productzone.model.sportvideo.SportVideoShare;
import com.torderio.cn.productzone.share.ShareSender;
import com.torderio.cn.productzone.ui.fragment.sportvideo.SportVideoShareFragment;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.AppHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class SportVideoShareActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    private ShareCardPagerBindingBase mBinding;
    private ShareSender mViewModel;

    private ShareAdapter mShareAdapter;
    /**
     * Built once in onCreate, one fragment per image in the same order, so a page index is also an
     * index into the image list.
     */
    private List<SportVideoShareFragment> mFragments = new ArrayList<>();

    /**
     * Replaced by the list from the extras in onCreate; the activity finishes before the layout is
     * set if that list is null or empty.
     */
    List<String> images = new ArrayList<>();

    private SportVideoShare mSportVideoShare;

    private String shareType;

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    /**
     * Share button handler. Each branch reports the event and then passes currentPosition to
     * mViewModel, so the image that is shared is the one showing in the pager.
     */
    private View.OnClickListener mShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.txt_share_weChat: {
                    // The first two targets give up if the messaging app is not installed. The
                    // early return must close the click trace first, because the shared exit call
                    // at the end is skipped.
                    if (!AppHelper.checkWechatInstalled(SportVideoShareActivity.this)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    sendTraceView("Friend");
                    mViewModel.shareToWeChat(currentPosition);
                    break;
                }
                case R.id.txt_share_weChat_PYQ: {
                    if (!AppHelper.checkWechatInstalled(SportVideoShareActivity.this)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    sendTraceView("Timeline");
                    mViewModel.shareToWeChatMoments(currentPosition);
                    break;
                }
                case R.id.txt_share_QQ: {
                    sendTraceView("QQ");
                    mViewModel.shareToQQ(currentPosition);
                    break;
                }
                case R.id.txt_share_ugc: {
                    sendTraceView("News");
                    mViewModel.shareToUgc(currentPosition);
                    break;
                }
                case R.id.txt_share_save: {
                    sendTraceView("Local");
                    mViewModel.saveToAlbum(currentPosition);
                    break;
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Index of the visible page. The page listener writes it on every page change, and the
     * previous/next buttons move it. Its range is 0 to images.size() - 1.
     */
    int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SportVideoShareActivity.class.getName());
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // No extras means nothing to show. The create trace is ended before returning so the
        // instrumentation's enter and exit calls stay paired.
        if (extras == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        images = extras.getStringArrayList("sport_video_share_images");
        if (images == null || images.size() <= 0) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        shareType = extras.getString("sport_video_share_type");

        mSportVideoShare = (SportVideoShare) extras.getSerializable("sport_video_share_bean");

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sport_video_share);
        mViewModel = new ShareSender(this, mBinding);
        mViewModel.setSportVideoShare(mSportVideoShare);

        for (String image : images) {
            mFragments.add(SportVideoShareFragment.newInstance(image));
        }

        // The pager opens on page 0, so the previous button starts hidden. The next button shows
        // only when there is a later page; with 3 images it is visible, with 1 both stay hidden.
        if (images.size() == 1) {
            mBinding.btnLast.setVisibility(View.GONE);
            mBinding.btnNext.setVisibility(View.GONE);
        } else {
            mBinding.btnLast.setVisibility(View.GONE);
            mBinding.btnNext.setVisibility(View.VISIBLE);
        }

        mViewModel.setImageUrls(images);

        mShareAdapter = new ShareAdapter(getSupportFragmentManager()) ;
        mBinding.viewPager.setAdapter(mShareAdapter);
        // Keeps up to three pages on each side of the current one attached, so nearby images are
        // not rebuilt while swiping.
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                currentPosition = position;
                // Hide the previous button on the first page and the next button on the last page
                if (images.size() - 1 == position) {
                    mBinding.btnLast.setVisibility(View.VISIBLE);
                    mBinding.btnNext.setVisibility(View.GONE);
                } else if (position == 0) {
                    mBinding.btnLast.setVisibility(View.GONE);
                    mBinding.btnNext.setVisibility(View.VISIBLE);
                } else {
                    mBinding.btnLast.setVisibility(View.VISIBLE);
                    mBinding.btnNext.setVisibility(View.VISIBLE);
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mBinding.txtTitle.setText(mSportVideoShare.getTitle());
        mBinding.txtSubTitle.setText(mSportVideoShare.getSubTitle());

        mBinding.txtCalorie.setText(mSportVideoShare.getCalorie());
        mBinding.txtTime.setText(mSportVideoShare.getTime());

        mBinding.btnBack.setOnClickListener(this);
        mBinding.btnLast.setOnClickListener(this);
        mBinding.btnNext.setOnClickListener(this);

        mBinding.txtShareUgc.setOnClickListener(mShareClick);
        mBinding.txtShareWeChat.setOnClickListener(mShareClick);
        mBinding.txtShareWeChatPYQ.setOnClickListener(mShareClick);
        mBinding.txtShareQQ.setOnClickListener(mShareClick);
        mBinding.txtShareSave.setOnClickListener(mShareClick);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_back: {
                finish();
                break;
            }
            // The pre-decrement updates currentPosition before the pager moves. onPageSelected
            // then writes the same value and sets the button visibility. The guard stops the index
            // from going below 0.
            case R.id.btn_last: {
                if (currentPosition > 0) {
                    mBinding.viewPager.setCurrentItem(--currentPosition, true);
                }
                break;
            }
            case R.id.btn_next: {
                // The upper bound comes from the fragment count, which equals the image count. On
                // the last page, next does nothing.
                if (currentPosition < mFragments.size() - 1) {
                    mBinding.viewPager.setCurrentItem(++currentPosition, true);
                }
                break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Serves the fragments built in onCreate rather than making new ones, so the page count and
     * order match the image list.
     */
    class ShareAdapter extends FragmentPagerAdapter {
        public ShareAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public SportVideoShareFragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Builds one analytics event from the current user profile and the video bean, tagged with the
     * given share target label. The parameter hides the field of the same name, so the label
     * passed in is what gets sent. The bean's subtitle goes under VideoTitle and its title under
     * CourseTitle.
     */
    public void sendTraceView(String shareType) {
        // Without a video bean there is nothing to describe, so no event is sent.
        if(mSportVideoShare == null) return;

        HashMap<String, String> customEvents = new HashMap<>();
        customEvents.put("UserId",  MainApplication.getInstance().getProfile2().getContactId());
        customEvents.put("UserNickName",  MainApplication.getInstance().getProfile2().getNickName());
        customEvents.put("UserMobile",  MainApplication.getInstance().getProfile2().getPhoneNumber());
        customEvents.put("ShareType", shareType);
        customEvents.put("VideoId",  mSportVideoShare.getVideoId());
        customEvents.put("VideoTitle",  mSportVideoShare.getSubTitle());
        customEvents.put("CourseId",  mSportVideoShare.getCategoryId());
        customEvents.put("CourseTitle", mSportVideoShare.getTitle());
        customEvents.put("EventName", "Share");

        TrackReporter.getInstance().trackVideoEvent(customEvents);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SportVideoShareActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SportVideoShareActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SportVideoShareActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SportVideoShareActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SportVideoShareActivity.class.getName());
        super.onStop();
    }
}

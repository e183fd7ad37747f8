/*
 * Hosts two timeline pages in a ViewPager, a chosen list at index 0 and the followed feed
 * (TimeLineListFragment) at index 1, under a header whose title and subtitle texts act as tabs.
 * Tab taps and page swipes both end in onBtnClick, which recolors the two texts, selects the page
 * and slides a tab indicator from its last x offset to the new one. The static
 * mNeedRefreshFollowTab flag, set outside this class, shows an arrow hint on refreshViewData and
 * makes the next switch to the follow tab reload that list and clear the flag. Publish progress
 * and scroll-to-top requests are forwarded to the follow page.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.FragmentTimelineListBinding;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.friendsearch.UGCRecommendPresenter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class TimeLineListFragmentNew extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public static boolean dataRefresh = false;
    /**
     * Static and shared across instances; set true outside this class, and cleared only when the
     * follow tab is opened through onBtnClick.
     */
    public static boolean mNeedRefreshFollowTab = false;
    public UGCRecommendPresenter ugcRecommendViewModel;
    private FragmentTimelineListBinding mBinding;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Divisor of the screen width for the side spacers and the indicator offset; on a 1080 px wide
     * screen each spacer is 216 px.
     */
    private int selectCount = 5;
    private TimeLineChosenListFragment timeLineChoosenListFragment;
    private TimeLineListFragment timeLineFollowListFragment;
    private boolean isScrolled = false;
    /**
     * endPoint is the indicator's current x offset in pixels and becomes the start of the next
     * slide; both start at 0, the chosen tab.
     */
    private int endPoint = 0;
    private int startPoint = 0;
    private int tabWidth;
    private ProfileBean mProfileBean;
    private RelativeLayout.LayoutParams tabParams;
    /**
     * Stays 0 until the divider has been laid out and the posted runnable in initView has run.
     */
    private int tabContainerWidth;

    public TimeLineListFragmentNew() {

    }


    /**
     * 初始化Fragment
     */
    public static TimeLineListFragmentNew newInstance() {
        return new TimeLineListFragmentNew();
    }

    private void initView() {

        //计算tab容器的宽度
        mBinding.divider.post(new Runnable() {
            @Override
            public void run() {
                tabContainerWidth = mBinding.divider.getWidth();
            }
        });

        //初始化按钮
        mBinding.logoImage.setOnClickListener(this);
        mBinding.titleText.setOnClickListener(this);
        mBinding.subtitleText.setOnClickListener(this);

        RelativeLayout.LayoutParams leftSpaceParams = (RelativeLayout.LayoutParams) mBinding.leftSpace.getLayoutParams();
        // Both side spacers get one fifth of the screen width, the same amount later added to the
        // indicator offset for the follow tab.
        leftSpaceParams.width = ScreenUtils.getScreenWidth(getActivity()) / selectCount;
        mBinding.leftSpace.setLayoutParams(leftSpaceParams);
        RelativeLayout.LayoutParams rightSpaceParams = (RelativeLayout.LayoutParams) mBinding.rightSpace.getLayoutParams();
        rightSpaceParams.width = ScreenUtils.getScreenWidth(getActivity()) / selectCount;
        mBinding.rightSpace.setLayoutParams(rightSpaceParams);

        mProfileBean = MainApplication.getInstance().getProfile2();

        //将fragment加入到集合中
        mFragmentList = new ArrayList<>();
        timeLineChoosenListFragment = TimeLineChosenListFragment.newInstance();
        timeLineFollowListFragment = TimeLineListFragment.newInstance();
        mFragmentList.add(timeLineChoosenListFragment);

        mFragmentList.add(timeLineFollowListFragment);

        //设置ViewPager的默认项
        mBinding.viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        mBinding.viewPager.setCurrentItem(0);

        mBinding.viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void gotoTop() {
        if (mBinding != null) {
            // Switches to the follow page and scrolls that list to the top; onPageSelected runs
            // only if the page actually changes.
            if (timeLineFollowListFragment != null ) {
                isScrolled = false;
                mBinding.viewPager.setCurrentItem(1);
                timeLineFollowListFragment.gotoTop();
            }
        }
    }


    @Override
    public void initTitleAndActionBar() {

        BaseActivity activity = (BaseActivity) getActivity();
        if (null == activity) {
            return;
        }
        StatusBarCompat.translucentStatusBar(getActivity(), true);
        StatusBarCompat.setStatusBarLightMode(getActivity());
        activity.goneActionBar();
    }

    /**
     * 点击Button 切换VierPager 的Item
     */
    public void onBtnClick(View v) {
        // The previous end becomes the new start, so each slide continues from where the last one
        // stopped. The switch reacts only to the btn_chosen and btn_follow ids; any other id
        // leaves endPoint unchanged and plays a slide of zero length.
        startPoint = endPoint;
        switch (v.getId()) {
            case R.id.btn_chosen:
                mBinding.titleText.setTextColor(getActivity().getResources().getColor(R.color.color_a498f5));
                mBinding.subtitleText.setTextColor(getActivity().getResources().getColor(R.color.group_list_item_font_color));
                mBinding.viewPager.setCurrentItem(0);
                endPoint = 0;
                break;
            case R.id.btn_follow:
                mBinding.titleText.setTextColor(getActivity().getResources().getColor(R.color.group_list_item_font_color));
                mBinding.subtitleText.setTextColor(getActivity().getResources().getColor(R.color.color_a498f5));
                mBinding.viewPager.setCurrentItem(1);
                // The follow offset is one spacer width plus the tab container width; for example
                // 1080 / 5 + 200 = 416 px, so the slide runs from 0 to 416.
                endPoint = ScreenUtils.getScreenWidth(getActivity()) / selectCount + tabContainerWidth;
                // The deferred reload of the follow list happens here on the first switch after
                // the flag is set, and the arrow hint goes away with it.
                if (mNeedRefreshFollowTab && timeLineFollowListFragment != null) {
                    timeLineFollowListFragment.refreshViewData();
                    mBinding.arrowImage.setVisibility(View.GONE);
                    mNeedRefreshFollowTab = false;
                }
                break;
        }

        TranslateAnimation translateAnimation = new TranslateAnimation(startPoint, endPoint, 0, 0);
        translateAnimation.setDuration(300L);
        // Keeps the indicator at the end offset after the slide, since a TranslateAnimation moves
        // only the drawing and not the view's layout position.
        translateAnimation.setFillAfter(true);
        mBinding.tabLayout.startAnimation(translateAnimation);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.img_add_friend:
                // Releases the follow feed's media player before the add-friend action; the
                // presenter may not exist until that page's view is built.
                if (timeLineFollowListFragment != null && timeLineFollowListFragment.mViewModel != null) {
                    timeLineFollowListFragment.mViewModel.releasePlayer();
                }
                break;
            case R.id.btn_chosen:
            // Tab taps go through the same path as swipes.
            case R.id.btn_follow:
                isScrolled = false;
                onBtnClick(v);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(TimeLineListFragmentNew.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineListFragmentNew", container);
        View view = null;
        // The binding is kept across view recreation, so the pager, its pages and the presenter
        // are set up only once.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_timeline_list, container, false);
            view = mBinding.getRoot();
            ugcRecommendViewModel = new UGCRecommendPresenter(getActivity(), this);
            initView();
        } else {
            view = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(TimeLineListFragmentNew.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineListFragmentNew");
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Swipes reuse onBtnClick with the title and subtitle views, so the tab colors and
        // indicator follow the page; each page also reports its own view event.
        switch (position) {
            case 0:
                onBtnClick(mBinding.titleText);
                TrackReporter.getInstance().viewTimeLineSelections();
                break;
            case 1:
                onBtnClick(mBinding.subtitleText);
                TrackReporter.getInstance().viewTimeLineConcerns();
                break;
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void refreshViewData() {
        super.refreshViewData();
        if (timeLineChoosenListFragment != null) {
            timeLineChoosenListFragment.refreshViewData();
        }
        if (mNeedRefreshFollowTab && mBinding != null && mBinding.arrowImage != null) {
            mBinding.arrowImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, TimeLineListFragmentNew.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, resets the status bar and reports a view event for whichever page
        // is current.
        if (isVisibleToUser) {

            initTitleAndActionBar();

            int position = mBinding.viewPager.getCurrentItem();
            switch (position) {
                case 0:
                    TrackReporter.getInstance().viewTimeLineSelections();
                    break;
                case 1:
                    TrackReporter.getInstance().viewTimeLineConcerns();
                    break;
            }
        }
    }

    public void toAttention() {

        // Goes to the follow page only when both pages are present; the page change then runs
        // through onPageSelected.
        if (mFragmentList.size() == 2) {
            mBinding.viewPager.setCurrentItem(1);
        }
    }


    public void updateTimeLineListForPublish(String articleId, String newId, int status) {
        if (timeLineFollowListFragment != null) {
            // Forwards publish progress to the followed feed, whose list holds the locally
            // published articles.
            timeLineFollowListFragment.updateTimeLineListForPublish(articleId, newId, status);
        }
    }


    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(TimeLineListFragmentNew.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(TimeLineListFragmentNew.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(TimeLineListFragmentNew.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(TimeLineListFragmentNew.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineListFragmentNew");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(TimeLineListFragmentNew.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineListFragmentNew");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(TimeLineListFragmentNew.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineListFragmentNew");
        super.onResume();

        NBSFragmentSession.fragmentSessionResumeEnd(TimeLineListFragmentNew.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineListFragmentNew");
    }

    /**
     * Serves the pages straight from mFragmentList, so the page count and order follow that list.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

    }
}

/*
 * Builds the home screen: a pull-to-refresh recommendation list whose header holds an ad banner,
 * plus a top bar with weather and search entries. The first onCreateView inflates the binding and
 * creates a HomeRecommendPresenter. initView then seeds the list from cached recommendations,
 * attaches the header and hands the adapters to the presenter; later view creations reuse the same
 * binding and root. A refresh asks the presenter for ads, recommendations and search terms, and
 * scrolling drives loading more. updateHeader, updateAD, setRandomText and the banner show and
 * hide methods change the header from outside. isVisible is set when the tab becomes visible and
 * is consumed once by onResume to request sign-in.
 */
package com.torderio.cn.productzone.ui.fragment;

import com.google.gson.Gson;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FragmentHomeBinding;
import com.torderio.cn.productzone.dashboard.adapter.HomeRecommendPresenter;
import com.torderio.cn.productzone.model.dashboard.AdsBean;
import com.torderio.cn.productzone.model.dashboard.AdvertisementResponse;
import com.torderio.cn.productzone.model.dashboard.HomeBGCCategory;
import com.torderio.cn.productzone.model.dashboard.HomeRecommendReadingV3;
import com.torderio.cn.productzone.model.home.WeatherResponse;
import com.torderio.cn.productzone.ui.activity.AdActivity;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.adapter.HomeRecommendAdapterNew;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.widget.banner.NetworkImageHolderView;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.DayTypeHelper;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.banner.ConvenientBanner;
import com.teltator.banner.holder.HolderCreator;
import com.teltator.banner.listener.OnItemClickListener;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    public HomeRecommendPresenter mViewModel;

    private FragmentHomeBinding mBinding;

    /**
     * Running sum of the vertical deltas reported by the list's scroll listener, which gotoTop
     * uses to tell whether the list has moved. For example, scrolling down 300 and back up 300
     * brings it back to 0.
     */
    private int scrollY;
    private View rootView;
    private View headerView;

    /**
     * Holds the latest hint from setRandomText and is passed to openTopicGroup when the search box
     * is tapped. It stays empty until the first hint arrives.
     */
    private String hintSearchRandom = "";

    /**
     * setUserVisibleHint sets this to true and never to false. onResume clears it right after
     * requestSignIn, so each time the tab becomes visible, onResume sends at most one sign-in
     * request.
     */
    boolean isVisible = false;


    private void initBannerSize() {
        ConvenientBanner convenientBanner = (ConvenientBanner) headerView.findViewById(R.id.convenientBanner);
        // The cast requires the banner's parent in header_home to be a FrameLayout. headerView
        // must already be inflated, which initView does before calling this method.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) convenientBanner.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        params.width = screenWidth;
        // The height is 36% of the screen width. On a 1080-pixel-wide screen, 1080 × 0.36 = 388.8,
        // which the int cast truncates to 388.
        params.height = (int) (screenWidth * 0.36F);
        convenientBanner.setLayoutParams(params);
    }

    private void initView() {
        // A non-empty star role whose hint is unread only flags a dialog as pending on the
        // presenter; nothing here shows it.
        if (!TextUtils.isEmpty(MainApplication.getInstance().getProfile2().getStarRole()) && !MainApplication.getInstance().getProfile2().getStarRoleHintRead()) {
            mViewModel.starDialogPending = true;
        }
        // Use cache first
        List<HomeRecommendReadingV3> recommends = new ArrayList<>();
        // Cached recommendations seed the list so it shows content before the network refresh. A
        // null or empty cache leaves the list empty.
        List<HomeRecommendReadingV3> sourceItems = mViewModel.loadCachedRecommends();
        if (sourceItems != null && sourceItems.size() > 0) {
            recommends.addAll(sourceItems);
        }

        PullLoadMoreRecyclerView pullToRefreshView = mBinding.listView;
        pullToRefreshView.setLinearLayout();

        HomeRecommendReadingV3 rec = new HomeRecommendReadingV3();
        List<HomeBGCCategory> items = HomeBGCCategory.getHomeBGCCategoryCache();
        if (items != null && items.size() > 0) {
            rec.setCatalogs(items);
        }

        HomeRecommendAdapterNew adapter = new HomeRecommendAdapterNew(mContext, recommends, mViewModel);
        // The list view gets the header wrapper. The presenter receives the inner adapter through
        // setAdapter and the wrapper through setupRecommend.
        HeaderFooterRecyclerAdapter mAdapter = new HeaderFooterRecyclerAdapter(adapter);

        mViewModel.setAdapter(adapter);
        adapter.setBinding(mBinding);

        // Because the header is inflated only when missing, one headerView instance is kept for
        // the life of the fragment.
        if (headerView == null) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.header_home, null, false);
        }

        // The top bar is looked up in rootView, not in the header. All three views report to
        // onClick, whose switch acts on the weather and search ids and does nothing for
        // layout_search_top itself.
        View layout = rootView.findViewById(R.id.layout_search_top);
        layout.setOnClickListener(this);

        View weather = layout.findViewById(R.id.btn_weather);
        weather.setOnClickListener(this);

        View searchLayout = layout.findViewById(R.id.layout_search);
        searchLayout.setOnClickListener(this);

        mAdapter.addHeaderView(headerView);
        mViewModel.setHeaderView(headerView);
        mViewModel.setExpertClickListener();

        // This must come after the header is inflated, since it looks up the banner inside
        // headerView.
        initBannerSize();

        mViewModel.setupRecommend(mAdapter, recommends, this);
        pullToRefreshView.setAdapter(mAdapter);

        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // Each pull-to-refresh sends three separate requests: ads, the recommendation list
                // with refresh set to true, and search terms.
                mViewModel.requestAdvertisements();
                mViewModel.loadRecommendList(true);
                mViewModel.requestSearchTerms();
            }

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onNoMore() {
            }
        });

        pullToRefreshView.autoRefresh();
        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setAutoLoadMoreEnable(true);
        // Every scroll event updates scrollY and calls loadMoreIfNeeded, so loading further
        // recommendations is driven here and not through the empty onLoadMore.
        pullToRefreshView.setOnScrollListener(new PullLoadMoreRecyclerView.OnScrollListener() {
            @Override
            public void onScroll(int dx, int dy) {
                scrollY += dy;
                mViewModel.loadMoreIfNeeded();
            }

            @Override
            public void onStatusChanged(int status) {
            }
        });
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
        // Reports this fragment under the page name "Home Page" after the base class has collected
        // its own info.
        collectPage("Home Page", null);
    }

    private void openADActivity() {
        Intent intent = new Intent(getActivity(), AdActivity.class);
        intent.putExtra("fromIcon", true);
        startActivity(intent);
    }

    private void openActivityByDay() {
        DayTypeHelper.getDayType();
        WeatherResponse response = getCacheWeatherInfo();
        // Weather opens only when the cached forecast has at least one product. A missing cache, a
        // parse failure or an empty product list shows the error toast instead.
        if (response != null && response.getCityForecast() != null && response.getCityForecast().getProducts() != null && response.getCityForecast().getProducts().size() > 0) {
            mViewModel.accountStore.openWeather(true);
        } else {
            mViewModel.toaster.showToast(R.string.weather_data_error_tips);
        }
    }

    /*
     * Get local weather information
     */
    public WeatherResponse getCacheWeatherInfo() {
        WeatherResponse result = null;

        // Reads the JSON saved under share_weather. Any exception while parsing is logged and
        // turned into a null result rather than thrown to the caller.
        String lastInfoJsonStr = PreferenceUtil2.getString2("share_weather");
        try {
            result = NBSGsonInstrumentation.fromJson(new Gson(), lastInfoJsonStr, WeatherResponse.class);
        } catch (Exception ex) {
            result = null;
            LogUtil.logWarn("test", "getCacheWeatherInfo error = " + ex.getMessage());
        }
        return result;
    }

    @Override
    public void gotoTop() {
        // A zero sum means the summed scroll deltas put the list at its starting position, so
        // there is nothing to scroll.
        if (scrollY == 0) {
            return;
        }
        mBinding.listView.smoothScrollToTop();
    }

    public void hideConvenientBanner() {
        if (null != headerView) {
            headerView.findViewById(R.id.convenientBanner).setVisibility(View.GONE);
        }
    }

    @Override
    public void initTitleAndActionBar() {
        final BaseActivity activity = (BaseActivity) getActivity();
        // getActivity is null while the fragment is detached. This method is also called from
        // setUserVisibleHint, so the status bar is changed only when there is a BaseActivity.
        if (activity == null) {
            return;
        }
        StatusBarCompat.translucentStatusBar(getActivity(), true);
        StatusBarCompat.setStatusBarLightMode(getActivity());
        activity.goneActionBar();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_left_1:
            case R.id.btn_weather:
                openActivityByDay();
                break;
            case R.id.btn_right_1:
                mViewModel.refreshGroupList();
                break;
            case R.id.layout_search: // Search box activity
                // The current hint is passed as-is, so before setRandomText runs this is the empty
                // string.
                mViewModel.openTopicGroup(hintSearchRandom);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(HomeFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(HomeFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(HomeFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeFragment", container);
        if (null == mBinding) {
            // Landing screen
            //inflate data binding view.
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
            rootView = mBinding.getRoot();

            //Initialize and set view model.
            mViewModel = new HomeRecommendPresenter(getActivity());
            mBinding.setHandler(mViewModel);
            mViewModel.setBinding(mBinding);
            //initialize view.
            initView();
            // Search terms are requested once here at creation, and again on every refresh.
            mViewModel.requestSearchTerms();
        } else {
            rootView = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(HomeFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeFragment");
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(HomeFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeFragment");
        super.onResume();
        if (mViewModel != null) {
            if (isVisible) {
                // While the star-role hint is unread, any recommend dialog showing in the timeline
                // fragment is dismissed. That requires the activity to return more than three home
                // fragments, with a TimeLineListFragmentNew that has a view model at index 1.
                if (!TextUtils.isEmpty(MainApplication.getInstance().getProfile2().getStarRole()) && !MainApplication.getInstance().getProfile2().getStarRoleHintRead()) {
                    BaseFragment[] fragments = null;
                    if (mContext instanceof MainActivity) {
                        fragments = ((MainActivity) mContext).getHomeFragments();
                    }
                    if (fragments != null && fragments.length > 3 && fragments[1] instanceof TimeLineListFragmentNew && ((TimeLineListFragmentNew) fragments[1]).ugcRecommendViewModel != null) {
                        Dialog dialog = ((TimeLineListFragmentNew) fragments[1]).ugcRecommendViewModel.recommendDialog;
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
                // Sign-in is requested only on the first resume after the tab became visible,
                // because isVisible is cleared right after.
                mViewModel.requestSignIn();
                isVisible = false;
            }
            // A random search term is shown on every resume, whether or not the tab was just made
            // visible.
            mViewModel.showRandomSearchTerm();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(HomeFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeFragment");
    }

    public void setRandomText(String key) {
        hintSearchRandom = key;
        // Before the header exists, only the stored hint is updated. The text view is looked up in
        // the top bar under rootView, and the shown text is the fixed prefix followed by the key.
        if (headerView != null) {
            String hintText = "大家都在搜:" + hintSearchRandom;
            View layout = rootView.findViewById(R.id.layout_search_top);
            TextView textView = (TextView) layout.findViewById(R.id.tv_search);
            textView.setText(hintText);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, HomeFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { // tab切换的时候
            // Only a true hint is recorded; hiding the tab leaves the flag unchanged until
            // onResume clears it.
            this.isVisible = isVisibleToUser;
            initTitleAndActionBar();
            if (null != mViewModel) {
                // mViewModel is null before the first onCreateView, so an early visibility change
                // only updates the status bar.
                mViewModel.showRandomSearchTerm();
            }
        }
    }

    public void showConvenientBanner() {
        if (null != headerView) {
            headerView.findViewById(R.id.convenientBanner).setVisibility(View.VISIBLE);
        }
    }

    public void updateAD(List<AdsBean> productZoneADBeen) {
        List<String> networkImages = new ArrayList<>();
        for (AdsBean b : productZoneADBeen) {
            networkImages.add(b.getImgUrl());
        }
        // With no ads the banner view stays in the header but is set to GONE, and none of the
        // banner setup below runs.
        if (networkImages.size() == 0) {
            hideConvenientBanner();
            return;
        }
        showConvenientBanner();

        if (null != headerView) {
            ConvenientBanner convenientBanner = (ConvenientBanner) headerView.findViewById(R.id.convenientBanner);
            if (convenientBanner != null) {
                // The banner is linked to the list's pull-to-refresh frame only when the binding,
                // the list and the frame all exist; otherwise the pages are set up without that
                // link.
                if (mBinding != null && mBinding.listView != null && mBinding.listView.getFrameLayout() != null) {
                    convenientBanner.setPtrClassicFrameLayout(mBinding.listView.getFrameLayout());
                }
                convenientBanner.setPages(new HolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, networkImages)
                        //设置指示器
                        .setPageIndicator(new int[]{R.mipmap.slider_normal, R.mipmap.slider_current});
                //设置循环时间和切换时间
                convenientBanner.startTurning(5000L);
                // Pages turn every 5000 ms, and each page change animates over 2000 ms.
                convenientBanner.setScrollDuration(2000);

                //设置点击监听事件
                convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only the page position reaches the presenter. It matches the index in
                        // productZoneADBeen because networkImages is built in the same order.
                        mViewModel.toggleFavoriteAt(position);
                    }
                });
            }
        }
    }

    public void updateHeader(List<AdsBean> productZoneADBeen, AdvertisementResponse adsResponse) {
        // A null response skips both the stored flags and the banner, leaving the previous banner
        // on screen.
        if (null == adsResponse) {
            return;
        }
        // The walking and Q&A visibility flags are saved to preferences before the banner is
        // refreshed.
        PreferenceUtil2.saveBoolean("enable_walk", adsResponse.isWalkingVisible());

        PreferenceUtil2.saveBoolean("enable_faq", adsResponse.isWendaVisible());

        updateAD(productZoneADBeen);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(HomeFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(HomeFragment.class.getName(),
                        "com.torderio.cn.productzone.ui.fragment.HomeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(HomeFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeFragment");
    }
}

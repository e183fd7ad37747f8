/*
 * Drives the home tab: it fetches banner ads, search hints, daily sign-in, BGC categories and
 * pages of recommended readings, and it shows the cover, lucky and star dialogs. A page travels
 * from loadRecommendList, which reorders, role-filters, sizes and saves the readings, through
 * loadArticleDetails and ArticleListCallback to ArticleLoadTask. Each path of a page load ends in
 * finishLoading, which notifies the adapter and resets the paging flags. recommendList,
 * topicArticles, adapter and binding are shared with those helpers, so setBinding and
 * setupRecommend must run before any load. The banner request calls loadHomeRecommend when it
 * completes or fails.
 */
package com.torderio.cn.productzone.dashboard.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ArticleBgcService;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.DashboardApi;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.FragmentHomeBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.cache.HomeCache;
import com.torderio.cn.productzone.model.dashboard.AdsBean;
import com.torderio.cn.productzone.model.dashboard.AdvertisementResponse;
import com.torderio.cn.productzone.model.dashboard.HomeBGCCategory;
import com.torderio.cn.productzone.model.dashboard.HomeBGCCategoryResponse;
import com.torderio.cn.productzone.model.dashboard.HomeRecommend;
import com.torderio.cn.productzone.model.dashboard.HomeRecommendReadingListResponse;
import com.torderio.cn.productzone.model.dashboard.HomeRecommendReadingV3;
import com.torderio.cn.productzone.model.dashboard.QueryRecommendSearchTermResponse;
import com.torderio.cn.productzone.model.dashboard.SearchTerm;
import com.torderio.cn.productzone.model.group.dashboard.SignedRequest;
import com.torderio.cn.productzone.model.group.dashboard.SignedResponse;
import com.torderio.cn.productzone.model.home.RecommendSearchTerm;
import com.torderio.cn.productzone.model.role.UserRolesResponse;
import com.torderio.cn.productzone.model.user.BaseResponseDto;
import com.torderio.cn.productzone.model.user.LoginOutRequest;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.LoginActivity;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.activity.WeatherActivity;
import com.torderio.cn.productzone.ui.adapter.HomeRecommendAdapterNew;
import com.torderio.cn.productzone.ui.dialog.HomeCoverDialog;
import com.torderio.cn.productzone.ui.dialog.HomeLuckyDialog;
import com.torderio.cn.productzone.ui.dialog.HomeUGCRecommendDialog;
import com.torderio.cn.productzone.ui.dialog.MKStarDialog;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.fragment.HomeFragment;
import com.torderio.cn.productzone.ui.fragment.TimeLineListFragmentNew;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.widget.CustomLinearLayoutManager;
import com.torderio.cn.productzone.util.AdsClickHandler;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.ArticleListPresenter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class HomeRecommendPresenter extends ArticleListPresenter {


    private FragmentHomeBinding binding;
    private HomeFragment homeFragment;
    //顶部栏布局
    private View headerView;
    //标志位：页面刷新状态
    private boolean refreshing = false;

    /**
     * First-visible positions that have already triggered a prefetch in loadMoreIfNeeded, stored
     * as strings. The list is cleared when a refresh finishes, so the same positions can trigger
     * again.
     */
    private List<String> loadedPositions = new ArrayList<>();

    //分页加载
    private int offset = 0;
    //每次请求数
    private int pageSize = 5;
    //上下文
    private Context context20;
    /**
     * Banner ads from the latest response that had ads; toggleFavoriteAt indexes into this list by
     * banner position.
     */
    private List<AdsBean> ads;

    /**
     * Shared list backing the recommendation adapter, set in setupRecommend. ArticleLoadTask and
     * the callbacks here append to it, and after a refresh with more than three items, index 3
     * holds the BGC category slot.
     */
    List<HomeRecommendReadingV3> recommendList;
    //文章ID对应的推荐信息（含话题）
    Map<String, HomeRecommend> topicArticles = new HashMap<>();

    private AdsClickHandler adsClickHelper;

    /**
     * Every reading fetched since the last refresh, added before role filtering. Its size becomes
     * the offset of the next page request.
     */
    private List<HomeRecommendReadingV3> cachedRecommends;
    private HomeRecommendAdapterNew recommendAdapter;
    private ProgressLoadingDialog loadingDialog;
    /**
     * Position last passed to onItemClick; the Messenger handler writes returned counts onto the
     * item at this position.
     */
    public int selectedPosition;
    /**
     * Set when the seven-day sign-in lucky dialog is shown and reset when sign-in fails; while it
     * is true, showCoverDialog shows no cover.
     */
    public boolean hasRefreshed = false;
    /**
     * While true, a sign-in result leads to the star dialog and the cover dialog is suppressed; in
     * this class it is cleared only by a successful logout response.
     */
    public boolean starDialogPending = false;
    // Read by the timeline's recommendation dialog, which waits while either home dialog shows.
    public boolean updateDialogShowing = false;
    public boolean noticeDialogShowing = false;
    public boolean hasCover = false;
    public HomeCoverDialog coverDialog;
    /**
     * Lets the cover dialog be considered only for the first network banner response.
     */
    private boolean firstLoad = true;
    /**
     * True from loadRecommendList until finishLoading; favorite clicks are ignored in between.
     */
    private boolean loadingInProgress = false;
    private List<RecommendSearchTerm> searchTerms = new ArrayList<>();
    public HomeUGCRecommendDialog ugcRecommendDialog;
    /**
     * Role names cached for the current customer. It is null when none were stored or when there
     * is no profile, and in that case every reading that lists roles is hidden.
     */
    private List<String> roles;
    /**
     * Passed to the article detail screen as the group_handler extra; messages sent to it reach
     * the handler built in the constructor.
     */
    private Messenger messenger;

    /**
     * Builds the count-update handler and its Messenger, then reads the customer's roles from
     * preferences. Without a profile it shows an expiry toast unless the login screen is already
     * on top, opens login and returns before roles are read.
     */
    public HomeRecommendPresenter(Context context) {
        super(context);
        adsClickHelper = new AdsClickHandler(context20);
        cachedRecommends = new ArrayList<>();
        this.context20 = context;
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Messages with what 6 carry an Article whose favorite state, favorite count and
                // comment count replace those of the item at selectedPosition. The index and the
                // item's article are checked first. The adapter is notified even when the message
                // has no Article. Handler(Callback) runs these callbacks on the Looper of the
                // constructing thread.
                if (msg.what == 6) {
                    Article bgcData = (Article) msg.obj;

                    if (recommendList != null && recommendList.size() > 0) {
                        if (bgcData != null) {
                            if (selectedPosition >= 0 && selectedPosition < recommendList.size() && recommendList.get(selectedPosition).getArticle() != null) {
                                recommendList.get(selectedPosition).getArticle().setFavoriteCount(bgcData.getFavoriteCount());
                                recommendList.get(selectedPosition).getArticle().setFavorite(bgcData.getFavorite());
                                recommendList.get(selectedPosition).getArticle().setCommentCount(bgcData.getCommentCount());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });
        messenger = new Messenger(handler);
        if (MainApplication.getInstance().getProfile2() == null) {

            if (!AppUtil.isActivityOnTop(MainApplication.getInstance(), LoginActivity.class.getName()))
                Toast.makeText(MainApplication.getInstance(), MainApplication.getInstance().getString(R.string.my_info_rt_expire), Toast.LENGTH_SHORT).show();
            ActivityNavigator navigator = new ActivityNavigator(MainApplication.getInstance());
            navigator.openLogin();
            return;
        }
        // The key joins user_roles with the customer id, so each account keeps its own roles JSON.
        String json_roles = PreferenceUtil2.getString2("user_roles" + MainApplication.getInstance().getProfile2().getCustomerId());


        if (!StringUtils2.isEmpty(json_roles)) {
            UserRolesResponse response = NBSGsonInstrumentation.fromJson(new Gson(), json_roles, UserRolesResponse.class);
            roles = response.getRoles();
        } else {//登录后没有获取成功roles
            roles = null;
        }
    }

    /**
     * Runs only with a logged-in profile and while WeatherActivity is not showing.
     */
    private void loadHomeRecommend() {
        if (MainApplication.getInstance().getProfile2() != null && !WeatherActivity.isShow) {
            checkAgreement(MainApplication.getInstance().getLoginResponse(), null, true);
        }
    }

    //显示star role dialog
    private void showStarDialog() {

        // The message depends on the star role: MKJuniorStar and MKSuperStar each get their own
        // tip, and any other role gets an empty message.
        String message = "";
        if ("MKJuniorStar".equals(MainApplication.getInstance().getProfile2().getStarRole())) {
            message = context20.getString(R.string.mk_junior_star_tip).toString();
        }
        if ("MKSuperStar".equals(MainApplication.getInstance().getProfile2().getStarRole())) {
            message = context20.getString(R.string.mk_super_star_tip).toString();
        }
        Dialog dialog = new MKStarDialog.Builder(context20, message, MainApplication.getInstance().getProfile2().getStarRoleExpiration(), MainApplication.getInstance().getProfile2().getCustomerId()).create();
        // The dialog cannot be dismissed by back or by touching outside it, and logoutDevice is
        // sent right after it shows.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            logoutDevice();
        }
    }

    /**
     * Opens the detail screen scrolled to the comments for the item's article, using request code
     * 7654 as onItemClick does. The item must have an article, and context20 must be an Activity
     * for the cast.
     */
    @Override
    public void onCommentsClick(int position) {
        Article data = recommendList.get(position).getArticle();
        Intent intent = new Intent(context20, ArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("articleID", data.getId());
        bundle.putSerializable("article", data);
        bundle.putBoolean("scroll_to_comment", true);
        intent.putExtras(bundle);
        ((Activity) context20).startActivityForResult(intent, 7654);
    }

    /**
     * Ignored while loadingInProgress is set; otherwise setFavoriteState handles the item's
     * article.
     */
    @Override
    public void onFavoriteClick(int position) {
        if (loadingInProgress) return;
        Article data = recommendList.get(position).getArticle();
        setFavoriteState(position, data);
    }

    /**
     * Records the position for the Messenger handler. Article readings open in the detail screen
     * with their comment, share and favorite permissions. Any other reading is copied into an
     * AdsBean, tracked as click_recommend and handed to adsClickHelper. Any exception is printed
     * and swallowed.
     */
    @Override
    public void onItemClick(int position) {
        try {
            selectedPosition = position;
            HomeRecommendReadingV3 reading = recommendList.get(position);

            if (reading == null) return;

            if (reading.getTargetType().equals("Article")) {
                // An Article reading whose details have not been attached yet does nothing.
                if (reading.getArticle() == null) {
                    return;
                }
                Intent intent = new Intent(context20, ArticleDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("articleID", reading.getArticle().getId());
                bundle.putSerializable("article", reading.getArticle());
                bundle.putBoolean("bgc_can_comment", reading.getComment());
                bundle.putBoolean("bgc_can_share", reading.getShare());
                bundle.putBoolean("bgc_can_favorite", reading.getFavorite());
                intent.putExtra("group_handler", messenger);
                intent.putExtras(bundle);
                ((Activity) context20).startActivityForResult(intent, 7654);

            } else {
                AdsBean bean = new AdsBean();
                bean.setId(reading.getId());
                bean.setTargetId(reading.getTargetId());
                bean.setTargetUrl(reading.getTargetUrl());
                bean.setTargetType(reading.getTargetType());
                bean.setComment(reading.getComment());
                bean.setFavorite(reading.getFavorite());
                bean.setShare(reading.getShare());
                bean.setTitle(reading.getTitle());
                TrackReporter.getInstance().trackAppBanner(bean.getId(),bean.getTargetType(),bean.getTargetId(),"click_recommend");
                adsClickHelper.handleAd(bean);
            }
        } catch (Exception exception) {
            exception.printStackTrace();

        }
    }

    /**
     * Topic id and name were copied onto the article by ArticleLoadTask from topicArticles; an
     * article without a topic id opens nothing.
     */
    @Override
    public void onTopicClick(int position) {
        String topicID = recommendList.get(position).getArticle().getTopicID();
        String topicName = recommendList.get(position).getArticle().getTopicName();
        if (TextUtils.isEmpty(topicID)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("group_topic_type", 3002);
        bundle.putString("key_to_groupNav_txt", topicName);
        bundle.putString("group_topic_id", topicID);
        accountStore.openTopic(bundle);
    }

    //获取网络首页顶部轮播数据
    public void requestAdvertisements() {
        // Responses are told apart by isNet. A non-network response without ads hides the banner,
        // and only the first network response may show the cover dialog.
        ApiSubscriber<AdvertisementResponse> adListSubscriber = new ApiSubscriber<AdvertisementResponse>() {
            @Override
            public void onCompleted() {
                loadHomeRecommend();
            }

            @Override
            public void onError(Throwable pE) {
                LogUtil.logException(MainApplication.appName, "home requestADListNet onError:" + pE, pE);
                // On failure both pull-to-refresh states are ended, and load-more is marked as
                // having no further pages.
                binding.listView.setRefreshCompleted();
                binding.listView.setLoadMoreCompleted(false);
                loadHomeRecommend();
            }

            @Override
            public void onNext(AdvertisementResponse response) {
                LogUtil.logWarn(MainApplication.appName, "home requestADListNet onNext:" + response);
                if (response != null && response.getAds() != null) {
                    ads = new ArrayList<>();
                    ads.addAll(response.getAds());
                    if (context20 instanceof MainActivity)
                        ((MainActivity) context20).microClassRoles = response.getMiniClassRoles();
                    homeFragment.updateHeader(ads, response);
                    binding.listView.setRefreshCompleted();
                } else if (response != null && !response.isNet()) {
                    homeFragment.hideConvenientBanner();
                }
                // firstLoad is cleared only after a network response, so the cover dialog is
                // considered once per presenter.
                if (firstLoad && response.isNet()) {
                    showCoverDialog(response);
                    firstLoad = false;
                }
            }
        };

        CacheHelper.getInstance().loadWithCache(AdvertisementResponse.class, "v2/advertisement", "v2/advertisement", DashboardApi.getInstance().getAdvertisement()).subscribe(adListSubscriber);

    }


    public void openTopicGroup(String mainGroupId) {
        accountStore.openSearch(mainGroupId);
    }

    /**
     * Handles a tap on the top banner at the given position: the ad is tracked as click_top and
     * passed to adsClickHelper. Nothing happens until ads have loaded, and the position must be
     * within ads.
     */
    public void toggleFavoriteAt(int position) {
        if (ads != null) {
            AdsBean bean = ads.get(position);
            TrackReporter.getInstance().trackAppBanner(bean.getId(),bean.getTargetType(),bean.getTargetId(),"click_top");
            adsClickHelper.handleAd(bean);
        }
    }

    /**
     * Rebuilds readings from HomeCache and attaches each Article reading to the cached article
     * with the same target id. It returns null when nothing is cached. The local list here is
     * separate from the cachedRecommends field.
     */
    public List<HomeRecommendReadingV3> loadCachedRecommends() {
        List<HomeRecommendReadingV3> cachedRecommends = HomeCache.getHomeRecommend();
        if (HomeCache.getHomeRecommend() != null) {
            HashMap<String, Article> articleHashMap = HomeCache.getCacheArticleList();
            for (HomeRecommendReadingV3 reading : cachedRecommends) {
                if (reading.getTargetType().equals("Article")) {
                    if (articleHashMap.containsKey(reading.getTargetId())) {
                        reading.setArticle(articleHashMap.get(reading.getTargetId()));
                    }
                }
            }

        }

        return cachedRecommends;
    }

    /**
     * Fetches BGC categories, caches them and stores them on the slot at index 3, then notifies
     * both adapters. Empty responses and errors change nothing.
     */
    public void requestBgcCategories() {
        ApiSubscriber<HomeBGCCategoryResponse> catalogSubscriber = new ApiSubscriber<HomeBGCCategoryResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable pE) {

            }

            @Override
            public void onNext(HomeBGCCategoryResponse response) {
                if (response != null && response.getCatalogs() != null && response.getCatalogs().size() > 0) {
                    List<HomeBGCCategory> catalogs = response.getCatalogs();
                    HomeBGCCategory.createHomeBGCCategoryCache(catalogs);
                    // With three or fewer items there is no slot, so the catalogs are only cached;
                    // for example, a list of 3 skips the set.
                    if (recommendList.size() > 3) {
                        HomeRecommendReadingV3 reading = recommendList.get(3);
                        reading.setCatalogs(catalogs);
                        recommendList.set(3, reading);
                    }
                    recommendAdapter.setBGCCategoryDataChange();
                    adapter.notifyDataSetChanged();
                }
            }
        };

        CacheHelper.getInstance().subscribe(ArticleBgcService.getInstance().getHomeBgcCategories(), catalogSubscriber);
    }


    /**
     * Requires setHeaderView first, because the expert image is looked up in headerView.
     */
    public void setExpertClickListener() {
        ImageView imgExpert = headerView.findViewById(R.id.img_expert);
        imgExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                accountStore.openFaqMain();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    //提前做请求
    public void loadMoreIfNeeded() {

        // Prefetches the next page when the first visible item sits at a multiple of pageSize,
        // once per position. With pageSize 5, reaching position 10 loads once, and scrolling back
        // to 10 loads nothing until a refresh clears loadedPositions. Nothing is requested during
        // a refresh.
        if (refreshing) return;
        // take information about elements
        CustomLinearLayoutManager layoutManager = (CustomLinearLayoutManager) binding.listView.getLayoutManager();

        int firstVisible = layoutManager.findFirstVisibleItemPosition();

        if (firstVisible % pageSize == 0 && !loadedPositions.contains("" + firstVisible)) {
            loadedPositions.add("" + firstVisible);
            loadRecommendList(false);
        }
    }

    public void refreshGroupList() {
        accountStore.openCapture(true);
    }

    //用户自动签到
    public void requestSignIn() {
        // The request date is today's local midnight in milliseconds, built by zeroing hour,
        // minute, second and millisecond.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY,0);
        instance.set(Calendar.SECOND,0);
        instance.set(Calendar.MINUTE,0);
        instance.set(Calendar.MILLISECOND,0);
        SignedRequest request = new SignedRequest();
        request.date = instance.getTimeInMillis();
        CacheHelper.getInstance().subscribe(DashboardApi.getInstance().signIn(request), new ApiSubscriber<SignedResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable pE) {
                // A failed sign-in lets the cover dialog show again, and a pending star dialog is
                // still shown.
                hasRefreshed = false;
                if (starDialogPending) showStarDialog();

            }

            @Override
            public void onNext(SignedResponse response) {
                // Only the first sign-in of the day shows a toast. A count of exactly 7 dismisses
                // any open cover dialog, shows the lucky dialog and sets hasRefreshed, so later
                // covers stay hidden.
                if (response != null && response.isToday_first_signin()) {
                    toaster.showToast(R.mipmap.toast_icon_success, "签到成功！");
                    int day = 7;
                    if (day == response.getCount()) {
                        hasRefreshed = true;
                        if (coverDialog != null && coverDialog.isShowing())
                            coverDialog.dismiss();
                        Dialog dialog = new HomeLuckyDialog.Builder(context20).create();
                        if (dialog != null) {
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                    }
                }
                // The star dialog follows the sign-in result in both branches, so it is shown
                // after any lucky dialog.
                if (starDialogPending) showStarDialog();
            }
        });
    }


    /**
     * Sends a logout for this device id. Only a successful response clears starDialogPending, and
     * errors are ignored.
     */
    public void logoutDevice() {
        LoginOutRequest logoutRequest = new LoginOutRequest();
        logoutRequest.setDeviceID(MainApplication.getInstance().getDeviceID());
        CacheHelper.getInstance().subscribe(UserApi.getInstance().logoutObservable(logoutRequest), new ApiSubscriber<BaseResponseDto>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable pE) {

            }

            @Override
            public void onNext(BaseResponseDto pBaseResponseDto) {
                starDialogPending = false;
            }
        });
    }

    /**
     * Replaces searchTerms with the response's non-empty keywords, saves them as JSON under
     * recommend_search_list and shows one at random. Errors are only logged.
     */
    public void requestSearchTerms() {
        ApiSubscriber<QueryRecommendSearchTermResponse> pApiSubscriber = new ApiSubscriber<QueryRecommendSearchTermResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable pE) {
                LogUtil.logException(MainApplication.appName, "queryRecommendSearchTerm onError : " + pE, pE);

            }

            @Override
            public void onNext(QueryRecommendSearchTermResponse response) {
                LogUtil.logVerbose(MainApplication.appName, "===== queryRecommendSearchTerm ===== 获取成功 = " + response.toString());
                if (searchTerms == null) {
                    searchTerms = new ArrayList<>();
                }
                searchTerms.clear();
                for (SearchTerm term : response.getSearchTerms()) {
                    RecommendSearchTerm searchTerm = new RecommendSearchTerm();
                    if(!TextUtils.isEmpty(term.getKeyword())){
                        searchTerm.setName(term.getKeyword());
                        searchTerms.add(searchTerm);
                    }
                }
                Gson gson = new Gson();
                PreferenceUtil2.saveString("recommend_search_list", NBSGsonInstrumentation.toJson(gson, searchTerms));
                showRandomSearchTerm();
            }
        };
        CacheHelper.getInstance().subscribe(DashboardApi.getInstance().getSearchTerms(), pApiSubscriber);

    }

    /**
     * Math.random() times the size, truncated, gives an index from 0 to size minus 1; for example,
     * 0.99 with 3 terms gives 2.97, so index 2. Nothing shows when the list is empty.
     */
    public void showRandomSearchTerm() {
        if (!ListUtils.isEmpty(searchTerms)) {
            int index = (int) (Math.random() * searchTerms.size());
            RecommendSearchTerm term = searchTerms.get(index);
            homeFragment.setRandomText(term.getName());
        }
    }

    public void setHeaderView(View cachedView) {
        this.headerView = cachedView;
    }

    public void setBinding(FragmentHomeBinding binding) {
        this.binding = binding;
    }


    /**
     * Must run before any load, because finishLoading, ArticleLoadTask and the category request
     * use adapter and recommendList, and the banner callbacks use homeFragment. recommendList is
     * kept by reference, so every change made here appears in the caller's list.
     */
    public void setupRecommend(HeaderFooterRecyclerAdapter adapter, List<HomeRecommendReadingV3> recommendList, HomeFragment homeFragment) {
        this.adapter = adapter;
        this.recommendList = recommendList;
        this.homeFragment = homeFragment;
        adsClickHelper = new AdsClickHandler(context20);
        loadingDialog = new ProgressLoadingDialog(context20);
        loadingDialog.setMessage(context20.getString(R.string.loading_question_detail_tips));
    }


    /**
     * 结束加载：刷新列表并更新下拉刷新/加载更多状态
     */
    void finishLoading(boolean update, boolean hasMoreImages) {
        // Clearing loadingInProgress re-enables favorite clicks. The next page starts at the count
        // of all readings fetched since the last refresh, so two full pages of 5 give offset 10
        // even when role filtering hid some. If a refresh returns nothing, cachedRecommends is not
        // cleared, so offset goes back to its previous value.
        loadingInProgress = false;
        adapter.notifyDataSetChanged();
        offset = cachedRecommends.size();
        // A refresh also ends the refreshing flag and forgets prefetch positions, so
        // loadMoreIfNeeded can trigger them again.
        if (update) {
            refreshing = false;
            loadedPositions.clear();
            binding.listView.setRefreshCompleted();
            binding.listView.setLoadMoreCompleted(hasMoreImages);
        } else {

            binding.listView.setLoadMoreCompleted(hasMoreImages);
        }

    }

    /**
     * Shows the first cover only when its width and height are non-zero, the context is a
     * MainActivity with more than three home fragments whose second one is
     * TimeLineListFragmentNew, and neither hasRefreshed nor starDialogPending is set. An open UGC
     * recommendation dialog is dismissed before that last check. hasCover is set for any valid
     * cover, even when no dialog is shown.
     */
    public void showCoverDialog(AdvertisementResponse response) {
        if (response != null) {
            List<AdsBean> covers = response.getCovers();
            if (covers != null && covers.size() > 0 && 0 != covers.get(0).getResourceHeight() && 0 != covers.get(0).getResourceWidth()) {
                hasCover = true;
                BaseFragment[] homeFragments = null;
                if (context20 instanceof MainActivity) {

                    MainActivity mainActivity = (MainActivity) context20;
                    homeFragments = mainActivity.getHomeFragments();
                }
                if (homeFragments != null && homeFragments.length > 3 && homeFragments[1] instanceof TimeLineListFragmentNew) {
                    ugcRecommendDialog = ((TimeLineListFragmentNew) homeFragments[1]).ugcRecommendViewModel.recommendDialog;
                    //关闭之前的ugc推荐弹窗
                    if (ugcRecommendDialog != null && ugcRecommendDialog.isShowing())
                        ugcRecommendDialog.dismiss();
                    if (!hasRefreshed && !starDialogPending) {
                        coverDialog = new HomeCoverDialog.Builder(context20, covers.get(0)).create();
                        if (coverDialog != null) {
                            coverDialog.show();
                        }
                    }
                }
            }
        }
    }

    //获取官方推荐，
    public void loadRecommendList(final boolean refresh) {
        // Marks a load in progress. A refresh also restarts at offset 0 and blocks prefetching.
        // The request asks for pageSize readings starting at offset.
        loadingInProgress = true;
        if (refresh) {
            offset = 0;
            refreshing = true;
        }
        ApiSubscriber<HomeRecommendReadingListResponse> callback = new ApiSubscriber<HomeRecommendReadingListResponse>() {

            @Override
            public void onNext(HomeRecommendReadingListResponse response) {

                if (response != null && response.getRecommendReadings() != null && response.getRecommendReadings().size() != 0) {

                    List<HomeRecommendReadingV3> articles = response.getRecommendReadings();

                    // On a refresh the first three Article readings move to the front in their
                    // order, and the rest keep theirs: [Ad1, A1, Ad2, A2, A3, A4] becomes [A1, A2,
                    // A3, Ad1, Ad2, A4].
                    if (refresh) {
                        //置顶文章顺序修正
                        List<HomeRecommendReadingV3> tops = new ArrayList<>();
                        List<HomeRecommendReadingV3> temps = new ArrayList<>();
                        int count = 0;
                        for (int i = 0; i < articles.size(); i++) {
                            if (articles.get(i).getTargetType().equals("Article") && count < 3) {
                                tops.add(articles.get(i));
                                count++;
                            } else {
                                temps.add(articles.get(i));
                            }
                        }
                        temps.addAll(0, tops);
                        articles.clear();
                        articles.addAll(temps);
                    }

                    List<String> requestIds = new ArrayList<>();

                    // A refresh wipes the saved readings table and the fetched-readings tally
                    // before the new page is added. This happens before role filtering, so hidden
                    // readings still count toward offset.
                    if (refresh) {
                        DbManager.getInstance().deleteAll(HomeRecommendReadingV3.class);
                        cachedRecommends.clear();
                    }
                    cachedRecommends.addAll(articles);
                    //获取主题信息
                    for (int i = 0; i < articles.size(); i++) {
                        HomeRecommendReadingV3 reading = articles.get(i);
                        List<String> roleTypes = reading.getRoles();
                        boolean isAuthenticated = false;
                        // A reading with no roles is shown to everyone; otherwise one of its roles
                        // must be among the user's roles, and when roles is null every such
                        // reading is dropped. Stepping i back after the removal keeps the next
                        // reading from being skipped.
                        if (roleTypes != null && roleTypes.size() > 0) {

                            for (int m = 0; m < roleTypes.size(); m++) {
                                String roleType = roleTypes.get(m);
                                if (roles != null && roles.contains(roleType)) {
                                    isAuthenticated = true;
                                    break;
                                }
                            }
                        } else {
                            isAuthenticated = true;
                        }
                        if (!isAuthenticated) {
                            articles.remove(i);
                            i--;
                            continue;
                        }
                        // Readings with article info join the detail request, and those with a
                        // topic id are stored in topicArticles for ArticleLoadTask. Readings
                        // without article info get a display size scaled to the screen width.
                        if (reading.getArticleInfo() != null) {
                            requestIds.add(reading.getArticleInfo().getArticleId());
                            if (!TextUtils.isEmpty(reading.getArticleInfo().getTopicId())) {
                                topicArticles.put(reading.getArticleInfo().getArticleId(), reading.getArticleInfo());
                            }
                        } else {
                            int viewWidth = ScreenUtils.getScreenWidth(context20);
                            int imgWidth = Integer.parseInt(reading.getResourceWidth() == null ? "0" : reading.getResourceWidth());
                            int imgHeight = Integer.parseInt(reading.getResourceHeight() == null ? "0" : reading.getResourceHeight());
                            // The height keeps the image's aspect ratio using integer division: a
                            // screen of 1080 and an image of 750 by 300 give 1080 times 300
                            // divided by 750, which is 432. A missing or zero width yields 0 for
                            // both dimensions.
                            int viewHeight = imgWidth == 0 ? 0 : (viewWidth * imgHeight) / imgWidth;

                            reading.setViewHeight(viewHeight);
                            reading.setViewWidth(imgWidth == 0 ? 0 : viewWidth);
                        }
                        // On a refresh each kept reading is tagged with the customer id and saved.
                        if (refresh) {
                            reading.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                            reading.save();
                        }
                    }
                    if (response.getRecommendReadings() != null && response.getRecommendReadings().size() != 0) {
                        // A page counts as having more when the list holds at least pageSize
                        // readings: 5 of 5 gives true, and 4 gives false.
                        boolean hasMoreImages = response.getRecommendReadings().size() < pageSize ? false : true;

                        //没有文章的数据
                        if (requestIds.size() == 0) {
                            // Without any article ids the page is published straight away,
                            // replacing the list on a refresh. No category slot is inserted and no
                            // categories are requested on this path.
                            if (refresh) recommendList.clear();
                            recommendList.addAll(articles);
                            finishLoading(refresh, hasMoreImages);
                        } else {
                            //获取到文章的ID
                            String ids = "";
                            // Ids are joined with a leading bar, which is then stripped: [a, b]
                            // gives |a|b and then a|b. requestIds is not empty here, so the first
                            // character exists.
                            for (String id : requestIds) {
                                ids = ids + "|" + id;
                            }
                            if (ids.subSequence(0, 1).equals("|")) {
                                ids = ids.substring(1);
                            }

                            loadArticleDetails(ids, refresh, hasMoreImages, articles);
                        }
                    } else {
                        finishLoading(refresh, false);
                    }
                } else {

                    finishLoading(refresh, false);
                }
            }

            @Override
            public void onError(Throwable error) {
                // A failed request ends loading with no more pages, and on a refresh it also
                // clears the refreshing flag.
                finishLoading(refresh, false);
            }

            @Override
            public void onCompleted() {

            }
        };

        CacheHelper.getInstance().subscribe(DashboardApi.getInstance().getRecommendReadingList(offset, pageSize), callback);
    }

    /**
     * Fetches the cards for the bar-separated ids. ArticleListCallback carries refresh, hasMore
     * and the filtered readings through to ArticleLoadTask.
     */
    private void loadArticleDetails(String requestID, boolean refresh, boolean hasMoreImages, List<HomeRecommendReadingV3> articles) {

        ApiSubscriber<GetArticleResponse> articleSubscriber = new ArticleListCallback(this,refresh,articles,hasMoreImages);

        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticleByCard(requestID), articleSubscriber);
    }

    /**
     * Must be set before a category response arrives, because requestBgcCategories calls
     * setBGCCategoryDataChange on this adapter.
     */
    public void setAdapter(HomeRecommendAdapterNew homeAdapter) {
         this.recommendAdapter = homeAdapter;
    }
}

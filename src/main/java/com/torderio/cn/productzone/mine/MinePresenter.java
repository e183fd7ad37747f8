/*
 * Backs the personal page. Each load method subscribes to one remote count or feed through
 * CacheHelper and writes the result either into the fragment's binding or into one slot of two
 * shared MineInfo lists, then notifies that list's adapter. The fragment, both lists and both
 * adapters arrive through setters, and several callbacks use them unchecked, so the setters must
 * run before results come back. The favorites slot is a sum rebuilt from counters kept here, and
 * the search-tip flag is held until the track list exists. The open methods and handleMenuClick
 * turn taps into navigation and tracking calls.
 */
package com.torderio.cn.productzone.mine;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.text.TextUtils;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.DashboardApi;
import com.torderio.cn.productzone.api.ExpertFaqClient;
import com.torderio.cn.productzone.api.FaqClient;
import com.torderio.cn.productzone.api.FaqV2Client;
import com.torderio.cn.productzone.api.FavoriteApiService;
import com.torderio.cn.productzone.api.FriendsApi;
import com.torderio.cn.productzone.api.SharingApi;
import com.torderio.cn.productzone.api.ShareApiClient;
import com.torderio.cn.productzone.api.SportVideoClient;
import com.torderio.cn.productzone.api.TimeLineClient;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.HomeContentBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.coin.GetCustomerCoinValueResponse;
import com.torderio.cn.productzone.model.comment.GetUserFavoriteCountResponse;
import com.torderio.cn.productzone.model.faq.GetMyFavoriteFAQCountResponse;
import com.torderio.cn.productzone.model.faq.GetMyFavoriteVideoCountResponse;
import com.torderio.cn.productzone.model.faqv2.FAQMyQuestionCountResponse;
import com.torderio.cn.productzone.model.faqv3.BoolResponse;
import com.torderio.cn.productzone.model.friends.FollowsSummaryResponse;
import com.torderio.cn.productzone.model.group.dashboard.SignedDaysResponse;
import com.torderio.cn.productzone.model.my.MineInfo;
import com.torderio.cn.productzone.model.passport.MyMCodesResponse;
import com.torderio.cn.productzone.model.share.ConsultantsShareTop5Response;
import com.torderio.cn.productzone.model.share.MyArticleShareHistroyCountResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache_Table;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategory;
import com.torderio.cn.productzone.model.sprotvideov2.MySportVideoV2Response;
import com.torderio.cn.productzone.model.timeline.TimeLineCountResponse;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.activity.MyDownloadActivity;
import com.torderio.cn.productzone.ui.adapter.RecyclerViewMineGridAdapter;
import com.torderio.cn.productzone.ui.adapter.myv2.MySportImageHolderView;
import com.torderio.cn.productzone.ui.adapter.myv2.RecyclerViewTrackMineGridAdapterV2;
import com.torderio.cn.productzone.ui.fragment.my2.MyFragmentNewV2;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.ShareCodeDialog;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.navigation.RoleShareHelper;
import com.teltator.banner.holder.HolderCreator;
import com.teltator.banner.listener.OnItemClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinePresenter extends BaseViewModel {

    /**
     * Filled by loadInvitationCode, which the constructor starts. It stays null until a response
     * with a non-null code arrives.
     */
    public String invitationCode;

    // 我的 fragment
    private MyFragmentNewV2 fragment;

    // 列表数据
    private List<MineInfo> infoList;
    /**
     * Adapter for infoList. The loaders write slot 0 with the article count, slot 1 with follows
     * and slot 2 with followers.
     */
    private RecyclerViewMineGridAdapter mineGridAdapter;

    /**
     * Track grid list. The loaders use slot 0 for shares, 1 for the favorites total, 2 for
     * questions and the tip icon, and 3 for downloaded videos.
     */
    private List<MineInfo> gridInfos;
    private RecyclerViewTrackMineGridAdapterV2 trackGridAdapter;

    /**
     * These four counters are summed by totalFavoriteText into the favorites slot.
     */
    private int signCount = 0;
    /**
     * The FAQ and video loaders store their counts even before gridInfos is set, so a total
     * computed later still includes them. loadFavoriteCount stores its count only while a fragment
     * is set.
     */
    private int favoriteCount = 0;
    private int faqFavoriteCount = 0;
    private int videoFavoriteCount = 0;
    // 为 false 时，提示标志尚未应用到列表
    boolean tipIconReady = true;
    /**
     * Last flag from loadRecommendSearchTip. It is kept so setGridInfos can apply it when the list
     * arrives after the response.
     */
    boolean showTipIcon = false;

    /**
     * Set to the pattern "#" in the constructor, so calories are shown with no fraction digits.
     */
    DecimalFormat calorieFormat;

    Map<String, String> requestParam = new HashMap<>();

    private ObservableBoolean isLoginShow = new ObservableBoolean();
    private ObservableBoolean isLoadingShow = new ObservableBoolean();

    /**
     * Starts the invitation-code request during construction, before any setter has run.
     */
    public MinePresenter(Context context) {
        super(context);
        calorieFormat = new DecimalFormat("#");
        this.context = context;
        loadInvitationCode();
    }

    /**
     * Integer addition runs left to right before the final + "", so the result is a single number.
     * For example, with favoriteCount 3, signCount 0, faqFavoriteCount 2 and videoFavoriteCount 1,
     * it yields "6", or "4" when the enable_faq preference is false. That preference defaults to
     * true.
     */
    private String totalFavoriteText() {

        if (PreferenceUtil2.getBooleanOrDefault("enable_faq", true)) {//FAQ开关
            return favoriteCount + signCount + faqFavoriteCount + videoFavoriteCount + "";
        } else {
            return favoriteCount + signCount + videoFavoriteCount + "";
        }
    }

    /**
     * 获取打卡天数
     */
    public void loadSignCount() {
        // Writes the count into the header's textThree view. A null response shows 0, an error is
        // only logged, and fragment must be set by the time the result arrives.
        CacheHelper.getInstance().subscribe(DashboardApi.getInstance().getSignedDays(), new rx.Observer<SignedDaysResponse>() {
            @Override
            public void onNext(SignedDaysResponse response) {
                LogUtil.logWarn(MainApplication.appName, "requestSignCount onNext:" + response);
                int coinValue = 0;
                if (response != null) {
                    coinValue = response.getCount();
                }
                fragment.mBinding.includeHeader.textThree.setText("" + coinValue);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestCoinValue onError:" + e.getMessage(), e);
            }
        });
    }

    /**
     * 获取粉丝数、关注数
     */
    public void loadFollowsSummary() {
        // Uses the profile's customer id. The callback edits infoList slots 1 and 2 in place, and
        // errors are ignored.
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().getFollowsSummary(MainApplication.getInstance().getProfile2().getCustomerId()), new rx.Observer<FollowsSummaryResponse>() {
            @Override
            public void onNext(FollowsSummaryResponse response) {
                if (response != null) {
                    if (infoList != null) {
                        MineInfo followsInfo = infoList.get(1);
                        followsInfo.setNumber(response.getFollowsSummary() + "");
                        infoList.set(1, followsInfo);

                        MineInfo followedByInfo = infoList.get(2);
                        followedByInfo.setNumber(response.getFollowedBySummary() + "");
                        infoList.set(2, followedByInfo);
                        // A range starting at 1 with count 2 refreshes positions 1 and 2 together.
                        mineGridAdapter.notifyItemRangeChanged(1,2);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Opens the container with category 1 and request code 1. openMyFragmentCategoryTwo differs
     * only in using category 2.
     */
    public void openMyFragmentCategoryOne() {
        Bundle data = new Bundle();
        data.putInt("key_my_fragment_category", 1);
        accountStore.openMyContainerForResult(data, 1);
    }

    /**
     * 获取运动视频
     */
    public void loadSportVideos() {

        // Asks for videos from the start of today. A non-null response is drawn by
        // bindSportVideos, and errors are only printed.
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().getMySportVideos(
                DateTimeUtils.getTodayStartMillis()), new rx.Observer<MySportVideoV2Response>() {
            @Override
            public void onNext(MySportVideoV2Response mySportVideoV1Response) {
                if (null != mySportVideoV1Response) {
                    bindSportVideos(mySportVideoV1Response);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 获取推荐搜索提示标志
     */
    public void loadRecommendSearchTip() {
        CacheHelper.getInstance().subscribe(ExpertFaqClient.getInstance().getBoolFlag(), new rx.Observer<BoolResponse>() {
            @Override
            public void onNext(BoolResponse boolResponse) {
                if (gridInfos != null) {
                    // The assignment keeps showTipIcon in step with what slot 2 shows.
                    gridInfos.get(2).setTipIcon(showTipIcon = boolResponse.isIsShow());
                    // 通知数据变化
                    if (trackGridAdapter != null) {
                        trackGridAdapter.notifyDataSetChanged();
                    }
                } else {
                    showTipIcon = boolResponse.isIsShow();
                    tipIconReady = false;
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(
                        MainApplication.appName, "queryRecommendSearchTerm onError : " + e, e);
            }
        });
    }

    public void openQuestionEvent() {
        Bundle data = new Bundle();
        // Stores an explicit null under question_event before opening the FAQ page.
        data.putSerializable("question_event", null);
        accountStore.openFaqMy(data);
    }

    /**
     * 微课
     */
    public void openMicroClass() {
        // Only a MainActivity context opens anything. An empty or null role list opens the list
        // with no check; a non-empty list requires a matching role and otherwise shows the
        // no-authority alert.
        if (context instanceof MainActivity){
            List<String> roles = ((MainActivity) context).microClassRoles;
            if (ListUtils.isNotEmpty(roles)){
                if (RoleShareHelper.hasAnyRole(roles)){
                    accountStore.openMicroClassList();
                }else {
                    AppUtil.showAlertDialog(context, context.getResources().getString(R.string.micro_class_authority));
                }
            }else {
                accountStore.openMicroClassList();
            }
        }
    }

    /**
     * 微营销
     */
    public void openGroupTopic() {
        String id = AppUtil.getWeChatMarketingConfig(context);

        // Without a configured id, nothing opens.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        Bundle data = new Bundle();
        data.putInt("group_topic_type", 3002);
        data.putString("key_to_groupNav_txt", "微营销");
        data.putString("group_topic_id", id);

        accountStore.openTopic(data);
    }

    public void openVisitReport() {
        accountStore.openAnOnlookersList();
    }

    /**
     * 分享添加好友口令
     */
    public void shareCustomerInvite() {
        // Picks the download link by the PLATFORM preference. prod and any unlisted value keep the
        // default, while dev, qa and uat each use their own host.
        String evn = PreferenceUtil2.getString2("PLATFORM");
        String url = "https://app.example";
        boolean isProd = (evn.equals("prod"));
        if (!isProd) {
            if (evn.equals("dev")) {
                url = "http://dev-app.example/";
            } else if (evn.equals("qa")) {
                url = "http://qa-app.example/";
            } else if (evn.equals("uat")) {
                url = "http://uat-app.example/";
            }
        }
        // The customer id is encoded by CodeStringUtils and placed between the markers of the
        // share text, which the dialog then shows.
        String CustomerId = CodeStringUtils.encodeString(MainApplication.getInstance().getProfile2().getCustomerId());
        String headerUrl = "#花氧口令#长按复制此条消息，打开花氧App即可添加我为好友👉" + CustomerId + "👈复制本条信息进入应用即可使用，APP下载地址：" + url + "）";
        ShareCodeDialog dialog = new ShareCodeDialog(context, headerUrl);
        dialog.show2();
    }

    public void openMyFavorites() {
        accountStore.openMyFavourite();
    }

    /**
     * 我的动态
     */
    public void openMyDynamics() {
        accountStore.openMyPost();
    }

    public void openMyShares() {
        accountStore.openMyShare();
    }

    /**
     * 请求获取邀请码
     */
    public void loadInvitationCode() {
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchMyMCodes(MainApplication.getInstance().getDeviceID()), new rx.Observer<MyMCodesResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MyMCodesResponse myMCodesResponse) {
                // Only a response carrying a code replaces the field, so errors and responses
                // without a code keep the previous value.
                if (myMCodesResponse != null && myMCodesResponse.getInvitationCode() != null) {
                    invitationCode = myMCodesResponse.getInvitationCode();
                }
            }
        });
    }

    /**
     * 获取围观人头像
     */
    public void loadOnlookers() {

        CacheHelper.getInstance().subscribe(ShareApiClient.getInstance().getConsultantShareTop5(MainApplication.getInstance().getProfile2().getCustomerId()), new rx.Observer<ConsultantsShareTop5Response>() {
            @Override
            public void onNext(ConsultantsShareTop5Response commentAvatarUrlsResponse) {
                // The fragment is filled only when at least one avatar URL came back. It receives
                // the list and the total count.
                if (commentAvatarUrlsResponse != null && commentAvatarUrlsResponse.getAvatarUrls() != null && commentAvatarUrlsResponse.getAvatarUrls().size() > 0) {
                    fragment.fillOnlookers(commentAvatarUrlsResponse.getAvatarUrls(), commentAvatarUrlsResponse.getTotal());
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 处理列表项目点击
     */
    public void handleMenuClick(int position) {
        // The tens digit picks the area: 10 to 12 are the top list and 20 to 23 the track grid.
        // Each case navigates and then reports a click, and any other position does nothing.
        switch (position) {
            case 10://我的动态
                openMyDynamics();
                TrackReporter.getInstance().clickPiMyDynamics();
                break;
            case 11://关注
                openSection("follow");
                TrackReporter.getInstance().clickPiMyFollowers();
                break;
            case 12://粉丝
                openSection("follow_by");
                TrackReporter.getInstance().clickPiMyFans();
                break;
            case 20:
                openMyShares();
                TrackReporter.getInstance().clickFootmarkShares();
                break;
            case 21:
                openMyFavorites();
                TrackReporter.getInstance().clickFootmarkFavorites();
                break;
            case 22:
                openQuestionEvent();
                TrackReporter.getInstance().clickFootmarkQuestions();
                break;
            case 23:
                Intent it = new Intent(context, MyDownloadActivity.class);
                context.startActivity(it);
                TrackReporter.getInstance().clickFootmarkDownloads();
                break;
            default://其他不做处理
        }
    }

    /**
     * 刷新运动视频数量（已下载的）
     */
    public void refreshSportVideoCount() {
        // Counts the sport videos cached in the local database for the current customer and writes
        // that count to slot 3, showing 0 when the query returns null. gridInfos and
        // trackGridAdapter must already be set.
        MineInfo mineInfo = gridInfos.get(3);
        List downloadedVideos = DbManager.getInstance().queryList2(SportVideoCache.class,
                SportVideoCache_Table.customerId.eq(MainApplication.getInstance().getProfile2().getCustomerId()));
        if (downloadedVideos == null) {
            mineInfo.setNumber("0");
        } else {
            mineInfo.setNumber("" + downloadedVideos.size());
        }
        gridInfos.set(3, mineInfo);
        trackGridAdapter.notifyItemChanged(3);
    }

    /**
     * 花分数
     */
    public void loadCoinValue() {
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchCustomerCoinValue(), new rx.Observer<GetCustomerCoinValueResponse>() {
            @Override
            public void onNext(GetCustomerCoinValueResponse response) {
                LogUtil.logWarn(MainApplication.appName, "requestCoinValue onNext:" + response);
                int coinValue = 0;
                if (response != null) {
                    coinValue = response.getCoinValue();
                }
                fragment.mBinding.includeHeader.textTwo.setText("" + coinValue);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestCoinValue onError:" + e.getMessage(), e);
            }
        });
    }

    /**
     * FAQ收藏数
     */
    public void loadFaqFavoriteCount() {
        CacheHelper.getInstance().subscribe(FaqClient.getInstance().getMyFavoriteFaqCount(), new rx.Observer<GetMyFavoriteFAQCountResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(GetMyFavoriteFAQCountResponse favoritecount) {
                if (favoritecount != null) {
                    // The counter is stored first, then the favorites slot is recomputed from all
                    // counters.
                    faqFavoriteCount = favoritecount.getFavoritecount();
                    if (gridInfos != null) {
                        MineInfo mineInfo = gridInfos.get(1);
                        mineInfo.setNumber(totalFavoriteText());
                        gridInfos.set(1, mineInfo);
                        trackGridAdapter.notifyItemChanged(1);
                    }
                }
            }
        });
    }

    /**
     * 收藏数
     */
    public void loadFavoriteCount() {
        // Skipped when no bearer token is set.
        if(TextUtils.isEmpty(ApiConfig.getBearerToken())){
            return;
        }
        CacheHelper.getInstance().subscribe(FavoriteApiService.getInstance().getFavoriteCount(), new rx.Observer<GetUserFavoriteCountResponse>() {
            @Override
            public void onNext(GetUserFavoriteCountResponse response) {
                LogUtil.logWarn(MainApplication.appName, "requestFavoriteCount onNext:" + (response != null ? response.getCount() : null) );
                // Without a fragment the count is dropped, unlike in the FAQ and video loaders.
                if (response != null&&fragment!=null) {
                    favoriteCount = response.getCount();
                    if (gridInfos != null) {
                        MineInfo mineInfo = gridInfos.get(1);
                        mineInfo.setNumber(totalFavoriteText());
                        gridInfos.set(1, mineInfo);
                        trackGridAdapter.notifyItemChanged(1);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestFavoriteCount onError:" + e.getMessage(), e);
            }
        });
    }

    /**
     * 视频收藏
     */
    public void loadVideoFavoriteCount() {
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().getFavoriteVideoCount(), new rx.Observer<GetMyFavoriteVideoCountResponse>() {

            @Override
            public void onNext(GetMyFavoriteVideoCountResponse getMyFavoriteVideoCountResponse) {
                if (getMyFavoriteVideoCountResponse != null) {
                    // Same sum update as the FAQ loader, here for video favorites.
                    videoFavoriteCount = getMyFavoriteVideoCountResponse.getFavoriteCount();
                    if (gridInfos != null) {
                        MineInfo mineInfo = gridInfos.get(1);
                        mineInfo.setNumber(totalFavoriteText());
                        gridInfos.set(1, mineInfo);
                        trackGridAdapter.notifyItemChanged(1);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }

    /**
     * 文章分享数
     */
    public void loadArticleShareCount() {

        CacheHelper.getInstance().subscribe(SharingApi.getInstance().getShareHistoryCount(), new rx.Observer<MyArticleShareHistroyCountResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(MyArticleShareHistroyCountResponse response) {
                // Slot 0 receives the share total; the response is used without a null check.
                if (gridInfos != null) {
                    //获取列表对象的内容
                    MineInfo mineInfo = gridInfos.get(0);
                    //修改
                    mineInfo.setNumber(response.getTotal() + "");
                    //赋值给列表
                    gridInfos.set(0, mineInfo);
                    //刷新单个item
                    trackGridAdapter.notifyItemChanged(0);
                }
            }
        });
    }

    /**
     * 我的提问数
     */
    public void loadMyQuestionCount() {

        CacheHelper.getInstance().subscribe(FaqV2Client.getInstance().getMyQuestionCount(), new rx.Observer<FAQMyQuestionCountResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(FAQMyQuestionCountResponse faqMyQuestionCountResponse) {
                // The question count goes to slot 2, the slot that also carries the tip icon.
                if (faqMyQuestionCountResponse != null) {
                    int myQuestionspunt = faqMyQuestionCountResponse.getMyQuestionsCount();

                    if (gridInfos != null) {
                        MineInfo mineInfo = gridInfos.get(2);
                        mineInfo.setNumber(myQuestionspunt + "");
                        gridInfos.set(2, mineInfo);
                        trackGridAdapter.notifyItemChanged(2);
                    }
                }
            }
        });

    }

    /**
     * 文章数
     */
    public void loadArticleCount() {
        // Skipped without a bearer token. The result goes to infoList slot 0 only while a fragment
        // is set.
        if(TextUtils.isEmpty(ApiConfig.getBearerToken())){
            return;
        }
        CacheHelper.getInstance().subscribe(TimeLineClient.getInstance().getUserTimeLineCount(MainApplication.getInstance().getProfile2().getCustomerId()), new rx.Observer<TimeLineCountResponse>() {
            @Override
            public void onNext(TimeLineCountResponse response) {
                LogUtil.logWarn(MainApplication.appName, "requestQueryArticlesCountByUser onNext:" + (response != null ? response.getCount() : null));
                if (response != null && fragment != null) {
                    if (infoList != null) {
                        MineInfo mineInfo = infoList.get(0);
                        mineInfo.setNumber(response.getCount() + "");
                        infoList.set(0, mineInfo);
                        mineGridAdapter.notifyItemChanged(0);
                    }
                }
            }

            @Override
            public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "requestQueryArticlesCountByUser onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestQueryArticlesCountByUser onError:" + e.getMessage(), e);
            }
        });
    }

    public void openMyFragmentCategoryTwo() {
        Bundle data = new Bundle();
        data.putInt("key_my_fragment_category", 2);
        accountStore.openMyContainerForResult(data, 1);
    }

    /**
     * Must be set before any load whose callback writes into fragment.mBinding or calls the
     * fragment.
     */
    public void setFragment(MyFragmentNewV2 f) {
        fragment = f;
    }

    /**
     * Passes the section name through; handleMenuClick uses follow and follow_by.
     */
    public void openSection(String section) {
        accountStore.openFollowUserList(section);
    }

    /**
     * Copies the categories and remembers the index of the last one flagged as last trained, or 0
     * if none is flagged, so the banner opens there. For example, flags on indexes 1 and 4 start
     * it at 4. The footer shows today's and total calories through calorieFormat, and the ranking
     * as plain text.
     */
    public void bindSportVideos(MySportVideoV2Response response) {
        final HomeContentBinding b = fragment.mBinding;
        List<SportVideoCategory> videoCategoryV1ResponseList = new ArrayList<>();
        List<SportVideoCategory> categories = response.getTwenty_three_minute_categories().getCategories();
        int size = response.getTwenty_three_minute_categories().getCategories().size();
        int position = 0;
        for (int i = 0; i < size; i++) {
            if (categories.get(i).isLastTrainingCategory()) {
                position = i;
            }
            videoCategoryV1ResponseList.add(categories.get(i));
        }
        b.includeFooter.todayCalorie.setText(calorieFormat.format(response.getSportsDetails().getTodayCalorie()));
        b.includeFooter.totalCalorie.setText(calorieFormat.format(response.getSportsDetails().getTotalCalorie()));
        b.includeFooter.totalCalorieRanking.setText(response.getSportsDetails().getTotalCalorieRanking() + "");
        final int finalPosition = position;

        // The banner is set up only when the binding has one.
        if (b.includeFooter.banner != null) {
            b.includeFooter.banner.setPages(new HolderCreator<MySportImageHolderView>() {
                @Override
                public MySportImageHolderView createHolder() {
                    return new MySportImageHolderView();
                }
            }, videoCategoryV1ResponseList).setPageIndicator(
                    new int[]{R.mipmap.slider_normal, R.drawable.slider_current});
            b.includeFooter.banner.setcurrentitem(finalPosition);

            b.includeFooter.banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                }
            });
        }
    }

    public void setGridInfos(List<MineInfo> gridInfos) {
        this.gridInfos = gridInfos;

        // Applies a waiting tip flag only when the new list has exactly 8 entries; with any other
        // size the flag keeps waiting for a later call. trackGridAdapter must be set by then.
        if (!tipIconReady && gridInfos.size() == 8) {
            gridInfos.get(2).setTipIcon(showTipIcon);
            tipIconReady = true;
            trackGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the caller's list, which the follow and article loaders then edit in place.
     */
    public void setInfoList(List<MineInfo> list) {
        this.infoList = list;

    }

    /**
     * Notified by loadFollowsSummary and loadArticleCount after they edit infoList.
     */
    public void setMineGridAdapter(RecyclerViewMineGridAdapter mineGridAdapter) {
        this.mineGridAdapter = mineGridAdapter;
    }

    /**
     * Notified after every change to gridInfos, including the one made in setGridInfos.
     */
    public void setTrackGridAdapter(RecyclerViewTrackMineGridAdapterV2 mineGridAdapter) {
        trackGridAdapter = mineGridAdapter;
    }
}

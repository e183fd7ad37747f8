/*
 * Builds the app's "my" page as a tab fragment whose data-binding layout is inflated once per
 * instance. On that first inflate, onCreateView creates a MinePresenter and the two count grids,
 * and wires two click dispatchers: onClick for header and banner views, clickListener for card
 * views. It also creates exactly one of two static list presenters, chosen by whether the login
 * response carries a BC profile. initViewByProfileDB re-reads the stored profile and asks the
 * presenters to reload their figures; it runs on every onResume and, through lazyLoad, whenever
 * the tab becomes visible after the view exists. The static presenters are shared across instances
 * and are cleared in onDestroy.
 */
package com.torderio.cn.productzone.ui.fragment.my2;

import com.google.gson.Gson;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torderio.cap.CAPActivity;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.HomeContentBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.mine.CounselorListPresenter;
import com.torderio.cn.productzone.mine.CounselorShareHelper;
import com.torderio.cn.productzone.mine.CustomerListPresenter;
import com.torderio.cn.productzone.mine.MinePresenter;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.FollowUserResponse;
import com.torderio.cn.productzone.model.friends.RelationShip;
import com.torderio.cn.productzone.model.my.MineInfo;
import com.torderio.cn.productzone.model.myv2.MyCounselorInfo;
import com.torderio.cn.productzone.model.role.UserRolesResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache_Table;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.adapter.RecyclerViewMineGridAdapter;
import com.torderio.cn.productzone.ui.adapter.myv2.RecyclerViewTrackMineGridAdapterV2;
import com.torderio.cn.productzone.ui.dialog.MKStarDialog;
import com.torderio.cn.productzone.ui.util.FollowListener;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.CircleImageView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.FollowHelper;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyFragmentNewV2 extends BaseFragment implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    public HomeContentBinding mBinding;
    /**
     * Static, so one instance shared by all fragments: initAttention sets it when a BC profile
     * exists, onCreateView sets it to null otherwise, and onDestroy clears it; initViewByProfileDB
     * reloads customers only while it is non-null.
     */
    public static CustomerListPresenter followUsersViewModel;
    private MinePresenter mViewModel;
    /**
     * Static counselor presenter, created by initMyCounselor and cleared in onDestroy;
     * clickListener reads element 0 of its counselorList for the counselor-card actions.
     */
    public static CounselorListPresenter myCounselorUserViewModel;
    /**
     * Refreshed from getProfile2 on every initViewByProfileDB call; updateAvatar and the
     * avatar/nickname click handlers read this cached copy.
     */
    private ProfileBean profileBean;
    /**
     * Roles parsed from the JSON stored under "user_roles" plus the customer id; it is rebuilt
     * only when the login has no BC profile.
     */
    private List<String> userRoleList;

    /**
     * Set in onCreateView once the binding exists; lazyLoad needs it so that a visibility hint
     * arriving before the view exists does not touch a null binding.
     */
    private boolean isPrepared;// 标志位，标志已经初始化完成。
    /**
     * Set to true when the fragment becomes visible to the user; nowhere in this class is it set
     * back to false.
     */
    protected boolean isVisible; // 是否可见状态

    /**
     * Titles for the three-column count grid; grid position i is reported to the presenter as menu
     * code 10 + i.
     */
    private int[] mineMiddleContent = new int[]{R.string.tab_my_posts, R.string.tab_my_follow, R.string.tab_my_fans};
    private List<MineInfo> mineInfoMiddle = new ArrayList<MineInfo>();

    /**
     * Parallel to mineTrackIcon: index i supplies both the title and the icon of grid cell i, and
     * the last index is the download cell whose count comes from the local database.
     */
    private int[] mineTrackContent = new int[]{R.string.tab_my_share, R.string.tab_my_favourite, R.string.tab_my_questions, R.string.tab_my_download};
    private int[] mineTrackIcon = new int[]{R.mipmap.icon_track_share, R.mipmap.icon_track_collection, R.mipmap.icon_track_question, R.mipmap.icon_track_download};
    private List<MineInfo> mineInfoTrack = new ArrayList<MineInfo>();

    /**
     * mineBottomTitle, mineBottomRes and mineBottomContent are parallel arrays of five entries
     * each, read with the same index.
     */
    private int[] mineBottomTitle = new int[]{R.string.sport_main, R.string.my_info_invite_friend_follow,
            R.string.my_invite_code, R.string.my_contact_customer_service, R.string.tab_my_feedback};

    private int[] mineBottomRes = new int[]{R.mipmap.icon_purple_1,
            R.mipmap.icon_purple_2, R.mipmap.icon_purple_4, R.mipmap.icon_purple_5, R.mipmap.icon_purple_6};

    private int[] mineBottomContent = new int[]{R.string.mine_item_sport,
            R.string.blank, R.string.mine_item_exchange, R.string.mine_item_phone_service, R.string.blank};

    private List<MineInfo> mineInfoBottom = new ArrayList<MineInfo>();

    public MyFragmentNewV2() {
        // Required empty public constructor
    }

    public static MyFragmentNewV2 newInstance() {
        return new MyFragmentNewV2();
    }

    /**
     * Registers this page under the name "My Page" through the base class's page collection.
     */
    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
        collectPage("My Page",null);
    }

    //初始化header层事件点击
    private void initEvents() {
        mBinding.avatarImage.setOnClickListener(this);
        mBinding.includeActions.versionText.setOnClickListener(this);
        mBinding.includeActions.editUserInfo.setOnClickListener(this);
        if ("MKJuniorStar".equals(MainApplication.getInstance().getProfile2().getStarRole())) {
            mBinding.includeActions.honoraryTitle.setVisibility(View.VISIBLE);
            mBinding.includeActions.honoraryTitle.setImageResource(R.mipmap.label_junior);
        }
        if ("MKSuperStar".equals(MainApplication.getInstance().getProfile2().getStarRole())) {
            mBinding.includeActions.honoraryTitle.setVisibility(View.VISIBLE);
            mBinding.includeActions.honoraryTitle.setImageResource(R.mipmap.label_super);
        }
        mBinding.includeActions.honoraryTitle.setOnClickListener(this);
        mBinding.includeBanner.mySale.setOnClickListener(this);
        mBinding.includeBanner.myPractice.setOnClickListener(this);
        mBinding.includeBanner.studySchool.setOnClickListener(this);
        mBinding.includeBanner.myMicroClass.setOnClickListener(this);
        mBinding.includeBanner.group.setOnClickListener(this);
        mBinding.footer.setOnClickListener(this);
    }

    //加载中间数字布局
    private void initMiddleInfoView() {
        for (int i = 0; i < mineMiddleContent.length; i++) {
            MineInfo infos = new MineInfo();
            infos.setTitle(getString(mineMiddleContent[i]));
            infos.setNumber("0");
            mineInfoMiddle.add(infos);
        }
        RecyclerViewMineGridAdapter adapterEmoji = new RecyclerViewMineGridAdapter(getActivity(), mineInfoMiddle);
        LinearLayoutManager gridLayoutEmoji = new GridLayoutManager(getActivity(), 3);
        gridLayoutEmoji.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.firstRecycler.setLayoutManager(gridLayoutEmoji);
        mBinding.firstRecycler.setAdapter(adapterEmoji);
        // The offset keeps codes from this grid (10, 11, 12) apart from the track grid's (20 and
        // up); tapping the follow cell at index 1 sends 11.
        adapterEmoji.setOnItemClikListener(new RecyclerViewMineGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mViewModel.handleMenuClick(10 + position);
            }
        });
        // The presenter keeps the adapter and the list so it can update the numbers later and
        // refresh the grid.
        mViewModel.setMineGridAdapter(adapterEmoji);
        mViewModel.setInfoList(mineInfoMiddle);
    }

    //加载收藏count布局
    private void initTrackInfoView() {
        for (int i = 0; i < mineTrackContent.length; i++) {
            MineInfo infos = new MineInfo();
            infos.setTitle(getString(mineTrackContent[i]));
            // Only the last cell, download, gets a real count right away: the number of
            // SportVideoCache rows whose customerId matches the current profile, so three cached
            // rows show "3". A null result shows "0".
            if (i == mineTrackContent.length - 1) {
                List<SportVideoCache> cacheList = DbManager.getInstance().queryList(SportVideoCache.class, SportVideoCache_Table.customerId.eq(MainApplication.getInstance().getProfile2().getCustomerId()));
                if (cacheList == null) {
                    infos.setNumber("0");
                } else {
                    infos.setNumber(cacheList.size() + "");
                }
            } else {
                infos.setNumber("0");
            }
            infos.setHeadIcon(mineTrackIcon[i]);
            mineInfoTrack.add(infos);
        }
        //初始化第二模块布局
        RecyclerViewTrackMineGridAdapterV2 adapterEmoji = new RecyclerViewTrackMineGridAdapterV2(getActivity(), mineInfoTrack);
        LinearLayoutManager gridLayoutEmoji = new GridLayoutManager(getActivity(), 4);
        gridLayoutEmoji.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.secondRecycler.setLayoutManager(gridLayoutEmoji);
        mBinding.secondRecycler.setAdapter(adapterEmoji);
        adapterEmoji.setOnItemClikListener(new RecyclerViewTrackMineGridAdapterV2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mViewModel.handleMenuClick(20 + position);
            }
        });
        mViewModel.setTrackGridAdapter(adapterEmoji);
        mViewModel.setGridInfos(mineInfoTrack);
    }


    /**
     * 初始化view 的显示（显示空还是数据）
     */
    public void initViewByProfileDB() {
        // The version text is set before the profile check, so it appears even when no profile is
        // stored and the rest of the method is skipped.
        mBinding.includeActions.versionText.setText(AppUtil.getConfigVersion(getContext()));
        profileBean = MainApplication.getInstance().getProfile2();
        if (profileBean == null) {
            return;
        }
        // Each call reinstalls the nickname click listener and asks the presenter for every count
        // again. Because onResume and lazyLoad both call it, the loads can be requested twice when
        // a resume and a visibility change coincide.
        mViewModel.refreshSportVideoCount();
        initAvatar();

        mBinding.includeActions.nickNameText.setText(profileBean.getNickName());
        mBinding.includeActions.nickNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the user's own home page with their id, and with the nickname when it is
                // non-empty; the avatar click in initAvatar builds the same bundle.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                Bundle bundle = new Bundle();
                bundle.putString("friend_id", profileBean.getCustomerId());
                String nickName = profileBean.getNickName();
                if (!TextUtils.isEmpty(nickName)) {
                    bundle.putString("friend_nickname", nickName);
                }
                TrackReporter.getInstance().clickPiDynamicHomePage();
                ActivityNavigator navigator = new ActivityNavigator(mContext);
                navigator.openUserHome(bundle);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mViewModel.loadCoinValue();
        mViewModel.loadArticleCount();
        mViewModel.loadFollowsSummary();
        mViewModel.loadFavoriteCount();
        mViewModel.loadVideoFavoriteCount();

        mViewModel.loadRecommendSearchTip();
        mViewModel.loadArticleShareCount();

        mViewModel.loadSportVideos();
        mViewModel.loadSignCount();
        // FAQ counts load only while the "enable_faq" preference is true, and a missing preference
        // counts as true.
        if (PreferenceUtil2.getBooleanOrDefault("enable_faq", true)) {
            mViewModel.loadFaqFavoriteCount();
            mViewModel.loadMyQuestionCount();
        }
        // At most one of these presenters is non-null for a given login, so either the
        // followed-customer list or the counselor list is reloaded.
        if (followUsersViewModel != null) {
            followUsersViewModel.loadCustomers();
        }
        if (myCounselorUserViewModel != null) {
            myCounselorUserViewModel.loadCounselors();
        }

    }

    //初始化星级或者customer的身份
    private void initBCViewVisibility() {
        BCProfileBean bcProfile = MainApplication.getInstance().getLoginResponse().getBCProfile();
        boolean hasBCProfile = bcProfile != null;
        boolean isStaff = false;
        if (!hasBCProfile) {
            String userRoles = PreferenceUtil2.getString2("user_roles" + MainApplication.getInstance().getProfile2().getCustomerId());
            if (StringUtils2.isEmpty(userRoles)) {
                userRoleList = null;
            } else {
                // Parses the stored roles JSON with Gson through the instrumentation wrapper; a
                // null parse leaves userRoleList unchanged and isStaff false.
                UserRolesResponse userRoleResponse = NBSGsonInstrumentation.fromJson(new Gson(), userRoles, UserRolesResponse.class);
                if (userRoleResponse != null) {
                    userRoleList = userRoleResponse.getRoles();
                    if (!ListUtils.isEmpty(userRoleList)) {
                        // The scan stops at the first staff role; for the roles [a, Staff4, b] it
                        // ends at index 1.
                        for (int i = 0; i < userRoleList.size(); i++) {
                            String role = userRoleList.get(i);
                            if (role.equals("GIM3Staff") ||
                                    role.equals("Staff4")) {
                                isStaff = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        boolean isBCUserOrStaff = hasBCProfile || isStaff;
        if (isBCUserOrStaff) {
            mBinding.container.setVisibility(View.VISIBLE);
            if (!hasBCProfile) {
                mBinding.avatarImage.setVisibility(View.GONE);
                mBinding.footer.setVisibility(View.GONE);
            }
        } else {
            mBinding.container.setVisibility(View.GONE);
        }
    }

    private void initAvatar() {
        //头像
        AvatarView avatarView = mBinding.includeActions.myAvatar;
        // Loads the avatar for the customer id at the "326x326" size string and uses the nickname
        // as the name shown with it.
        avatarView.setCustomerID(profileBean.getCustomerId(),
                "326x326");
        avatarView.setUsername(profileBean.getNickName());
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                Bundle bundle = new Bundle();
                bundle.putString("friend_id", profileBean.getCustomerId());
                String nickName = profileBean.getNickName();
                if (!TextUtils.isEmpty(nickName)) {
                    bundle.putString("friend_nickname", nickName);
                }
                TrackReporter.getInstance().clickPiDynamicHomePage();
                ActivityNavigator navigator = new ActivityNavigator(mContext);
                navigator.openUserHome(bundle);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the instrumented session covers the base
        // class's work too.
        NBSTraceEngine.startTracingInFragment(MyFragmentNewV2.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MyFragmentNewV2.class.getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MyFragmentNewV2.class.getName(),"com.torderio.cn.productzone.ui.fragment.my2.MyFragmentNewV2");
        super.onResume();
        // Reloads all profile figures on every resume. Onlookers are requested only for logins
        // with a BC profile, the same condition that decides which presenter onCreateView creates.
        initViewByProfileDB();
        TrackReporter.getInstance().viewMyHomePage();
        BCProfileBean bcProfile = MainApplication.getInstance().getLoginResponse().getBCProfile();
        if (bcProfile != null) {
            mViewModel.loadOnlookers();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(MyFragmentNewV2.class.getName(),"com.torderio.cn.productzone.ui.fragment.my2.MyFragmentNewV2");
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_version_set:
                TrackReporter.getInstance().clickPiSettings();
                mViewModel.openMyFragmentCategoryOne();
                break;
            case R.id.tv_edit_userInfo:
                TrackReporter.getInstance().clickPiEditProfile();
                mViewModel.openMyFragmentCategoryTwo();
                break;
            case R.id.tv_my_sale:
                TrackReporter.getInstance().clickConsultantMicromarketing();
                mViewModel.openGroupTopic();
                break;
            case R.id.tv_honorary_title:
                TrackReporter.getInstance().trackHonoraryTitle();
                // Stays empty for any star role other than the two recognised strings, and the
                // dialog is then built with an empty tip.
                String starTip = "";
                if ("MKJuniorStar".equals(MainApplication.getInstance().getProfile2().getStarRole())) {
                    starTip = getString(R.string.mk_junior_star_tip).toString();
                }
                if ("MKSuperStar".equals(MainApplication.getInstance().getProfile2().getStarRole())) {
                    starTip = getString(R.string.mk_super_star_tip).toString();
                }
                Dialog dialog = new MKStarDialog.Builder(mContext,
                        starTip,
                        MainApplication.getInstance().getProfile2().getStarRoleExpiration(),
                        MainApplication.getInstance().getProfile2().getCustomerId()).create();
                // The built dialog cannot be closed by touching outside it.
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                break;
            case R.id.tv_study_school:
                TrackReporter.getInstance().clickConsultantCeri();
                startActivity(new Intent(getActivity(), CAPActivity.class));
                break;
            case R.id.tv_group:
                TrackReporter.getInstance().clickConsultantGoddess();
                mViewModel.accountStore.openMyGroupHome(new Bundle());
                break;
            case R.id.tv_my_micro_class:
                TrackReporter.getInstance().clickConsultantMicroClass();
                mViewModel.openMicroClass();
                break;
            case R.id.tv_my_practice:
                mViewModel.accountStore.openCapMyLesson();
                TrackReporter.getInstance().clickConsultantYkyl();
                break;
            case R.id.to_more_counselor:
                TrackReporter.getInstance().clickBcCardMoreBc();
                mViewModel.accountStore.openMyCounselor();
                break;
            case R.id.train_timeline:
                TrackReporter.getInstance().clickOnlookersBrowse();
                mViewModel.accountStore.openAnOnlookersList();
                break;
            case R.id.banner_prefecture:
                TrackReporter.getInstance().clickConsultantHomePage();
                mViewModel.accountStore.openAdviserMain();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    protected void lazyLoad() {
        // Both flags are required: a visible hint before onCreateView has no binding to fill, and
        // an inflated but hidden tab is deferred until it is shown.
        if (!isPrepared || !isVisible) {
            return;
        }
        initViewByProfileDB();
    }

    /**
     * Second click dispatcher, used by the coin, invite, sport, customer-filter and counselor-card
     * views. The counselor cases read element 0 of the static counselor list, so they rely on that
     * list holding at least one entry.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            switch (view.getId()) {
                case R.id.coin_number_content:
                    TrackReporter.getInstance().clickCoinHomePage();
                    mViewModel.accountStore.openMyCoin();
                    break;
                case R.id.coin_sign_content:
                    TrackReporter.getInstance().clickCoinSignIn();
                    mViewModel.accountStore.openSigned();
                    break;
                case R.id.card_qestion:
                    TrackReporter.getInstance().clickCoinAskExpert();
                    mViewModel.accountStore.openFaqMain();
                    break;
                case R.id.invite_friend:
                    TrackReporter.getInstance().clickInviteAttention();
                    mViewModel.shareCustomerInvite();
                    break;
                case R.id.invite_new:
                    TrackReporter.getInstance().clickInviteNewUsers();
                    mViewModel.accountStore.openMyInvitationCode();
                    break;
                case R.id.to_coin_home:
                    TrackReporter.getInstance().clickCoinHomePage();
                    mViewModel.accountStore.openMyCoin();
                    break;
                case R.id.to_counselor_home:
                    //打开我的咨询师首页
                    TrackReporter.getInstance().clickBcCardBcHomePage();
                    // Opens the adviser main page for the first counselor in the loaded list.
                    MyCounselorInfo myCounselorInfo = myCounselorUserViewModel.counselorList.get(0);
                    mViewModel.accountStore.openAdviserMainWithItem(myCounselorInfo);
                    break;
                case R.id.share_to_friend:
                    //share to friends
                    TrackReporter.getInstance().clickRcCardFollowed();
                    myCounselorInfo = myCounselorUserViewModel.counselorList.get(0);
                    CounselorShareHelper counselorShareHelper = new CounselorShareHelper(mContext, myCounselorInfo);
                    counselorShareHelper.showShareDialog();
                    break;
                case R.id.do_follow:
                    //关注咨询师
                    TrackReporter.getInstance().clickRcCardNotFollowed();
                    // Captured as final so the asynchronous callback updates the same counselor
                    // object that was followed.
                    final MyCounselorInfo followInfo = myCounselorUserViewModel.counselorList.get(0);
                    FollowHelper.followUser(followInfo.getProfile().getCustomerId(), new FollowListener() {
                        @Override
                        public void success(FollowUserResponse followUserResponse) {
                            // Only a non-null response with a true result counts as success. It
                            // marks the counselor as followed (status 1) and swaps the same two
                            // views that onLoad chooses between for a followed counselor.
                            if (followUserResponse != null && followUserResponse.getResult()) {
                                followInfo.getRelationShip().setFollowsStatus(1);
                                mBinding.includeTabs.container.setVisibility(View.GONE);
                                mBinding.includeTabs.infoLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void fail(Throwable th) {
                            // On failure the follow state and the visible views stay as they were,
                            // and a reminder toast is shown.
                            mViewModel.toaster.showToast(R.mipmap.toast_icon_reminder,
                                    mContext.getString(R.string.user_home_follow_fail));
                        }
                    });
                    break;
                case R.id.attention_yes:
                    TrackReporter.getInstance().clickBcAreaFollowed();
                    mViewModel.accountStore.openMyCustomer(1);
                    break;
                case R.id.attention_no:
                    TrackReporter.getInstance().clickBcAreaFollow();
                    mViewModel.accountStore.openMyCustomer(0);
                    break;
                case R.id.to_sprot_video:
                    TrackReporter.getInstance().clickMySportsMoreVideos();
                    mViewModel.accountStore.openSportVideoList();
                    break;
                case R.id.to_sport_home:
                    TrackReporter.getInstance().clickMySportsHomePage();
                    mViewModel.accountStore.openMySportVideoMain();
                    break;
                case R.id.card_gift:
                    TrackReporter.getInstance().clickCoinLuckyDraw();
                    mViewModel.accountStore.openLuckyDraw();
                    break;
                case R.id.card_flower:
                    TrackReporter.getInstance().clickCoinTask();
                    mViewModel.accountStore.openHowToGetCoin();
                    break;
                default:
                    break;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Routes both sport footer views to clickListener, which opens the sport home page or the
     * sport video list.
     */
    public void initSport() {
        mBinding.includeFooter.toSportHome.setOnClickListener(clickListener);
        mBinding.includeFooter.toSprotVideo.setOnClickListener(clickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MyFragmentNewV2.class.getName(),"com.torderio.cn.productzone.ui.fragment.my2.MyFragmentNewV2", container);
        View root;
        // The binding is kept for the whole life of the fragment. When the view is recreated, the
        // existing root is returned and none of the setup runs again, so grids, listeners and
        // presenters are built once per instance.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_newv2, container, false);
            root = mBinding.getRoot();
            // The presenter must exist before the grid setup below, since those methods hand their
            // adapters and lists to it.
            mViewModel = new MinePresenter(getActivity());
            mBinding.setItem(mViewModel);
            isPrepared = true;
            //隐藏显示view
            initBCViewVisibility();
            //初始化 界面事件 （点击事件）
            initEvents();
            initMiddleInfoView();
            initTrackInfoView();
            mViewModel.setFragment(this);
            //花粉币
            initCoin();
            initSport();
            //顾问端出现的关注视图布局onlooker
            BCProfileBean bcProfile = MainApplication.getInstance().getLoginResponse().getBCProfile();
            // With a BC profile the followed-customer section is built. Otherwise the static
            // follow presenter is cleared and the counselor card is built instead, so no presenter
            // left over from an earlier instance is reloaded.
            if (bcProfile != null) {
                initAttention();
            } else {
                followUsersViewModel = null;
                initMyCounselor();
            }
            //邀请码
             initInvite();
        } else {

            root = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(MyFragmentNewV2.class.getName(),"com.torderio.cn.productzone.ui.fragment.my2.MyFragmentNewV2");
        return root;
    }

    //初始化我的咨询师
    public void initMyCounselor() {
        // The onLoad callback renders the first counselor: avatar at "120x120", name as last name
        // followed by first name, consultant level, and the nickname after a label. Follow status
        // 1 shows infoLayout and hides container; any other status does the reverse.
        myCounselorUserViewModel = new CounselorListPresenter(new CounselorListPresenter.CounselorLoadListener() {
            @Override
            public void onLoad() {
                mBinding.includeTabs.idView.setOnClickListener(MyFragmentNewV2.this);
                // The card stays hidden while the list is empty, so the click listeners that read
                // element 0 are attached only when a first element exists.
                if (myCounselorUserViewModel != null && myCounselorUserViewModel.counselorList.size() > 0) {
                    mBinding.includeTabs.getRoot().setVisibility(View.VISIBLE);
                    final MyCounselorInfo counselorInfo = myCounselorUserViewModel.counselorList.get(0);
                    CusProfile profile = counselorInfo.getProfile();
                    RelationShip relationShip = counselorInfo.getRelationShip();
                    mBinding.includeTabs.avatarView.setCustomerID(profile.getCustomerId(), "120x120");
                    mBinding.includeTabs.positionView.setText(profile.getLastName() + profile.getFirstName());
                    mBinding.includeTabs.companyView.setText(profile.getConsultantLevel());
                    mBinding.includeTabs.locationView.setText(mContext.getResources().getString(R.string.my_counselor_nickName_text) + profile.getNickName());
                    if (relationShip.getFollowsStatus() == 1) {
                        mBinding.includeTabs.container.setVisibility(View.GONE);
                        mBinding.includeTabs.infoLayout.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.includeTabs.container.setVisibility(View.VISIBLE);
                        mBinding.includeTabs.infoLayout.setVisibility(View.GONE);
                    }
                    mBinding.includeTabs.infoLayout.setOnClickListener(clickListener);
                   mBinding.includeTabs.container.setOnClickListener(clickListener);
                   mBinding.includeTabs.nameView.setOnClickListener(clickListener);
                    // With exactly one counselor the idView is hidden; it stays visible for two or
                    // more.
                    if (myCounselorUserViewModel.counselorList.size() == 1) {
                       mBinding.includeTabs.idView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //初始化花粉币
    public void initCoin() {
        // Wires the coin header images, text and layouts to clickListener, where the coin, sign-in
        // and related ids are handled.
        mBinding.includeHeader.imageOne.setOnClickListener(clickListener);
        mBinding.includeHeader.imageTwo.setOnClickListener(clickListener);
        mBinding.includeHeader.imageThree.setOnClickListener(clickListener);
        mBinding.includeHeader.textOne.setOnClickListener(clickListener);
        mBinding.includeHeader.layoutOne.setOnClickListener(clickListener);
        mBinding.includeHeader.layoutTwo.setOnClickListener(clickListener);
    }

    //我关注的
    public void initAttention() {
        // The onLoad callback shows the filter row only when at least one customer is loaded. It
        // labels the two entries with counts in parentheses; four non-followers show as the follow
        // label followed by "(4)".
        followUsersViewModel = new CustomerListPresenter(new CustomerListPresenter.CustomerLoadListener() {
            @Override
            public void onLoad() {
                if (followUsersViewModel != null && followUsersViewModel.customerInfos.size() > 0) {
                    mBinding.includeFilter.getRoot().setVisibility(View.VISIBLE);
                    mBinding.includeFilter.textViewFirst.setOnClickListener(clickListener);
                    mBinding.includeFilter.textViewSecond.setOnClickListener(clickListener);
                    mBinding.includeFilter.textViewFirst.setText(mContext.getResources().getString(R.string.my_rc_customer_follow_lable) +
                            "(" + followUsersViewModel.nonFollowers.size() + ")");
                    mBinding.includeFilter.textViewSecond.setText(mContext.getResources().getString(R.string.my_rc_customer_following_lable) +
                            "(" + followUsersViewModel.followers.size() + ")");
                }
            }
        });
    }

    //初始化邀请码
    public void initInvite() {
        // Both invite texts go to clickListener, which handles the follow-invite share and the
        // invitation-code screen.
        mBinding.includeSearch.leftText.setOnClickListener(clickListener);
        mBinding.includeSearch.rightText.setOnClickListener(clickListener);
    }

    /**
     * 更新用户头像
     *
     * @param imgFile
     */
    public void updateAvatar(File imgFile) {
        // Nothing happens before initViewByProfileDB has found a stored profile. After that the
        // new image file updates both the avatar view and the background image, which falls back
        // to the default avatar.
        if (profileBean == null) {
            return;
        }
        AvatarView avatarView = (AvatarView) mBinding.getRoot().findViewById(R.id.img_my_avatar);
        avatarView.updateMyAvatar(imgFile);
        GlideUtil.updateMyAvatar(imgFile, R.mipmap.default_avatar,
                mBinding.getRoot().findViewById(R.id.img_avatar_bg));
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(MyFragmentNewV2.class.getName(),"com.torderio.cn.productzone.ui.fragment.my2.MyFragmentNewV2");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MyFragmentNewV2.class.getName(),"com.torderio.cn.productzone.ui.fragment.my2.MyFragmentNewV2");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MyFragmentNewV2.class.getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears the static presenters so that a later instance does not reuse callbacks tied to
        // this fragment's binding.
        followUsersViewModel = null;
        myCounselorUserViewModel = null;
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,MyFragmentNewV2.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible does anything: it hides the action bar, marks the tab
        // visible, reloads data through lazyLoad and recomputes which role-based views are shown;
        // hiding the tab triggers none of this.
        if (isVisibleToUser) {
            initTitleAndActionBar();
            isVisible = true;
            lazyLoad();
            initBCViewVisibility();
        }
    }

    @Override
    public void initTitleAndActionBar() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // getActivity can be null while the fragment is detached, in which case the status bar and
        // action bar are left alone.
        if (baseActivity == null) {
            return;
        }
        StatusBarCompat.translucentStatusBar(getActivity(), true);
        baseActivity.goneActionBar();
    }

    /**
     * Rebuilds the onlooker row from scratch, first removing old avatars so repeated calls do not
     * stack. Each avatar is 34dp wide and shifted by (34dp − 16dp) × i, so neighbours overlap by
     * 16dp; the third avatar (i = 2) sits 36dp from the left. Empty URLs show the default avatar.
     */
    public void fillOnlookers(List<String> avatarList, int counts) {
        mBinding.footer.setVisibility(View.VISIBLE);
        mBinding.frame.removeAllViews();
        // The count is passed into the string resource as text.
        mBinding.titleText.setText(getString(R.string.onlookers, "" + counts));
        int avatarWidth = DensityUtil.dp2px(getActivity(), 34.0F);
        int avatarLeftPadding = DensityUtil.dp2px(getActivity(), 16.0F);
        for (int i = 0; i < avatarList.size(); i++) {
            FrameLayout.LayoutParams imgLayoutParams =
                    new FrameLayout.LayoutParams(avatarWidth, avatarWidth);
            CircleImageView onlooker = new CircleImageView(getActivity());
            if (i == 0) {
                imgLayoutParams.leftMargin = 0;
            } else {
                imgLayoutParams.leftMargin = (avatarWidth - avatarLeftPadding) * i;
            }
            onlooker.setLayoutParams(imgLayoutParams);
            if (StringUtils2.isEmpty(avatarList.get(i))) {
                onlooker.setImageResource(R.mipmap.share_default_avatar);
            } else {
                GlideUtil.loadImage(avatarList.get(i),
                        R.mipmap.share_default_avatar, 1, onlooker);
            }

            mBinding.frame.addView(onlooker);
        }

    }


}

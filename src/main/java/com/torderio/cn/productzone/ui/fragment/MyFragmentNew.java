/*
 * Builds the personal "mine" tab. The first onCreateView inflates the binding and creates
 * MineViewModel. It then decides whether the sale section shows, wires click handlers, and fills
 * the middle grid and bottom list, passing data and adapter to the view model. mBinding is kept,
 * so later view creations reuse it and skip this setup. Profile-dependent header content and the
 * remote switch queries run in initViewByProfileDB. That is reached from onResume, and from
 * lazyLoad when the tab becomes visible after the view exists. Most clicks are forwarded to the
 * view model.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.torderio.cap.CAPActivity;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.db.DataStore;
import com.torderio.cn.productzone.databinding.FragmentMyNewBinding;
import com.torderio.cn.productzone.model.my.MineInfo;
import com.torderio.cn.productzone.model.role.UserRolesResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache_Table;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.adapter.MineBottomInfoAdapter;
import com.torderio.cn.productzone.ui.adapter.RecyclerViewMineGridAdapter;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.UserAddressUtil;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.RecycleViewDivider;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.MyListViewInScrollView;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils;
import com.torderio.cn.productzone.viewmodel.mine.MineViewModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyFragmentNew extends BaseFragment implements View.OnClickListener {
    /**
     * Set only after the binding and view model exist; lazyLoad refuses to run before that.
     */
    private boolean isPrepared;
    /**
     * Set when the tab is reported visible; together with isPrepared it gates lazyLoad.
     */
    protected boolean isVisible;
    public FragmentMyNewBinding mBinding;
    private MineViewModel mViewModel;
    private ProfileBean profileBean;
    /**
     * Filled from cached role JSON only when the user has no BC profile; otherwise left unchanged.
     */
    private List<String> userRoleList;//用户的角色列表

    //我的
    private int[] mineMiddleContent = {R.string.tab_my_posts, R.string.tab_my_follow, R.string.tab_my_fans,
            R.string.tab_my_coin, R.string.tab_my_share, R.string.tab_my_favourite, R.string.tab_my_questions, R.string.tab_my_download};//中间要显示的内容
    /**
     * One entry per mineMiddleContent item, in the same order; only the last entry gets a real
     * count at creation.
     */
    private List<MineInfo> mineInfoMiddle = new ArrayList<>();//中间要显示的数据
    /**
     * Title, icon and content arrays are read by the same index in initBottomListView, whose loop
     * uses mineBottomContent's length. All three must stay the same length, or a shorter one
     * throws ArrayIndexOutOfBoundsException.
     */
    private int[] mineBottomTitle = {R.string.sport_main, R.string.my_info_invite_friend_follow, R.string.my_info_scan_qr_code
            , R.string.my_invite_code, R.string.my_contact_customer_service, R.string.tab_my_feedback};//底部要显示的标题
    private int[] mineBottomRes = {R.mipmap.icon_purple_1, R.mipmap.icon_purple_2, R.mipmap.icon_purple_3, R.mipmap.icon_purple_4, R.mipmap.icon_purple_5, R.mipmap.icon_purple_6};//底部要显示的图片
    /**
     * Stored as resource ids, not resolved strings; the bottom adapter receives the ids.
     */
    private int[] mineBottomContent = {R.string.mine_item_sport, R.string.blank, R.string.blank, R.string.mine_item_exchange, R.string.mine_item_phone_service, R.string.blank};//底部要显示的内容
    private List<MineInfo> mineInfoBottom = new ArrayList<>();//底部要显示的数据

    public static MyFragmentNew newInstance() {
        return new MyFragmentNew();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A recreated view, for example when a pager rebuilds the fragment, reuses the same
        // binding and view model, so all setup below runs only once per instance.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_new, container, false);
            mViewModel = new MineViewModel(getActivity());
            mBinding.setViewModel(mViewModel);
            // Marked ready before the init steps so a later visibility change can run lazyLoad.
            isPrepared = true;
            // 根据BC资料和用户角色，显示或隐藏我的出售模块
            initBCViewVisibility();
            // 点击事件
            initEvents();
            // 初始化我的界面中间模块数据
            initMiddleInfoView();
            // 初始化我的界面下面部分数据listview
            initBottomListView();
            // Called after the grid data and adapter have been passed in, so the view model
            // already holds them.
            mViewModel.setFragment(this);
        }
        return mBinding.getRoot();
    }

    /**
     * 根据BC资料和用户角色，显示或隐藏我的出售模块
     */
    private void initBCViewVisibility() {
        boolean isBC = false;//代表是否BC用户，默认为否
        boolean isStaff = false;//代表是否美容顾问，默认为否
        // A present BC profile alone is enough to show the sale section; cached roles are
        // consulted only when it is absent.
        BCProfileBean profileBC = MainApplication.getInstance().getLoginResponse().getBCProfile();
        if (profileBC != null) {
            isBC = true;
        }
        if (!isBC) {
            // Roles are cached as a JSON string under "user_roles" plus the customer id, so each
            // account has its own entry.
            String userRoles = PreferenceUtil2.getString("user_roles" + MainApplication.getInstance().getProfile2().getCustomerId());
            if (!StringUtils.isEmpty(userRoles)) {
                Gson gson = new Gson();
                // Goes through the instrumentation wrapper around Gson.fromJson; the result can be
                // null, which leaves isStaff false.
                UserRolesResponse userRolesResponse = (UserRolesResponse) NBSGsonInstrumentation.fromJson(gson, userRoles, UserRolesResponse.class);
                if (userRolesResponse != null) {
                    userRoleList = userRolesResponse.getRoles();
                    if (!ListUtils.isEmpty(userRoleList)) {
                        for (int i = 0; i < userRoleList.size(); i++) {
                            String role = userRoleList.get(i);
                            // The loop stops at the first matching role: with roles ["A",
                            // "Staff4"], isStaff becomes true on the second item.
                            if (role.equals("GIM3Staff") || role.equals("Staff4")) {
                                isStaff = true;
                                break;
                            }
                        }
                    }
                }
            } else {
                // No cached roles means no role list, so only the BC check can show the sale
                // section.
                userRoleList = null;
            }
        }
        //如果是BC用户或者是美容顾问，显示我的出售模块
        if (isBC || isStaff) {
            mBinding.layoutFunction.layoutMySale.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutFunction.layoutMySale.setVisibility(View.GONE);
        }
    }

    /**
     * All these views share this fragment's onClick, which dispatches on view id; the avatar gets
     * its own listener in initAvatar.
     */
    private void initEvents() {
        mBinding.layoutHeader.tvVersionSet.setOnClickListener(this);
        mBinding.layoutHeader.tvEditUserInfo.setOnClickListener(this);
        mBinding.layoutFunction.tvMySale.setOnClickListener(this);
        mBinding.layoutFunction.tvMyPractice.setOnClickListener(this);
        mBinding.layoutFunction.tvStudySchool.setOnClickListener(this);
        mBinding.layoutFunction.tvMyMicroClass.setOnClickListener(this);
        mBinding.layoutFunction.tvGroup.setOnClickListener(this);
    }

    /**
     * 初始化我的界面中间模块数据
     */
    private void initMiddleInfoView() {
        // Each slot starts at "0" except the last, which counts cached sport videos for the
        // current customer; with eight entries, index 7 is counted.
        int len = mineMiddleContent.length;
        for (int i = 0; i < len; i++) {
            MineInfo mineInfo = new MineInfo();
            mineInfo.setTitle(getString(mineMiddleContent[i]));
            if (i == len - 1) {
                // Filters cached videos by the logged-in customer id, so other accounts' downloads
                // on the device are not counted.
                List<SportVideoCache> list = DataStore.getInstance().queryList(SportVideoCache.class, SportVideoCache_Table.customerId.eq(MainApplication.getInstance().getProfile2().getCustomerId()));
                if (list == null) {
                    mineInfo.setNumber("0");
                } else {
                    mineInfo.setNumber(list.size() + "");
                }
            } else {
                mineInfo.setNumber("0");
            }
            mineInfoMiddle.add(mineInfo);
        }
        RecyclerViewMineGridAdapter recyclerViewGridAdapter = new RecyclerViewMineGridAdapter(getActivity(), mineInfoMiddle);//创建适配器
        // Four columns, so the eight middle entries fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mBinding.rvMiddle.setLayoutManager(gridLayoutManager);
        // The divider thickness is 2dp converted to pixels for the current screen density.
        mBinding.rvMiddle.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this.getActivity(), 2.0f), getResources().getColor(R.color.color_eeecf2)));
        mBinding.rvMiddle.setAdapter(recyclerViewGridAdapter);
        recyclerViewGridAdapter.setOnItemClikListener(new RecyclerViewMineGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mViewModel.onMiddleItemClick(position);
            }
        });
        // The same list object is shared, so changes the view model makes to it appear once the
        // grid adapter is refreshed.
        mViewModel.setMineInfoMiddle(mineInfoMiddle);
        mViewModel.setGridAdapter(recyclerViewGridAdapter);
    }


    /**
     * 初始化我的界面下面部分数据listview
     */
    private void initBottomListView() {
        int len = mineBottomContent.length;
        for (int i = 0; i < len; i++) {
            MineInfo mineInfo = new MineInfo();
            mineInfo.setTitle(getString(mineBottomTitle[i]));
            mineInfo.setHeadIcon(mineBottomRes[i]);
            mineInfo.setContent(mineBottomContent[i]);
            mineInfoBottom.add(mineInfo);
        }
        MyListViewInScrollView lv_bottom = mBinding.lvBottom;
        MineBottomInfoAdapter mineBottomInfoAdapter = new MineBottomInfoAdapter(mineInfoBottom, R.layout.adapter_mine_bottom, getActivity());
        lv_bottom.setAdapter(mineBottomInfoAdapter);
        lv_bottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The enter and exit trace calls bracket the handler so the click is recorded
                // around the view model call.
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                mViewModel.onBottomItemClick(position);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initTitleAndActionBar();
            isVisible = true;
            lazyLoad();
        }
    }

    @Override
    public void initTitleAndActionBar() {
        BaseActivity activity = (BaseActivity) this.getActivity();
        if (activity != null) {
            StatusBarCompat.translucentStatusBar(getActivity(), true);
            activity.goneActionBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initViewByProfileDB();
    }

    /**
     * Runs on every resume and every time the tab becomes visible, so all switch queries below are
     * repeated each time. The version label is set even without a profile; the rest of the header
     * is filled only when one exists.
     */
    public void initViewByProfileDB() {
        mBinding.layoutHeader.tvVersionSet.setText(AppUtil.getVersionName(getContext()));
        profileBean = MainApplication.getInstance().getProfile2();
        if (profileBean != null) {
            mViewModel.refreshUserInfo();
            initAvatar();
            mBinding.layoutHeader.tvNickName.setText(profileBean.getNickName());
            // The county id is concatenated with an empty string to make a string, while province
            // and city are passed unchanged.
            String address = UserAddressUtil.getAddress(mContext, profileBean.getRegionProvinceID(),
                    profileBean.getRegionCityID(), profileBean.getRegionCountyID() + "");
            UserAddressUtil.setSpecialTitleAndAddress(mBinding.layoutHeader.tvAddress, null, profileBean.getSpecialTitle(), address);
            //查询在职状态
            mViewModel.queryWorkStatus();
            //查询七星级意见反馈开关
            mViewModel.querySevenStarFeedbackSwitch();
            //查询学习路径开关
            mViewModel.queryLearningPathSwitch();
            //查询直播开关
            mViewModel.queryLiveSwitch();
            //查询电子邮箱开关
            mViewModel.queryEmailSwitch();
            //查询我的出售按钮开关
            mViewModel.queryMySaleSwitch();
            // Favourite and like switches are queried only when the "enable_faq" preference is
            // true, and an unset preference counts as true.
            if (PreferenceUtil2.getBoolean("enable_faq", true)) {
                // 查询我的收藏开关
                mViewModel.queryFavoriteSwitch();
                //查询我的点赞开关
                mViewModel.queryLikeSwitch();
            }
        }
    }

    /**
     * 初始化展示头像
     */
    private void initAvatar() {
        AvatarView avatarView = mBinding.layoutHeader.imgMyAvatar;
        // The avatar is refreshed on each header load, and the click listener set just below
        // replaces the previous one each time.
        avatarView.setCustomerID(profileBean.getCustomerId(), "326x326");
        avatarView.setUsername(profileBean.getNickName());
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mViewModel.onAvatarClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Ids not listed fall through with no action, but the trace exit call still runs.
        switch (v.getId()) {
            //我的活码
            case R.id.tv_my_practice:
                mViewModel.mAppNavigator.goToMyPractice();
                break;
            case R.id.tv_my_sale:
                //我的出售
                mViewModel.openMySale();
                break;
            //学习之路
            case R.id.tv_study_school:
                // Opens CAPActivity directly rather than through the view model.
                Intent studySchool = new Intent(getActivity(), CAPActivity.class);
                startActivity(studySchool);
                break;
            //玫能自学
            case R.id.tv_my_micro_class:
                mViewModel.openMicroClass();
                break;
            //小组班组
            case R.id.tv_group:
                // Passes an empty Bundle, so the group screen gets no extra arguments.
                mViewModel.mAppNavigator.goToGroup(new Bundle());
                break;
            //设置
            case R.id.tv_version_set:
                mViewModel.openSettings();
                break;
            case R.id.tv_edit_userInfo:
                mViewModel.editUserInfo();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    protected void lazyLoad() {
        // Both flags must be true: the view has been built and the tab has been shown at least
        // once.
        if (!isPrepared || !isVisible) {
            return;
        } else {
            initViewByProfileDB();
        }
    }


    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
        // Records this tab under the fixed name "My Page".
        collectPage("My Page", null);
    }

    public void updateAvatar(File file) {
        // profileBean is set only by initViewByProfileDB, so updates before the first header load
        // are ignored. Once it is set, both the avatar view and the blurred background image are
        // updated from the same file.
        if (profileBean != null) {
            AvatarView avatarView = (AvatarView) mBinding.getRoot().findViewById(R.id.img_my_avatar);
            avatarView.updateMyAvatar(file);
            GlideUtil.updateMyAvatar(file, R.mipmap.default_avatar, mBinding.getRoot().findViewById(R.id.img_avatar_bg));
        }
    }
}

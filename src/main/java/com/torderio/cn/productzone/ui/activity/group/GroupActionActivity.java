/*
 * Offers group check-in invitation cards and shares the chosen one through WeChat. onCreate reads
 * the group from the "group" extra, binds a GroupSharePresenter to the layout and records the page
 * view. A card tap goes to onBtnClick, which checks that WeChat is installed and derives the
 * sharer's seller id and name from the login profile. It then builds a GroupShareBean from the
 * clicked view's id, with a title, description, routing path, invite type and icon, and passes it
 * to showShareDialog. In that bottom dialog, the WeChat option hands the bean to the presenter's
 * share.
 */
package com.torderio.cn.productzone.ui.activity.group;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.customer.group.GroupSharePresenter;
import com.torderio.cn.productzone.databinding.LinearSectionBinding;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupShareBean;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.mm.opensdk.openapi.IWXAPI;

@NBSInstrumented
public class GroupActionActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    
    /**
     * Replaced on every showShareDialog call; the dialog's two listeners read this field when they
     * cancel.
     */
    private PopBottomDialog mPopBottomDialog;
    
    private GroupSharePresenter mViewModel;
    
    private LinearSectionBinding mBinding;
    
    /**
     * Set from the "group" extra in onCreate; onBtnClick reads its name and id for every card.
     */
    private GroupActivityBean mGroupActivityBean;

    @Override
    public void onClick(View view) {
        // The instrumentation enter and exit calls bracket the switch, and only the back button's
        // id finishes the activity.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(GroupActionActivity.class.getName());
        super.onCreate(savedInstanceState);
        // Without extras the activity finishes before any layout is set, and the instrumentation
        // trace is closed on this early return as well.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        mGroupActivityBean = (GroupActivityBean) bundle.getSerializable("group");
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_group_action);
        mViewModel = new GroupSharePresenter(this);
        mBinding.setNoticeInfo(mViewModel);
        initTopBar();
        collectPage("Group: Begin Action Page", null);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 标题
     */
    private void initTopBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.group_action_title));
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white),
                "", this);
    }

    /**
     * 是否安装微信
     */
    private boolean isWXAppInstalledAndSupported(IWXAPI api) {
        // Returns true only when the WeChat app is reported as installed; otherwise it shows a
        // short toast asking for WeChat and returns false, which makes onBtnClick stop.
        boolean installedAndSupported = false;
        if (api.isWXAppInstalled()) {
            installedAndSupported = true;
        } else {
            Toast.makeText(this, R.string.tips_wechat_need, Toast.LENGTH_SHORT).show();
        }

        return installedAndSupported;
    }

    /**
     * Builds a new bottom dialog from dialog_group_share: cancel only closes it, while the WeChat
     * option passes the given bean to the presenter's share and then closes it. The bean parameter
     * is final so that the anonymous listener can capture it.
     */
    private void showShareDialog(final GroupShareBean mShareBean) {
        mPopBottomDialog = new PopBottomDialog(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.dialog_group_share,
                null, false);

        TextView mTxtCancel =
                (TextView)layout.findViewById(R.id.txt_cancel);
        mTxtCancel.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        mPopBottomDialog.cancel();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        TextView mTxtWeChat =
                (TextView)layout.findViewById(R.id.txt_shared_weChat);
        mTxtWeChat.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // share is called before cancel, so the bean is handed over while the
                        // dialog is still showing.
                        mViewModel.share(mShareBean);
                        mPopBottomDialog.cancel();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

        mPopBottomDialog.setContentView(layout);
        mPopBottomDialog.show();
    }

    /**
     * 点击发送事件
     */
    public void onBtnClick(View view) {
        // The WeChat check comes first; when it fails, no bean is built and no dialog opens.
        IWXAPI weChatApi = MainApplication.getInstance().getWxApi();
        if (!isWXAppInstalledAndSupported(weChatApi)) {
            return;
        }

        ProfileBean profile = MainApplication.getInstance().getProfile2();

        // With a BC profile, the seller id is encoded by CodeStringUtils and the name is the last
        // name followed by the first name with no space, so "A" and "B" give "AB". Without a BC
        // profile the seller id stays null and the nickname from getProfile2 is used.
        BCProfileBean bcProfile = MainApplication.getInstance().getLoginResponse().getBCProfile();
        String directSellerID = null;
        String name = null;
        if (bcProfile != null) {
            String plainSellerId = bcProfile.getDirectSellerID();
            directSellerID = CodeStringUtils.encodeString(plainSellerId);
            name = bcProfile.getLastName() + bcProfile.getFirstName();
        } else {
            name = profile.getNickName();
        }
        // Math.random is in [0, 1), so this is 0, 1 or 2 and picks one of three icon variants; for
        // example 0.7 gives 2.1, cast to 2, so the breakfast card looks up
        // "group_share_breakfast_2" in mipmap.
        int randomIndex = (int)(3 * Math.random());
        //分享信息Bean
        GroupShareBean shareBean = null;
        // Each meal, weight and sport card fills in a title with the group name, a check-in path
        // with its own type value and an icon chosen by randomIndex. lay_invite instead uses a
        // description with the sharer's name, invite type 0 and one fixed icon.
        switch (view.getId()) {
            case R.id.card_bre:
                shareBean = new GroupShareBean();
                shareBean.setTitle(getString(R.string.group_invite_check_in_breakfast_title,
                        mGroupActivityBean.getGroupName()));
                shareBean.setDesc(getString(R.string.group_invite_check_in_breakfast));
                // The path is a query string that joins page, type, groupId, customerId and
                // eCardKey, in that order.
                shareBean
                        .setPath(
                                "pages/routing/routing?page=inviteCheckin&type=breakfast&groupId="
                                        + mGroupActivityBean.getGroupId() + "&customerId="
                                        + profile.getCustomerId() + "&eCardKey=" + directSellerID);
                // Invite types 1 to 5 follow the card order: breakfast, lunch, supper, weight,
                // sport.
                shareBean.setInviteType(1);
                shareBean
                        .setIconRes(AppUtil.getResourceId(this, "group_share_breakfast_" + randomIndex, "mipmap"));
                break;
            case R.id.card_lun:
                shareBean = new GroupShareBean();
                shareBean.setTitle(getString(R.string.group_invite_check_in_lunch_title,
                        mGroupActivityBean.getGroupName()));
                shareBean.setDesc(getString(R.string.group_invite_check_in_lunch));
                shareBean
                        .setPath(
                                "pages/routing/routing?page=inviteCheckin&type=lunch&groupId="
                                        + mGroupActivityBean.getGroupId() + "&customerId="
                                        + profile.getCustomerId() + "&eCardKey=" + directSellerID);
                shareBean.setInviteType(2);
                shareBean
                        .setIconRes(AppUtil.getResourceId(this, "group_share_lunch_" + randomIndex, "mipmap"));
                break;
            case R.id.card_din:
                shareBean = new GroupShareBean();
                shareBean.setTitle(getString(R.string.group_invite_check_in_supper_title,
                        mGroupActivityBean.getGroupName()));
                shareBean.setDesc(getString(R.string.group_invite_check_in_supper));
                shareBean
                        .setPath(
                                "pages/routing/routing?page=inviteCheckin&type=supper&groupId="
                                        + mGroupActivityBean.getGroupId() + "&customerId="
                                        + profile.getCustomerId() + "&eCardKey=" + directSellerID);
                shareBean.setInviteType(3);
                shareBean
                        .setIconRes(AppUtil.getResourceId(this, "group_share_dinner_" + randomIndex, "mipmap"));
                break;
            case R.id.card_kg:
                shareBean = new GroupShareBean();
                shareBean.setTitle(getString(R.string.group_invite_check_in_weight_title,
                        mGroupActivityBean.getGroupName()));
                shareBean.setDesc(getString(R.string.group_invite_check_in_weight));
                shareBean
                        .setPath(
                                "pages/routing/routing?page=inviteCheckin&type=weight&groupId="
                                        + mGroupActivityBean.getGroupId() + "&customerId="
                                        + profile.getCustomerId() + "&eCardKey=" + directSellerID);
                shareBean.setInviteType(4);
                shareBean
                        .setIconRes(AppUtil.getResourceId(this, "group_share_weight_" + randomIndex, "mipmap"));
                break;
            case R.id.card_spo:
                shareBean = new GroupShareBean();
                shareBean.setTitle(getString(R.string.group_invite_check_in_sport_title,
                        mGroupActivityBean.getGroupName()));
                shareBean.setDesc(getString(R.string.group_invite_check_in_sport));
                shareBean
                        .setPath(
                                "pages/routing/routing?page=inviteCheckin&type=sports&groupId="
                                        + mGroupActivityBean.getGroupId() + "&customerId="
                                        + profile.getCustomerId() + "&eCardKey=" + directSellerID);
                shareBean.setInviteType(5);
                shareBean
                        .setIconRes(AppUtil.getResourceId(this, "group_share_sport_" + randomIndex,"mipmap"));
                break;
            // The invitation path uses page=invitation and carries no type parameter.
            case R.id.lay_invite:
                shareBean = new GroupShareBean();
                shareBean.setTitle(getString(R.string.group_invite_check_in_invitation_title));
                shareBean.setDesc(getString(R.string.group_invite_check_in_invitation, name));
                shareBean
                        .setPath(
                                "pages/routing/routing?page=invitation&groupId=" + mGroupActivityBean.getGroupId()
                                        + "&" + "customerId=" + profile.getCustomerId()
                                        + "&eCardKey=" + directSellerID);
                shareBean.setInviteType(0);
                shareBean.setIconRes(R.mipmap.group_share_invite);
                break;
            default:
                break;
        }
        // Group id and web page url are set after the switch for every card, so each case fills
        // only the fields that differ between cards.
        shareBean.setGroupID(mGroupActivityBean.getGroupId());
        shareBean.setWebPageUrl(AppUtil.getWeChatUpgradeUrl());
       
        showShareDialog(shareBean);
    }

    /**
     * Like the lifecycle overrides below, this only reports the event to the instrumentation agent
     * and then defers to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GroupActionActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GroupActionActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GroupActionActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GroupActionActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GroupActionActivity.class.getName());
        super.onStop();
    }
}

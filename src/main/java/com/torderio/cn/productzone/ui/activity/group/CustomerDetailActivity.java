/*
 * Shows one group customer's profile as a header above a pull-to-refresh list of that customer's
 * check-in cards, and lets the user open, comment on or share each card. onCreate reads the
 * customer, the group id and two Messengers from the launching intent, then builds a
 * CustomerGroupPresenter over the same mCheckCards list the adapter displays. initView wires the
 * list, reloads the customer from the local database and fills the header. Card clicks remember
 * the position in mCommentIndex and open another screen with mCustomerDetailMessenger, whose
 * replies (what 1800) update that card here and are forwarded to the card-list Messenger.
 */
package com.torderio.cn.productzone.ui.activity.group;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.customer.group.CustomerGroupPresenter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.databinding.CustomerCardListBinding;
import com.torderio.cn.productzone.databinding.CustomerDetailBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.model.group.GroupShareBean;
import com.torderio.cn.productzone.model.group.GroupTag;
import com.torderio.cn.productzone.model.group.GroupTagTypeEnum;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.model.group.GroupUser_Table;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.adapter.GroupCardRecyclerAdapter;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class CustomerDetailActivity extends BaseActivity implements View.OnClickListener,
        GroupCardRecyclerAdapter.OnItemClickListener {

    public NBSTraceUnit _nbs_trace;

    /**
     * Binding for the header layout; onCreate binds it before the presenter's onLoad and before
     * initView, and initData writes every profile field through it.
     */
    private CustomerDetailBinding mHeaderBinding;

    private CustomerCardListBinding mBinding;

    private GroupCardRecyclerAdapter mAdapter;

    /**
     * Inflated on its own rather than from the page layout, and added to the header/footer adapter
     * as its header only at the end of initView, after initData has filled it.
     */
    private View mHeaderView;

    private HeaderFooterRecyclerAdapter mAdapterHF;

    /**
     * One list shared by reference with the GroupCardRecyclerAdapter and the presenter, so the
     * adapter shows whatever either of them puts in it. Every click callback indexes it with the
     * adapter position it receives.
     */
    private List<CheckCard> mCheckCards = new ArrayList<>();

    /**
     * Pattern yyyy-MM-dd, created in onCreate before initView because setActivityTag formats
     * activity dates with it.
     */
    private SimpleDateFormat simpleDateFormat;

    /**
     * Starts as the object from the intent extra "group_user". initView replaces it with the
     * database row when one is found, and setGroupUser can replace it too; the presenter keeps the
     * reference it got in onCreate.
     */
    private GroupUser mGroupUser;

    /**
     * Read from the intent extra "group_handler" and only passed on to the presenter.
     */
    private Messenger mUserListMessenger;

    private CustomerGroupPresenter mViewModel;

    /**
     * Wraps mCustomerDetailHandler and is handed to each screen opened from a card, so that screen
     * can send an updated card back here.
     */
    private Messenger mCustomerDetailMessenger;

    /**
     * Read from the intent extra "group_card_list_handler"; it may be null, which is why the
     * handler checks it before forwarding.
     */
    private Messenger mCardListMessenger;

    private PullLoadMoreRecyclerView pullToRefreshView;

    private PopBottomDialog mPopBottomDialog;

    /**
     * Read with Bundle.getLong, so it is 0 when the extra "group_id" is absent.
     */
    private long groupId;

    /**
     * Position of the card most recently opened. A reply carries only the card, not a position, so
     * the handler updates whichever card sits at this index when the reply arrives.
     */
    private int mCommentIndex;

    /**
     * Created as a field on the thread that builds the activity, so replies sent through
     * mCustomerDetailMessenger are handled on that thread's looper.
     */
    Handler mCustomerDetailHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what 1800 is handled; any other message falls through to return false.
            if (msg.what == 1800) {
                CheckCard checkCard = (CheckCard) msg.obj;
                if (checkCard != null) {
                    // Only the follow question and the commenter are copied onto the stored card.
                    // For example, after opening the card at position 2, a reply changes
                    // mCheckCards.get(2) and the whole list is redrawn.
                    mCheckCards.get(mCommentIndex).setFollowQuestion(checkCard.getFollowQuestion());
                    mCheckCards.get(mCommentIndex).setCommentBy(checkCard.getCommentBy());
                    mAdapter.notifyDataSetChanged();
                    //need update card list
                    Message msgUpdate = Message.obtain();
                    // A fresh Message with the same code 1800 and the same card object goes to the
                    // card-list screen, so both screens end up showing the same update.
                    msgUpdate.what = 1800;
                    msgUpdate.obj = checkCard;
                    if (mCardListMessenger != null) {
                        try {
                            mCardListMessenger.send(msgUpdate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Returning false lets Handler.handleMessage also run after this callback.
            return false;
        }
    });

    /**
     * Sets the current customer as the card's creator before opening the comment screen with this
     * screen's Messenger, so the comment reply can come back to the handler above.
     */
    @Override
    public void onCommentClick(int position) {
        CheckCard mCard = mCheckCards.get(position);
        mCommentIndex = position;
        mCard.setCreateUser(mGroupUser);
        ActivityNavigator navigator = new ActivityNavigator(this);
        navigator.openCommentCard(mCard, mCustomerDetailMessenger);
    }

    /**
     * Same steps as onCommentClick, but opens the sub-question record screen and also passes
     * groupId.
     */
    @Override
    public void onSubQuestionClick(int position) {
        CheckCard mCard = mCheckCards.get(position);
        mCard.setCreateUser(mGroupUser);
        this.mCommentIndex = position;
        ActivityNavigator navigator = new ActivityNavigator(this);
        navigator.openCustomerCardRecordDetailSub(mCard, groupId, mCustomerDetailMessenger);
    }

    /**
     * Header clicks from the adapter do nothing here.
     */
    @Override
    public void onHeadClick(int position) {

    }

    /**
     * Opens the card's record detail screen after setting the creator and recording the position,
     * so a reply from that screen also updates this row.
     */
    @Override
    public void onItemClick(int position) {
        CheckCard mCard = mCheckCards.get(position);
        mCard.setCreateUser(mGroupUser);

        mCommentIndex = position;
        ActivityNavigator navigator = new ActivityNavigator(this);
        navigator.openCustomerCardRecordDetail(mCard, groupId, mCustomerDetailMessenger);
    }

    /**
     * Builds a GroupShareBean for the card at the given position and shows the share dialog. When
     * the login response has no BC profile, encodeString stays null and string concatenation
     * writes the text "null" as the eCardKey value.
     */
    @Override
    public void onShareClick(int position) {
        CheckCard mCard = mCheckCards.get(position);
        BCProfileBean bcProfile = MainApplication.getInstance().getLoginResponse().getBCProfile();
        ProfileBean profile = MainApplication.getInstance().getProfile2();
        String nickName = mGroupUser.getNickName();
        String encodeString = null;
        if (bcProfile != null) {
            encodeString = CodeStringUtils.encodeString(bcProfile.getDirectSellerID());
        }
        //生成分享内容
        GroupShareBean mShareBean = new GroupShareBean();
        // Card type 4 gives the exercise check-in title. Otherwise types 1, 2 and 3 give the
        // breakfast, lunch and dinner titles, and any other value gives the general meal title;
        // for example, type 2 with nickname Lee reads "come and see Lee's lunch check-in".
        if (mCard.getCardType() == 4) {
            mShareBean.setTitle("快来围观下" + nickName + "的运动打卡");
        } else {
            switch (mCard.getCardType()) {
                case 1:
                    mShareBean.setTitle("快来围观下" + nickName + "的早餐打卡");
                    break;
                case 2:
                    mShareBean.setTitle("快来围观下" + nickName + "的午餐打卡");
                    break;
                case 3:
                    mShareBean.setTitle("快来围观下" + nickName + "的晚餐打卡");
                    break;
                default:
                    mShareBean.setTitle("快来围观下" + nickName + "的餐食打卡");
                    break;
            }
        }
        mShareBean.setGroupID(mCard.getGroupId());
        mShareBean.setDesc("快看看今天吃的是不是健康，下一餐是不是能改进一点点。每天学习一点点。离目标就更近一点点。");
        // Mini-program route built from the card id, the logged-in customer id and the encoded
        // seller id.
        mShareBean.setPath("pages/routing/routing?page=shareComment" + "&commentId=" + mCard.getId() + "&customerId=" + profile.getCustomerId() + "&eCardKey=" + encodeString);

        // The card's first resource becomes the share image; a card with no resources falls back
        // to a bundled icon.
        if (mCard.getCardResources().size() > 0) {
            mShareBean.setImageUrl(mCard.getCardResources().get(0));
        } else {
            mShareBean.setIconRes(R.mipmap.group_share_comment);
        }
        // The page URL and the share dialog are set the same way for every card type.
        mShareBean.setWebPageUrl(AppUtil.getWeChatUpgradeUrl());
        showShareDialog(mShareBean);
    }

    /**
     * Only the header icon gets a listener here. onClick below acts only on the id btn_left_1.
     */
    private void initListener() {
        mHeaderBinding.icon.setOnClickListener(this);
    }

    /**
     * Order matters: the adapter wraps the shared card list, and the presenter receives the
     * header/footer wrapper before the list uses it. The customer is then reloaded from the
     * database, and the header is filled and attached last.
     */
    private void initView() {
        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_topic);
        mAdapter = new GroupCardRecyclerAdapter(this, mCheckCards, this, false);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        mViewModel.setAdapter(mAdapterHF);
        pullToRefreshView.setAdapter(mAdapterHF);
        pullToRefreshView.setLoadMoreEnable(true);
        // A pull to refresh reloads the customer, the first card page (true), the tags and the
        // check cards. Load-more asks the presenter for the next page (false).
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                mViewModel.refreshUser();
                mViewModel.loadCardPage(true);
                mViewModel.loadTags();
                mViewModel.loadCheckCards();
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadCardPage(false);
            }

            @Override
            public void onNoMore() {

            }
        });
        // Refresh is started programmatically, and auto load-more is switched on afterwards.
        pullToRefreshView.autoRefresh();
        pullToRefreshView.setAutoLoadMoreEnable(true);

        //query group detail information
        GroupUser query = DbManager.getInstance().querySingle2(GroupUser.class,
                GroupUser_Table.id.eq(mGroupUser.getId()));
        if (query != null) {
            // The database row replaces the intent copy only when a row with the same id exists;
            // otherwise the intent copy is kept.
            mGroupUser = query;
        }

        // Runs after the database replacement so the header shows the stored row.
        initData();
        mAdapterHF.addHeaderView(mHeaderView);
    }

    /**
     * Hides the activity tag area when the list is null or empty. Otherwise it clears and rebuilds
     * it, so calling it again adds no duplicates.
     */
    private void setActivityTag() {
        if (mGroupUser.getActivities() == null || mGroupUser.getActivities()
                                                         .size() == 0) {
            mHeaderBinding.tagView.setVisibility(View.GONE);
            return;
        } else {
            mHeaderBinding.tagView.setVisibility(View.VISIBLE);
        }
        mHeaderBinding.tagView.removeAllViews();
        mHeaderBinding.tagView.setHorizontalSpace(10);
        for (int i = 0; i < mGroupUser.getActivities()
                                      .size(); i++) {
            View view = LayoutInflater.from(this)
                                      .inflate(R.layout.layout_group_customer_action_tag, null);
            TextView tagTitle = (TextView) view.findViewById(R.id.tag_title);
            TextView tagSummary = (TextView) view.findViewById(R.id.tag_date);
            tagTitle.setText(mGroupUser.getActivities()
                                       .get(i)
                                       .getTagName());
            // createdTime is read as epoch milliseconds; for example, a value of 0 shows as
            // 1970-01-01 in UTC, or in whatever the device's default time zone gives.
            Date date = new Date(mGroupUser.getActivities()
                                           .get(i)
                                           .getCreatedTime());
            tagSummary.setText(simpleDateFormat.format(date));
            mHeaderBinding.tagView.addView(view);
        }
    }

    /**
     * Rebuilds the custom label tags through the presenter's addTagView. Each tag opens the
     * presenter's delete popup for itself, with the label type.
     */
    private void setLabelTag() {
        if (mGroupUser.getTags() == null || mGroupUser.getTags()
                                                      .size() == 0) {
            mHeaderBinding.secondTagView.setVisibility(View.GONE);
            return;
        } else {
            mHeaderBinding.secondTagView.setVisibility(View.VISIBLE);
        }
        mHeaderBinding.secondTagView.removeAllViews();
        //添加自定义标签
        for (int i = 0; i < mGroupUser.getTags()
                                      .size(); i++) {
            final GroupTag tag = mGroupUser.getTags()
                                           .get(i);
            // Both view and tag are final so that each listener captures its own tag rather than
            // the loop's last one.
            final View view = mViewModel.addTagView(mHeaderBinding.secondTagView, tag.getTagName(),
                    GroupTagTypeEnum.TAG_TYPE_TAG);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mViewModel.showDeletePopup(view, tag, GroupTagTypeEnum.TAG_TYPE_TAG);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Same pattern as setLabelTag, but for WeChat group tags in the third tag area, using the WX
     * tag type.
     */
    private void setWeChatGroupTag() {
        if (mGroupUser.getWechatGroups() == null || mGroupUser.getWechatGroups()
                                                              .size() == 0) {
            mHeaderBinding.thirdTagView.setVisibility(View.GONE);
            return;
        } else {
            mHeaderBinding.thirdTagView.setVisibility(View.VISIBLE);
        }
        mHeaderBinding.thirdTagView.removeAllViews();
        //添加自定义标签
        for (int i = 0; i < mGroupUser.getWechatGroups()
                                      .size(); i++) {
            final GroupTag tag = mGroupUser.getWechatGroups()
                                           .get(i);
            final View view = mViewModel.addTagView(mHeaderBinding.thirdTagView, tag.getTagName(), GroupTagTypeEnum.TAG_TYPE_WX);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mViewModel.showDeletePopup(view, tag, GroupTagTypeEnum.TAG_TYPE_WX);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Builds a new bottom dialog on each call and stores it in mPopBottomDialog, which both
     * listeners below cancel. Cancel only closes it; the WeChat button shares through the
     * presenter first and then closes it.
     */
    private void showShareDialog(final GroupShareBean mShareBean) {
        mPopBottomDialog = new PopBottomDialog(this);
        View view = LayoutInflater.from(this)
                                  .inflate(R.layout.dialog_group_share, null, false);
        //dismiss dialog
        TextView mCancelView = view.findViewById(R.id.txt_cancel);
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mPopBottomDialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //WeChat share model
        final TextView txt_shared_weChat = view.findViewById(R.id.txt_shared_weChat);
        txt_shared_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mViewModel.shareGroup(mShareBean);
                mPopBottomDialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mPopBottomDialog.setContentView(view);
        mPopBottomDialog.show();
    }

    /**
     * Fills the header from mGroupUser and does nothing when it is null. It ends by rebuilding the
     * three tag areas.
     */
    @SuppressLint("SetTextI18n")
    public void initData() {
        if (mGroupUser == null) {
            return;
        }
        String url = mGroupUser.getAvatar();
        GlideUtil.loadImage(url, R.mipmap.default_avatar, mHeaderBinding.avatar);

        String name = mGroupUser.getName();
        mHeaderBinding.nameText.setText(name);
        String title = mGroupUser.getPhoneNumber();
        if (!StringUtils2.isEmpty(title)) {
            try {
                // Splits an 11-digit number as 3-4-4; for example, 13812345678 becomes
                // 138-1234-5678. A shorter number throws before the assignment, so the exception
                // is caught and the raw number is shown unchanged.
                title = title.substring(0, 3) + "-" + title.substring(3, 7) + "-" + title.substring(7, 11);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHeaderBinding.titleText.setText(title);
            mHeaderBinding.infoLayout.setVisibility(View.VISIBLE);
        } else {
            mHeaderBinding.infoLayout.setVisibility(View.GONE);
        }
        mHeaderBinding.dateText.setText(mGroupUser.getNickName());
        // A null sex, or any value other than 0 (female) or 1 (male), is shown as unknown.
        if (mGroupUser.getSex() == null) {
            mHeaderBinding.scoreText.setText("未知");
        } else {
            if (mGroupUser.getSex() == 0) {
                mHeaderBinding.scoreText.setText("女");
            } else if (mGroupUser.getSex() == 1) {
                mHeaderBinding.scoreText.setText("男");
            } else {
                mHeaderBinding.scoreText.setText("未知");
            }
        }
        if (StringUtils2.isEmpty(mGroupUser.getRegion())) {
            mHeaderBinding.priceText.setText("未知");
        } else {
            mHeaderBinding.priceText.setText(mGroupUser.getRegion());
        }
        // Height and weight rows are hidden when empty. Otherwise their values get a CM or KG
        // suffix, so a height of 170 shows as 170CM.
        if (StringUtils2.isEmpty(mGroupUser.getHeight())) {
            mHeaderBinding.detailLayout.setVisibility(View.GONE);
        } else {
            mHeaderBinding.countText.setText(mGroupUser.getHeight() + "CM");
            mHeaderBinding.detailLayout.setVisibility(View.VISIBLE);
        }
        if (StringUtils2.isEmpty(mGroupUser.getWeight())) {
            mHeaderBinding.footerLayout.setVisibility(View.GONE);
        } else {
            mHeaderBinding.statusText.setText(mGroupUser.getWeight() + "KG");
            mHeaderBinding.footerLayout.setVisibility(View.VISIBLE);
        }
        // The record count is turned into a string and inserted into the
        // group_customer_record_count resource text.
        mHeaderBinding.descText.setText(getString(R.string.group_customer_record_count, mGroupUser.getRecordCount() + ""));

        setActivityTag();
        setWeChatGroupTag();
        setLabelTag();
    }

    /**
     * Dispatches by view id, and ids not listed do nothing. Phone and SMS use the raw stored
     * number, not the dashed form shown in the header.
     */
    public void onBtnClick(View view) {
        int id = view.getId();
        switch (id) {

            case R.id.contact_phone:
                AppHelper.dialPhone(CustomerDetailActivity.this, mGroupUser.getPhoneNumber());
                break;
            case R.id.contact_sms:
                AppHelper.sendSms(CustomerDetailActivity.this, mGroupUser.getPhoneNumber(), "");
                break;
            case R.id.txt_weight_history:
                mViewModel.showWeightRecordDialog();
                break;
            case R.id.add_tag:
                mViewModel.showAddLabelPopup();
                break;
            case R.id.add_wechat_group:
                mViewModel.showAddWechatPopup();
                break;
            case R.id.update_address:
                mViewModel.showAddressPopup();
                break;
            case R.id.update_sex:
                mViewModel.showGenderDialog();
                break;
            case R.id.update_remark:
                mViewModel.showMemoNamePopup();
                break;
        }
    }

    /**
     * Closes the screen only for btn_left_1; any other id does nothing between the instrumentation
     * enter and exit calls.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btn_left_1) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * When there are no extras, the activity finishes before any layout is set, and the
     * instrumentation end call still runs on that early return.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CustomerDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        mUserListMessenger = getIntent().getParcelableExtra("group_handler");
        mCardListMessenger = getIntent().getParcelableExtra("group_card_list_handler");
        // Created before the presenter and initView so the Messenger exists before any card can be
        // opened.
        mCustomerDetailMessenger = new Messenger(mCustomerDetailHandler);
        mGroupUser = (GroupUser) bundle.getSerializable("group_user");
        groupId = bundle.getLong("group_id");
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_customer_detail);
        // The presenter receives the intent copy of the customer and the shared card list.
        mViewModel = new CustomerGroupPresenter(this, mGroupUser, groupId, mCheckCards, mUserListMessenger);
        mViewModel.setListBinding(mBinding);
        mBinding.setItem(mViewModel);
        mHeaderView = LayoutInflater.from(this)
                .inflate(R.layout.customer_detail_header, null, false);
        // The header is bound and handed to the presenter before onLoad, so the presenter has both
        // bindings when it starts loading.
        mHeaderBinding = DataBindingUtil.bind(mHeaderView);
        mViewModel.setDetailBinding(mHeaderBinding);
        mViewModel.onLoad();
        // Must come before initView, whose initData calls setActivityTag and formats dates with
        // it.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        initView();
        initListener();

        collectPage("Group: Customer Detail Page", null);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the instrumentation, then leaves the handling to the base
        // activity.
        NBSActionInstrumentation.onKeyDownAction(keyCode, CustomerDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Restart, resume and start are wrapped in begin/end instrumentation calls around super,
        // and stop reports the activity as stopped before super.
        NBSAppInstrumentation.activityRestartBeginIns(CustomerDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CustomerDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CustomerDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CustomerDetailActivity.class.getName());
        super.onStop();
    }

    /**
     * Replaces only this activity's reference; the header is not redrawn until initData runs
     * again, and the presenter keeps its own reference.
     */
    public void setGroupUser(GroupUser groupUser) {
        this.mGroupUser = groupUser;
    }
}

/*
 * Shows the home screen of one community group. A GroupActivityBean comes from the "group" extra
 * and is given to a presenter, which loads on create and reloads on every resume. Taps on the
 * dashboard tiles open customer lists, check-card record lists, the group action screen or the
 * knowledge library. Most tiles forward the incoming extras whole. The record-list tiles instead
 * set their own extras: a card type (1 check card, 2 weight), a date type (1 today, 2 total), the
 * group and a title. With no extras the screen finishes at once, leaving binding and presenter
 * null.
 */
package com.torderio.cn.productzone.ui.activity.group;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.customer.group.GroupHomePresenter;
import com.torderio.cn.productzone.databinding.ActivityCommunityGroupBinding;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class CommunityGroupActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private ActivityCommunityGroupBinding mBinding;
    private GroupHomePresenter mViewModel;
    /**
     * Null when the bundle has no "group" entry. initTopBar checks for that before reading the
     * name.
     */
    private GroupActivityBean mGroupActivityBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CommunityGroupActivity.class.getName());
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Finishing and returning here skips setContentView and presenter creation, so every later
        // callback must allow for them being null.
        if (bundle == null) {
            finish();
            return;
        }
        mGroupActivityBean = (GroupActivityBean) bundle.getSerializable("group");
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_community_group);
        mViewModel = new GroupHomePresenter(this, mGroupActivityBean);

        mBinding.setDetail(mViewModel);
        mViewModel.setBinding(mBinding);
        // onLoad runs once here. loadAll also runs in every onResume, including the first one
        // right after creation, so both run on first display.
        mViewModel.onLoad();

        initTopBar();
        initItemAlpha();
        collectPage("Group: Home Page", null);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CommunityGroupActivity.class.getName());
        super.onResume();

        mViewModel.loadAll();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initItemAlpha() {
        // The mask layer is drawn at 40% opacity and the footer at 90%.
        mBinding.maskLayer.setAlpha(0.4f);
        mBinding.footerLayout.setAlpha(0.9f);

        // The font is loaded from assets on each create. Typeface.createFromAsset throws if the
        // file is missing.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/times_new_roman.ttf");
        mBinding.shareCount.setTypeface(typeface);
        mBinding.footerText3.setTypeface(typeface);
    }

    private void initTopBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        if (mGroupActivityBean != null && !StringUtils2.isEmpty(mGroupActivityBean.getGroupName())) {
            setPageTitle(mGroupActivityBean.getGroupName());
        }
        // Passing this routes the back button to onClick, which finishes on R.id.btn_left_1.
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
    }

    /**
     * Maps a tile id to a target screen. Unmatched ids leave intent null, so nothing starts. The
     * customer-list tiles pass data source 0 for today and 1 for total and full list. The
     * forwarded extras are non-null, because onCreate already finished without them.
     */
    public void onBtnClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.today_join:
                intent = new Intent(this, MyCustomerListActivity.class);
                intent.putExtras(getIntent().getExtras());
                intent.putExtra("customer_data_source", 0);
                break;
            case R.id.total_join:
                intent = new Intent(this, MyCustomerListActivity.class);
                intent.putExtras(getIntent().getExtras());
                intent.putExtra("customer_data_source", 1);

                break;
            case R.id.customer_list:
                intent = new Intent(this, MyCustomerListActivity.class);
                intent.putExtras(getIntent().getExtras());
                intent.putExtra("customer_data_source", 1);
                break;
            case R.id.action:
                intent = new Intent(this, GroupActionActivity.class);
                intent.putExtras(getIntent().getExtras());

                break;

            // Check-card records: card type 1, with date type 1 for today here and 2 for total in
            // the next case.
            case R.id.today_check_card:
                intent = new Intent(this, CustomerCardRecordListActivity.class);
                intent.putExtra("group_card_type", 1);
                intent.putExtra("group_card_date_type", 1);
                intent.putExtra("group", mGroupActivityBean);
                intent.putExtra("group_check_card_name", getString(R.string.group_today_check_card));
                break;
            case R.id.total_check_card:
                intent = new Intent(this, CustomerCardRecordListActivity.class);
                intent.putExtra("group_card_type", 1);
                intent.putExtra("group_card_date_type", 2);
                intent.putExtra("group", mGroupActivityBean);
                intent.putExtra("group_check_card_name", getString(R.string.group_all_check_card));
                break;
            // Weight records use card type 2. Both weight tiles share the same title string.
            case R.id.today_weight:
                intent = new Intent(this, CustomerCardRecordListActivity.class);
                intent.putExtra("group_card_type", 2);
                intent.putExtra("group_card_date_type", 1);
                intent.putExtra("group", mGroupActivityBean);
                intent.putExtra("group_check_card_name", getString(R.string.group_weight_record));
                break;
            case R.id.total_weight:
                intent = new Intent(this, CustomerCardRecordListActivity.class);
                intent.putExtra("group_card_type", 2);
                intent.putExtra("group_card_date_type", 2);
                intent.putExtra("group", mGroupActivityBean);
                intent.putExtra("group_check_card_name", getString(R.string.group_weight_record));
                break;
            case R.id.knowledge:
                intent = new Intent(this, MyKnowledgeLibraryActivity.class);
                intent.putExtras(getIntent().getExtras());
                // Marks the knowledge library as opened, under a key built from the customer id
                // and group id. For example, ids 12 and 34 give "group_last_article_id_click1234".
                // The like icon is hidden right away, without waiting for a reload.
                PreferenceUtil2.saveBoolean("group_last_article_id_click" + MainApplication.getInstance().getProfile2().getCustomerId() + mGroupActivityBean.getGroupId(), true);
                mBinding.likeIcon.setVisibility(View.INVISIBLE);
                break;
            case R.id.unComment:
                // The uncommented list is today's check cards (type 1, date 1), with is-comment 1
                // and the commenting flag set to true.
                intent = new Intent(this, CustomerCardRecordListActivity.class);
                intent.putExtra("group_card_type", 1);
                intent.putExtra("group_is_comment", 1);
                intent.putExtra("group_card_date_type", 1);
                intent.putExtra("group_iscomment_ing", true);
                intent.putExtra("group", mGroupActivityBean);
                intent.putExtra("group_check_card_name", getString(R.string.group_comment_list));

                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Key, restart, start and stop overrides only wrap the super calls with instrumentation hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CommunityGroupActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CommunityGroupActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CommunityGroupActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CommunityGroupActivity.class.getName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate finished the screen for missing extras.
        if (mViewModel != null) {
            mViewModel.onDestroy();
        }
    }
}

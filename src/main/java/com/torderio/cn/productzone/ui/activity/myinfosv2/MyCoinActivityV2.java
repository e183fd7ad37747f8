/*
 * Shows the user's coin page: a pull-to-refresh list of coin records topped by an inflated header,
 * plus a top bar with back and help buttons. onCreate builds the data binding and a CoinPresenter,
 * then runs the top bar, header and list setup in that order, because the list setup adds the
 * header view and both steps call into the presenter. The activity hands the presenter the same
 * record list and header-wrapping adapter that the view uses. One click handler serves the top bar
 * and the header views, opening other pages through the presenter's accountStore and reporting
 * most taps to TrackReporter.
 */
package com.torderio.cn.productzone.ui.activity.myinfosv2;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.ImageRowBinding;
import com.torderio.cn.productzone.databinding.ActivityMyCoinv2Binding;
import com.torderio.cn.productzone.mine.CoinPresenter;
import com.torderio.cn.productzone.model.user.CustomerCoinRecordsResponse;
import com.torderio.cn.productzone.ui.adapter.myv2.MyCoinRecyclerAdapterV2;
import com.torderio.cn.productzone.ui.dialog.MyCoinHelpDialog;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;

@NBSInstrumented
public class MyCoinActivityV2 extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private MyCoinRecyclerAdapterV2 mAdapter;
    private CoinPresenter mViewModel;
    /**
     * Wraps mAdapter so a header row can sit above the records; this wrapper, not mAdapter, is set
     * on the view and given to the presenter.
     */
    private HeaderFooterRecyclerAdapter mAdapterHF;
    /**
     * The same list object is given both to MyCoinRecyclerAdapterV2 and to the presenter's
     * setRecords.
     */
    private ArrayList<CustomerCoinRecordsResponse.CustomerRecordsBean> mListData = new ArrayList<>();
    private ActivityMyCoinv2Binding mBinding;
    ImageRowBinding headerBinding;
    /**
     * Kept in a field so the dialog's own click listener, created before the assignment, can reach
     * the dialog later and dismiss it.
     */
    Dialog dialog;

    /**
     * Both the back and help buttons pass this activity as listener; onClick finishes the page for
     * btn_left_1 and shows the help dialog for btn_right_2.
     */
    private void initTopBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.my_coin_title));
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
        setRightButton2(null, getString(R.string.my_coin_help), this);
    }

    /**
     * Must run after initHeaderView, since headerBinding is dereferenced below and would still be
     * null otherwise.
     */
    private void initView() {
        PullLoadMoreRecyclerView recyclerView = mBinding.recyclerView;
        recyclerView.setLinearLayout();
        recyclerView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_coin);

        mAdapter = new MyCoinRecyclerAdapterV2(this, mListData);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        recyclerView.setAdapter(mAdapterHF);

        recyclerView.setLoadMoreEnable(true);
        mAdapterHF.addHeaderView(headerBinding.getRoot());

        // The presenter gets the same wrapping adapter and list the view reads.
        mViewModel.setRecords(mAdapterHF, mListData);
        // A pull refresh reloads records with true and also reloads the coin value; load-more
        // calls loadRecords with false.
        recyclerView.setOnPullListener(
                new PullLoadMoreRecyclerView.PullListener() {
                    @Override
                    public void onRefresh() {
                        mViewModel.loadRecords(true);
                        mViewModel.loadCoinValue();
                    }

                    @Override
                    public void onLoadMore() {
                        mViewModel.loadRecords(false);
                    }

                    @Override
                    public void onNoMore() {

                    }
                });

        recyclerView.autoRefresh();
        recyclerView.setAutoLoadMoreEnable(true);
        // Coin value and sign count are requested once here; onResume requests records and coin
        // value again.
        mViewModel.loadCoinValue();
        mViewModel.loadSignCount();
        TrackReporter.getInstance().viewMyCoinHomePage();
    }

    /**
     * Inflates with a null parent, so the header is attached only later by addHeaderView in
     * initView. The container and three images all route taps to onClick, which dispatches on view
     * id.
     */
    public void initHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.my_coin_header, null);
        headerBinding = DataBindingUtil.bind(view);
        mViewModel.setHeaderView(view);
        headerBinding.container.setOnClickListener(this);
        headerBinding.firstImage.setOnClickListener(this);
        headerBinding.secondImage.setOnClickListener(this);
        headerBinding.thirdImage.setOnClickListener(this);
    }

    /**
     * The NBS enter and exit calls bracket the whole dispatch. Header taps open the FAQ,
     * coin-task, lucky-draw or signed pages through accountStore; all but the sign entry are also
     * reported to TrackReporter.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.card_qestion:
                mViewModel.accountStore.openFaqMain();
                TrackReporter.getInstance().clickMyCoinAskExpert();
                break;
            case R.id.card_flower:
                mViewModel.accountStore.openHowToGetCoin();
                TrackReporter.getInstance().clickMyCoinCoinTasks();
                break;
            case R.id.card_gift:
                mViewModel.accountStore.openLuckyDraw();
                TrackReporter.getInstance().clickMyCoinLuckyDraw();
                break;
            case R.id.btn_right_2:
                TrackReporter.getInstance().clickMyCoinHelpNotes();
                // A new dialog is built on every help tap; its listener dismisses the dialog on
                // any click inside it.
                dialog = new MyCoinHelpDialog.Builder(this).create(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        switch (v.getId()) {
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                dialog.show();
                break;
            case R.id.sign_content:
                mViewModel.accountStore.openSigned();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The presenter must exist and hold the binding before the init steps, because initHeaderView
     * and initView both call it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyCoinActivityV2.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_coinv2);
        mViewModel = new CoinPresenter(this);
        mBinding.setItem(mViewModel);
        mViewModel.setBinding(mBinding);

        initTopBar();
        initHeaderView();
        initView();
        setStatusBarStyle();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Runs after onCreate and on each return to the page, so records and coin value are requested
     * again every time, in addition to the requests made in initView.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyCoinActivityV2.class.getName());
        super.onResume();
        collectPage("My:Coin Page", null);
        mViewModel.loadRecords(true);
        mViewModel.loadCoinValue();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyCoinActivityV2.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides only wrap the superclass call in NBS hooks; the super call stays
     * between each begin and end hook.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyCoinActivityV2.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyCoinActivityV2.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyCoinActivityV2.class.getName());
        super.onStop();
    }

}

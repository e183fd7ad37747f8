/*
 * Shows one micro class and its task list, opened with a serialized MicroClass under the
 * MICRO_CLASS extra; without one, the screen closes at once. onCreate reads the extras and binds
 * the layout and a separately inflated header. It then hands the binding, header, messenger, mode
 * and class to MicroClassDetailPresenter and asks it to refreshByMode. initRecyclerView builds the
 * task adapter over a list also given to the presenter through bind, wraps it with the header, and
 * wires pull-to-refresh to reload tasks through the presenter. Back-button clicks finish the
 * activity, and a granted permission result makes the presenter save a picture.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Messenger;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.RecordListBinding;
import com.torderio.cn.productzone.databinding.StatsBinding;
import com.torderio.cn.productzone.microclass.detail.MicroClassDetailPresenter;
import com.torderio.cn.productzone.model.microclass.MicroClass;
import com.torderio.cn.productzone.model.microclass.MicroTrack;
import com.torderio.cn.productzone.ui.adapter.MicroClassDetailResourceAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.DensityUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MicroClassDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Public trace handle for the NBS instrumentation; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    private RecordListBinding mBinding;
    private StatsBinding mHeaderBinding;
    private MicroClassDetailPresenter mViewModel;

    /**
     * The same list object is passed to the adapter and to the presenter through bind in
     * initRecyclerView.
     */
    private List<MicroClass.ClassTasksBean> mData;
    private MicroClassDetailResourceAdapter mAdapter;
    /**
     * Wraps mAdapter so mHeaderView can sit above the tasks; the recycler view displays this
     * wrapper, not mAdapter.
     */
    private HeaderFooterRecyclerAdapter mAdapterWithHF;

    /**
     * Inflated in onCreate, given layout params by setHeaderViewMargin, and added to the list only
     * in initRecyclerView.
     */
    View mHeaderView;

    private MicroClass mMicroClass;
    private Messenger mMessenger;
    /**
     * Mode string from the MICRO_CLASS_OPERA extra, passed unchanged to the presenter's setMode;
     * it is null when the extra or the whole extras bundle is absent.
     */
    private String operaType;

    /**
     * Reads the class and mode from the extras and the Messenger from group_handler. If no
     * MicroClass is found, it calls finish and returns before reading the messenger, leaving
     * mMicroClass null so onCreate can stop early.
     */
    private void getIntentData() {
        Bundle savedInstanceState = getIntent().getExtras();
        if (savedInstanceState != null) {
            mMicroClass = (MicroClass) savedInstanceState.getSerializable("MICRO_CLASS");
            operaType = savedInstanceState.getString("MICRO_CLASS_OPERA");
        }

        if (mMicroClass == null) {
            finish();
            return;
        }
        mMessenger = getIntent().getParcelableExtra("group_handler");
    }

    private void initTopBar() {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(rl);
        Drawable drawable = getResources().getDrawable(R.mipmap.topbar_back_white);
        setLeftButton1(drawable, "", this);

        setRightButton1(null, "", null);

        setPageTitle("");
    }

    /**
     * Reports a page view built from the class id and title; it is only reached after onCreate has
     * confirmed mMicroClass is non-null.
     */
    private void microDetailTrack() {
        MicroTrack microTrack = new MicroTrack();
        microTrack.setMcId(mMicroClass.getId());
        microTrack.setMcTitle(mMicroClass.getTitle());
        TrackReporter.getInstance().viewMicroClassPage(microTrack);
    }

    /**
     * Replaces the header's params with full width, wrap-content height and a bottom margin of 10
     * dp converted by DensityUtil.dip2px.
     */
    private void setHeaderViewMargin() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(this, 10.0F));
        mHeaderView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MicroClassDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        getIntentData();
        // without a micro class the activity is already finishing
        if (mMicroClass == null) {
            // The create-end instrumentation call is repeated here so the early return still pairs
            // with startTracing above.
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_micro_class_detail);

        // Inflated with a null parent because the header is attached to the recycler adapter
        // later, not to a view group here.
        mHeaderView = getLayoutInflater().inflate(R.layout.header_micro_class_detail, null);
        mHeaderBinding = DataBindingUtil.bind(mHeaderView);

        // All presenter setters run before refreshByMode below, so that call is made with the
        // messenger, mode and class already set.
        mViewModel = new MicroClassDetailPresenter(this, mBinding, mHeaderBinding);
        mBinding.setRecordHandler(mViewModel);
        mViewModel.setMessenger(mMessenger);
        mViewModel.setMode(operaType);
        mViewModel.setMicroClass(mMicroClass);
        //微课详情点击事件埋点
        microDetailTrack();

        initTopBar();

        mViewModel.refreshByMode();
        setHeaderViewMargin();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Not called within this class. It needs mViewModel, mBinding, mMicroClass and mHeaderView
     * from onCreate, so calling it before onCreate completes, or after the early return, throws
     * NullPointerException.
     */
    public void initRecyclerView() {
        mData = new ArrayList<>();
        // The adapter starts with the class's complete value; setComplete changes it later.
        mAdapter = new MicroClassDetailResourceAdapter(mData, this, mMicroClass.getComplete(), mViewModel);
        mAdapterWithHF = new HeaderFooterRecyclerAdapter(mAdapter);
        mViewModel.bind(mAdapterWithHF, mData, mMicroClass);

        // The header is added before the wrapper is set on the view.
        mAdapterWithHF.addHeaderView(mHeaderView);
        mBinding.recyclerView.setAdapter(mAdapterWithHF);

        mBinding.recyclerView.setLinearLayout();
        mBinding.recyclerView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_task);
        mBinding.recyclerView.setRefreshEnable(true);
        mBinding.recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads tasks through the presenter; the load-more and no-more
                // callbacks below do nothing.
                mViewModel.loadClassTasks();
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onNoMore() {

            }
        });

        mBinding.recyclerView.autoRefresh();
        //支持自动请求更多数据
        mBinding.recyclerView.setLoadMoreEnable(true);
        mBinding.recyclerView.setAutoLoadMoreEnable(true);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Only the left top-bar button, wired to this listener in initTopBar, is handled; other
        // ids go straight to the exit call.
        if (id == R.id.btn_left_1) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked and only the first grant result is read. An empty array, as
        // Android delivers when the request is interrupted, does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mViewModel.savePicture();
        }
    }

    public void setComplete(int complete) {
        // mAdapter exists only after initRecyclerView, so calling this earlier throws
        // NullPointerException.
        mAdapter.setCompelte(complete);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MicroClassDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The lifecycle overrides below only bracket the super call with NBS begin/end or
        // state-monitor calls.
        NBSAppInstrumentation.activityRestartBeginIns(MicroClassDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MicroClassDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MicroClassDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MicroClassDetailActivity.class.getName());
        super.onStop();
    }
}

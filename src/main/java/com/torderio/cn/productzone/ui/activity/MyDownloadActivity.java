/*
 * Lists cached sport videos in a recycler view with pull-to-refresh and load-more turned off, and
 * lets the user select and delete entries in an edit mode. The list mVideoCaches and the id-keyed
 * map mCacheHashMap are shared with SportVideoDownloadPresenter, which fills them in loadCache.
 * The same list backs MyDownloadAdapter, so the presenter's changes appear once the header/footer
 * adapter is notified. Download progress arrives as SPORT_VIDEO_DOWNLOAD broadcasts; the receiver
 * passes each payload to mHandler, which updates the matching entry and refreshes the list.
 * Storage permissions are checked through MyDownloadActivityPermissionsDispatcher at the end of
 * onCreate.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.GroupTopicBinding;
import com.torderio.cn.productzone.viewmodel2.SportVideoDownloadPresenter;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache;
import com.torderio.cn.productzone.ui.adapter.MyDownloadAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * My下载
 *
 */
@NBSInstrumented
public class MyDownloadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The broadcast action the receiver registers for and checks in onReceive. A sender must use
     * exactly this string.
     */
    public static final String SPORT_VIDEO_DOWNLOAD = "SPORT_VIDEO_DOWNLOAD";

    public NBSTraceUnit _nbs_trace;

    private MyDownloadAdapter mMyDownloadAdapter;

    /**
     * The same list instance is given to both the presenter and the adapter. Replacing it, instead
     * of changing its contents, would leave the two out of step.
     */
    public List<SportVideoCache> mVideoCaches = new ArrayList<>();

    private TextView tvRightButton;

    private GroupTopicBinding mBinding;

    private SportVideoDownloadPresenter mViewModel;

    private DownloadBroadCast mDownloadBroadCast = new DownloadBroadCast();

    private HeaderFooterRecyclerAdapter mAdapterHF;

    /**
     * Cache entries keyed by id. The handler looks up incoming updates here, so a broadcast whose
     * id is not in the map changes nothing.
     */
    private HashMap<String, SportVideoCache> mCacheHashMap = new HashMap<String, SportVideoCache>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyDownloadActivity.class.getName());
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_download);
        mViewModel = new SportVideoDownloadPresenter(this);
        // The presenter gets the binding, list and map before initView, because initView ends with
        // loadCache, which fills them.
        mViewModel.setBinding(mBinding);
        mViewModel.setCacheList(mVideoCaches);
        mViewModel.setCacheMap(mCacheHashMap);

        initTopBar();
        initView();

        // Registered here and unregistered in onDestroy, so progress updates arrive only while
        // this activity exists.
        IntentFilter filter = new IntentFilter();
        filter.addAction(SPORT_VIDEO_DOWNLOAD);
        registerReceiver(mDownloadBroadCast, filter);
        MyDownloadActivityPermissionsDispatcher.getpermissionWithCheck(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initTopBar() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(relativeLayout);
        setPageTitle(getString(R.string.tab_my_download));
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
        // The right button begins with a fixed label. setEditStateChange later switches it between
        // the cancel and edit strings, and its background is removed.
        setRightButton1(null, "\u7f16\u8f91", R.color.white, this);
        tvRightButton = (TextView) getRightButton1();
        tvRightButton.setBackground(null);
    }

    private void initView() {
        mBinding.toolbar.leftLayout.setOnClickListener(this);
        mBinding.toolbar.rightLayout.setOnClickListener(this);

        PullLoadMoreRecyclerView mPullLoadMoreRecyclerView = mBinding.pullToRefresh;
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setEmptyViewContent(R.mipmap.search_empty, R.string.sport_video_no_download);
        mMyDownloadAdapter = new MyDownloadAdapter(this, mVideoCaches, mViewModel);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mMyDownloadAdapter);
        mPullLoadMoreRecyclerView.setAdapter(mAdapterHF);
        if (mViewModel != null) {
            mViewModel.setAdapter(mAdapterHF);
        }

        // With refresh and load-more disabled, the list changes only through loadCache and
        // incoming broadcasts.
        mPullLoadMoreRecyclerView.setRefreshEnable(false);
        mPullLoadMoreRecyclerView.setLoadMoreEnable(false);

        // Initial load through the presenter. onActivityResult repeats the same call.
        mViewModel.loadCache(true);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.btn_right_1:
                setEditStateChange();
                break;
            case R.id.ll_select_all:
                mViewModel.toggleSelectAll();
                break;
            case R.id.btn_delete:
                mViewModel.deleteWithPermission(this);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 7101 reloads the cache list; any other result
        // is ignored.
        if (resultCode == RESULT_OK && requestCode == 7101) {
            mViewModel.loadCache(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which calls getpermission only for its own request
        // code and only when all permissions were granted.
        MyDownloadActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered.
        // Catching it lets onDestroy complete either way.
        try {
            unregisterReceiver(mDownloadBroadCast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback the permissions dispatcher invokes once both storage permissions are held or have
     * just been granted.
     */
    public void getpermission() {

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyDownloadActivity.class.getName());
        super.onResume();
        // Records a page visit under the name "My:Download" on each resume.
        collectPage("My:Download", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 设置编辑按钮点击事件
     *
     */
    public void setEditStateChange() {
        // setEditDelete toggles the adapter's mode and returns the new state, which the presenter
        // then mirrors. For example, the first tap with 3 cached videos turns edit mode on, sets
        // the right label to cancel and shows the bottom toolbar; with no cached videos the
        // toolbar stays hidden. A second tap clears the selection, restores the edit label and
        // hides the toolbar.
        boolean isEdit = mMyDownloadAdapter.setEditDelete();
        mViewModel.setEditMode(isEdit);
        if (isEdit) {
            tvRightButton.setText(getResources().getString(R.string.cancel));
            if (mVideoCaches == null || mVideoCaches.size() == 0) {
                mBinding.toolbar.getRoot().setVisibility(View.GONE);
            } else {
                mBinding.toolbar.getRoot().setVisibility(View.VISIBLE);
            }

        } else {
            mViewModel.clearSelection();
            tvRightButton.setText(getResources().getString(R.string.dialog_article_options_edit));
            mBinding.toolbar.getRoot().setVisibility(View.GONE);
        }
        // Rebinds every row so that it reflects the new mode.
        mMyDownloadAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyDownloadActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyDownloadActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyDownloadActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyDownloadActivity.class.getName());
        super.onStop();
    }

    /**
     * 广播接收监听下载状态
     *
     */
    class DownloadBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // 空判断
            if (intent == null || !intent.getAction().equals(SPORT_VIDEO_DOWNLOAD)) {
                return;
            }
            // Payloads are forwarded only while the list holds entries; while the list is empty,
            // broadcasts are dropped.
            if (mVideoCaches.size() > 0) {
                SportVideoCache sportVideoCache = (SportVideoCache) intent
                        .getSerializableExtra("sport_video_share_bean");
                // The what value 0 is the only code the handler acts on.
                Message message = Message.obtain();
                message.obj = sportVideoCache;
                message.what = 0;
                mHandler.sendMessage(message);
            }
        }
    }

    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    SportVideoCache msgSportVideoCache = (SportVideoCache) msg.obj;

                    // An update applies only when the payload is non-null, its id is non-empty and
                    // the map already holds that id. The download and status values are copied
                    // onto the existing entry rather than replacing it.
                    if (msgSportVideoCache != null && StringUtils2.isNotEmpty((CharSequence) msgSportVideoCache.getId())
                            && mCacheHashMap.get(msgSportVideoCache.getId()) != null) {
                        mCacheHashMap.get(msgSportVideoCache.getId()).setDownload(msgSportVideoCache.getDownload());
                        mCacheHashMap.get(msgSportVideoCache.getId()).setStatus(msgSportVideoCache.getStatus());
                        // A status of 1 makes the presenter reorder the list with
                        // moveIncompleteToTop.
                        if (msgSportVideoCache.getStatus() == 1) {
                            mViewModel.moveIncompleteToTop();
                        }
                    }

                    // The list is refreshed even when no entry matched.
                    mAdapterHF.notifyDataSetChanged();

                    break;
                default:
                    break;
            }
            // Returning false from the callback lets the Handler's own handleMessage run as well.
            return false;
        }
    });
}

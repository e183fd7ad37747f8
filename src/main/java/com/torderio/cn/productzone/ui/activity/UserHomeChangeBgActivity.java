/*
 * Lets the user pick a home-page background from a three-column grid of image URLs. onCreate binds
 * the layout, creates the UserBackgroundPresenter, reads the Intent extras and builds the grid.
 * Each onResume asks the presenter to load backgrounds, and setBgList replaces the grid's list
 * with new data. Tapping a cell sends that URL to the presenter's setBackground. loadError and the
 * network callback swap the grid for an error panel whose tap retries only while connected.
 */
package com.torderio.cn.productzone.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.RecyclerHeaderBinding;
import com.torderio.cn.productzone.viewmodel2.UserBackgroundPresenter;
import com.torderio.cn.productzone.ui.adapter.RecyclerViewUserBgGridAdapter;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class UserHomeChangeBgActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    /**
     * Starts empty and is replaced wholesale by setBgList. The item click listener reads this
     * field at tap time, so it indexes whichever list was set last.
     */
    private List<String> imgUrls = new ArrayList<>();
    private UserBackgroundPresenter mViewModel;
    private RecyclerHeaderBinding mBinding;
    /**
     * These four values are read from the Intent extras in onCreate and are null when an extra is
     * missing.
     */
    public String parentId;
    public String cateLogId;
    public String parentName;
    public String selectedUrl;
    /**
     * Last connectivity reported by onNetWorkChange, assumed true until the first report.
     */
    private boolean isConnect = true;
    private RecyclerViewUserBgGridAdapter recyclerViewGridAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(UserHomeChangeBgActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_home_change_bg);
        mViewModel = new UserBackgroundPresenter(this);
        cateLogId = getIntent().getStringExtra("cateLogId");
        parentId = getIntent().getStringExtra("parentId");
        parentName = getIntent().getStringExtra("parentName");
        selectedUrl = getIntent().getStringExtra("imgUrl");
        // setBgList uses the adapter that initData creates, so initData must run before any list
        // arrives; the load started in onResume comes after onCreate.
        initData();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(UserHomeChangeBgActivity.class.getName());
        super.onResume();
        // Backgrounds are reloaded on every resume, not only on first creation.
        mViewModel.loadBackgrounds();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void initView() {
        mBinding.txtEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The screen starts with the grid shown and the error panel hidden; loadError reverses
        // this.
        mBinding.recyclerView.setVisibility(View.VISIBLE);
        findViewById(R.id.net_none_lay).setVisibility(View.GONE);
    }


    /**
     * 列表数据
     */
    public void initData() {
        recyclerViewGridAdapter = new RecyclerViewUserBgGridAdapter(this, imgUrls);
        // Three columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(gridLayoutManager);
        mBinding.recyclerView.setAdapter(recyclerViewGridAdapter);
        recyclerViewGridAdapter.setOnItemClikListener(new RecyclerViewUserBgGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes imgUrls, the same list the adapter was last given through
                // setDate.
                mViewModel.setBackground(imgUrls.get(position));
            }
        });
        // Hands the adapter the imgUrl extra from the Intent, which is null if that extra was not
        // sent.
        recyclerViewGridAdapter.setIndexUrl(selectedUrl);
    }

    public void setBgList(List<String> data) {
        // The field is replaced rather than filled, so later taps index this new list.
        imgUrls = data;
        recyclerViewGridAdapter.setDate(imgUrls);
        recyclerViewGridAdapter.notifyDataSetChanged();
        mBinding.recyclerView.setVisibility(View.VISIBLE);
        findViewById(R.id.net_none_lay).setVisibility(View.GONE);
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    public void loadError() {
        mBinding.recyclerView.setVisibility(View.GONE);
        findViewById(R.id.net_none_lay).setVisibility(View.VISIBLE);
        // Each call sets a new listener on the panel, replacing the previous one.
        findViewById(R.id.net_none_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A tap does nothing while offline and only reloads after onNetWorkChange last
                // reported a connection.
                if (!isConnect) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                mViewModel.loadBackgrounds();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ((TextView) findViewById(R.id.error_text)).setText(R.string.net_error_again_loading);
    }

    @Override
    public void onNetWorkChange(boolean isConnect) {
        super.onNetWorkChange(isConnect);
        this.isConnect = isConnect;
        // Only a lost connection changes the screen. A reconnect updates the flag but leaves the
        // error panel until it is tapped or a new list arrives through setBgList.
        if (!isConnect) loadError();
    }

    /**
     * Public wrapper around finish.
     */
    public void finishActivity() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, UserHomeChangeBgActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(UserHomeChangeBgActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(UserHomeChangeBgActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(UserHomeChangeBgActivity.class.getName());
        super.onStop();
    }

}

/*
 * Shows nearby points of interest that LocationPresenter loads, and returns the one the user picks
 * to the caller with result code 8642. mPoisDescriptionList is shared by the adapter, the
 * presenter (through setDataSources) and the selection listener, so a tapped position indexes the
 * same data the presenter fills. autoRefresh at the end of initView starts the first refresh
 * without a pull. The left button finishes without setting a result; a right button, if the layout
 * has one, returns the presenter's selected entry instead.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.article.LocationPresenter;
import com.torderio.cn.productzone.databinding.PullRecyclerListBinding;
import com.torderio.cn.productzone.model.weather.PoisDescription;
import com.torderio.cn.productzone.ui.adapter.AddressRecyclerAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AddressListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Public trace unit declared for the NBS instrumentation; this class never reads it.
     */
    public NBSTraceUnit _nbs_trace;
    private LocationPresenter mViewModel;
    private PullRecyclerListBinding mBinding;
    /**
     * Filled through the presenter after setDataSources and read by the selection listener; it
     * must stay the same object the adapter holds.
     */
    private List<PoisDescription> mPoisDescriptionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AddressListActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_address_list);
        mViewModel = new LocationPresenter(this);
        mBinding.setListItem(mViewModel);
        initTitleBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();}

    private void initTitleBar() {
        RelativeLayout topBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(topBar);
        setPageTitle(getString(R.string.select_loction));
        // The activity itself is the click listener, so onClick tells the buttons apart by view
        // id.
        setLeftButton1(null, getResources().getString(R.string.cancel), this);
    }

    private void initView() {
        mPoisDescriptionList = new ArrayList<>();
        PullLoadMoreRecyclerView recyclerView = mBinding.recyclerView;
        recyclerView.setLinearLayout();
        recyclerView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_poi_address);
        // The result always carries the tapped entry. A city name from index 1 is added only when
        // the list has at least two entries and the second is non-null; with a single entry only
        // select_poi is sent.
        SelectAddressListener listener = new SelectAddressListener() {
            @Override
            public void onSelectAddress(int position) {
                Intent intent = new Intent();
                // The cast needs PoisDescription to be Serializable, or it throws
                // ClassCastException at runtime.
                intent.putExtra("select_poi", (Serializable) mPoisDescriptionList.get(position));
                if (mPoisDescriptionList.size() > 1 && mPoisDescriptionList.get(1) != null) {
                    intent.putExtra("select_city", mPoisDescriptionList.get(1).getAddressName());
                }
                // 8642 is the result code the caller checks; onClick uses the same code for the
                // right button.
                setResult(8642, intent);
                finish();
            }
        };
        AddressRecyclerAdapter addressRecyclerAdapter = new AddressRecyclerAdapter(mPoisDescriptionList,
                this, listener);
        HeaderFooterRecyclerAdapter adapter = new HeaderFooterRecyclerAdapter(addressRecyclerAdapter);
        mViewModel.setDataSources(mBinding, adapter, mPoisDescriptionList);
        recyclerView.setAdapter(adapter);
        // The address list comes as one page, so load-more is turned off and the load-more
        // callbacks are empty.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                mViewModel.stopLocation();
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onNoMore() {

            }
        });
        // Starts a refresh right away, without the user pulling.
        recyclerView.autoRefresh();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AddressListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AddressListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AddressListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();}

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AddressListActivity.class.getName());
        super.onStop();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AddressListActivity.class.getName());
        super.onResume();
        // collectPage is passed this page name on every resume.
        collectPage("Publish:City Page", null);
        NBSAppInstrumentation.activityResumeEndIns();}

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            // Reads the city from index 1 of the presenter's list without a size check, so this
            // path needs that list to have at least two entries.
            case R.id.btn_right_1:
                Intent intent = new Intent();
                intent.putExtra("select_poi", mViewModel.getSelectedPoi());
                intent.putExtra("select_city", mViewModel.getPoiList().get(1).getAddressName());
                setResult(8642, intent);
                finish();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The adapter calls this with a row's position, which the listener in initView uses directly
     * as an index into mPoisDescriptionList.
     */
    public interface SelectAddressListener {
        void onSelectAddress(int poiPosition);
    }
}

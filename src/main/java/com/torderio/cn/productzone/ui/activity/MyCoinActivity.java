/*
 * Shows the user's coin records in a pull-to-refresh list that loads more records as the user
 * scrolls. The activity owns the records list and hands it, with the load-more adapter that wraps
 * it, to MyCoinPresenter, which fills it. A pull calls loadRecords(true), and a load-more request
 * calls loadRecords(false). The back button finishes the screen, and the "how to get" button is
 * handed to the presenter's accountStore.
 */
package com.torderio.cn.productzone.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityMyCoinBinding;
import com.torderio.cn.productzone.presenter.user.MyCoinPresenter;
import com.torderio.cn.productzone.model.user.CustomerCoinRecordsResponse;
import com.torderio.cn.productzone.ui.adapter.MyCoinRecyclerAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.teltator.pulltorefresh.adapter.PullLoadMoreAdapter;

import java.util.ArrayList;

/**
 * 硬币详情页面
 */
public class MyCoinActivity extends BaseActivity implements View.OnClickListener {

    private ActivityMyCoinBinding binding;
    private MyCoinPresenter presenter;

    private MyCoinRecyclerAdapter recordsAdapter;
    private PullLoadMoreAdapter loadMoreAdapter;
    /**
     * One list instance is shared by the records adapter and the presenter, so it has to be
     * updated in place rather than replaced.
     */
    private ArrayList<CustomerCoinRecordsResponse.CustomerRecordsBean> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivityMyCoinBinding) DataBindingUtil.setContentView(this, R.layout.activity_my_coin);
        this.presenter = new MyCoinPresenter(this);
        // The binding gets the presenter, and the presenter gets the binding, before the list is
        // built, so presenter calls made during setup can reach the views.
        this.binding.setPresenter(this.presenter);
        this.presenter.setBinding(this.binding);
        initActionBar();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        PullLoadMoreRecyclerView pullToRefreshView = this.binding.recyclerView;
        pullToRefreshView.setLinearLayout();
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_coin);
        recordsAdapter = new MyCoinRecyclerAdapter(this, records);
        loadMoreAdapter = new PullLoadMoreAdapter(recordsAdapter);
        pullToRefreshView.setAdapter(loadMoreAdapter);
        pullToRefreshView.setLoadMoreEnable(true);

        // Registered before autoRefresh below, so the first load already has the shared list and
        // adapter to fill.
        presenter.setListData(loadMoreAdapter, records);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onNoMore() {
            }

            @Override
            public void onRefresh() {// 下拉刷新
                presenter.loadRecords(true);
            }

            @Override
            public void onLoadMore() {// 上拉加载更多
                presenter.loadRecords(false);
            }
        });
        // Called after the pull listener is attached, so a refresh it starts reaches
        // loadRecords(true).
        pullToRefreshView.autoRefresh();
        // 打开自动加载更多功能
        pullToRefreshView.setAutoLoadMoreEnable(true);
        // A separate call from the record paging, which goes through loadRecords.
        presenter.loadData();
        binding.getRoot().findViewById(R.id.btn_how_to_get).setOnClickListener(this);
    }

    private void initActionBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.my_coin_title));
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        collectPage("My:Coin Page", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.btn_how_to_get:
                presenter.accountStore.openHowToGetCoin();
                break;
            default:
                break;
        }
    }

}

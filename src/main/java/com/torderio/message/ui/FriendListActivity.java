/*
 * Lists the user's followed contacts in a checkable list so several can be picked. The "确定" button
 * returns the selected customer ids to the caller under "SELECT_MEMBER_ID" with RESULT_OK. Loading
 * is driven by the pull-to-refresh view: autoRefresh and each pull call getFriends, which fills
 * the adapter and ends the loading state.
 */
package com.torderio.message.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.FollowDataUtils;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.message.ui.adapter.MemberAdapter;
import com.teltator.pulltorefresh.adapter.PullLoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：联系人-关注列表
 */
public class FriendListActivity extends BaseActivity implements View.OnClickListener {

    private PullLoadMoreRecyclerView pullToRefreshView;
    private PullLoadMoreAdapter mAdapterHF;
    private MemberAdapter mAdapter;
    private List<CusProfile> followsUserList = new ArrayList<>();
    /**
     * Replaced in onCreate by the caller's "SELECT_MEMBER_ID" extra, which is null when the caller
     * sends none, as ConversationActivity does.
     */
    private List<String> selectUserList = new ArrayList<>();
    private boolean isFollow = true;
    private int limit = 20;
    private String requestTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);

        pullToRefreshView = (PullLoadMoreRecyclerView) findViewById(R.id.pull_to_refresh);

        selectUserList = getIntent().getStringArrayListExtra("SELECT_MEMBER_ID");

        initTitleBar();

        initView();

        // Each opening stores the current time in milliseconds, as a string, under
        // "message_follow_last_date".
        AppHelper.putCustomerConfig(this, "message_follow_last_date", System.currentTimeMillis() + "");

    }

    private void initView() {

        pullToRefreshView.setLinearLayout();

        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty,
                R.string.none_follow);

        mAdapter = new MemberAdapter(this, followsUserList);
        mAdapterHF = new PullLoadMoreAdapter(mAdapter);

        mAdapterHF.setOnItemClickListener(new PullLoadMoreAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(PullLoadMoreAdapter adapter,
                                    RecyclerView.ViewHolder vh, int position) {
                // The tapped row's position goes to the adapter's selection, which runs in check
                // mode because setCheck(true) is called below.
                mAdapter.selectIndex(position);
            }
        });

        mAdapter.setCheck(true);

        pullToRefreshView.setAdapter(mAdapterHF);
        pullToRefreshView.setLoadMoreEnable(true);

        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                getFriends(true);
            }

            @Override
            public void onLoadMore() {
                getFriends(false);
            }

            public void onNoMore() {
            }
        });

        // autoRefresh triggers onRefresh, so the first load goes through getFriends(true).
        pullToRefreshView.autoRefresh();
    }


    private void initTitleBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.tab_follow));
        // The back button uses this activity's onClick, which finishes without setResult, so the
        // caller receives RESULT_CANCELED and ignores any selection.
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);

        setRightButton1(null, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取选中成员的 customerId
                ArrayList<String> ids = (ArrayList<String>) mAdapter.getSelectCustomerIds();
                // 回传选中结果
                Intent intent = new Intent();
                // Both callers read this same "SELECT_MEMBER_ID" key in their onActivityResult.
                intent.putExtra("SELECT_MEMBER_ID", ids);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_left_1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    public void getFriends(boolean isRefresh) {
        if (MainApplication.getInstance().isLoggedIn()) {
            // The whole follow list is supplied in one call and hasMore is passed as false, so
            // load more always ends with no further page. When the user is logged out, nothing is
            // loaded.
            mAdapter.addData(FollowDataUtils.getFollows(), isRefresh);
            loadComplete(isRefresh, false);
        }
    }

    private void loadComplete(boolean isRefresh, boolean hasMore) {
        // A refresh ends both the refresh and the load-more state, while a load more only ends the
        // load-more state.
        if (isRefresh) {
            pullToRefreshView.setRefreshCompleted();
            pullToRefreshView.setLoadMoreCompleted(hasMore);
        } else {
            pullToRefreshView.setLoadMoreCompleted(hasMore);
        }
    }

}

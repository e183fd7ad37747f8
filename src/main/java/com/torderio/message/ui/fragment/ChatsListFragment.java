/*
 * Shows the user's chat topics in a pull-to-refresh list that
 * ChatsFragmentViewModel.getDataFromNet fills, and lets the user leave a topic by long-pressing
 * its row. onCreateView builds the binding, the view model and both adapters once, then reuses the
 * same root view on later calls, so initView runs a single time per fragment instance. The view
 * model gets the inner ChatsAdapter and fills it, while the fragment wraps that adapter in a
 * HeaderFooterAdapter that handles clicks and long clicks. Any code can set the static dataRefresh
 * flag to ask for a reload the next time the fragment becomes visible. Leaving a topic removes the
 * current customer through MKIMClient, and the row is dropped only on a 200 response.
 */
package com.torderio.message.ui.fragment;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ChatsFragmentBinding;
import com.torderio.cn.productzone.ui.util.MyPostDeleteListener;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.message.MKIMClient;
import com.torderio.message.http.entity.IMBaseResponse;
import com.torderio.message.http.entity.TopicBean;
import com.torderio.message.ui.adapter.ChatsAdapter;
import com.torderio.message.ui.viewmodels.ChatsFragmentViewModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torderio.cn.productzone.ui.dialog.CommonDialog;
import com.teltator.pulltorefresh.adapter.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
@NBSInstrumented
public class ChatsListFragment extends BaseFragment implements View.OnClickListener,MyPostDeleteListener {

    /**
     * Created once in onCreateView; when it is non-null, the views, the view model and the
     * adapters already exist.
     */
    private ChatsFragmentBinding mBinding;
    private ChatsFragmentViewModel mViewModel;
    private ChatsAdapter mAdapter;
    private HeaderFooterAdapter mAdapterHF;
    private PullLoadMoreRecyclerView pullToRefreshView;
    private View mHeaderView;
    /**
     * Backing list handed to ChatsAdapter at construction; after that the fragment changes rows
     * only through the adapter's append and removeItem calls.
     */
    private List<TopicBean> mDatas;
    /**
     * Static, so every instance shares it and it outlives the fragment; when true, the next
     * setUserVisibleHint(true) runs one auto-refresh and then clears it.
     */
    public static boolean dataRefresh = false;

    public ChatsListFragment() {

    }


    public static ChatsListFragment newInstance() {
        return new ChatsListFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView;
        // Reusing an existing binding keeps the adapters and any loaded rows instead of rebuilding
        // them and starting another initial load.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.conversation_fragment, container, false);
            rootView = mBinding.getRoot();
            mViewModel = new ChatsFragmentViewModel(getContext(), mBinding);
            mBinding.setViewModel(mViewModel);
            initView();
        } else {
            rootView = mBinding.getRoot();
        }
        return rootView;

    }


    private void initView() {
        mDatas = new ArrayList<>();
        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        mAdapter = new ChatsAdapter(mContext, mDatas, mViewModel);
        mAdapterHF = new HeaderFooterAdapter(mAdapter);
        mAdapterHF.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HeaderFooterAdapter adapter, RecyclerView.ViewHolder vh, int position) {
                // The row's TopicBean is read from the item view's tag under the key
                // R.layout.chat_item, and the position argument is ignored.
                mViewModel.itemClick((TopicBean) vh.itemView.getTag(R.layout.chat_item));
            }
        });
        mAdapterHF.setOnItemLongClickListener(new HeaderFooterAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(HeaderFooterAdapter adapter, RecyclerView.ViewHolder vh, int position) {
                showDeleteDialog((TopicBean) vh.itemView.getTag(R.layout.chat_item));
            }
        });
        pullToRefreshView.setAdapter(mAdapterHF);
        // Placeholder header view; onClick removes it from the wrapper adapter when btn_close is
        // pressed.
        mHeaderView = new View(getContext());
        // The view model gets the inner adapter, not the header/footer wrapper, so it works on
        // data rows only.
        mViewModel.setAdapter(mAdapter);
        // Only pull-down refresh loads data; the onLoadMore and onNoMore handlers below have empty
        // bodies.
        pullToRefreshView.setLoadMoreEnable(false);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                mViewModel.getDataFromNet();
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onNoMore() {
            }
        });
        // Starts the first load as soon as the list is set up.
        pullToRefreshView.autoRefresh();
        pullToRefreshView.setAutoLoadMoreEnable(true);
    }

    @Override
    public void refreshViewData() {
        // Guards against calls that arrive before onCreateView has created the binding.
        if ((mBinding != null) && (mBinding.recyclerView != null)) {
            mBinding.recyclerView.scrollToTop();
            mBinding.recyclerView.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming the visible page, it sets the title, runs any reload requested through
        // dataRefresh, and redraws the rows so changes made while hidden appear.
        if (isVisibleToUser) {
            initTitleAndActionBar();
            if(dataRefresh){
                pullToRefreshView.autoRefresh();
                dataRefresh = false;
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initTitleAndActionBar() {
        super.initTitleAndActionBar();
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.visibleActionBar();
            activity.setPageTitle(getString(R.string.tab_timeline));
        }
    }

    @Override
    public void onClick(View view) {
        // Tracing enter and exit calls bracket the click handling.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_close:
                mAdapterHF.removeHeaderView(mHeaderView);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onMyPostDelete() {

    }

    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
        // Reports this screen under a fixed page name.
        collectPage("TimelineHome Page", null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void refreshList() {
        mViewModel.getDataFromNet();
    }

    /**
     * Confirmation dialog in which only the positive button calls deleteTopic; both buttons close
     * the dialog.
     */
    private void showDeleteDialog(TopicBean topicBean) {
        CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(mContext);
        builder.setTitle("删除提示");
        builder.setMessage("是否删除并退出");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteTopic(topicBean);
                dialog.cancel();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * 移除本人
     */
    public void deleteTopic(TopicBean topicBean) {
        // Asks the server to remove only the signed-in customer from the topic named by
        // topicBean.getName(); other members stay.
        MKIMClient.getInstance().removeMembers(topicBean.getName(),
                new String[]{MainApplication.getInstance().getProfile2().getCustomerId()}
                , new MKIMClient.MKBaseCallback() {
            @Override
            public void result(IMBaseResponse imBaseResponse) {
                // A null response shows a generic failure toast, a non-200 code shows the server's
                // error text, and only code 200 removes the row from the adapter.
                if (imBaseResponse != null) {
                    if (imBaseResponse.getCode() == 200) {
                        mAdapter.removeItem(topicBean);
                    } else {
                        Toast.makeText(getActivity(), imBaseResponse.getErros(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "删除失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void addTopic(TopicBean topic) {
        // Delegates to ChatsAdapter.append, with no duplicate check made here.
        mAdapter.append(topic);
    }

}

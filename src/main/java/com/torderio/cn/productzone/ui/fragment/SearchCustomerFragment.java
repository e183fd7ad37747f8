/*
 * Shows a paged list of group users that match a search key, with the search type and group read
 * from the fragment arguments. GroupUserListPresenter2 and SearchCustomerAdapter share one list,
 * so the presenter fills it and the header/footer wrapper adapter it holds refreshes the view.
 * setSearchKey starts a new search and scrolling to the end loads more. setSearchKey needs
 * onCreateView to have run first, because it uses the binding, adapter and animation built there.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ImageListBinding;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.ui.adapter.SearchCustomerAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.customer.group.GroupUserListPresenter2;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchCustomerFragment extends BaseFragment {

    private GroupUserListPresenter2 mViewModel;

    private SearchCustomerAdapter mAdapter;

    private ImageListBinding mBinding;

    private List<GroupUser> groupUserListAll = new ArrayList<>();

    private GroupActivityBean mGroupActivityBean;

    private int mListType;

    private Animation mAnimation;

    /**
     * Arguments must hold "search_type" and "group", so the fragment should come from newInstance
     * with such a bundle; with no arguments getArguments returns null and this throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mListType = getArguments().getInt("search_type");
        this.mGroupActivityBean = (GroupActivityBean) getArguments().getSerializable("group");
    }

    public static SearchCustomerFragment newInstance(Bundle bundle) {
        SearchCustomerFragment fragment = new SearchCustomerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_ainm);
        mBinding.image.startAnimation(mAnimation);
        mBinding.list.setLinearLayout();
        mBinding.list.setEmptyViewContent(R.mipmap.search_empty, R.string.search_no_result);
        // The same list instance goes to the adapter and the presenter; replacing it on either
        // side would leave the other showing stale data.
        mAdapter = new SearchCustomerAdapter(groupUserListAll, getContext(), mGroupActivityBean);
        mAdapter.setSearchType(mListType);
        HeaderFooterRecyclerAdapter adapter = new HeaderFooterRecyclerAdapter(mAdapter);
        mViewModel.setGroupUsers(groupUserListAll);
        // Enables the footer row that serves as the load-more area.
        adapter.setFooterEnabled(true);
        mBinding.list.setAdapter(adapter);
        mBinding.list.setRefreshEnable(false);
        mBinding.list.setLoadMoreEnable(true);
        // The tag embeds the search type, e.g. type 1 gives "tag1", so lists of different types
        // can be told apart.
        mBinding.list.setTag("tag" + mListType);
        mViewModel.setAdapter(adapter);
        mBinding.list.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Load-more passes false; setSearchKey passes true when it starts a new search.
                mViewModel.loadGroupUsers(false, mListType);
            }

            @Override
            public void onNoMore() {

            }
        });
        mBinding.list.setAutoLoadMoreEnable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The binding is reused across view recreations so the list, presenter and results survive
        // without reloading.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_customer, container, false);
            view = mBinding.getRoot();
            mViewModel = new GroupUserListPresenter2(getActivity(), mGroupActivityBean);
            mViewModel.setBinding(mBinding);
            mBinding.setItem(mViewModel);
            initView();
        } else {
            view = mBinding.getRoot();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Shows the header and restarts the rotating image, scrolls to the top and turns load-more
     * back on in case an earlier search ended it. The key goes to both presenter and adapter
     * before the request is issued.
     */
    public void setSearchKey(String key) {
        mBinding.header.setVisibility(View.VISIBLE);
        mBinding.image.startAnimation(mAnimation);
        mBinding.list.scrollToTop();
        mBinding.list.setLoadMoreEnable(true);
        mViewModel.setSearchKey(key);
        mAdapter.setSearchKey(key);
        mViewModel.loadGroupUsers(true, mListType);
    }
}

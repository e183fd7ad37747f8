/*
 * Displays one type of search result list and reports page views for analytics. The type comes
 * from the "search_type" argument and is handed to SearchResultViewModel, which fills a list
 * shared with SearchUBGCAdapter and refreshes the wrapping header/footer adapter. setSearchKey
 * starts a new search and scrolling to the end loads more. Page tracking fires on visibility for
 * non-zero types, while type 0 is tracked once per search session, guarded by mFlag and reset by
 * initTracking.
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
import com.torderio.cn.productzone.databinding.PullListWithImageBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.search.SearchModel;
import com.torderio.cn.productzone.ui.adapter.SearchUBGCAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.dashboard.adapter.SearchResultViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFragment extends BaseFragment {

    private SearchResultViewModel mViewModel;

    private SearchUBGCAdapter mAdapter;

    private List<SearchModel> mSearchList;

    private PullListWithImageBinding mBinding;

    private int mListType;

    private Animation mAnimation;

    /**
     * For type 0 only: true once a search in this session has been tracked, so a later visibility
     * change may track again and setSearchKey does not repeat it.
     */
    private boolean mFlag = false;

    private String mKeyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments; newInstance must be called with a bundle, otherwise getArguments
        // returns null and this throws.
        this.mListType = getArguments().getInt("search_type");
    }

    public static SearchFragment newInstance(Bundle bundle) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_ainm);
        mBinding.iconImage.startAnimation(mAnimation);
        mSearchList = new ArrayList<>();
        mBinding.listView.setLinearLayout();
        mBinding.listView.setEmptyViewContent(R.mipmap.search_empty, R.string.search_no_result);
        // One list instance is shared by the adapter and the view model, so results the view model
        // adds show up without copying.
        mAdapter = new SearchUBGCAdapter(mContext, mSearchList, mViewModel);
        HeaderFooterRecyclerAdapter adapter = new HeaderFooterRecyclerAdapter(mAdapter);
        mViewModel.setResults(mSearchList);
        adapter.setFooterEnabled(true);
        mBinding.listView.setAdapter(adapter);
        mBinding.listView.setRefreshEnable(false);
        mBinding.listView.setLoadMoreEnable(true);
        mBinding.listView.setTag("tag" + mListType);
        mViewModel.setRefreshView(adapter);
        mBinding.listView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Load-more requests the next page with false; setSearchKey uses true to start
                // over.
                mViewModel.loadResults(false, mListType);
            }

            @Override
            public void onNoMore() {

            }
        });
        mBinding.listView.setAutoLoadMoreEnable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Reusing the binding keeps results and view model across view recreations.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
            view = mBinding.getRoot();
            mViewModel = new SearchResultViewModel(getActivity());
            mViewModel.setBinding(mBinding);
            mBinding.setData(mViewModel);
            mViewModel.setSearchType(mListType);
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
        if (isVisibleToUser) {
            // Non-zero types report on every show, even before any search when the keyword is
            // still null; type 0 reports here only after setSearchKey has set mFlag.
            if (mListType != 0) {
                pageTracking(mListType, mKeyword);
            } else if (mFlag) {
                pageTracking(mListType, mKeyword);
            }
        }
    }

    /**
     * Requires onCreateView to have run. Resets the list to the top, re-enables load-more, passes
     * the key to the view model and adapter, then starts a fresh load. The keyword is stored
     * before tracking so the event carries it.
     */
    public void setSearchKey(String key) {
        mBinding.contentLayout.setVisibility(View.VISIBLE);
        mBinding.iconImage.startAnimation(mAnimation);
        mBinding.listView.scrollToTop();
        mBinding.listView.setLoadMoreEnable(true);
        mViewModel.setKeyword(key);
        mAdapter.setSearchKey(key);
        mViewModel.loadResults(true, mListType);
        mKeyword = key;
        // First search of a type-0 session is tracked here because its visibility event may have
        // fired before any keyword existed.
        if (mListType == 0 && !mFlag) {
            mFlag = true;
            pageTracking(0, mKeyword);
        }
    }

    public void updateSearchCommentNumber(Article article) {
        // Ignores calls before the view model exists or with no article.
        if (article == null || mViewModel == null) {
            return;
        }
        mViewModel.addFavoriteUser(article);
    }

    /**
     * Clears the flag so the next type-0 search is tracked again.
     */
    public void initTracking() {
        mFlag = false;
    }

    private void pageTracking(int searchType, String content) {
        String pageName = "";
        Map<String, Object> contentMap = new HashMap<>();
        // Types 0, 1 and 3 map to page names; any other type leaves the name empty and still
        // reports the keyword.
        switch (searchType) {
            case 0:
                pageName = "Search:More:BGC Page";
                break;
            case 1:
                pageName = "Search:More:UGC Page";
                break;
            case 3:
                pageName = "Search:More:UGCTopicActivity Page";
                break;
        }
        contentMap.put("Keyword", content);
        collectPage(pageName, contentMap);
    }
}

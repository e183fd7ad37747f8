/*
 * Hosts FAQ search results: the view is inflated once with a FaqSearchPresenter bound to it, and a
 * rotating loading image starts right away. Each call to setSearchKey shows the loading layout,
 * scrolls the list to the top, turns load-more back on, restarts the animation and asks the
 * presenter to search for the key. setSearchKey uses the binding, so it may only be called after
 * onCreateView has run.
 */
package com.torderio.cn.productzone.ui.fragment.faqv2;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.SearchFAQFragmentBinding;
import com.torderio.cn.productzone.faq.FaqSearchPresenter;

import java.util.HashMap;
import java.util.Map;

public class SearchFAQFragment extends BaseFragment{

    private SearchFAQFragmentBinding mBinding;
    private FaqSearchPresenter mViewModel;
    /**
     * Loaded once and reused to restart the spinner on every new search.
     */
    private Animation mAnimation;



    public static SearchFAQFragment newInstance() {
        return new SearchFAQFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStates) {
        View view;
        // Built only on the first call; later calls return the same root, so the presenter and the
        // current results are kept.
        if (null == mBinding) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_faq, container, false);
            view = mBinding.getRoot();
            // The presenter gets the binding so it can update the list and the loading views
            // itself.
            mViewModel = new FaqSearchPresenter(getContext(),mBinding);
            mBinding.setViewModel(mViewModel);
            mAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.rotate_ainm);
            mBinding.loadingImage.startAnimation(mAnimation);
        } else {
            view = mBinding.getRoot();
        }

        return view;
    }


    public void setSearchKey(String key){
        mBinding.loadingLayout.setVisibility(View.VISIBLE);
        // The scroll position and load-more are reset before the request, so a new key starts at
        // the top with paging enabled.
        mBinding.recyclerView.scrollToTop();
        mBinding.recyclerView.setLoadMoreEnable(true);
        mBinding.loadingImage.startAnimation(mAnimation);
        mViewModel.searchArticles(true,key);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Maps a result tab position to a tracking page title. Positions 0, 1 and 3 have titles, and
     * any other position, including 2, sends an empty title. The keyword always goes into the map
     * under Keyword.
     */
    private void pageTracking(int position, String key) {
        //埋点统计
        Map<String, Object> map = new HashMap<>();
        map.put("Keyword", key);
        String pageTitle = "";
        switch (position) {
            case 0:
                pageTitle = "Search:More:BGC Page";
                break;
            case 1:
                pageTitle = "Search:More:UGC Page";
                break;
            case 3:
                pageTitle = "Search:More:UGCTopicActivity Page";
                break;
            default:
                break;
        }
        collectPage(pageTitle, map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

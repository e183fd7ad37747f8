/*
 * Runs FAQ searches in a list whose loading is handled by FaqSearchPresenter, which gets the
 * binding when the view is first built. onCreateView inflates the layout once, loads a rotating
 * animation and starts it on the binding's image. Each setSearchKey call shows the container,
 * scrolls the list to the top with load-more turned on, restarts the animation and passes the key
 * to the presenter with true. setSearchKey reads mBinding, mAnimation and mViewModel, so it must
 * only be called after onCreateView.
 */
package com.torderio.cn.productzone.ui.fragment.faqv3;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.PullListBinding3;
import com.torderio.cn.productzone.faq.FaqSearchPresenter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;
import java.util.Map;

/**
 * FAQ 搜索FRAGMENT
 */
@NBSInstrumented
public class SearchFAQFragmentV3 extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    private PullListBinding3 mBinding;
    private FaqSearchPresenter mViewModel;
    private Animation mAnimation;

    public SearchFAQFragmentV3() {
    }

    public static SearchFAQFragmentV3 newInstance() {
        return new SearchFAQFragmentV3();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end mark follows it; the other lifecycle
        // overrides bracket their super call the same way.
        NBSTraceEngine.startTracingInFragment(SearchFAQFragmentV3.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(SearchFAQFragmentV3.class.getName());

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SearchFAQFragmentV3.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.SearchFAQFragmentV3", container);
        View view;
        // The binding, presenter and animation are created once per instance; a recreated view
        // reuses them and the animation is not restarted here.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_faq, container, false);
            view = mBinding.getRoot();
            mViewModel = new FaqSearchPresenter(getContext(), mBinding);
            mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_ainm);
            mBinding.image.startAnimation(mAnimation);
        } else {
            view = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(SearchFAQFragmentV3.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.SearchFAQFragmentV3");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setSearchKey(String key) {
        // The container is made visible on each new key. Scrolling to the top and turning
        // load-more on before the search call means results for this key start at the top and can
        // page further, whatever state an earlier search left.
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.recyclerView.scrollToTop();
        mBinding.recyclerView.setLoadMoreEnable(true);
        mBinding.image.startAnimation(mAnimation);
        mViewModel.searchArticles(true, key);
    }

    /**
     * Maps type to a page name for collectPage along with the keyword: 0 gives the BGC page, 1 the
     * UGC page and 3 the UGCTopicActivity page. For 2 or any other value, pageName keeps its empty
     * initial value and is still sent.
     */
    private void pageTracking(int type, String keyword) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Keyword", keyword);
        String pageName = "";
        switch (type) {
            case 0:
                pageName = "Search:More:BGC Page";
                break;
            case 1:
                pageName = "Search:More:UGC Page";
                break;
            case 2:
                break;
            case 3:
                pageName = "Search:More:UGCTopicActivity Page";
                break;
        }
        collectPage(pageName, properties);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, SearchFAQFragmentV3.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(SearchFAQFragmentV3.class.getName(), isVisible());
        super.onPause();

    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(SearchFAQFragmentV3.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.SearchFAQFragmentV3");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(SearchFAQFragmentV3.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.SearchFAQFragmentV3");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(SearchFAQFragmentV3.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.SearchFAQFragmentV3");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SearchFAQFragmentV3.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.SearchFAQFragmentV3");

    }
}

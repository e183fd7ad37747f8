/*
 * Shows a pull-to-refresh list of questions with its adapter in favourite mode (setIsfavor(true)),
 * and the data list is shared by FaqMyAdapterv3 and FavoriteQuestionPresenter. onCreateView builds
 * the binding and presenter once, and initView wires refresh and load-more to shareEventToQQ,
 * passing true from a refresh and false from load-more. The fragment is the adapter's click
 * listener: clicking a view tagged with a QuestionV2 opens that question's detail through
 * ActivityNavigator for a result. updateList asks the presenter to remove a question once its
 * isFavorite() is false.
 */
package com.torderio.cn.productzone.ui.fragment.faqv3;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.PullRefreshListBinding7;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.adapter.faqv3.FaqMyAdapterv3;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.viewmodel2.FavoriteQuestionPresenter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyFavouriteAnswerFragmentV3 extends BaseFragment implements View.OnClickListener{

    public NBSTraceUnit _nbs_trace;
    private PullRefreshListBinding7 mBinding;
    private FavoriteQuestionPresenter mViewModel;
    private HeaderFooterRecyclerAdapter mAdapterHF;
    private FaqMyAdapterv3 mAdapter;
    /**
     * Created in initView, not at declaration, so it is null until the first onCreateView; adapter
     * and presenter both hold this same instance.
     */
    private List<QuestionV2> mQuestionList;


    public static MyFavouriteAnswerFragmentV3 newInstance(Bundle bundle) {
        MyFavouriteAnswerFragmentV3 fragment = new MyFavouriteAnswerFragmentV3();
        // A null bundle leaves the fragment with no arguments rather than setting null.
        if (bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void collectFragmentInfo(){
        super.collectFragmentInfo();
    }
    /**
     * 初始化view对象
     */
    private void initView() {
        mQuestionList = new ArrayList<>();
        PullLoadMoreRecyclerView pullView = mBinding.listView;
        pullView.setLinearLayout();
        pullView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_like);
        // The fragment is passed as the adapter's click listener, which is how clicks reach
        // onClick below.
        mAdapter = new FaqMyAdapterv3(mContext, mQuestionList, this);
        mAdapter.setIsfavor(true);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        mAdapterHF.setFooterEnabled(true);
        pullView.setAdapter(mAdapterHF);
        mBinding.listView.setLoadMoreEnable(true);

        // Besides the wrapper adapter and the shared list, the presenter also gets the binding.
        mViewModel.setAdapterAndData(mAdapterHF, mQuestionList, mBinding);

        pullView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {

            @Override
            public void onRefresh() {
                // The same presenter call serves both pulls; the flag tells it which one started:
                // true here, false from load-more.
                mViewModel.shareEventToQQ(true);
            }

            @Override
            public void onLoadMore() {
                mViewModel.shareEventToQQ(false);
            }

            @Override
            public void onNoMore() {

            }
        });
        // Runs only after the pull listener is registered, so the refresh it starts is handled.
        pullView.autoRefresh();
        mBinding.listView.setAutoLoadMoreEnable(true);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end mark follows it; the other lifecycle
        // overrides bracket their super call the same way.
        NBSTraceEngine.startTracingInFragment(MyFavouriteAnswerFragmentV3.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MyFavouriteAnswerFragmentV3.class.getName());

    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MyFavouriteAnswerFragmentV3.class.getName(), isVisible());
        super.onPause();

    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MyFavouriteAnswerFragmentV3.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.MyFavouriteAnswerFragmentV3");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(MyFavouriteAnswerFragmentV3.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.MyFavouriteAnswerFragmentV3");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(MyFavouriteAnswerFragmentV3.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.MyFavouriteAnswerFragmentV3");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MyFavouriteAnswerFragmentV3.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.MyFavouriteAnswerFragmentV3");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MyFavouriteAnswerFragmentV3.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MyFavouriteAnswerFragmentV3.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.MyFavouriteAnswerFragmentV3", container);
        View view;
        // The binding is reused when the view is recreated, so the presenter and initView run once
        // per instance. The presenter is created first because initView hands it the adapter, list
        // and binding.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_favourite_answer, container, false);
            view = mBinding.getRoot();
            mViewModel = new FavoriteQuestionPresenter(getActivity());
            initView();
        } else {
            view = mBinding.getRoot();
        }

        NBSFragmentSession.fragmentOnCreateViewEnd(MyFavouriteAnswerFragmentV3.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.MyFavouriteAnswerFragmentV3");
        return view;
    }
    @Override
    public void onClick(View v) {
        // The enter and exit hooks bracket the whole body, and the exit also runs when the tag
        // check fails because it follows the if.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tag is read under the key R.layout.item_my_list. instanceof is false for null and
        // for other types, so a click on a view without a QuestionV2 tag does nothing.
        if (v.getTag(R.layout.item_my_list) != null && v.getTag(R.layout.item_my_list) instanceof QuestionV2) {
            QuestionV2 questionV2 = (QuestionV2) v.getTag(R.layout.item_my_list);

            new ActivityNavigator(mContext).openFaqDetailWithResult(questionV2);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A question that still reports isFavorite() true is left in the list. mViewModel exists only
     * after onCreateView, so an earlier call throws a NullPointerException.
     */
    public void updateList(QuestionV2 questionV2) {
        if (!questionV2.isFavorite()) {
            mViewModel.removeFavorite(questionV2);
        }
    }
}

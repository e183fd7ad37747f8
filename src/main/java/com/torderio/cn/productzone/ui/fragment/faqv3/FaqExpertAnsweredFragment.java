/*
 * Shows a pull-to-refresh list of questions for one expert category, backed by one list that the
 * adapter and FaqExpertListPresenter share. onCreateView builds the binding and presenter once,
 * then initView wires the list widget so that refresh and load-more both ask the presenter for
 * questions of expertCategoryId, with true for a refresh and false for load-more. Callers can also
 * edit the shared list directly: addThrowQuestion puts a question at the top and answerQuestion
 * drops one by id, and each then notifies the wrapping adapter. type and expertCategoryId are set
 * by newInstance and must be in place before onCreateView reads them.
 */
package com.torderio.cn.productzone.ui.fragment.faqv3;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.PullRecyclerBinding;
import com.torderio.cn.productzone.faq.FaqExpertListPresenter;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.adapter.faqv3.FAQExpertUnAnswerAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 大师已回答问题列表
 */
@NBSInstrumented
public class FaqExpertAnsweredFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    private PullRecyclerBinding mBinding;
    public FaqExpertListPresenter mViewModel;
    /**
     * Created in the constructor and never replaced, so the adapter and presenter given it in
     * initView work on the same instance that addThrowQuestion and answerQuestion edit.
     */
    private List<QuestionV2> mDataList;
    private int type;
    private HeaderFooterRecyclerAdapter mAdapterHF;
    private FAQExpertUnAnswerAdapter mAdapter;
    private Messenger mMessenger;
    private PullLoadMoreRecyclerView pullToRefreshView;
    /**
     * Set to true by the first pull refresh, and nothing in this class sets it back, so onResume
     * reloads on its own only until then.
     */
    public boolean isRefresh;
    private String expertCategoryId;

    public FaqExpertAnsweredFragment() {
        this.mDataList = new ArrayList<>();
    }

    private void initView() {
        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_content);
        pullToRefreshView.setLinearLayout();
        // The adapter is given mViewModel, so the presenter must already exist; onCreateView
        // builds it just before calling initView.
        mAdapter = new FAQExpertUnAnswerAdapter(mContext, mDataList, type, mViewModel);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        pullToRefreshView.setAdapter(mAdapterHF);
        // Hands the presenter the header/footer wrapper rather than the inner adapter, together
        // with the same list, so presenter and fragment share both the data and the adapter to
        // notify.
        mViewModel.setAdapterAndList(mAdapterHF, mDataList);
        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {

            @Override
            public void onRefresh() {
                isRefresh = true;
                mViewModel.loadQuestions(true, expertCategoryId);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadQuestions(false, expertCategoryId);
            }

            @Override
            public void onNoMore() {
            }
        });
        pullToRefreshView.setAutoLoadMoreEnable(true);
        // Called only after the pull listener is set, so any refresh it starts has a handler.
        pullToRefreshView.autoRefresh(100);
    }

    public static FaqExpertAnsweredFragment newInstance(int type, String expertCategoryId, Messenger mMessenger) {
        FaqExpertAnsweredFragment fragment = new FaqExpertAnsweredFragment();
        fragment.type = type;
        fragment.expertCategoryId = expertCategoryId;
        fragment.mMessenger = mMessenger;
        return fragment;
    }

    /**
     * 把问题放到列表数据顶部
     */
    public void addThrowQuestion(QuestionV2 questionV2) {
        // Index 0 puts the question first. mAdapterHF exists only after onCreateView, so calling
        // this earlier throws a NullPointerException.
        mDataList.add(0, questionV2);
        mAdapterHF.notifyDataChanged();
    }

    public void answerQuestion(int questionId) {
        if (mDataList != null) {
            // len is read once, but the loop breaks right after removing, so the shrunken list is
            // never indexed past its end. Only the first match goes: ids [5, 8, 8] with questionId
            // 8 leave [5, 8]. With no match, the list and adapter are untouched.
            for (int i = 0, len = mDataList.size(); i < len; i++) {
                if (questionId == mDataList.get(i).getQuestionId()) {
                    mDataList.remove(i);
                    mAdapterHF.notifyDataChanged();
                    break;
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end mark follows it, so the traced span
        // covers the base class setup; the other lifecycle overrides bracket their super call the
        // same way.
        NBSTraceEngine.startTracingInFragment(FaqExpertAnsweredFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(FaqExpertAnsweredFragment.class.getName());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(FaqExpertAnsweredFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.FaqExpertAnsweredFragment", container);
        View view;
        // The binding outlives view recreation, so the layout, presenter, adapter and listeners
        // are built once per fragment instance and later calls return the same root view.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_un_answer_faq,
                    container, false);
            view = mBinding.getRoot();
            mViewModel = new FaqExpertListPresenter(getContext(),mBinding, type);
            initView();
        } else {
            view = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(FaqExpertAnsweredFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.FaqExpertAnsweredFragment");
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FaqExpertAnsweredFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.FaqExpertAnsweredFragment");
        super.onResume();
        // Reloads the first page on resume only while no pull refresh has run yet.
        if (!isRefresh)
            mViewModel.loadQuestions(true, expertCategoryId);
        NBSFragmentSession.fragmentSessionResumeEnd(FaqExpertAnsweredFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.FaqExpertAnsweredFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, FaqExpertAnsweredFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(FaqExpertAnsweredFragment.class.getName(), isVisible());
        super.onPause();

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(FaqExpertAnsweredFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.FaqExpertAnsweredFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(FaqExpertAnsweredFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.faqv3.FaqExpertAnsweredFragment");

    }
}

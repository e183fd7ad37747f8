/*
 * Shows a paged list of questions in a pull-to-refresh list. The list is driven by a
 * FaqQuestionListDialog object that the fragment builds from its binding, its type and a remote
 * Messenger. newInstance stores type, question and messenger in fields. onCreateView builds the
 * binding and that object once, and initView wires the object to an adapter over one shared
 * question list. Pull events call shareEventToQQ with true or false, while addThrowQuestion and
 * answerQuestion let the host add a question at the top or remove one by id.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.PullRecyclerBinding;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.adapter.FAQUnAnswerAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.faq.dialog.FaqQuestionListDialog;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@NBSInstrumented
public class FaqUnAnswerFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;

    private int type;

    private QuestionMain mQuestionMain;

    private  Messenger mMessenger;

    private PullLoadMoreRecyclerView pullToRefreshView;

    private List<QuestionV2> mDataList = new ArrayList<>();

    private FAQUnAnswerAdapter mAdapter;

    private HeaderFooterRecyclerAdapter mAdapterHF;

    private PullRecyclerBinding mBinding;

    private FaqQuestionListDialog mViewModel;

    /**
     * The three values go straight into fields rather than into arguments, so they exist only on
     * the instance this factory returns.
     */
    public static FaqUnAnswerFragment newInstance(int type, QuestionMain questionMain, Messenger remoteMessenger) {
        FaqUnAnswerFragment fragment = new FaqUnAnswerFragment();
        fragment.type = type;
        fragment.mQuestionMain = questionMain;
        fragment.mMessenger = remoteMessenger;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(FaqUnAnswerFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.FaqUnAnswerFragment", container);
        View view;
        if(mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_un_answer_faq, container, false);
            view = mBinding.getRoot();
            // The view model needs the binding and type when it is constructed, and the messenger
            // before initView connects it to the list.
            mViewModel = new FaqQuestionListDialog(getContext(),mBinding,type);
            mViewModel.setRemoteMessenger(mMessenger);
            initView();
        }else{
            view =  mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(FaqUnAnswerFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.FaqUnAnswerFragment");
        return view;
    }

    private void initView(){
        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_question);
        pullToRefreshView.setLinearLayout();
        // The adapter and the view model share mDataList, so the add and remove methods below
        // change what both of them see.
        mAdapter = new FAQUnAnswerAdapter(mContext, mDataList, type, mViewModel);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        pullToRefreshView.setAdapter(mAdapterHF);
        mViewModel.setQuestion(mQuestionMain);
        // Given the wrapper, which is the same adapter the list view holds, along with the shared
        // list.
        mViewModel.bindQuestions(mAdapterHF, mDataList);
        pullToRefreshView.setLoadMoreEnable(true);


        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // Refresh passes true and load-more passes false; the same method serves both.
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
        // Auto load-more is switched on before the first automatic refresh.
        pullToRefreshView.setAutoLoadMoreEnable(true);
        pullToRefreshView.autoRefresh();
    }

    /**
     * Inserts at index 0 so the newest question comes first, then redraws through the wrapper the
     * list view holds. Call this only after onCreateView, since mAdapterHF is set in initView.
     */
    public void addThrowQuestion(QuestionV2 question){
        mDataList.add(0, question);
        mAdapterHF.notifyDataSetChanged();
    }

    /**
     * Linear search by id that removes only the first match and returns at once, so the loop never
     * reads past the shortened list. For ids [7, 3, 9] and questionId 3, index 1 is removed and
     * [7, 9] remains. An id not in the list changes nothing and skips the redraw.
     */
    public void answerQuestion(int questionId){
        if(mDataList != null){
            int size = mDataList.size();
            for(int i = 0; i < size; i++){
                if(questionId == mDataList.get(i).getQuestionId()){
                    mDataList.remove(i);
                    mAdapterHF.notifyDataSetChanged();
                    return;
                }
            }
        }
    }




    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,FaqUnAnswerFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(FaqUnAnswerFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(FaqUnAnswerFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(FaqUnAnswerFragment.class.getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FaqUnAnswerFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.FaqUnAnswerFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(FaqUnAnswerFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.FaqUnAnswerFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(FaqUnAnswerFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.FaqUnAnswerFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(FaqUnAnswerFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.FaqUnAnswerFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

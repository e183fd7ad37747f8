/*
 * Shows the user's favourited questions in a pull-to-refresh list and opens a question's detail
 * page when a row is clicked. onCreateView builds the binding, presenter and list only on its
 * first run and returns the same root view on later runs. initView passes the question list, the
 * header/footer adapter and the binding to FavoriteQuestionPresenter, which then receives every
 * refresh and load-more event, so the fragment itself never fills the list. Rows send their clicks
 * back to the fragment, and updateList hands a question to the presenter for removal.
 */
package com.torderio.cn.productzone.ui.fragment.faqv2;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FragmentMyFavouriteAnswerBinding;
import com.torderio.cn.productzone.viewmodel2.FavoriteQuestionPresenter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.adapter.FAQMyAdapterV2;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.teltator.pulltorefresh.adapter.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyFavouriteAnswerFragmentV2 extends BaseFragment implements View.OnClickListener{

    /**
     * Created once in onCreateView; while it is non-null the view hierarchy counts as already
     * built.
     */
    private FragmentMyFavouriteAnswerBinding mBinding;
    private FavoriteQuestionPresenter mViewModel;
    /**
     * The same list object is passed to both the adapter and the presenter in initView.
     */
    private List<QuestionV2> mQuestionList;
    private FAQMyAdapterV2 mAdapter;
    private HeaderFooterAdapter mAdapterHF;


    /**
     * Arguments are set only when a bundle is given; with a null bundle the fragment has no
     * arguments.
     */
    public static MyFavouriteAnswerFragmentV2 newInstance(Bundle bundle) {

        MyFavouriteAnswerFragmentV2 myFavouriteArticleFragment = new MyFavouriteAnswerFragmentV2();
        if (bundle != null) {

            myFavouriteArticleFragment.setArguments(bundle);
        }
        return myFavouriteArticleFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // This guard keeps the binding, presenter and listeners from being built again when
        // onCreateView runs a second time for the same instance.
        if (null == mBinding) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_favourite_answer,
                    container, false);
            view = mBinding.getRoot();
            // The presenter must exist before initView runs, because initView gives it the
            // adapter, the list and the binding.
            mViewModel = new FavoriteQuestionPresenter(getActivity());
            initView();

        } else {
            view = mBinding.getRoot();
        }

        return view;
    }

    private void initView() {

        mQuestionList = new ArrayList<>();
        PullLoadMoreRecyclerView pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_like);
        // Passing this makes the fragment the click listener for rows, and onClick reads the
        // question stored in each row's tag.
        mAdapter = new FAQMyAdapterV2(mContext, mQuestionList, this);
        mAdapter.setIsfavor(true);
        // Wraps the item adapter so a footer row can appear below the items; the list view and the
        // presenter receive this wrapper, not mAdapter.
        mAdapterHF = new HeaderFooterAdapter(mAdapter);
        mAdapterHF.setFooterEnabled(true);
        pullToRefreshView.setAdapter(mAdapterHF);

        mBinding.recyclerView.setLoadMoreEnable(true);

        // Must come before autoRefresh below, because the refresh callback has the presenter load
        // data into these objects.
        mViewModel.setAdapterAndData(mAdapterHF, mQuestionList, mBinding);

        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // The flag tells the presenter which event fired: true for a pull-to-refresh and
                // false for load-more.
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
        // Starts the first load as soon as the list is set up.
        pullToRefreshView.autoRefresh();
        mBinding.recyclerView.setAutoLoadMoreEnable(true);
    }

    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
    }


    @Override
    public void onClick(View v) {
        // The enter and exit calls wrap the whole handler so the trace engine records the click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only a view tagged under item_my_faq with a QuestionV2 opens the detail page; an
        // untagged view or a tag of another type does nothing.
        if (v.getTag(R.layout.item_my_faq) == null) {
        } else if (v.getTag(R.layout.item_my_faq) instanceof QuestionV2) {
            QuestionV2 question = (QuestionV2) v.getTag(R.layout.item_my_faq);

            new ActivityNavigator(mContext).openFaqDetailForQuestion(question);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Hands removal to the presenter, which holds the list and adapter given to it in initView.
     */
    public void updateList(QuestionV2 question){
        mViewModel.removeFavorite(question);
    }
}

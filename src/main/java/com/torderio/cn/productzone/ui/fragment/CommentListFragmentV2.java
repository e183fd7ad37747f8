/*
 * Shows a paged comment list for an article, using a presenter that the caller passes in; the
 * presenter also owns a comment input dialog. onCreateView builds the binding once, gives the
 * presenter the list view and calls showCommentDialog. initView then wires the adapter, the
 * presenter and one shared comment list together. Pull events reload or page through comments via
 * the presenter. commentBgc and onInputCommentReset clear the dialog's text field and then show or
 * hide the dialog. The adapter calls back into onInputCommentReset through the listener it is
 * given, and the lifecycle overrides only wrap the superclass calls with tracing hooks.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.EditSearchBinding;
import com.torderio.cn.productzone.databinding.FragmentCommentListV2Binding;
import com.torderio.cn.productzone.model.comment.v2.CommentArticle;
import com.torderio.cn.productzone.ui.adapter.UBGCCommentRecyclerAdapter;
import com.torderio.cn.productzone.ui.util.InputCommentResetListener;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.article.ArticleCommentPresenter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;

@NBSInstrumented
public class CommentListFragmentV2 extends BaseFragment implements InputCommentResetListener {

    public NBSTraceUnit _nbs_trace;

    public FragmentCommentListV2Binding mBinding;

    private ArticleCommentPresenter mViewModel;

    private UBGCCommentRecyclerAdapter mAdapter;

    private HeaderFooterRecyclerAdapter mAdapterHF;

    /**
     * The same list object is held by the adapter and the presenter, so changes made through
     * either one appear in the other.
     */
    private ArrayList<CommentArticle> commentList = new ArrayList<>();

    /**
     * The presenter is kept only in a field, not in the arguments. A fragment built any other way
     * has none and shows the empty view.
     */
    public static CommentListFragmentV2 newInstance(ArticleCommentPresenter viewModel) {
        CommentListFragmentV2 fragment = new CommentListFragmentV2();
        fragment.mViewModel = viewModel;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CommentListFragmentV2.class.getName(), "com.torderio.cn.productzone.ui.fragment.CommentListFragmentV2", container);
        // Without a view model there is nothing to bind, so an empty view is returned
        if (mViewModel == null) {
            View view = new View(inflater.getContext());
            NBSFragmentSession.fragmentOnCreateViewEnd(CommentListFragmentV2.class.getName(), "com.torderio.cn.productzone.ui.fragment.CommentListFragmentV2");
            return view;
        }
        View view;
        // Built once. Later calls reuse the root view, so the list and presenter wiring are not
        // set up twice.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment_list_v2, container, false);
            view = mBinding.getRoot();
            mBinding.setListItem(mViewModel);
            // The presenter receives the list view and runs showCommentDialog before initView
            // attaches the adapter.
            mViewModel.setRecyclerView(mBinding.listView);
            mViewModel.showCommentDialog();
            initView();
        } else {
            view = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(CommentListFragmentV2.class.getName(), "com.torderio.cn.productzone.ui.fragment.CommentListFragmentV2");
        return view;
    }

    private void initView() {
        PullLoadMoreRecyclerView pullToRefreshView = mBinding.listView;

        pullToRefreshView.setLinearLayout();
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_comment);
        mAdapter = new UBGCCommentRecyclerAdapter(mContext, commentList);
        // The fragment acts as the adapter's reset listener, so the adapter can clear the comment
        // input through onInputCommentReset.
        mAdapter.setInputCommentResetListener(this);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        pullToRefreshView.setAdapter(mAdapterHF);
        mAdapter.setViewModel(mViewModel);
        // The presenter receives the header/footer wrapper, which is the adapter the list view
        // holds, together with the shared list.
        mViewModel.setCommentList(mAdapterHF, commentList);
        registerForContextMenu(pullToRefreshView);

        pullToRefreshView.setRefreshEnable(false);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // Each refresh reloads from the start and then switches load-more and auto
                // load-more back on, so paging is enabled again after every refresh.
                mViewModel.loadComments(true);
                pullToRefreshView.setLoadMoreEnable(true);
                pullToRefreshView.setAutoLoadMoreEnable(true);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadComments(false);
            }

            @Override
            public void onNoMore() {

            }
        });
        pullToRefreshView.autoRefresh();
    }

    /**
     * Uses the binding directly, so it must only be called after onCreateView has built it.
     */
    public void autoRefresh() {
        mBinding.listView.autoRefresh();
    }

    /**
     * Clears the input, drops any stored request, and then shows the dialog only when a context
     * and a dialog exist and it is not already on screen. Because the reset dismisses the dialog
     * first, the result is a fresh, empty dialog.
     */
    public void commentBgc() {
        onInputCommentReset();
        mViewModel.setRequest(null);
        if(mContext!=null&&null!=mViewModel.commentDialog){
            if (!mViewModel.commentDialog.isShowing()) {
                mViewModel.commentDialog.show();
            }
        }

    }

    @Override
    public void onInputCommentReset() {
        // Does nothing if the presenter or its dialog binding is missing.
        if (mViewModel != null && mViewModel.dialogBinding != null) {
            EditSearchBinding binding = mViewModel.dialogBinding;
            EditText textView = binding.editText;
            // The text is emptied, the default write-comment hint is restored, and the keyboard is
            // hidden before the dialog closes.
            textView.setText("");
            textView.setHint(R.string.group_comment_write);

            hideKeyboard(textView);

            if (mViewModel.commentDialog != null && mViewModel.commentDialog.isShowing()) {
                mViewModel.commentDialog.dismiss();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(CommentListFragmentV2.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(CommentListFragmentV2.class.getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, CommentListFragmentV2.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(CommentListFragmentV2.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CommentListFragmentV2.class.getName(), "com.torderio.cn.productzone.ui.fragment.CommentListFragmentV2");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(CommentListFragmentV2.class.getName(), "com.torderio.cn.productzone.ui.fragment.CommentListFragmentV2");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(CommentListFragmentV2.class.getName(), "com.torderio.cn.productzone.ui.fragment.CommentListFragmentV2");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CommentListFragmentV2.class.getName(), "com.torderio.cn.productzone.ui.fragment.CommentListFragmentV2");
    }
}

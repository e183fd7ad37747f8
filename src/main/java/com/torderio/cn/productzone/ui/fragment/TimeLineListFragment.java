/*
 * Shows the followed-users article feed as a pull-to-refresh list and keeps it in step with
 * publishing and editing elsewhere in the app. onCreateView builds the binding and the
 * TimeLinePresenter once, then initView wires one shared article list into the adapter and the
 * presenter, which fills that list. Pull-down and load-more gestures both go to the presenter's
 * refresh, with a flag telling the two apart. The static dataRefresh flag asks for a reload and is
 * cleared by whichever of onResume or setUserVisibleHint(true) sees it first. Results from an
 * opened article and upload progress patch single items in place and then redraw.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FrameRecyclerBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.adapter.UserArticleAdapter;
import com.torderio.cn.productzone.ui.util.MyPostDeleteListener;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.friendsearch.TimeLinePresenter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

@NBSInstrumented
public class TimeLineListFragment extends BaseFragment implements View.OnClickListener, MyPostDeleteListener {

    /**
     * Static, so one flag is shared by every instance; setting it true causes a single automatic
     * refresh, after which it is reset to false.
     */
    public static boolean dataRefresh = false;

    public TimeLinePresenter mViewModel;
    private FrameRecyclerBinding mBinding;
    private PullLoadMoreRecyclerView pullToRefreshView;
    private UserArticleAdapter mAdapter;
    private ProfileBean mProfileBean;
    /**
     * The same list object is handed to the adapter and to the presenter, so items the presenter
     * adds or removes show up once an adapter is notified.
     */
    private ArrayList<Article> mDatas;
    private HeaderFooterRecyclerAdapter mAdapterHF;


    public TimeLineListFragment() {
    }

    /**
     * Called only from onCreateView, after mBinding and mViewModel are set; both are dereferenced
     * here, so calling it earlier would throw a NullPointerException.
     */
    private void initView() {
        mProfileBean = MainApplication.getInstance().getProfile2();
        mDatas = new ArrayList<>();
        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        mAdapter = new UserArticleAdapter(mContext, mDatas, mViewModel);
        mAdapter.setMyPostDeleteListener(this);
        // The header/footer wrapper goes to the list view and to the presenter, while
        // notifications in this class go to the inner adapter.
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);


        pullToRefreshView.setAdapter(mAdapterHF);
        pullToRefreshView.setLoadMoreEnable(true);
        // The presenter gets the list and the wrapper before the two loads below, which run on
        // that presenter.
        mViewModel.bindAdapter(mAdapterHF, mDatas);
        //load local cache
        mViewModel.loadCachedArticles();
        mViewModel.requestRecommendUsers();

        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // true marks a pull-down refresh and false a load of the next page; onNoMore does
                // nothing.
                mViewModel.refresh(true);
            }

            @Override
            public void onLoadMore() {
                mViewModel.refresh(false);
            }

            @Override
            public void onNoMore() {
            }

        });

        // Starts a refresh as soon as the list is set up, and only then turns on loading more
        // automatically near the end of the list.
        pullToRefreshView.autoRefresh();
        pullToRefreshView.setAutoLoadMoreEnable(true);
    }


    /**
     * 初始化Fragment
     */
    public static TimeLineListFragment newInstance() {
        return new TimeLineListFragment();
    }


    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
        collectPage("TimelineHome Page", null);
    }

    @Override
    public void gotoTop() {
        // The view may not exist yet when this is called, so each level is checked before
        // scrolling.
        if (mBinding != null) {
            if (mBinding.recyclerView != null) {
                mBinding.recyclerView.smoothScrollToTop();
            }
        }
    }

    @Override
    public void initTitleAndActionBar() {

        BaseActivity activity = (BaseActivity) getActivity();
        // Returns when the fragment is not attached to an activity, since the status bar calls
        // need one.
        if (null == activity) {
            return;
        }
        StatusBarCompat.translucentStatusBar(getActivity(), true);
        StatusBarCompat.setStatusBarLightMode(getActivity());
        activity.goneActionBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 231 carries an edited article back under the "article" extra. It replaces
        // the item at the presenter's selectedPosition only when its status is null or the
        // upload-success value. For example, with 5 items and selectedPosition 2, item 2 is
        // removed and the returned one inserted at 2, so the size stays 5. With selectedPosition 5
        // or more nothing is replaced, but the item change is still reported.
        if (requestCode == 231) {
            if (data == null) {
                return;
            }
            Serializable articleInfo = data.getSerializableExtra("article");
            Article article = (Article) articleInfo;
            if (article != null && (article.getStatus() == null || article.getStatus().equals("article_upload_cache_success"))) {
                if (mDatas != null && mDatas.size() > 0) {
                    if (mDatas.size() > mViewModel.selectedPosition) {
                        mDatas.remove(mViewModel.selectedPosition);
                        if (article != null) {
                            mDatas.add(mViewModel.selectedPosition, article);
                        }
                    }
                    mAdapter.notifyItemChanged(mViewModel.selectedPosition);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only records the click for tracing; no view click is handled here.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(TimeLineListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineListFragment", container);
        View view = null;
        // The binding outlives the view, so on later calls the same root is returned and the
        // presenter and list keep their state instead of being rebuilt.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_timeline, container, false);
            view = mBinding.getRoot();
            mViewModel = new TimeLinePresenter(this, mBinding);
            mBinding.setViewModel(mViewModel);
            initView();
        } else {
            view = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(TimeLineListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineListFragment");
        return view;
    }

    @Override
    public void onMyPostDelete() {
        // When the last post has been deleted the list is reloaded from scratch; otherwise only
        // the remaining rows are redrawn.
        if (mDatas != null && mDatas.size() == 0) {
            pullToRefreshView.autoRefresh();
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(TimeLineListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineListFragment");
        super.onResume();
        // Consumes a pending reload request here as well, in case the fragment is resumed while
        // already visible.
        if (dataRefresh) {
            pullToRefreshView.autoRefresh();
            dataRefresh = false;
        }
        if (mAdapter != null) {
            // Runs on every resume while an adapter exists, before the tracing end call.
            mAdapter.cleanVideoPath();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(TimeLineListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineListFragment");
    }

    @Override
    public void refreshViewData() {
        if (mBinding != null) {
            if (mBinding.recyclerView != null) {
                // Scrolls to the top first, so the refresh indicator shows at the head of the
                // list.
                mBinding.recyclerView.scrollToTop();
                mBinding.recyclerView.autoRefresh();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, TimeLineListFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible does any work: it resets the status bar, consumes a pending
        // reload, and redraws rows that may have changed while hidden.
        if (isVisibleToUser) {
            initTitleAndActionBar();
            if (dataRefresh) {

                pullToRefreshView.autoRefresh();
                dataRefresh = false;
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 发布Theme更新TimeLine List.
     * 状态2、3只检查列表中的第一篇文章.
     *
     * @param articleId 本地文章id
     * @param newId     上传后的文章id
     * @param status    1 未上传文章，2 上传成功，3 上传失败
     */
    public void updateTimeLineListForPublish(String articleId, String newId, int status) {
        // Status values other than 1, 2 or 3 do nothing. In cases 2 and 3 the first article must
        // have the local id articleId. For example, if the first id equals articleId, case 2 gives
        // it newId and the success status. Case 2 also saves newId under "last_timeline_id" for
        // the current customer, whether or not the ids match.
        switch (status) {
            case 1:
                if (mViewModel != null) {
                    mViewModel.prependUnuploadedArticles();
                }
                break;
            case 2:
                if (mViewModel != null && mViewModel.getArticles() != null) {
                    if (mProfileBean != null){
                        PreferenceUtil2.savePrefixedString("last_timeline_id", newId, mProfileBean.getCustomerId());
                    }
                    Iterator<Article> iterator = mViewModel.getArticles().iterator();
                    if (iterator.hasNext()) {
                        Article article = iterator.next();
                        if (articleId.equals(article.getId())) {
                            article.setId(newId);
                            article.setStatus("article_upload_cache_success");
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 3:
                if (mViewModel != null && mViewModel.getArticles() != null) {
                    Iterator<Article> iterator = mViewModel.getArticles().iterator();
                    if (iterator.hasNext()) {
                        Article article = iterator.next();
                        if (articleId.equals(article.getId())) {
                            article.setStatus("article_upload_cache_faild");
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }


    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before the base onCreate runs and is marked finished after it.
        NBSTraceEngine.startTracingInFragment(TimeLineListFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(TimeLineListFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(TimeLineListFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(TimeLineListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(TimeLineListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineListFragment");
    }

}

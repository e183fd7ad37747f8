/*
 * Shows a pull-to-refresh list of sport video categories. Its first row is an inflated header
 * holding a horizontal category carousel laid out by ScrollZoomLayoutManager and a horizontal
 * strip of one-minute videos. onCreate creates the HomeChoicenessPresenter first, then the header,
 * the back button and the refresh list, and each step hands its adapters, lists and views to that
 * presenter so it can fill them. A pull asks the presenter to reload the video list and the
 * articles for choisenessId, which is picked from the PLATFORM preference. Each lifecycle callback
 * is wrapped in tracing calls around its super call.
 */
package com.torderio.cn.productzone.ui.activity.sportvideov2;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.PullRecyclerImageBinding;
import com.torderio.cn.productzone.sportvideo.home.HomeChoicenessPresenter;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.sportvideo.SportVideo;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategory;
import com.torderio.cn.productzone.ui.adapter.SportVideoListAdapter;
import com.torderio.cn.productzone.ui.adapter.sprotvideov2.SportOneVideoListAdapter;
import com.torderio.cn.productzone.ui.adapter.sprotvideov2.SportVideoListHeaderAdapter;
import com.torderio.cn.productzone.ui.widget.CustomLinearLayoutManager;
import com.torderio.cn.productzone.ui.widget.HRecyclerView;
import com.torderio.cn.productzone.ui.widget.gallery.helper.CenterScrollListener;
import com.torderio.cn.productzone.ui.widget.gallery.helper.ScrollZoomLayoutManager;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.PtrClassicFrameLayout;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class SportVideoListActivityV2 extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    private PullRecyclerImageBinding mBinding;
    /**
     * Backing list of the main list adapter; it starts empty and is shared with
     * SportVideoListAdapter, and the activity itself never adds to it.
     */
    private List<SportVideoCategory> categories = new ArrayList<>();
    private SportVideoListAdapter sportVideoAdapter;
    private PullLoadMoreRecyclerView pullToRefreshView;
    private HomeChoicenessPresenter mViewModel;
    View mHeaderView;
    RecyclerView recyclerView;
    private HeaderFooterRecyclerAdapter mAdapterHF;
    private List<SportVideoCategory> categoryList;
    /**
     * Maps the platform names qa, dev and prod to the article id that is used on refresh and on
     * the load-more footer click; choisenessId holds the chosen value.
     */
    HashMap<String, String> choiseness = new HashMap<>();
    String choisenessId;
    HRecyclerView hRecyclerView;
    CustomLinearLayoutManager customLinearLayoutManager;
    private List<SportVideo> m1List = new ArrayList<>();

    /**
     * The map is filled in the constructor, so choisenessId already holds the prod entry before
     * onCreate reads the preference.
     */
    public SportVideoListActivityV2() {
        choiseness.put("qa", "8d75b0c0-ed3f-4b75-9761-61d657e0da39");
        choiseness.put("dev", "d6f52268-2875-4b02-b0c6-ba14fdfee835");
        choiseness.put("prod", "4ed70d24-4668-4bf9-9507-ba9a1e3190e4");
        choisenessId = choiseness.get("prod");
    }

    /**
     * Makes the image in the binding close the activity when tapped.
     */
    private void initBaseView() {

        mBinding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Builds the main list: the category adapter is wrapped in a HeaderFooterRecyclerAdapter so
     * mHeaderView sits above the rows, and both the view and the presenter receive that wrapper.
     * It reads mHeaderView and mViewModel, so it must run after initHeader and after the presenter
     * is created. Load-more is off and only pull-to-refresh is on, which is why onLoadMore and
     * onNoMore are empty.
     */
    private void initRefreshView() {
        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_content);

        sportVideoAdapter = new SportVideoListAdapter(this, categories);
        mAdapterHF = new HeaderFooterRecyclerAdapter(sportVideoAdapter);
        pullToRefreshView.setAdapter(mAdapterHF);
        mAdapterHF.addHeaderView(mHeaderView);
        initViewPager();
        // Both header sections are set up before the presenter gets the content adapter and before
        // the first refresh starts.
        fillOneVideos();
        mViewModel.setContentAdapter(mAdapterHF);
        pullToRefreshView.setLoadMoreEnable(false);
        pullToRefreshView.setRefreshEnable(true);
        pullToRefreshView.setAutoLoadMoreEnable(false);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads both the category list and the articles for the current
                // platform id.
                mViewModel.loadSportVideoList();
                mViewModel.loadActivityArticles(choisenessId);
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onNoMore() {

            }
        });
        // Starts a refresh at once, so the first load doesn't wait for the user to pull.
        pullToRefreshView.autoRefresh();
    }

    /**
     * Sets up the header's category carousel: one categoryList instance is shared by the header
     * adapter and the presenter, so the presenter can fill the same list the adapter reads. The
     * layout manager gets 10 dp converted to pixels for the current screen density.
     */
    private void initViewPager() {

        recyclerView = (RecyclerView) mHeaderView.findViewById(R.id.recycler);
        categoryList = new ArrayList<>();
        ScrollZoomLayoutManager layoutManager = new ScrollZoomLayoutManager(this, DensityUtil.dp2px(this, 10.0F));
        //用于更新偏移效果
        recyclerView.addOnScrollListener(new CenterScrollListener());
        recyclerView.setLayoutManager(layoutManager);
        SportVideoListHeaderAdapter adapter = new SportVideoListHeaderAdapter(this, categoryList);
        recyclerView.setAdapter(adapter);
        mViewModel.setSportVideoViews(adapter, categoryList, recyclerView);

    }

    /**
     * Order matters: the layout is bound and the presenter created before initHeader, because
     * initHeader calls mViewModel.setRootView. initHeader runs before initRefreshView because the
     * list and both header sections read mHeaderView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SportVideoListActivityV2.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.ac_sportvideo_list);
        mViewModel = new HomeChoicenessPresenter(this);
        // If PLATFORM is not exactly qa, dev or prod, HashMap.get returns null and the prod
        // default from the constructor is kept.
        String platformId = choiseness.get(PreferenceUtil2.getString2("PLATFORM"));
        if (platformId != null) {
            choisenessId = platformId;
        }
        mViewModel.setBinding(mBinding);
        initHeader();
        initBaseView();
        initRefreshView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SportVideoListActivityV2.class.getName());
        super.onResume();
        // Passes the page name Sport:Video List to collectPage on every resume.
        collectPage("Sport:Video List", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    /**
     * Shared click handler for header views; only the load-more footer id is handled, and any
     * other id does nothing beyond the tracing calls.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.footer_choiceness_load_more:
                    // Passes the current platform id and the label text from resources to
                    // openFaqChoiceness on the presenter's accountStore.
                    mViewModel.accountStore.openFaqChoiceness(choisenessId,getResources().getString(R.string.sport_video_list_choiceness_lable));
                    break;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Sets up the horizontal one-minute video strip in the header; m1List is shared by its adapter
     * and the presenter in the same way as categoryList.
     */
    public void fillOneVideos() {
        hRecyclerView = (HRecyclerView) mHeaderView.findViewById(R.id.recycler_one_videos);
        // The layout manager is created once and kept in a field, so a second call reuses it.
        if (customLinearLayoutManager == null) {
            customLinearLayoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        }
        hRecyclerView.setLayoutManager(customLinearLayoutManager);
        SportOneVideoListAdapter adapter = new SportOneVideoListAdapter(this, m1List);
        // Gives the strip a new PtrClassicFrameLayout as its nest parent before the adapter is
        // set.
        hRecyclerView.setNestParent(new PtrClassicFrameLayout(this));
        hRecyclerView.setAdapter(adapter);
        mViewModel.setOneMinuteViews(adapter, m1List);
    }

    public void initHeader() {
        // Inflates the header with no parent; it is attached later through addHeaderView in
        // initRefreshView.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.view_sport_list_header, null);
        mHeaderView.findViewById(R.id.footer_choiceness_load_more).setOnClickListener(clickListener);
        mViewModel.setRootView(mHeaderView);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request and result code pair carries an article back, and its comment
        // count and like view are updated in place without reloading the list.
        if (requestCode == 7654 && resultCode == 7655) {
            Article article = (Article) data.getSerializableExtra("article");
            if (article != null) {
                mViewModel.updateCommentCount(article);
                mViewModel.updateLikeView(article);
            }
        } else if (resultCode == RESULT_OK && requestCode == 7105) {

            // Passes RESULT_OK on to the caller of this activity.
            setResult(RESULT_OK);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SportVideoListActivityV2.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SportVideoListActivityV2.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SportVideoListActivityV2.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SportVideoListActivityV2.class.getName());
        super.onStop();
    }
}

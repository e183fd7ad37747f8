/*
 * Lists micro classes in a pull-to-refresh list whose header is either a fixed banner or a
 * horizontal category strip. onCreate binds the layout, creates MicroClassPresenter and sets up
 * the top bar. initView then gives the presenter the wrapped adapter and the data list, registers
 * the pull callbacks and calls autoRefresh. A refresh calls loadMicroClasses(true) and
 * loadCategories, and load-more calls loadMicroClasses(false). initHeaderView picks between the
 * banner and the category strip from activitiesList, and category taps set the presenter's
 * category and reload the list.
 */
package com.torderio.cn.productzone.ui.activity;

import com.bumptech.glide.BitmapTypeRequest;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityMicroClassListBinding;
import com.torderio.cn.productzone.microclass.detail.MicroClassPresenter;
import com.torderio.cn.productzone.model.microclass.MicroClass;
import com.torderio.cn.productzone.model.microclass.MicroClassCategory;
import com.torderio.cn.productzone.ui.adapter.MicroClassHeaderAdapter;
import com.torderio.cn.productzone.ui.adapter.MicroClassListAdapter;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.widget.CustomLinearLayoutManager;
import com.torderio.cn.productzone.ui.widget.HRecyclerView;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.ListUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MicroClassListActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private ActivityMicroClassListBinding mBinding;
    private MicroClassPresenter mViewModel;
    private MicroClassListAdapter mAdapter;
    private HeaderFooterRecyclerAdapter mAdapterHF;
    /**
     * The same list object is given to mAdapter and, through setDataSource, to the presenter.
     */
    private List<MicroClass> mData;
    private PullLoadMoreRecyclerView pullToRefreshView;
    private HRecyclerView hotRecycleView;
    private View headerView;
    /**
     * Created on the first initHeaderView call that finds activitiesList non-empty; later calls
     * reuse it.
     */
    public MicroClassHeaderAdapter mHeaderAdapter;
    /**
     * Position of the last tapped category, set by the header click listener; it starts at 0.
     */
    public int clickPosition = 0;

    /**
     * Categories for the header strip; this class only reads it, in initHeaderView.
     */
    public List<MicroClassCategory> activitiesList = new ArrayList<>();

    private void initTopBar() {
        RelativeLayout rl = findViewById(R.id.layout_action_bar);
        setActionBar(rl);
        Drawable drawable = getResources().getDrawable(R.mipmap.topbar_back_white);
        setLeftButton1(drawable, "", this);

        setRightButton1(null, "", null);

        setPageTitle(getString(R.string.my_micro_class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MicroClassListActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_micro_class_list);

        mViewModel = new MicroClassPresenter(this, mBinding);
        mBinding.setRefreshData(mViewModel);

        initTopBar();

        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The adapter is wrapped, set on the list and handed to the presenter before the header is
     * added and before autoRefresh is called.
     */
    private void initView() {

        mData = new ArrayList<>();

        pullToRefreshView = mBinding.listView;
        pullToRefreshView.setLinearLayout();
        mAdapter = new MicroClassListAdapter(this, mData, mViewModel);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);

        pullToRefreshView.setAdapter(mAdapterHF);

        mViewModel.setDataSource(mAdapterHF, mData);
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_micro_class);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // The flag is true on refresh and false on load-more; categories are reloaded on
                // every refresh as well.
                mViewModel.loadMicroClasses(true);
                mViewModel.loadCategories();
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadMicroClasses(false);
            }

            @Override
            public void onNoMore() {
            }
        });

        //添加HeaderView
        headerView = LayoutInflater.from(this).inflate(R.layout.header_micro_class_list, null, false);
        // The strip uses a horizontal CustomLinearLayoutManager and is given the outer list's
        // frame layout through setNestParent.
        hotRecycleView = headerView.findViewById(R.id.list_view_category);
        hotRecycleView.setLayoutManager(new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hotRecycleView.setNestParent(mBinding.listView.getFrameLayout());
        mAdapterHF.addHeaderView(headerView);

        pullToRefreshView.autoRefresh();
        //支持自动请求更多数据
        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setAutoLoadMoreEnable(true);
    }

    /**
     * 初始化HeaderView
     */
    public void initHeaderView() {
        //没有获取到数据用固定banner
        if (ListUtils.isEmpty(activitiesList)) {
            // Not called within this class. With no categories, it shows the banner image, hides
            // the strip, and loads a bundled banner drawable as a bitmap, fit-centred, with a
            // placeholder and source disk caching.
            ImageView imageView = headerView.findViewById(R.id.banner);
            imageView.setVisibility(View.VISIBLE);
            hotRecycleView.setVisibility(View.GONE);
            // Glide.with gets the application context, so the request is not tied to this
            // activity's lifecycle.
            BitmapTypeRequest<Integer> builder = com.bumptech.glide.Glide.with(MainApplication.getInstance())
                    .load(Integer.valueOf(R.mipmap.banner_micro_class_list)).asBitmap();
            builder.fitCenter();
            builder.placeholder(R.drawable.default_placeholder);
            builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
            builder.into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                    // Scales the banner to the full screen width while keeping the bitmap's aspect
                    // ratio. Multiplying before dividing keeps integer precision: a 750x300 bitmap
                    // on a 1080 px screen gives 1080*300/750 = 432 px. The cast requires the
                    // banner's parent to be a LinearLayout.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    int currentWidth = ScreenUtils.getScreenWidth(MicroClassListActivity.this);
                    int curHeight = currentWidth * resource.getHeight() / resource.getWidth();
                    params.width = currentWidth;
                    params.height = curHeight;
                    imageView.setLayoutParams(params);
                    imageView.setImageBitmap(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {

                }
            });
        } else {
            // The adapter is built once from activitiesList; later calls only call
            // notifyDataSetChanged on it.
            if (mHeaderAdapter == null) {
                mHeaderAdapter = new MicroClassHeaderAdapter(activitiesList, new MicroClassHeaderAdapter.HorizontalBlockListener() {
                    @Override
                    public void onItemClick(MicroClassCategory activity, int position) {
                        // Sets the tapped category on the presenter and reloads with true, the
                        // flag pull-to-refresh uses, then records the position.
                        mViewModel.setCategory(activity.getId());
                        mViewModel.loadMicroClasses(true);
                        clickPosition = position;
                    }
                });

                hotRecycleView.setAdapter(mHeaderAdapter);
                // The cast relies on the strip's item animator being a SimpleItemAnimator, as
                // RecyclerView's default is. Turning off change animations stops updated rows from
                // cross-fading.
                SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) hotRecycleView.getItemAnimator();
                simpleItemAnimator.setSupportsChangeAnimations(false);
            } else {
                mHeaderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Only the left top-bar button set in initTopBar is handled; other ids go straight to the
        // exit call.
        if (id == R.id.btn_left_1) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MicroClassListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The lifecycle overrides below only bracket the super call with NBS begin/end or
        // state-monitor calls.
        NBSAppInstrumentation.activityRestartBeginIns(MicroClassListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MicroClassListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MicroClassListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MicroClassListActivity.class.getName());
        super.onStop();
    }
}

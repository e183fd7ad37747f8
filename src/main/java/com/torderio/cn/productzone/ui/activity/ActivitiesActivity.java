/*
 * Shows one activity or content item passed in the "ActivityInfo" intent extra, with a header
 * (banner, HTML description, publish time) above a pull-to-refresh article list. onCreate reads
 * the extra, binds the layout to an ActivityArticleListAdapter view model, then builds the list in
 * setPullToRefreshView, which wraps the article adapter in a header/footer adapter and routes
 * refresh and load-more to the view model. Two copies of the chosen/all tab switch exist, one
 * inside the header and one in a pinned container that the scroll listener shows once the header
 * scrolls away. Both copies are kept in step by switchEffect. selectType carries the current tab
 * into every page load.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.PullRefreshJoinBinding;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.adapter.UBGCAdapter;
import com.torderio.cn.productzone.ui.dialog.ChooseResourceTimeLineDialog;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.activityarticle.ActivityArticleListAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class ActivitiesActivity  extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Header height in pixels, re-read from the header/footer adapter on every scroll event rather
     * than cached once.
     */
    private int mHeadersHeight;
    private PullLoadMoreRecyclerView pullToRefreshView;
    private UBGCAdapter mAdapter;
    private HeaderFooterRecyclerAdapter mAdapterHF;
    /**
     * Same list instance that the UBGCAdapter and the view model receive, so onActivityResult
     * edits it in place and then notifies the adapter.
     */
    private List<Article> mArticleList;
    /**
     * View model that loads detail and pages and owns selectedPosition and shareDialog; it is null
     * if onCreate finished early.
     */
    private ActivityArticleListAdapter mViewModel;
    /**
     * Inflated once in setPullToRefreshView; initHeader and switchEffect look up the header tab
     * views inside it, so both need it to exist first.
     */
    private View headerView;
    private PullRefreshJoinBinding mBinding;
    private Context mContext;
    private ActivityInfo mActivityInfo;
    private Resources mResources;
    /**
     * Static flag read by the next onResume of any instance, which switches to the all tab and
     * then clears it so the switch happens once.
     */
    public static boolean sendNewArticle;

    /**
     * True only when the activity type equals "Activity"; it picks the title fallback, waterfall
     * versus linear layout, the view model's loadingState and whether the join button opens the
     * dialog.
     */
    private boolean isActivity = true;

    /**
     * Passed as-is to loadArticlePage and toggleFavoriteAt.
     */
    private int selectType = 1; // 1: chosen articles, 0: all articles

    /**
     * Depends on mActivityInfo and mResources, so onCreate calls it only after both are set.
     */
    private void initTopBar(){
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));

        if (isActivity) {
            setPageTitle(TextUtils.isEmpty(mActivityInfo.getName()) ? mResources.getString(R.string.activity_title_activity) : mActivityInfo.getName());
        } else {
            setPageTitle(TextUtils.isEmpty(mActivityInfo.getName()) ? mResources.getString(R.string.activity_title_content) : mActivityInfo.getName());
        }
        setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_white), "", this);
        setRightButton1(mResources.getDrawable(R.mipmap.icon_sport_home_share), "", this);
    }

    /**
     * Wraps the description HTML in a full page that links the app stylesheet and script, then
     * loads it as a string with no base URL.
     */
    private void instanceWebView(WebView v, String html) {
        // Remote WebView debugging is switched on only for debuggable builds.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        v.setLongClickable(true);
        v.getSettings().setDomStorageEnabled(true);
        v.getSettings().setDatabaseEnabled(true);
        v.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        v.getSettings().setAppCacheEnabled(true);

        String css = "https://%scommunity.brand.example/resouces/css/app.css";
        // Integer division turns milliseconds into whole hours, so the query value changes once an
        // hour; for example 7,200,000 ms gives 2.
        css += "?time=" + System.currentTimeMillis() / (60 * 60 * 1000);

        String js = "https://%scommunity.brand.example/resouces/css/app_wkwebview.js";
        js += "?time=" + System.currentTimeMillis() / (60 * 60 * 1000);

        String url;
        String url2;

        // In "prod" the %s host prefix is empty; otherwise the stylesheet gets the lowercased
        // environment name plus "-" and the script gets "dev-".
        if (ApiConfig.environment.equals("prod")) {
            url = String.format(css, "");
            url2 = String.format(js, "");
        } else {
            url = String.format(css, ApiConfig.environment.toLowerCase() + "-");
            url2 = String.format(js, "dev-");
        }

        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">");
        sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>");
        sb.append("<meta name=\"format-detection\" content=\"telephone=no\"/>");
        // The two %s placeholders are filled below by String.format, stylesheet URL first and
        // script URL second.
        sb.append("<link rel=\"stylesheet\" href=\"%s\" type=\"text/css\" />");
        sb.append("<script src= \"%s\" ></script>");
        sb.append("</head>");
        sb.append("<body bgcolor=\"#f6faff\">");

        String cssTag = String.format(sb.toString(), url, url2);

        // Removes every <style>...</style> block, matched non-greedily so each block goes
        // separately, so only the linked stylesheet styles the content.
        String result = html.replaceAll("<style[^>]*?>[\\s\\S]*?<\\/style>", " ");

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(cssTag).append(result).append("</body></html>");

        v.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "UTF-8", null);
    }

    public PullLoadMoreRecyclerView getPullToRefreshView() {
        return pullToRefreshView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured; the matching end
        // call is the last line.
        NBSTraceEngine.startTracing(ActivitiesActivity.class.getName());

        super.onCreate(savedInstanceState);
        mActivityInfo = (ActivityInfo) getIntent().getSerializableExtra("ActivityInfo");
        // Without the extra there is nothing to show, so the activity closes before any layout or
        // view model is created.
        if (mActivityInfo == null) {
            finish();
            return;
        }
        isActivity = mActivityInfo.getActivityType().equals("Activity");
        mContext = this;
        mResources = mContext.getResources();
        // The binding must exist before the view model is attached and before initView, which
        // reads mBinding.pullRefreshView.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_activities);
        mViewModel = new ActivityArticleListAdapter(this);
        mBinding.setItem(mViewModel);
        mViewModel.setBinding(mBinding);
        mViewModel.loadingState.set(isActivity);
        initTopBar();
        initView();

        // load latest detail results
        mViewModel.loadActivityDetail(mActivityInfo.getId());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Fills the header from a loaded ActivityInfo and wires the tab buttons in both the header and
     * the pinned container. headerView must already be inflated.
     */
    public void initHeader(ActivityInfo activity) {
        ImageView bannerView = (ImageView) headerView.findViewById(R.id.img_activity_top);
        WebView desView = (WebView) headerView.findViewById(R.id.txt_activity_description);
        TextView publishTimeView = (TextView) headerView.findViewById(R.id.txt_publish_time);

        TextView switchChosen = (TextView) headerView.findViewById(R.id.btn_switch_chosen);
        TextView switchAll = (TextView) headerView.findViewById(R.id.btn_switch_all);

        TextView switchChosen2 = (TextView) mBinding.container.findViewById(R.id.btn_switch_chosen);
        TextView switchAll2 = (TextView) mBinding.container.findViewById(R.id.btn_switch_all);

        switchChosen.setOnClickListener(this);
        switchAll.setOnClickListener(this);
        switchAll2.setOnClickListener(this);
        switchChosen2.setOnClickListener(this);

        // An empty description leaves the WebView untouched.
        if (StringUtils2.isNotEmpty(activity.getDescription())) {
            instanceWebView(desView, activity.getDescription());
        }

        publishTimeView.setText(DateTimeUtils.formatRelativeTime(activity.getCreatedDate(), new boolean[]{true}));

        String imagePath = AppHelper.getResourceUrl("ActivityBanner", activity);
        GlideUtil.loadImage(imagePath, R.drawable.default_placeholder, 1, bannerView);
    }

    public void initView() {
        // A new empty list is handed to the adapter; pages loaded later fill it, and autoRefresh
        // is requested.
        mArticleList = new ArrayList<>();
        setPullToRefreshView(mArticleList, true);
    }


    /**
     * Replaces the info whose id is used by later refreshes, page loads and result handling.
     */
    public void setActivityInfo(ActivityInfo activity) {
        this.mActivityInfo = activity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ActivitiesActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ActivitiesActivity.class.getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ActivitiesActivity.class.getName());

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ActivitiesActivity.class.getName());
        super.onStop();
    }



    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ActivitiesActivity.class.getName());

        super.onResume();

        // The page-view record carries the activity id and is skipped when no info is set.
        if (mActivityInfo != null) {
            Map<String, Object> value = new HashMap<>();
            value.put("ActivityId", mActivityInfo.getId());

            collectPage("Home:Activity Page", value);
        }

        // Selects the all tab (type 0) after a new article was sent, then clears the flag.
        if (sendNewArticle) {
            selectType = 0;
            showAllActivities();
            mViewModel.toggleFavoriteAt(selectType);
            sendNewArticle = false;
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A returned article is merged into the view model's data and the list is redrawn.
        if (requestCode == 7654 && resultCode == 7655) {
            Article article = (Article) data.getSerializableExtra("article");
            if (article != null) {
                mViewModel.syncArticle(article);
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 2486 && resultCode == 2487) {
            mViewModel.loadCachedUploads(mActivityInfo.getId());
            mAdapter.notifyDataSetChanged();

            mViewModel.loadArticlePage(mActivityInfo.getId(), true, selectType);
        } else if (requestCode == 231 && data != null && mArticleList.size() > mViewModel.selectedPosition) {
            Article article = (Article) data.getSerializableExtra("article");
            mArticleList.remove(mViewModel.selectedPosition);

            if (article != null) {
                mArticleList.add(mViewModel.selectedPosition, article);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the list in a fixed order: layout manager, adapter chain, view model binding, cached
     * page 1, click and pull listeners, header, then the scroll listener that pins the tabs.
     */
    public void setPullToRefreshView(List<Article> articles, boolean autoRefresh) {
        pullToRefreshView = mBinding.pullRefreshView;

        if (isActivity) {
            // Activity type uses a waterfall layout, other types a linear list.
            pullToRefreshView.setWaterFall();
        } else {
            pullToRefreshView.setLinearLayout();
        }

        mAdapter = new UBGCAdapter(mContext, articles, mViewModel);
        mAdapter.setActivityShow(false);

        // The header/footer wrapper is what the RecyclerView shows; the header is added to it
        // below.
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);

        pullToRefreshView.setAdapter(mAdapterHF);

        mViewModel.bindAdapter(mAdapterHF, articles, mActivityInfo);

        pullToRefreshView.setLoadMoreEnable(true);

        mViewModel.loadCachedArticles(mActivityInfo.getId(), 1);

        // Each layout id is looked up twice, once through the activity and once inside the pinned
        // container, so both tab rows respond to taps.
        findViewById(R.id.layout_switch_chosen).setOnClickListener(this);
        findViewById(R.id.layout_switch_all).setOnClickListener(this);
        mBinding.container.findViewById(R.id.layout_switch_chosen).setOnClickListener(this);
        mBinding.container.findViewById(R.id.layout_switch_all).setOnClickListener(this);

        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh passes true and a load-more passes false, each with the
                // current tab type.
                mViewModel.loadArticlePage(mActivityInfo.getId(), true, selectType);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadArticlePage(mActivityInfo.getId(), false, selectType);
            }

            @Override
            public void onNoMore() {

            }
        });

        // The header is inflated only once, so a later call reuses the same view and the tab views
        // that switchEffect finds.
        if (headerView == null) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.header_activity, null, false);
        }

        mAdapterHF.addHeaderView(headerView);

        if (autoRefresh) {
            // The automatic refresh is passed 1000 as its delay.
            pullToRefreshView.autoRefresh(1000);
        }

        pullToRefreshView.setAutoLoadMoreEnable(true);

        mBinding.joinButton.setOnClickListener(this);

        pullToRefreshView.setOnScrollListener(new PullLoadMoreRecyclerView.OnScrollListener() {
            @Override
            public void onScroll(int offsetY, int dy) {
                // 获取Header的高度
                mHeadersHeight = mAdapterHF.getHeadersHeight();
                // A height of zero or less means no header is measured yet, so the pinned tabs are
                // left as they are.
                if (mHeadersHeight <= 0) return;

                // The pinned tabs appear once the header has scrolled past all but one title bar's
                // height; with an 800 px header and a 150 px title bar they show when offsetY
                // exceeds 650.
                if (offsetY > (mHeadersHeight - mContext.getResources().getDimension(R.dimen.title_bar_size))) {
                    // Visibility is set only when it would change, which avoids redundant layout
                    // passes during scrolling.
                    if (mBinding.container.getVisibility()!= View.VISIBLE) {
                        mBinding.container.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mBinding.container.getVisibility()!= View.GONE) {
                        mBinding.container.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onStatusChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        // A layout row and its text button share a case, so tapping either changes the tab the
        // same way.
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.btn_join: {
                // For other types the join button does nothing here.
                if (isActivity) {
                    showResourceTypeChooseDialog();
                }
            }
                break;
            case R.id.layout_switch_chosen:
            case R.id.btn_switch_chosen: {
                // selectType is set before the view model is told, so toggleFavoriteAt and later
                // page loads use the new tab.
                selectType = 1;
                showChosenActivities();
                mViewModel.toggleFavoriteAt(selectType);
            }
                break;
            case R.id.layout_switch_all:
            case R.id.btn_switch_all: {
                selectType = 0;
                showAllActivities();

                mViewModel.toggleFavoriteAt(selectType);

            }
                break;
            case R.id.btn_right_1:
                mViewModel.showShareDialog();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * switchEffect takes the inverse code of selectType: the all tab (selectType 0) passes 1, and
     * the chosen tab (selectType 1) passes 0.
     */
    private void showAllActivities() {
        switchEffect(1);
    }

    private void showChosenActivities() {
        switchEffect(0);
    }

    private void showResourceTypeChooseDialog() {
        ChooseResourceTimeLineDialog dialog = new ChooseResourceTimeLineDialog(this, mActivityInfo, false);
        dialog.show();
    }

    /**
     * Resets all four tab labels to the normal color, then highlights one pair and toggles the
     * indicator lines in both header and container. Type 1 colors the all labels and shows the
     * switch_selected_line_all views, type 0 colors the chosen labels and shows the
     * switch_selected_line views. Any other value leaves every label normal and the lines
     * unchanged.
     */
    private void switchEffect(int type) {
        TextView switchChosen = (TextView) headerView.findViewById(R.id.btn_switch_chosen);
        TextView switchAll = (TextView) headerView.findViewById(R.id.btn_switch_all);

        TextView switchChosen2 = (TextView) mBinding.container.findViewById(R.id.btn_switch_chosen);
        TextView switchAll2 = (TextView) mBinding.container.findViewById(R.id.btn_switch_all);

        switchChosen.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));
        switchAll.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));
        switchChosen2.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));
        switchAll2.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));


        View allLine = headerView.findViewById(R.id.switch_selected_line);
        View chosenLine = headerView.findViewById(R.id.switch_selected_line_all);
        View c2Line = mBinding.container.findViewById(R.id.switch_selected_line);
        View a2Line = mBinding.container.findViewById(R.id.switch_selected_line_all);

        switch (type) {
            case 1:
                switchAll.setTextColor(getResources().getColor(R.color.btn_switch_color_selected));
                switchAll2.setTextColor(getResources().getColor(R.color.btn_switch_color_selected));

                allLine.setVisibility(View.INVISIBLE);
                c2Line.setVisibility(View.INVISIBLE);
                chosenLine.setVisibility(View.VISIBLE);
                a2Line.setVisibility(View.VISIBLE);

                break;
            case 0:
                switchChosen.setTextColor(getResources().getColor(R.color.btn_switch_color_selected));
                switchChosen2.setTextColor(getResources().getColor(R.color.btn_switch_color_selected));

                allLine.setVisibility(View.VISIBLE);
                c2Line.setVisibility(View.VISIBLE);
                chosenLine.setVisibility(View.INVISIBLE);
                a2Line.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mViewModel is null when onCreate returned early, so it is checked before the share
        // dialog is dismissed.
        if (mViewModel != null && mViewModel.shareDialog != null) {
            mViewModel.shareDialog.dismiss();
        }
    }
}

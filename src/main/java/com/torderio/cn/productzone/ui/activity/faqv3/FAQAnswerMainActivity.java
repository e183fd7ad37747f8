/*
 * Shows an expert detail page whose loading, sharing and navigation are handled by
 * ExpertDetailPresenter, which is given the data binding. Data is requested with the "questionId"
 * extra in onCreate, and again in onRestart with isOnRestart set to true. Scrolling fades the
 * action bar and status view from transparent to translucent black, and shows tagText once the
 * scroll passes durHeight. When the network drops, loadError hides the content and shows a retry
 * layout whose click reloads only while connected; showViews reverses that. Tracing hooks wrap the
 * lifecycle and input callbacks.
 */
package com.torderio.cn.productzone.ui.activity.faqv3;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.faq.ExpertDetailPresenter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.databinding.FaqAnswerMainLayoutBinding;
import com.torderio.cn.productzone.ui.dialog.FqaTipDialog;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.widget.ArticleScrollView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.LogUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 专家详情
 */
@NBSInstrumented
public class FAQAnswerMainActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private FaqAnswerMainLayoutBinding mBinding;
    private String id;
    private ExpertDetailPresenter mViewModel;
    private ActivityNavigator mAppNavigator;              //界面跳转类
    private boolean isConnect = true;        //是不是已经网络连接
    /**
     * Scroll distance over which the bar background goes from alpha 0 to its maximum of 125.
     */
    private int durHeight;
    /**
     * False for the first load from onCreate and true for reloads from onRestart. The value is
     * passed to loadCoinValue.
     */
    public boolean isOnRestart = false;       // 若页面是刷新的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(FAQAnswerMainActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.faq_answer_main_layout);
        mViewModel = new ExpertDetailPresenter(this);       // 控制类  用于控制模型和view之间的交互
        mViewModel.setBinding(mBinding);      //数据绑定类初始化
        mAppNavigator = new ActivityNavigator(this);

        // getStringExtra returns null if the extra is absent, and that null would then reach
        // loading and tracking.
        id = getIntent().getStringExtra("questionId");
        isOnRestart = false;
        // Requested before initView. The presenter shows the results through the binding it was
        // given.
        mViewModel.loadCoinValue(id, isOnRestart);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }



    /**
     * 初始化View
     */
    private void initView() {

        TrackReporter.getInstance().viewExpertHomePage(id);
        mBinding.badgeImage.setOnClickListener(this);
        mBinding.shareImage.setOnClickListener(this);
        mBinding.coverImage.setOnClickListener(this);
        mBinding.nameText.setOnClickListener(this);
        mBinding.introText.setOnClickListener(this);
        mBinding.button.setOnClickListener(this);
        // Header height is taken as 42.6% of the screen width, minus the current measured heights
        // of the status view and action bar. For example, 1080 * 0.426 = 460.08, which truncates
        // to 460 before the two heights are subtracted.
        durHeight = (int) (ScreenUtils.getScreenWidth(this) * 0.426F) - findViewById(R.id.status_view).getMeasuredHeight() - findViewById(R.id.layout_action_bar).getMeasuredHeight();

        mBinding.scrollView.setScrollViewListener(new ArticleScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ArticleScrollView scrollView, int x, int y, int oldx, int oldy) {
                changeSearchBarBg(y);
            }
        });
        // Starts hidden, which matches the y <= 0 state in changeSearchBarBg.
        mBinding.tagText.setVisibility(View.GONE);
    }


    /**
     * 根据滚动距离修改标题背景
     */
    private void changeSearchBarBg(int y) {
        int alpha;

        // Example with durHeight 400: y = 200 gives (200 / 400) * 125 = 62.5, truncated to 62, and
        // tagText stays hidden. Any y above 400 gives 125 and shows tagText. Any y of 0 or less
        // gives 0.
        if (y <= 0) {
            alpha = 0;
            mBinding.tagText.setVisibility(View.GONE);
        } else if (y > durHeight) {
            alpha = 125;
            mBinding.tagText.setVisibility(View.VISIBLE);
        } else {
            // The cast to float keeps the ratio fractional; integer division would give 0 for
            // every y below durHeight.
            alpha = (int) ((float) y / durHeight * 125);
            mBinding.tagText.setVisibility(View.GONE);
        }

        LogUtil.logInfo("alpha", String.valueOf(alpha));
        // The same color is applied to the action bar and the status view so that they read as one
        // strip.
        findViewById(R.id.layout_action_bar).setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        findViewById(R.id.status_view).setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }


    /**
     * 网路连接状态改变
     */
    @Override
    public void onNetWorkChange(boolean isConnect) {

        super.onNetWorkChange(isConnect);
        // Stored so the retry click in loadError can check it.
        this.isConnect = isConnect;
        // Only losing the connection changes the screen; regaining it does not reload until the
        // retry layout is tapped.
        if (!isConnect) {
            loadError();
        }
    }

    /**
     * 加载失败
     */
    public void loadError() {

        mBinding.scrollView.setVisibility(View.GONE);
        mBinding.divider.setVisibility(View.VISIBLE);
        findViewById(R.id.net_none_lay).setVisibility(View.VISIBLE);
        // A new listener is set on every call and replaces the previous one.
        findViewById(R.id.net_none_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Taps are ignored while offline.
                if (!isConnect) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                mViewModel.loadCoinValue(id, isOnRestart);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ((TextView) findViewById(R.id.error_text)).setText(R.string.net_error_again_loading);
    }

    /**
     * 页埋点
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FAQAnswerMainActivity.class.getName());
        super.onResume();
        // Reported on every resume, including returns from other pages.
        String mPageCode = "Question:Expert";
        collectPage(mPageCode,null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FAQAnswerMainActivity.class.getName());
        super.onRestart();
        // onRestart runs only when a stopped activity comes back, before onStart and onResume, so
        // the data is reloaded with the restart flag set.
        isOnRestart = true;
        mViewModel.loadCoinValue(id, isOnRestart);
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * 显示界面
     */
    public void showViews() {
        // Reverses loadError: the content is shown, and the retry layout and divider are hidden.
        mBinding.scrollView.setVisibility(View.VISIBLE);
        findViewById(R.id.net_none_lay).setVisibility(View.GONE);
        mBinding.divider.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dispatches on the clicked view's id. Ids not listed reach default and do nothing.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_earn_flower:
                mAppNavigator.openHowToGetCoin();
                break;
            case R.id.tv_qa_info:
                new FqaTipDialog(this, getString(R.string.tv_qa_tips), "", "同意").show();
                break;
            case R.id.btn_qa:
                new FqaTipDialog(this, "啊哦，花瓣不够哦，赶紧查看花瓣秘籍去赚花瓣吧！", "暂不提问", "赚花瓣").show();
                break;
            case R.id.img_share:   //分享
                // Sharing uses the expert set here, which is taken from the presenter's loaded
                // expertDetail.
                mViewModel.setExpert(mViewModel.expertDetail);
                mViewModel.share();
                break;
            case R.id.img_home:   //进入专家主页
                mViewModel.openExpertHome();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both checks are needed because the presenter or its share dialog may not exist.
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (null != mViewModel && null != mViewModel.shareDialog) {
            mViewModel.shareDialog.dismiss();
        }
    }

    @Override
    public void setStatusBarStyle() {
        //透明化状态栏
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FAQAnswerMainActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FAQAnswerMainActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FAQAnswerMainActivity.class.getName());
        super.onStop();
    }

}

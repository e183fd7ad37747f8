/*
 * Shows the knowledge library of one group, passed in the extras under the "group" key. onCreate
 * reads the extras and finishes early when there are none. Otherwise it binds the layout, creates
 * GroupBgcCatalogPresenter with the group and the top container, and gives it the binding. It then
 * wires the views and asks the presenter to load the catalogs. The "all" label only dismisses the
 * presenter's popup.
 */
package com.torderio.cn.productzone.ui.activity.group;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.customer.group.GroupBgcCatalogPresenter;
import com.torderio.cn.productzone.databinding.ItemPanelBinding;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 社群知识库页面
 */
@NBSInstrumented
public class MyKnowledgeLibraryActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    /**
     * Created in onCreate only after the layout is set. The "all" click handler and the catalog
     * load both go through it.
     */
    private GroupBgcCatalogPresenter groupMyKnowledgeLibraryViewModel;

    private GroupActivityBean mGroupActivityBean;

    private LinearLayout ll_top;

    private ItemPanelBinding mBinding;

    private Resources mResources;

    private Context mContext;
    private TextView tv_all;

    /**
     * With no extras, the activity is finished, and onCreate stops after this call.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        // If the extras lack the "group" key, getSerializable returns null and that null goes on
        // to the presenter.
        mGroupActivityBean = (GroupActivityBean) bundle.getSerializable("group");
    }


    /**
     * @Title: initBaseView
     * @Description: 初始化基础视图
     */
    private void initBaseView() {
        // Sets the empty-state text inside the bound root layout.
        TextView noTextView = (TextView) mBinding.rootLayout.findViewById(R.id.txt_none_content);
        noTextView.setText(R.string.group_knowledge_none);
        // Looked up after setContentView in onCreate, since before that the view does not exist.
        tv_all = (TextView)findViewById(R.id.tv_all);
        initTopView();
        tv_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Tapping "all" only closes the presenter's popup.
                groupMyKnowledgeLibraryViewModel.dismissPopup();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * @Title: initTopView
     * @Description: 初始化标题栏
     */
    private void initTopView() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(mResources.getString(R.string.group_knowledge_library));
        setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_white), "", new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyKnowledgeLibraryActivity.class.getName());
        super.onCreate(savedInstanceState);
        getIntentData();
        // without extras the activity is already finishing
        if (isFinishing()) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Runs only for a real launch with extras; from here on the fields are set in the order
        // the presenter needs.
        mContext = this;
        mResources = mContext.getResources();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_knowledge_library);
        ll_top = (LinearLayout)findViewById(R.id.ll_top);
        // ll_top must be found before the presenter is built, because the presenter receives it.
        groupMyKnowledgeLibraryViewModel = new GroupBgcCatalogPresenter(this,mGroupActivityBean,ll_top);
        mBinding.setDetail(groupMyKnowledgeLibraryViewModel);
        // The presenter gets the binding after it is set as the binding's detail variable.
        groupMyKnowledgeLibraryViewModel.setBgcBinding(mBinding);
        initBaseView();
        // Catalogs load last, once the binding and views are wired.
        groupMyKnowledgeLibraryViewModel.loadCatalogs();

        collectPage("Group: BGC List Page",null);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The remaining lifecycle and key overrides only wrap the super call with NBS timing
        // hooks.
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyKnowledgeLibraryActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyKnowledgeLibraryActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyKnowledgeLibraryActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyKnowledgeLibraryActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyKnowledgeLibraryActivity.class.getName());
        super.onStop();
    }

}

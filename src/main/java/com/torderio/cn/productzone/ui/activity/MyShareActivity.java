/*
 * Shows the user's share history, with the list logic in ShareHistoryViewModel. onCreate binds the
 * layout, gives the view model to the binding as its sort handler, and hands the binding back to
 * the view model. It then sets up the title bar before asking the view model to build the recycler
 * view. The activity itself handles only the back button, page collection and lifecycle tracing.
 */
package com.torderio.cn.productzone.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.SortListBinding;
import com.torderio.cn.productzone.viewmodel2.ShareHistoryViewModel;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class MyShareActivity extends BaseActivity implements View.OnClickListener {

	public NBSTraceUnit _nbs_trace;
	private SortListBinding mBinding;
	/**
	 * Public, unlike the other fields, and set once in onCreate.
	 */
	public ShareHistoryViewModel mViewModel;

	private void initTopBarView() {
		RelativeLayout topBarView = (RelativeLayout) findViewById(R.id.layout_action_bar);
		setActionBar(topBarView);
		this.setPageTitle(getResources().getString(R.string.tab_my_share));
		setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "",
				this);
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
		// The left title-bar button, whose click listener is this activity, closes the screen.
		case R.id.btn_left_1:
			finish();
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(MyShareActivity.class.getName());
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_share);
		mViewModel = new ShareHistoryViewModel(this);
		mBinding.setSortHandler(mViewModel);
		// The view model must hold the binding before setupRecyclerView runs, since the list lives
		// in that layout.
		mViewModel.setBinding(mBinding);

		initTopBarView();
		mViewModel.setupRecyclerView();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    public void onResume(){
		NBSAppInstrumentation.activityResumeBeginIns(MyShareActivity.class.getName());
	super.onResume();
        // Reports "My:Share Page" each time the screen resumes.
        collectPage("My:Share Page", null);
	NBSAppInstrumentation.activityResumeEndIns();
}
    
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,MyShareActivity.class.getName());
	return super.onKeyDown(keyCode, event);
}
    
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(MyShareActivity.class.getName());
	super.onStart();
	NBSAppInstrumentation.activityStartEndIns();
}
	public void onRestart(){
		NBSAppInstrumentation.activityRestartBeginIns(MyShareActivity.class.getName());
	super.onRestart();
	NBSAppInstrumentation.activityRestartEndIns();
}
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(MyShareActivity.class.getName());
	super.onStop();
}
}

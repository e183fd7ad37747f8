/*
 * Shows the M-code exchange screen, with the layout bound to an MCodeExchangePresenter that does
 * the loading and the purchase. onCreate attaches the binding to the presenter before initView, so
 * the binding is already in place when loadSymptoms is called. onClick routes clicks by view id:
 * the back button calls finish, the how-to-get button opens the account store's how-to-get page,
 * and the purchase button calls purchaseMCode. The remaining overrides wrap the platform lifecycle
 * calls in tracing hooks.
 */
package com.torderio.cn.productzone.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityPurchaseInvitationCodeBinding;
import com.torderio.cn.productzone.viewmodel2.MCodeExchangePresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * M码购买界面
 */
@NBSInstrumented
public class PurchaseInvitationCodeActivity extends BaseActivity implements View.OnClickListener {

  public NBSTraceUnit _nbs_trace;
  private ActivityPurchaseInvitationCodeBinding mBinding;
  /**
   * One presenter serves both the layout, as its searchTag variable, and the click handlers in
   * onClick.
   */
  private MCodeExchangePresenter mViewModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(PurchaseInvitationCodeActivity.class.getName());
    super.onCreate(savedInstanceState);
    mBinding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_invitation_code);
    mViewModel = new MCodeExchangePresenter(this);
    mBinding.setSearchTag(mViewModel);
    mViewModel.setBinding(mBinding);
    initView();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(PurchaseInvitationCodeActivity.class.getName());
    super.onResume();
    // Passes this screen's page label to collectPage each time the screen comes to the front.
    collectPage("My:MCode:Exchange Page", null);
    NBSAppInstrumentation.activityResumeEndIns();
  }

  /**
   * 初始化界面
   */
  private void initView() {
    initTopActionBar();
    mViewModel.loadSymptoms();
    mBinding.titleText.setOnClickListener(this);
  }


  private void initTopActionBar() {
    setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
    setPageTitle(getString(R.string.exchange_invite_code));
    // This activity is passed as the back button's listener, so its taps arrive in onClick under
    // btn_left_1.
    setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
    // btn_how_to_get is looked up from the binding root by id, and its clicks also land in
    // onClick.
    mBinding.getRoot().findViewById(R.id.btn_how_to_get).setOnClickListener(this);
  }


  /**
   * 点击事件
   * @param view
   */
  @Override
  public void onClick(View view) {
    NBSActionInstrumentation.onClickEventEnter(view, this);
    // Ids with no matching case fall through and do nothing.
    switch (view.getId()) {
      case R.id.btn_left_1: {
        finish();
        break;
      }
      case R.id.btn_how_to_get: {
        mViewModel.accountStore.openHowToGetCoin();
        break;
      }
      case R.id.btn_purchase: {
        mViewModel.purchaseMCode();
        break;
      }
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, PurchaseInvitationCodeActivity.class.getName());
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Tracing begin hooks run before each super call and end hooks after, here and in the overrides
   * below.
   */
  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(PurchaseInvitationCodeActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(PurchaseInvitationCodeActivity.class.getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(PurchaseInvitationCodeActivity.class.getName());
    super.onStop();
  }
}

/*
 * Lists the user's invitation codes in a pull-to-refresh list headed by a view with the user's own
 * code and a share button. The unused and used code lists are created here, and the same instances
 * go both to InvitationCodeAdapter and, through bindData, to InvitationCodeViewModel, so both work
 * on one pair of lists. Pulling to refresh reloads the header code and the codes, and load-more
 * asks for more codes. setCode fills the header once a code is given.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityMyInvitationCodeBinding;
import com.torderio.cn.productzone.viewmodel2.InvitationCodeViewModel;
import com.torderio.cn.productzone.model.passport.MCodesBean;
import com.torderio.cn.productzone.ui.adapter.InvitationCodeAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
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
public class MyInvitationCodeActivity extends BaseActivity implements View.OnClickListener {
  public NBSTraceUnit _nbs_trace;
  private ActivityMyInvitationCodeBinding mBinding;
  private InvitationCodeViewModel mViewModel;
  private HeaderFooterRecyclerAdapter mAdapterHF;

  private InvitationCodeAdapter mAdapter;
  /**
   * Shared with the adapter and view model by reference; assigning new lists here would detach
   * them from both.
   */
  private List<MCodesBean> mCodesUnUseBeanList = new ArrayList<>();
  private List<MCodesBean> mCodesUsedBeanList = new ArrayList<>();

  private TextView tv_code;
  private Button btn;
  /**
   * Row actions: code 0 opens the friend profile, code 1 shares that row's code, and any other
   * value is ignored.
   */
  private InvitationCodeAdapter.SelectItemListener selectItemListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(MyInvitationCodeActivity.class.getName());
    super.onCreate(savedInstanceState);
    mBinding = DataBindingUtil.setContentView(MyInvitationCodeActivity.this, R.layout.activity_my_invitation_code);
    mViewModel = new InvitationCodeViewModel(this);
    mBinding.setData(mViewModel);
    mViewModel.setBinding(mBinding);
    initView();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(MyInvitationCodeActivity.class.getName());
    super.onResume();
    collectPage("My:MCode Page", null);
    NBSAppInstrumentation.activityResumeEndIns();
  }

  private void initView() {
    mBinding.icon.setOnClickListener(this);
    findViewById(R.id.btn_exchange).setOnClickListener(this);
    selectItemListener = new InvitationCodeAdapter.SelectItemListener() {
      @Override
      public void onSelectItem(MCodesBean mCodesBean, int code) {
        switch (code) {
          case 0:
            mViewModel.openFriendProfile(mCodesBean.getCusProfile());
            break;
          case 1:
            mViewModel.shareInvitationCode(mCodesBean.getCode());
            break;
          default:
        }
      }
    };
    mBinding.recyclerView.setLinearLayout();
    mAdapter = new InvitationCodeAdapter(MyInvitationCodeActivity.this, mCodesUnUseBeanList, mCodesUsedBeanList, selectItemListener);
    // Wraps the code adapter so a header view can sit above the rows; the header is added to this
    // wrapper, not to mAdapter.
    mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
    mBinding.recyclerView.setAdapter(mAdapterHF);
    View headerView = LayoutInflater.from(this).inflate(R.layout.header_my_invite_code, null, false);
    mAdapterHF.addHeaderView(headerView);
    // Comes after the adapter is built, since the view model receives that adapter along with the
    // lists it shows.
    mViewModel.bindData(mAdapter, mCodesUnUseBeanList, mCodesUsedBeanList);
    mBinding.recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
      @Override
      public void onRefresh() {
        mViewModel.loadInvitationCode();
        // Refresh passes true and load-more passes false, so the view model can tell a reload from
        // a request for more.
        mViewModel.loadCodes(true);
      }

      @Override
      public void onLoadMore() {
        mViewModel.loadCodes(false);
      }

      @Override
      public void onNoMore() {
      }
    });

    mBinding.recyclerView.setLoadMoreEnable(true);
    mBinding.recyclerView.autoRefresh(100);
    LinearLayout container = (LinearLayout) headerView.findViewById(R.id.lin_header);
    // 头部宽度撑满、高度自适应，底部留出间距
    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // setMargins takes pixels, so this gap is 40 px whatever the screen density.
    linearParams.setMargins(0,0,0,40);
    container.setLayoutParams(linearParams);

    // Header views are kept for setCode and stay null until initView has run.
    tv_code = (TextView) headerView.findViewById(R.id.tv_code);
    btn = (Button) headerView.findViewById(R.id.btn_share);
  }

  @Override public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    switch (v.getId()) {
      // A view with id img_back closes the screen; btn_exchange opens
      // PurchaseInvitationCodeActivity.
      case R.id.img_back:
        finish();
        break;
      case R.id.btn_exchange:
        startActivity(new Intent(this, PurchaseInvitationCodeActivity.class));
        break;
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  /**
   * Needs initView to have run, or tv_code and btn are null. Each call replaces the share listener
   * with one that shares the newly given code.
   */
  public void setCode(final String code) {
    tv_code.setText(code);
    btn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        mViewModel.shareInvitationCode(code);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Replaces BaseActivity's status bar setup for this screen only.
   */
  @Override
  public void setStatusBarStyle() {
    //定制的沉浸式状态栏
    StatusBarCompat.translucentStatusBar(this, true);
    StatusBarCompat.setStatusBarLightMode(MyInvitationCodeActivity.this);//将状态栏字体设置为暗色
  }

  /**
   * This and the following overrides only add tracing around the superclass calls.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, MyInvitationCodeActivity.class.getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(MyInvitationCodeActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(MyInvitationCodeActivity.class.getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(MyInvitationCodeActivity.class.getName());
    super.onStop();
  }
}

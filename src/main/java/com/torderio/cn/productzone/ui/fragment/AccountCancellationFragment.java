/*
 * Inflates the fragment_account layout through data binding and reports each lifecycle step to the
 * NBS tracing agent. The binding is kept in a field, so onCreateView inflates only once and later
 * returns the same root view. Each lifecycle override calls the agent's matching hook around its
 * super call and passes the class name, so the agent can time creation, start, resume, pause and
 * visibility changes.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FragmentAccountBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 账户注销界面
 */
@NBSInstrumented
public class AccountCancellationFragment extends BaseFragment implements View.OnClickListener {
  public NBSTraceUnit _nbs_trace;

  /**
   * Takes no arguments, so the fragment is created without an arguments Bundle.
   */
  public static AccountCancellationFragment newInstance() {
    return new AccountCancellationFragment();
  }

  @Override
  public void onClick(View view) {
    // Any click handling belongs between these two calls, so the agent counts it as part of the
    // click.
    NBSActionInstrumentation.onClickEventEnter(view, this);
    NBSActionInstrumentation.onClickEventExit();
  }

  /**
   * Null until the first onCreateView, then kept and reused for the fragment's lifetime.
   */
  private FragmentAccountBinding mBinding;

  public void initView() {

  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The class is named twice, through getName() and as a literal string; both must change
    // together if the class is renamed or moved, here and in every other lifecycle hook.
    NBSFragmentSession.fragmentOnCreateViewBegin(AccountCancellationFragment.class.getName(),
        "com.torderio.cn.productzone.ui.fragment.AccountCancellationFragment", container);
    View contentView;

    // The binding outlives view recreation: later calls return the same root, so initView runs
    // once per fragment instance.
    if (mBinding == null) {
      mBinding = (FragmentAccountBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_account,
          container, false);
      contentView = mBinding.getRoot();
      initView();
    } else {
      contentView = mBinding.getRoot();
    }

    NBSFragmentSession.fragmentOnCreateViewEnd(AccountCancellationFragment.class.getName(),
        "com.torderio.cn.productzone.ui.fragment.AccountCancellationFragment");
    return contentView;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Tracing starts before super.onCreate and ends after it, so the traced span includes the base
    // class's work.
    NBSTraceEngine.startTracingInFragment(AccountCancellationFragment.class.getName());
    super.onCreate(savedInstanceState);
    NBSFragmentSession.fragmentOnCreateEnd(AccountCancellationFragment.class.getName());
  }

  @Override public void onPause() {
    // Pause is reported before super.onPause, while isVisible() still reflects the state before
    // pausing.
    NBSFragmentSession.getInstance()
        .fragmentSessionPause(AccountCancellationFragment.class.getName(), isVisible());
    super.onPause();
  }

  @Override public void onResume() {
    // Begin/end calls bracket the super call so the resume timing covers it.
    NBSFragmentSession.fragmentSessionResumeBegin(AccountCancellationFragment.class.getName(),
        "com.torderio.cn.productzone.ui.fragment.AccountCancellationFragment");
    super.onResume();
    NBSFragmentSession.fragmentSessionResumeEnd(AccountCancellationFragment.class.getName(),
        "com.torderio.cn.productzone.ui.fragment.AccountCancellationFragment");
  }

  @Override public void onStart() {
    // Start is reported before super.onStart and its end after it, so the start timing includes
    // the base class.
    NBSFragmentSession.getInstance()
        .fragmentSessionStarted(AccountCancellationFragment.class.getName(),
            "com.torderio.cn.productzone.ui.fragment.AccountCancellationFragment");
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(AccountCancellationFragment.class.getName(),
        "com.torderio.cn.productzone.ui.fragment.AccountCancellationFragment");
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    // The agent sees the visibility change before the base fragment applies it.
    NBSFragmentSession.setUserVisibleHint(isVisibleToUser,
        AccountCancellationFragment.class.getName());
    super.setUserVisibleHint(isVisibleToUser);
  }
}

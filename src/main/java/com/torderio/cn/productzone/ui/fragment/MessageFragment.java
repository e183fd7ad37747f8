/*
 * Shows the message tab and hands content and actions to a MessageMenuPresenter that receives both
 * the binding and this fragment. Each time the tab becomes visible it resets the status bar, title
 * and right button. Each resume shows panelA only while system notifications are off, and
 * updateMessageStatus toggles four icons.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.dashboard.adapter.MessageMenuPresenter;
import com.torderio.cn.productzone.databinding.PointsBinding;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.AppUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class MessageFragment extends BaseFragment implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private PointsBinding mBinding;
    private MessageMenuPresenter mViewModel;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    public MessageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(MessageFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MessageFragment.class.getName());
    }

    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
        collectPage("Message Page", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MessageFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MessageFragment", container);
        View rootView;
        // Only the first call inflates and wires the presenter. Later calls reuse the cached
        // binding, so the presenter is not built again.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, container,
                    false);
            rootView = mBinding.getRoot();
            mViewModel = new MessageMenuPresenter(getActivity());
            mBinding.setViewModel(mViewModel);
            mViewModel.setBinding(mBinding);
            mViewModel.bindFragment(this);
        } else {
            rootView = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(MessageFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MessageFragment");
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MessageFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
        // The title bar is refreshed whenever the tab becomes visible, not only on resume.
        if (isVisibleToUser) {
            initTitleAndActionBar();
        }
    }

    @Override
    public void initTitleAndActionBar() {
        super.initTitleAndActionBar();
        BaseActivity activity = (BaseActivity) getActivity();
        // setUserVisibleHint can run while the fragment is not attached and getActivity() returns
        // null; nothing is set up then.
        if (activity == null) return;
        StatusBarCompat.translucentStatusBar(getActivity(), true);
        activity.visibleActionBar();
        activity.setPageTitle(getString(R.string.tab_message));
        // The right button shows the message icon with no text and sends its click to this
        // fragment's onClick.
        activity.setRightButton1(getResources().getDrawable(R.mipmap.topbar_message), "", this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MessageFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MessageFragment");
        super.onResume();
        // Checked again on every resume, so a change to the notification setting made while the
        // tab was paused shows up on return.
        if (AppUtil.isSystemNotificationOn()) {
            mBinding.panelA.setVisibility(View.GONE);
        } else {
            mBinding.panelA.setVisibility(View.VISIBLE);
        }
        NBSFragmentSession.fragmentSessionResumeEnd(MessageFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MessageFragment");
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Only btn_right_1 is handled and opens the follow page through the presenter; other
            // ids do nothing.
            case R.id.btn_right_1:
                mViewModel.openFollowPage();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void updateMessageStatus(boolean showA, boolean showB, boolean showC, boolean showD) {
        // Calls made before onCreateView has inflated the binding do nothing. INVISIBLE keeps each
        // icon's layout space, so hiding one does not move the others.
        if (mBinding != null && mBinding.iconA != null) {
            mBinding.iconA.setVisibility(showA ? View.VISIBLE : View.INVISIBLE);
            mBinding.iconB.setVisibility(showB ? View.VISIBLE : View.INVISIBLE);
            mBinding.iconC.setVisibility(showC ? View.VISIBLE : View.INVISIBLE);
            mBinding.iconD.setVisibility(showD ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MessageFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(MessageFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MessageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MessageFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MessageFragment");
    }
}

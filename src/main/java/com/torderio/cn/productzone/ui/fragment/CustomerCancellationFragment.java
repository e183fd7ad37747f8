/*
 * Shows the fragment_customer layout through a data binding that is inflated only on the first
 * onCreateView and reused afterwards. onClick only reports entry and exit to the instrumentation,
 * and initView runs once after the first inflation. Each lifecycle override wraps the superclass
 * call with tracing hooks in a fixed order.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.TitleTextBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class CustomerCancellationFragment extends BaseFragment implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    /**
     * Holds the binding across view recreation, so the same root view is returned each time.
     */
    private TitleTextBinding mBinding;

    public static CustomerCancellationFragment newInstance() {
        return new CustomerCancellationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CustomerCancellationFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.CustomerCancellationFragment", container);
        View view;
        // Only the first call inflates and runs initView. Later calls hand back the cached root.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer, container, false);
            view = mBinding.getRoot();
            initView();
        } else {
            view = mBinding.getRoot();
        }
        // Both branches reach this end hook, so every begin call in this method has a matching
        // end.
        NBSFragmentSession.fragmentOnCreateViewEnd(CustomerCancellationFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.CustomerCancellationFragment");
        return view;
    }


    @Override
    public void onClick(View view) {
        // Any click handling belongs between the enter and exit calls, so that the instrumentation
        // measures it.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();

    }

    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the superclass work falls inside the trace, and
        // the end hook runs after it.
        NBSTraceEngine.startTracingInFragment(CustomerCancellationFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(CustomerCancellationFragment.class.getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, CustomerCancellationFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        // isVisible() is read before super.onPause runs, so it reports whether the fragment was
        // showing when the pause began.
        NBSFragmentSession.getInstance().fragmentSessionPause(CustomerCancellationFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CustomerCancellationFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.CustomerCancellationFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(CustomerCancellationFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.CustomerCancellationFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(CustomerCancellationFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.CustomerCancellationFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CustomerCancellationFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.CustomerCancellationFragment");
    }
}

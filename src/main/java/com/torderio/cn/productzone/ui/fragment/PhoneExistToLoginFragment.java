/*
 * Shows the phone number held by the hosting LoginActivity and offers two ways back to login:
 * tapping subtitleView calls the activity's popBackLogin, and the page-top back action calls the
 * view model's popBackToLogin. The binding and LoginViewModel are created once in onCreateView.
 * setUserVisibleHint rewrites the number each time the visibility hint changes, so the display
 * follows getTel. The host must be a LoginActivity, because both the number lookup and the
 * subtitle action cast getActivity() to it. Lifecycle overrides bracket the superclass calls with
 * NBS session calls, and onStop cancels the view model's progress dialog.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FragmentPhoneExistToLoginBinding;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;
import com.torderio.cn.productzone.ui.activity.LoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class PhoneExistToLoginFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    private FragmentPhoneExistToLoginBinding mBinding;
    private LoginViewModel mViewModel;
    private View mRootView;
    /**
     * Read from the view model at creation; onStop cancels it if it is showing.
     */
    private ProgressDialog mProgressDialog;

    public PhoneExistToLoginFragment() {
        // Required empty public constructor
    }

    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
        // The reported page name is fixed and does not depend on how the page was reached.
        collectPage("Register:NewPassword Page", null);
    }

    public static PhoneExistToLoginFragment newInstance() {
        return new PhoneExistToLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(PhoneExistToLoginFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.PhoneExistToLoginFragment", container);
        // Inflation and wiring happen only once. A recreated view reuses the cached binding, so
        // click listeners are not attached twice.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_exist_to_login, container, false);
            mRootView = mBinding.getRoot();
            mViewModel = new LoginViewModel(getActivity());
            mProgressDialog = mViewModel.progressDialog;
            mBinding.setViewModel(mViewModel);
            initEvents();
            initPageTopView();
        } else {
            mRootView = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(PhoneExistToLoginFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.PhoneExistToLoginFragment");
        return mRootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, PhoneExistToLoginFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the number after the superclass records the hint, whether the page is becoming
        // visible or hidden. A number changed in the activity after creation therefore appears
        // once the hint changes again.
        mBinding.titleView.setText(((LoginActivity) getActivity()).getTel());
    }

    private void initEvents() {
        // Initial number, shown from the moment the view is created.
        mBinding.titleView.setText(((LoginActivity) getActivity()).getTel());
        mBinding.subtitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                ((LoginActivity) getActivity()).popBackLogin();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initPageTopView() {
        // The title is a literal string rather than a resource. The back action goes through the
        // view model with the current activity.
        mBinding.pageTop.setTitleAndBack("忘记密码", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mViewModel.popBackToLogin(getActivity());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing wraps super.onCreate; onResume, onStart and onCreateView use the same begin,
        // super, end pattern.
        NBSTraceEngine.startTracingInFragment(PhoneExistToLoginFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(PhoneExistToLoginFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(PhoneExistToLoginFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(PhoneExistToLoginFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.PhoneExistToLoginFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(PhoneExistToLoginFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.PhoneExistToLoginFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(PhoneExistToLoginFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.PhoneExistToLoginFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(PhoneExistToLoginFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.PhoneExistToLoginFragment");
    }
}

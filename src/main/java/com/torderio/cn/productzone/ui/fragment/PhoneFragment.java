/*
 * Collects a phone number and requests an SMS code for it, with the title, hint and button text
 * chosen by a category set through setCategory. Category 2 sets up registration, 3 sets up
 * password reset with extra title spans, and any other value sets up phone binding. The same value
 * is passed to requestSmsCode and chooses the page name reported by collectFragmentInfo. Typing
 * enables the send view only when the view model accepts the number. The code is requested from
 * the send button, if the network flag is set, or from the keyboard's Done action.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.EditPageTopBinding;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;
import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.util.AppUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 手机号码填写或输入
 * 输入
 */
@NBSInstrumented
public class PhoneFragment extends BaseFragment implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private EditPageTopBinding mBinding;
    private ProgressDialog mProgressDialog;
    private LoginViewModel mViewModel;
    private View mRootView;
    /**
     * Must be set through setCategory before onCreateView. The top bar is configured from it only
     * once, so later changes affect only requestSmsCode and page reporting.
     */
    private int mCategory;

    public PhoneFragment() {
    }

    public static PhoneFragment newInstance() {
        return new PhoneFragment();
    }

    private void initEvents() {
        // 手机号输入框聚焦时，设置下划线颜色
        mBinding.searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                mViewModel.setFocusBackground(mBinding.dividerView, hasFocus);
            }
        });
        // 输入框文字变化时
        mBinding.searchInput.setOnTextChangeListener(new CleanableEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String s) {
                // Re-evaluated on every text change, so deleting one digit from an accepted number
                // disables the button again.
                mViewModel.setButtonEnabled(mBinding.titleText, mViewModel.isValidPhone(s));
            }
        });

        // Done sends the request directly, without checking the network flag or whether the send
        // view is enabled. Returning false leaves the default Done handling in place.
        mBinding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //点击了“完成”
                    sendSMS();
                }
                return false;
            }
        });

        mBinding.titleText.setOnClickListener(this);
    }

    private void initTopViewByCategory() {
        // Category 2 changes only the title; the hint and button keep their layout text. Category
        // 3 passes SpannableString "1/" and a gray "3" from buildGrayHint as title spans, and also
        // replaces the hint and the button text.
        if (mCategory == 2) {
            mBinding.pageTopView.setTitleAndBack(getResources().getString(R.string.register), this);
        } else if (mCategory == 3) {
            SpannableString grayStr = mViewModel.buildGrayHint("3");
            mBinding.pageTopView.setTitleAndBackWithSpans(getResources().getString(R.string.login_forget_pwd_without), this,
                                   new SpannableString("1/"), grayStr);
            mBinding.searchInput.setHint(getResources().getString(R.string.input_phone_hint_pwdreset));
            mBinding.titleText.setText(getResources().getString(R.string.input_send_SMSValidate_send));
        } else {
            mBinding.pageTopView.setTitleAndBack(getResources().getString(R.string.phone_bind), this);
            mBinding.searchInput.setHint(getResources().getString(R.string.input_phone_hint_bind));
        }
    }

    @Override public void collectFragmentInfo() {
        super.collectFragmentInfo();
        // Only categories 2 and 3 report a page name; other categories report only what the
        // superclass collects.
        if (mCategory == 2) {
            collectPage("Register Page", null);
        } else if (mCategory == 3) {
            collectPage("ForgetPassword Page", null);
        }
    }

    @Override public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_send_sms:
                // Sending needs the host's network flag; otherwise an alert is shown and no
                // request is made.
                if (((BaseActivity) getActivity()).network) {
                    sendSMS();
                } else {
                    AppUtil.showAlertDialog(getActivity(), mContext.getString(R.string.net_disconnect));
                }
                break;
            case R.id.img_back:
                //后退
                mViewModel.popBackToLogin(getActivity());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Stores the raw field text, untrimmed, in the view model field; the request is then made with
     * only the category as its argument.
     */
    private void sendSMS() {
        // 点击发送短信
        mViewModel.phoneNumberInput.set(mBinding.searchInput.getText().toString());
        mViewModel.requestSmsCode(mCategory);
    }

    private void initBaseView() {
        initTopViewByCategory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(PhoneFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.PhoneFragment", container);
        // Built once per instance. A recreated view returns the cached root, so the category-based
        // text is not applied again and the listeners are not duplicated.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone, container, false);
            mRootView = mBinding.getRoot();
            mViewModel = new LoginViewModel(getActivity());
            mProgressDialog = mViewModel.progressDialog;
            mBinding.setSportData(mViewModel);
            initTitleAndActionBar();
            initEvents();
            initBaseView();
        } else {
            mRootView = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(PhoneFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.PhoneFragment");
        return mRootView;
    }

    @Override public void onStop() {
        super.onStop();
        // Cancels a still-visible dialog when the fragment stops, so it does not outlive the page.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    public void setCategory(int category) {
        mCategory = category;
    }

    public void initData() {}

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing brackets super.onCreate; onResume, onStart and onCreateView use the same begin,
        // super, end order.
        NBSTraceEngine.startTracingInFragment(PhoneFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(PhoneFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(PhoneFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(PhoneFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.PhoneFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(PhoneFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.PhoneFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(PhoneFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.PhoneFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(PhoneFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.PhoneFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, PhoneFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}

/*
 * Collects a nickname, a password and a sex choice on the registration information page, then
 * hands them to a LoginViewModel for submission. onCreateView inflates the binding once, builds
 * the view model and wires the listeners through initEvents; later calls reuse the cached binding.
 * Each edit in either text field re-runs isButtonClickByInput, which makes the submit view
 * clickable only when both values pass the AppUtil checks. onClick copies the fields and the sex
 * value into the view model before calling checkPassword. The lifecycle overrides wrap the
 * superclass calls in NBS session calls, and onStop cancels the view model's progress dialog.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.CleanableSearchBinding;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.AppUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class NickPWDFragment extends BaseFragment
        implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private CleanableSearchBinding mBinding;
    /**
     * Starts false, the masked state, so the first tap on the eye icon reveals the password.
     */
    private boolean isSeePwdFlag = false;
    private LoginViewModel mViewModel;
    private View mRootView;
    /**
     * Read once from the view model in onCreateView, so onStop cancels that same dialog instance.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Sex code sent on submit: the tv_boy case stores 1 and the tv_girl case stores 0. Because it
     * starts at 0, submitting without tapping either option sends the same value as tv_girl.
     */
    private int sex = 0;

    public NickPWDFragment() {
    }

    public static NickPWDFragment newInstance() {
        return new NickPWDFragment();
    }

    @Override public void collectFragmentInfo() {
        super.collectFragmentInfo();
        collectPage("Register:Information Page", null);
    }

    @Override public void initTitleAndActionBar() {
        // The cast requires a BaseActivity host. When the fragment is detached, getActivity() is
        // null and all status-bar and action-bar styling is skipped.
        BaseActivity activity = (BaseActivity) getActivity();
        if (null != activity) {
            StatusBarCompat.translucentStatusBar(getActivity(), true);
            StatusBarCompat.setStatusBarLightMode(getActivity());
            activity.goneActionBar();
        }
    }

    @Override public void onClick(View view) {
        // The enter and exit calls bracket the whole switch, so every click is recorded as one
        // event, including clicks on unmatched ids.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Each choice restyles both views so they always show opposite states. Here firstText
            // gets the selected boy background with white text, and secondText gets the plain girl
            // background with color_7b6ec6. The tv_girl case mirrors this.
            case R.id.tv_boy:
                //选中
                mBinding.firstText.setBackground(getActivity().getDrawable(R.drawable.bg_person_sex_boy_selected));
                mBinding.firstText.setTextColor(getActivity().getResources().getColor(R.color.white));
                //取消
                mBinding.secondText.setBackground(getActivity().getDrawable(R.drawable.bg_person_sex_girl));
                mBinding.secondText.setTextColor(getActivity().getResources().getColor(R.color.color_7b6ec6));
                sex = 1;
                break;
            case R.id.tv_girl:
                //选中
                mBinding.firstText.setBackground(getActivity().getDrawable(R.drawable.bg_person_sex_boy));
                mBinding.firstText.setTextColor(getActivity().getResources().getColor(R.color.color_7b6ec6));
                //取消
                mBinding.secondText.setBackground(getActivity().getDrawable(R.drawable.bg_person_sex_girl_selected));
                mBinding.secondText.setTextColor(getActivity().getResources().getColor(R.color.white));
                sex = 0;
                break;
            case R.id.img_nick_see_pwd:
                //密码显示或隐藏
                if (isSeePwdFlag) {
                    isSeePwdFlag = false;
                    //密码隐藏
                    mBinding.secondEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mBinding.icon.setImageResource(R.mipmap.iconfont_discovery2shape_copy);
                } else {
                    isSeePwdFlag = true;
                    //密码显示
                    mBinding.secondEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mBinding.icon.setImageResource(R.mipmap.iconfont_discovery2shape_copy2);
                }

                //将光标移至文本框末尾
                mBinding.secondEditText.setSelection(mBinding.secondEditText.getText().length());
                break;
            case R.id.txt_enter_maryKey:
                // Submission needs the host's network flag; otherwise an alert is shown and the
                // view model is left untouched. The text is copied untrimmed, although the enable
                // check trims it.
                if (((BaseActivity) getActivity()).network) {
                    //立即加入
                    //昵称
                    mViewModel.nickNameInput.set(mBinding.firstEditText.getText().toString());
                    //密码
                    mViewModel.passwordInput.set(mBinding.secondEditText.getText().toString());
                    //性别
                    mViewModel.setSex(sex);
                    // The nickname, password and sex must be stored in the view model before this
                    // call, since checkPassword receives only the activity and the constants 0 and
                    // 2.
                    mViewModel.checkPassword(getActivity(), 0, 2);
                } else {
                    AppUtil.showAlertDialog(getActivity(), mContext.getString(R.string.net_disconnect));
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Registers this fragment as the click handler for the two sex views, the submit view and the
     * eye icon, then attaches the text watchers; initTopView does nothing.
     */
    private void initEvents() {
        mBinding.firstText.setOnClickListener(this);
        mBinding.secondText.setOnClickListener(this);
        initTopView();
        mBinding.thirdText.setOnClickListener(this);
        mBinding.icon.setOnClickListener(this);

        initBtnClickView();
    }

    private void initBtnClickView() {
        // Only afterTextChanged does work. An edit to either field re-validates both fields, so
        // the submit view always reflects the current pair of values.
        mBinding.firstEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable editable) {
                isButtonClickByInput();
            }
        });

        mBinding.secondEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable editable) {
                isButtonClickByInput();
            }
        });

        mBinding.firstEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean hasFocus) {
            }

        });

        mBinding.secondEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean hasFocus) {
            }
        });
    }

    /**
     * Both inputs are trimmed before checking; for example, a nickname of "  ab " is checked as
     * "ab". Because && short-circuits, the password is not validated while the nickname fails. On
     * success thirdText becomes clickable with the selector background; otherwise it gets the
     * disabled background and stops accepting clicks.
     */
    private boolean isButtonClickByInput() {
        String nickname = mBinding.firstEditText.getText().toString().trim();
        String pwd = mBinding.secondEditText.getText().toString().trim();

        //合规校验
        if ((AppUtil.checkNickName(getActivity(), nickname, new boolean[] { true })) && (AppUtil.isValidPassword(
                getActivity(), pwd))) {
            mBinding.thirdText.setClickable(true);
            mBinding.thirdText.setBackgroundResource(R.drawable.bg_btn_selector);
            return true;
        } else {
            mBinding.thirdText.setBackgroundResource(R.drawable.bg_btn_disable);
            mBinding.thirdText.setClickable(false);
            return false;
        }

    }

    private void initTopView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(NickPWDFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.NickPWDFragment", container);
        // The binding is built only once per fragment instance. When the view is created again,
        // the cached root is returned, so typed text, the sex choice and the view model carry
        // over, and initEvents never adds a second set of watchers.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_nickname_pwd, container, false);
            mRootView = mBinding.getRoot();
            mViewModel = new LoginViewModel(getActivity());
            mProgressDialog = mViewModel.progressDialog;
            mBinding.setViewModel(mViewModel);
            initTitleAndActionBar();
            initEvents();
        } else {
            mRootView = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(NickPWDFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.NickPWDFragment");
        return mRootView;
    }

    /**
     * Cancels the dialog if it is still showing when the fragment stops, so it does not stay on
     * screen after the page is left.
     */
    @Override public void onStop() {
        super.onStop();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the superclass work falls inside the traced
        // span. onCreateView, onResume and onStart follow the same begin, super, end order.
        NBSTraceEngine.startTracingInFragment(NickPWDFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(NickPWDFragment.class.getName());
    }

    @Override
    public void onPause() {
        // Reports the pause, with the current visibility, before the superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(NickPWDFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(NickPWDFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.NickPWDFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(NickPWDFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.NickPWDFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(NickPWDFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.NickPWDFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(NickPWDFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.NickPWDFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Records the hint change before passing it on to the superclass.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, NickPWDFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

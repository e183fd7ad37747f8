/*
 * Drives the login screen in two modes, account plus password and phone plus code, tracked in
 * loginType and switched by the tab click cases. Input listeners keep endDateText's enabled state
 * in step with the fields. login() copies the active mode's fields into the LoginViewModel and
 * then calls the matching submit method. A 60-second CountDownTimer disables the send control
 * after each code request until it finishes. Lifecycle methods are wrapped in NBS instrumentation
 * calls that open and close a trace for each stage.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.SportDataAddBaseBinding;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;
import com.torderio.cn.productzone.ui.activity.LoginActivity;
import com.torderio.cn.productzone.ui.dialog.RegisterAgreementDialog;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class LoginFragment extends BaseFragment implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Kept across view recreation, so onCreateView can return the same root instead of inflating
     * again and adding every listener a second time.
     */
    private SportDataAddBaseBinding mBinding;
    private View mRootView;

    /**
     * True while nameInput shows its text in plain form; only the img_see_pwd click case flips it.
     */
    private boolean isSeePwdFlag = false;

    private LoginViewModel mViewModel;

    /**
     * 60000 ms lock after a code request, ticking every TIME_SECOND (1000 ms).
     */
    private static final int TOTAL_TIME = 1000 * 60;
    private static final int TIME_SECOND = 1000;
    /**
     * Taken from the view model, so it is the view model's own dialog; onStop cancels it if it is
     * still showing.
     */
    private ProgressDialog mProgressDialog;
    /**
     * 1 means code login and is set by the btn_tab_phone case; login() picks its fields and submit
     * method from this value.
     */
    private int loginType = 0;//登录类型 0 为帐号登录

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
        collectPage("Login Page", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(LoginFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(LoginFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(LoginFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.LoginFragment", container);
        // Only the first call inflates, creates the view model, clears the static login state and
        // wires listeners. Later calls reuse the cached binding and do none of this.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container,
                    false);
            mRootView = mBinding.getRoot();

            mViewModel = new LoginViewModel(getActivity());
            mProgressDialog = mViewModel.progressDialog;
            
            //去除登录历史
            LoginViewModel.currentProfile = null;
            LoginViewModel.currentLoginResponse = null;
            mBinding.setSportData(mViewModel);
            initView();
        } else {
            mRootView = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(LoginFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.LoginFragment");
        return mRootView;
    }

    private void initView() {
        // Chooses whether dividerThree shows, from the screen's aspect ratio and whether a
        // navigation bar is present and showing.
        int height = ScreenUtils.getScreenHeight(mContext);
        int width = ScreenUtils.getScreenWidth(mContext);
        boolean hasNavigationBar;
        int navigationHeight = 0;
        // The cast requires mContext to be an Activity. navigationHeight stays 0 unless the bar
        // both exists and is shown.
        if (ScreenUtils.isHaveNavigationBar(mContext) && ScreenUtils.isNavigationBarShow((Activity) mContext)) {
            navigationHeight = ScreenUtils.getNavigationBarHeight(mContext);
            hasNavigationBar = true;
        } else {
            hasNavigationBar = false;
        }
        //全面屏或没有显示虚拟按键时显示底部分隔线，否则隐藏
        if ((height + navigationHeight) / width >= 2) {
            mBinding.dividerThree.setVisibility(View.VISIBLE);
        } else if (!hasNavigationBar){
            mBinding.dividerThree.setVisibility(View.VISIBLE);
        } else {
            mBinding.dividerThree.setVisibility(View.GONE);
        }
        initFoucusView();
        mBinding.startDateText.setText("版本：" + AppUtil.getConfigVersion(getContext()));
        mBinding.addIcon.setOnClickListener(this);
        mBinding.closeIcon.setOnClickListener(this);
        mBinding.endDateText.setOnClickListener(this);
        mBinding.subtitleText.setOnClickListener(this);
        mBinding.hintText.setOnClickListener(this);
        mBinding.dateLabel.setOnClickListener(this);
        mBinding.unitText.setOnClickListener(this);
        mBinding.confirmText.setOnClickListener(this);
        //输入验证码监听
        mBinding.countInput.addTextChangedListener(mTextWatcherLoginSms);
        // Pressing the keyboard's done key in nameInput submits at once through login(). Returning
        // false leaves the IME's default done handling in place.
        mBinding.nameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //点击了键盘的多功能键
                    login();
                }
                return false;
            }
        });
    }

    private void initFoucusView() {
        // Each cleanable field shows its clear icon only while it has focus.
        mBinding.countInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //设置清除按钮是否显示
                mBinding.countInput.setClearDrawableVisible(hasFocus);
            }
        });
        mBinding.valueInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //设置清除按钮是否显示
                mBinding.valueInput.setClearDrawableVisible(hasFocus);
            }
        });
        mBinding.remarkInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                showPhoneLineBG(hasFocus);
                //设置清除按钮是否显示
                mBinding.remarkInput.setClearDrawableVisible(hasFocus);
            }
        });
        mBinding.nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                showPWDLineBG(hasFocus);
                //设置清除按钮是否显示
                mBinding.nameInput.setClearDrawableVisible(hasFocus);
            }
        });
        // Any change to remarkInput rechecks the button. Emptying remarkInput also empties
        // nameInput, so clearing the account clears the password too.
        mBinding.remarkInput.setOnTextChangeListener(new CleanableEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                judgeLoginButtonByInput();
                if(StringUtils2.isEmpty(text)) {
                    mBinding.nameInput.setText("");
                }
            }
        });
        mBinding.nameInput.setOnTextChangeListener(new CleanableEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                judgeLoginButtonByInput();

            }
        });

    }

    private void judgeLoginButtonByInput() {
        // Dashes are stripped before the length check, so an input made only of "-" counts as
        // empty. Both trimmed fields must be non-empty to enable endDateText.
        boolean phoneNumberFill = mBinding.remarkInput.getText().toString().trim().replace("-", "").length() > 0;
        boolean passwordFill = mBinding.nameInput.getText().toString().trim().length() > 0;
        mViewModel.setButtonEnabled(mBinding.endDateText,phoneNumberFill && passwordFill);
    }

    /**
     * 登录
     */
    private void login() {
        // The cast requires the host to be a BaseActivity. Its network flag gates every
        // submission, and when offline only an alert is shown.
        if (((BaseActivity) getActivity()).network) {
            // The binding is handed over and any existing session cleared before the fields are
            // copied and the request starts.
            mViewModel.setLoginBinding(mBinding);
            MainApplication.getInstance().clearSession();
            // Account mode sends remarkInput and nameInput through submitAccount. Code mode sends
            // valueInput and countInput through submitVerifyAccount, with the code carried in
            // passwordInput.
            if (loginType == 0) {
                mViewModel.phoneInput.set(mBinding.remarkInput.getText().toString());
                mViewModel.passwordInput.set(mBinding.nameInput.getText().toString());
                mViewModel.submitAccount();

            } else {
                mViewModel.phoneInput.set(mBinding.valueInput.getText().toString());
                mViewModel.passwordInput.set(mBinding.countInput.getText().toString());
                mViewModel.submitVerifyAccount();
            }
        } else {
            AppUtil.showAlertDialog(getActivity(), mContext.getString(R.string.net_disconnect));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer touch mBinding after the fragment is
        // destroyed.
        timer.cancel();
    }

    /**
     * A single timer created with the fragment serves every code request. onFinish re-enables
     * confirmText, which the send case disables.
     */
    private CountDownTimer timer = new CountDownTimer(TOTAL_TIME, TIME_SECOND) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left: 45300 ms / 1000 gives "已发送  (45)".
            mBinding.confirmText.setText("已发送  ("
                    + (millisUntilFinished / TIME_SECOND) + ")");
        }

        @Override
        public void onFinish() {
            mBinding.confirmText.setEnabled(true);
            mBinding.confirmText.setText(getString(R.string.input_send_sms));
        }
    };

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Switches to code login. Shows valueInput and timeLayout, hides the account fields
            // and hintText, swaps the two tab colors and sets loginType to 1.
            case R.id.btn_tab_phone:
                mBinding.valueInput.setVisibility(View.VISIBLE);
                mBinding.remarkInput.setVisibility(View.GONE);
                mBinding.timeLayout.setVisibility(View.VISIBLE);
                mBinding.dateLayout.setVisibility(View.GONE);
                mBinding.dividerOne.setVisibility(View.INVISIBLE);
                mBinding.dividerTwo.setVisibility(View.VISIBLE);
                mBinding.hintText.setVisibility(View.GONE);
                mBinding.unitText.setTextColor(getActivity().getResources().getColor(R.color.color_fc98b5));
                mBinding.dateLabel.setTextColor(getActivity().getResources().getColor(R.color.color_70_fc98b5));
                loginType = 1;
                break;
            // Mirror of the phone tab. Restores the account fields, dateLayout and hintText, swaps
            // the colors back and sets loginType to 0.
            case R.id.btn_tab_account:
                mBinding.timeLayout.setVisibility(View.GONE);
                mBinding.valueInput.setVisibility(View.GONE);
                mBinding.remarkInput.setVisibility(View.VISIBLE);
                mBinding.dateLayout.setVisibility(View.VISIBLE);
                mBinding.dividerOne.setVisibility(View.VISIBLE);
                mBinding.dividerTwo.setVisibility(View.INVISIBLE);
                mBinding.dateLabel.setTextColor(getActivity().getResources().getColor(R.color.color_fc98b5));
                mBinding.unitText.setTextColor(getActivity().getResources().getColor(R.color.color_70_fc98b5));
                mBinding.hintText.setVisibility(View.VISIBLE);
                loginType = 0;
                break;
            case R.id.txt_send_sms_validate:
                // 验证码登录发送验证码
                String phone = mBinding.valueInput.getText().toString();
                // This early return skips the exit call at the end of onClick, so it closes the
                // instrumentation event opened on entry itself.
                if(StringUtils2.isEmpty(phone)){
                    AppUtil.showAlertDialog(getActivity(), "请输入手机号");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (((BaseActivity) getActivity()).network) {
                    // Before the request, starts the 60 s lock, clears any old code and disables
                    // the send control. Dashes are stripped from the phone number that is sent.
                    timer.start();
                    mBinding.countInput.setText("");
                    mBinding.confirmText.setEnabled(false);
                    mViewModel.sendVerifyCode(1, "LOGIN", phone.replace("-", ""),false);
                } else {
                    AppUtil.showAlertDialog(getActivity(), mContext.getString(R.string.net_disconnect));
                }
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_register:
                // Registration first shows an agreement dialog. Only its confirm button moves the
                // host LoginActivity to the register fragment, with argument 2.
                RegisterAgreementDialog.Builder builder = new RegisterAgreementDialog.Builder(mContext);
                builder.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        ((LoginActivity) getActivity()).replaceRegisterPhoneFragment(2);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                builder.create().show();
                break;
            // Password reset reuses replaceRegisterPhoneFragment with argument 3, so the host must
            // be a LoginActivity.
            case R.id.btn_reset_pwd:
                ((LoginActivity) getActivity()).replaceRegisterPhoneFragment(3);
                break;
            case R.id.img_see_pwd:
                // Toggles between masked and plain text and swaps the eye icon to match the new
                // state.
                if (isSeePwdFlag) {
                    isSeePwdFlag = false;
                    mBinding.nameInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mBinding.addIcon.setImageResource(R.mipmap.icon_eye_grey);
                } else {
                    isSeePwdFlag = true;
                    mBinding.nameInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mBinding.addIcon.setImageResource(R.mipmap.icon_eye_light);
                }
                break;
            case R.id.linOut_login_weChat:
                // As in login(), the view model gets the binding before loginByType starts the
                // Wechat flow.
                mViewModel.setLoginBinding(mBinding);
                mViewModel.loginByType("Wechat");
                break;

            default:
                break;
        }
        // Closes the instrumentation event for every path except the send case's early return.
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 验证码输入满4位时启用登录按钮
     */
    public TextWatcher mTextWatcherLoginSms = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int
                count) {
            // Only a length of exactly 4 enables endDateText; empty input or any other length,
            // such as 5, disables it. judgeLoginButtonByInput writes the same button, so whichever
            // listener fired last decides its state.
            if (!TextUtils.isEmpty(s)) {
                if (s.length() == 4) {

                    mViewModel.setButtonEnabled(mBinding.endDateText, true);
                } else {

                    mViewModel.setButtonEnabled(mBinding.endDateText, false);
                }
            } else {

                mViewModel.setButtonEnabled(mBinding.endDateText, false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void showPhoneLineBG(boolean hasFocus) {
    }

    private void showPWDLineBG(boolean hasFocus) {
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(LoginFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.LoginFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(LoginFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.LoginFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(LoginFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.LoginFragment");
        // After the base resume, the host, which must be a LoginActivity, receives deleteIcon
        // through loginFailChangeView on every resume.
        super.onResume();
        ((LoginActivity) mContext).loginFailChangeView(mBinding.deleteIcon);
        NBSFragmentSession.fragmentSessionResumeEnd(LoginFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.LoginFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        // A dialog still showing when the fragment stops is cancelled here, so it does not stay
        // over the next screen.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    /**
     * Reverses loginChangeView: shows endDateText, hides titleText and lets dateLayout, unitText
     * and dateLabel respond again.
     */
    public void loginFailChangeView() {
        mBinding.endDateText.setVisibility(View.VISIBLE);
        mBinding.titleText.setVisibility(View.INVISIBLE);

        mBinding.dateLayout.setEnabled(true);
        mBinding.unitText.setClickable(true);
        mBinding.dateLabel.setClickable(true);
    }

    public void loginChangeView() {
        // Hides the keyboard and swaps endDateText for titleText. It also disables dateLayout and
        // makes unitText and dateLabel unclickable; loginFailChangeView undoes each step.
        hideKeyboard(mBinding.endDateText);
        mBinding.endDateText.setVisibility(View.INVISIBLE);
        mBinding.titleText.setVisibility(View.VISIBLE);
        mBinding.dateLayout.setEnabled(false);
        mBinding.unitText.setClickable(false);
        mBinding.dateLabel.setClickable(false);
    }

    public void initLocation() {


    }

    public void onInitLocationDenied() {

    }

    public void loginByWeiChat(String token) {
        // The null check covers a call made before onCreateView has built the view model; such a
        // call does nothing.
        if (null != mViewModel) {
            mViewModel.loginWithWechatCode(token);
        }

    }

    public void loginByWeiChatCancel() {
        if (null != mViewModel) {
            mViewModel.dismissProgress();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location permission results are passed to the dispatcher, which calls initLocation or
        // onInitLocationDenied on this fragment.
        LoginFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(LoginFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, LoginFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

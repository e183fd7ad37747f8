/*
 * Runs the SMS verification step shared by registration, password reset and phone binding, picking
 * titles, the request type and the confirm action from the category set by the host. A 60-second
 * countdown on the resend button is started when the view is first built, on each resend and from
 * initData, and is cancelled in onDestroy. The code typed in, plus the phone number given through
 * setPhoneNum, is copied into the LoginViewModel, which sends the request. The layout binding is
 * kept across view recreations, so setup runs once per fragment instance.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.torderio.cn.productzone.databinding.PageTopEditBinding;
import com.torderio.cn.productzone.ui.activity.LoginActivity;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;
import com.torderio.cn.productzone.navigation.ToastHelper;

public class SMSValidateFragment extends BaseFragment implements View.OnClickListener {

    /**
     * One tick per second; onTick divides the remaining milliseconds by this to get whole seconds.
     */
    private static final int TIME_SECOND = 1 * 1000;
    private static final int TOTAL_TIME = 60 * 1000;

    /**
     * the views which need be operated.
     */
    private View mRootView;
    private PageTopEditBinding mBinding;

    /**
     * Counts down 60 s in 1 s steps. With 45000 ms left, integer division gives 45 and the button
     * shows "45" plus the countdown suffix. When it finishes the button is enabled again and
     * offers a resend, which undoes the disabling done wherever the timer is started.
     */
    private CountDownTimer timer = new CountDownTimer(TOTAL_TIME, TIME_SECOND) {

        public void onTick(long millisUntilFinished) {
            mBinding.tvBtnRight.setText((millisUntilFinished / TIME_SECOND)
                    + getResources().getString(R.string.register_countdown));
            mBinding.tvBtnRight.setTextColor(getResources().getColor(R.color.send_sms_color));
        }

        public void onFinish() {
            mBinding.tvBtnRight.setEnabled(true);
            mBinding.tvBtnRight.setTextColor(getResources().getColor(R.color.default_purple_color));
            mBinding.tvBtnRight.setText(getString(R.string.input_again_send));
        }
    };

    private LoginViewModel mViewModel;
    private String phoneNum;
    private ProgressDialog mProgressDialog;
    /**
     * Chooses the flow: 2 and 3 are special-cased throughout and any other value, including the
     * int default 0, takes the bind-phone branch.
     */
    private int mCategory;

    public static SMSValidateFragment newInstance() {
        return new SMSValidateFragment();
    }

    /**
     * Both the resend button and the confirm text route through onClick, and the keyboard's Done
     * action confirms directly without the network check onClick applies.
     */
    private void initEvents() {
        mBinding.tvBtnRight.setOnClickListener(this);
        mBinding.centerText.setOnClickListener(this);
        mBinding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    smsConfirm();
                }
                // Returning false leaves the event unconsumed, so the keyboard's default Done
                // handling still runs after smsConfirm.
                return false;
            }
        });
    }

    /**
     * Reads the phone number from the hosting activity, so this fragment must be shown inside a
     * LoginActivity or the cast throws.
     */
    private void initPhontView() {
        mBinding.titleText.setText(((LoginActivity) getActivity()).getTel());
    }

    /**
     * Only the reset flow gets a step indicator ("2/" followed by a gray "3") and custom subtitle;
     * the register branch leaves the subtitle and confirm text as laid out.
     */
    private void initTopView() {
        // 2: register, 3: forget password, otherwise: bind phone
        if (mCategory == 2){
            mBinding.pageTop.setTitleAndBack(getResources().getString(R.string.register), this);
        }else if(mCategory == 3){
            SpannableString centerShow = mViewModel.buildGrayHint("3");
            mBinding.pageTop.setTitleAndBackWithSpans(getResources().getString(R.string.login_forget_pwd_without), this, new SpannableString("2/"),centerShow);
            mBinding.subTitleText.setText(getResources().getText(R.string.input_SMSValidate_send_prompts));
            mBinding.centerText.setText(getResources().getText(R.string.confirm));
        }else {
            mBinding.pageTop.setTitleAndBack(getResources().getString(R.string.phone_bind), this);
            mBinding.subTitleText.setText(getResources().getText(R.string.input_SMSValidate_send_bind));
            mBinding.centerText.setText(getResources().getText(R.string.confirm));
        }
    }

    private void initView() {
        initTopView();
        initPhontView();
        // Hides the placeholder while the field has focus and restores it when focus leaves.
        mBinding.editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBinding.editSearch.setHint("");
                } else {
                    mBinding.editSearch.setHint(R.string.input_SMSValidate_hint);
                }
            }
        });
        // A code is assumed to have just been sent on entry, so the button starts disabled until
        // the first countdown ends.
        timer.start();
        mBinding.tvBtnRight.setEnabled(false);
    }

    /**
     * Some operations about click.
     *
     * @param v The view you press
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_send_sms_validate:
                // The network flag on the host BaseActivity gates both requests; without it only
                // an alert is shown.
                if (((BaseActivity) getActivity()).network) {
                    //清空短信验证码
                    timer.start();
                    mBinding.editSearch.setText("");
                    mBinding.tvBtnRight.setEnabled(false);
                    // Reset uses the "RESET" code type; register and every other category send
                    // "REGISTER".
                    if (mCategory == 2){
                        mViewModel.sendVerifyCode(mCategory, "REGISTER", phoneNum, true);
                    }else if(mCategory == 3){
                        mViewModel.sendVerifyCode(mCategory, "RESET", phoneNum, true);
                    }else {
                        mViewModel.sendVerifyCode(mCategory, "REGISTER", phoneNum, true);
                    }
                } else {
                    AppUtil.showAlertDialog(getActivity(), mContext.getString(R.string.net_disconnect));
                }
                break;
            case R.id.txt_sms_confirm:
                if (((BaseActivity) getActivity()).network) {
                    smsConfirm();
                } else {
                    AppUtil.showAlertDialog(getActivity(), mContext.getString(R.string.net_disconnect));
                }
                break;
            case R.id.img_back:
                mViewModel.popBackToLogin(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * The typed code and phone number go into the view model's observable fields before any
     * request, because the view model methods read them from there. Only the reset flow rejects an
     * empty code locally, showing a toast and a red message; the other flows pass the input on
     * unchecked.
     */
    private void smsConfirm(){
        //confirm validate sms
        mViewModel.smsCodeInput.set(mBinding.editSearch.getText().toString());
        mViewModel.phoneNumberInput.set(phoneNum);
        mViewModel.phoneInput.set(phoneNum);
        if (mCategory == 2){
            mViewModel.registerBindMobile(mCategory);
        }else if(mCategory == 3){
            if (StringUtils2.isEmpty((CharSequence) mBinding.editSearch.getText().toString())) {
                new ToastHelper(getActivity()).showMessage(mContext.getString(R.string.tips_sms_code_need));
                mBinding.rightText.setText(R.string.tips_sms_code_need);
                mBinding.rightText.setTextColor(getResources().getColor(R.color.error_msg_color_red));
            }else {
                mViewModel.resetPasswordVerifyCode(mCategory);
            }
        }else {
            mViewModel.bindPhoneNumber(mCategory);
        }
    }

    /**
     * Inflates the Layout of the specified {@code Fragment}.
     *
     * @param inflater           The LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return The root of the subview.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding survives view destruction, so on a later onCreateView the same root is
        // returned and the view model, listeners and timer are not set up again.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sms_validate, container, false);
            mRootView = mBinding.getRoot();
            mViewModel = new LoginViewModel(getActivity());
            mProgressDialog = mViewModel.progressDialog;
            mBinding.setPage(mViewModel);
            mViewModel.setSmsBinding(mBinding);
            initView();
            initEvents();
        } else {
            mRootView = mBinding.getRoot();
        }
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // reset the text if need.
        initPhontView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update the binding after the fragment is
        // gone.
        timer.cancel();
    }

    boolean isInit = false;

    /**
     * Resets the page for a new pass: the checks skip all work if the view has not been built yet.
     * Setting isInit makes onResume clear the code field and restore the prompt, and the timer is
     * cancelled before starting so the countdown restarts from 60 s instead of continuing.
     */
    public void initData() {
        if (mBinding != null && mBinding.editSearch != null && getResources() != null && mBinding.rightText != null) {
            isInit = true;
            mBinding.rightText.setTextColor(getResources().getColor(R.color.send_sms_color));
            initPhontView();
            mBinding.tvBtnRight.setEnabled(false);
            if (timer != null) {
                timer.cancel();
                timer.start();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The dialog is owned by the view model and is cancelled here so it does not stay up when
        // the page stops.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit){
            mBinding.editSearch.setText("");
            mBinding.rightText.setText(R.string.tips_validate_by_sms);
        }
    }

    public void setCategory(int category) {
        mCategory = category;
    }

    /**
     * 页面路由追踪
     */
    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
        // Only register and reset report a page view; bind phone reports nothing beyond the base
        // class.
        if (mCategory == 2) {
            // 用户（注册）页面浏览
            collectPage("Register:Code Page",null);
        } else if (mCategory == 3){
            // 找回密码（二）页面浏览
            collectPage("ForgetPassword:Code Page",null);
        }
    }
}

/*
 * A new-password screen. As the user types, each change is checked against an allowed character
 * set and a 6–16 length, which enables or disables the done button and colours the prompt. Done,
 * from the button or the keyboard's Done action, hands the text to LoginViewModel.checkPassword
 * with a mode picked from mCategory. The category and profile must be set through setCategory and
 * newInstance before the view is created, since the top title and title visibility are read only
 * at first inflation. The binding is inflated once and reused, onResume clears the input once
 * initData has run, and the eye icon toggles password masking.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.SearchBarTextBinding;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.StringUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 新密码.
 */
@NBSInstrumented
public class NewPWDFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 过滤正则字符串
     */
    private static String FILTER_REGULAR_EXPRESSION = "[A-Za-z0-9~!@#$%^&*()_+{}:\"<>?\\[\\];'`,./\\-=|]*";

    /**
     * Declared for the NBS instrumentation; no method in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    private SearchBarTextBinding mBinding;
    private LoginViewModel mViewModel;

    /**
     * 是否查看密码.
     */
    private boolean isSeePwdFlag = false;

    /**
     * Only newInstance assigns this, so it is null otherwise; both places that read it test for
     * null first.
     */
    private BCProfileBean mBCProfileBean;

    /**
     * Borrowed from the view model in onCreateView; onStop cancels it if it is still showing.
     */
    private ProgressDialog mProgressDialog;

    private View mRootView;

    /**
     * Defaults to 0 until setCategory runs. With 0, newPwdDone matches no case and does nothing,
     * and initPageTopView leaves the top view unchanged.
     */
    private int mCategory;

    /**
     * Set true only by initData once the binding views exist; onResume clears the input only after
     * that.
     */
    boolean isInit = false;

    /**
     * 初始化各按钮点击响应.
     */
    private void initEvents() {
        initPageTopView();
        mBinding.searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The divider's background follows the input's focus, through the view model.
                mViewModel.setFocusBackground(mBinding.dividerView,hasFocus);
            }
        });
        mBinding.searchInput.setOnTextChangeListener(new CleanableEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(final String pwd) {
                // Empty input hides the eye icon, disables done and restores the normal prompt
                // colour.
                if (TextUtils.isEmpty(pwd)) {
                    showSeePwdView(false);
                    mViewModel.setButtonEnabled(mBinding.textTwo, false);
                    // getResources needs an attached fragment, so the colour change is skipped
                    // while the fragment is detached.
                    if (isAdded()) {
                        mBinding.textOne.setTextColor(getResources().getColor(R.color.login_prompt_font_color));
                    }
                } else {
                    boolean isTrue = validate(pwd);
                    // For example, "abc12" passes the pattern but has length 5, so done is
                    // disabled and the prompt turns red. "abc123" enables done. "abc 123" fails
                    // because a space is not in the allowed set.
                    if (isTrue && pwd.length() >= 6 && pwd.length() <= 16) {//成功后的样式
                        mViewModel.setButtonEnabled(mBinding.textTwo, true);
                        if (isAdded()) {
                            mBinding.textOne.setTextColor(getResources().getColor(R.color.login_prompt_font_color));
                        }
                    } else {
                        mViewModel.setButtonEnabled(mBinding.textTwo, false);
                        if (isAdded()) {
                            mBinding.textOne.setTextColor(getResources().getColor(R.color.error_msg_color_red));
                        }
                    }
                    // The eye icon shows for any non-empty text, valid or not.
                    mBinding.backIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        mBinding.backIcon.setOnClickListener(this);

        mBinding.textTwo.setOnClickListener(this);

        mBinding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Returning false even after handling Done leaves the event unconsumed, so the
                // editor's default Done behaviour still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    newPwdDone();
                }
                return false;
            }
        });
    }

    private void initPageTopView() {
        // Only category 3 gets the "忘记密码" title with a "3/" span and a grey hint built by the view
        // model; other categories keep the layout's default top view.
        if ((mCategory == 3)) {
            SpannableString grayHint = mViewModel.buildGrayHint("3");
            mBinding.topView.setTitleAndBackWithSpans("忘记密码", NewPWDFragment.this, new SpannableString("3/"), grayHint);
        }
    }

    /**
     * 新建新设置密码页面并且初始化数据.
     *
     * @param bcProfileBean 用户信息
     */
    public static NewPWDFragment newInstance(BCProfileBean bcProfileBean) {
        NewPWDFragment fragment = new NewPWDFragment();
        fragment.mBCProfileBean = bcProfileBean;
        return fragment;
    }

    /**
     * 设置新用户密码.
     */
    private void newPwdDone() {
        // Every handled category first copies the typed text into passwordInput. checkPassword
        // then gets mode 1 for category 3, 2 for category 2, and 0 for categories 6 and 7. Any
        // other category submits nothing.
        switch (mCategory) {

            case 3:
                mViewModel.passwordInput.set(mBinding.searchInput.getText().toString());
                mViewModel.checkPassword(getActivity(), 1, mCategory);
                break;
            case 2:
                mViewModel.passwordInput.set(mBinding.searchInput.getText().toString());
                mViewModel.checkPassword(getActivity(), 2, mCategory);
                break;
            case 6:
            case 7:
                mViewModel.passwordInput.set(mBinding.searchInput.getText().toString());
                mViewModel.checkPassword(getActivity(), 0, mCategory);
                break;


        }
    }


    private void showSeePwdView(boolean flag) {
        // GONE removes the icon from layout rather than just hiding it.
        if (flag) {
            mBinding.backIcon.setVisibility(View.VISIBLE);
        } else {
            mBinding.backIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 过滤输入框只能输入的字符.
     */
    private boolean validate(String pwd) {
        // matches() must match the whole string. The pattern allows any number, including zero, of
        // ASCII letters, digits and the listed punctuation, so a space or any non-ASCII character
        // fails. Length is checked separately by the caller.
        return pwd.matches(FILTER_REGULAR_EXPRESSION);
    }

    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();

        collectPage("Register:NewPassword Page",null);
    }
    public void initData() {

        // Does nothing until onCreateView has built the binding. After that, titleText shows only
        // when a profile exists and its contact ID is empty.
        if (mBinding != null && mBinding.searchInput != null && mBinding.titleText != null) {
            isInit = true;
            if (mBCProfileBean != null && StringUtil.isEmpty(mBCProfileBean.getContactID())) {

                mBinding.titleText.setVisibility(View.VISIBLE);

            } else {
                mBinding.titleText.setVisibility(View.GONE);

            }
        }
    }
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {

            case R.id.img_back:
                // The back id hands control to the view model to return to login.
                mViewModel.popBackToLogin(getActivity());
                break;
            case R.id.txt_new_pwd_done:
                // Reads the host BaseActivity's network flag; when offline, an alert is shown and
                // nothing is submitted.
                if (((BaseActivity) getActivity()).network) {

                    newPwdDone();
                } else {
                    AppUtil.showAlertDialog(getActivity(), mContext
                            .getString(R.string.net_disconnect));
                }
                break;
            case R.id.img_new_pwd_see_pwd:
                // Each tap flips isSeePwdFlag and swaps both the masking method and the icon, so
                // the flag, the text and the icon stay in step.
                if (isSeePwdFlag) {
                    isSeePwdFlag = false;
                    mBinding.searchInput
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                    mBinding.backIcon.setImageResource(R.mipmap.iconfont_discovery2shape_copy);
                } else {
                    isSeePwdFlag = true;
                    mBinding.searchInput
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                    mBinding.backIcon.setImageResource(R.mipmap.iconfont_discovery2shape_copy2);
                }
                // Moves the cursor back to the end after the transformation swap, so typing
                // continues after the last character.
                mBinding.searchInput.setSelection(mBinding.searchInput
                        .getText().length());
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(NewPWDFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.NewPWDFragment", container);
        // Only the first call inflates the layout, creates the view model, clears the input, sets
        // title visibility and attaches listeners. Later calls return the same root, whose
        // listeners are still attached.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(
                    inflater, R.layout.fragment_new_pwd, container, false);
            mRootView = mBinding.getRoot();
            mViewModel = new LoginViewModel(getActivity());
            // Taken from the view model so onStop can cancel it.
            mProgressDialog = mViewModel.progressDialog;
            mBinding.setItemData(mViewModel);
            mBinding.searchInput.setText("");
            if (mBCProfileBean != null && !StringUtil.isEmpty(mBCProfileBean.getContactID())) {
                mBinding.titleText.setVisibility(View.VISIBLE);
            } else {
                mBinding.titleText.setVisibility(View.GONE);
            }
            initTitleAndActionBar();
            initEvents();
        } else {
            mRootView = mBinding.getRoot();
        }
        View rootView = mRootView;

        NBSFragmentSession.fragmentOnCreateViewEnd(NewPWDFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.NewPWDFragment");
        return rootView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(NewPWDFragment.class.getName(),"com.torderio.cn.productzone.ui.fragment.NewPWDFragment");
        super.onResume();
        // Clears any typed password each time the screen resumes, once initData has marked it
        // initialised.
        if(isInit){
            mBinding.searchInput.setText("");
        }
        NBSFragmentSession.fragmentSessionResumeEnd(NewPWDFragment.class.getName(),"com.torderio.cn.productzone.ui.fragment.NewPWDFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels a progress dialog that is still showing when the fragment stops.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    public void setCategory(int mCategory) {
        // Read at first inflation for the top title and on every submit, so it should be set
        // before the fragment's view is created.
        this.mCategory = mCategory;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create-end hook fires after it.
        NBSTraceEngine.startTracingInFragment(NewPWDFragment.class.getName());
    super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(NewPWDFragment.class.getName());
    }

    @Override
    public void onPause() {
        // Passes the current visibility to the NBS session before the base pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(NewPWDFragment.class.getName(),isVisible());
    super.onPause();
    }

    @Override
    public void onStart() {
        // The start hooks bracket super.onStart, in the same pattern as onCreate.
        NBSFragmentSession.getInstance().fragmentSessionStarted(NewPWDFragment.class.getName(),"com.torderio.cn.productzone.ui.fragment.NewPWDFragment");
    super.onStart();
        NBSFragmentSession.fragmentStartEnd(NewPWDFragment.class.getName(),"com.torderio.cn.productzone.ui.fragment.NewPWDFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The NBS hook is reported before the super call.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,NewPWDFragment.class.getName());
    super.setUserVisibleHint(isVisibleToUser);
    }
}

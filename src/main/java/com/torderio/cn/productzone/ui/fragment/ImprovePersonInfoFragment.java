/*
 * Lets the user enter a nickname and submit it through LoginViewModel, enabling the submit control
 * only for text that matches a name pattern. onCreateView inflates the binding, creates the view
 * model and wires the listeners only on the first call; later calls reuse the binding. Typing sets
 * the subtitle colour and whether titleText is enabled. Tapping titleText or pressing Done on the
 * keyboard goes through enterMain, which submits only when the hosting BaseActivity reports a
 * network. Outside callers set the category and call initData, which makes later resumes clear the
 * input; they also toggle titleText and actionText with nickChangeView and nickFailChangeView.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.SearchTopBarBinding;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;
import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.util.PatternConstants;
import com.torderio.cn.productzone.util.AppUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 请完善个人信息
 */
@NBSInstrumented
public class ImprovePersonInfoFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    private SearchTopBarBinding mBinding;
    private View mRootView;
    /**
     * Created in onCreateView with the hosting activity; it supplies the progress dialog and
     * performs the nickname update and the return to login.
     */
    private LoginViewModel mViewModel;
    private Resources mResources;
    /**
     * Taken from the view model so that onStop can cancel it if it is still showing.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Passed unchanged to updateNickName; it stays 0 unless setCategory is called before a submit.
     */
    private int mCategory;

    /**
     * Set by initData; once it is true, every later onResume empties the nickname field.
     */
    boolean isInit = false;

    public static ImprovePersonInfoFragment newInstance() {
        return new ImprovePersonInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(ImprovePersonInfoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.ImprovePersonInfoFragment", container);

        // The first inflation builds the view model and the listeners; a recreated view reuses
        // them, while mResources below is refreshed on every call.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_improve_person_info, container, false);
            mRootView = mBinding.getRoot();
            mViewModel = new LoginViewModel(getActivity());
            mProgressDialog = mViewModel.progressDialog;
            // Binds the view model as the layout's item data.
            mBinding.setItemData(mViewModel);
            initTopView();
            initEvents();
        } else {
            mRootView = mBinding.getRoot();
        }

        // Assigned after initEvents has attached the listeners, which is why the text listener
        // checks it for null before colouring the subtitle.
        mResources = getActivity().getResources();
        View view = mRootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(ImprovePersonInfoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.ImprovePersonInfoFragment");
        return view;
    }

    /**
     * 初始化事件
     */
    private void initEvents() {
        mBinding.searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is blanked while the field has focus and restored to the nickname
                // prompt when focus leaves.
                if (hasFocus) {
                    mBinding.searchInput.setHint("");
                } else {
                    mBinding.searchInput.setHint(R.string.nickName);
                }
            }
        });

        mBinding.searchInput.setOnTextChangeListener(new CleanableEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String content) {
                // Three outcomes: empty text disables titleText and leaves the colour unchanged; a
                // pattern match sets the prompt colour and enables titleText; anything else sets
                // the red error colour and disables titleText.
                if (TextUtils.isEmpty(content)) {
                    mViewModel.setButtonEnabled(mBinding.titleText, false);
                } else {

                    if (validate(content)) {
                        if (mResources != null) {
                            mBinding.subtitleText.setTextColor(mResources.getColor(R.color.login_prompt_font_color));
                        }
                        mViewModel.setButtonEnabled(mBinding.titleText, true);
                    } else {
                        if (mResources != null) {
                            mBinding.subtitleText.setTextColor(mResources.getColor(R.color.error_msg_color_red));
                        }
                        mViewModel.setButtonEnabled(mBinding.titleText, false);
                    }

                }
            }
        });

        mBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is wrapped in NBS enter and exit calls around the submit.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                enterMain();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //软键盘输入的下一步事件
        mBinding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits; returning false means the event is not reported as
                // consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    enterMain();
                }
                return false;
            }
        });

    }

    /**
     * 校验昵称格式
     */
    private boolean validate(String name) {
        // String.matches succeeds only when the whole name fits the pattern, not just part of it.
        return name.matches(PatternConstants.namePattern);
    }


    /**
     * 进入首页
     */
    private void enterMain() {
        // Casts the host to BaseActivity, so this fragment must live in one; its network flag
        // decides between submitting and showing the disconnect alert.
        if ((((BaseActivity) getActivity()).network)) {
            // The field's current text is copied into the view model's nickname before the update
            // is started with the stored category.
            mViewModel.nickNameInput.set(mBinding.searchInput.getText().toString());
            mViewModel.updateNickName(getActivity(), mCategory);
        } else {
            AppUtil.showAlertDialog(getActivity(), mContext.getString(R.string.net_disconnect));
        }
    }

    private void initTopView() {
        mBinding.topView.setTitleAndBack(getResources().getString(R.string.login_complete_nickname), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The top bar's back action returns to login through the view model.
                mViewModel.popBackToLogin(getActivity());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(ImprovePersonInfoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.ImprovePersonInfoFragment");
        super.onResume();
        // The field is cleared after the superclass resume, and only once initData has set the
        // flag.
        if (isInit) {
            mBinding.searchInput.setText("");
        }
        NBSFragmentSession.fragmentSessionResumeEnd(ImprovePersonInfoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.ImprovePersonInfoFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        // A progress dialog still showing is cancelled when the fragment stops.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    public void setCategory(int category) {
        this.mCategory = category;
    }

    public void initData() {

        // Does nothing until the view has been created, so calling it earlier leaves isInit false.
        if (mBinding == null || mBinding.searchInput == null) {
            return;
        }
        isInit = true;
    }

    public void nickChangeView() {
        // titleText and actionText are shown one at a time: this hides titleText and shows
        // actionText, and nickFailChangeView swaps them back.
        mBinding.titleText.setVisibility(View.GONE);
        mBinding.actionText.setVisibility(View.VISIBLE);
    }

    public void nickFailChangeView() {
        mBinding.titleText.setVisibility(View.VISIBLE);
        mBinding.actionText.setVisibility(View.GONE);
    }

    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
        // Reports this screen under the page name below, after the base class has collected its
        // own info.
        collectPage("Register:Information Page", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the superclass onCreate and is marked complete after it, the same
        // before-and-after order used by the other lifecycle overrides.
        NBSTraceEngine.startTracingInFragment(ImprovePersonInfoFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(ImprovePersonInfoFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(ImprovePersonInfoFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(ImprovePersonInfoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.ImprovePersonInfoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(ImprovePersonInfoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.ImprovePersonInfoFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, ImprovePersonInfoFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

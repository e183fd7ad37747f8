/*
 * Provides a feedback screen: a text field whose length drives a counter and the enabled state of
 * searchText, plus a dialog that offers to call a support number. The first onCreateView inflates
 * the layout, builds a FeedbackPresenter and links it both ways with the binding. It then attaches
 * the text watcher and click listeners and raises the soft keyboard; later calls only return the
 * saved root. On a click whose id is btn_feedback, the typed text is copied into the presenter's
 * content before submitFeedback runs. Lifecycle overrides wrap the superclass calls in NBS tracing
 * calls.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.databinding.SearchBinding;
import com.torderio.cn.productzone.viewmodel2.FeedbackPresenter;
import com.torderio.cn.productzone.util.AppHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.bugly.crashreport.CrashReport;

import com.torderio.cn.productzone.ui.dialog.CommonDialog.AlertDialogBuilder;

/**
 * 意见反馈
 * Use the {@link MyInfoFeedbackFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@NBSInstrumented
public class MyInfoFeedbackFragment extends BaseFragment implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    public static MyInfoFeedbackFragment newInstance() {
        return new MyInfoFeedbackFragment();
    }

    private FeedbackPresenter mViewModel;

    /**
     * One watcher for the fragment's lifetime; initView adds it only on first inflation, so each
     * text change is reported once.
     */
    private KeyTextWatcher keyTextWatcher = new KeyTextWatcher();

    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
        collectPage("My:Feedback Page", null);
    }

    /**
     * Requires mBinding, and only the first onCreateView calls it.
     */
    private void initView() {
        mBinding.inputEdit.addTextChangedListener(keyTextWatcher);
        mBinding.searchText.setOnClickListener(this);
        mBinding.cancelText.setOnClickListener(this);
    }

    /**
     * Hides the keyboard for the input field. Any exception, including the NullPointerException
     * from a call made before the binding exists, is printed and swallowed.
     */
    public void hideSoft() {
        try {
            hideKeyboard(mBinding.inputEdit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until the first onCreateView, then reused for every later view creation.
     */
    private SearchBinding mBinding;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The text is set on the presenter before submitFeedback, so the submission sees the
        // current input.
        if (v.getId() == R.id.btn_feedback) {
            mViewModel.content.set(mBinding.inputEdit.getText().toString());
            mViewModel.submitFeedback();
        } else if (v.getId() == R.id.btn_call) {
            showPhoneDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(MyInfoFeedbackFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MyInfoFeedbackFragment.class.getName());
    }

    @Override

    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MyInfoFeedbackFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoFeedbackFragment", container);
        View rootView;
        // Build once; a recreated view gets the same binding with its text, listeners and counter
        // intact.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_info_feedback, container,
                false);
            rootView = mBinding.getRoot();
            mViewModel = new FeedbackPresenter(getActivity());
            mBinding.setHandler(mViewModel);
            mViewModel.setBinding(mBinding);
            initView();
            // The keyboard is requested only on first inflation, not each time the view is
            // recreated.
            showkeyboard();
        } else {
            rootView = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(MyInfoFeedbackFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoFeedbackFragment");
        return rootView;

    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MyInfoFeedbackFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MyInfoFeedbackFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoFeedbackFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(MyInfoFeedbackFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoFeedbackFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(MyInfoFeedbackFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoFeedbackFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MyInfoFeedbackFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoFeedbackFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MyInfoFeedbackFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void showPhoneDialog() {
        // The shown text and the dialed string are separate literals, so a change of number must
        // change both.
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
        builder.setMessage("400-000-0000");

        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AppHelper.dialPhone(getActivity(), "4000000000");
                dialog.cancel();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        Dialog phoneDialog = builder.create();
        // A back press or an outside tap closes the dialog without dialing.
        phoneDialog.setCancelable(true);
        // A failing show is printed and reported through CrashReport instead of propagating.
        try {
            phoneDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Keeps searchText enabled only while the field has text, and mirrors the text length into
     * hintText.
     */
    private class KeyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = null;
            // Null or empty text disables searchText and any text enables it; for example, typing
            // one letter enables it and deleting it again disables it.
            if (!TextUtils.isEmpty(s)) {
                content = s.toString();
                if (content.length() > 0) {
                    mBinding.searchText.setEnabled(true);
                }
            } else {
                mBinding.searchText.setEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the character count, for example 12 after twelve characters. Appending an
            // empty string makes it a String; a bare int would select setText(int), which treats
            // the number as a resource ID.
            mBinding.hintText.setText(mBinding.inputEdit.length() + "");
        }
    }

    /**
     * Focus comes first because showSoftInput works on the focused view; SHOW_IMPLICIT makes it a
     * non-forced request. A non-null mContext is needed here, since this runs from onCreateView.
     */
    private void showkeyboard() {
        mBinding.inputEdit.requestFocus();
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(mBinding.inputEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}

/*
 * Bottom-anchored dialog for editing a customer's remark name, backed by a data-binding view and a
 * presenter that supplies the current customer and saves the edit. Each show fills the input with
 * the existing remark, wires the save action and brings up the keyboard after a delay. Taps
 * outside the content, touches on the dialog and saving all hide the keyboard, and the first two
 * also dismiss or pass through.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.DialogMyCustomerNickBinding;
import com.torderio.cn.productzone.mine.CustomerRemarkPresenter;
import com.torderio.cn.productzone.ui.util.NameLengthFilter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MyCustomerNickDialog extends Dialog {

    private Context mContext;
    private DialogMyCustomerNickBinding mDialogArticleEditCommentBinding;
    private CustomerRemarkPresenter mViewModel;
    /**
     * True until the keyboard has been shown once; it picks the longer first delay in show.
     */
    private boolean first = true;

    public MyCustomerNickDialog(@NonNull Context context,
            CustomerRemarkPresenter viewModel) {
        super(context, R.style.bottom_dialog_style);
        mContext = context;
        mViewModel = viewModel;
        init();
    }

    /**
     * Runs once from the constructor; the binding must exist before show or the getters are used,
     * since they dereference it.
     */
    private void init() {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_my_customer_nick, null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and content height, anchored to the bottom with the timeline slide
            // animation.
            window.setWindowAnimations(R.style.timeline_dialog_animation);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        mDialogArticleEditCommentBinding = DataBindingUtil.bind(contentView);
        // Input is limited through NameLengthFilter with a limit of 1000.
        InputFilter[] filters = { new NameLengthFilter(1000)};
        mDialogArticleEditCommentBinding.input.setFilters(filters);
        // A click on the decor view outside the content hides the keyboard before dismissing, so
        // it does not linger over the screen below.
        window.getDecorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                InputMethodManager manager = (InputMethodManager) mContext.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(
                        mDialogArticleEditCommentBinding.input.getWindowToken(), 0);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public DialogMyCustomerNickBinding getDialogditBinding() {
        return mDialogArticleEditCommentBinding;
    }

    public EditText getEditText() {
        return mDialogArticleEditCommentBinding.input;
    }

    /**
     * Returns the bound title view, which is the view show wires to save the remark.
     */
    public TextView getSendBtn() {
        return mDialogArticleEditCommentBinding.title;
    }

    /**
     * Hides the keyboard for touches the dialog receives, then keeps the default handling.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(
                mDialogArticleEditCommentBinding.input.getWindowToken(), 0);
        return super.onTouchEvent(event);
    }

    /**
     * Clears the input first so text left from an earlier show never leaks; an existing remark is
     * filled in and fully selected so typing replaces it.
     */
    @Override
    public void show() {
        mDialogArticleEditCommentBinding.input.setText("");
        if (null != mViewModel.getCustomer()) {
            String remark = mViewModel.getCustomer().getCusProfile().getRemarkName();
            if (!TextUtils.isEmpty(remark)) {
                mDialogArticleEditCommentBinding.input.setText(remark);
                mDialogArticleEditCommentBinding.input.selectAll();
            }
        }
        super.show();
        // The listener is set again on every show, replacing the earlier one; saving passes the
        // EditText itself to the presenter, then hides the keyboard and dismisses.
        mDialogArticleEditCommentBinding.title.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        mViewModel.updateRemark(mDialogArticleEditCommentBinding.input);
                        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(
                                mDialogArticleEditCommentBinding.input.getWindowToken(), 0);
                        dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        mDialogArticleEditCommentBinding.input.requestFocus();
        // The keyboard is forced open after a delay of 600 ms on the first show and 100 ms
        // afterwards, giving the window time to get focus before the request.
        mDialogArticleEditCommentBinding.input.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mDialogArticleEditCommentBinding.input
                        .getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mDialogArticleEditCommentBinding.input, InputMethodManager.SHOW_FORCED);
                first = false;
            }
        }, first ? 600 : 100);
    }

}

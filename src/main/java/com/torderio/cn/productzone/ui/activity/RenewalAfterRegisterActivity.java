/*
 * Collects a six-character code on a screen of six one-character EditTexts and keeps the typed
 * characters in the `code` string. Typing runs the shared TextWatcher, which rebuilds `code` from
 * the boxes and moves focus to the next box. The delete key trims `code` and rewrites the boxes
 * through updateEditTexts, with isDelete set so the watcher does not rebuild `code` in the
 * meantime. On each resume a code found between two fixed markers on the clipboard is filled in.
 * Submit calls ConsumptionCodeViewModel.redeemCode only when `code` has one character per box.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.EditFormBinding;
import com.torderio.cn.productzone.viewmodel.ConsumptionCodeViewModel;
import com.torderio.cn.productzone.ui.util.SpannableStringUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class RenewalAfterRegisterActivity extends BaseActivity
        implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Holds the characters entered so far, in box order. Its length, from 0 to 6, is also the
     * index of the box to refocus after a delete.
     */
    private String code = "";
    /**
     * True only while updateEditTexts rewrites the boxes, so the watcher leaves `code` and the
     * focus alone during that rewrite.
     */
    private boolean isDelete = false;
    /**
     * Set from the FROM_REGISTER intent extra. It stays false when the intent has no extras.
     */
    private boolean isFromRegister = false;
    private EditFormBinding mBinding;
    private ConsumptionCodeViewModel mViewModel;
    /**
     * The list order is the character order: box i holds code.charAt(i).
     */
    private List<EditText> mCodeEditList;
    public static String FROM_REGISTER = "FROM_REGISTER";
    /**
     * Static flag that is true from onResume until onDestroy.
     */
    public static boolean show;

    /**
     * Returns s in the light_gray colour at size 15, styled by SpannableStringUtils.
     */
    private SpannableString getPageStep(String s) {
        return SpannableStringUtils.setColorAndSize(s, getResources().getColor(R.color.light_gray), 15);
    }

    private void initTopActionBar() {
        RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(actionBar);
        setPageTitle(getString(R.string.step_last));
        // Passes this activity as the left button's listener, so its click reaches onClick.
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
    }

    private void initView() {
        mBinding.title.setOnClickListener(this);
        mCodeEditList = new ArrayList<>();
        mCodeEditList.add(mBinding.firstInput);
        mCodeEditList.add(mBinding.secondInput);
        mCodeEditList.add(mBinding.thirdInput);
        mCodeEditList.add(mBinding.fourthInput);
        mCodeEditList.add(mBinding.fifthInput);
        mCodeEditList.add(mBinding.sixthInput);
        // Every box gets the same watcher, focus listener and key listener, so the behaviour does
        // not depend on which box raised the event.
        for (int i = 0; i < mCodeEditList.size(); i++) {
            EditText editText = mCodeEditList.get(i);
            editText.addTextChangedListener(textWatcher);
            editText.setOnFocusChangeListener(this);
            editText.setOnKeyListener(this);
            // Tapping a box asks the InputMethodManager to show the soft keyboard for it.
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(v, 2);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When any box gains focus while all six are empty, focus is redirected to the first box
        // so entry always starts at position 0.
        if (hasFocus) {
            if (StringUtils2.isEmpty((CharSequence) mBinding.firstInput.getText().toString()) &&
                    StringUtils2.isEmpty((CharSequence) mBinding.secondInput.getText().toString()) &&
                    StringUtils2.isEmpty((CharSequence) mBinding.thirdInput.getText().toString()) &&
                    StringUtils2.isEmpty((CharSequence) mBinding.fourthInput.getText().toString()) &&
                    StringUtils2.isEmpty((CharSequence) mBinding.fifthInput.getText().toString()) &&
                    StringUtils2.isEmpty((CharSequence) mBinding.sixthInput.getText().toString())) {
                mBinding.firstInput.requestFocus();
                mBinding.firstInput.findFocus();
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Example: with code "123", a delete trims it to "12" and focuses box index 2.
        // updateEditTexts then clears boxes 2 to 5. With an empty code, only the rewrite runs and
        // it clears every box.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (code.length() > 0) {
                code = code.substring(0, code.length() - 1);
                EditText editText = mCodeEditList.get(code.length());
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                editText.findFocus();
            }
            updateEditTexts();
        }else if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            finish();
        }

        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(RenewalAfterRegisterActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_renewal_after_register);
        // The view model is created with this activity and bound to the layout as its form
        // variable.
        mViewModel = new ConsumptionCodeViewModel(this);
        mBinding.setForm(mViewModel);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // Bundle.getBoolean returns false when the key is absent.
            isFromRegister = mBundle.getBoolean(FROM_REGISTER);
        }
        initTopActionBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.btn_submit:
                // Redeems only when the code has exactly six characters, one per box. Otherwise it
                // shows a reminder toast through the view model's toaster.
                if (code.length() == mCodeEditList.size()) {
                    mViewModel.redeemCode(code);
                } else {
                    mViewModel.toaster.show(R.mipmap.toast_icon_reminder, getString(R.string.renewal_enter_correct_m_code));
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RenewalAfterRegisterActivity.class.getName());
        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RenewalAfterRegisterActivity.class.getName());
        super.onStop();
    }


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RenewalAfterRegisterActivity.class.getName());
        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        show = false;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RenewalAfterRegisterActivity.class.getName());
        super.onResume();
        show = true;
        // Records the page view under a fixed page name each time the screen resumes.
        collectPage("Login:MCode Page", null);
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        // Each clip item is turned into text and searched for text between two fixed markers.
        // Because .* is greedy, one match runs from the first opening marker to the last closing
        // one on that item. Only a capture of exactly six characters is spread over the boxes.
        // Each setText runs the watcher again.
        if (clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                String content = item.coerceToText(this).toString();
                String regex = "\uD83D\uDC49(.*)\uD83D\uDC48";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(content);
                while (matcher.find()) {
                    String invitationCode = matcher.group(1);
                    if (invitationCode.length() == 6) {
                        mBinding.firstInput.setText(String.format("%s", invitationCode.charAt(0)));
                        mBinding.secondInput.setText(String.format("%s", invitationCode.charAt(1)));
                        mBinding.thirdInput.setText(String.format("%s", invitationCode.charAt(2)));
                        mBinding.fourthInput.setText(String.format("%s", invitationCode.charAt(3)));
                        mBinding.fifthInput.setText(String.format("%s", invitationCode.charAt(4)));
                        mBinding.sixthInput.setText(String.format("%s", invitationCode.charAt(5)));
                        Toast.makeText(RenewalAfterRegisterActivity.this, getString(R.string.renewal_paste_invitation_code_success), Toast.LENGTH_LONG).show();
                        mBinding.title.setEnabled(true);
                        // Replaces the clipboard text so the same code is not pasted again on the
                        // next resume.
                        clipboard.setText("");
                    }
                }
            }
        }

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, RenewalAfterRegisterActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty code disables the title before any other check.
            if (StringUtils2.isEmpty((CharSequence) code)) {
                mBinding.title.setEnabled(false);
            }

            // Cleared boxes, such as those emptied by updateEditTexts, stop here and leave `code`
            // as it is.
            if (TextUtils.isEmpty(s)) {
                return;
            }

            // `code` is rebuilt by joining the boxes in order, and the loop stops at the focused
            // box unless that box is the last. Example: boxes "1", "2", "" with box 1 focused
            // gives "1", then "12", then focus moves to box 2 and the loop breaks. Box 1 is made
            // non-focusable so focus cannot return to it by touch.
            if (!isDelete) {
                code = "";
                // Only single-character text runs the rebuild. If a box receives longer text,
                // `code` stays empty after the reset above.
                if (s.length() == 1) {
                    for (int i = 0; i < mCodeEditList.size(); i++) {
                        code = code + mCodeEditList.get(i).getText().toString();
                        if (i < mCodeEditList.size() - 1 && mCodeEditList.get(i).isFocused()) {
                            mCodeEditList.get(i).setFocusable(false);
                            EditText editText = mCodeEditList.get(i + 1);
                            editText.setFocusable(true);
                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();
                            editText.findFocus();
                            break;
                        }
                    }
                }
            }

            // The title is enabled only when all six characters are in `code`.
            if (!StringUtils2.isEmpty((CharSequence) code) && code.length() == 6) {
                mBinding.title.setEnabled(true);
            } else {
                mBinding.title.setEnabled(false);
            }
        }
    };

    /**
     * Rewrites the six boxes to match `code`, clearing each box past its length. isDelete is set
     * around the loop so the watcher triggered by each setText skips the rebuild and the focus
     * moves.
     */
    private void updateEditTexts() {
        isDelete = true;
        for (int i = 0; i < mCodeEditList.size(); i++) {
            if (i < code.length()) {
                mCodeEditList.get(i).setText(code.charAt(i) + "");
            } else {
                mCodeEditList.get(i).setText("");
            }
        }
        isDelete = false;
    }
}

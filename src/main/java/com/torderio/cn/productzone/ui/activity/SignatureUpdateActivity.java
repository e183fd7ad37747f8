/*
 * Lets the user edit the profile's intro text and submit it through ProfileEditPresenter. onCreate
 * binds the layout and presenter, then initView attaches a length filter to the edit field and
 * pre-fills it with the stored intro. The filter counts ASCII characters as 1 and all other
 * characters as 2 against maxLen. It trims input that would go past the limit and shows a reminder
 * toast at most once per activity instance. Saving rejects empty text, hides the keyboard and
 * passes the text to updateIntro.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.SearchInputAltBinding;
import com.torderio.cn.productzone.viewmodel2.ProfileEditPresenter;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class SignatureUpdateActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    public ProfileEditPresenter mViewModel;
    private SearchInputAltBinding mBinding;
    private Context mContext;
    private ToastHelper mToastPresenter;
    /**
     * Weighted length limit used by the filter; the reminder toast is a fixed string and does not
     * read this value.
     */
    int maxLen = 200;
    /**
     * Set the first time the limit is hit and never cleared, so the reminder toast appears at most
     * once while this activity lives.
     */
    private boolean isToast = false;

    /**
     * 限制输入长度, 非ASCII字符按2个计.
     */
    InputFilter filter = new InputFilter() {

        // Called by the framework for each edit, with the inserted text in source and the current
        // text in dest; the returned sequence replaces the insertion. Both loops below scan from
        // index 0 to the full length of their sequence.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            //原字符串长度
            int len = 0;
            int destIndex = 0;
            // Sums the weight of all existing text and stops as soon as the sum exceeds maxLen, so
            // destIndex ends one past the character that crossed the limit.
            for (; len <= maxLen && destIndex < dest.length(); destIndex++) {
                if (dest.charAt(destIndex) < 128) {
                    len++;
                } else {
                    len += 2;
                }
            }
            // The existing text is already over the limit. The return replaces the insertion with
            // the part of dest that comes before the character that crossed it.
            if (len > maxLen) {
                if (!isToast) {
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "不可超过200个字符哦～");
                }
                isToast = true;
                return dest.subSequence(0, destIndex - 1);
            }

            //加上输入字符串后的长度
            int sourceIndex = 0;
            // Continues the running sum over the new characters. Example: with existing weight
            // 198, typing "ab" plus one non-ASCII character gives sums of 199, 200 and then 202,
            // so the loop ends with sourceIndex 3.
            for (; len <= maxLen && sourceIndex < source.length(); sourceIndex++) {
                if (source.charAt(sourceIndex) < 128) {
                    len++;
                } else {
                    len += 2;
                }
            }
            // Over the limit, so step back one to drop the character that crossed it; in the
            // example sourceIndex becomes 2 and only "ab" is kept. With existing weight 199 and a
            // single non-ASCII character, sourceIndex falls to 0 and nothing is inserted.
            if (len > maxLen) {
                if (!isToast) {
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "不可超过200个字符哦～");
                }
                isToast = true;
                sourceIndex--;
            }

            return source.subSequence(0, sourceIndex);
        }
    };

    private void initView() {
        mBinding.imgClose.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);

        // The filter is attached before setText below, so the pre-filled intro is also trimmed to
        // the limit.
        mBinding.editSearch.setFilters(new InputFilter[]{filter});

        // Created before the intro is set, because the filter may show a toast while that text
        // passes through it.
        mToastPresenter = new ToastHelper(this);

        // Each level is null-checked; with no login response, no profile or an empty intro, the
        // field stays empty.
        LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();
        if (loginResponse != null) {
            ProfileBean profile = loginResponse.getProfile();
            if (profile != null) {
                if (!TextUtils.isEmpty(profile.getIntro())) {
                    mBinding.editSearch.setText(profile.getIntro());
                }
            }
        }
    }

    private void updateSignature() {
        String intro = mBinding.editSearch.getText().toString();

        // Empty input shows a hint toast and returns without hiding the keyboard or calling the
        // presenter.
        if (StringUtils2.isEmpty((CharSequence) intro)) {
            mToastPresenter.showShortResToast(R.string.tips_info_need);
            return;
        }
        hideKeyboard(mBinding.editSearch);
        mViewModel.updateIntro(intro);
    }

    public void finishActivity() {
        hideKeyboard(mBinding.editSearch);
        finish();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Handles only the img_back and tv_save ids; clicks from any other view fall to default
        // and do nothing.
        switch (v.getId()) {
            case R.id.img_back:
                finishActivity();
                break;
            case R.id.tv_save:
                updateSignature();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SignatureUpdateActivity.class.getName());
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_signature_update);
        // The presenter is created and set on the binding before initView, which relies on
        // mBinding already holding the inflated views.
        mViewModel = new ProfileEditPresenter(this);
        mBinding.setSearchAltData(mViewModel);

        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SignatureUpdateActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SignatureUpdateActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SignatureUpdateActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop notify the application state monitor before calling the superclass; the
        // other overrides only add tracing around super calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(SignatureUpdateActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SignatureUpdateActivity.class.getName());
        super.onStop();
    }
}

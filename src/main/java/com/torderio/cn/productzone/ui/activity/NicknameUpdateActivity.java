/*
 * Lets the user change their nickname. onCreate binds the layout and a ProfileEditPresenter, then
 * initView loads the profile held by MainApplication. It prefills the edit field and either shows
 * a save control or a notice that the nickname is locked. A click on the save id runs
 * updateNickName, which checks the text in order (not blank, different from the current name,
 * accepted by AppUtil.checkNickName) before hiding the keyboard and passing the name and profile
 * to the presenter. The lifecycle overrides surround their super calls with NBS instrumentation
 * begin and end calls.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityNicknameUpdateBinding;
import com.torderio.cn.productzone.viewmodel2.ProfileEditPresenter;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class NicknameUpdateActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    public ProfileEditPresenter mViewModel;
    private ActivityNicknameUpdateBinding mBinding;
    private ProfileBean mProfileBean;
    private ToastHelper mToastPresenter;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and activityCreateEndIns is the last step, so the
        // pair brackets all of the setup.
        NBSTraceEngine.startTracing(NicknameUpdateActivity.class.getName());
        super.onCreate(savedInstanceState);
        mContext = this;
        // The binding must exist before initView runs, because initView reads the binding's views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_nickname_update);
        mViewModel = new ProfileEditPresenter(this);
        // Exposes the presenter to the layout through the binding's search-data variable.
        mBinding.setSearchData(mViewModel);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    /**
     * Finds the action bar, sets the title, and adds text-only cancel and save buttons that both
     * report clicks to this activity's onClick.
     */
    private void initTopBar() {
        RelativeLayout settingTopbar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(settingTopbar);
        setPageTitle(getString(R.string.my_change_nickname));
        setLeftButton1(null,
                getString(R.string.cancel), this);
        setRightButton1(null,
                getString(R.string.save), this);
    }

    /**
     * Uses the profile's canUpdateNickname flag to pick one of two screen states: editable, with
     * save visible and the keyboard opening, or locked, with save hidden and the empty layout
     * showing a notice.
     */
    private void initView() {
        mBinding.imgClose.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);

        mToastPresenter = new ToastHelper(this);
        // The next lines call this profile without a null check, so it must be non-null here.
        mProfileBean = MainApplication.getInstance().getProfile2();

        if (!TextUtils.isEmpty(mProfileBean.getNickName())) {
            mBinding.editSearch.setText(mProfileBean.getNickName());
            // Puts the cursor after the last character. For example, "Alice" gives selection index
            // 5.
            mBinding.editSearch.setSelection(mProfileBean.getNickName().length());
        }

        if (!mProfileBean.getCanUpdateNickname()) {
            findViewById(R.id.tv_save).setVisibility(View.GONE);
            findViewById(R.id.layout_empty).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_none_content)).setText(R.string.nickname_not_change_notice);
        } else{
            findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
            mBinding.editSearch.requestFocus();
            // The keyboard request runs 500 ms later from the field's message queue, after the
            // focus request above.
            mBinding.editSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyBoard(mBinding.editSearch);
                }
            }, 500);

        }

    }

    /**
     * Each failed check returns before the presenter is called, so at most one toast is shown and
     * no request is sent.
     */
    private void updateNickName(){
        if (mProfileBean == null) {
            finishActivity();
            return;
        }



        String nickName = mBinding.editSearch.getText().toString();

        // A name made only of whitespace, such as "   ", counts as blank and is rejected with the
        // need-a-nickname toast.
        if (StringUtils2.isBlank((CharSequence) nickName)) {
            mToastPresenter.showShortResToast(R.string.tips_nickname_need);
            return;
        }else if (!TextUtils.isEmpty(mProfileBean.getNickName()) && mProfileBean.getNickName().equals(nickName)) {
            mToastPresenter.showShortResToast(R.string.nickname_same_as_old);
            return;
        }

        // If AppUtil rejects the name, the method ends here with nothing further done in this
        // method.
        if (!AppUtil.checkNickName(mContext, nickName)) {
            return;
        }

        // The keyboard is closed before the update is handed off, while the edit field is still on
        // screen.
        hideKeyboard(mBinding.editSearch);

        mViewModel.updateNickName(nickName, mProfileBean);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Any view id other than the two handled ones is ignored, and the exit instrumentation
        // call still runs after the switch.
        switch (v.getId()) {
            case R.id.img_back:
                finishActivity();
                break;
            case R.id.tv_save://保存
                updateNickName();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void finishActivity(){
        // The keyboard is hidden before finish() so it is not left open once the screen closes.
        hideKeyboard(mBinding.editSearch);
        finish();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(NicknameUpdateActivity.class.getName());
        super.onResume();
        // The page is reported on every resume, including each return from the background.
        collectPage("My:Favorite Page", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, NicknameUpdateActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(NicknameUpdateActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(NicknameUpdateActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(NicknameUpdateActivity.class.getName());
        super.onStop();
    }
}

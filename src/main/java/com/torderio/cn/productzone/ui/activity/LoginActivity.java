/*
 * Hosts the sign-in and registration screens as fragments swapped into one content frame, and
 * wipes any stored account as soon as it is created. Each replace method creates or reuses a
 * cached fragment, configures it and hands it to switchFragment, while popBackLogin drops the
 * cached steps so the next pass starts fresh. A broadcast receiver registered in onCreate and
 * removed in onDestroy forwards WeChat login results to the login fragment. The static
 * FRAGMENT_CATEGORY and exist fields carry flow state outside the instance, and the lifecycle
 * overrides wrap the framework calls in tracing calls from the instrumentation library.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.databinding.FrameContentBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.fragment.ImprovePersonInfoFragment;
import com.torderio.cn.productzone.ui.fragment.LoginFragment;
import com.torderio.cn.productzone.ui.fragment.NewPWDFragment;
import com.torderio.cn.productzone.ui.fragment.NickPWDFragment;
import com.torderio.cn.productzone.ui.fragment.PhoneExistToLoginFragment;
import com.torderio.cn.productzone.ui.fragment.PhoneFragment;
import com.torderio.cn.productzone.ui.fragment.SMSValidateFragment;
import com.torderio.cn.productzone.util.StringUtils;
import com.torderio.cn.productzone.viewmodel.PlainViewModel;
import com.mk.push.MKPushManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class LoginActivity extends BaseActivity {

    /**
     * Static, so it is shared across instances and outlives this activity;
     * replaceRegisterPhoneFragment sets it to 2 or 3 and onStop puts it back to 1.
     */
    public static int FRAGMENT_CATEGORY = 1;

    public NBSTraceUnit _nbs_trace;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always count as a first press.
     */
    private long exitTime = 0;
    private PlainViewModel mViewModel;
    private Context mContext;
    private FrameContentBinding mBinding;
    private LoginFragment mLoginFragment;
    private PhoneFragment phoneFragment;
    private NickPWDFragment nickPWDFragment;
    private SMSValidateFragment smsValidateFragment;
    private PhoneExistToLoginFragment phoneExistToLoginFragment;
    private NewPWDFragment newPWDFragment;
    private ImprovePersonInfoFragment improvePersonInfoFragment;

    private WxHandleReceiver wxHandleReceiver = new WxHandleReceiver();

    private Resources mResources;
    /**
     * Reset to false on each create and set to true only when a second back press finishes the
     * activity.
     */
    public static boolean exist;
    // mobile number
    public String tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(LoginActivity.class.getName());
        super.onCreate(savedInstanceState);
        // exist is static, so it must be cleared here or a value left by an earlier instance would
        // still read true.
        exist = false;
        mContext = this;
        mResources = mContext.getResources();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        mViewModel = new PlainViewModel(this);
        mBinding.setBanner(mViewModel);
        MainApplication.getInstance().finishBelowTop();
        // The login screen is the first one shown; passing isLeft as true picks the left-slide
        // animations.
        replaceLoginFragment();

        // The action name must match the broadcast exactly; WxHandleReceiver then reads the token
        // from the broadcast extras.
        IntentFilter filter = new IntentFilter();
        filter.addAction("WX_LOGIN_RECEIVER");
        // Only WXEntryActivity sends it.
        registerAppReceiver(wxHandleReceiver, filter);

        // Because this runs on every create, reaching this screen always logs out: push is
        // stopped, the session and stored user tables are cleared and the access token is nulled.
        clearAccount();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, so the catch lets destruction finish regardless.
            unregisterReceiver(wxHandleReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void clearAccount() {
        // Checked before setLoginResponse(null) below; reversing the order would make this test
        // always fail and push would never be stopped.
        if (MainApplication.getInstance().getLoginResponse() != null) {
            MKPushManager.getInstance().stopPush(MainApplication.getInstance());
        }
        MainApplication.getInstance().clearSession();
        // Deletes every stored row of the three user tables, so no earlier account survives into
        // the next login.
        DbManager.getInstance().deleteAll(LoginResponse.class);
        DbManager.getInstance().deleteAll(ProfileBean.class);
        DbManager.getInstance().deleteAll(BCProfileBean.class);

        MainApplication.getInstance().setLoginResponse(null);
        ApiConfig.setAccessToken(null);

        // Cancels the dialog only when it exists and is on screen.
        if (mBgcReadDialog != null && mBgcReadDialog.isShowing()) {
            mBgcReadDialog.cancel();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LoginActivity.class.getName());

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms exit; e.g. a press at 10000 shows the hint and
            // stores 10000, a press at 11500 is 1500 ms later and finishes, while a press at 12500
            // instead shows the hint again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.one_again_exit), Toast.LENGTH_SHORT)
                        .show();
                exitTime = System.currentTimeMillis();
            } else {
                exist = true;
                finish();
            }
            // Consumes both presses so the default back handling never runs for them.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LoginActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LoginActivity.class.getName());
        super.onStop();
        // Leaving the screen resets the shared category to its default of 1.
        FRAGMENT_CATEGORY = 1;
    }


    public void replacePhoneExistToLoginFragment() {
        if (phoneExistToLoginFragment == null)
            phoneExistToLoginFragment = PhoneExistToLoginFragment.newInstance();
        // Reuses the cached fragment if one exists; only popBackLogin drops it.
        switchFragment(true, phoneExistToLoginFragment, false);
    }

    /**
     * login
     */
    public void replaceLoginFragment() {
        if (mLoginFragment == null)
            mLoginFragment = LoginFragment.newInstance();
        switchFragment(true, mLoginFragment, true);
    }

    /**
     * register
     *
     * @param category
     */
    public void replaceRegisterPhoneFragment(int category) {
        // Only 2 and 3 are copied into the static category; any other value leaves it as it was,
        // though it still reaches the fragment through setCategory.
        if (category == 2)
            FRAGMENT_CATEGORY = 2;
        else if (category == 3)
            FRAGMENT_CATEGORY = 3;
        if (phoneFragment == null)
            phoneFragment = PhoneFragment.newInstance();
        // Category and data are set before the transaction, so a reused fragment is reconfigured
        // for the new flow.
        phoneFragment.setCategory(category);
        phoneFragment.initData();
        switchFragment(true, phoneFragment, false);
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * verify
     *
     * @param index
     * @param phoneNum
     * @param tel
     */
    public void replaceSMSValidateFragment(int index, String phoneNum, String tel) {
        if (smsValidateFragment == null)
            smsValidateFragment = SMSValidateFragment.newInstance();
        smsValidateFragment.setCategory(index);
        smsValidateFragment.setPhoneNum(phoneNum);
        // Stores the number on the activity, where later steps read it back through getTel.
        this.tel = tel;
        switchFragment(true, smsValidateFragment, false);
        // commitAllowingStateLoss only schedules the replacement, so initData here runs before the
        // transaction has been carried out.
        smsValidateFragment.initData();

    }

    /**
     * nickname and password
     */
    public void replaceNickPWDFragment() {
        if (nickPWDFragment == null) {
            nickPWDFragment = NickPWDFragment.newInstance();
        }
        switchFragment(true, nickPWDFragment, false);
    }

    /**
     * improve info
     */
    public void replaceImprovePersonFragment(int category) {
        if (improvePersonInfoFragment == null)
            improvePersonInfoFragment = ImprovePersonInfoFragment.newInstance();

        improvePersonInfoFragment.setCategory(category);
        improvePersonInfoFragment.initData();
        switchFragment(true, improvePersonInfoFragment, false);
    }

    /**
     * back to login
     */
    public void popBackLogin() {
        // Drops every cached step except the login fragment, so each step is rebuilt from
        // newInstance the next time the flow reaches it.
        phoneFragment = null;
        nickPWDFragment = null;
        smsValidateFragment = null;
        phoneExistToLoginFragment = null;
        newPWDFragment = null;
        improvePersonInfoFragment = null;
        replaceLoginFragment();
    }


    /**
     * replace NewPWDFragment
     *
     * @param category
     * @param module
     */
    public void replaceNewPWDFragment(int category, BCProfileBean module) {
        // Always builds a new fragment instead of reusing one, because the profile bean is passed
        // in at creation.
        newPWDFragment = NewPWDFragment.newInstance(module);
        newPWDFragment.setCategory(category);
        newPWDFragment.initData();
        switchFragment(true, newPWDFragment, false);
    }


    /**
     * isLeft picks between the left-slide set used for the login screen and the right-in set used
     * for forward steps; the fragment replaces whatever is in contentFrame and is tagged with its
     * simple class name.
     */
    protected void switchFragment(final boolean addBackStack, final Fragment fragment, final boolean isLeft) {
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        if (isLeft) {
            tran.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_left);
        } else {
            tran.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        tran.replace(R.id.contentFrame, fragment, fragment.getClass().getSimpleName());
        // Allowing state loss lets a replacement issued after the state is saved go through
        // instead of throwing, at the cost of it not being restored.
        tran.commitAllowingStateLoss();
    }

    public void loginChangeView(ImageView imageView) {
        // Both view callbacks do nothing until the login fragment has been created.
        if (mLoginFragment != null)
            mLoginFragment.loginChangeView();
    }

    public void loginFailChangeView(ImageView imageView) {
        if (mLoginFragment != null)
            mLoginFragment.loginFailChangeView();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LoginActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LoginActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /***
     * Use the concept of broadcasting in WeChat login.
     */
    class WxHandleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // A broadcast without extras is ignored entirely.
            if (bundle != null) {
                String code = bundle.getString("WX_TOKEN");
                // When StringUtils.isEmpty reports the token empty the WeChat login is treated as
                // cancelled; otherwise the token is passed to the login fragment as the code.
                if (StringUtils.isEmpty(code)) {
                    if (mLoginFragment != null)
                        mLoginFragment.loginByWeiChatCancel();
                    return;
                } else {
                    if (mLoginFragment != null)
                        mLoginFragment.loginByWeiChat(code);
                }
            }
        }
    }

}

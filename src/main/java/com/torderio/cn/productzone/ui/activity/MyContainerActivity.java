/*
 * Hosts one of several "my" screens in a single content frame, chosen by the integer extra
 * key_my_fragment_category: 1 is settings, 2 is personal info, 8 is about and 9 is feedback, and
 * any other value shows no fragment. Each replace method first sets up the shared top bar (title
 * and left and right buttons) or hides it, then calls switchFragment, which records the fragment
 * in currentFragment and replaces the frame. Only the change-password screen goes onto the back
 * stack, so moreBackStack either pops back to the page beneath it or finishes the activity. While
 * the change-password fragment is current, back presses go through a confirmation dialog.
 */
package com.torderio.cn.productzone.ui.activity;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.databinding.SimpleFrameBinding;
import com.torderio.cn.productzone.viewmodel2.ContextPresenter;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.ui.fragment.MyInfoAboutFragment;
import com.torderio.cn.productzone.ui.fragment.MyInfoChangePWDFragment;
import com.torderio.cn.productzone.ui.fragment.MyInfoFeedbackFragment;
import com.torderio.cn.productzone.ui.fragment.MyInfoFragment;
import com.torderio.cn.productzone.ui.fragment.MySettingsFragment;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * My Container
 *
 */
@NBSInstrumented
public class MyContainerActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    private SimpleFrameBinding mBinding;

    /**
     * Created with this activity in onCreate and set on the layout binding as its filter variable.
     */
    public ContextPresenter mViewModel;

    private Context mContext;

    private Resources mResources;

    /**
     * The fragment last passed to switchFragment. moreBackStack resets it to null after a pop, so
     * a later back press no longer shows the exit dialog.
     */
    private Fragment currentFragment;

    /**
     * Each fragment field is created lazily by its replace method, so repeated calls reuse the
     * same instance.
     */
    private MySettingsFragment mySettingsFragment;

    private MyInfoAboutFragment myInfoAboutFragment;

    private MyInfoFeedbackFragment myInfoFeedbackFragment;

    private MyInfoFragment myInfoFragment = null;

    private MyInfoChangePWDFragment myInfoChangePWDFragment;

    /**
     * Screen selector read in getValueByIntent. Bundle.getInt yields 0 when the key is absent, and
     * 0 matches no case in switchReplaceFragment.
     */
    private int fragmentCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyContainerActivity.class.getName());
        super.onCreate(savedInstanceState);

        mContext = this;
        mResources = mContext.getResources();

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_container);
        mViewModel = new ContextPresenter(this);
        mBinding.setFilter(mViewModel);

        // The category must be read before switchReplaceFragment. The replace methods set the
        // title and buttons on the top bar, so initTopActionBar runs before them.
        getValueByIntent();

        initTopActionBar();


        switchReplaceFragment();
        // Hands the info fragment to the base activity. It is still null here unless category 2
        // created it in switchReplaceFragment.
        setMyInfoFragment(myInfoFragment);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 获取Intent传中的内容
     *
     */
    private void getValueByIntent() {
        Bundle bundle = getIntent().getExtras();
        fragmentCategory = bundle.getInt("key_my_fragment_category");
    }

    private void switchReplaceFragment() {
        // Maps the category to a screen. Values 3 to 7 and any others fall to default, which
        // leaves the content frame empty.
        switch (fragmentCategory) {
            case 1:// 进入到设置页面
                replaceSettingsFragment();
                break;
            case 2:// 进入到个人主页
                replaceMyInfoFragment();
                break;

            case 8:// 进入到关于
                replaceMyAboutFragment();

                break;
            case 9:// 进入到意见反馈
                replaceMyFeedbackFragment();

                break;
            default:
                break;
        }
    }

    private void initTopActionBar() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_action_bar);
        relativeLayout.setBackgroundColor(mResources.getColor(R.color.title_bar_bg_color));
        setActionBar(relativeLayout);
    }

    /**
     * Confirmation shown when back is pressed on the change-password screen. Quit pops back to the
     * info page with its title restored, while cancel only dismisses the dialog and leaves the
     * fragment in place.
     */
    private void showExitEditDialog() {
        CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(mContext);
        builder.setMessage(mContext.getString(R.string.my_change_pwd_exit_edit));
        builder.setPositiveButton(mContext.getString(R.string.quit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                moreBackStack(mContext.getString(R.string.my_info_title));
            }
        });
        builder.setNegativeButton(mContext.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Pops one back-stack entry, or finishes the activity when the stack is empty. For example,
     * opening change-password from the info page gives a count of 1, so the title is reset to text
     * before the pop and the info page shows again. With a count of 2 or more the pop happens
     * without a title change, and from the info page itself (count 0) the activity closes.
     */
    public void moreBackStack(String text) {
        int fragments = getSupportFragmentManager().getBackStackEntryCount();
        if (fragments > 0) {
            if (fragments == 1) {
                updateTitle(text);
            }
            getSupportFragmentManager().popBackStack();
            // Cleared so that onBackPressed no longer treats the popped fragment as current.
            currentFragment = null;
        } else {
            finish();
        }
    }

    private void initSettingsTitle() {
        setPageTitle(mContext.getString(R.string.settings_title));
        // On the settings screen, the back arrow finishes the whole activity instead of popping
        // the back stack.
        setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_white), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setRightButton1(null, "", null);
    }

    /**
     * 跳转到设置页面
     *
     */
    public void replaceSettingsFragment() {
        initSettingsTitle();
        if (mySettingsFragment == null) {
            mySettingsFragment = MySettingsFragment.newInstance();
        }
        switchFragment(false, mySettingsFragment);
    }

    /**
     * 跳转到个人中心页面
     *
     */
    public void replaceMyInfoFragment() {
        // The info page hides the top bar and instead uses a translucent status bar in light mode.
        goneActionBar();
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
        if (myInfoFragment == null) {
            myInfoFragment = MyInfoFragment.newInstance();
        }
        switchFragment(false, myInfoFragment);
    }

    /**
     * 跳转到个人密码页面
     *
     */
    public void replaceMyChangePWDFragment() {
        goneActionBar();
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
        if (myInfoChangePWDFragment == null) {
            myInfoChangePWDFragment = MyInfoChangePWDFragment.newInstance();
        }
        // initData runs on every entry, including when the cached instance is reused, before the
        // fragment is attached again.
        myInfoChangePWDFragment.initData();
        // Passing true adds this transaction to the back stack under the tag
        // "MyInfoChangePWDFragment". This is the only screen that back returns from rather than
        // closing the activity.
        switchFragment(true, myInfoChangePWDFragment);
    }

    /**
     * 跳转到个人关于页面
     *
     */
    private void replaceMyAboutFragment() {
        setPageTitle(mContext.getString(R.string.tab_my_about));
        setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_white), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (myInfoAboutFragment == null) {
            myInfoAboutFragment = MyInfoAboutFragment.newInstance();
        }

        switchFragment(false, myInfoAboutFragment);
    }

    /**
     * 跳转到个人意见反馈页面
     *
     */
    private void replaceMyFeedbackFragment() {
        setPageTitle(mContext.getString(R.string.tab_my_feedback));
        // The feedback screen uses a text cancel button instead of the arrow. Before finishing, it
        // calls the fragment's hideSoft when the fragment exists.
        setLeftButton1(null, mContext.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (myInfoFeedbackFragment != null) {
                    myInfoFeedbackFragment.hideSoft();
                }
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (myInfoFeedbackFragment == null) {
            myInfoFeedbackFragment = MyInfoFeedbackFragment.newInstance();
        }

        switchFragment(false, myInfoFeedbackFragment);
    }

    /**
     * Follows the same path as quit in the exit dialog: it pops back to the info page and restores
     * its title.
     */
    public void changePWDSuccessPopBackStace() {
        moreBackStack(mContext.getString(R.string.my_info_title));
    }

    /**
     * The isAnimator flag only decides whether the transaction is added to the back stack; the
     * slide animations for enter, exit, pop-enter and pop-exit are set on every call. The
     * fragment's simple class name serves as both the back-stack name and the fragment tag.
     */
    protected void switchFragment(boolean isAnimator, Fragment fragment) {
        currentFragment = fragment;
        String backStateName = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                R.anim.slide_out_right);
        if (isAnimator) {
            transaction.addToBackStack(backStateName);
        }
        transaction.replace(R.id.contentFrame, fragment, backStateName);
        // commitAllowingStateLoss does not throw when called after the activity has saved its
        // state, but such a change can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Restores a plain title bar whose back arrow finishes the activity. moreBackStack calls it
     * just before popping the last back-stack entry.
     */
    private void updateTitle(String title) {
        setPageTitle(title);
        setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_white), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        setRightButton1(null, "", null);
    }

    @Override
    public void onBackPressed() {
        // instanceof is false when currentFragment is null, so after a pop the back press goes
        // straight to moreBackStack.
        if (currentFragment instanceof MyInfoChangePWDFragment) {
            showExitEditDialog();
        } else {
            moreBackStack(mContext.getString(R.string.my_info_title));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyContainerActivity.class.getName());
        super.onResume();
        // On each resume, the access token from the application's stored login response is copied
        // into ApiConfig. When there is no login response, the current token is left unchanged.
        LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();
        if (loginResponse != null) {
            ApiConfig.setAccessToken(loginResponse.getAccess_token());
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyContainerActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyContainerActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The lifecycle overrides report start, stop, restart and resume to the instrumentation
        // hooks around the superclass calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(MyContainerActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyContainerActivity.class.getName());
        super.onStop();
    }

}

/*
 * Shows a full-screen, portrait-locked splash that closes itself after a countdown, unless it was
 * opened with the "fromIcon" extra, in which case it waits for a tap. Every exit goes through
 * skip(), which sets mIsSkip and finishes with a custom exit animation. A Handler drives the
 * once-per-second countdown, and onDestroy clears its queue.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.CommentBaseBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.lang.reflect.Method;
import java.util.Random;

@NBSInstrumented
public class AdActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    private CommentBaseBinding mBinding;

    /**
     * Once true, the next countdown tick stops rescheduling and skips instead.
     */
    private boolean mIsSkip = false;

    private final int MAX_SECOND = 5;

    /**
     * Starts at MAX_SECOND and is shown, then decremented, on each tick.
     */
    private int mCurrentTime = MAX_SECOND;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AdActivity.class.getName());

        super.onCreate(savedInstanceState);

        // Window features and flags are set before the content view is inflated by
        // DataBindingUtil.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ad);
        getIntentData();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Each tick shows the current value, decrements it, and reschedules only while it is still
     * positive and no skip happened. Starting at 5 with a first delay of 1000 ms, the label shows
     * 5, 4, 3, 2 and 1 at one-second steps; after showing 1 the value drops to 0 and skip() runs,
     * about five seconds in.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mBinding.tvTime.setText(String.format(getString(R.string.countdown_second), mCurrentTime));
            mCurrentTime--;
            if (mCurrentTime > 0 && !mIsSkip) {
                mHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                skip();
            }
        }
    };

    private int getHasVirtualKey() {
        int hasVirtualKey = 0;
        WindowManager windowManager = getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        try {
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(d, realDisplayMetrics);
            hasVirtualKey = realDisplayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasVirtualKey;
    }

    /**
     * With "fromIcon" the content area is hidden and only a tap on the icon closes the screen;
     * otherwise the countdown is started. The content area accepts taps to skip in both cases.
     */
    private void getIntentData() {
        boolean isFromIcon = getIntent().getBooleanExtra("fromIcon", false);
        if (isFromIcon) {
            mBinding.llContent.setVisibility(View.GONE);
            mBinding.ivIcon.setVisibility(View.VISIBLE);
            mBinding.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    skip();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
        mBinding.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                skip();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private String getResourceNameByDesnity() {
        Random random = new Random();
        int randomNumber = random.nextInt(5);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int realWidth = dm.widthPixels;


        int realHeight = getHasVirtualKey();


        if (realHeight / realWidth >= 2) {
            return "splash_image_powderpower_long" + randomNumber;
        }
        return "splash_image_powderpower" + randomNumber;
    }

    /**
     * Setting the flag first stops a countdown tick that is already queued from rescheduling.
     */
    private void skip() {
        mIsSkip = true;
        finish();
    }

    /**
     * Every finish, from a tap, the countdown or back, uses the none/slide_scale_out transition
     * pair.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.slide_scale_out);
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clearing all queued messages stops a pending tick from touching the binding after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AdActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AdActivity.class.getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AdActivity.class.getName());

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AdActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AdActivity.class.getName());

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}

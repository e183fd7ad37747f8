/*
 * Shows one image under a title, both chosen by the byte extra "image_only". onCreate sets the
 * layout and creates the toast helper, then initView reads the type, fills title and resId, and
 * applies them to the action bar and then to the image view. Only type 1 has content, while 0 or a
 * missing extra shows an error toast and finishes.
 */
package com.torderio.cn.productzone.ui.activity.group;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * @Description: 纯图片展示页面
 */
@NBSInstrumented
public class ImageOnlyActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    
    private ToastHelper toastPresenter;
    
    /**
     * 0 is also the default used when the extra is absent.
     */
    private byte type = 0;
    
    /**
     * title and resId keep "" and 0 for any type other than 1.
     */
    private String title = "";
    
    private int resId = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ImageOnlyActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_image_only);
        // Created before initView because the type check may show a toast through it.
        toastPresenter = new ToastHelper(this);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }
    
    private void initView() {
        type = getIntent().getByteExtra("image_only", (byte)0);
        if (type == 0) {
            toastPresenter.showShortTextToast(getString(R.string.error_type));
            finish();
        }
        // The title and image have to be chosen before initTopView and initImageView read them.
        initTitleAndImageByType();
        initTopView();
        initImageView();
    }
    
    private void initTitleAndImageByType() {
        // Type 1 is the only mapped value: title "Q&A" and the bg_group_nvshen_tips image.
        if (type == 1) {
            title = "Q&A";
            resId = R.mipmap.bg_group_nvshen_tips;
        }
    }
    
    private void initTopView() {
        setActionBar((RelativeLayout)findViewById(R.id.layout_action_bar));
        setPageTitle(title);
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back button gets its own listener, which finishes the activity
                        // directly.
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
    }
    
    private void initImageView() {
        ImageView imageView = (ImageView)findViewById(R.id.img_full);
        // With resId 0 this clears the background, since setBackgroundResource treats 0 as no
        // resource.
        imageView.setBackgroundResource(resId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ImageOnlyActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ImageOnlyActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ImageOnlyActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ImageOnlyActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ImageOnlyActivity.class.getName());
        super.onStop();
    }
    
}

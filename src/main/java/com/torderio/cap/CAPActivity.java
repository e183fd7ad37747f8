/*
 * Hosts a page container inside a full-screen activity with a transparent status bar, choosing its
 * options from the capconfig.json asset entry whose env matches the upper-cased
 * ApiConfig.environment, or from built-in defaults when none matches or loading fails. Lifecycle,
 * back-key, permission, result and configuration events are passed on to the container and
 * CAPManager. A connectivity receiver, registered in onCreate and unregistered in onDestroy, calls
 * onNetWorkChange. That method resumes pending loads on wifi, or asks first when the network
 * switches to mobile, but only while this activity is resumed. collectPage adds the signed-in
 * user's role and customer id to analytics data.
 */
package com.torderio.cap;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hp.eos.android.activity.PageContainerView;
import com.hp.eos.android.conf.CAPContainerOption;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.model.StatusBarModel;
import com.hp.eos.android.service.DeviceServiceImpl;
import com.hp.eos.android.service.dialog.DialogFactory;
import com.torderio.cap.dialog.CBusyDialog;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.ui.util.ConnectionChangeReceiver;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.DebugLogger;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtil;
import com.torderio.videolive.ActivityLifeManager;
import com.torderio.videolive.utils.MultiThreadLoadUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class CAPActivity extends FragmentActivity implements ConnectionChangeReceiver.NetWorkCallBack {
    public NBSTraceUnit _nbs_trace;
    /**
     * Set from the layout in onCreate, then set to null in onDestroy; onKeyDown relies on that
     * null to finish directly.
     */
    PageContainerView pageContainerView;
    ConnectionChangeReceiver connectionChangeReceiver = new ConnectionChangeReceiver();
    View actionBar;
    TextView txt_title;
    /**
     * True only between onResume and onPause, so network prompts appear only while this activity
     * is in front.
     */
    private boolean isLast;
    /**
     * Last seen connection type, captured in onCreate, so onNetWorkChange can tell whether the
     * type has changed.
     */
    int networkType;
    public boolean network = true;
    @Override
    @TargetApi(19)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CAPActivity.class.getName());
        // Must run before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Stores CBusyDialog in DialogFactory's static BUSY_DIALOG slot before any page container
        // is created below.
        DialogFactory.BUSY_DIALOG = CBusyDialog.class;
        View decorView = getWindow().getDecorView();
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;        //设置让应用的主体内容占用系统状态栏的空间
        decorView.setSystemUiVisibility(visibility);
        // Replaces the shared static status bar model, so it applies to whatever reads
        // DeviceServiceImpl after this point.
        DeviceServiceImpl.mCurrentStatusbarModel = new StatusBarModel();
        DeviceServiceImpl.mCurrentStatusbarModel.isTransparent = true;
        DeviceServiceImpl.mCurrentStatusbarModel.style = "style.lightcontent";
        setTranslucent();
        super.onCreate(savedInstanceState);
        networkType=MultiThreadLoadUtils.getConnectedType(this);
        connectionChangeReceiver.setNetWorkCallBack(this);
        IntentFilter intentFilter = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionChangeReceiver, intentFilter);
        setContentView(R.layout.activity_cap);
        // Runs before the config loop, which shows the bar and sets the title; initActionBar
        // starts the bar hidden.
        initActionBar();
        pageContainerView = (PageContainerView) findViewById(R.id.page1);
        String mCapconfig = null;

        Gson gson = new Gson();
        // Any failure here falls through to the defaults below: a missing asset, bad JSON, a null
        // list from empty content, or an entry with a null env.
        try {
            mCapconfig = readFile(getAssets().open("capconfig.json"));
            Type type = new TypeToken<List<EnvConfig>>() {
            }.getType();
            List<EnvConfig> jsonBeans = (List<EnvConfig>) NBSGsonInstrumentation.fromJson(gson, mCapconfig, type);
            for (EnvConfig mEnvConfig : jsonBeans) {
                // Only the environment side is upper-cased, so entries must be written in upper
                // case; for example environment "uat" only matches an entry whose env is "UAT".
                if (mEnvConfig.env.equals(ApiConfig.environment.toUpperCase())) {
                    CAPContainerOption option = mEnvConfig.options;
                    //runtime mode starts the Bootstrap app
                    if(AppUtil.isRuntimeOn(this)){
                        // In runtime mode the bootstrap app is overridden with "Bootstrap" and the
                        // version from the config is kept; otherwise app_version is replaced by
                        // the app channel.
                        option.app_bootstrap="Bootstrap";
                        if(actionBar!=null)  actionBar.setVisibility(View.VISIBLE);
                    }else{
                        if(actionBar!=null)   actionBar.setVisibility(View.VISIBLE);
                        option.app_version= MainApplication.getInstance().getChannel();
                    }
                    //change bootapp
                    if(getIntent().hasExtra("forceBootApp")){
                        // Checked after the runtime branch, so a forceBootApp extra wins over the
                        // "Bootstrap" override.
                        option.app_bootstrap= getIntent().getStringExtra("forceBootApp");
                        if(txt_title!=null)txt_title.setText(getResources().getString(R.string.my_practice));
                    }else{
                        if(txt_title!=null)txt_title.setText(getResources().getString(R.string.my_study_school));
                    }
                    option.env = mEnvConfig.env;
                    pageContainerView.setOption(option);
                    // The early return skips the defaults, so the end-of-create instrumentation
                    // call is repeated on both exits.
                    NBSAppInstrumentation.activityCreateEndIns();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // no matching environment or unreadable config: use the default options
        CAPContainerOption option = new CAPContainerOption();
        // Only env follows ApiConfig here; every other default is fixed.
        option.env = ApiConfig.environment.toUpperCase();
        option.app_bootstrap = "MyFormula";
        option.storage = "SDCARD";
        option.app_version = "1.0.0";
        option.app_name = "com.example.china.community";
        option.http_userAgentSuffix = "ExampleCommunity";

        option.http_serverAddress = "https://client-api-latest.dev.example/v1/";
        option.storage_home = "ExampleCommunity_preprod";
        option.imagesavedir = "mkdownload";
        pageContainerView.setOption(option);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityLifeManager.doPause();
        // Stops onNetWorkChange from showing dialogs or resuming loads while this activity is not
        // in front.
        isLast=false;
    }

    @Override
    protected void onResume() {

        NBSAppInstrumentation.activityResumeBeginIns(CAPActivity.class.getName());

        super.onResume();
        isLast=true;
        ActivityLifeManager.doResume();
        CAPManager.onResume(this);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
        // the exception is caught to keep teardown going.
        try {
            if (connectionChangeReceiver != null) {
                unregisterReceiver(connectionChangeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityLifeManager.doDestroy();
        // The container is destroyed before super.onDestroy.
        if (pageContainerView != null) pageContainerView.destory();
        pageContainerView = null;

        super.onDestroy();
    }

    /**
     * Reads the whole stream as one string with line breaks dropped; the finally block closes the
     * reader, and with it the stream, even when reading fails.
     */
    String readFile(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            StringBuffer stringBuffer = new StringBuffer();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
            return stringBuffer.toString();
        } finally {
            bufferedReader.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards to the page container of CAPManager's last global sandbox, which is not
        // necessarily this activity's pageContainerView.
        if (CAPManager.getLastGlobalSandbox() != null) CAPManager.getLastGlobalSandbox().pageContainer.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The activity's own handling runs first, before CAPManager is called.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The container asks for the phone permission before it installs its apps, and waits for
        // the answer here, as in its own PageViewActivity.
        CAPManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStop() {

        NBSApplicationStateMonitor.getInstance().activityStopped(CAPActivity.class.getName());

        super.onStop();
        // super.onStop runs before CAPManager is told, mirroring the begin-then-forward order of
        // the other hooks.
        CAPManager.onStop();
    }

    public void initActionBar() {
        actionBar = this.findViewById(R.id.layout_action_bar);
        // Requires setContentView to have run, or actionBar is null and this line throws.
        txt_title=(TextView)actionBar.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.VISIBLE);

        TextView txt_back = (TextView) actionBar.findViewById(R.id.btn_left_1);
        Drawable end = getResources().getDrawable(com.teltator.videoplayer.R.mipmap.topbar_back_white);

        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        end.setBounds(0, 0, end.getMinimumWidth(), end.getMinimumHeight());
        txt_back.setCompoundDrawables(end, null, null, null);

        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                capBack();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        txt_back.setVisibility(View.VISIBLE);
        // Hidden until onCreate finds a matching config entry, so the default-options path keeps
        // the bar hidden.
        actionBar.setVisibility(View.GONE);
    }

    public void capBack() {
        // When ActivityLifeManager handles the back press, the container is not asked.
        if (ActivityLifeManager.doBackKeyDown()) return;
        int k = 0;
        // The container returns 1 when it has no page left to go back to; only then does the
        // activity finish. If there is no sandbox, k stays 0 and the activity stays open.
        if (pageContainerView.globalSandbox != null && pageContainerView.globalSandbox.pageContainer != null)
            k = pageContainerView.globalSandbox.pageContainer.onKeyBack();
        if (k == 1) finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,CAPActivity.class.getName());
        // A repeat count of 0 means holding the back key acts only once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Once onDestroy has nulled the container, or it reports itself destroyed, back simply
            // finishes the activity.
            if (pageContainerView != null && !pageContainerView.isDestroy()) {

                capBack();

                return true;
            } else {
                System.gc();
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CAPManager.onConfigurationChanged(newConfig);
    }

    public void setTranslucent() {
        Window window = getWindow();
        //5.0以上修改statusbar
        int version = Build.VERSION.SDK_INT;
        // From API 21 the status bar is painted transparent by the window; API 19–20 can only use
        // the translucent flag; older versions just lay out under the bar.
        if (version >= 21) {
            //增加标记,设置为透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (version >= 19) {
            //4.4的实现方案
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            //4.4以下执行的方案
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }
    }

    @Override
    public void onNetWorkChange(final boolean network) {
        // Recorded even when in the background, so network reflects the latest callback.
        this.network=network;
        if(!isLast) return;
        //GPRS warning
        int newNetworkType=MultiThreadLoadUtils.getConnectedType(this);
        boolean needShowDialog=false;
        // Example: going from TYPE_WIFI (1) to TYPE_MOBILE (0) sets needShowDialog; a repeated
        // mobile callback leaves it false, so no second prompt appears.
        if(networkType!=newNetworkType){
            networkType=newNetworkType;
            needShowDialog=true;
        }
        //没有任务取消
        if(!MultiThreadLoadUtils.hasLoading())return;
        if(!network) return;
        // The prompt appears only on a switch to mobile; the wifi branch resumes loads even when
        // the type has not changed.
        if(needShowDialog && newNetworkType==ConnectivityManager.TYPE_MOBILE){
            final CommonDialog.AlertDialogBuilder builder=new CommonDialog.AlertDialogBuilder(CAPActivity.this);
            builder.setCancelable(true);
            builder.setTitle(R.string.live_player_gprs_title);
            builder.setMessage(R.string.live_player_gprs_message_download);
            builder.setNegativeButton(R.string.live_player_gprs_cancle_download, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.live_player_gprs_download, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    MultiThreadLoadUtils.resume();
                }
            });
            Dialog mDialog=builder.create();
            // Looks up the confirm button in the created dialog and recolours it before show().
            TextView downloadTxt=(TextView)mDialog.findViewById(R.id.btn_confirm);
            downloadTxt.setTextColor(Color.parseColor("#ff779a"));
            mDialog.show();
        }else if(newNetworkType==ConnectivityManager.TYPE_WIFI){
            MultiThreadLoadUtils.resume();//wifi 直接开始下载
        }

    }


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CAPActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CAPActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Adds role and customer id entries to data, both empty strings unless the user is logged in
     * and a profile exists.
     */
    public void collectPage(String pageName, java.util.Map<String, Object> data) {
        DebugLogger.logWarn("test","mk_test class name = " + CAPActivity.class.getSimpleName() + "");
        DebugLogger.logWarn("test","mk_test page name = " + pageName);
        DebugLogger.logWarn("test","mk_test data = " + data);
        String mode = "";
        String customerID = "";
        if (data == null) {
            // A fresh map stands in for null so the puts below do not throw.
            data = new HashMap<>();
        }
        if (MainApplication.getInstance().isLoggedIn() && MainApplication.getInstance().getProfile2() != null) {
            mode = MainApplication.getInstance().getProfile2().getRole();
            customerID = MainApplication.getInstance().getProfile2().getCustomerId();
        }
        String env = PreferenceUtil2.getString2("PLATFORM");
        // A missing or empty PLATFORM preference counts as "prod"; any other value, for example
        // "dev", selects the Dev keys.
        env = StringUtil.isEmpty(env) ? "prod" : env;
        String key1, key2;
        if (env.equals("prod")) {
            key1 = "Community.Prod.Role";
            key2 = "Community.Prod.CustomerId";
        } else {
            key1 = "Community.Dev.Role";
            key2 = "Community.Dev.CustomerId";
        }
        data.put(key1, mode);
        data.put(key2, customerID);


    }
}

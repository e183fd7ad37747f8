/*
 * Base activity that the app's screens extend to share lifecycle wiring, push-message dialogs,
 * network handling and a custom title bar. onCreate registers three receivers and pushes the
 * activity onto the application's activity stack; onDestroy unregisters them and pops it. The
 * title-bar helpers only work once a subclass has handed its bar view to setActionBar; most of
 * them do nothing while it is null. Article-publish callbacks can arrive on any thread and are
 * turned into Messages for a handler that updates the main activity's timeline. Push messages and
 * network changes are acted on only by the activity that is on top or resumed.
 */
package com.torderio.cn.productzone;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.ArticleRequestCache;
import com.torderio.cn.productzone.model.ArticleRequestCache_Table;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.ResourceList;
import com.torderio.cn.productzone.model.device.UpdateDeviceIdResponse;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.activity.LoginActivity;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.activity.SplashActivity;
import com.torderio.cn.productzone.ui.activity.WeatherActivity;
import com.torderio.cn.productzone.ui.activity.faqv2.FAQGoingActivityV2;
import com.torderio.cn.productzone.ui.dialog.BgcReadDialog;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.fragment.MyInfoFragment;
import com.torderio.cn.productzone.ui.fragment.my2.MyFragmentNewV2;
import com.torderio.cn.productzone.ui.util.ArticlePublishListener;
import com.torderio.cn.productzone.ui.util.ConnectionChangeReceiver;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.AvatarUploader;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PhotoCompressor;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.ShareCodeHandler;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.teltator.photoselector.data.SelectedItems;
import com.torderio.push.model.CMessage;
import com.torderio.videolive.utils.MultiThreadLoadUtils;
import com.mk.push.MKPushManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有Activity的基类
 * 1.添加ActionBar control.
 */
public class BaseActivity extends AppCompatActivity
        implements ArticlePublishListener, ConnectionChangeReceiver.NetWorkCallBack {

    /**
     * Shared with subclasses; created in onCreate and used for every toast here, including upload
     * and network messages.
     */
    protected ToastHelper mToastPresenter;
    /**
     * Set by a subclass; the publish handler shows it and fills in upload progress only when it is
     * non-null.
     */
    protected ProgressBar mProgressBar;
    /**
     * Dialog driven by the application's read status: shown in onWindowFocusChanged, hidden in
     * onStop and reset by BgcReadReceiver.
     */
    protected BgcReadDialog mBgcReadDialog;
    /**
     * Action of the in-app broadcast that resets the read dialog in every live activity.
     */
    public final static String BGC_READ_ACTION = "BGC_READ_ACTION";
    /**
     * Action of the in-app broadcast that carries a push CMessage under the "MESSAGE" extra.
     */
    public final static String ALERT_MESSAGE_ACTION = "ALERT_MESSAGE_ACTION";

    /**
     * Registered by a subclass; when set, it takes precedence over myInfoFragment for a new avatar
     * after an upload succeeds.
     */
    private MyFragmentNewV2 mMyFragment;

    private BgcReadReceiver mBgcReadReceiver = new BgcReadReceiver();
    private AlterMessageReceiver alterMessageReceiver = new AlterMessageReceiver();
    /**
     * Package-private so subclasses can reach it; it calls back onNetWorkChange because onCreate
     * sets this activity as its callback.
     */
    ConnectionChangeReceiver connectionChangeReceiver = new ConnectionChangeReceiver();
    private ViewGroup mActionBar;
    /**
     * Replaced on each showProgressDialog call; the avatar upload callbacks cancel whichever
     * instance is current.
     */
    private ProgressLoadingDialog mProgressDialog;
    private ProgressLoadingDialog progressLoadingDialog;
    private ProgressLoadingDialog publishArticleProgress;

    private MyInfoFragment myInfoFragment;

    /**
     * True between onResume and onPause, so only the visible activity reacts to network changes
     * with a toast or dialog.
     */
    private boolean isLast;
    /**
     * Connection type last seen by this activity; onNetWorkChange compares against it to spot a
     * switch of type.
     */
    int networkType;
    /**
     * Latest connectivity flag from the receiver; starts true until the first change is reported.
     */
    public boolean network = true;

    public static final String FOREGROUND = "FOREGROUND";
    public static final String BACKGROUND = "BACKGROUND";
    /**
     * Static, so it is shared by all activities: the last FOREGROUND/BACKGROUND state recorded by
     * onChangePosition, used to skip repeated reports of the same state.
     */
    private static String currentPos;

    /** Registers a receiver for a broadcast that only this app sends; from API 33 it is not exported. */
    protected void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Android 13 and later require an exported flag for runtime-registered receivers, so the
        // app-only actions are registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Snapshot of the connection type at creation, the baseline for later type-change checks.
        networkType = MultiThreadLoadUtils.getConnectedType(this);
        connectionChangeReceiver.setNetWorkCallBack(this);
        registerAppReceiver(mBgcReadReceiver, new IntentFilter(BGC_READ_ACTION));
        registerAppReceiver(alterMessageReceiver, new IntentFilter(ALERT_MESSAGE_ACTION));
        // Registered directly rather than through registerAppReceiver because the connectivity
        // broadcast comes from the system.
        registerReceiver(connectionChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Paired with popActivity in onDestroy so the application's stack holds only live
        // activities.
        MainApplication.getInstance().pushActivity(this);
        mToastPresenter = new ToastHelper(this);
        // 记录设备id
        AppUtil.showUpdateDialog(this, DbManager.getInstance().querySingle(UpdateDeviceIdResponse.class));

        mBgcReadDialog = new BgcReadDialog(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before the other pause work so a network change arriving now is no longer
        // treated as visible.
        isLast = false;
        collectLifeStop();
        // With the screen off the app counts as backgrounded even though onStop may not have run
        // yet.
        if (!((PowerManager) getSystemService(POWER_SERVICE)).isScreenOn()) {
            onChangePosition(BaseActivity.BACKGROUND);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this instance as the visible one for onNetWorkChange.
        isLast = true;
        collectLifeStart();

        // Splash is excluded so that the launch screen does not report a foreground change.
        if (AppUtil.isAppInForeground(this) && !(this instanceof SplashActivity)) {
            onChangePosition(BaseActivity.FOREGROUND);
        }
        if (!(this instanceof SplashActivity) && !(this instanceof WeatherActivity)) {
            // Posted to the decor view's queue so the clipboard is read after onResume returns,
            // not during it; splash and weather screens skip it.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    ShareCodeHandler.handleClipboard(BaseActivity.this);
                }
            });
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The check is app-wide, so stopping one activity while another of ours comes forward does
        // not report BACKGROUND.
        if (!AppUtil.isAppInForeground(this) && !(this instanceof SplashActivity)) {
            onChangePosition(BaseActivity.BACKGROUND);
        }
        if (mBgcReadDialog != null && mBgcReadDialog.isShowing()) {
            mBgcReadDialog.hidePopupWindow();
        }
    }

    /**
     * Records a state only when a device ID exists and it differs from the shared last state; e.g.
     * FOREGROUND twice in a row leaves the second call a no-op.
     */
    protected void onChangePosition(String state) {
        if (StringUtils2.isEmpty(MainApplication.getInstance().getDeviceID()) || state.equals(currentPos)) {
            return;
        }
        currentPos = state;
    }

    @Override
    protected void onDestroy() {
        // Frees Glide's in-memory image cache before the activity is torn down.
        com.bumptech.glide.Glide.get((Context) this).clearMemory();
        super.onDestroy();
        // Unregistering throws if a receiver is not registered; the catch keeps the rest of
        // teardown, including popActivity, running.
        try {
            unregisterReceiver(mBgcReadReceiver);
            unregisterReceiver(alterMessageReceiver);
            unregisterReceiver(connectionChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Runtime.getRuntime().gc();
        MainApplication.getInstance().popActivity(this);
    }

    /**
     * Any activity receiving the broadcast resets its own read dialog: status set to 0, hidden,
     * then reset.
     */
    class BgcReadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (null != mBgcReadDialog) {
                    mBgcReadDialog.setReadStatus(0);
                    mBgcReadDialog.hidePopupWindow();
                    mBgcReadDialog.reset();
                }
            }
        }
    }

    class AlterMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The push payload arrives as a Serializable under the "MESSAGE" key; a null
                // result is filtered out by alterMessage.
                CMessage cMessage = (CMessage) intent.getExtras().getSerializable("MESSAGE");
                alterMessage(cMessage);
            }
        }

    }

    /**
     * Every live activity has this receiver registered, so the top-of-stack check below keeps the
     * dialog to the one screen the user sees; messages without an M value or with an empty A list
     * are ignored.
     */
    private void alterMessage(CMessage cMessage) {
        if (cMessage == null) {
            return;
        }

        if (cMessage.getData() == null || cMessage.getData().getM() == null) {
            return;
        }

        String m = cMessage.getData().getM();
        List<String> a = cMessage.getData().getA();

        if (StringUtils2.isEmpty(m) || (a == null || a.size() == 0)) {
            return;
        }

        // Compares the top activity's class name with this class, so an instance behind another
        // copy of the same class would also match.
        boolean isTopActivity = AppUtil.isActivityOnTop(this, this.getClass().getName());
        if ("Logout".equals(m) && isTopActivity) {
            logout(cMessage);
        } else if ("QAAnswered".equals(m) && isTopActivity) {
            showAnswerDialog(cMessage);
        }

    }

    /**
     * Shows the answered-question prompt only for a logged-in profile with a customer ID; A[0] is
     * the question ID opened on confirm.
     */
    private void showAnswerDialog(CMessage cMessage) {
        String m = cMessage.getData().getM();
        final List<String> a = cMessage.getData().getA();

        if (StringUtils2.isEmpty(m) || (a == null || a.size() == 0)) {
            return;
        }

        ProfileBean profileBean = MainApplication.getInstance().getProfile2();
        if (profileBean != null) {
            if (StringUtils2.isEmpty(profileBean.getCustomerId()))
                return;
        } else {
            return;
        }

        if ("QAAnswered".equals(m)) {
            CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(this);
            builder.setTitle(R.string.answer_dialog_title);
            builder.setMessage(R.string.answer_dialog_msg);
            builder.setPositiveButton(R.string.answer_dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // On the FAQ screen itself, a broadcast lets that screen refresh in place
                    // instead of opening a second copy.
                    if (BaseActivity.this instanceof FAQGoingActivityV2) {
                        Intent intent = new Intent();
                        intent.setAction("ALERT_MESSAGE_ACTION_FAQ");
                        sendBroadcast(intent);
                    } else {
                        requestQuestionDetail(a.get(0));
                    }
                }
            });
            builder.setNegativeButton(R.string.answer_dialog_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            Dialog dialog = builder.create();
            dialog.show();
        }

    }

    /**
     * 收到 message notification 强制登出
     */
    private void logout(CMessage cMessage) {
        // The Logout payload needs at least three entries in A: A[1] is the dialog title and A[2]
        // its message; A[0] is not read here.
        String m = cMessage.getData().getM();
        List<String> a = cMessage.getData().getA();

        if (StringUtils2.isEmpty(m) || (a == null || a.size() == 0)) {
            return;
        }

        if ("Logout".equals(m)) {
            CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(this);
            if (a.size() < 3) {
                return;
            }
            builder.setTitle(a.get(1));
            builder.setMessage(a.get(2));
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Stops push, clears the session and opens login, in that order, so no more
                    // pushes arrive for the old session.
                    MKPushManager.getInstance().stopPush(BaseActivity.this);
                    dialog.dismiss();
                    MainApplication.getInstance().clearSession();
                    new ActivityNavigator(BaseActivity.this).openLogin();
                }
            });

            Dialog dialog = builder.create();
            // Not cancelable by back or outside touch, so the user can only leave through OK and
            // the logout always completes.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }


    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On Android 8.0 (API 26) only, the platform throws when a translucent or floating
        // activity requests a fixed orientation, so the request is skipped for such windows.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Reads the internal Window styleable array by reflection, resolves it against this activity's
     * theme and calls the hidden static ActivityInfo.isTranslucentOrFloating; any reflection
     * failure yields false.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        TypedArray ta = null;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycled in finally so the styled attributes are released even when the reflective
            // call throws.
            if (ta != null) {
                ta.recycle();
            }
        }
        return isTranslucentOrFloating;
    }

    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with a result Intent triggers the avatar upload; the chosen image
        // itself is read from SelectedItems, not from the Intent.
        if (resultCode == RESULT_OK && requestCode == 100){
            if(null != data)
                updateAvatar();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Request code 101 is handled here; on a grant the update download starts with the stored
        // update record, and other codes go to the superclass.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtil.startUpdateDownload(this, DbManager.getInstance().querySingle(UpdateDeviceIdResponse.class));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Needs a non-empty SelectedItems list whose first item is not null, otherwise returns before
     * any dialog is shown.
     */
    public void updateAvatar(){
        if(SelectedItems.getInstance().getItems() != null
                && SelectedItems.getInstance().getItems().size() >0) {
            if (SelectedItems.getInstance().getItems().get(0) == null) {
                return;
            }
        }else{
            return;
        }

            // The progress dialog stays up until one of the upload callbacks cancels it.
            showProgressDialog(getResources().getString(R.string.image_uploading));
            PhotoCompressor compressor = new PhotoCompressor();
            compressor.compressFirstSelected(new AvatarUploader.UploadListener() {
                @Override
                public void start() {

                }

                @Override
                public void onUploadSuccess(File result) {
                    BaseActivity.this.mProgressDialog.cancel();
                    // The selection is cleared on both success and failure so the next pick starts
                    // from an empty list.
                    SelectedItems.getInstance().getItems().clear();
                    mToastPresenter.showToast(R.mipmap.toast_icon_success,getString(R.string.avatar_upload_success));
                    // mMyFragment wins over myInfoFragment; with neither registered, the file is
                    // decoded, scaled to an AVATAR_SIZE square and kept on the application.
                    if(null != mMyFragment){
                        mMyFragment.updateAvatar(result);
                    }else if(null != myInfoFragment){
                        myInfoFragment.updateAvatar(result);
                    }else{
                        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(result.getAbsolutePath());
                        Bitmap resultbmp = Bitmap.createScaledBitmap(bitmap, GlideUtil.AVATAR_SIZE,
                                GlideUtil.AVATAR_SIZE, true);
                        MainApplication.getInstance().setAvatarBitmap(resultbmp);
                    }

                }

                @Override
                public void onUploadFailed() {
                    SelectedItems.getInstance().getItems().clear();
                    BaseActivity.this.mProgressDialog.cancel();
                    mToastPresenter.showToast(R.mipmap.toast_icon_reminder,getString(R.string.avatar_upload_failed));
                }

                @Override
                public void finish() {

                }
            });
    }

    /**
     * 显示进度条
     */
    private void showProgressDialog(String msg) {
        // A new dialog each call; it cannot be cancelled by back or outside touch, so only code
        // dismisses it.
        mProgressDialog = new ProgressLoadingDialog(BaseActivity.this);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /**
     * Called after every setContentView variant so each screen gets the title-bar background color
     * in its status bar.
     */
    public void setStatusBarStyle() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar_bg_color));
    }

    /**
     * Fills the caller's map in place with role and customer ID, both empty when logged out or
     * without a profile.
     */
    public void collectPage(String pageName, Map<String, Object> data) {

        LogUtil.logWarn("test", "mk_test class name = " + getClass().getSimpleName());
        LogUtil.logWarn("test", "mk_test page name = " + pageName);
        LogUtil.logWarn("test", "mk_test data = " + data);

        if (data == null) {
            data = new HashMap<>();
        }

        String role = "";
        String customerId = "";

        if (MainApplication.getInstance().isLoggedIn()) {
            if (MainApplication.getInstance().getProfile2() != null) {
                role = MainApplication.getInstance().getProfile2().getRole();
                customerId = MainApplication.getInstance().getProfile2().getCustomerId();
            }
        }

        // An empty PLATFORM preference counts as "prod"; e.g. "dev" makes the keys
        // Community.Dev.Role and Community.Dev.CustomerId.
        String platform = PreferenceUtil2.getString2("PLATFORM");
        if (StringUtils2.isEmpty(platform)) {
            platform = "prod";
        }
        boolean isProdEnv = platform.equals("prod");
        String roleKey = isProdEnv ? "Community.Prod.Role" : "Community.Dev.Role";
        String customerIdKey = isProdEnv ? "Community.Prod.CustomerId" : "Community.Dev.CustomerId";

        data.put(roleKey, role);
        data.put(customerIdKey, customerId);
    }

    /**
     * Empty hooks called from onResume and onPause; subclasses override them.
     */
    public void collectLifeStart() {
    }

    public void collectLifeStop() {
    }

    public void setMyInfoFragment(MyInfoFragment myInfoFragment) {
        this.myInfoFragment = myInfoFragment;
    }

    /**
     * 获得头部ActionBar
     */
    public ViewGroup getmActionBar() {
        return mActionBar;
    }

    /**
     * 设置头部Bar
     */
    public void setActionBar(final ViewGroup bar) {
        // Must be called before the other title-bar helpers, which look up their child views
        // inside this bar.
        mActionBar = bar;
        // Setting even a null listener makes a view clickable, so the bar takes touches instead of
        // passing them to views below it.
        mActionBar.setOnClickListener(null);
    }

    public void setmActionBar(ViewGroup mActionBar) {
        this.mActionBar = mActionBar;
    }

    public void addFragment(Fragment fragment, int layoutid) {
        // Always pushed onto the back stack, unnamed, so back removes the fragment with the
        // reverse slide animations.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.add(layoutid, fragment);
        transaction.addToBackStack(null);
        // Allows committing after state is saved without throwing, at the cost that the
        // transaction may not be restored.
        transaction.commitAllowingStateLoss();
    }

    public void replaceFragment(boolean isBackStack, Fragment fragment, int layoutid) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        if (isBackStack) {
            // The fragment's simple class name serves as both back-stack name and tag, so it can
            // later be found by that name.
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.replace(layoutid, fragment, fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    public void setPageTitleFontColor(int color) {
        if (mActionBar != null) {
            TextView title = ((TextView) mActionBar.findViewById(R.id.txt_title));
            // Takes a color resource ID; contrast setPageTitle(String, int), which takes a color
            // value.
            title.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * 设置方块字体颜色
     *
     * @param color 颜色Id
     */
    public void setRight1FontColor(int color) {
        if (mActionBar != null) {
            TextView txtBtn = (TextView) mActionBar.findViewById(R.id.btn_right_1);
            txtBtn.setTextColor(getResources().getColor(color));
        }
    }

    public void goneLineView() {
        if (mActionBar != null) {
            View lineView = mActionBar.findViewById(R.id.view_line);
            lineView.setVisibility(View.GONE);
        }
    }

    public void visibleLineView() {
        if (mActionBar != null) {
            View lineView = mActionBar.findViewById(R.id.view_line);
            lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置actionbar透明度
     *
     * @param alpha 透明度
     */
    public void setActionBarAlpha(int alpha) {
        if (mActionBar != null) {
            // Alpha runs 0 (clear) to 255 (opaque) and is set on the bar's background drawable.
            mActionBar.getBackground().setAlpha(alpha);
        }
    }

    /**
     * 设置actionbar背景
     *
     * @param drawable 背景资源Id
     */
    public void setActionBarBackground(int drawable) {
        if (mActionBar != null) {
            RelativeLayout rlyAction = (RelativeLayout) mActionBar.findViewById(R.id.layout_action_bar);
            rlyAction.setBackgroundResource(drawable);
        }
    }

    /**
     * @param drawable 图片
     * @param text     文字
     * @param listener 监听器
     */
    public void setRightButton1(Drawable drawable, String text, OnClickListener listener) {
        // Uses the default title-bar color for the text.
        setRightButton1(drawable, text, R.color.action_bar_title_default_color, listener);
    }

    public View getRightButton1() {
        // Unlike most helpers here, this and getRightButton2 do not check for a null bar.
        return mActionBar.findViewById(R.id.btn_right_1);
    }

    public View getRightButton2() {
        return mActionBar.findViewById(R.id.btn_right_2);
    }

    /**
     * @param drawable 图片
     * @param text     文字
     * @param color    颜色Id
     * @param listener 监听器
     */
    public void setRightButton1(Drawable drawable, String text, int color, OnClickListener listener) {
        setButton(R.id.btn_right_1, drawable, text, color, listener);
    }

    /**
     * @param drawable 图片
     * @param text     文字
     * @param listener 监听器
     */
    public void setRightButton2(Drawable drawable, String text, OnClickListener listener) {
        setRightButton2(drawable, text, R.color.action_bar_title_default_color, listener);
    }

    /**
     * @param drawable 图片
     * @param text     文字
     * @param color    颜色Id
     * @param listener 监听器
     */
    public void setRightButton2(Drawable drawable, String text, int color, OnClickListener listener) {
        setButton(R.id.btn_right_2, drawable, text, color, listener);
    }

    public void setRightButton2Pading(Drawable drawable, String text, OnClickListener listener) {
        // Configures the button first, then sets its padding in pixels (85 on the left, 15
        // elsewhere).
        setButton(R.id.btn_right_2, drawable, text, R.color.action_bar_title_default_color, listener);
        if (mActionBar != null) {

            TextView btn = (TextView) mActionBar.findViewById(R.id.btn_right_2);
            btn.setPadding(85, 15, 15, 15);
        }
    }

    /**
     * @param drawable 图片
     * @param text     文字
     * @param listener 监听器
     */
    public void setRightButton3(int left, int top, int right, int bottom, Drawable drawable, String text,
                                OnClickListener listener) {
        // Configures the first right button, then changes its margins in place in its
        // RelativeLayout params.
        setButton(R.id.btn_right_1, drawable, text, R.color.action_bar_title_default_color, listener);
        if (mActionBar != null) {

            TextView btnRight = ((TextView) mActionBar.findViewById(R.id.btn_right_1));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnRight.getLayoutParams();
            params.setMargins(left, top, right, bottom);
        }
    }

    /**
     * @param drawable 图片
     * @param text     文字
     * @param listener 监听器
     */
    public void setLeftButton1(Drawable drawable, String text, OnClickListener listener) {
        setButton(R.id.btn_left_1, drawable, text, R.color.action_bar_title_default_color, listener);
    }

    /**
     * @param drawable 图片
     * @param text     文字
     * @param listener 监听器
     */
    public void setLeftButton2(Drawable drawable, String text, OnClickListener listener) {
        setButton(R.id.btn_left_2, drawable, text, R.color.action_bar_title_default_color, listener);
    }

    /**
     * Passing null drawable, empty text and null listener hides the button and clears it; anything
     * else shows it.
     */
    public void setButton(int id, Drawable drawable, String text, int color, OnClickListener listener) {
        if (mActionBar != null) {
            TextView btn = (TextView) mActionBar.findViewById(id);
            if (btn != null) {
                // All three are empty: clear icon, text and listener, then set GONE so the slot
                // takes no space.
                if (drawable == null && TextUtils.isEmpty(text) && listener == null) {
                    btn.setCompoundDrawables(null, null, null, null);
                    btn.setText("");
                    btn.setTextColor(getResources().getColor(color));
                    btn.setOnClickListener(null);
                    btn.setVisibility(View.GONE);
                } else {
                    btn.setVisibility(View.VISIBLE);
                    if (drawable != null) {
                        // setCompoundDrawables draws with the bounds it is given, so bounds are
                        // set to the drawable's minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        btn.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        btn.setCompoundDrawables(null, null, null, null);
                    }
                    if (!TextUtils.isEmpty(text)) {
                        btn.setText(text);
                    } else {
                        btn.setText("");
                    }
                    btn.setTextColor(getResources().getColor(color));
                    // A null listener leaves the previous one in place when the button stays
                    // visible.
                    if (listener != null) {
                        btn.setOnClickListener(listener);
                    }
                }
            }
        }
    }

    @Override
    public void onPublishStart() {
        // The start message carries only publish_type 1, with no list, title or cache, so the
        // handler's start branch reads none of them.
        Message msg = publishArticleHandler.obtainMessage();
        msg.what = 0;
        Bundle data = new Bundle();
        data.putInt("publish_type", 1);
        msg.setData(data);
        publishArticleHandler.sendMessage(msg);
    }

    @Override
    public void onPublishArticleSuccess(List<Resource> list, String title, ArticleRequestCache articleCache) {
        Message msg = createMessage(2, list, title, articleCache);
        publishArticleHandler.sendMessage(msg);
    }

    /**
     * All publish-state messages use what 0; publish_type 1 means start, 2 success and 3 failure,
     * as the handler's inner switch expects.
     */
    public Message createMessage(int publishType, List<Resource> list, String title, ArticleRequestCache articleCache) {
        Message msg = publishArticleHandler.obtainMessage();
        msg.what = 0;
        Bundle data = new Bundle();
        //1为开始发布
        //2为发布成功
        //3为发布失败
        data.putInt("publish_type", publishType);
        // Wrapped in ResourceList so the list can travel as one Serializable in the Bundle.
        data.putSerializable("upload_list", new ResourceList(list));
        data.putSerializable("title", title);
        data.putSerializable("article_cache", articleCache);
        msg.setData(data);
        return msg;
    }

    @Override
    public void onPublishArticleFailed(List<Resource> list, String title, ArticleRequestCache articleCache) {
        Message msg = createMessage(3, list, title, articleCache);
        publishArticleHandler.sendMessage(msg);

    }

    @Override
    public void onUploadProgress(int index, int progress, int count) {
        // Progress messages use what 1; the handler reads only upload_progress from them.
        Message msg = publishArticleHandler.obtainMessage();
        msg.what = 1;
        Bundle data = new Bundle();
        data.putInt("upload_index", index);
        data.putInt("upload_progress", progress);
        data.putInt("upload_all_count", count);
        msg.setData(data);
        publishArticleHandler.sendMessage(msg);
    }

    /**
     * Built with the no-argument constructor, so it runs on the thread that creates the activity
     * and lets upload threads post UI changes.
     */
    private Handler publishArticleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case 0:
                    final ResourceList uploadList = (ResourceList) data.getSerializable("upload_list");
                    final String uptitle = data.getString("title", "");
                    ArticleRequestCache articleRequestCache = (ArticleRequestCache) data.getSerializable("article_cache");
                    if (data != null) {
                        switch (data.getInt("publish_type")) {
                            case 1:
                                // Start: the timeline is told a publish began, with empty IDs
                                // because no cache record exists yet.
                                MainActivity.getInstance().getTimeLineListFragment()
                                        .updateTimeLineListForPublish("", "", data.getInt("publish_type"));
                                break;
                            case 2:

                                MainActivity.getInstance().getTimeLineListFragment()
                                        .updateTimeLineListForPublish(articleRequestCache.getId() + "",
                                                articleRequestCache.getArticleId(), data.getInt("publish_type"));
                                // After a success, any cache record whose status is not the
                                // success value still counts as failed; only when none remain is
                                // the failed notice hidden.
                                List<ArticleRequestCache> articleCacheFailed = DbManager.getInstance().queryList(
                                        ArticleRequestCache.class,
                                        ArticleRequestCache_Table.status.isNot("article_upload_cache_success")
                                );
                                if (articleCacheFailed == null || articleCacheFailed.size() == 0) {
                                    MainActivity.getInstance().getPublishFailedNotice().setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                // A failure always shows the failed notice, then marks the item in
                                // the timeline by cache and article ID.
                                MainActivity.getInstance().getPublishFailedNotice().setVisibility(View.VISIBLE);
                                MainActivity.getInstance().getTimeLineListFragment()
                                        .updateTimeLineListForPublish(articleRequestCache.getId() + "",
                                                articleRequestCache.getArticleId(), data.getInt("publish_type"));
                                break;
                        }
                    }
                    break;
                case 1:
                    // A missing progress value shows as 0.
                    int progress = data.getInt("upload_progress", 0);
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(progress);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    public void setNotificationPoint(boolean isVisable) {
        if (mActionBar != null) {
            View iv = mActionBar.findViewById(R.id.point_btn_notification);
            if (isVisable) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }
        }
    }

    public void setNotificationWithText(int count) {
        if (mActionBar != null) {
            TextView tv = (TextView) mActionBar.findViewById(R.id.txt_btn_notification);
            // Shows the count as text when positive, e.g. 3 gives "3"; zero or negative hides the
            // badge.
            if (count > 0) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(String.valueOf(count));
            } else {
                tv.setVisibility(View.GONE);
            }

        }
    }

    public void setNotificationPointMargin(int left, int top, int right, int bottom) {
        if (mActionBar != null) {
            View mpoin = mActionBar.findViewById(R.id.point_btn_notification);
            RelativeLayout.LayoutParams pointparams = (RelativeLayout.LayoutParams) mpoin.getLayoutParams();
            pointparams.setMargins(left, top, right, bottom);
        }
    }

    /**
     * Shows the dot with the given background at a fixed 24 by 24 pixels, then applies the
     * margins.
     */
    public void setNotificationPointMargin(int left, int top, int right, int bottom, Drawable drawable) {
        if (mActionBar != null) {
            View mpoin = mActionBar.findViewById(R.id.point_btn_notification);
            mpoin.setVisibility(View.VISIBLE);
            mpoin.setBackground(drawable);
            RelativeLayout.LayoutParams pointparams = (RelativeLayout.LayoutParams) mpoin.getLayoutParams();
            pointparams.width = 24;
            pointparams.height = 24;
            pointparams.setMargins(left, top, right, bottom);
        }
    }

    /**
     * 设置标题图片和内容
     */
    public void setPageTitle(String title, Drawable drawable) {
        if (mActionBar != null) {
            TextView txtActionTitle = (TextView) mActionBar.findViewById(R.id.txt_title);
            txtActionTitle.setVisibility(View.VISIBLE);
            // With a null drawable the title only becomes visible; its text and icon stay as they
            // were.
            if (txtActionTitle != null && drawable != null) {
                txtActionTitle.setVisibility(View.VISIBLE);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txtActionTitle.setCompoundDrawables(drawable, null, null, null);
                txtActionTitle.setText(title);
            }
        }
    }

    /**
     * 设置标题和字体颜色
     */
    public void setPageTitle(String title, int color) {
        if (mActionBar != null) {
            TextView txtActionTitle = (TextView) mActionBar.findViewById(R.id.txt_title);
            txtActionTitle.setVisibility(View.VISIBLE);
            if (txtActionTitle != null) {
                txtActionTitle.setVisibility(View.VISIBLE);
                // Takes a color value, not a resource ID, and drops any icon before setting the
                // text.
                txtActionTitle.setTextColor(color);
                txtActionTitle.setCompoundDrawables(null, null, null, null);
                txtActionTitle.setText(title);
            }
        }
    }

    /**
     * 设置标题
     */
    public void setPageTitle(String title) {
        if (mActionBar != null) {
            TextView txtActionTitle = (TextView) mActionBar.findViewById(R.id.txt_title);
            txtActionTitle.setVisibility(View.VISIBLE);
            if (txtActionTitle != null) {
                txtActionTitle.setVisibility(View.VISIBLE);
                // Drops any icon so only text remains.
                txtActionTitle.setCompoundDrawables(null, null, null, null);
                txtActionTitle.setText(title);
            }
        }
    }

    /**
     * 隐藏ActionBar
     */
    public void goneActionBar() {
        if (mActionBar != null) {
            mActionBar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示ActionBar
     */
    public void visibleActionBar() {
        if (mActionBar != null) {
            mActionBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBarStyle();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setStatusBarStyle();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setStatusBarStyle();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Read statuses 1 and 2 ask for the read dialog on each focus gain; login and splash
            // cancel it instead of showing it.
            if (MainApplication.getInstance().getBgcReadStatus() == 1 ||
                    MainApplication.getInstance().getBgcReadStatus() == 2) {
                if (null == mBgcReadDialog) {
                    mBgcReadDialog = new BgcReadDialog(this);
                }
                if (this instanceof LoginActivity || this instanceof SplashActivity) {
                    mBgcReadDialog.cancel();
                } else {
                    mBgcReadDialog.showReadDialog(getWindow().getDecorView());
                }
            }
        }
    }

    public void showPopupSaveDialog(final String imagePath) {
        final PopBottomDialog dialog = new PopBottomDialog(this);
        LayoutInflater in = LayoutInflater.from(this);
        View view = in.inflate(R.layout.dialog_save_image, null, false);
        TextView txtSave = (TextView) view.findViewById(R.id.txt_save);
        TextView txtCancel = (TextView) view.findViewById(R.id.txt_cancel);
        txtSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                dialog.cancel();
                // The file is downloaded on a background thread and the result toast is shown back
                // on the main thread in onPostExecute.
                AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... params) {
                        return StorageUtil.downloadFile(MainApplication.getInstance(), imagePath);
                    }

                    @Override
                    protected void onPostExecute(Boolean aBoolean) {
                        if (aBoolean) {
                            mToastPresenter.showToast(getString(R.string.save_pic_success));
                        } else {
                            mToastPresenter.showToast(R.mipmap.toast_icon_reminder, "下载失败");
                        }
                    }
                };
                task.execute();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        txtCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public void showKeyBoard(View v) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        manager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    public void hideKeyboard(View v) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window.
        manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void setCommentEditListener(final EditText editText, final TextView textView) {

        // Keeps the send button in step with the field: disabled while it is empty, enabled once
        // it has text.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (TextUtils.isEmpty(editText.getText())) {
                    textView.setEnabled(false);
                } else {
                    textView.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onNetWorkChange(boolean network) {
        this.network = network;
        // Only the resumed activity toasts the loss of connection.
        if (!network && isLast) {
            mToastPresenter.showToast(R.mipmap.toast_icon_success, getString(R.string.net_disconnect));
        }

        if (isLast) {
            int connectedType = MultiThreadLoadUtils.getConnectedType(this);
            boolean cTypeChange = false;
            // The stored type is updated on every change, so the dialog appears once per switch
            // and not on every later callback.
            if (networkType != connectedType) {
                cTypeChange = true;
                networkType = connectedType;
            }
            // Acts only when loads are pending and the network is up: a switch to type 0 asks
            // before resuming, while type 1 resumes at once.
            if (MultiThreadLoadUtils.hasLoading() && network) {
                if (cTypeChange && connectedType == 0) {
                    CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(this);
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
                    Dialog dialog = builder.create();
                    // Looked up after create(), which has already inflated the dialog's layout, so
                    // the confirm button exists.
                    TextView btnGPRSDownload = (TextView) dialog.findViewById(R.id.btn_confirm);
                    btnGPRSDownload.setTextColor(Color.parseColor("#ff779a"));
                    dialog.show();
                } else {
                    if (connectedType == 1) {
                        MultiThreadLoadUtils.resume();
                    }
                }
            }
        }
    }

    public MyInfoFragment getMyInfoFragment() {
        return myInfoFragment;
    }

    public void requestQuestionDetail(String question_Id) {
        // Only the ID is set on QuestionMain; the FAQ screen opens with all tabs shown.
        QuestionMain questionMain = new QuestionMain();
        questionMain.setId(question_Id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("question_event", questionMain);
        bundle.putSerializable("question_show_all_tab", true);
        ActivityNavigator navigator = new ActivityNavigator(this);
        navigator.openFaqGoing(bundle);
    }

    public MyFragmentNewV2 getmMyFragment() {
        return mMyFragment;
    }

    /**
     * Registers the fragment that takes the new avatar after an upload succeeds.
     */
    public void setmMyFragment(MyFragmentNewV2 mMyFragment) {
        this.mMyFragment = mMyFragment;
    }
}

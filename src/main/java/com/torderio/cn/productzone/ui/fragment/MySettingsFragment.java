/*
 * A settings screen that inflates its bound layout once, attaches a MyInfoViewModel and routes
 * every row tap through one onClick switch to the view model, a navigator or a dialog.
 * onCreateView must run first, because initView and initEvents both use mBinding. When the view is
 * recreated, the existing binding is reused and only the version label, cache size and listeners
 * are refreshed. The clear-cache dialog clears the cache and then rereads its size, so the
 * subtitle stays current. The lifecycle overrides wrap their super calls in NBS session begin and
 * end hooks.
 */
package com.torderio.cn.productzone.ui.fragment;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ContentMenuBinding;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.viewmodel2.MyInfoViewModel;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.CacheUtils;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.AppHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.bugly.crashreport.CrashReport;

@NBSInstrumented
public class MySettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Declared for the NBS instrumentation; no method in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so later calls
     * reuse the same views and view model.
     */
    private ContentMenuBinding mBinding;

    /**
     * Created together with mBinding in onCreateView and bound into the layout; onClick calls it,
     * so clicks assume the view has already been created.
     */
    private MyInfoViewModel mViewModel;


    /**
     * 初始化各按钮点击响应.
     */
    private void initEvents() {
        // Every row shares this fragment as its listener, and onClick tells them apart by view id;
        // an id that onClick does not list falls to default and does nothing.
        mBinding.firstRow.setOnClickListener(this);
        mBinding.fourthRow.setOnClickListener(this);

        mBinding.titleView.setOnClickListener(this);

        mBinding.thirdRow.setOnClickListener(this);

        mBinding.fifthRow.setOnClickListener(this);
        mBinding.sixthRow.setOnClickListener(this);
        mBinding.secondRow.setOnClickListener(this);

    }


    /**
     * 初始化控件信息.
     */
    private void initView() {
        String version;
        // A failure here is swallowed, so the footer keeps its old text and the cache size is
        // still shown below.
        try {
            version = AppUtil.getConfigVersion(getActivity());
            mBinding.footerView
                    .setText(version);
        } catch (Exception e) {
        }
        // This runs on every onCreateView, so a reused view also picks up the current cache size.
        showCacheSize();
    }

    public static MySettingsFragment newInstance() {
        return new MySettingsFragment();
    }


    private void showCacheSize() {
        try {
            // CacheUtils returns the size already formatted as text; any exception is printed and
            // leaves the subtitle unchanged.
            String totalCacheSize = CacheUtils.getCacheSize(mContext);
            LogUtil.logWarn(MainApplication.appName, "getTotalCacheSize :" + totalCacheSize);
            mBinding.subtitleView.setText(totalCacheSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCleanCacheDialog() {
        // A confirm/cancel dialog in which only the positive button touches storage.
        CommonDialog.AlertDialogBuilder alertDialogBuilder = new CommonDialog.AlertDialogBuilder(mContext);
        alertDialogBuilder.setTitle(mContext.getString(R.string.tab_my_clear_cache_prompt));
        alertDialogBuilder.setPositiveButton(mContext.getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cache is cleared before showCacheSize runs, so the subtitle shows the size
                // after clearing. StorageUtil is then initialised again with the application
                // context rather than mContext.
                dialog.dismiss();
                CacheUtils.clearCache(mContext);
                showCacheSize();
                StorageUtil.init(MainApplication.getInstance().getApplicationContext());

            }
        });
        alertDialogBuilder.setNegativeButton(mContext.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.create().show();
    }

    /**
     * 展示客服电话的弹框.
     */
    private void showPhoneDialog() {
        CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(mContext);
        // The title and the dialled number are separate literals, so changing the number means
        // editing both.
        builder.setTitle("800-555-0199");
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This cast requires the fragment's context to be an Activity.
                AppHelper.dialPhone((Activity) mContext, "8005550199");
                dialog.cancel();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        Dialog phoneDialog = builder.create();
        phoneDialog.setCancelable(true);
        // If show fails, the error is printed and reported through CrashReport instead of escaping
        // the method.
        try {
            phoneDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();

        // Reports this screen to the base class's page collection with no extra data.
        collectPage("My:Settings Page",null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // Click handling is bracketed by the NBS enter and exit calls; every case ends in break,
        // so the exit call runs on each path.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {

            case R.id.btn_logout:
                mViewModel.showLogoutDialog();
                break;
            case R.id.lin_account_cancellation:
                //账号注销条例
                ActivityNavigator activityNavigator = new ActivityNavigator(getActivity());
                activityNavigator.openAccountCancellation();
                break;
            case R.id.lin_about:
                mViewModel.openMyFragment2();
                break;
            case R.id.lin_blacklist:
                mViewModel.openHome();
                break;
            case R.id.lin_my_feedback:
                //意见反馈
                optionFeedBackClick();
                break;

            case R.id.lin_customer_service:
                showPhoneDialog();
                break;
            case R.id.lin_clear_cache:
                showCleanCacheDialog();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates fragment_my_settings, creates the view model, binds it as the
        // layout's filter and starts loadUserInfo. Later calls reuse the same root.
        NBSFragmentSession.fragmentOnCreateViewBegin(MySettingsFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.MySettingsFragment", container);
        View rootView ;
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_settings, container, false);
            rootView = mBinding.getRoot();
            mViewModel = new MyInfoViewModel(getActivity());
            mBinding.setFilter(mViewModel);
            // User info loads only on the first inflation, not each time the view is recreated.
            mViewModel.loadUserInfo();
        } else {
            rootView = mBinding.getRoot();
        }
        // Both branches reach this point, so labels and listeners are applied to whichever root is
        // returned.
        initView();
        initEvents();


        NBSFragmentSession.fragmentOnCreateViewEnd(MySettingsFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.MySettingsFragment");
        return rootView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MySettingsFragment.class.getName(),"com.torderio.cn.productzone.ui.fragment.MySettingsFragment");
        super.onResume();

        NBSFragmentSession.fragmentSessionResumeEnd(MySettingsFragment.class.getName(),"com.torderio.cn.productzone.ui.fragment.MySettingsFragment");
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    public void optionFeedBackClick() {

        Bundle bundle = new Bundle();
        // The bundle carries only this category key, set to 9, and openMyContainer receives it.
        bundle.putInt("key_my_fragment_category", 9);

        ActivityNavigator activityNavigator = new ActivityNavigator(getActivity());
        activityNavigator.openMyContainer(bundle);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The NBS hook is reported before the super call.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,MySettingsFragment.class.getName());
    super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create-end hook fires after it, so the
        // trace spans the base class's work.
        NBSTraceEngine.startTracingInFragment(MySettingsFragment.class.getName());
    super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MySettingsFragment.class.getName());
    }

    @Override
    public void onPause() {

        // Passes the current visibility to the NBS session before the base pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(MySettingsFragment.class.getName(),isVisible());
    super.onPause();
    }

    @Override
    public void onStart() {
        // The start hooks bracket super.onStart, in the same pattern as onCreate.
        NBSFragmentSession.getInstance().fragmentSessionStarted(MySettingsFragment.class.getName(),"com.torderio.cn.productzone.ui.fragment.MySettingsFragment");
    super.onStart();
        NBSFragmentSession.fragmentStartEnd(MySettingsFragment.class.getName(),"com.torderio.cn.productzone.ui.fragment.MySettingsFragment");
    }
}

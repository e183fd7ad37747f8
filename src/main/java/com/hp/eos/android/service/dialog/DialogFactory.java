/*
 * Builds busy and progress dialogs from four public static settings: a dialog class and a layout
 * name for each kind. The name is resolved to a layout id in the current activity's package, where
 * 0 means not found and leads initLayout to use the built-in DefaultView. The default classes are
 * constructed directly; any other class goes through its public Context constructor, and any
 * failure falls back to the default class. Each created dialog has initLayout run before it is
 * returned.
 */
package com.hp.eos.android.service.dialog;

import android.content.Context;
import android.content.res.Resources;

import com.hp.eos.android.activity.SizeManager;
import com.hp.eos.android.conf.CAPManager;

import java.lang.reflect.Constructor;

/**
 * 对话框工厂
 */
public class DialogFactory {

    /**
     * Layout names looked up when the settings are left unchanged.
     */
    private static final String DEFAULT_BUSY_DIALOG_LAYOUT = "default_busy_dialog";

    private static final String DEFAULT_PROGRESS_DIALOG_LAYOUT = "default_progress_dialog";

    private static final Class<? extends BusyDialog> DEFAULT_BUSY_DIALOG = DefaultBusyDialog.class;

    private static final Class<? extends ProgressDialog> DEFAULT_PROGRESS_DIALOG = DefaultProgressDialog.class;

    /**
     * Public and mutable, so it must be set before a dialog is created; a replacement class needs
     * a public constructor taking only a Context.
     */
    public static Class<? extends BusyDialog> BUSY_DIALOG = DEFAULT_BUSY_DIALOG;

    /**
     * Resolved by name at creation time; a name missing from the package yields id 0 and so the
     * DefaultView.
     */
    public static String BUSY_DIALOG_LAYOUT = DEFAULT_BUSY_DIALOG_LAYOUT;

    public static Class<? extends ProgressDialog> PROGRESS_DIALOG = DEFAULT_PROGRESS_DIALOG;

    public static String PROGRESS_DIALOG_LAYOUT = DEFAULT_PROGRESS_DIALOG_LAYOUT;

    /**
     * 创建 Busy 对话框
     *
     * @param context 上下文
     * @param sizeManager 尺寸管理器
     * @return Busy 对话框
     */
    public static BusyDialog createBusyDialog (Context context, SizeManager sizeManager) {

        // 初始化 layout
        int layoutResId = getLayout(context.getResources(), DialogFactory.BUSY_DIALOG_LAYOUT);

        // The resolved id, possibly 0, goes to the overload that picks the class and runs
        // initLayout.
        BusyDialog ret = createBusyDialog(context, layoutResId, sizeManager);

        return ret;
    }

    /**
     * 创建进度对话框
     *
     * @param context 上下文
     * @param sizeManager 尺寸管理器
     * @return 进度对话框
     */
    public static ProgressDialog createProgressDialog (Context context, SizeManager sizeManager) {
        // 默认图标
        int layoutResId = getLayout(context.getResources(), DialogFactory.PROGRESS_DIALOG_LAYOUT);

        // Same path as the busy dialog, using the progress class and layout name.
        ProgressDialog ret = createProgressDialog(context, layoutResId, sizeManager);

        return ret;
    }

    /**
     * 获取布局文件
     */
    public static int getLayout (Resources res, String name) {
        // XXX: 得到当前的 activity 取巧了一下。考虑完善思路
        return res.getIdentifier(name, "layout", CAPManager.getCurrentActivity().getPackageName());
    }

    /**
     * 获取主题
     */
    public static int getTheme (Resources res, String name) {
        // XXX: 得到当前的 activity 取巧了一下。考虑完善思路
        return res.getIdentifier(name, "style", CAPManager.getCurrentActivity().getPackageName());
    }

    @SuppressWarnings("unchecked")
    public static BusyDialog createBusyDialog (Context context, int layoutResId, SizeManager sizeManager) {
        BusyDialog ret = null;

        // Class objects are compared by identity; only the exact default class skips reflection.
        if (DialogFactory.BUSY_DIALOG == DEFAULT_BUSY_DIALOG) {
            ret = new DefaultBusyDialog(context);
        }
        else {
            try {
                // getConstructor finds only public constructors, so a class whose Context
                // constructor is not public fails here and falls back.
                Constructor<BusyDialog> cons = (Constructor<BusyDialog>) DialogFactory.BUSY_DIALOG
                        .getConstructor(Context.class);
                ret = cons.newInstance(context);
            }
            catch (Exception e) {
                // A missing constructor, an abstract class or an exception thrown inside the
                // constructor all end in the default dialog.
                e.printStackTrace();
                ret = new DefaultBusyDialog(context);
            }
        }

        // initLayout creates containerView, which the dialog's other methods rely on.
        ret.initLayout(layoutResId, sizeManager);

        return ret;
    }

    @SuppressWarnings("unchecked")
    public static ProgressDialog createProgressDialog (Context context, int layoutResId, SizeManager sizeManager) {
        ProgressDialog ret = null;

        // Mirrors the busy path for the progress class.
        if (DialogFactory.PROGRESS_DIALOG == DEFAULT_PROGRESS_DIALOG) {
            ret = new DefaultProgressDialog(context);
        }
        else {
            try {
                Constructor<ProgressDialog> cons = (Constructor<ProgressDialog>) DialogFactory.PROGRESS_DIALOG
                        .getConstructor(Context.class);
                ret = cons.newInstance(context);
            }
            catch (Exception e) {
                // Same fallback as the busy dialog; the failure is logged.
                e.printStackTrace();
                ret = new DefaultProgressDialog(context);
            }
        }

        // 初始化 layout
        ret.initLayout(layoutResId, sizeManager);

        // The returned dialog already has its content view attached and sized.
        return ret;
    }

}

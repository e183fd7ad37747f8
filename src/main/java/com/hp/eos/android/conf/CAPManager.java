/*
 * Keeps app-wide state in static fields: the application context, the current activity, sandboxes
 * grouped by the current activity's hashCode, permission listeners, the beacon manager, the shake
 * service and the network receiver. initCAP stores the context and sets up beacons and the
 * connectivity receiver, and onResume then records the activity that later sandbox and UI calls
 * use. addGlobalSandbox puts the newest sandbox at index 0, so getLastGlobalSandbox returns it.
 * Events reach every sandbox through a locked copy of the map taken by snapshotSandboxes. destroy
 * tears down only the current activity's group while others remain, and everything once one or
 * none is left.
 */
package com.hp.eos.android.conf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.hp.eos.android.event.notification.BroadcastEvent;
import com.hp.eos.android.event.notification.HandleAppProcessesEvent;
import com.hp.eos.android.event.notification.WillRotateDirectionEvent;
import com.hp.eos.android.exception.InitializeException;
import com.hp.eos.android.receiver.NetWorkStateReceiver;
import com.hp.eos.android.sandbox.DefaultSandbox;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.service.LUA_BeaconService;
import com.hp.eos.android.service.ShakeService;
import com.mk.push.utils.CLog;
import com.hp.eos.android.utils.ThreadPool;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;

/**
 * <p>
 *      CAPManager App lifecycle manager.
 * <p/>
 */
public class CAPManager {

    public static String TAG = CAPManager.class.getSimpleName();

    /**
     * The Android application Context
     */
    public static Context appContext;
    /**
     * Set by setCurrentActivity; its hashCode is the key into ALL_GLOBALSANDBOX, so it must be set
     * before sandboxes are added, looked up or removed.
     */
    public static Activity currentActivity;
    public static boolean isHiddenNav = false;
    /**
     * Real display height in pixels from getHasVirtualKey, or 0 if the reflective call failed.
     */
    public static int mScreenHeight;

    /**
     * Stays null until setDefaultConfig runs; getDefaultConfig throws until then.
     */
    public static SystemConfig DEFAULT_CONFIG;
    private static BeaconManager mBeaconManager;
    protected static BackgroundPowerSaver mBackgroundPowerSaver;
    private static ShakeService shakeService;
    /**
     * Key is an activity's hashCode; each list is newest-first. The synchronized methods below
     * change or copy it under the class lock.
     */
    public static HashMap<Integer, ArrayList<GlobalSandbox>> ALL_GLOBALSANDBOX = new HashMap<>(1);
    /**
     * Key is the permission request code; each SparseArray uses keys 0..n-1 in the order listeners
     * were added.
     */
    public static SimpleArrayMap<Integer, SparseArray<PermissionHelper.PermissionHelperListener>> PERMISS_LISTENERS = new SimpleArrayMap<>();

    public static boolean isSupportPaddingTopModel = true;

    /**
     * Null means not registered; initNetWorkListener registers it and destroy unregisters it.
     */
    static NetWorkStateReceiver netWorkStateReceiver;

    /**
     * onResume passes "OnForeground" and onStop "OnBackground"; the event goes to every sandbox
     * through sendEvent.
     */
    public static void OnForegroundOrBackgroundEvent(String type) {
        HandleAppProcessesEvent event = new HandleAppProcessesEvent(type);
        sendEvent(event);
    }

    /**
     * Inserting at index 0 keeps the newest sandbox first for getLastGlobalSandbox.
     * currentActivity must be non-null, since its hashCode picks the list.
     */
    public static synchronized void addGlobalSandbox(GlobalSandbox appSandbox) {
        ArrayList<GlobalSandbox> sandboxes = ALL_GLOBALSANDBOX.get(currentActivity.hashCode());
        if (null == sandboxes) {
            sandboxes = new ArrayList<>();
            ALL_GLOBALSANDBOX.put(currentActivity.hashCode(), sandboxes );
        }
        sandboxes.add(0, appSandbox);
    }

    /**
     * The listener is stored under key size(), so keys stay contiguous and
     * onRequestPermissionsResult can read them with get(i); a third listener for a code lands at
     * key 2. Adding the same listener twice stores it twice.
     */
    public static void addPermissListener(int requestPramToValue, PermissionHelper.PermissionHelperListener listener) {
        SparseArray<PermissionHelper.PermissionHelperListener> listenerSparseArray = PERMISS_LISTENERS.get(requestPramToValue);
        if (null == listenerSparseArray) {
            listenerSparseArray = new SparseArray<>();
            PERMISS_LISTENERS.put(requestPramToValue, listenerSparseArray );
        }
        listenerSparseArray.put(listenerSparseArray.size(), listener);
    }

    /**
     * Posted through runOnUiThread. The dialog cannot be cancelled and has one button that only
     * dismisses it.
     */
    public static void alert(final String title, final String message, final String cancelLabel) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(CAPManager.getCurrentActivity());
                alert.setCancelable(false);
                alert.create();
                alert.setTitle(title);
                alert.setMessage(message);
                alert.setPositiveButton(cancelLabel, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                });
                // Any exception from show is printed and not thrown, so the posted task ends
                // normally.
                try {
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * <p>
     * Call this method to remove the Global and GlobalSandbox sandbox env.
     */
    public static synchronized void destroy() {
        // The receiver is unregistered only when at most one activity group is left.
        if (netWorkStateReceiver != null && appContext != null && ALL_GLOBALSANDBOX.size() <= 1) {
            appContext.unregisterReceiver(netWorkStateReceiver);
            netWorkStateReceiver = null;
        }
        // With zero or one group, every sandbox is destroyed and all shared state is reset.
        // Otherwise only the current activity's group is torn down.
        if (ALL_GLOBALSANDBOX.size() <= 1) {
            Set<Entry<Integer, ArrayList<GlobalSandbox>>> iterator = ALL_GLOBALSANDBOX.entrySet();

            for (Entry<Integer, ArrayList<GlobalSandbox>> entry : iterator) {
                ArrayList<GlobalSandbox> list = entry.getValue();
                for (GlobalSandbox sandbox : list) {
                    sandbox.destroy();
                }
                entry.getValue().clear();
            }
            // Every entry has been cleared at this point, so the shake service is stopped.
            if (ALL_GLOBALSANDBOX.size() <= 1) {
                if (shakeService != null) {
                    shakeService.stop();
                    shakeService = null;
                }
            }
            ALL_GLOBALSANDBOX.clear();
            PERMISS_LISTENERS.clear();
            // With no current activity, getLastGlobalSandbox returns null and removeGlobalSandbox
            // does nothing.
            currentActivity = null;
        } else {
            // currentActivity must be non-null in this branch.
            int activityHashcode = currentActivity.hashCode();
            ArrayList<GlobalSandbox> sandboxes = ALL_GLOBALSANDBOX.get(activityHashcode);
            if (null != sandboxes) {
                for (GlobalSandbox sandbox : sandboxes) {
                    sandbox.destroy();
                }
                sandboxes.clear();
            }
            // Removing the entry shrinks the map, so the next destroy can take the full branch.
            // With two activities, the first call drops one group (2 to 1) and the second clears
            // everything.
            ALL_GLOBALSANDBOX.remove(activityHashcode);
        }

        // Once no activity has sandboxes left, getContext() returns null. isAppOnForeground then
        // reports false, and runOnUiThread from a worker thread does nothing.
        if (ALL_GLOBALSANDBOX.isEmpty()) {
            appContext = null;
        }
    }

    /**
     * <p>
     * Call this method when beacon ready and region enter.
     *
     * @param region beacon region.
     */
    public static void didEnterRegion(Region region) {
        // initBeacon must have run first, or mBeaconManager is null. Each sandbox's "beacon"
        // service must be a LUA_BeaconService, because it is cast and added as a range notifier.
        try {
            Log.d(TAG, "entered region.  starting ranging" + region);
            mBeaconManager.startRangingBeaconsInRegion(region);
            for (Entry<Integer, ArrayList<GlobalSandbox>> entry : ALL_GLOBALSANDBOX.entrySet()) {
                ArrayList<GlobalSandbox> list = entry.getValue();
                for (GlobalSandbox sandbox : list) {
                    if (sandbox != null) {
                        LUA_BeaconService beaconService = (LUA_BeaconService) sandbox.getESRegistry().getService("beacon");
                        mBeaconManager.addRangeNotifier(beaconService);
                    }
                }
            }
        } catch (RemoteException e) {
            // The exception skips the loop, so no notifiers are added when ranging cannot start.
            Log.e(TAG, "Cannot start ranging");
        }
    }

    /**
     * <p>
     * Bitmap cache size in memory for the current App.
     *
     * @return size in bytes.
     */
    public static int getBitmapCacheSize() {
        // getMemoryClass is in megabytes and the two-thirds is taken with integer division. A
        // class of 256 gives 170, so 170 * 1048576 = 178,257,920 bytes. Needs appContext to be
        // set.
        ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        int largeMemory = manager.getMemoryClass();
        int cacheSize = 1024 * 1024 * (largeMemory * 2 / 3);
        return cacheSize;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Throws until setDefaultConfig has stored a config.
     */
    public static SystemConfig getDefaultConfig() throws ConfigurationException {
        if (DEFAULT_CONFIG == null) {
            throw new ConfigurationException("option config error");
        }
        return DEFAULT_CONFIG;
    }

    /**
     * 判断是否有虚拟按键
     *
     * @return 返回高度
     */
    private static int getHasVirtualKey(Context context) {
        // The context must be an Activity because of the cast. Display.getRealMetrics is called by
        // reflection, and its heightPixels is returned; on any failure the result stays 0.
        int dpi = 0;
        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            dpi = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * Returns index 0 of the current activity's list, the newest sandbox, or null when there is no
     * activity or the list is empty.
     */
    public static GlobalSandbox getLastGlobalSandbox() {
        if (currentActivity == null) {
            return null;
        }
        GlobalSandbox lastSandbox = null;
        ArrayList<GlobalSandbox> sandboxes = ALL_GLOBALSANDBOX.get(currentActivity.hashCode());
        if (null != sandboxes && sandboxes.size() > 0) {
            lastSandbox = sandboxes.get(0);
        }
        return lastSandbox;
    }

    public static Resources getResources() {
        // Needs appContext to be set.
        return appContext.getResources();
    }

    public static int getScreenHeight() {
        return mScreenHeight;
    }

    /**
     * Retrive String value from local app strings.xml.
     *
     * @param key String key.
     * @return String value.
     */

    public static String getString(String key) {
        // getIdentifier returns 0 when no string resource has this name, and getString(0) then
        // throws Resources.NotFoundException.
        Resources r = getResources();
        int id = r.getIdentifier(key, "string", appContext.getPackageName());
        return appContext.getString(id);
    }

    /**
     * Retrive String value from local app strings.xml.
     *
     * @param key  String key.
     * @param args parameters.
     * @return String value.
     */
    public static String getString(String key, Object[] args) {
        // args are format arguments applied to the resource string, as in String.format.
        Resources r = getResources();
        int id = r.getIdentifier(key, "string", appContext.getPackageName());
        String stringFormat = appContext.getString(id, args);
        return stringFormat;
    }

    public static BeaconManager getmBeaconManager() {
        return mBeaconManager;
    }

    /**
     * <p>
     * Call this method to init the beacon manager.
     *
     * @param app
     */
    public static void initBeacon(Context app) {
        // The manager is stored even when unavailable. The extra parser and the power saver are
        // added only when checkAvailability returns true. Any exception there is printed and
        // leaves the parser list as it was.
        mBeaconManager = BeaconManager.getInstanceForApplication(app);

        try {
            if (BeaconManager.getInstanceForApplication(app).checkAvailability()) {
                mBackgroundPowerSaver = new BackgroundPowerSaver(app);
                List<BeaconParser> parsers = mBeaconManager.getBeaconParsers();
                BeaconParser iBeaconParser = new BeaconParser();
                iBeaconParser.setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");

                parsers.add(iBeaconParser);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * <p>
     * Call this method to init the whole app when app start.
     *
     * @param app
     */
    public static void initCAP(Context app) throws InitializeException {
        // appContext is set first because initNetWorkListener registers the receiver on it.
        appContext = app;
        initBeacon(app);
        initNetWorkListener();
    }

    public static void initNetWorkListener() {
        // The null check stops a second registration while a receiver is already registered.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            appContext.registerReceiver(netWorkStateReceiver, filter);
        }
    }

    /**
     * Only a process whose name equals the package name counts. The app is in the foreground only
     * if that process has IMPORTANCE_FOREGROUND; no context or a null process list gives false.
     */
    public static boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        if (appContext == null)
            return false;

        ActivityManager activityManager = (ActivityManager) CAPManager.appContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = CAPManager.appContext.getPackageName();

        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static boolean isIsHiddenNav() {
        return isHiddenNav;
    }

    public static boolean isMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    /**
     * Landscape sends "left" and portrait sends "portrait"; other orientation values send nothing.
     * Each dispatch runs on a new thread over a snapshot, so it does not hold the sandbox lock.
     */
    public static void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation ==Configuration.ORIENTATION_LANDSCAPE) {
            new Thread() {
                public void run() {
                    WillRotateDirectionEvent e = new WillRotateDirectionEvent(
                            "left");
                    for (GlobalSandbox globalSandbox : snapshotSandboxes()) {
                        // Every registered sandbox must be a DefaultSandbox, or the cast throws
                        // and ends that thread.
                        DefaultSandbox sandbox = (DefaultSandbox) globalSandbox;
                        if (sandbox != null) {
                            sandbox.dispatchEvent(e);
                        }
                    }
                }
            }.start();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            new Thread() {
                public void run() {
                    WillRotateDirectionEvent e = new WillRotateDirectionEvent(
                            "portrait");
                    for (GlobalSandbox globalSandbox : snapshotSandboxes()) {
                        DefaultSandbox sandbox = (DefaultSandbox) globalSandbox;
                        if (sandbox != null) {
                            sandbox.dispatchEvent(e);
                        }
                    }
                }
            }.start();
        }
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked. An empty or null array counts as denial, and a request
        // with several permissions counts as granted when the first one is.
        if (grantResults == null || grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
            SparseArray<PermissionHelper.PermissionHelperListener> listenerSparseArray = PERMISS_LISTENERS.get(requestCode);
            if (null != listenerSparseArray) {
                // Listeners are called in the order they were added and then removed, so each one
                // is notified once per request code. Codes with no listeners are ignored.
                for (int i = 0, length = listenerSparseArray.size();i < length;i++) {
                    listenerSparseArray.get(i).getPermissionFail(requestCode);
                }
                listenerSparseArray.clear();
                PERMISS_LISTENERS.remove(requestCode);
            }
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            SparseArray<PermissionHelper.PermissionHelperListener> listenerSparseArray = PERMISS_LISTENERS.get(requestCode);
            if (null != listenerSparseArray) {
                for (int i = 0, length = listenerSparseArray.size();i < length;i++) {
                    listenerSparseArray.get(i).getPermissionSuccess(requestCode);
                }
                listenerSparseArray.clear();
                PERMISS_LISTENERS.remove(requestCode);
            }
        }
    }

    public static void onResume(Activity activity) {
        // Runs first so the getLastGlobalSandbox calls below look up this activity's group.
        setCurrentActivity(activity);

        if (CAPManager.getLastGlobalSandbox() != null && CAPManager.getLastGlobalSandbox().deviceService != null) {
            CAPManager.getLastGlobalSandbox().deviceService
                    .resumeStatusBarModel();
        }
        OnForegroundOrBackgroundEvent("OnForeground");

        // recreate the shake service when it or its listener is missing
        if (shakeService == null || ShakeService.mShakeListener==null) {
            shakeService = new ShakeService(
                    appContext);
        }
    }

    public static void onStop() {
        // When another process state or activity keeps the app in the foreground, no background
        // event is sent.
        if (!isAppOnForeground()) {
            CLog.d(TAG, "The app is on background...");
            OnForegroundOrBackgroundEvent("OnBackground");
        }
    }

    /**
     * Only the current activity's list is searched. release is called whenever that list exists,
     * even if the sandbox was not in it.
     */
    public static synchronized void removeGlobalSandbox(GlobalSandbox appSandbox) {
        if (currentActivity == null) {
            return;
        }
        ArrayList<GlobalSandbox> sandboxes = ALL_GLOBALSANDBOX.get(currentActivity.hashCode());
        if (null != sandboxes) {
            sandboxes.remove(appSandbox);
            appSandbox.release();
        }
    }

    /**
     * Returns true when the runnable was null or ran right away on the main thread. Returns false
     * when it was posted to the current activity, or dropped because there is no context.
     * Exceptions from the runnable are logged in both paths.
     */
    public static boolean runOnUiThread(final Runnable runnable) {
        if (null == runnable)
            return true;

        if (isMainThread()) {
            try {
                runnable.run();
            } catch (Exception e) {
                Log.e(TAG, "isMainThread runOnUiThread " + e.toString());
                e.printStackTrace();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                e.printStackTrace(new PrintStream(baos));
            }
            return true;
        } else if (getContext() != null)
        {

            // Activity.runOnUiThread queues the wrapper on the main thread, so this call returns
            // before the runnable runs.
            CAPManager.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Exception e) {
                        Log.e(TAG, "rootActivity runOnUiThread " + e.toString());
                        e.printStackTrace();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        e.printStackTrace(new PrintStream(baos));
                    }
                }
            });
        }

        return false;
    }


    /**
     * The sandbox snapshot is taken when the pooled task runs, not when sendEvent is called, so
     * sandboxes added in between also receive the event.
     */
    public static void sendEvent(final BroadcastEvent broadcastEvent) {
        ThreadPool.executeBack(new Runnable() {
            @Override
            public void run() {
                for (GlobalSandbox globalSandbox : snapshotSandboxes()) {
                    DefaultSandbox sandbox = (DefaultSandbox) globalSandbox;
                    if (sandbox != null) {
                        sandbox.dispatchEvent(broadcastEvent);
                    }
                }
            }
        });
    }

    /**
     * Copies all lists under the class lock, so callers iterate without the lock while add, remove
     * and destroy change the map. The order is the map's group order, newest first within each
     * group.
     */
    private static synchronized List<GlobalSandbox> snapshotSandboxes() {
        List<GlobalSandbox> all = new ArrayList<>();
        for (ArrayList<GlobalSandbox> list : ALL_GLOBALSANDBOX.values()) {
            all.addAll(list);
        }
        return all;
    }


    public static void setCurrentActivity(Activity currentActivity) {
        // The height is read from the new activity before it is stored; the argument must be an
        // Activity.
        mScreenHeight = getHasVirtualKey(currentActivity);
        CAPManager.currentActivity = currentActivity;
    }

    /*
     * setting default config.
     */
    public static void setDefaultConfig(CAPContainerOption optionConfig) {
        // Replaces any earlier config; getDefaultConfig returns this one from now on.
        DEFAULT_CONFIG = new SystemConfig(optionConfig);
    }

    /**
     * 是否隐藏底部的导航栏
     */
    public static void setIsHiddenNav(boolean isHiddenNav) {
        CAPManager.isHiddenNav = isHiddenNav;
    }

    /**
     * popup alert dialog for user.
     *
     * @param clickListener event handler of message.
     * @param messageId     id of message.
     */
    public static void showDialog(final View.OnClickListener clickListener, int messageId) {
        // Unlike alert, this builds and shows the dialog on the calling thread, so callers must be
        // on the UI thread. The button label needs the string resource
        // "runtime_error_alert_lable_sure", and the click passes a null View to the listener.
        if (getCurrentActivity() == null) {
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(getCurrentActivity());
        alert.setCancelable(false).create();
        alert.setTitle("Error");
        alert.setMessage(appContext.getString(messageId));
        alert.setPositiveButton(getString("runtime_error_alert_lable_sure"), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                clickListener.onClick(null);
            }
        });
        alert.show();
    }

    /**
     * display toast to user.
     *
     * @param messageId id of message.
     */
    public static void showToast(int messageId) {
        // Does nothing without a current activity; otherwise shows the message for LENGTH_LONG.
        if (getCurrentActivity() == null) {
            return;
        }
        Toast.makeText(getCurrentActivity(), appContext.getString(messageId),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Launch other Activity with the intent.
     *
     * @param intent
     */
    public static void startActivity(Intent intent) {
        // Needs a current activity.
        getCurrentActivity().startActivity(intent);
    }
}

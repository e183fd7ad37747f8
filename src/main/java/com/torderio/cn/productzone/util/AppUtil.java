package com.torderio.cn.productzone.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.db.RegionDatabaseOpener;
import com.torderio.cn.productzone.model.device.UpdateDeviceIdResponse;
import com.torderio.cn.productzone.model.passport.RenewalDetail;
import com.torderio.cn.productzone.model.user.LoginOutRequest;
import com.torderio.cn.productzone.model.user.LoginOutResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.ui.activity.SplashActivity;
import com.torderio.cn.productzone.ui.activity.WeatherActivity;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.mk.push.MKPushManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.tencent.bugly.crashreport.CrashReport;

import app.download.versionupdate.DownloadCallback;
import app.download.versionupdate.VersionDownloadHelper;
import com.torderio.cn.productzone.ui.dialog.CommonDialog.AlertDialogBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helpers shared across the app. The region database handle and the update-dialog flag are
 * process-wide static state, so every caller shares them.
 */
@NBSInstrumented
public class AppUtil {
    /**
     * Opened lazily by getDatabase and then reused by every region name lookup. Nothing in this
     * class closes it.
     */
    private static SQLiteDatabase database;
    
    // True once the update dialog must not be shown again.
    private static boolean updateDialogShown = false;

    /**
     * Get the current device model.
     *
     * @return Device model.
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Get current device name.
     *
     * @return Device name.
     */
    public static String getDeviceName() {
        // Joins the two values with a hyphen, e.g. manufacturer "abc" and model "x1" give
        // "abc-x1".
        return Build.MANUFACTURER + "-" + Build.MODEL;
    }

    /**
     * Gets manufacturer.
     *
     * @return the manufacturer
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Get the current android system version.
     *
     * @return Android system version.
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Get current OS platform.
     *
     * @return OS platform.
     */
    public static String getPlatformName() {
        return "Android";
    }

    /**
     * Checks whether favorite notification is on or off.
     *
     * @return true - if favorite notification is on, otherwise, false is returned.
     */
    public static boolean isFavoriteNotificationOn() {
        // The setting is stored per customer id. It counts as on when no user is logged in, when
        // no profile is loaded, when nothing is stored, or when any exception is thrown.
        try {
            boolean on = true;
            if (MainApplication.getInstance().isLoggedIn()) {
                ProfileBean profile = MainApplication.getInstance().getProfile2();
                if (profile != null) {
                    on = PreferenceUtil2.getPrefixedBooleanOrDefault("NOTIFICATION_FAVORITE", profile.getCustomerId(), true);
                }
            }
            return on;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Checks whether system notification is on or off.
     * @return true - if notification of system is on, otherwise, false is returned.
     */
    public static boolean isSystemNotificationOn() {
        // Same rules as the favorite flag, read under its own key.
        try {
            boolean on = true;
            if (MainApplication.getInstance().isLoggedIn()) {
                ProfileBean profile = MainApplication.getInstance().getProfile2();
                if (profile != null) {
                    on = PreferenceUtil2.getPrefixedBooleanOrDefault("NOTIFICATION_SYSTEM", profile.getCustomerId(), true);
                }
            }
            return on;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Checks whether fans notification is on or off.
     * @return true - if notification of fans is on, otherwise, false is returned.
     */
    public static boolean isFansNotificationOn() {
        // Same rules as the favorite flag, read under its own key.
        try {
            boolean on = true;
            if (MainApplication.getInstance().isLoggedIn()) {
                ProfileBean profile = MainApplication.getInstance().getProfile2();
                if (profile != null) {
                    on = PreferenceUtil2.getPrefixedBooleanOrDefault("NOTIFICATION_FANS", profile.getCustomerId(), true);
                }
            }
            return on;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Checks whether comment notification is on or off.
     * @return true - if comment notification is on, otherwise, false is returned.
     */
    public static boolean isCommentNotificationOn() {
        // Same rules as the favorite flag, read under its own key.
        try {
            boolean on = true;
            if (MainApplication.getInstance().isLoggedIn()) {
                ProfileBean profile = MainApplication.getInstance().getProfile2();
                if (profile != null) {
                    on = PreferenceUtil2.getPrefixedBooleanOrDefault("NOTIFICATION_COMMENT", profile.getCustomerId(), true);
                }
            }
            return on;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Gets resource id.
     *
     * @param context the context
     * @param name    the name
     * @param type    the type
     * @return resource id
     */
    public static int getResourceId(Context context, String name, String type) {
        // Returns 0 when no resource with this name and type exists in the app package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Gets the app configuration version
     * @param context context
     * @return the app configuration version
     */
    public static String getConfigVersion(Context context) {
        // The property key is the current ApiConfig.environment. "1.0.0" is returned both when
        // that key is missing and when the asset cannot be read.
        try {
            InputStream inputStream = context.getAssets().open("app_config.properties");
            Properties props = new Properties();
            try {
                props.load(inputStream);
            } finally {
                inputStream.close();
            }
            return props.getProperty(ApiConfig.environment, "1.0.0");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }
    
    /**
     * The app's version name from its package, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gets bugly configuration channel
     * @param context context
     * @return bugly configuration channel
     */
    public static String getBuglyChannel(Context context) {
        try {
            // Reads manifest meta-data. The fixed fallback is returned only when the package
            // lookup itself fails.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("BUGLY_APP_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "examplebrand";
    }

    /**
     * Gets the StarUgc configuration version
     *
     * @param context context
     * @return the StarUgc configuration version
     */
    public static String getStarUgcConfig(Context context) {
        // A missing key returns "", while an unreadable asset returns "1.0.0". Callers can
        // therefore see two different values for the two failures.
        try {
            InputStream inputStream = context.getAssets().open("mk_star_ugc.properties");
            Properties props = new Properties();
            try {
                props.load(inputStream);
            } finally {
                inputStream.close();
            }
            return props.getProperty(ApiConfig.environment, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }

    /**
     * Reads the QA status switch from the app configuration
     *
     * @param context context
     * @return Gets QA status
     */
    public static boolean isQaStatusOn(Context context) {
        // Only the exact, case-sensitive value "on" enables it. A missing key, any other value, or
        // an unreadable asset all give false.
        try {
            InputStream inputStream = context.getAssets().open("app_config.properties");
            Properties props = new Properties();
            try {
                props.load(inputStream);
            } finally {
                inputStream.close();
            }
            String qaStatus = props.getProperty("qaStatus", "off");
            if (qaStatus.equals("on")) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the runtime switch from the app configuration
     *
     * @param context context
     * @return Gets runtime status
     */
    public static boolean isRuntimeOn(Context context) {
        // Same parsing rules as isQaStatusOn, applied to the "runtime" key.
        try {
            InputStream inputStream = context.getAssets().open("app_config.properties");
            Properties props = new Properties();
            try {
                props.load(inputStream);
            } finally {
                inputStream.close();
            }
            String qaStatus = props.getProperty("runtime", "off");
            if (qaStatus.equals("on")) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Gets the SportDonate configuration version
     *
     * @param context context
     * @return the SportDonate configuration version
     */
    public static String getSportDonateConfig(Context context) {
        // A missing key returns "", while an unreadable asset returns "1.0.0".
        try {
            InputStream inputStream = context.getAssets().open("sport_donate_ugc.properties");
            Properties props = new Properties();
            try {
                props.load(inputStream);
            } finally {
                inputStream.close();
            }
            return props.getProperty(ApiConfig.environment, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }


    /**
     * Gets the SportVideo configuration version
     *
     * @param context context
     * @return the SportVideo configuration version
     */
    public static String getSportVideoConfig(Context context) {
        // A missing key returns "", while an unreadable asset returns "1.0.0".
        try {
            InputStream inputStream = context.getAssets().open("sport_video_ugc.properties");
            Properties props = new Properties();
            try {
                props.load(inputStream);
            } finally {
                inputStream.close();
            }
            return props.getProperty(ApiConfig.environment, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }

    /**
     * Gets a value from the BGC configuration of the current platform
     * @param context context
     * @param key the property key
     * @return the configured value
     */
    private static String getBgcConfig(Context context, String key) {
        // Returns null when the key is absent or the chosen file cannot be read.
        try {
            AssetManager manager = context.getAssets();
            // The stored PLATFORM picks the file: "dev" and "qa" get their own files. "prod",
            // "uat", an empty value and any unrecognised name all use the prod file.
            String platformName = PreferenceUtil2.getString("PLATFORM");
            if (StringUtil.isEmpty(platformName)) {
                platformName = "prod";
            }
            String fileName = "bgc_config_prod.properties";
            if (platformName.equals("dev")) {
                fileName = "bgc_config_dev.properties";
            } else if (platformName.equals("prod") || platformName.equals("uat")) {
                fileName = "bgc_config_prod.properties";
            } else if(platformName.equals("qa")) {
                fileName = "bgc_config_qa.properties";
            }
            InputStream inputStream = manager.open(fileName);
            Properties props = new Properties();
            try {
                props.load(inputStream);
            } finally {
                inputStream.close();
            }
            return props.getProperty(key, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

  
    
    /**
     * Gets the WeChat marketing version
     * @param context context
     * @return the WeChat marketing  version
     */
    public static String getWeChatMarketingConfig(Context context) {
    	// May return null, per getBgcConfig.
    	return getBgcConfig(context, "we_chat_marketing");
    }
    
    /**
     * Gets the Better Me version
     * @param context context
     * @return the Better Me Config version
     */
    public static String getBetterMeConfig(Context context) {
    	return getBgcConfig(context, "torderio_better_me");
    }
    
    /**
     * Gets the community version
     * @param context context
     * @return the community version
     */
    public static String getCommunityConfig(Context context) {
    	return getBgcConfig(context, "community");
    }
    
    /**
     * Gets the service version
     * @param context context
     * @return the service version
     */
    public static String getServiceConfig(Context context) {
    	return getBgcConfig(context, "torderio_service");
    }
    
    /**
     * Gets unique device id.
     *
     * @param context the context
     * @return unique device id.
     */
    public static String getDeviceUuid(Context context) {
        // Lookup order: the cached value, then the telephony device id, then an id derived from
        // build values. Whatever is chosen is cached, so later calls return the same value.
        String uuid = AppHelper.getConfig(context, "uuid");
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        try {
            // Below API 23 this branch is skipped even with the permission granted, so older
            // devices always use the derived id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                String id = telephonyManager.getDeviceId();
                if (!TextUtils.isEmpty(id)) {
                    AppHelper.putConfig(context, "uuid", id);
                    return id;
                }
            }
        } catch (Throwable e) {
            // Any failure reading the telephony id falls through to the derived id instead of
            // propagating.
            e.printStackTrace();
        }

        // Fixed prefix "35" followed by 13 digits, each the last digit of a Build field's length.
        // Example: a 7-character BOARD adds "7" and a 12-character DISPLAY adds "2", for 15
        // characters in all.
        StringBuilder builder = new StringBuilder();
        builder.append("35");
        builder.append(Build.BOARD.length() % 10);
        builder.append(Build.BRAND.length() % 10);
        builder.append(Build.CPU_ABI.length() % 10);
        builder.append(Build.DEVICE.length() % 10);
        builder.append(Build.DISPLAY.length() % 10);
        builder.append(Build.HOST.length() % 10);
        builder.append(Build.ID.length() % 10);
        builder.append(Build.MANUFACTURER.length() % 10);
        builder.append(Build.MODEL.length() % 10);
        builder.append(Build.PRODUCT.length() % 10);
        builder.append(Build.TAGS.length() % 10);
        builder.append(Build.TYPE.length() % 10);
        builder.append(Build.USER.length() % 10);
        try {
            String serial;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }
            // Both int hashes are sign-extended to long. Example: hashes 1 and 2 give
            // 00000000-0000-0001-0000-000000000002.
            UUID deviceUuid = new UUID(builder.toString().hashCode(), serial.hashCode());
            AppHelper.putConfig(context, "uuid", deviceUuid.toString());
            return deviceUuid.toString();
        } catch (SecurityException e) {
            // On API 26+ getSerial throws without phone-state permission. The fixed word's hash is
            // used instead, so the id still depends only on build values.
            UUID deviceUuid = new UUID(builder.toString().hashCode(), "serial".hashCode());
            AppHelper.putConfig(context, "uuid", deviceUuid.toString());
            return deviceUuid.toString();
        }
    }

    /**
     * Checks whether the current app is operating on the top of the window.
     *
     * @param context application context
     * @return true - the current app is operating on the top of the window, false - not on the operating on the top of the window
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // Any failure, including an empty task list, yields false.
        try {
            return context.getPackageName().equalsIgnoreCase(tasks.get(0).baseActivity.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Gets specific province name
     *
     * @param context application context
     * @return specific province name or "" if exception
     */
    public static String getProvinceName(Context context, String provinceCode) {
        // Returns "" when no row matches or reading the row throws.
        database = getDatabase(context);
        String levevIdQuery = "select * from DeliveryProvince where ProvinceID = ?";
        String[] args = new String[]{provinceCode};
        Cursor cursor;
        if (!(database instanceof SQLiteDatabase)) {
            cursor = database.rawQuery(levevIdQuery, args);
        } else {
            // The handle is declared as SQLiteDatabase, so a non-null handle always takes this
            // instrumented branch.
            cursor = NBSSQLiteInstrumentation.rawQuery(database, levevIdQuery, args);
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("Name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return ""; 
    }
    
    /**
     * Gets specific county name
     *
     * @param context application context
     * @return specific county name or "" if exception
     */
    public static String getCountyName(Context context, String countyCode) {
        // Returns "" when no row matches or reading the row throws.
        database = getDatabase(context);
        String levevIdQuery = "select * from DeliveryCounty where CountyID = ?";
        String[] args = new String[]{countyCode};
        Cursor cursor;
        if (!(database instanceof SQLiteDatabase)) {
            cursor = database.rawQuery(levevIdQuery, args);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(database, levevIdQuery, args);
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("Name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return ""; 
    }   
    
    /**
     * Gets specific city name
     *
     * @param context application context
     * @return specific city name or "" if exception
     */
    public static String getCityName(Context context, String cityCode) {
        // Returns "" when no row matches or reading the row throws.
        database = getDatabase(context);
        String levevIdQuery = "select * from DeliveryCity where CityID = ?";
        String[] args = new String[]{cityCode};
        Cursor cursor;
        if (!(database instanceof SQLiteDatabase)) {
            cursor = database.rawQuery(levevIdQuery, args);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(database, levevIdQuery, args);
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("Name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return ""; 
    }
        
    /**
     * Gets Shared SQLiteDatabase object, open it if not open yet
     *
     * @param context application context
     * @return shared SQLiteDatabase object
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        // Synchronized so that two first callers cannot both open the database.
        if (database == null) {
        	database = RegionDatabaseOpener.openRegionDatabase(context);
        }
        return database;
    }
    
    /**
     * Saves the "hasBinds" flag for the current user.
     *
     * @param hasBinds the flag value
     */
    public static void setHasBinds(boolean hasBinds) {
        // Does nothing when no profile is loaded. The flag is stored per customer id.
        ProfileBean profile = MainApplication.getInstance().getProfile2();
        if (profile != null) {
            PreferenceUtil2.savePrefixedBoolean("hasBinds", hasBinds, profile.getCustomerId());
        }
    }

    /**
     * To get the app label.
     *
     * @param context the context
     * @return App name
     */
    public static String getAppLabel(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returned only when the package lookup fails.
        return null;
    }

    /**
     * Starts update download.
     * @param activity activity.
     * @param resp response.
     */
    public static void startUpdateDownload(final Activity activity, final UpdateDeviceIdResponse resp) {
        // Shows both a progress dialog and a notification while downloading. Only a failure has a
        // handler; the other callbacks do nothing.
        VersionDownloadHelper.Builder versionDownloadHelperBuilder = new VersionDownloadHelper.Builder(activity);
        
        versionDownloadHelperBuilder.setAppName(AppUtil.getAppLabel(activity));
        versionDownloadHelperBuilder.setUrl(resp.getUpdateUrl());
        versionDownloadHelperBuilder.setShowDialog(true);
        versionDownloadHelperBuilder.setShowNotification(true);
        VersionDownloadHelper downloader = versionDownloadHelperBuilder.build();
        downloader.download(new DownloadCallback() {

            @Override
            public void onSuccess(String path) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailure() {
                // If the in-app download fails, the update URL is handed to whatever app handles
                // ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(resp.getUpdateUrl()));
                activity.startActivity(intent);
            }
        });
    }
    
    /**
     * Checks whether the current activity is on the top of the window.
     * @param context application context.
     * @param className fully qualified name of the activity class.
     * @return true - the activity is on the top of the window, otherwise false is returned.
     */
    public static boolean isActivityOnTop(Context context, String className) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Scans up to 100 tasks. Only tasks whose base activity belongs to this package are
            // checked, and the top activity's class name must match exactly.
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
                if (runningTaskInfo != null && context.getPackageName().equalsIgnoreCase(runningTaskInfo.baseActivity.getPackageName())) {
                    ComponentName cn = runningTaskInfo.topActivity;
                    if (cn != null && cn.getClassName().equals(className)) {
                        return true;
                    }
                }
            }
        } catch (SecurityException securityException) {
            securityException.printStackTrace();
        }
        return false;
    }

    /**
     * Show an alert dialog message.
     *
     * @param context The context.
     * @param message The alert dialog message.
     */
    public static void showAlertDialog(Context context, String message) {
        // A null context shows nothing.
        if (context == null) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        Dialog dlg = builder.create();
        dlg.setCancelable(true);
        // A failure to show the dialog is logged and reported to crash reporting instead of
        // crashing the caller.
        try {
            dlg.show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
    
    /**
     * Show the verify success dialog.
     *
     * @param context    The context.
     */
    public static void showVerifySuccess(final Context context, final RenewalDetail detail, boolean isLogOut) {
        // A null detail shows nothing. Tapping OK opens the main screen with this renewal detail.
        if (detail == null) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setMessage("\u9a8c\u8bc1\u6210\u529f");
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ActivityNavigator navigator = new ActivityNavigator(context);
                navigator.openMainWithRenewal(detail);
            }
        });
        Dialog dlg = builder.create();
        dlg.setCancelable(false);
        try {
            dlg.show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Show an update application dialog message.
     *
     * @param activity The activity.
     * @param response The update device id response.
     */
    public static void showUpdateDialog(final Activity activity, final UpdateDeviceIdResponse response) {

        // Once set, no further update dialogs appear for the rest of the process. The cancel
        // button sets it, and so does the OK button after a download starts; a FORBIDDEN status
        // clears it again.
        if (updateDialogShown) {
            return;
        }

        // The dialog is never shown on the splash or weather screens, nor without a non-empty
        // update URL.
        if (!(activity instanceof SplashActivity)
                && !(activity instanceof WeatherActivity)
                && response != null
                && !StringUtil.isEmpty(response.getUpdateUrl())) {

            AlertDialogBuilder builder = new AlertDialogBuilder(activity);

            builder.setTitle(R.string.app_update_title);
            builder.setContent(response.getMessage());
            String positiveButtonText = activity.getString(R.string.app_update_available);

            // FORBIDDEN gets different OK text, no cancel button, and a non-cancelable dialog. Any
            // other non-empty status adds a cancel button. An empty status has no cancel button
            // but stays cancelable.
            if (!StringUtil.isEmpty(response.getClientStatus())) {
                if (response.getClientStatus().equals("FORBIDDEN")) {
                    positiveButtonText = activity.getString(R.string.app_update_forbidden);
                } else {
                    builder.setNegativeButton(activity.getString(R.string.app_update_cancel),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    updateDialogShown = true;
                                }
                            });
                }
            }

            builder.setPositiveButton(positiveButtonText,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Without storage permission, it requests the permission with code 101
                            // and returns before setting the flag. A later call can therefore show
                            // the dialog again.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, "", 101);
                                return;
                            }
                            updateDialogShown = true;
                            startUpdateDownload(activity, response);
                            if (!StringUtil.isEmpty(response.getClientStatus())
                                    && response.getClientStatus().equals("FORBIDDEN")) {
                                // Clearing the flag lets a forced-update dialog keep reappearing
                                // on later calls.
                                updateDialogShown = false;
                            }
                        }
                    });
            Dialog dlg = builder.create();
            builder.setDialogType(3);
            if (!StringUtil.isEmpty(response.getClientStatus())
                    && response.getClientStatus().equals("FORBIDDEN")) {
                dlg.setCanceledOnTouchOutside(false);
                dlg.setCancelable(false);
            }
            dlg.show();
        }
    }

    /**
     * Show a loading progress dialog and log out.
     *
     * @param context        The current context.
     * @param progressDialog The progress loading dialog.
     */
    public static void showLoading(Context context, final ProgressLoadingDialog progressDialog) {
        // The dialog is shown before the asynchronous logout; both callbacks close it.
        progressDialog.show();
        try {
            logout(context, progressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log out on remote server.
     *
     * @param context the context
     * @param progressDialog the progress dialog
     */
    public static void logout(Context context, final ProgressLoadingDialog progressDialog) {
        // The logout request carries the current device id.
        LoginOutRequest loginOutRequest = new LoginOutRequest();
        loginOutRequest.setDeviceID(MainApplication.getInstance().getDeviceID());
        UserApi.getInstance().logoutCall(loginOutRequest).enqueue(new Callback<LoginOutResponse>() {
            @Override
            public void onResponse(Call<LoginOutResponse> call, Response<LoginOutResponse> response) {
                // Local cleanup happens only on HTTP 200 with a loaded profile. The play id is
                // keyed by the profile's contact id, so it is cleared before the session is.
                if (response.code() == 200 && MainApplication.getInstance().getProfile2() != null) {
                    PreferenceUtil2.savePrefixedString("current_play_id", "", MainApplication.getInstance().getProfile2().getContactId());
                    // Stop push notification
                    MKPushManager.getInstance().stopPush(MainApplication.getInstance());
                    DbManager.getInstance().createAllTables();
                    MainApplication.getInstance().clearSession();
                    LogoutListener listener = MainApplication.getInstance().getDataManager();
                    // Notify the registered listener of the logout
                    if (listener != null) {
                        listener.onLogout();
                    }
                    ActivityNavigator navigator = new ActivityNavigator(context);
                    navigator.openLogin();
                } else {
                    // A non-200 reply or a missing profile leaves the local session untouched and
                    // only shows a toast.
                    ToastHelper toastHelper = new ToastHelper(context);
                    toastHelper.showShortTextToast(context.getString(R.string.logout_fail));
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<LoginOutResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                // A network failure opens the login screen without the local cleanup done on
                // success.
                ActivityNavigator navigator = new ActivityNavigator(context);
                navigator.openLogin();
            }
        });
    }
    
    /**
     * Check whether the password is valid.
     *
     * @param context The context.
     * @param password The input password.
     * @return True if the password is valid, otherwise False will be returned.
     */
    public static boolean isValidPassword(Context context, String password) {
        // Only the length is checked, 6 to 16 inclusive. Example: "abc123" passes, a 17-character
        // value fails.
        if (StringUtil.isEmpty(password)) {
            return false;
        } else if (password.length() < 6 || password.length() > 16) {
            return false;
        }
        return true;
    }
    
   
    
    /**
     * check nickName.
     *
     * @param activity  The activity.
     * @param nickName  nickName
     * @param isRealName  when given, no prompt is shown
     * @return check nickName
     */
    public static boolean checkNickName(Context activity, String nickName,boolean... isRealName) {
    	ToastHelper toastHelper = new ToastHelper(activity);
    	// nickName must be non-null. Passing any isRealName argument suppresses the toast, while
    	// the return value stays the same.
    	if (nickName.matches(PatternConstants.namePattern)) {
    		int chineseCharacter = 0;
    		for (int i = 0; i < nickName.length(); i++) {
    			String temp = Character.toString(nickName.charAt(i)).toString();
    			temp.matches(PatternConstants.chineseOnlyPattern);
    			chineseCharacter ++;	
    		}
    		// For names matching the pattern, true is returned only for lengths 2 to 10.
    		if(chineseCharacter >=2){
    			if(chineseCharacter <= 10) {
        			return true;
        		}else {
        			if(isRealName==null || isRealName.length==0){
        				toastHelper.showShortTextToast(activity.getString(R.string.nickName_prompt));
               }
        			return false;
        		}
    		}else {
    			if(isRealName==null || isRealName.length==0){
    				toastHelper.showShortTextToast(activity.getString(R.string.nickName_prompt));
    		}
    			return false;
    	}
    	}else {
    		if(isRealName==null || isRealName.length==0){
    	 	toastHelper.showShortTextToast(activity.getString(R.string.nickName_prompt));}
    	 	return false;
    	}
    }

    /**
     * Request permission.
     * @param activity activity.
     * @param permission permission.
     * @param rationale rationale.
     * @param requestCode requestCode.
     */
    private static void requestPermission(Activity activity, final String permission, final String rationale,
                                          final int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission},

                requestCode);
    }

    /**
     * Gets weChat upgrade url.
     * @return the upgrade page url of the current platform
     */
    public static String getWeChatUpgradeUrl() {
        // Uses the same platform mapping as getBgcConfig. An unrecognised platform name gets an
        // address without a scheme.
        String platformName = PreferenceUtil2.getString("PLATFORM");
        if (StringUtil.isEmpty(platformName)) {
            platformName = "prod";
        }

        if (platformName.equals("dev")) {
            return "https://dev-h5-community.shop.example/wechat_upgrade.html";
        } else if (platformName.equals("prod") || platformName.equals("uat")) {
            return "https://h5-community.shop.example/wechat_upgrade.html";
        } else if (platformName.equals("qa")) {
            return "https://qa-h5-community.shop.example/wechat_upgrade.html";
        }
        return "h5-community.shop.example/wechat_upgrade.html";
    }
}

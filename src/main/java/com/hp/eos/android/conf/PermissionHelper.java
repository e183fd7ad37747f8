package com.hp.eos.android.conf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for a group of runtime permissions. The listener is called at once when all are granted;
 * otherwise it waits in CAPManager until the activity reports the result for the request code.
 */
public class PermissionHelper {
    public static final Integer CAMERA = 1;
    public static final Integer CONTACTS = 2;
    public static final Integer LOCATION = 3;
    public static final Integer PHONE = 4;
    public static final Integer SENSORS = 5;
    public static final Integer STORAGE = 6;

    private static String[] permissionsOf(int group) {
        switch (group) {
            case 1:
                return new String[]{Manifest.permission.CAMERA};
            case 2:
                return new String[]{Manifest.permission.READ_CONTACTS};
            case 3:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case 4:
                return new String[]{Manifest.permission.READ_PHONE_STATE};
            case 5:
                return new String[]{Manifest.permission.BODY_SENSORS};
            case 6:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            default:
                return new String[0];
        }
    }

    public static boolean hasSelfPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void checkPermission(Context context, PermissionHelperListener listener, int group) {
        checkPermission(context, listener, group, group);
    }

    /**
     * The request code identifies the answer in CAPManager.onRequestPermissionsResult.
     */
    public void checkPermission(Context context, PermissionHelperListener listener, int group, int requestCode) {
        String[] permissions = permissionsOf(group);
        if (hasSelfPermissions(context, permissions)) {
            listener.getPermissionSuccess(requestCode);
            return;
        }
        // Only an activity can ask; a caller holding the application context (ShakeService) goes
        // without until the permission has been granted.
        if (!(context instanceof Activity)) {
            listener.getPermissionFail(requestCode);
            return;
        }
        CAPManager.addPermissListener(requestCode, listener);
        // GlobalSandbox asks from its start thread; the request itself is made on the UI thread.
        final Activity host = (Activity) context;
        final String[] wanted = permissions;
        final int code = requestCode;
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityCompat.requestPermissions(host, wanted, code);
            }
        });
    }

    public static abstract class PermissionHelperListener {

        public abstract void getPermissionSuccess(int requestCode);

        public abstract void getPermissionFail(int requestCode);
    }
}

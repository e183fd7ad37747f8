/*
 * Checks and requests the fine and coarse location permissions for SplashActivity. It calls
 * initLocation when they are held or granted and onInitLocationDenied otherwise.
 */
package com.torderio.cn.productzone.ui.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Routes the location permission request. Request and result must both use REQUEST_INITLOCATION.
 */
final class SplashActivityPermissionsDispatcher {
    /**
     * Request code that tags the system prompt; results with any other code are ignored.
     */
    private static final int REQUEST_INITLOCATION = 7;
    private static final String[] PERMISSION_INITLOCATION = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private SplashActivityPermissionsDispatcher() {
    }

    /**
     * When both permissions are already held, initLocation runs at once; otherwise the system
     * prompt opens and its answer comes back through onRequestPermissionsResult.
     */
    static void initLocationWithCheck(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLOCATION)) {
            target.initLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITLOCATION, REQUEST_INITLOCATION);
        }
    }

    static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITLOCATION:
                // When the app targets an SDK below API 23, the permissions actually held are
                // checked instead of grantResults. Otherwise every result must be granted for
                // initLocation to run.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLOCATION)) {
                    target.onInitLocationDenied();
                    return;
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initLocation();
                } else {
                    target.onInitLocationDenied();
                }

            default:
        }
    }
}

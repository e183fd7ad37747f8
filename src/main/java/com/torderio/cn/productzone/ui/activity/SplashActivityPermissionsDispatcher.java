package com.torderio.cn.productzone.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Routes the location permission request. Request and result must both use code 7.
 */
final class SplashActivityPermissionsDispatcher {
    private static final int REQUEST_INITLOCATION = 7;
    private static final String[] PERMISSION_INITLOCATION = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private SplashActivityPermissionsDispatcher() {
    }

    static void initLocationWithCheck(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLOCATION)) {
            target.initLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITLOCATION, 7);
        }
    }

    static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 7:
                // Below target SDK 23 the grant array is not used; the current permission state
                // decides.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLOCATION)) {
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

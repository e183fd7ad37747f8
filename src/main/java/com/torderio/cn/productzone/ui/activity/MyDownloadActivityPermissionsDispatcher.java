/*
 * Checks and requests the read and write external storage permissions for MyDownloadActivity, and
 * calls its getpermission once both are held. getpermissionWithCheck calls it at once when both
 * are already granted; otherwise it starts a request under code 8. The activity forwards the
 * result to onRequestPermissionsResult, which ignores other request codes.
 */
package com.torderio.cn.productzone.ui.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MyDownloadActivityPermissionsDispatcher {
    private static final int REQUEST_GETPERMISSION = 8;

    private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private MyDownloadActivityPermissionsDispatcher() {
    }

    static void getpermissionWithCheck(MyDownloadActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getpermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }
    }

    static void onRequestPermissionsResult(MyDownloadActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                // When the target SDK is below M, this returns early unless hasSelfPermissions
                // confirms that both permissions are actually held.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
                    return;
                }
                // verifyPermissions requires every grant result to be granted. Any denial leaves
                // getpermission uncalled.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getpermission();
                }
                break;
            default:
                break;
        }
    }
}

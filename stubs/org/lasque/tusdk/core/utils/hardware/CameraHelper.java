// Stand-in for TuSDK (org.lasque.tusdk): camera checks. When the device has no camera an
// alert says so and true is returned.
package org.lasque.tusdk.core.utils.hardware;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class CameraHelper {

    /** True (after showing an alert) when the device has no camera. */
    public static boolean showAlertIfNotSupportCamera(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return false;
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setMessage("This device has no camera.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
        return true;
    }
}

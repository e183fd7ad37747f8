/*
 * Runs two permission-gated actions on the weather activity: saving and drawing behind the storage
 * permissions, and location setup behind the location permissions. Each *WithCheck method calls
 * the activity method at once when the permissions are already held; otherwise it asks the system
 * under its own request code. The activity must forward its permission results to
 * onRequestPermissionsResult, which routes them by request code. For saving, the path and binding
 * wait in a static pending request until the result arrives. Location setup stores no arguments,
 * so its result calls initLocation or onInitLocationDenied directly.
 */
package com.torderio.cn.productzone.ui.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.torderio.cn.productzone.databinding.WeatherBinding;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class WeatherActivityPermissionsDispatcher {

    /**
     * The request codes 4 and 5 are how onRequestPermissionsResult tells the two flows apart, so
     * they must stay distinct.
     */
    private static final int REQUEST_SAVEANDDRAW = 4;

    private static final String[] PERMISSION_SAVEANDDRAW = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * This is a single static slot: a second saveAndDrawWithCheck call made before the result
     * arrives replaces the first pending request and its arguments.
     */
    private static GrantableRequest PENDING_SAVEANDDRAW;

    private WeatherActivityPermissionsDispatcher() {
    }

    static void saveAndDrawWithCheck(WeatherActivity target, String path, WeatherBinding binding) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEANDDRAW)) {
            target.saveAndDraw(path, binding);
        } else {
            PENDING_SAVEANDDRAW = new WeatherActivityPermissionsDispatcher.SaveAndDrawPermissionRequest(target, path, binding);
            ActivityCompat.requestPermissions(target, PERMISSION_SAVEANDDRAW, REQUEST_SAVEANDDRAW);
        }
    }

    static void onRequestPermissionsResult(WeatherActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SAVEANDDRAW:
                // For a target SDK below M, the code checks the actual permission state instead of
                // the grant results, and returns early if the permissions are not held.
                if ((PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M) && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEANDDRAW)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SAVEANDDRAW != null) {
                        PENDING_SAVEANDDRAW.grant();
                    }
                }
                // The slot is cleared after both grant and denial, so a later result cannot replay
                // old arguments.
                PENDING_SAVEANDDRAW = null;
                break;
            case REQUEST_INITLOCATION:
                if ((PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M) && !PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLOCATION)) {
                    target.onInitLocationDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initLocation();
                } else {
                    target.onInitLocationDenied();
                }
                break;
        }
    }

    static void initLocationWithCheck(WeatherActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLOCATION)) {
            target.initLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITLOCATION, REQUEST_INITLOCATION);
        }
    }
    private static final int REQUEST_INITLOCATION = 5;
    private static final String[] PERMISSION_INITLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION"};

    private static final class SaveAndDrawPermissionRequest implements GrantableRequest {
        /**
         * The activity is held weakly so the pending request does not keep it alive. grant and
         * proceed do nothing once it has been collected.
         */
        private final WeakReference<WeatherActivity> weakTarget;
        private final String type;
        private final WeatherBinding binding;

        private SaveAndDrawPermissionRequest(WeatherActivity target, String type, WeatherBinding binding) {
            this.weakTarget = new WeakReference<>(target);
            this.type = type;
            this.binding = binding;
        }

        @Override
        public void grant() {
            WeatherActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.saveAndDraw(type, binding);
        }

        public void cancel() {
        }

        public void proceed() {
            WeatherActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_SAVEANDDRAW, REQUEST_SAVEANDDRAW);
        }
    }
}

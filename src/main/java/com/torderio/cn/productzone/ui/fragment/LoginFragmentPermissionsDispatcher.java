/*
 * Runs the location permission check for LoginFragment. initLocationWithCheck calls initLocation
 * at once when both location permissions are held, and otherwise requests them with code 9.
 * onRequestPermissionsResult then chooses initLocation or onInitLocationDenied for that code and
 * ignores every other code.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.os.Build;
import permissions.dispatcher.PermissionUtils;

final class LoginFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_INITLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private static final int REQUEST_INITLOCATION = 9;

  private LoginFragmentPermissionsDispatcher() {
  }

  static void initLocationWithCheck(LoginFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITLOCATION)) {
      target.initLocation();
    } else {

      target.requestPermissions(PERMISSION_INITLOCATION, REQUEST_INITLOCATION);

    }
  }

  static void onRequestPermissionsResult(LoginFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITLOCATION:
        // For an app targeting below Android M, the permissions are checked again directly. If
        // either is still missing, the denial path runs without looking at grantResults.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M&&!PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITLOCATION)){
          target.onInitLocationDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.initLocation();
        } else {

          target.onInitLocationDenied();

        }
        break;
      default:
        break;
    }
  }
}

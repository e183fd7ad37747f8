package com.torderio.cn.productzone.ui.activity;

import android.os.Build;
import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PreviewPostPhotoActivityPermissionsDispatcher {
  /**
   * Ties the request to its result, so onRequestPermissionsResult knows which action to resume.
   */
  private static final int REQUEST_TODOWNLOADPIC = 6;

  private static final String[] PERMISSION_TODOWNLOADPIC = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private PreviewPostPhotoActivityPermissionsDispatcher() {
  }

  static void onRequestPermissionsResult(PreviewPostPhotoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TODOWNLOADPIC:
        // On target SDKs below M, the grant results are not relied on: if the permissions are not
        // actually held, nothing happens.
        if (PermissionUtils.getTargetSdkVersion(target)<Build.VERSION_CODES.M&&!PermissionUtils.hasSelfPermissions(target,PERMISSION_TODOWNLOADPIC)){
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.toDownLoadPic();
        }
        break;
      default:
        break;
    }
  }

  static void toDownLoadPicWithCheck(PreviewPostPhotoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TODOWNLOADPIC)) {
      target.toDownLoadPic();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_TODOWNLOADPIC, REQUEST_TODOWNLOADPIC);
    }
  }
}

/*
 * Guards two TimeLinePostActivity actions, the audio recorder and photo selection, behind runtime
 * checks for RECORD_AUDIO and CAMERA. Each WithCheck method runs its action at once if the
 * permission is held; otherwise it requests the permission under its own request code. The
 * activity must forward onRequestPermissionsResult here so the action runs after the permission is
 * granted. Photo selection needs an image count, so it is parked in the static
 * PENDING_SHOWPHOTOSELECT, which holds the activity weakly, until the result arrives.
 */
package com.torderio.cn.productzone.ui.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class TimeLinePostActivityPermissionsDispatcher {
    /**
     * Distinct request codes let onRequestPermissionsResult route each result to the right action.
     */
    private static final int REQUEST_SHOWAUDIORECORDER = 0;

    private static final int REQUEST_SHOWPHOTOSELECT = 1;

    private static final String[] PERMISSION_SHOWAUDIORECORDER = new String[]{"android.permission.RECORD_AUDIO"};

    private static final String[] PERMISSION_SHOWPHOTOSELECT = new String[]{"android.permission.CAMERA"};

    /**
     * Static, so only one photo request can wait at a time; a newer request replaces an older one.
     */
    private static GrantableRequest PENDING_SHOWPHOTOSELECT;

    private TimeLinePostActivityPermissionsDispatcher() {
    }

    static void showAudioRecorderWithCheck(TimeLinePostActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWAUDIORECORDER)) {
            target.showAudioRecorder();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWAUDIORECORDER, REQUEST_SHOWAUDIORECORDER);
        }
    }

    static void showPhotoSelectWithCheck(TimeLinePostActivity target, int currentImageCount) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPHOTOSELECT)) {
            target.showPhotoSelect(currentImageCount);
        } else {
            // Stored before the request because the result callback only gets grantResults, not
            // the image count.
            PENDING_SHOWPHOTOSELECT = new ShowPhotoSelectPermissionRequest(target, currentImageCount);
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWPHOTOSELECT, REQUEST_SHOWPHOTOSELECT);
        }
    }

    static void onRequestPermissionsResult(TimeLinePostActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWAUDIORECORDER:
                // When the app targets an SDK below M and the permission still is not held, the
                // result is ignored and the recorder is not shown.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWAUDIORECORDER)) {
                    return;
                }
                // The action runs only when every entry in grantResults is granted; on denial
                // nothing happens.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showAudioRecorder();
                }
                break;
            case REQUEST_SHOWPHOTOSELECT:
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPHOTOSELECT)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SHOWPHOTOSELECT != null) {
                        PENDING_SHOWPHOTOSELECT.grant();
                    }
                }
                // Cleared after both grant and denial, so a stale request cannot run on a later
                // result.
                PENDING_SHOWPHOTOSELECT = null;
                break;
            default:
                break;
        }
    }

    private static final class ShowPhotoSelectPermissionRequest implements GrantableRequest {
        /**
         * Weak, so a waiting request does not keep the activity alive; if it was collected, grant
         * does nothing.
         */
        private final WeakReference<TimeLinePostActivity> weakTarget;

        /**
         * Count captured at request time and passed unchanged to showPhotoSelect after the grant.
         */
        private final int currentImageCount;

        private ShowPhotoSelectPermissionRequest(TimeLinePostActivity target, int currentImageCount) {
            this.weakTarget = new WeakReference<>(target);
            this.currentImageCount = currentImageCount;
        }

        /**
         * Re-issues the camera request under the same code, so its result goes through the same
         * switch branch.
         */
        public void proceed() {
            TimeLinePostActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWPHOTOSELECT, REQUEST_SHOWPHOTOSELECT);
        }

        @Override
        public void grant() {
            TimeLinePostActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.showPhotoSelect(currentImageCount);
        }

        public void cancel() {
        }
    }
}

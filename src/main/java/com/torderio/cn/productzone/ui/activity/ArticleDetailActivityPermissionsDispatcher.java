/*
 * Checks the two external storage permissions before ArticleDetailActivity.loadVideo runs. If both
 * are held, the video loads at once. Otherwise the call is saved as a pending request and the
 * system is asked for them with request code 2. The activity must route its permission result to
 * onRequestPermissionsResult, which runs the saved call only when every permission was granted and
 * then clears it.
 */
package com.torderio.cn.productzone.ui.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ArticleDetailActivityPermissionsDispatcher {
    private static final int REQUEST_LOADVIDEO = 2;

    private static final String[] PERMISSION_LOADVIDEO = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * A single static slot: a second check before the result arrives replaces the first pending
     * call.
     */
    private static GrantableRequest PENDING_LOADVIDEO;

    private ArticleDetailActivityPermissionsDispatcher() {
    }

    static void loadVideoWithCheck(ArticleDetailActivity target, String url, String videoTitle) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOADVIDEO)) {
            target.loadVideo(url, videoTitle);
        } else {
            PENDING_LOADVIDEO = new LoadVideoPermissionRequest(target, url, videoTitle);
            ActivityCompat.requestPermissions(target, PERMISSION_LOADVIDEO, REQUEST_LOADVIDEO);
        }
    }

    static void onRequestPermissionsResult(ArticleDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOADVIDEO:
                // With a target SDK below M and the permissions still not held, it returns early
                // and keeps the pending request.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOADVIDEO)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_LOADVIDEO != null) {
                        PENDING_LOADVIDEO.grant();
                    }
                }
                // Cleared after both grant and denial, so a stale call never runs on a later
                // result.
                PENDING_LOADVIDEO = null;
                break;
            default:
                break;
        }
    }

    private static final class LoadVideoPermissionRequest implements GrantableRequest {
        /**
         * Held weakly so the static pending request does not keep a finished activity alive; grant
         * and proceed do nothing once the activity is gone.
         */
        private final WeakReference<ArticleDetailActivity> weakTarget;

        private final String url, videoName;

        private LoadVideoPermissionRequest(ArticleDetailActivity target, String url, String videoName) {
            this.weakTarget = new WeakReference<>(target);
            this.url = url;
            this.videoName = videoName;
        }

        @Override
        public void proceed() {
            ArticleDetailActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_LOADVIDEO, REQUEST_LOADVIDEO);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            ArticleDetailActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.loadVideo(url, videoName);
        }
    }
}

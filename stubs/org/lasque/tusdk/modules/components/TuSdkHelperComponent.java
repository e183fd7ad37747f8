// Stand-in for TuSDK (org.lasque.tusdk): presents its screens over an activity. The TuSDK
// camera UI is not part of this build, so presenting the camera screen reports an error to its delegate
// (as a device where the camera component cannot start would) and shows nothing.
package org.lasque.tusdk.modules.components;

import android.app.Activity;

import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;

public class TuSdkHelperComponent {

    private final Activity activity;
    private boolean autoDismissWhenCompleted;

    public TuSdkHelperComponent(Activity activity) {
        this.activity = activity;
    }

    public Activity activity() {
        return activity;
    }

    public void setAutoDismissWhenCompleted(boolean autoDismiss) {
        this.autoDismissWhenCompleted = autoDismiss;
    }

    public void presentModalNavigationActivity(TuFragment fragment, boolean filpAction) {
        if (fragment instanceof TuCameraFragment) {
            TuCameraFragment camera = (TuCameraFragment) fragment;
            if (camera.getDelegate() != null) {
                camera.getDelegate().onComponentError(fragment, null, new Error("TuSDK camera is not available"));
            }
        }
    }
}

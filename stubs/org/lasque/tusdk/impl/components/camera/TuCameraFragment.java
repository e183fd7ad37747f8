// Stand-in for TuSDK (org.lasque.tusdk): the camera screen. Its capture UI is not part of
// this build; see TuSdkHelperComponent for what presenting it does.
package org.lasque.tusdk.impl.components.camera;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

public class TuCameraFragment extends TuFragment {

    public interface TuCameraFragmentDelegate {
        boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result);

        void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result);

        void onTuAlbumDemand(TuCameraFragment fragment);

        void onComponentError(TuFragment fragment, TuSdkResult result, Error error);
    }

    private TuCameraFragmentDelegate delegate;

    public void setDelegate(TuCameraFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    public TuCameraFragmentDelegate getDelegate() {
        return delegate;
    }

    /** Closes the progress hub at once; there is none here. */
    public void hubDismissRightNow() {
    }
}

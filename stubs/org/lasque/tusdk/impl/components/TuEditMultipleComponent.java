// Stand-in for TuSDK (org.lasque.tusdk): the photo editor component. The editor UI is not
// part of this build, so showing it hands the image back unedited, as the finished result.
package org.lasque.tusdk.impl.components;

import android.app.Activity;
import android.graphics.Bitmap;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleComponentOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class TuEditMultipleComponent {

    private final Activity activity;
    private final TuSdkComponent.TuSdkComponentDelegate delegate;
    private final TuEditMultipleComponentOption componentOption = new TuEditMultipleComponentOption();
    private Bitmap image;
    private boolean autoDismissWhenCompleted;

    public TuEditMultipleComponent(Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public TuEditMultipleComponentOption componentOption() {
        return componentOption;
    }

    public TuEditMultipleComponent setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    public TuEditMultipleComponent setAutoDismissWhenCompleted(boolean autoDismiss) {
        this.autoDismissWhenCompleted = autoDismiss;
        return this;
    }

    /**
     * Unlike TuSDK, no editor opens: a null delegate does nothing, a null image reports an Error,
     * and otherwise the same Bitmap comes back as the result.
     */
    public void showComponent() {
        if (delegate == null) {
            return;
        }
        if (image == null) {
            delegate.onComponentFinished(null, new Error("no image to edit"), null);
            return;
        }
        TuSdkResult result = new TuSdkResult();
        result.image = image;
        delegate.onComponentFinished(result, null, null);
    }
}

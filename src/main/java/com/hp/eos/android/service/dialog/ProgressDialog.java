package com.hp.eos.android.service.dialog;

import android.content.Context;

/**
 * A box that shows the progress of a task as a value up to max.
 */
public abstract class ProgressDialog extends CustomizableDialog {

    public ProgressDialog (Context context) {
        super(context);
    }

    public abstract int getMax ();

    public abstract void setMax (int max);

    public abstract void setProgress (int progress);
}

/*
 * Shows a CommonDialog with a notice title, the given message and one confirm button, on the
 * Context held by the instance.
 */
package com.torderio.cn.productzone.ui.util;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import android.content.Context;
import android.content.DialogInterface;

import com.torderio.cn.productzone.R;

public class SensitiveDialogUtil {

    private Context mContext;
    private static SensitiveDialogUtil sensitiveDialogUtil;

    public SensitiveDialogUtil(Context context) {
        mContext = context;
    }

    /**
     * When the static field is null, a new instance bound to the given context is returned on each
     * call.
     */
    public static SensitiveDialogUtil getInstance(Context context){
        if (sensitiveDialogUtil == null) {
            return new SensitiveDialogUtil(context);
        }
        return sensitiveDialogUtil;
    }

    public void showSensitiveDialog(String message) {
        CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(mContext);
        builder.setTitle(R.string.dialog_notice);
        builder.setMessage(message);

        // The confirm button only dismisses the dialog.
        builder.setPositiveButton(R.string.sensitive_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}

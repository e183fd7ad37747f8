package com.torderio.cn.productzone.ui.util;

import a.i.a.a_2;

import android.content.Context;
import android.content.DialogInterface;

import com.torderio.cn.productzone.R;

/**
 * Shows a notice dialog with a given message and one confirm button.
 */
public class SensitiveDialogUtil {

    private Context mContext;
    private static SensitiveDialogUtil sensitiveDialogUtil;

    public SensitiveDialogUtil(Context context) {
        mContext = context;
    }

    public static SensitiveDialogUtil getInstance(Context context){
        if (sensitiveDialogUtil == null) {
            return new SensitiveDialogUtil(context);
        }
        return sensitiveDialogUtil;
    }

    public void showSensitiveDialog(String message) {
        a_2.a_3 builder = new a_2.a_3(mContext);
        builder.c(R.string.dialog_notice);
        builder.a(message);

        // The confirm button only dismisses the dialog. No other action runs on click.
        builder.b(R.string.sensitive_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.a().show();
    }
}

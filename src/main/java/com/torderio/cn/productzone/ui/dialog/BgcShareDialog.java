/*
 * Shows a dialog with a single image, placed with a gravity chosen by the caller. Tapping the
 * image closes this dialog and then calls setChecked on the ShareArticleDialog given to the
 * constructor, which links the two dialogs. Nothing else on the layout gets a handler here.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.BgcShareDialogLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BgcShareDialog extends Dialog {
    private Context mContext;
    private BgcShareDialogLayoutBinding layoutBinding;

    /**
     * position is a Gravity value and is passed through unchanged to the window.
     */
    public BgcShareDialog(final ShareArticleDialog dialog, Context context, int position) {
        super(context, R.style.dialog);
        mContext = context;
        init(dialog, position);
    }

    private void init(final ShareArticleDialog dialog, int position) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.bgc_share_dialog_layout, null);
        setContentView(layout);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Any Gravity combination works here, for example Gravity.RIGHT | Gravity.TOP for the
        // top-right corner. The other window attributes are written back as read.
        dialogWindow.setGravity(position);
        dialogWindow.setAttributes(lp);
        layoutBinding = DataBindingUtil.bind(layout);
        layoutBinding.imgNewFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // This dialog closes first, then the share dialog is notified, so setChecked runs
                // with this dialog already gone.
                dismiss();
                dialog.setChecked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}

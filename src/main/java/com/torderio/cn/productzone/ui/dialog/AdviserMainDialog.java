/*
 * Shows a small dialog pinned to the top-right corner whose bound image is its only interactive
 * view. Tapping the image closes the dialog and then calls showShareView on the hosting activity.
 * The constructor's context must be an AdviserMainActivity, because the click handler casts it to
 * that type.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ImageOnlyBinding;
import com.torderio.cn.productzone.ui.activity.AdviserMainActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AdviserMainDialog extends Dialog {
    private Context mContext;
    private ImageOnlyBinding layoutBinding;

    public AdviserMainDialog(Context context) {
        super(context, R.style.dialog);
        mContext=context;
        init();
    }

    private void init() {
        View layout= LayoutInflater.from(mContext).inflate(R.layout.adviser_dialog_layout,null);
        setContentView(layout);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the gravity changes here. The attributes object is read and written back as it is,
        // so the theme's size and other window settings stay in effect.
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
        dialogWindow.setAttributes(lp);
        // Binding the view that is already inflated makes the binding's fields refer to the views
        // actually on screen.
        layoutBinding= DataBindingUtil.bind(layout);
        layoutBinding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The dialog closes before the share view is requested. The cast on the next
                // statement throws ClassCastException if the dialog was built with any other kind
                // of context.
                dismiss();

                ((AdviserMainActivity) mContext).showShareView();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}

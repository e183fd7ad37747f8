/*
 * Builds and immediately shows a top-anchored AlertDialog with no and yes buttons, placed 120 dp
 * below the top edge. Both buttons share one listener, which calls the caller's listener first and
 * then dismisses the dialog, so the caller tells the choice apart by view id. Unlike the donation
 * prompt, it takes no display data.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.util.DensityUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SportVideoBackDialog extends Dialog {

    public SportVideoBackDialog(Context context, int theme) {

        super(context, theme);

    }

    public static class Builder {

        private Context context;

        private AlertDialog dialog;

        View rootView;

        View.OnClickListener mClick;

        public Builder(Context context) {
            this.context = context;
        }

        private void initView() {

            TextView noView = rootView.findViewById(R.id.txt_no);
            TextView yesView = rootView.findViewById(R.id.txt_yes);

            noView.setOnClickListener(clickListener);
            yesView.setOnClickListener(clickListener);

        }

        public AlertDialog create(View.OnClickListener clickListener) {
            // Stored first so clickListener can reach it whenever either button is tapped.
            this.mClick = clickListener;
            @SuppressLint("ResourceType")
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.sport_dialog);

            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_sport_back_tips, null);

            // set the custom dialog
            builder.setView(rootView);

            // create and show the alert dialog
            dialog = builder.create();

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            // Top gravity makes lp.y a distance from the top edge, here 120 dp converted to pixels
            // by DensityUtil.
            dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            lp.y = DensityUtil.dp2px(context, 120f);//设置Dialog距离顶部的距离
            dialogWindow.setAttributes(lp);
            // The dialog is shown here, so create returns it already visible; initView then wires
            // both buttons on the inflated rootView.
            dialog.show();
            initView();
            return dialog;
        }

        /**
         * Field initializer on the Builder; it reads mClick and dialog at tap time, runs the
         * caller's listener, then dismisses.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mClick != null) {
                    mClick.onClick(v);
                }

                if (null != dialog) {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }
}

/*
 * A confirmation popup shown when leaving FAQ editing. Builder.create inflates the layout, places
 * the dialog near the top of the screen, shows it and wires both buttons. Either button passes the
 * click to the caller's listener and then dismisses the dialog, so the caller tells the two
 * buttons apart by the view id.
 */
package com.torderio.cn.productzone.ui.dialog;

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

/**
 * 退出Faq编辑时的弹窗
 */

public class FaqEditBackDialog extends Dialog {
    public FaqEditBackDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private AlertDialog dialog;
        View.OnClickListener mClick;
        View rootView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Runs after show in create. rootView is already inflated, so the button lookups succeed
         * either way.
         */
        private void initView() {
            TextView txt_no =  rootView.findViewById(R.id.txt_no);
            TextView txt_yes =  rootView.findViewById(R.id.txt_yes);
            txt_no.setOnClickListener(clickListener);
            txt_yes.setOnClickListener(clickListener);
        }

        /**
         * Both builds and shows the dialog. The window is anchored at the top center and moved
         * down 120 dp, which is converted to pixels for the y offset.
         */
        public AlertDialog create(View.OnClickListener click) {
            mClick = click;
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.sport_dialog);
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_faq_edit_back_tips, null);
            builder.setView(rootView);
            dialog = builder.create();

            Window window =dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes(); // 获取对话框当前的参数值
            window.setGravity(Gravity.TOP|Gravity.CENTER);
            layoutParams.y= DensityUtil.dpToPx(context,120.0F);
            window.setAttributes(layoutParams);

            dialog.show();
            initView();
            return dialog;
        }

        /**
         * A null mClick is allowed. In that case either button only dismisses the dialog.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mClick!=null) {
                    mClick.onClick(v);
                }
                if (dialog!=null) {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }
}

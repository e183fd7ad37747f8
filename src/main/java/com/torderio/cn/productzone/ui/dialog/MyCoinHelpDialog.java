/*
 * Shows a centered help dialog whose tip text comes from an HTML string resource and has a single
 * confirm button. Builder.create inflates the layout, shows the dialog, and only then wires the
 * views; tapping the button runs the caller's listener and then dismisses the dialog.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MyCoinHelpDialog extends Dialog {

    public MyCoinHelpDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the dialog and root view between create and initView, so initView relies on create
     * having set rootView first.
     */
    public static class Builder {
        private AlertDialog dialog;
        private Context context;

        View.OnClickListener mClick;
        View rootView;

        /**
         * The caller's listener runs before dismiss, and a null listener just dismisses.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mClick != null) {
                    mClick.onClick(v);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        public Builder(Context context) {
            this.context = context;
        }

        private void initView() {
            TextView yes = (TextView) rootView.findViewById(R.id.yes);
            TextView tip_content = (TextView) rootView.findViewById(R.id.tip_content);
            // Html.fromHtml turns the markup inside the string resource into styled text.
            tip_content.setText(Html.fromHtml(rootView.getResources().getString(R.string.my_coin_dialog_tips)));

            yes.setOnClickListener(clickListener);

        }

        /**
         * Shows the dialog immediately and returns it already visible; the window attributes are
         * read and written back unchanged, so only the centered gravity is changed.
         */
        public AlertDialog create(View.OnClickListener click) {
            mClick = click;
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.sport_dialog);
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_mycoin_help, null);
            builder.setView(rootView);
            dialog = builder.create();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
            dialog.show();

            initView();
            return dialog;
        }


    }

}

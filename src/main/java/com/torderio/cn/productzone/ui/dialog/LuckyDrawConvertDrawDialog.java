/*
 * Shows a confirmation popup for converting coins into a draw, using an AlertDialog with the
 * sport_dialog style, the dialog_convert_draw layout and centered window gravity. create() stores
 * the coin count and click listener, builds and shows the dialog, and then initView fills the
 * message and attaches the listener. The AlertDialog is returned already showing.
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

public class LuckyDrawConvertDrawDialog extends Dialog {
    public LuckyDrawConvertDrawDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private AlertDialog dialog;
        /**
         * Defaults to 100, but create() always overwrites it before initView reads it.
         */
        int mCoin = 100;
        View rootView;

        public Builder(Context context) {
            this.context = context;
        }

        View.OnClickListener mClick;


        private void initView() {

            TextView cancel = rootView.findViewById(R.id.cancle);
            TextView yes = rootView.findViewById(R.id.yes);
            final TextView tip_content = rootView.findViewById(R.id.tip_content);
            tip_content.setText(yes.getResources().getString(R.string.lucky_dialog_convertdraw_message, "" + mCoin));

            // One listener serves both buttons, so it must tell them apart by view id. Neither
            // button dismisses the dialog here.
            yes.setOnClickListener(mClick);
            cancel.setOnClickListener(mClick);

            // Below 100 coins, the button text and the message are replaced with the "no"
            // variants. For example, 80 coins overwrites the formatted message set above, while
            // 100 or more keeps the message with the count filled in.
            if (mCoin < 100) {
                yes.setText(context.getResources().getString(R.string.lucky_dialog_convert_sure_no));
                tip_content.setText(context.getResources().getString(R.string.lucky_dialog_convertdraw_message_no));
            }
        }

        public AlertDialog create(int _mCoin, View.OnClickListener click) {
            mCoin = _mCoin;
            mClick = click;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.context, R.style.sport_dialog);


            LayoutInflater inflater = LayoutInflater.from(context);
            this.rootView = inflater.inflate(R.layout.dialog_convert_draw, null);

            dialogBuilder.setView(rootView);
            this.dialog = dialogBuilder.create();
            Window window = this.dialog.getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(attrs);
            dialog.show();
            initView();

            return dialog;
        }

    }
}

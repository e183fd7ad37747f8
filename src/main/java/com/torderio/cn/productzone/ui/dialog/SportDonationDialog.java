/*
 * Builds and immediately shows a top-anchored donation prompt as an AlertDialog. Its layout shows
 * a kcal count, a price and a tips line formatted with jinger. Both the no and yes buttons share
 * one listener, which forwards the tap to the caller's listener and then dismisses, so the caller
 * tells them apart by view id. create returns an AlertDialog, not a SportDonationDialog.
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

public class SportDonationDialog extends Dialog {

    public SportDonationDialog(Context context, int theme) {

        super(context, theme);

    }

    public static class Builder {

        private Context context;

        private AlertDialog dialog;

        View.OnClickListener mclick;

        View rootView;

        public Builder(Context context) {
            this.context = context;
        }

        private void initView() {

            TextView noView = rootView.findViewById(R.id.txt_no);
            TextView yesView = rootView.findViewById(R.id.txt_yes);

            noView.setOnClickListener(clickListener);
            yesView.setOnClickListener(clickListener);
        }

        public AlertDialog create(View.OnClickListener clickListener, String price, int kcal, String jinger) {

            @SuppressLint("ResourceType")
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.sport_dialog);

            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_sport_donation, null);

            TextView kcalView = rootView.findViewById(R.id.dialog_tips_kcal);
            TextView jingerView = rootView.findViewById(R.id.dialog_tips_2);
            TextView priceView = rootView.findViewById(R.id.dialog_money);

            // Concatenating with "" makes a string, e.g. 350 becomes "350"; passing the int
            // straight to setText would look it up as a resource id.
            kcalView.setText(kcal + "");
            // jinger fills the format argument of the tips string resource.
            jingerView.setText(rootView.getResources().getString(R.string.sport_donation_donation_tips_2, jinger));
            priceView.setText(price);

            // set the custom dialog
            builder.setView(rootView);
            this.mclick = clickListener;

            // create and show the alert dialog
            dialog = builder.create();

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Top gravity makes lp.y an offset from the top edge, so the window sits horizontally
            // centred 70 dp (converted by DensityUtil) below it.
            dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            lp.y = DensityUtil.dp2px(context, 70f);//设置Dialog距离顶部的距离
            dialogWindow.setAttributes(lp);
            dialog.show();
            // The dialog is already visible when create returns, so callers need not call show();
            // the buttons are wired on rootView right after.
            initView();
            return dialog;
        }

        /**
         * Created with the Builder, it reads mclick and dialog at tap time, so it uses whatever
         * the latest create() stored; the caller's listener runs before the dismiss.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mclick != null) {
                    mclick.onClick(v);
                }
                if (null != dialog) {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }
}

/*
 * Builds a popup from the dialog_lucky layout, centered by its layout params. Its one button
 * closes the popup and opens the lucky draw screen. The Builder makes its ActivityNavigator from
 * the same context it inflates with, and create() wires the button to the dialog it has just made.
 * Each create() call therefore yields a separate dialog that the caller still has to show.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class HomeLuckyDialog extends Dialog {
    public HomeLuckyDialog(Context context, int theme) { super(context, theme); }
    public static class Builder {
        private Context context;
        public ActivityNavigator mAppNavigator;

        public Builder(Context context) {
            this.context = context;
            mAppNavigator = new ActivityNavigator(context);
        }

        public HomeLuckyDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final HomeLuckyDialog dialog = new HomeLuckyDialog(context, R.style.HomeRecommendDialog);
            View layout = inflater.inflate(R.layout.dialog_lucky, null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            dialog.addContentView(layout, params);
            Button mBtnLucky = (Button) layout.findViewById(R.id.btn_lucky);
            mBtnLucky.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit instrumentation calls bracket the handler body, so any
                    // new work in the handler belongs between them.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The handler reaches the dialog through the final local captured in create().
                    // It dismisses the dialog first and only then asks the navigator to open the
                    // lucky draw.
                    dialog.dismiss();
                    mAppNavigator.openLuckyDraw();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}

/*
 * Shows the outcome of a lucky draw in a centered AlertDialog that back press and outside taps
 * cannot close. The caller fills a DialogResultData with button text, title, message, an optional
 * product image URL, a header drawable id and a success flag. create() stores that data with the
 * click listener, shows the dialog, and then initView writes the data into the dialog_draw_result
 * views. The yes button, carrying the caller's listener, is the only control wired here.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.util.GlideUtil;

public class LuckyDrawResultDialog extends Dialog {
    public LuckyDrawResultDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private AlertDialog dialog;
        View rootView;

        public Builder(Context context) {
            this.context = context;
        }

        View.OnClickListener mClick;
        DialogResultData data;

        private void initView() {

            TextView yes = rootView.findViewById(R.id.yes);
            TextView tip_title = rootView.findViewById(R.id.luckydraw_result_title);
            TextView tip_content = rootView.findViewById(R.id.luckydraw_result_message);
            ImageView tip_img = rootView.findViewById(R.id.luckydraw_result_product);


            yes.setOnClickListener(mClick);

            yes.setText(data.text_btn);
            tip_title.setText(data.title);
            tip_content.setText(data.message);

            // The product image is shown and loaded through GlideUtil only for a non-null,
            // non-empty URL; otherwise the view is GONE.
            if (data.successURL != null && !TextUtils.isEmpty(data.successURL)) {
                tip_img.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(data.successURL, tip_img);
            } else {
                tip_img.setVisibility(View.GONE);
            }

            // header_res_img must be a valid drawable id, since getDrawable throws
            // Resources.NotFoundException otherwise. setBounds is needed because
            // setCompoundDrawables draws with the drawable's own bounds, here its minimum size,
            // placed above the title.
            Drawable drawble = rootView.getResources().getDrawable(data.header_res_img);
            drawble.setBounds(0, 0, drawble.getMinimumWidth(), drawble.getMinimumHeight());
            tip_title.setCompoundDrawables(null, drawble, null, null);

            // A successful result tints the title color_ff8fb1, and any other result tints it
            // color_333333.
            if (data.isSuccess) {
                tip_title.setTextColor(yes.getResources().getColor(R.color.color_ff8fb1));
            } else {
                tip_title.setTextColor(yes.getResources().getColor(R.color.color_333333));
            }
        }

        public AlertDialog create(DialogResultData _data, View.OnClickListener click) {
            data = _data;
            mClick = click;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.context, R.style.sport_dialog);


            LayoutInflater inflater = LayoutInflater.from(context);
            this.rootView = inflater.inflate(R.layout.dialog_draw_result, null);

            dialogBuilder.setView(rootView);
            this.dialog = dialogBuilder.create();
            Window window = this.dialog.getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(attrs);
            // With cancelable off, only code holding the dialog, such as the caller's listener,
            // can dismiss it.
            dialog.setCancelable(false);
            dialog.show();
            initView();

            return dialog;
        }

    }

    /**
     * Plain holder that the caller fills before create(). initView reads every field without
     * checks, so the object itself must not be null.
     */
    public static class DialogResultData {
        public String text_btn;
        public String title;
        public String message;
        public String successURL;
        public int header_res_img;
        public boolean isSuccess;
    }
}

/*
 * Shows toasts for one Context: plain text or string-resource toasts in short or long length, and
 * custom centered toasts built from the image prompt or download prompt layouts. Every show method
 * overwrites the toast field, so cancel removes only the most recent one. Most public methods
 * forward their arguments unchanged to showShortTextToast, showShortResToast or buildImageToast.
 */
package com.torderio.cn.productzone.navigation;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.R;

public class ToastHelper {

    /**
     * Used for every toast and every layout inflation; the helper holds it for its whole lifetime.
     */
    private final Context context;
    // The toast shown last, so cancel() can take it off the screen.
    private Toast toast;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public void showLongResToast(int resId) {

        toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
        toast.show();
    }

    public void showShortResToast(int resId) {
        toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showShortTextToast(String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Same as a short text toast, but placed at the screen center with no offset.
     */
    public void showCenteredToast(String content) {
        toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    public void showLongTextToast(String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Builds a custom-view toast: the inflated layout must contain img_toast and txt_toast, and
     * setView has to come before show because a toast made with new Toast has no view of its own.
     */
    public void buildImageToast(int resId, String content) {
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.toast_img_prompt, null);
        ImageView img = (ImageView) layout
                .findViewById(R.id.img_toast);
        TextView txt = (TextView) layout.findViewById(R.id.txt_toast);
        txt.setText(content);
        // A resId of 0 or less hides the icon and zeroes the text margins, so the text is not
        // offset by space kept for the missing icon.
        if (resId > 0) {
            img.setImageResource(resId);
        } else {
            img.setVisibility(View.GONE);
            // The cast needs txt_toast to sit inside a LinearLayout in toast_img_prompt; another
            // parent type would throw ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txt
                    .getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            txt.setLayoutParams(params);
        }

        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showImageToast(int resId, String content) {
        buildImageToast(resId, content);
    }


    /**
     * Shows the download prompt layout as inflated, with no text or icon set from code.
     */
    public void showDownloadPrompt() {

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.toast_dowload_prompt, null);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showToast(int resId, String content) {
        buildImageToast(resId, content);
    }

    public void showIconToast(int resId, String content) {
        buildImageToast(resId, content);
    }

    public void showIconMessage(int resId, String content) {
        buildImageToast(resId, content);
    }

    public void show(int resId, String content) {
        buildImageToast(resId, content);
    }

    public void showWarning(int resId, String content) {
        buildImageToast(resId, content);
    }

    public void showSuccess(int resId, String content) {
        buildImageToast(resId, content);
    }

    /**
     * Fixed reminder icon; showSuccessToast below passes the success icon instead.
     */
    public void showErrorToast(String content) {
        buildImageToast(R.mipmap.toast_icon_reminder, content);
    }

    public void showSuccessToast(String content) {
        buildImageToast(R.mipmap.toast_icon_success, content);
    }

    public void showToast(String text) {
        showShortTextToast(text);
    }

    public void showMessage(String text) {
        showShortTextToast(text);
    }

    public void show(String text) {
        showShortTextToast(text);
    }

    public void showTextToast(String text) {
        showShortTextToast(text);
    }

    public void showTip(String text) {
        showShortTextToast(text);
    }

    public void showToast(int resId) {
        showShortResToast(resId);
    }

    public void show(int resId) {
        showShortResToast(resId);
    }

    public void showToastRes(int resId) {
        showShortResToast(resId);
    }

    /**
     * Only the toast stored last is cancelled; toasts shown before it were already replaced in the
     * field and are not affected.
     */
    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }
}

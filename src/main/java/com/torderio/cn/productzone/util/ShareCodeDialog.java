/*
 * Shows a bottom sheet that lets the user share an invite text through a chat app or by SMS. show2
 * inflates the options layout into a PopBottomDialog, and each option closes the sheet before
 * starting its share path. The chat path copies the text to the clipboard, shows it in an alert
 * and offers to open the app so the user can paste it. The SMS path opens a message composer with
 * the text already filled in.
 */
package com.torderio.cn.productzone.util;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ShareCodeDialog {
    private Context context;

    private String inviteText;

    public ShareCodeDialog(Context context, String inviteText) {
        this.context = context;
        this.inviteText = inviteText;
    }

    /**
     * The smsto: URI has no number, so the user picks the recipient, and sms_body fills in the
     * message. With no SMS app the ActivityNotFoundException is caught and nothing is shown.
     */
    private void shareBySms() {
        Uri smsUri = Uri.parse("smsto:");
        Intent it = new Intent(Intent.ACTION_SENDTO, smsUri);
        it.putExtra("sms_body", inviteText);
        try {
            context.startActivity(it);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    private void shareToWeChat() {
        CommonDialog.AlertDialogBuilder mAlertDialogBuilder = new CommonDialog.AlertDialogBuilder(context);
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            // The text is copied before the alert appears, so it stays on the clipboard whichever
            // button the user presses.
            cmb.setText(inviteText);
            mAlertDialogBuilder.setTitle("已为您生成邀请关注口令");
            mAlertDialogBuilder.setMessage(inviteText);
            mAlertDialogBuilder.setNegativeButton("不分享了", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            mAlertDialogBuilder.setPositiveButton("去粘贴", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // If the app isn't installed the user gets a toast and nothing is launched.
                    if (!MainApplication.getInstance().getWxApi().isWXAppInstalled()) {
                        Toast.makeText(context, R.string.tips_wechat_need, Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            PackageManager packageManager = context.getPackageManager();
                            // The app is started through the launch intent of the hard-coded
                            // package; any exception from starting it is caught and printed.
                            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            mAlertDialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each click handler is wrapped in instrumentation enter and exit calls, and it cancels the
     * bottom sheet before the chosen action runs.
     */
    public void show2() {
        final PopBottomDialog dialog = new PopBottomDialog(context);

        View dialogContentView = LayoutInflater.from(context).inflate(R.layout.dialog_sharecode_options, null, false);

         View cancel;
         View sharedWeChat;
         View sharedSMS;

          cancel = dialogContentView.findViewById(R.id.txt_cancel);
          sharedWeChat = dialogContentView.findViewById(R.id.txt_shared_weChat);
          sharedSMS = dialogContentView.findViewById(R.id.txt_shared_sms);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        sharedWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The sheet closes first, then the clipboard alert is built and shown.
                dialog.cancel();

                // 分享到微信
                shareToWeChat();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        sharedSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.cancel();

                // Opens the SMS composer; if no app can handle it, the exception is caught inside
                // shareBySms.
                shareBySms();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The inflated view only becomes the sheet's content here, after all three listeners are
        // attached.
        dialog.setContentView(dialogContentView);
        dialog.show();
    }
}

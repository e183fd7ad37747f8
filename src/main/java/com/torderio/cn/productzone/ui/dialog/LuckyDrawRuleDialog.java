/*
 * Shows the draw rules as HTML inside a WebView in a centered AlertDialog. create() builds and
 * shows the dialog, stores the tips and calls initView. initView wraps the tips in a page with
 * fixed margins, a 15px font and full-width images, then loads it. The yes button goes through
 * clickListener, which runs the caller's listener if one is set and then dismisses the dialog.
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
import android.webkit.WebView;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

public class LuckyDrawRuleDialog extends Dialog {
    public LuckyDrawRuleDialog(Context context, int theme) {
        super(context, theme);
    }

    @NBSInstrumented
    public static class Builder {
        private Context context;
        private AlertDialog dialog;
        View rootView;
        /**
         * Empty until create() sets it. initView must run after that assignment, or the page body
         * is empty.
         */
        String tipsText = "";

        public Builder(Context context) {
            this.context = context;
        }

        View.OnClickListener mClick;

        private void initView() {
            TextView yesView = rootView.findViewById(R.id.yes);
            WebView tipContentView = rootView.findViewById(R.id.tip_content);
            yesView.setOnClickListener(clickListener);
            //WebView加载web资源

            NBSWebViewClient webViewClient = new NBSWebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            };

            // tipContentView is declared as a WebView, so this check is false for any non-null
            // view and the client is registered through NBSWebLoadInstrument.
            if(!(tipContentView instanceof WebView)) {
                tipContentView.setWebViewClient(webViewClient);
            } else {
                NBSWebLoadInstrument.setWebViewClient(tipContentView,webViewClient);
            }
            // The base URL is null and tipsText is inserted into the body unchanged, so it is read
            // as HTML markup rather than plain text.
            tipContentView.loadDataWithBaseURL(null, "<html><header><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"></meta><style type=\"text/css\"> img {width:100%;height:auto;}"
                    + "body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:15px;}</style></header><body>"
                    + tipsText + "</body></html>", "text/html", "UTF-8", null);
        }

        public AlertDialog create(String tips, View.OnClickListener click) {
            mClick = click;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.context, R.style.sport_dialog);


            LayoutInflater inflater = LayoutInflater.from(context);
            this.rootView = inflater.inflate(R.layout.dialog_draw_rule, null);

            dialogBuilder.setView(rootView);
            this.dialog = dialogBuilder.create();
            Window window = this.dialog.getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(attrs);
            dialog.show();
            tipsText = tips;
            initView();

            return dialog;
        }

        /**
         * This field is initialized with the Builder, so it reads mClick and dialog at tap time.
         * The caller's listener runs before the dismiss.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(mClick != null) {
                    mClick.onClick(v);
                }
                if(dialog != null) {
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }
    
}

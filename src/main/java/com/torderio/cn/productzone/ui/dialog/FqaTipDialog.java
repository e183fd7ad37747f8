/*
 * A tip dialog with a message and up to three buttons, laid out from the strings passed in. An
 * empty left label switches to single-button mode, and a special right label with an empty left
 * label switches to a full-width layout that uses the first button. When the left label is
 * present, the right button calls openHowToGetCoin without dismissing the dialog. In every other
 * case the buttons just dismiss it.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ThreeButtonBarBinding;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FqaTipDialog extends Dialog {

    private ThreeButtonBarBinding layoutBinding;
    private String btn_left,btn_right,content;
    private Context mContext;

    public FqaTipDialog(Context context, String content, String btn_lift, final String btn_right) {
        super(context, R.style.dialog);
        this.mContext= context;
        this. content = content;
        this.btn_left = btn_lift;
        this.btn_right = btn_right;
        init();
    }

    /**
     * setContentView runs before DataBindingUtil.bind on the same inflated view, so the binding
     * refers to the views on screen.
     */
    private void init() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout, null);
        setContentView(view);
        layoutBinding = DataBindingUtil.bind(view);
        layoutBinding.labelView.setText(content);
        // Single-button mode: the second button and left spacer are hidden and the message turns
        // grey. If the right label also equals the fixed string checked here, the second container
        // fills the width with margins, and the first button and third container take over from
        // the first container and right spacer.
        if (TextUtils.isEmpty(btn_left)) {
            if ("同意".equals(btn_right)) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(10,30,10,30);
                layoutBinding.containerSecond.setLayoutParams(lp);
                layoutBinding.spaceRight.setVisibility(View.GONE);
                layoutBinding.containerFirst.setVisibility(View.GONE);
                layoutBinding.buttonFirst.setVisibility(View.VISIBLE);
                layoutBinding.containerThird.setVisibility(View.VISIBLE);
            }
            layoutBinding.buttonSecond.setVisibility(View.GONE);
            layoutBinding.spaceLeft.setVisibility(View.GONE);
            layoutBinding.labelView.setTextColor(Color.parseColor("#666666"));
        }else {
            layoutBinding.buttonSecond.setBackgroundResource(R.drawable.bg_qa_btn_normal);
        }
        layoutBinding.buttonSecond.setText(btn_left);
        layoutBinding.buttonSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        layoutBinding.buttonThird.setText(btn_right);
        layoutBinding.buttonThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The right button's action depends on whether a left label was given: it
                // navigates when one was, and dismisses when none was.
                if (!TextUtils.isEmpty(btn_left)){
                    new ActivityNavigator(mContext).openHowToGetCoin();
                } else {
                    dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        layoutBinding.buttonFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}

/*
 * Exposes show, dismiss and a dismiss listener on a single AlertDialog holding dialog_torderio.
 * The same instance serves as click listener for a data-bound view in that layout.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.CircleAvatarItemBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Wraps an AlertDialog with the dialog_torderio layout. It is created in the constructor but not
 * shown until show() is called.
 */
@NBSInstrumented
public class MKDialog implements View.OnClickListener {

        private Context mContext;

        // UI references.
        private CircleAvatarItemBinding mBinding;



        View rootView;
        private android.app.AlertDialog dialog;

        public MKDialog(Context context) {
            this.mContext = context;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);


            LayoutInflater inflater = LayoutInflater.from(context);
            this.rootView = inflater.inflate(R.layout.dialog_torderio, null);

            dialogBuilder.setView(rootView);
            this.dialog = dialogBuilder.create();
            initView();
        }


        private void initView() {
            // DataBindingUtil.bind attaches the generated CircleAvatarItemBinding to the root view
            // inflated above, giving typed access to views such as nameText.
            mBinding = DataBindingUtil.bind(rootView);
            mBinding.nameText.setOnClickListener(this);
        }


        public void dismiss() {
            dialog.dismiss();
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Only a view whose id is R.id.txt_ok closes the dialog; clicks from any other view
            // have no effect.
            if (v.getId() == R.id.txt_ok) {
                dialog.dismiss();
            }
            NBSActionInstrumentation.onClickEventExit();
        }


        /**
         * Replaces any earlier dismiss listener on the wrapped dialog. The listener fires on every
         * dismissal, including dismiss() and the txt_ok tap.
         */
        public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
            dialog.setOnDismissListener(onDismissListener);
        }

    public void show() {
        dialog.show();
    }
}

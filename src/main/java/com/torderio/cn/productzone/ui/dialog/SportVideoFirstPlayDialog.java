/*
 * Shows a two-button tip dialog near the top of the screen, where tapping either button runs an
 * optional caller callback and then dismisses the dialog. Builder.create inflates the layout,
 * builds and shows the AlertDialog, then wires both buttons to one shared listener. The Dialog
 * subclass only passes its theme to the superclass.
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
import com.torderio.cn.productzone.util.DensityUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SportVideoFirstPlayDialog extends Dialog {

  public SportVideoFirstPlayDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public static class Builder {
    private Context context;
    private AlertDialog dialog;

    View rootView;

    View.OnClickListener mclick;

    /**
     * Both buttons share this listener, so a caller that needs to tell yes from no must check the
     * clicked view's id. The callback runs before the dismiss, and a null callback just dismisses.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (mclick != null) {
          mclick.onClick(v);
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
      TextView txt_no = (TextView) rootView.findViewById(R.id.txt_no);
      TextView txt_yes = (TextView) rootView.findViewById(R.id.txt_yes);
      txt_no.setOnClickListener(clickListener);
      txt_yes.setOnClickListener(clickListener);
    }

    /**
     * The click argument may be null. In that case the buttons only close the dialog.
     */
    public AlertDialog create(View.OnClickListener click) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.sport_dialog);
      rootView = LayoutInflater.from(context).inflate(R.layout.dialog_sport_first_tips, null);
      builder.setView(rootView);
      this.mclick = click;
      dialog = builder.create();
      Window window = dialog.getWindow();
      WindowManager.LayoutParams params = window.getAttributes();
      // With TOP gravity, params.y acts as a downward offset from the top edge, so the dialog sits
      // 104dp below it, converted to pixels for this screen.
      window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
      float dp = 104.0F;
      int px = DensityUtil.dpToPx(context, dp);
      params.y = px;
      window.setAttributes(params);
      dialog.show();
      // Buttons are wired only after show; initView needs rootView, which is inflated earlier in
      // this method.
      initView();
      return dialog;
    }
  }
}

/*
 * Builds a promotional popup from dialog_mk_star_activity, with a close image and a join button.
 * The join path records a tracking event, closes the popup, and then reads the star activity share
 * id from AppUtil. An empty id ends in a toast. Otherwise an ActivityInfo of type "Activity", with
 * that id and a localized title, is passed to ActivityNavigator.openActivities. create() returns
 * the dialog without showing it.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MKStarActivityDialog extends Dialog {
    public MKStarActivityDialog(Context context, int theme) { super(context, theme); }
    public static class Builder {
        private Context context;
        public ActivityNavigator mAppNavigator;

        public Builder(Context context) {
            this.context = context;
            mAppNavigator = new ActivityNavigator(context);
        }

        public MKStarActivityDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final MKStarActivityDialog dialog = new MKStarActivityDialog(context, R.style.HomeRecommendDialog);
            View layout = inflater.inflate(R.layout.dialog_mk_star_activity, null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            dialog.addContentView(layout, params);

            final Button joinButton = (Button) layout.findViewById(R.id.btn_join);
            //关闭dialog
            ImageView closeImageView = (ImageView)layout.findViewById(R.id.img_close);
            // Close only dismisses the dialog, with no tracking and no navigation.
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            //跳转到明星活动页面
            joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);

                    //埋点
                    TrackReporter.getInstance().clickActivityPopJoin();
                    // The dialog is dismissed before the id check, so the popup closes even when
                    // only the toast follows.
                    dialog.dismiss();
                    ActivityInfo activityInfo = new ActivityInfo();
                    String shareid = AppUtil.getStarUgcConfig(context);

                    // With an empty share id, a toast reports it and the handler exits early.
                    // onClickEventExit is called before returning so the instrumentation enter and
                    // exit calls stay paired.
                    if(StringUtils2.isEmpty(shareid)){
                        new ToastHelper(context).showShortTextToast(context.getText(R.string.mk_star_share_id).toString());
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    activityInfo.setName(context.getString(R.string.mk_star_share_title));
                    activityInfo.setId(AppUtil.getStarUgcConfig(context));
                    // The share title and the "Activity" type are fixed strings, and only the id
                    // comes from AppUtil.
                    activityInfo.setActivityType("Activity");
                    // A fresh ActivityNavigator built on the dialog's context opens the activity
                    // page.
                    new ActivityNavigator(context).openActivities(activityInfo);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            dialog.setContentView(layout);
            return dialog;
        }
    }

}

/*
 * A full-screen cover ad dialog for the home page. Builder.create inflates the cover layout and,
 * if an ad is given, sizes the image to fit, loads it and wires two listeners. Tapping the image
 * logs a click_cover event, passes the ad to AdsClickHandler and dismisses the dialog, while the
 * close icon cancels it. A null ad gives a dialog with the bare layout and no listeners.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.model.dashboard.AdsBean;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.AdsClickHandler;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.ImageSizeCalculator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class HomeCoverDialog extends Dialog {
    public HomeCoverDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        public ActivityNavigator mAppNavigator;
        private AdsBean adsBean;
        private AdsClickHandler homeUtils;

        public Builder(Context context, AdsBean adsBean) {
            this.context = context;
            this.adsBean = adsBean;
            mAppNavigator = new ActivityNavigator(context);
            homeUtils = new AdsClickHandler(context);
        }


        /**
         * The returned dialog is not shown yet, so the caller must call show.
         */
        public HomeCoverDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final HomeCoverDialog dialog = new HomeCoverDialog(context, R.style.HomeRecommendDialog);
            View layout = inflater.inflate(R.layout.dialog_home_cover, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            dialog.addContentView(layout, layoutParams);

            if(adsBean==null){
                return dialog;
            }

            ImageView cover = layout.findViewById(R.id.img_cover);
            // computeFitSize turns the ad's stated resource width and height into a width and
            // height in dp. Those values are converted to pixels for the image's layout params.
            float [] wh = ImageSizeCalculator.computeFitSize(context,adsBean.getResourceWidth(),adsBean.getResourceHeight());

            cover.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(context,wh[0]), DensityUtil.dpToPx(context,wh[1])));
            GlideUtil.loadImage(adsBean.getImgUrl(),cover );
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // The event is reported before the ad is acted on and before the dialog is
                    // dismissed.
                    TrackReporter.getInstance().trackAppBanner(adsBean.getId(),adsBean.getTargetType(),adsBean.getTargetId(),"click_cover");
                    homeUtils.handleAd(adsBean);
                    dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            ImageView cancel = layout.findViewById(R.id.img_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    dialog.cancel();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }

    private void cancelDialog() {
        super.cancel();
    }
}

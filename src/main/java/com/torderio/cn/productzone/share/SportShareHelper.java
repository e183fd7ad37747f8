/*
 * Renders a share picture of either the user's donation details or their sport totals and sends it
 * to one of several channels. The constructor used fixes which data applies. Each public share
 * method logs a tracking event for that data and starts a ShareImageTask with a channel key. The
 * task draws and saves the picture off the main thread, then hands the file to a QQ share, a
 * WeChat session or timeline send, or the timeline-post screen, or just confirms the save.
 * loadingDialog is shown when the task starts and cancelled when it ends.
 */
package com.torderio.cn.productzone.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.model.sportvideo.DonationDetailsResponse;
import com.torderio.cn.productzone.model.sportvideo.SportDataMain;
import com.torderio.cn.productzone.model.timeline.TimeLineOutSideModel;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.util.SportVideoShareDrawPicUtil;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.FormatUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

public class SportShareHelper extends BaseViewModel {
    /**
     * Created on the thread that builds the helper; the WeChat task posts its dialog cancel
     * through it.
     */
    Handler handler = new Handler();
    private ProgressLoadingDialog loadingDialog;
    // 我的运动数据御用
    private SportDataMain sportData;
    /**
     * Set only by the donation constructor. When non-null it takes precedence over sportData in
     * every branch below.
     */
    private DonationDetailsResponse.UserDonationDetailsBean donationDetails;

    public SportShareHelper(Context context, SportDataMain sportData) {
        super(context);
        this.sportData = sportData;
        loadingDialog = new ProgressLoadingDialog(context);
    }

    public SportShareHelper(Context context, DonationDetailsResponse.UserDonationDetailsBean donationDetails) {
        super(context);
        this.donationDetails = donationDetails;
        loadingDialog = new ProgressLoadingDialog(context);
    }

    /**
     * Tracking names and channel keys differ: this reports "Timeline" and starts the task with
     * "PYQ", which ShareImageTask routes to a WeChat send with isTimelineCb false.
     */
    public void shareToTimeline() {

        if (donationDetails != null) {
            TrackReporter.getInstance().trackDonationShare("Timeline");
        } else if (sportData != null) {
            TrackReporter.getInstance().trackMySportsShare("Timeline");
        }
        startShareTask("PYQ");
    }

    /**
     * Reports "Friend" and uses the key "weChat", which ShareImageTask routes to a WeChat send
     * with isTimelineCb true.
     */
    public void shareToWeChat() {

        if (donationDetails != null) {
            TrackReporter.getInstance().trackDonationShare("Friend");
        } else if (sportData != null) {
            TrackReporter.getInstance().trackMySportsShare("Friend");
        }
        startShareTask("weChat");
    }

    /**
     * Reports "QQ" and uses the key "QQ" for the QQ image share.
     */
    public void shareToQQ() {
        if (donationDetails != null) {
            TrackReporter.getInstance().trackDonationShare("QQ");
        } else if (sportData != null) {
            TrackReporter.getInstance().trackMySportsShare("QQ");
        }
        startShareTask("QQ");
    }

    /**
     * Reports "News" and uses the key "ugc", which opens the timeline-post screen with the
     * picture.
     */
    public void shareToNews() {
        if (donationDetails != null) {
            TrackReporter.getInstance().trackDonationShare("News");
        } else if (sportData != null) {
            TrackReporter.getInstance().trackMySportsShare("News");
        }
        startShareTask("ugc");
    }


    /**
     * The task saves the picture to a file for every channel, so the "save" key only needs the
     * success toast.
     */
    public void saveToLocal() {

        if (donationDetails != null) {
            TrackReporter.getInstance().trackDonationShare("Local");
        } else if (sportData != null) {
            TrackReporter.getInstance().trackMySportsShare("Local");
        }
        startShareTask("save");
    }


    /**
     * execute only queues the background work, and the task's onPostExecute runs later on the main
     * thread. When this is called from the main thread, the dialog shown right after is therefore
     * up before the task can cancel it.
     */
    private void startShareTask(String sharedChannel) {
        ShareImageTask shareImageTask = new ShareImageTask();
        shareImageTask.setShareChannel(sharedChannel);
        shareImageTask.execute();
        loadingDialog.show();
    }


    /**
     * 发布到时间轴
     */
    public void postImageToUgc(String path) {
        // The post starts with empty text and a single local image path. The topic id comes from
        // the environment config for the current mode, and a missing id stops with a message
        // instead of opening the screen.
        TimeLineOutSideModel timeLineOutSide = new TimeLineOutSideModel();
        timeLineOutSide.setContent("");

        if (donationDetails != null) {
            if (StringUtils2.isEmpty(AppUtil.getSportDonateConfig(context))) {
                toaster.showMessage("尚未设置当前环境的UGC话题ID");
                return;
            }
            timeLineOutSide.setActivityId(AppUtil.getSportDonateConfig(context));
            timeLineOutSide.setActivityName("晒晒我的公益捐");
        } else if (sportData != null) {
            if (StringUtils2.isEmpty(AppUtil.getSportVideoConfig(context))) {
                toaster.showMessage("尚未设置当前环境的UGC话题ID");
                return;
            }
            timeLineOutSide.setActivityId(AppUtil.getSportVideoConfig(context));
            timeLineOutSide.setActivityName("看看别人怎么瘦");
        }

        ArrayList<String> imagePaths = new ArrayList<>();
        imagePaths.add(path);
        timeLineOutSide.setLocalImageURI(imagePaths);
        // If neither data object is set, no topic is set but the screen still opens.
        new ActivityNavigator(context).openTimeLinePostFromWalk(timeLineOutSide);
    }

    /**
     * isTimelineCb true selects WXSceneSession and false selects WXSceneTimeline, as used by the
     * "weChat" and "PYQ" callers. Decoding, building the thumbnail and sending the request all run
     * in the background task.
     */
    private void sendImageToWeChat(final boolean isTimelineCb, String path) {

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Decodes the saved file and makes a mutable ARGB_8888 copy. Any exception
                    // while building or sending the request is printed and reported through
                    // CrashReport, and the dialog still closes afterwards.
                    Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeFile(path);
                    Bitmap temp = bmp.copy(Bitmap.Config.ARGB_8888, true);
                    // 初始化一个WXImageObject对象
                    WXImageObject imgObj = new WXImageObject(temp);
                    // 用WXImageObject对象初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;

                    // 设置缩略图.
                    if (temp != null) {
                        // The thumbnail is the copy passed through BitmapUtil.compressBitmap with
                        // 200, 200 and 32; when there is no copy, the app icon is used instead.
                        msg.thumbData = BitmapUtil.bitmapToBytes(BitmapUtil.compressBitmap(temp, 200, 200, 32), true);
                    } else {
                        msg.thumbData = BitmapUtil.bitmapToBytes(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon), true);
                    }
                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the transaction string.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // 朋友圈  0：会话  1：朋友圈
                    req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

                    MainApplication.getInstance().getWxApi().sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // onPostExecute already runs on the main thread; the cancel is posted through the
                // handler and runs from that handler's queue.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.cancel();
                    }
                });
            }
        };
        task.execute(null, null);

    }

    /**
     * Sends the local image path with a fixed app name and fixed req_type and cflag values under
     * the bundle keys the Tencent SDK reads.
     */
    private void shareImageToQQ(String imagePath) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imagePath);
        params.putString("appName", "花氧");
        params.putInt("cflag", 2);
        sendQQShare(params);
    }

    private void sendQQShare(Bundle params) {
        // context must be an Activity for this call. The listener only logs completion, error or
        // cancel, so the user sees no result message.
        MainApplication.getTencentApi(context).shareToQQ((Activity) context, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Log.d("QQShare", "onComplete");
            }

            @Override
            public void onError(UiError uiError) {
                Log.d("QQShare", "onError");

            }

            @Override
            public void onCancel() {
                Log.d("QQShare", "onCancel");
            }
        });
    }


    /**
     * One instance per share request. setShareChannel must be called before execute, because
     * onPostExecute switches on shareChannel and a switch on a null String throws once a file
     * exists.
     */
    public class ShareImageTask extends AsyncTask<Void, Void, File> {

        private String shareChannel;

        public void setShareChannel(String shareChannel) {
            this.shareChannel = shareChannel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected File doInBackground(Void... voids) {

            //生成运动日记分享图片
            if (donationDetails != null) {
                // Donation mode: the donation count and calorie totals are formatted with
                // FormatUtils.formatDecimal and drawn with the profile's customer id and nickname,
                // and the returned File goes to onPostExecute.
                String todayDonateTimes = FormatUtils.formatDecimal((float) donationDetails.getTodayDonationNum());
                String todaySaveCalaories = FormatUtils.formatDecimal((float) donationDetails.getTotalCalorie());
                return SportVideoShareDrawPicUtil.saveLoveDonateBitmap(
                        context,
                        MainApplication.getInstance().getProfile2().getCustomerId(),
                        MainApplication.getInstance().getProfile2().getNickName(),
                        donationDetails.getDonationNum() + "",
                        todayDonateTimes,
                        todaySaveCalaories
                );
            }else if(sportData != null){
                // Sport mode: today's and total calories are formatted and drawn together with the
                // training day count.
                String todayConsumeCalories = FormatUtils.formatDecimal(sportData.getTodayCalorie());
                String monthConsumeCalaories = FormatUtils.formatDecimal(sportData.getTotalCalorie());
                return SportVideoShareDrawPicUtil.saveMySportBitmap(
                        context,
                        MainApplication.getInstance().getProfile2().getCustomerId(),
                        MainApplication.getInstance().getProfile2().getNickName(),
                        sportData.getTrainingDaysNum() + "",
                        todayConsumeCalories,
                        monthConsumeCalaories
                );
            }

            // With neither object set there is nothing to draw, and the null result leads to the
            // failure toast.
            return null;
        }


        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // A null or non-existent file shows the failure toast. A channel key that matches no
            // case falls through the switch and does nothing.
            if (file != null && file.exists()) {
                switch (shareChannel) {
                    case "QQ":
                        shareImageToQQ(file.getAbsolutePath());
                        break;
                    case "PYQ":
                        sendImageToWeChat(false, file.getAbsolutePath());
                        break;
                    case "weChat":
                        sendImageToWeChat(true, file.getAbsolutePath());

                        break;
                    case "save":
                        toaster.showToast(context.getString(R.string.save_pic_success));
                        break;
                    // 发时间轴
                    case "ugc":
                        postImageToUgc(file.getAbsolutePath());

                        break;
                }
            } else {
                toaster.showToast(R.mipmap.toast_icon_reminder, "图片制作失败");
            }
            // The dialog is cancelled here for every outcome, including the WeChat branches, whose
            // own background task also cancels it when it finishes.
            loadingDialog.cancel();
        }
    }
}

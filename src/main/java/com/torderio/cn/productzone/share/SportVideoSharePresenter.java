/*
 * Draws a sport share image in the background and sends it to one channel: save only, UGC post
 * screen, WeChat chat or timeline, or QQ. Each public method passes a channel string to
 * shareImageByChannel. That method resolves the background resource, starts SaveShareImageTask and
 * shows the loading dialog. The task draws the image from sportVideoShare, then onPostExecute
 * dispatches on the channel string and closes the dialog. setSportVideoShare must be called before
 * any share, because the background step reads it without a null check.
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
import com.torderio.cn.productzone.databinding.ToolbarPagerBinding;
import com.torderio.cn.productzone.model.sportvideo.SportVideoShare;
import com.torderio.cn.productzone.model.timeline.TimeLineOutSideModel;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.util.SportVideoShareDrawPicUtil;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.StringUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

public class SportVideoSharePresenter extends BaseViewModel {
    /**
     * Supplies the calorie value and data that each new task draws into the image.
     */
    SportVideoShare sportVideoShare;
    /**
     * Bound to the thread that creates the presenter; it is used to post the dialog dismissal
     * after a WeChat send.
     */
    Handler handler = new Handler();
    private ProgressLoadingDialog loadingDialog;

    public SportVideoSharePresenter(Context context, ToolbarPagerBinding toolbarPagerBinding) {
        super(context);
        // One dialog shared by every share request.
        loadingDialog = new ProgressLoadingDialog(context);
    }

    /**
     * The channel strings passed by these methods must match the cases in onPostExecute. An
     * unmatched string only closes the dialog.
     */
    public void saveToAlbum(int resourceId) {
        shareImageByChannel(resourceId, "save");
    }

    public void shareToQQ(int resourceId) {
        shareImageByChannel(resourceId, "QQ");
    }

    public void shareToUgc(int resourceId) {
        shareImageByChannel(resourceId, "ugc");
    }

    public void shareToWeChat(int resourceId) {
        shareImageByChannel(resourceId, "weChat");
    }

    public void shareToWeChatMoments(int resourceId) {
        shareImageByChannel(resourceId, "PYQ");
    }

    /**
     * Keys and values are passed unchanged to the QQ share API, with the local image path as the
     * content.
     */
    private void sendQqImage(String imagePath) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);

        params.putString("imageLocalUrl", imagePath);

        params.putString("appName", "\u82b1\u6c27");
        params.putInt("cflag", 2);

        shareToQQWithBundle(params);
    }

    /**
     * Opens the timeline post screen with empty text, a fixed activity name and the saved image as
     * its only local image. It needs a configured topic id; when that is empty it shows a tip and
     * does not navigate.
     */
    public void postToUgc(String imagePath) {
        TimeLineOutSideModel timeLineOutSideModel = new TimeLineOutSideModel();
        timeLineOutSideModel.setContent("");
        if (StringUtil.isEmpty(AppUtil.getSportVideoConfig(context))) {
            toaster.showTip("尚未设置当前环境的UGC话题ID");
            return;
        }
        timeLineOutSideModel.setActivityId(AppUtil.getSportVideoConfig(context));
        timeLineOutSideModel.setActivityName("看看别人怎么瘦");
        ArrayList<String> localImageURI = new ArrayList<String>();
        localImageURI.add(imagePath);
        timeLineOutSideModel.setLocalImageURI(localImageURI);
        ActivityNavigator navigator = new ActivityNavigator(context);
        navigator.openTimeLinePostFromWalk(timeLineOutSideModel);
    }

    public void setSportVideoShare(SportVideoShare sportVideoShare) {
        this.sportVideoShare = sportVideoShare;
    }

    private void shareImageByChannel(int resourceId, String channel) {
        // resourceId arrives as a zero-based index: 0 becomes "bg_sport_data_1", which is looked
        // up among mipmaps. The parameter is then overwritten with the resolved id.
        String resourceName = "bg_sport_data_" + (resourceId + 1);
        resourceId = AppUtil.getResourceId(context, resourceName, "mipmap");

        SaveShareImageTask saveShareImageTask = new SaveShareImageTask();
        saveShareImageTask.setShareType(channel);
        saveShareImageTask.setImageResId(resourceId);
        saveShareImageTask.setSportVideoShare(sportVideoShare);
        saveShareImageTask.execute();
        // The dialog is shown after execute, but onPostExecute runs on the main thread only after
        // this method returns, so the cancel always follows the show.
        loadingDialog.show();
    }

    /**
     * An inner class, so it uses the presenter's context, toaster and loading dialog.
     */
    public class SaveShareImageTask extends AsyncTask<Void, Void, File> {

        private String shareType;
        private int imageResId;
        private SportVideoShare sportVideoShare;

        public void setSportVideoShare(SportVideoShare sportVideoShare) {
            this.sportVideoShare = sportVideoShare;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        public void setImageResId(int imageResId) {
            this.imageResId = imageResId;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }

        @Override
        protected File doInBackground(Void[] params) {
            // Runs off the main thread. A null or missing file leads to the failure toast in
            // onPostExecute.
            return SportVideoShareDrawPicUtil.saveDataBitmap(context, imageResId, sportVideoShare.getCalorie(), shareType, sportVideoShare.getData());
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            if (file != null && file.exists()) {
                // "save" needs no further step beyond the toast, because the drawing step already
                // wrote the file.
                switch (shareType) {
                    case "save":
                        toaster.showToast(context.getString(R.string.save_pic_success));
                        break;
                    case "ugc":
                        postToUgc(file.getAbsolutePath());
                        break;
                    case "weChat":
                        shareBitmapToWeChat(true, file.getAbsolutePath());
                        break;
                    case "PYQ":
                        shareBitmapToWeChat(false, file.getAbsolutePath());
                        break;
                    case "QQ":
                        sendQqImage(file.getAbsolutePath());
                        break;
                }
            } else {
                toaster.showIconToast(R.mipmap.toast_icon_reminder, "图片制作失败");
            }
            // Runs after every outcome, success or failure. The WeChat path cancels the dialog
            // again when its own task ends.
            loadingDialog.cancel();
        }
    }

    /**
     * transScene true sends to a chat session, false to the timeline. Decoding and building the
     * message happen in a second background task.
     */
    private void shareBitmapToWeChat(final boolean transScene, final String path) {

        AsyncTask<Void, Void, Void> wechatTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeFile(path);
                    // If decodeFile returns null, this copy throws, the catch below handles it,
                    // and nothing is sent.
                    Bitmap copy = bmp.copy(Bitmap.Config.ARGB_8888, true);

                    WXImageObject imgObj = new WXImageObject(copy);

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    // The thumbnail is a compressed version of the copy, or the app icon if the
                    // copy is null.
                    if (copy != null) {
                        msg.thumbData = BitmapUtil.bitmapToByteArray(BitmapUtil.compressBitmap(copy, 200, 200, 32), true);
                    } else {
                        msg.thumbData = BitmapUtil.bitmapToByteArray(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon), true);
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds tags the request.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = transScene ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    MainApplication.getInstance().getWxApi().sendReq(req);
                } catch (Exception e) {
                    // Failures are printed and reported as caught exceptions; the user gets no
                    // message.
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // The dialog dismissal is posted through the handler so it runs on the handler's
                // thread.
                handler.post(new Runnable() {
                    public void run() {
                        loadingDialog.cancel();
                    }
                });
            }
        };
        wechatTask.execute(null, null);
    }

    /**
     * Casts the context to Activity, so this presenter must be created with an Activity. The
     * listener only logs cancel, completion or error.
     */
    private void shareToQQWithBundle(Bundle params) {
        MainApplication.getTencentApi(context).shareToQQ((Activity) context, params, new IUiListener() {
            @Override
            public void onCancel() {
                Log.d("QQShare", "onCancel");
            }

            @Override
            public void onComplete(Object obj) {
                Log.d("QQShare", "onComplete");
            }

            @Override
            public void onError(UiError uiError) {
                Log.d("QQShare", "onError");
            }
        });

    }
}

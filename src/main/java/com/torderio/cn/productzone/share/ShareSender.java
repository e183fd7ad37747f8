/*
 * Turns a downloaded sport-video picture into a shareable card and sends it to a chosen channel.
 * Each public entry point maps to a channel key and calls shareImageByChannel with an index into
 * imageUrls. If the image is already cached, ShareImageTask composes the card at once. Otherwise
 * ShareCheckTask downloads the image first and then starts ShareImageTask. The finished file is
 * saved, sent to WeChat or QQ, or posted to the UGC timeline. One loading dialog covers the whole
 * chain. setImageUrls and setSportVideoShare must be called before any share method.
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
import com.torderio.cn.productzone.databinding.ShareCardPagerBindingBase;
import com.torderio.cn.productzone.model.sportvideo.SportVideoShare;
import com.torderio.cn.productzone.model.timeline.TimeLineOutSideModel;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.util.SportVideoShareDrawPicUtil;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享 viewModel
 */
public class ShareSender extends BaseViewModel {

    /**
     * Index-aligned with the index argument of the share methods. setImageUrls replaces the whole
     * list.
     */
    private List<String> imageUrls = new ArrayList<>();
    SportVideoShare sportVideoShare;
    /**
     * A no-argument Handler attaches to the looper of the thread that builds this object. Posted
     * runnables run on that thread.
     */
    Handler handler = new Handler();

    /**
     * Shared by all tasks. It is shown when a share starts and cancelled on download failure or
     * when the card task finishes.
     */
    private ProgressLoadingDialog loadingDialog;

    public ShareSender(Context context, final ShareCardPagerBindingBase binding) {
        super(context);

        loadingDialog = new ProgressLoadingDialog(context);

    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setSportVideoShare(SportVideoShare sportVideoShare) {
        this.sportVideoShare = sportVideoShare;
    }

    /**
     * Each entry point passes a fixed channel key: "QQ", "ugc", "weChat", "PYQ" or "save". These
     * keys must match the switch cases in both tasks.
     */
    public void shareToQQ(int index) {
        shareImageByChannel(index, "QQ");
    }


    public void shareToUgc(int index) {
        shareImageByChannel(index, "ugc");
    }

    public void shareToWeChat(int index) {
        shareImageByChannel(index, "weChat");
    }

    public void shareToWeChatMoments(int index) {
        shareImageByChannel(index, "PYQ");
    }

    public void saveToAlbum(int index) {
        shareImageByChannel(index, "save");
    }

    /**
     * index must be within imageUrls, or get throws IndexOutOfBoundsException.
     */
    private void shareImageByChannel(int index, String channel) {
        //检查本地是否有
        if (StorageUtil.isImageExists(context, imageUrls.get(index))) {
            // The cached file name is the last URL segment, so "a/b/pic.jpg" becomes
            // imageDir/"pic.jpg". ShareCheckTask derives the name the same way, so both find the
            // same file.
            String[] urlStr = imageUrls.get(index).split("/");
            File imageFile = new File(StorageUtil.imageDir, urlStr[urlStr.length - 1]);
            ShareImageTask task = new ShareImageTask();
            task.setShareChannel(channel);
            task.setImageFile(imageFile);
            task.setShareData(sportVideoShare);
            task.execute();
            // The dialog is shown right after execute. onPostExecute runs later on the UI thread,
            // so this show always comes before the cancel.
            loadingDialog.show();
        } else {
            //开始下载图片
            ShareCheckTask task = new ShareCheckTask();
            task.setShareChannel(channel);
            task.setShareData(sportVideoShare);
            task.execute(index);
            loadingDialog.show();
        }

    }

    /**
     * Downloads one image in the background. On success it hands the same channel and share data
     * to a ShareImageTask. On failure it closes the loading dialog and shows a toast.
     */
    public class ShareCheckTask extends AsyncTask<Integer, Void, Boolean> {

        private int imageIndex = 0;

        private String shareChannel;

        private SportVideoShare shareData;

        public void setShareData(SportVideoShare shareData) {
            this.shareData = shareData;
        }

        public void setShareChannel(String shareChannel) {
            this.shareChannel = shareChannel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // The index is stored so onPostExecute can rebuild the file path. It reads imageUrls
            // again at that point.
            imageIndex = params[0];
            return StorageUtil.downloadImage(MainApplication.getInstance(),
                    imageUrls.get(imageIndex));
        }

        @Override
        protected void onPostExecute(Boolean downloaded) {
            super.onPostExecute(downloaded);
            // On success the loading dialog stays open. The ShareImageTask started here cancels
            // it.
            if (downloaded) {
                String[] urlStr = imageUrls.get(imageIndex).split("/");
                File imageFile = new File(StorageUtil.imageDir, urlStr[urlStr.length - 1]);
                ShareImageTask task = new ShareImageTask();
                task.setShareChannel(shareChannel);
                task.setImageFile(imageFile);
                task.setShareData(shareData);
                task.execute();
            } else {
                loadingDialog.cancel();
                // Any share channel gets a general share-failed toast. The default case, reached
                // by "save", gets a save-failed toast that points to the network settings.
                switch (shareChannel) {
                    case "weChat":
                    case "PYQ":
                    case "QQ":
                    case "ugc":
                        toaster.showToast(R.mipmap.toast_icon_reminder, "分享失败");
                        break;
                    default:
                        toaster.showToast(R.mipmap.toast_icon_reminder, "保存失败，请检查网络设置");
                        break;
                }

            }

        }

    }


    /**
     * Decodes the cached image, composes the share card in the background, then dispatches the
     * resulting file by channel on the UI thread.
     */
    @NBSInstrumented
    public class ShareImageTask extends AsyncTask<Void, Void, File> {

        private File imageFile;

        private String shareChannel;

        private SportVideoShare shareData;

        public void setShareData(SportVideoShare shareData) {
            this.shareData = shareData;
        }

        public void setImageFile(File imageFile) {
            this.imageFile = imageFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        public void setShareChannel(String shareChannel) {
            this.shareChannel = shareChannel;
        }

        @Override
        protected File doInBackground(Void[] params) {
            // The decoded bitmap plus title, subtitle, calorie and time are passed to saveBitmap
            // with the channel. shareData must have been set before execute.
            return SportVideoShareDrawPicUtil.saveBitmap(context,NBSBitmapFactoryInstrumentation.decodeFile(imageFile.getAbsolutePath()),shareData.getTitle(),
                    shareData.getSubTitle(),shareData.getCalorie(),
                    shareData.getTime(),shareChannel);
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);

            // A null file or one that does not exist counts as a failed card and shows a failure
            // toast.
            if(file != null && file.exists()){
                switch (shareChannel) {
                    // For "save", the existing file is the result, so only a success toast is
                    // shown.
                    case "save":
                        toaster.showToast(context.getString(R.string.save_pic_success));
                        break;
                    case "weChat":
                        shareBitmapToWeChat(true, file.getAbsolutePath());
                        break;
                    case "QQ":
                        shareImageToQQ(file.getAbsolutePath());
                        break;
                    case "ugc":
                        postToUgc(file.getAbsolutePath());
                        break;
                    case "PYQ":
                        shareBitmapToWeChat(false, file.getAbsolutePath());
                        break;
                }
            }else{
                toaster.showToast(R.mipmap.toast_icon_reminder, "图片制作失败");
            }


            // Runs for every outcome, including WeChat, whose background send may still be
            // running. Its own later cancel then finds the dialog already cancelled.
            loadingDialog.cancel();
        }
    }


    /**
     * Opens the timeline post screen with the card as its only local image.
     */
    public void postToUgc(String sportPic) {
        TimeLineOutSideModel shareDataModel = new TimeLineOutSideModel();
        shareDataModel.setContent("");

        // With no UGC topic ID configured for the environment, a message is shown and nothing
        // opens.
        if (StringUtils2.isEmpty((CharSequence) AppUtil.getStarUgcConfig(context))) {
            toaster.showMessage("尚未设置当前环境的UGC话题ID");
            return;
        }

        // The same config value checked above becomes the activity ID. The activity name is fixed
        // text.
        shareDataModel.setActivityId(AppUtil.getStarUgcConfig(context));
        shareDataModel.setActivityName("看看别人怎么瘦");

        ArrayList<String> pics = new ArrayList<>();

        pics.add(sportPic);

        // The single card path is wrapped in a list because the model takes a list of local image
        // URIs.
        shareDataModel.setLocalImageURI(pics);
        new ActivityNavigator(context).openTimeLinePostForModel(shareDataModel);
    }

    private void shareImageToQQ(String imagePath) {
        //分享到qq
        Bundle bundle = new Bundle();
        // Fixed request type, local image path, app name and flag values go into the bundle handed
        // to the QQ share call.
        bundle.putInt("req_type", 5);
        bundle.putString("imageLocalUrl", imagePath);
        bundle.putString("appName", "花氧");
        bundle.putInt("cflag", 2);
        shareToQQWithBundle(bundle);
    }


    private void shareToQQWithBundle(Bundle bundle) {
        // context must be an Activity for this cast. The listener only logs cancel, complete or
        // error and changes no UI.
        MainApplication.getTencentApi(context).shareToQQ((Activity) context, bundle, new IUiListener() {
            @Override
            public void onCancel() {
                Log.d("QQShare", "onCancel");
            }

            @Override
            public void onComplete(Object o) {
                Log.d("QQShare", "onComplete");
            }

            @Override
            public void onError(UiError uiError) {
                Log.d("QQShare", "onError");
            }
        });
    }


    /**
     * 微信分享图片
     *
     * @param isSession 是否分享给微信好友，否则分享到朋友圈
     * @param filePath  图片
     */
    private void shareBitmapToWeChat(final boolean isSession, final String filePath) {
        // Decoding, thumbnail creation and sending run off the UI thread. The loading dialog is
        // cancelled afterwards.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... params) {
                //分享图片到微信
                try {
                    // If the file cannot be decoded, decodeFile returns null and the copy below
                    // throws. The catch block handles that.
                    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(filePath);

                    // Makes a mutable ARGB_8888 copy, which is the bitmap actually sent.
                    Bitmap updateBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);


                    WXImageObject imageObject = new WXImageObject(updateBitmap);
                    WXMediaMessage mediaMessage = new WXMediaMessage();
                    mediaMessage.mediaObject = imageObject;

                    //生成预览缩略图
                    if (updateBitmap != null) {
                        // The thumbnail is scaled from the sent bitmap with bounds 200 by 200, and
                        // the last argument is passed unchanged.
                        Bitmap bmp = BitmapUtil.scaleBitmap(updateBitmap,
                                200, 200, 32);
                        mediaMessage.thumbData = BitmapUtil.bmpToByteArray(bmp, true);
                    } else {
                        // The app icon is used as the thumbnail when the copy is null.
                        Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                                R.mipmap.app_icon);
                        mediaMessage.thumbData = BitmapUtil
                                .bmpToByteArray(bmp, true);
                    }
                    //构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds, as a string, identifies this request.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = mediaMessage;
                    // isSession true sends to a friend chat. false sends to Moments.
                    req.scene = isSession ?
                            SendMessageToWX.Req.WXSceneSession :
                            SendMessageToWX.Req.WXSceneTimeline;

                    //调用api接口发送数据到微信
                    MainApplication.getInstance().getWxApi().sendReq(req);

                } catch (Exception e) {
                    // Any failure is printed and reported to crash reporting with no message to
                    // the user. The dialog is still cancelled in onPostExecute.
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(final Void aVoid) {
                super.onPostExecute(aVoid);
                // The cancel is posted through the shared handler, so it runs on that handler's
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.cancel();
                    }
                });
            }
        }.execute(null, null);
    }

}

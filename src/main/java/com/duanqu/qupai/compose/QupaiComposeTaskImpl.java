/*
 * Runs a video compose job on a Transcode engine. Input paths are queued with addInputPaths, and
 * setComposeCallback attaches the engine callback. start then initializes the engine with fixed
 * encoder settings, checks the license and begins transcoding. Engine callbacks never reach the
 * client directly: each is turned into a Message and posted to a Handler that calls the
 * ComposeCallback. A failed start or a cancel releases the engine and nulls it, after which
 * addInputPaths builds a new one.
 */
package com.duanqu.qupai.compose;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.duanqu.qupai.httpfinal.QupaiHttpFinal;
import com.duanqu.qupai.license.LicenseImpl;
import com.duanqu.qupai.license.LicenseType;
import com.duanqu.qupai.track.VideoComposeTrack;
import com.duanqu.qupainilui.R;
import com.duanqu.transcode.Transcode;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class QupaiComposeTaskImpl implements QupaiComposeTask{
    private static final int QUPAI_COMPOSE_PROGRESS = 1001;
    private static final int QUPAI_COMPOSE_COMPLETE = 1002;
    private static final int QUPAI_COMPOSE_ERROR = 1003;
    private static final int QUPAI_COMPOSE_PARTCOMPLETE = 1004;
    ComposeCallback callback;


    /**
     * 码率
     */
    private int bps = 1000;

    /**
     * 帧率
     */
    private int fps = 25;
    /**
     * start passes this value to init together with bps and fps, all three unchanged; nothing in
     * this class changes them.
     */
    private int gop = 100;

    Transcode transcode;
    Context context;
    LicenseImpl licenseImpl;
    VideoComposeTrack videoComposeTrack;

    /**
     * Keeps only the application context, creates the engine and starts the license check at once,
     * so start can later read the license state.
     */
    public  QupaiComposeTaskImpl(Context mContext){
        this.context = mContext.getApplicationContext();
        transcode = new Transcode();
        updateLicense(mContext.getApplicationContext());
        videoComposeTrack = new VideoComposeTrack(mContext.getApplicationContext());
    }

    /**
     * Hands the encoder settings, output size and path, plus a cache path derived from the
     * external cache directory, to the engine. start treats only a return value of 0 as success.
     */
    private int init(int bps,int fps,int gop,int outWidth,int outHeight,String outPath){

        File cacheFile = new File(context.getExternalCacheDir()+"temp");
        return transcode.init(bps,fps,gop,outWidth,outHeight,outPath,cacheFile.toString());
    }

    @Override
    public void addInputPaths(String[] input) {
        // A released task has a null engine, so a fresh one is made here, but it carries no
        // callback until setComposeCallback is called again.
        if (transcode==null){
            transcode = new Transcode();
        }
        for (String s : input){
            Log.e("QupaiComposeTask","add path:"+s);
            transcode.addElement(s);
        }
    }
    /**
     * Initializes the HTTP library first, then gets the license singleton and asks it to check;
     * checkLicense below only reads the resulting state.
     */
    private void updateLicense(Context context) {
        /**
         * 初始化OkHttpFinal网络库
         */
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        licenseImpl = LicenseImpl.getInstance(context.getApplicationContext());
        licenseImpl.checkLicense();

    }
    /**
     * Any state other than normal returns its matching error; an unlisted state falls through to
     * the function 13 check, whose failure gives ERROR_LICENSE_SERVICE_NEEDBUY.
     */
    private ReturnCode checkLicense() {
        LicenseType licenseType = licenseImpl.isLicenseCompletion();
        if (licenseType != LicenseType.normal) {
            if (licenseType == LicenseType.normal) {
                return ReturnCode.ERROR_NORMAL;
            } else if (licenseType == LicenseType.invalid) {
                return ReturnCode.ERROR_INVALID;
            } else if (licenseType == LicenseType.overdue) {
                return ReturnCode.ERROR_OVERDUE;
            }else if (licenseType == LicenseType.ServerError) {
                return ReturnCode.ERROR_SERVER;
            }else if (licenseType == LicenseType.CloseNetWork) {
                return ReturnCode.ERROR_CLOSENETWORK;
            }
        }
        if (!licenseImpl.checkLicenseFunction(13)){
            return ReturnCode.ERROR_LICENSE_SERVICE_NEEDBUY;
        }
        return ReturnCode.SUCCESS;
    }
    @Override
    public void setComposeCallback(ComposeCallback composeCallback) {
        this.callback = composeCallback;
        // Binds the forwarding callback to the current engine, so call it after any addInputPaths
        // that recreated the engine.
        transcode.setCallback(transcodeCallback);
    }

    /**
     * 回调处理
     */
    Transcode.TranscodeCallback transcodeCallback = new Transcode.TranscodeCallback() {
        // Starting at -1 makes the first report, even 0, always go out, while repeats such as 42
        // then 42 post a single message.
        private int lastProgress = -1;
        @Override
        public void onProgress(int i) {
            Log.e("QupaiComposeTaskImpl","percent"+i);
            if (i!=lastProgress){
                lastProgress = i;
                Message message = handler.obtainMessage(QUPAI_COMPOSE_PROGRESS);
                message.arg1 = i;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onError(int i) {
            Message message = handler.obtainMessage(QUPAI_COMPOSE_ERROR);
            message.arg1 = i;
            handler.sendMessage(message);
        }

        @Override
        public void onPartComplete(int i) {
            Message message = handler.obtainMessage(QUPAI_COMPOSE_PARTCOMPLETE);
            message.arg1 = i;
            handler.sendMessage(message);
        }

        @Override
        public void onComplete(long duration) {
            Map<String, Object> eventData = new HashMap<String, Object>();
            // Integer division for tracking turns 12500 into 12, while the client gets the raw
            // value boxed as a Long.
            eventData.put("duration", duration / 1000);
            videoComposeTrack.track(R.id.qupai_event_video_compose_finish, eventData);
            Message message = handler.obtainMessage(QUPAI_COMPOSE_COMPLETE);
            message.obj = duration;
            handler.sendMessage(message);
        }
    };

    /**
     * 异步回调处理
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // The Handler was built without a Looper, so this runs on the looper of the thread
            // that constructed the task; unknown codes are ignored.
            switch (message.what){
                case QUPAI_COMPOSE_COMPLETE:
                    Log.e("QupaiComposeTaskImpl", "handler --->complete");
                    callback.onComplete((Long)message.obj);
                    break;
                case QUPAI_COMPOSE_ERROR:
                    Log.e("QupaiComposeTaskImpl", "handler --->error");
                    callback.onError(message.arg1);
                    break;
                case QUPAI_COMPOSE_PARTCOMPLETE:
                    Log.e("QupaiComposeTaskImpl", "handler --->partComplete");
                    callback.onPartComplete(message.arg1);
                    break;
                case QUPAI_COMPOSE_PROGRESS:
                    callback.onProgress(message.arg1);
                    break;
                    default:

            }
            // Returning false lets the Handler's own handleMessage run too, which a plain Handler
            // leaves empty.
            return false;
        }
    });


    @Override
    public ReturnCode start(int outwidth,int outheight, String outPath) {
        int res = -1;
        if (transcode!=null){
            res = init(bps, fps, gop, outwidth, outheight, outPath);
        }
        ReturnCode returnCode;
        // res stays -1 without an engine, giving ERROR_UNKNOWN. The license is checked only after
        // a successful init, and a license error also releases the engine.
        if (res==0){
            returnCode = checkLicense();
            if (returnCode == ReturnCode.SUCCESS){
                videoComposeTrack.track(R.id.qupai_event_video_compose_start);
                transcode.start();
                returnCode = ReturnCode.SUCCESS;
            }else {
                release();
            }
        }else {
            release();
            returnCode =  ReturnCode.ERROR_UNKNOWN;
        }
        return returnCode;
    }

    @Override
    public void cancel() {
        // release nulls the engine, so a second cancel does nothing.
        if (transcode!=null){
            Log.e("QupaiComposeTaskImpl", "release --->cancel1");
            transcode.cancel();
            Log.e("QupaiComposeTaskImpl", "release --->cancel2");
            release();
            Log.e("QupaiComposeTaskImpl", "release --->cancel3");
        }
    }
    private void release(){
        if (transcode!=null){
            Log.e("QupaiComposeTaskImpl", "release --->cancel4");
            transcode.release();
            Log.e("QupaiComposeTaskImpl", "release --->cancel5");
            transcode=null;
        }
    }
}

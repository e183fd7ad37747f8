/*
 * Hosts a full-screen VideoView player with its controller and loading, waiting and network-error
 * overlays, attached to an activity window and driven by a parameter map. The three-argument
 * constructor saves the current orientation, applies the orientation and immersive flags from
 * "enablePortrait", and then calls init(), which inflates the layout, picks the URL (or a cached
 * file for a non-live item), registers a share-success receiver and starts loading. Prepared,
 * error and completion callbacks feed into onResume() and onDestroy(). A failed network read ends
 * on the reconnect overlay, whose click posts a message to mHandler that sets the same path again.
 * onDestroy() is the single teardown; it detaches the view, restores window state and nulls the
 * player, and the isResume, mIsActivityPaused and currentPos fields carry state between these
 * steps.
 */
package com.torderio.videolive;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.ant.liao.GifView;
import com.hp.eos.android.conf.CAPManager;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.util.DebugLogger;
import com.torderio.cn.productzone.util.ResourceHolder;
import com.torderio.videolive.utils.MultiThreadDownload;
import com.torderio.videolive.utils.Utils;
import com.torderio.videolive.widget.VideoPlayerController;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.io.File;
import java.util.Map;

/**
 * Registered with ActivityLifeManager in init() so the host activity's pause, resume and destroy
 * reach this view, and unregistered once in onDestroy().
 */
public class VideoViewContainer extends  LinearLayout implements ActivityListener,  LivePlayerService.PlayerContainer {

    // Message type
    private final static int MESSAGE_ID_RECONNECTING = 0x01;
    /**
     * Set to null by onDestroy(), which is how onResume() and onPause() tell that the player has
     * been torn down.
     */
    private VideoView mVideoView;
    /**
     * Last toast shown, kept so that showToastTips can cancel it before showing the next one.
     */
    private Toast mToast = null;
    private VideoPlayerController mMediaController;
    private String mVideoPath = null;
    private View mLoadingView;
    private View pl_network_error;
    private View pl_waiting;
    private GifView pl_loading;
    private View pl_reconnect;
    /**
     * True between onPause() and onResume(); a reconnect message that arrives while paused tears
     * the player down instead of reconnecting.
     */
    private boolean mIsActivityPaused = false;
    /**
     * True while playback has been started by onResume(); it stops a second onResume() from
     * restarting and a second onPause() from overwriting currentPos.
     */
    private boolean isResume= false;
    /**
     * Guards onDestroy() so the window restore and view removal run at most once.
     */
    private boolean isDestroy =false;
    private boolean isPrepared = false;
    /**
     * Orientation the activity requested before this view changed it; onDestroy() puts it back.
     */
    private int SCREEN_ORIENTATION;
    private Map params;
    /**
     * Directory passed to MultiThreadDownload and the controller to locate a saved copy of a
     * non-live video.
     */
    File parentFile;
    /**
     * 1 for live playback and 0 for replay, set in init() from the "live" parameter.
     */
    int isLiveStreaming=1;
    /**
     * True when mVideoPath points at an existing local file. onPrepared then hides the loading
     * view itself, because no buffering events are expected.
     */
    private boolean isCache;
    private Runnable runnable;
    /**
     * dip转回px.
     *
     * @param context
     *            the context to use
     * @param dipValue
     *            the dip to convert
     * @return int
     */
    private int dipToPx(Context context, int dipValue)
    {
        // Rounds to the nearest pixel: 10 dip at density 2.75 gives 27.5 + 0.5 = 28.0, which
        // truncates to 28.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dipValue * dm.density + 0.5f);
    }
    /**
     * Shared by the controller option buttons and the reconnect overlay; any id not listed toggles
     * the controller's visibility.
     */
    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.pl_reconnect:
                    // Clears any pending reconnect so that repeated taps queue only one
                    // MESSAGE_ID_RECONNECTING.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING));
                    break;
               case R.id.pl_controller_share:
                    LivePlayerService.trackData(""+params.get("eventId"),""+params.get("title"), "click_share", "Player",  "", mMediaController.getCurrentDuration());
                   mMediaController.controllshare();
               break;
                case R.id.pl_controller_close:
                    onDestroy();
                    break;
               case R.id.pl_controller_close_share:
                   mMediaController.controllshare();
               break;
                default:
                    if (mMediaController.isShowing()) {
                        mMediaController.hide();
                    } else {
                        mMediaController.show();
                    }
                    break;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * Only switches the overlays to the network-error state; the reconnect itself starts when the
     * user taps pl_reconnect.
     */
    private void sendReconnectMessage() {
        showReconnect();
        mLoadingView.setVisibility(VISIBLE);
    }

    private void showToastTips(final String tips) {
        // Posting through a view runs the toast on the UI thread, even when the error callback
        // calls this from elsewhere.
        mLoadingView.post(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(getContext(), tips, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }
     IntentFilter intentFilter;
     LivePlayerService.OnPlayerComplete completeListener;
    /**
     * Records a share event with the controller's current position when the share-success
     * broadcast arrives; the params check avoids a null map.
     */
    private BroadcastReceiver systemReceiver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("MainActivity", "接收系统动态注册广播消息");
            if(intent!=null && "WX_SHARE_SUCCESS".equals(intent.getAction())&& params!=null){
                LivePlayerService.trackData(""+params.get("eventId"),""+params.get("title"), "Share", "Player",  "Wechat",  mMediaController.getCurrentDuration());
            }
        }
    };

    /**
     * Exceptions are swallowed, so calling this again after the receiver is already unregistered
     * does nothing harmful. Resetting intentFilter lets initRecevice() register the receiver
     * again.
     */
    public void destroy(){

        try {
            if (systemReceiver != null) {
                getContext().unregisterReceiver(systemReceiver);
                intentFilter=null;
            }
        }catch (Exception e){

        }
    }
    public void init() {
        ActivityLifeManager.registerActivityLife(this);

        // Must run only after the constructor has stored params and parentFile, because init()
        // reads both.
        this.setBackgroundColor(Color.parseColor("#252525"));

        ((Activity) getContext()).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        View videoView = LayoutInflater.from(getContext()).inflate(R.layout.activity_video_view, null);
        addView(videoView,lp);
        mVideoView = (VideoView) findViewById(R.id.VideoView);
        pl_network_error =  findViewById(R.id.pl_network_error);
        pl_waiting =  findViewById(R.id.pl_waiting);
        mLoadingView =  findViewById(R.id.LoadingView);
        pl_reconnect =  findViewById(R.id.pl_reconnect);

        pl_loading = (GifView) findViewById(R.id.pl_loading);
        pl_loading.setGifImage(R.drawable.pl_loading);
         // Uses the longer screen side, so the size stays the same in either orientation.
         float screenWidth = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);


        // The loading GIF scales with the screen: a 1920-pixel long side gives 1920*120/2560 = 90
        // px wide and 1920*184/2560 = 138 px high.
        int width = (int)((screenWidth * 120) / 2560);
        int height =(int) ((screenWidth * 184) / 2560);
        FrameLayout.LayoutParams loadingParams= new FrameLayout.LayoutParams(width,height);
        pl_loading.setShowDimension(width, height);
        loadingParams.gravity= Gravity.CENTER;
        pl_loading.setLayoutParams(loadingParams);
        mLoadingView.setVisibility(View.VISIBLE);
        if(params!=null) {
            // String.valueOf turns a missing "url" into the text "null" rather than a null path.
            mVideoPath = String.valueOf(params.get("url"));
        }
        mMediaController =  (VideoPlayerController) findViewById(R.id.video_controller);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        isCache = false;
        mMediaController.setShareInfo(this.params);
        // Replay mode applies only when "live" is present and its text is not "true"
        // (case-insensitive); a missing key falls through to live mode.
        if(params!=null&&params.containsKey("live")){
         if(!Boolean.valueOf(params.get("live").toString())){
             mMediaController.showPastState();
             isLiveStreaming=0;
             mMediaController.setPath(mVideoPath,""+params.get("title"),parentFile);
             File file=  MultiThreadDownload.getSaveFile(parentFile, mVideoPath,""+params.get("title"));
             // When a download of this URL and title already exists, playback switches to the
             // local file and isCache marks that.
             if(file.exists()){
                 isCache = true;
                 mVideoPath=MultiThreadDownload.getSaveFile(parentFile, mVideoPath,""+params.get("title")).getAbsolutePath();
             }
             if(params!=null&&params.containsKey("canDownload")){
                 // "canDownload" is parsed like the other flags, so any text other than "true"
                 // disables downloading.
                 Boolean  canReplay =Boolean.valueOf(params.get("canDownload").toString());
                 mMediaController.setCanDownload(canReplay);
             }else{
                 mMediaController.setCanDownload(false);
             }
         }else{
             isLiveStreaming=1;
             mMediaController.showLiveState();
         }
      }else{
            isLiveStreaming=1;
            mMediaController.showLiveState();
        }
        initRecevice();
        // The info listener, which drives the loading overlay during buffering, is registered only
        // from API 17 up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mVideoView.setOnInfoListener(mOnInfoListener);
        }

          showLoading();
        setClickable(true);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The loading view is hidden here only for cached files or on API 17 and below.
                // Otherwise the info listener hides it once buffering ends.
                isPrepared = true;
                mMediaController.show();
                if(isCache) {
                    mLoadingView.setVisibility(View.GONE);
                }else if(Build.VERSION.SDK_INT <=Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    mLoadingView.setVisibility(View.GONE);
                }
                // Resetting isResume forces the following onResume() to start playback, and to
                // seek to currentPos after a reconnect.
                isResume= false;
                onResume();
            }
        });
        // Starts asynchronous preparation; playback begins in onPrepared, not here.
        mVideoView.setVideoPath(mVideoPath);
        mMediaController.setOptionClickListener(clickListener);
        pl_reconnect.setOnClickListener(clickListener);
        initInfos();
    }
    public void initInfos(){
        if(params!=null) {
            if(params.get("info")!=null)
                mMediaController.setPerson(  String.valueOf(params.get("info")));
            mMediaController.setTitle( String.valueOf(params.get("title")));
            // The share button is hidden when "share_title" is missing or empty.
            if (params.get("share_title")==null||"".equals(params.get("share_title").toString()))
                findViewById(R.id.pl_controller_share).setVisibility(GONE);
        }
    }
    public void initRecevice(){
        // A non-null intentFilter marks the receiver as registered, so repeated calls register it
        // only once.
        if(intentFilter==null){
            intentFilter=new IntentFilter();
            intentFilter.addAction("WX_SHARE_SUCCESS");
            getContext().registerReceiver(systemReceiver,intentFilter);
        }
    }
    /**
     * params must not be null, because "enablePortrait" is read from it at once. The context must
     * be an Activity, since it is cast to one here and in onDestroy().
     */
    public VideoViewContainer(Context context, Map params,File parentFile) {
        super(context);
        this.params=params;
        SCREEN_ORIENTATION = ((Activity)context).getRequestedOrientation();
        this.parentFile=parentFile;
        // Boolean.valueOf on the concatenated text gives false for a missing key ("null") or any
        // text other than "true", which locks the screen to landscape.
        if(Boolean.valueOf(params.get("enablePortrait")+"")==false){
            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Window window = (( Activity) getContext()).getWindow();
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }else if(Boolean.valueOf(params.get("enablePortrait")+"")==true){
            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Window window = (( Activity) getContext()).getWindow();
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);

        }else{
            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        init();
    }
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only in landscape with portrait disabled are the video and the controller stretched to
        // fill the parent. The cast requires the VideoView's layout params to be FrameLayout
        // params.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
//            横屏
            if(Boolean.valueOf(""+params.get("enablePortrait"))==false){
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
                layoutParams.width = LayoutParams.MATCH_PARENT;
                layoutParams.height = LayoutParams.MATCH_PARENT;
                mVideoView.setLayoutParams(layoutParams);
                // The controller receives the same layout-params object as the video, so it
                // matches the video's size.
                mMediaController.setLayoutParams(layoutParams);
            }
        }
    }


    private MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            boolean needReconnect = false;
            String errorType ="";
            // Codes are matched by absolute value, so a negative extra lands in the same case as
            // its positive form.
            switch (Math.abs(extra)) {
                case 875574520:
                    showToastTips("播放失败");
                    errorType ="ERROR_CODE_404_NOT_FOUND";
                    break;
                case 2:
                    showToastTips("播放失败");
                    errorType ="ERROR_CODE_INVALID_URI";
                    break;
                case 1004:
                    errorType ="Network_IO_Error";
                    showToastTips("网络连接异常");
                    // Only the network cases keep the player alive for a reconnect; every other
                    // error tears it down after reporting.
                    needReconnect = true;
                    break;
                case 1005:
                    errorType ="Network_IO_Error";
                    showToastTips("网络连接异常");
                    needReconnect = true;
                    break;
                default:
                    errorType ="MEDIA_ERROR_UNKNOWN";
                    showToastTips("播放失败");

                    break;
            }
            try {
            // Reporting errors are caught, so a failed report cannot stop the reconnect or
            // teardown below.
            String videoName =  ResourceHolder.getFileBaseName(mVideoPath);
            DebugLogger.logWarn("videoName", videoName);
            TrackReporter.getInstance().trackVideoError(videoName, extra,errorType);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(needReconnect ==true) {
                // The position is saved before stopPlayback so that the next onResume() can seek
                // back to it after the reconnect.
                currentPos = mMediaController.getCurrentDuration();
                mVideoView.stopPlayback();
                sendReconnectMessage();
            }else{
                onDestroy();
            }
            // Returning true marks the error as handled, so the player does not also invoke the
            // completion listener.
            return true;
        }
    };

    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if(completeListener!=null)
                completeListener.oncomplete();
            // After the listener is notified, the player removes itself from the window.
            onDestroy();
        }
    };
    /**
     * Position from the controller, captured on pause and on network errors. onResume() seeks to
     * it when it is greater than 0.
     */
    public long currentPos=0;
    /**
     * Bound to the main looper, so the view calls in handleMessage run on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    if (mIsActivityPaused == true) {
                        onDestroy();
                        return;
                    }
                    // Without a network the overlay is switched back to the error state, and the
                    // user must tap again.
                    if (!Utils.isNetworkAvailable(getContext())) {
                        showToastTips("网络连接异常");
                        sendReconnectMessage();
                        return;
                    }
                    showLoading();
                    // Setting the path again restarts preparation; onPrepared then calls
                    // onResume(), which seeks to currentPos.
                    mVideoView.setVideoPath(mVideoPath);
                    isResume= false;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        if (mMediaController != null)
        LivePlayerService.trackData(""+params.get("eventId"),""+params.get("title"), "Leave", "Player",  "",  mMediaController.getCurrentDuration());
        destroy();
        // The teardown below runs once. The receiver removal above it runs on every call, and
        // the tracking call runs while the controller exists.
        if (isDestroy == false) {
            if(mVideoView!=null) {
                // The window is read through the video's context before mVideoView is cleared
                // further down.
                VideoView video =  mVideoView;
                Window window = ( (Activity)video.getContext()).getWindow();
                // The flag is set before teardown, so re-entry through the stop callbacks or the
                // close button skips this block.
                isDestroy = true;

                ActivityLifeManager.unRegisterActivityLife(this);
                mVideoView.setMediaController(null);
                mVideoView.stopPlayback();

                ViewGroup viewGroup = (ViewGroup) window.getDecorView();
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Assumes the container was added directly to the activity's decor view.
                viewGroup .removeView(this);
                int uiOptions = window.getDecorView().getSystemUiVisibility();
                int newUiOptions = uiOptions;

                int HIDE_NAVIGATION_BAR_FLAG = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION ;  //隐藏导航栏
                int HIDE_BOTTOM_BAR_FLAGS = View.SYSTEM_UI_FLAG_IMMERSIVE ; //隐藏底部bar
                // Example: if only the hide-navigation flag was set, clearing both flags changes
                // uiOptions, so the bars are restored and CAPManager is told the navigation is
                // visible again.
                newUiOptions &= ~HIDE_NAVIGATION_BAR_FLAG;
                newUiOptions &= ~HIDE_BOTTOM_BAR_FLAGS;
                // restore the bars only when at least one of the hiding flags was set
                if(newUiOptions!=uiOptions) {
                    window .getDecorView().setSystemUiVisibility(newUiOptions);
                    CAPManager.setIsHiddenNav(false);
                }
                ((Activity)video.getContext()).setRequestedOrientation(SCREEN_ORIENTATION);
                window.getDecorView().setOnSystemUiVisibilityChangeListener(null);
             mMediaController.onDestroy();
                // onPause(), onResume() and onConfigurationChanged() need these fields after
                // teardown; the first two check mVideoView before using them.
                mVideoView = null;
                mMediaController = null;
            }
        }
    }

    @Override
    public void onPause() {
        // The position is captured only if playback had been started, so a pause before
        // preparation keeps the previous currentPos.
        if(isResume&& mVideoView!=null ) {
            isResume = false;
            mToast = null;
            mVideoView.pause();
            currentPos = mMediaController.getCurrentDuration();
        }
        mIsActivityPaused = true;
    }

    @Override
    public void onResume() {
        // Skipped while already resumed or after teardown; the paused flag is still cleared.
        if (isResume == false && mVideoView != null ) {
            isResume = true;
            ((Activity) getContext()).getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // A saved position from an earlier pause or network error resumes there; 0 starts from
            // the current point of a fresh load.
            if (currentPos>0){
                mVideoView.seekTo((int)currentPos);
                mVideoView.start();
            }else{
                mVideoView.start();
            }
        }
        mIsActivityPaused = false;
    }
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {

        }
    };
    private MediaPlayer.OnInfoListener mOnInfoListener = new MediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Only BUFFERING_START shows the loading overlay; every other info code hides it,
            // including the listed ones.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    showLoading();
                    mLoadingView.setVisibility(VISIBLE);
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                case 10002:
                    mLoadingView.setVisibility(GONE);
                    break;
                default: mLoadingView.setVisibility(GONE);
                    break;
            }
            // Returning true marks every info event as handled.
            return true;
        }
    };
    @Override
    public void progressChangeDisabled(String value) {

        // Boolean.valueOf treats only the text "true", in any letter case, as true; null or any
        // other text turns instant seeking off.
        if(Boolean.valueOf(value)){
            mMediaController.setInstantSeeking(true);
        }else{
            mMediaController.setInstantSeeking(false);
        }
    }

    @Override
    public void setInfo(String value) {
        mMediaController.setPerson(value);
    }

    @Override
    public void setPause(boolean value) {
        mMediaController.setPause(value);
    }

    /**
     * Does not call init(), so every view field stays null. The show methods and the controller
     * setters need the three-argument constructor.
     */
    public VideoViewContainer(Context context) {
        super(context);
    }

    @Override
    public void setcompleteListener(LivePlayerService.OnPlayerComplete completeListener) {
        this.completeListener=completeListener;
    }
    /**
     * Shows the animated loading GIF over a transparent background and hides the other two
     * overlays.
     */
    public void showLoading(){
        pl_waiting.setVisibility(View.GONE);
        pl_loading.setVisibility(View.VISIBLE);
        pl_network_error.setVisibility(View.GONE);
        pl_loading.setBackgroundColor(0);
    }

    /**
     * Shows the network-error overlay that holds the reconnect button, and hides the loading GIF.
     */
    public void showReconnect(){
        pl_waiting.setVisibility(View.GONE);
        pl_loading.setVisibility(View.GONE);
        pl_network_error.setVisibility(View.VISIBLE);
    }
    public void showWaiting(){
        pl_waiting.setVisibility(View.VISIBLE);
        pl_loading.setVisibility(View.GONE);
        pl_network_error.setVisibility(View.GONE);
    }
}

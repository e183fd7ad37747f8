/*
 * Hosts a PLDroid texture video view in a full-screen layout and drives it from a params map that
 * supplies url, live, title, info, share_title, eventId, trackingData, enablePortrait and
 * oncomplete. The params constructor fixes orientation and system UI, then init inflates the
 * layout, builds AVOptions and starts preparation. Playback starts only when onPrepared calls
 * onResume, with isResume keeping start to once per preparation. Errors, pause changes and
 * reconnect taps switch between waiting, loading and network-error overlays, or go through the
 * main-looper handler to reload the path. onDestroy tears down once, restoring window flags,
 * orientation and system UI and removing the view from the decor view.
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
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.luajava.LuaFunction;
import com.torderio.cn.productzone.R;
import com.torderio.videolive.utils.Utils;
import com.torderio.videolive.widget.MediaController;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLNetworkManager;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.io.File;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * Receives resume and pause through ActivityListener once registered in init, and is driven from
 * outside through the PlayerContainer methods setInfo, setPause and setcompleteListener.
 */
public class PLVideoViewContainer extends LinearLayout implements ActivityListener, LivePlayerService.PlayerContainer {
    /**
     * The only message mHandler handles; posting it reloads mVideoPath.
     */
    private final static int MESSAGE_ID_RECONNECTING = 0x01;

    /**
     * Domains handed to the DNS cache service at the start of init.
     */
    private final static String[] DEFAULT_PLAYBACK_DOMAIN_ARRAY = {"live.hkstv.hk.lxdns.com"};

    private PLVideoTextureView mVideoView;
    private View pl_network_error;
    private View pl_reconnect;
    private GifView pl_loading;
    private View pl_waiting;
    private View mLoadingView;
    private MediaController mMediaController;

    private Toast mToast = null;

    private String mVideoPath = null;

    /**
     * Degrees of display rotation, stepped by 90 so it stays within 0, 90, 180 and 270.
     */
    private int mRotation = 0;
    /**
     * Aspect-ratio index that onClickSwitchScreen advances through five values.
     */
    private int mDisplayAspectRatio = PLVideoTextureView.ASPECT_RATIO_FIT_PARENT;

    /**
     * Set by onPause and cleared by onResume; a reconnect message handled while it is true tears
     * the player down instead of reloading.
     */
    private boolean mIsActivityPaused = false;

    /**
     * Keeps onResume from calling start twice for one preparation; the reconnect handler clears it
     * so the next onPrepared can start playback again.
     */
    private boolean isResume = false;
    /**
     * Lets the body of onDestroy run only once, however many close, error and completion paths
     * reach it.
     */
    private boolean isDestroy = false;

    private boolean isPrepared=false;

    /**
     * Orientation the activity requested before the constructor changed it; onDestroy puts it
     * back.
     */
    private int SCREEN_ORIENTATION;
    File parentFile;

    /**
     * 1 for live, 0 for on-demand; init sets it from params and writes it to the "live-streaming"
     * option.
     */
    int isLiveStreaming = 1;

    /**
     * 分享或进入其他应用或程序后回到当前活动时，需要再次调用start
     */
    @Override
    public void onResume() {
        // start runs only on the first resume after each preparation and only while a view exists;
        // the paused flag below is cleared either way.
        if (!isResume) {
            if (mVideoView != null) {
                isResume = true;
                Window _window = ((Activity) getContext()).getWindow();
                _window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                // Because "start-on-prepared" is set to 0 in init, this call is what begins
                // playback.
                mVideoView.start();
            }
        }
        mIsActivityPaused = false;
    }

    /**
     * 同onResume
     */
    @Override
    public void onPause() {
        mIsActivityPaused = true;
    }

    /**
     * 旋转
     * @param v
     */
    public void onClickRotate(View v) {
        // Worked case: at 270 the sum is 360 and the modulo wraps it to 0.
        mRotation = (mRotation + 90) % 360;
        mVideoView.setDisplayOrientation(mRotation);
    }

    /**
     * 切换显示比例
     * @param v
     */
    public void onClickSwitchScreen(View v) {
        // Wraps after five values, so index 4 becomes 0; the toast is then chosen from the value
        // read back from the view.
        mDisplayAspectRatio = (mDisplayAspectRatio + 1) % 5;
        mVideoView.setDisplayAspectRatio(mDisplayAspectRatio);
        switch (mVideoView.getDisplayAspectRatio()) {
            case PLVideoTextureView.ASPECT_RATIO_ORIGIN:
                showToastTips("Origin mode");
                break;
            case PLVideoTextureView.ASPECT_RATIO_FIT_PARENT:
                showToastTips("Fit parent !");
                break;
            case PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT:
                showToastTips("Paved parent !");
                break;
            case PLVideoTextureView.ASPECT_RATIO_16_9:
                showToastTips("16 : 9 !");
                break;
            case PLVideoTextureView.ASPECT_RATIO_4_3:
                showToastTips("4 : 3 !");
                break;
            default:
                break;
        }
    }

    private Map params;

    private int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The enter and exit calls bracket the whole switch so every click is reported to the
            // instrumentation.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            switch (view.getId()) {
                case R.id.pl_controller_close:
                    onDestroy();
                    break;
                case R.id.pl_controller_close_share:
                    mMediaController.controllshare();
                    break;
                case R.id.pl_controller_share:
                    // The share click is tracked before the share panel toggles; a missing key is
                    // sent as the string "null" because of the + "" concatenation.
                    LivePlayerService.trackData(params.get("eventId") + "",
                            params.get("title") + "",
                            "click_share",
                            "Player",
                            "");
                    mMediaController.controllshare();
                    break;
                case R.id.pl_reconnect:
                    // Pending messages are cleared first so repeated taps queue only one
                    // reconnect.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING));
                    break;
                default:
                    // Any other option view just reveals the controller.
                    mMediaController.show();
                    break;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Copies person and title from params into the controller and hides the share button when
     * share_title is absent or empty; it must run after init has found mMediaController.
     */
    public void initInfos() {
        if (params != null) {
            if (params.get("info") != null) {
                this.mMediaController.setPerson(params.get("info") + "");
            }
            this.mMediaController.setTitle(params.get("title") + "");
            if (params.get("share_title") == null || "".equals(params.get("share_title").toString())) {
                findViewById(R.id.pl_controller_share).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called from the end of the params constructor. The layout must be inflated before any
     * findViewById, and AVOptions must be set before setVideoPath starts preparation.
     */
    public void init() {
        try {
            // A failure here is only printed, so setup continues without the DNS cache.
            PLNetworkManager.getInstance().startDnsCacheService(getContext(), DEFAULT_PLAYBACK_DOMAIN_ARRAY);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        // Registration is what lets the activity's resume and pause reach onResume and onPause.
        ActivityLifeManager.registerActivityLife(this);

        setBackgroundColor(Color.parseColor("#252525"));

        //全屏
        Window _window = ((Activity) getContext()).getWindow();
        _window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Captures the decor view's system-UI flags after the full-screen flags are added.
        systemUiVisibility = _window.getDecorView().getSystemUiVisibility();


        ViewGroup.LayoutParams contentParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        addView(LayoutInflater.from(getContext()).inflate(R.layout.activity_pl_video_view, null), contentParams);

        mVideoView = (PLVideoTextureView) findViewById(R.id.VideoView);

        pl_network_error = findViewById(R.id.pl_network_error);
        pl_waiting = findViewById(R.id.pl_waiting);
        mLoadingView = findViewById(R.id.LoadingView);
        pl_reconnect = findViewById(R.id.pl_reconnect);

        pl_loading = (GifView) findViewById(R.id.pl_loading);
        pl_loading.setGifImage(R.drawable.pl_loading);

        // The loading animation is sized from the longer screen side at 120 by 184 units per 2560;
        // a 1920-pixel side gives 90 by 138 pixels.
        float width = (float) getResources().getDisplayMetrics().widthPixels;
        float height = (float) getResources().getDisplayMetrics().heightPixels;

        float maxLength = Math.max(width, height);

        int pl_loading_width = (int) (maxLength*120 / 2560);
        int pl_loading_height = (int) (maxLength*184 / 2560);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pl_loading_width, pl_loading_height);
        pl_loading.setShowDimension(pl_loading_width, pl_loading_height);
        layoutParams.gravity = Gravity.CENTER;
        pl_loading.setLayoutParams(layoutParams);


        // The player toggles this view itself while buffering; it starts visible until the first
        // frames arrive.
        mVideoView.setBufferingIndicator(mLoadingView);
        mLoadingView.setVisibility(View.VISIBLE);

        //取到播放视频地址
        if (params != null) {
            // A missing url becomes the literal string "null".
            mVideoPath = params.get("url") + "";
        }
        AVOptions options = new AVOptions();

        //设置屏幕
        float dy = width / height - 1;

        if (Math.abs(dy) < Math.abs(dy)) {
            mVideoView.setDisplayAspectRatio(4);
        } else {
            mVideoView.setDisplayAspectRatio(3);
        }
        // The controller comes from the inflated layout, so it exists only after the addView
        // above.
        mMediaController = (MediaController) findViewById(R.id.video_controller);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);

        //trackingData
        trackingData = params.get("trackingData");
        mMediaController.setTrackingData(trackingData);

        //分享信息
        mMediaController.setShareInfo(params);

        //live
        if (params != null && params.containsKey("live")) {
            // Boolean.valueOf yields true only for the text "true" in any case, so every other
            // value selects on-demand mode.
            boolean isLive = Boolean.valueOf(params.get("live").toString());
            if (!isLive) {
                mMediaController.showPastState();
                isLiveStreaming = 0;
                // Only on-demand mode hands the path to the controller.
                mMediaController.setPath(mVideoPath);
            } else {
                isLiveStreaming = 1;
                mMediaController.showLiveState();
            }
        } else {
            // Without a live key the stream is treated as live.
            isLiveStreaming = 1;
            mMediaController.showLiveState();
        }

        options.setInteger("timeout", 10000);
        options.setInteger("get-av-frame-timeout", 10000);
        // vod 模式时请将该参数设置为 0
        options.setInteger("live-streaming", isLiveStreaming);
        // Delay optimization is enabled only for live streams.
        if (isLiveStreaming == 1) {
            // 直播场景设置为 1
            options.setInteger("delay-optimization", 1);
        }
        //使用接受者
        initRecevice();
        options.setInteger("mediacodec", 1);
        // With auto-start off, the player waits for the onPrepared listener below to call
        // onResume.
        options.setInteger("start-on-prepared", 0);
        mVideoView.setAVOptions(options);
        showLoading();
        setClickable(true);
        // Starts preparation; the listeners set before this line are already in place, and the
        // prepared listener is attached right after.
        mVideoView.setVideoPath(mVideoPath);
        mVideoView.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PLMediaPlayer plMediaPlayer) {
                isPrepared=true;
                showLoading();
                // Routing through onResume reuses its isResume guard, so a repeated prepare after
                // a reconnect restarts playback exactly once.
                onResume();
            }
        });

        mMediaController.setOptionClickListener(clickListener);
        //刷新
        pl_reconnect.setOnClickListener(clickListener);
        // Runs last because it needs both the controller and the share button from the layout.
        initInfos();
    }

    @Override
    public void setInfo(String info){
        mMediaController.setPerson(info);
    }
    /**
     * Returns early when the requested state equals the controller's, so repeated calls do
     * nothing. Pausing shows the waiting overlay; resuming shows loading and posts a reconnect
     * that reloads the path.
     */
    @Override
    public void setPause(boolean b){
        if(b==mMediaController.isPause) return;
        mMediaController.setPause(b);
        if (b) {
            showWaiting();
        } else {
            showLoading();
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING));
        }
    }
    @Override
    public void progressChangeDisabled(String disable){
    }

    /**
     * Leaves params null and never calls init, so the player is not set up by this constructor.
     */
    public PLVideoViewContainer(Context context) {
        super(context);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // ""+null is "null", which parses as false, so a missing enablePortrait counts as disabled
        // and landscape stretches both the video and the controller to fill the parent.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !Boolean.valueOf(""+params.get("enablePortrait"))) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.FILL_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.FILL_PARENT;
            mVideoView.setLayoutParams(layoutParams);
            mMediaController.setLayoutParams(layoutParams);
        }

    }

    /**
     * Saves the current orientation before changing it, then requests landscape unless
     * enablePortrait parses as true, and hides the navigation bar in immersive mode for both
     * orientations.
     */
    public PLVideoViewContainer(Context context, Map params, File parent) {
        super(context);
        this.params = params;
        SCREEN_ORIENTATION = ((Activity) context).getRequestedOrientation();
        parentFile = parent;

        if (!Boolean.valueOf(""+params.get("enablePortrait"))) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Window _window = ((Activity) getContext()).getWindow();
            _window.getDecorView().setSystemUiVisibility(_window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Boolean.valueOf(""+params.get("enablePortrait"))) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Window _window = ((Activity) getContext()).getWindow();
            _window.getDecorView().setSystemUiVisibility(_window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        // init runs last because it reads the params stored above.
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch on the container reveals the controller before normal handling.
        mMediaController.show();
        return super.onTouchEvent(event);
    }

    Runnable runnable;

    private int systemUiVisibility;


    /**
     * Records a Leave event on every call, then unregisters the receiver, and only after that
     * checks the once-only guard.
     */
    @Override
    public void onDestroy() {
        LivePlayerService.trackData(params.get("eventId") + "",
                params.get("title") + "",
                "Leave",
                "Player",
                "");

        // Runs before the guard, so later calls unregister again; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, and destroy swallows it.
        destroy();

        if (isDestroy) return;
        if (mVideoView == null) {
            return;
        }

        Window _window = ((Activity) mVideoView.getContext()).getWindow();

        // Unregistering stops further onResume and onPause calls into this view.
        ActivityLifeManager.unRegisterActivityLife(this);
        isDestroy = true;

        mVideoView.setMediaController(null);
        //全屏
        ViewGroup decorView = (ViewGroup) _window.getDecorView();
        _window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //播放消失时，删除视频布局
        decorView.removeView(this);
        ((Activity) mVideoView.getContext()).setRequestedOrientation(SCREEN_ORIENTATION);

        // Held locally because the thread below clears the field before the final controller call
        // may run.
        final MediaController controller = mMediaController;
        // stopPlayback runs off the UI thread, and the view and controller fields are cleared
        // there afterwards.
        new Thread() {
            @Override
            public void run() {
                mVideoView.stopPlayback();
                mVideoView = null;
                mMediaController=null;
            }
        }.start();

        //移除全屏
        View decorV = _window.getDecorView();
        // Detaches any visibility listener before the immersive bits are cleared, so that change
        // is not reported to it.
        decorV.setOnSystemUiVisibilityChangeListener(null);
        int visi = decorV.getSystemUiVisibility();

        // Clears the immersive and hide-navigation bits. uiChange equals visi only when visi has
        // neither bit, so the write below happens only if at least one bit is currently set.
        int uiBuild = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        int uiChange = visi & ~uiBuild;

        if (uiChange != visi) {
            decorV.setSystemUiVisibility(uiChange);
            CAPManager.setIsHiddenNav(false);
        }

        // Uses the captured controller rather than the field the thread may already have cleared.
        controller.onDestroy();
    }

    @Override
    public void setcompleteListener(LivePlayerService.OnPlayerComplete listener) {
        completeListener = listener;
    }

    LivePlayerService.OnPlayerComplete completeListener;
    public Object trackingData;

    /**
     * Clearing intentFilter lets initRecevice register the receiver again later; any exception
     * from unregistering is ignored.
     */
    public void destroy(){
        try {
            if(systemReceiver!=null) {
                getContext().unregisterReceiver(systemReceiver);
                intentFilter=null;
            }
        }catch (Exception e){

        }
    }

    IntentFilter intentFilter;
    /**
     * Registers only while intentFilter is null, which prevents a second registration of the same
     * receiver.
     */
    public void initRecevice(){
        if(intentFilter==null){
            intentFilter = new IntentFilter();
            intentFilter.addAction("WX_SHARE_SUCCESS");//这个是开发者自定义的广播类型
            getContext().registerReceiver(systemReceiver, intentFilter);
        }
    }

    /**
     * On a share-success broadcast with params present, records a Share event through the same
     * tracking call used for clicks and leaving, with the channel string given below.
     */
    private BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("MainActivity", "接收系统动态注册广播消息");
            if (intent != null && "WX_SHARE_SUCCESS".equals(intent.getAction())) {
                if (params != null)
                    LivePlayerService.trackData(params.get("eventId") + "",
                            params.get("title") + "",
                            "Share",
                            "Player",
                            "Wechat");
            }
        }
    };

    /**
     * Shows the network-error overlay and keeps the loading view visible; no message is posted
     * here, so a reload waits for a pl_reconnect tap or a setPause(false).
     */
    private void sendReconnectMessage() {
        showReconnect();
        mLoadingView.setVisibility(View.VISIBLE);

    }

    /**
     * Does nothing once the controller is gone. The toast is built on the controller's message
     * queue, and any previous toast is cancelled first so quick clicks do not stack.
     */
    private void showToastTips(final String tips) {
        if(mMediaController==null){
            return;
        }

        mMediaController.post(new Runnable() {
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

    /**
     * Codes -11, -5, -2002, -2001 and -110 lead to the reconnect overlay; every other code closes
     * the player. The listener always returns true, reporting the error as handled.
     */
    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            boolean isNeedReconnect = false;
            switch (errorCode) {
                case -875574520:
                    showToastTips("网络连接错误");
                    break;
                case -825242872:
                    showToastTips("播放失败");
                    break;
                case -541478725:
                    showToastTips("播放失败");
                    break;
                case -11:
                    showToastTips("网络连接异常");
                    isNeedReconnect = true;
                    break;
                case -5:
                    showToastTips("网络连接异常");
                    isNeedReconnect = true;
                    break;
                case -2:
                    showToastTips("播放失败");
                    break;
                case -2002:
                    showToastTips("网络连接超时");
                    isNeedReconnect = true;
                    break;
                case -2001:
                    showToastTips("网络连接超时");
                    // This code alone also stops playback before showing the reconnect overlay.
                    mVideoView.stopPlayback();
                    isNeedReconnect = true;
                    break;
                case -111:
                    showToastTips("网络连接错误");
                    break;
                case -110:
                    showToastTips("网络连接超时");
                    isNeedReconnect = true;
                    break;
                default:
                    showToastTips("播放失败");
                    break;
            }
            // While paused only the toast appears, so the waiting overlay stays in place.
            if(mMediaController.isPause) return true;

            // 可恢复的网络错误显示重连界面，其余错误直接关闭播放器
            if (isNeedReconnect) {
                sendReconnectMessage();
            } else {
                onDestroy();
            }
            return true;
        }
    };

    /**
     * Runs the Lua oncomplete function when params holds one, then the Java listener, and tears
     * down last so both callbacks run before the view goes away.
     */
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            //回调lua的回调
            if (params.get("oncomplete") != null && (params.get("oncomplete")instanceof LuaFunction)) {
                ((LuaFunction) params.get("oncomplete")).executeWithoutReturnValue();
            }

            //回调播放完成监听
            if (completeListener != null)
                completeListener.oncomplete();

            onDestroy();
        }
    };


    private PLMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int percent) {
        }
    };

    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            switch (what) {
                case PLMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    showLoading();
                    mLoadingView.setVisibility(View.VISIBLE);
                    break;
                case PLMediaPlayer.MEDIA_INFO_BUFFERING_END:
                case PLMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    mLoadingView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Unlike the other two overlay methods it is not blocked by pause, which is what lets
     * setPause(true) show it; each of the three makes one of waiting, loading or error visible and
     * hides the other two.
     */
    public void showWaiting() {
        pl_waiting.setVisibility(View.VISIBLE);
        pl_loading.setVisibility(View.GONE);
        pl_network_error.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void showReconnect() {
        // Returns while paused so the waiting overlay is not replaced.
        if(mMediaController.isPause) return;
        pl_waiting.setVisibility(View.GONE);
        pl_loading.setVisibility(View.GONE);
        pl_network_error.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        // Same pause check as showReconnect.
        if(mMediaController.isPause) return;
        pl_waiting.setVisibility(View.GONE);
        pl_loading.setVisibility(View.VISIBLE);
        pl_network_error.setVisibility(View.GONE);
        pl_loading.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Bound to the main looper, so reconnects always run on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    // A reconnect handled while the activity is paused closes the player instead
                    // of reloading.
                    if (mIsActivityPaused) {
                        onDestroy();
                        return;
                    }

                    // Without network the error overlay returns and nothing retries by itself.
                    if (!Utils.isNetworkAvailable(getContext())) {
                        sendReconnectMessage();
                        return;
                    }

                    showLoading();
                    mVideoView.setVideoPath(mVideoPath);
                    // Cleared so that the onResume call from the next onPrepared calls start
                    // again.
                    isResume=false;
                    break;
                default:
                    break;
            }
        }
    };


}

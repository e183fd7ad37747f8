/*
 * Shows one product's details (cover image, category, name, and a price and note split from one
 * notes string) above an embedded video player, and handles playing that video in portrait and
 * fullscreen. onCreate reads the product from the launching intent. When only an id arrives,
 * getProductInfo fetches it, and the same initCosmetic path fills the screen once it returns. The
 * video view reports fullscreen changes through onScaleChange, which resizes the control area,
 * while the lifecycle methods keep the play position and whether playback was running across
 * pauses. A connectivity receiver, registered in onCreate and unregistered in onDestroy, pauses
 * playback when only mobile data remains. The buy button calls ShareUtil.wxLaunchMini with
 * contractId and the RcId parsed from the cover image URL.
 */
package com.torderio.cn.productzone.ui.activity;

import com.torderio.cn.productzone.ui.dialog.CommonDialog.AlertDialogBuilder;
import com.google.gson.Gson;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.CosmeticClient;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.ActivityProductDetailBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Cosmetic;
import com.torderio.cn.productzone.model.article.CosmeticNullResponse;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.util.ShareUtil;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.baiduspeech.BaiDuSpeechInit;
import com.torderio.videolive.utils.MultiThreadLoadUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.videoplayer.MKVideoView;
import com.teltator.videoplayer.OrientationDetector;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import com.torderio.cn.productzone.api.ApiSubscriber;

import java.net.HttpURLConnection;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Serves as its own click listener and as the video view's callback. The NBS calls throughout
 * bracket lifecycle, key and click events for instrumentation and do not change screen behaviour.
 */
@NBSInstrumented
public class CosmeticDetailActivity extends BaseActivity implements View.OnClickListener, MKVideoView.VideoViewCallback {

    public NBSTraceUnit _nbs_trace;

    private Context mContext;
    private ActivityProductDetailBinding mBinding;
    private OrientationDetector mOrientationDetector;


    /**
     * Used only for its id in the tracking calls, which dereference it on both the direct and the
     * fetched path.
     */
    private Article mArticle;
    /**
     * Either read from the intent or, when only cosmeticId was passed, set by getProductInfo's
     * onNext before initCosmetic runs.
     */
    private Cosmetic mCosmetic;
    /**
     * Holds the last value reported to onScaleChange. onBackPressed reads it to decide between
     * leaving fullscreen and closing the screen.
     */
    private boolean isFullscreen;
    /**
     * Playback position in milliseconds, saved by both pause paths and by the state bundle.
     * onResume seeks to it only when it is above zero.
     */
    private int mSeekPosition;
    private String cosmeticId;
    /**
     * Passed unchanged to the buy flow's launch call. It defaults to 0 when the intent lacks the
     * key.
     */
    private long contractId;
    /**
     * Screen width less the two side gaps; this is the video area's width in portrait.
     */
    private int screenWidthExceptPadding = 0;
    private int screenWidthReal = 0;
    int screenHeight = 0;
    int navBarHeight = 0;
    public boolean clickVideoPlay = false;
    /**
     * True when the product was fetched by id rather than passed in. It is forwarded to the buy
     * tracking call.
     */
    private boolean isBgc = false;
    /**
     * Records whether the video was playing at onPause, so that onResume restarts it only in that
     * case.
     */
    private boolean beforePlaying=false;

    NetWorkStateReceiver netWorkStateReceiver;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CosmeticDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        // With no extras there is nothing to show. The create trace is ended before the early
        // return so the instrumentation is not left open.
        if(extras == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        mArticle = (Article) extras.getSerializable("article");
        mCosmetic = (Cosmetic) extras.getSerializable("COSMETIC");
        cosmeticId = extras.getString("COSMETIC_ID");
        contractId=extras.getLong("CONTRACTID");
        // The binding must exist before initView, which touches its views throughout.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail);
        initView();
        hideStatusBar();

        // The guard keeps the receiver from being registered twice. onDestroy unregisters it.
        if(netWorkStateReceiver == null){
            netWorkStateReceiver = new NetWorkStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netWorkStateReceiver, filter);
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void hideStatusBar() {
        // Lets content lay out under the status bar; the transparent colour below keeps the bar
        // from covering the header.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // 设置为透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops orientation tracking so the detector does not keep driving a destroyed video view.
        if (mOrientationDetector != null) {
            mOrientationDetector.disable();
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The catch keeps that from breaking destruction.
        try {
            if (netWorkStateReceiver != null) {
                unregisterReceiver(netWorkStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Measures the screen once and wires the player controls. It then chooses between fetching the
     * product and showing the one passed in.
     */
    private void initView() {
        // Subtracts twice DensityUtil.dip2px(15) from the full width. setVideoAreaSize and
        // onScaleChange reuse this width for the portrait layout.
        screenWidthExceptPadding = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext,15)*2;
        screenWidthReal = ScreenUtils.getScreenWidth(mContext);
        screenHeight = ScreenUtils.getScreenHeight(mContext);
        navBarHeight = ScreenUtils.getNavigationBarHeight(mContext);
        // The controller reuses existing views in its own roles: fullscreenImage is its play
        // button, and beginPlayUI later switches that view's icon to pause.
        mBinding.videoController.setCoverImageView(mBinding.thumbImage);
        mBinding.videoController.setPlayLay(mBinding.topBar);
        mBinding.videoController.setPlayButton(mBinding.fullscreenImage);
        mBinding.videoController.setPlayMinus(mBinding.pauseButton);
        mBinding.videoController.setPlayAdd(mBinding.playButton);
        mBinding.videoController.initControls();
        mBinding.videoController.showPortraitMode();
        mBinding.videoController.refreshControls();
        mBinding.videoView.setMediaController(mBinding.videoController);
        // Automatic rotation is off because orientation is driven by the OrientationDetector bound
        // below and by the sensor request that initCosmetic schedules.
        mBinding.videoView.setAutoRotation(false);
        mBinding.videoView.setVideoViewCallback(this);
        mBinding.fullscreenImage.setVisibility(View.VISIBLE);
        mBinding.pauseButton.setVisibility(View.GONE);
        mBinding.playButton.setVisibility(View.GONE);
        mBinding.coverImage.setOnClickListener(this);
        mBinding.fullscreenImage.setOnClickListener(this);
        mBinding.lockImage.setOnClickListener(this);
        mBinding.divider.setOnClickListener(this);
        mBinding.shareImage.setOnClickListener(this);
        // On completion, the controller's end state and lockImage come back; beginPlayUI hides
        // lockImage when play starts.
        mBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mBinding.videoController.showComplete();
                mBinding.lockImage.setVisibility(View.VISIBLE);
            }
        });
        initOrientationDetector();

        // With only an id, the fetch is asynchronous, so the video area is sized now with no URLs,
        // and initCosmetic sizes it again with them later. The other branch dereferences mCosmetic
        // and mArticle, so the intent must carry both.
        if(mCosmetic == null && StringUtils2.isNotEmpty(cosmeticId)){
            isBgc = true;
            getProductInfo();
            setVideoAreaSize(null,null);
        }else{
            isBgc =false;
            initCosmetic(mCosmetic);
            TrackReporter.getInstance().trackProductClick(mArticle.getId(),
                    mCosmetic.getCosmeticId()+"", mCosmetic.getCosmeticName(), "recommend");
        }

    }
    /**
     * Product reference parsed from the cover URL and sent with the buy launch. It stays 0 when
     * nothing can be parsed.
     */
    private long RcId;
    /**
     * Fills every product view from the given Cosmetic. initView calls it directly, and
     * getProductInfo calls it once the fetch returns.
     */
    public void initCosmetic(final Cosmetic mCosmetic) {



        String coverimage = mCosmetic.getCoverImageUrl();

        if (!TextUtils.isEmpty(coverimage)) {
            try {
                // For "...?partid=123" the digits after "partid=" give RcId 123; a parse
                // failure leaves RcId at its previous value, initially 0.
                if (coverimage.indexOf("partid=") != -1) {
                    RcId = Long.valueOf(coverimage.substring(coverimage.indexOf("partid=") + "partid=".length()));
                } else if (coverimage.indexOf(".jpg") != -1) {
                    RcId = Long.valueOf(coverimage.substring(coverimage.lastIndexOf("/") + 1, coverimage.lastIndexOf(".")));
                } else if (coverimage.indexOf(".png") != -1) {
                    RcId = Long.valueOf(coverimage.substring(coverimage.lastIndexOf("/") + 1, coverimage.lastIndexOf(".")));
                } else
                    RcId = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        GlideUtil.loadImage(mCosmetic.getCoverImageUrl(), mBinding.backImage );
        mBinding.timeText.setText(mCosmetic.getCosmeticCategoryName());
        mBinding.countText.setText(mCosmetic.getCosmeticName());
        // Notes are split on "/". For "199/50ml", durationText shows "￥199" and titleText shows
        // "50ml"; without a "/", titleText is cleared.
        mBinding.durationText.setText("￥"+mCosmetic.getNotes().split("\\/")[0]);
        if(mCosmetic.getNotes().split("\\/").length > 1)
            mBinding.titleText.setText(mCosmetic.getNotes().split("\\/")[1]);
        else
            mBinding.titleText.setText("");
        setVideoAreaSize(mCosmetic.getVideoUrl(),mCosmetic.getCosmeticCategoryImageUrl());
        // Switches to sensor-driven orientation after one second; until then, the orientation
        // already requested stays in force.
        mBinding.videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        },1000);

    }

    /**
     * Sizes the video area and optionally loads the video and its thumbnail. The work is posted to
     * loadingLayout so it runs on the UI thread after the view is attached.
     */
    private void setVideoAreaSize(final String videoUrl, final String cosmeticCategoryImageUrl) {

        mBinding.loadingLayout.post(new Runnable() {
            @Override
            public void run() {
                // Sets the portrait height to 65% of the padded width, for example 990 px wide
                // giving 643. onScaleChange reads cachedHeight when returning from fullscreen.
                cachedHeight = (int)(screenWidthExceptPadding*0.65);
                ViewGroup.LayoutParams videoAreaParams = mBinding.loadingLayout.getLayoutParams();
                videoAreaParams.width = screenWidthExceptPadding;
                videoAreaParams.height = cachedHeight;
                mBinding.loadingLayout.setLayoutParams(videoAreaParams);

                // The cast assumes controlLayout sits in a LinearLayout; any other parent would
                // throw ClassCastException here.
                LinearLayout.LayoutParams videoAreaParams2 = (LinearLayout.LayoutParams) mBinding.controlLayout.getLayoutParams();
                videoAreaParams2.width = screenWidthExceptPadding;
                videoAreaParams2.height = cachedHeight;
                videoAreaParams2.leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_15);
                videoAreaParams2.rightMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_15);
                mBinding.controlLayout.setLayoutParams(videoAreaParams2);
                mBinding.controlLayout.requestLayout();
                // The path is set now only when BgcReadStatus is not 1. When it is 1, onClick sets
                // the path at play time instead.
                if(StringUtils2.isNotEmpty(videoUrl) &&
                        MainApplication.getInstance().getBgcReadStatus() !=1){
                    mBinding.videoView.setVideoPath(videoUrl);
                    mBinding.videoView.requestFocus();
                }
                if(StringUtils2.isNotEmpty(cosmeticCategoryImageUrl)){
                    GlideUtil.loadImage(cosmeticCategoryImageUrl,R.drawable.default_placeholder,
                            1,mBinding.thumbImage);
                }

            }
        });

    }

    /**
     * The detector is bound to the video view so device rotation can drive its fullscreen state.
     * onResume enables it again after onPause(MediaPlayer) disables it.
     */
    public void initOrientationDetector() {
        mOrientationDetector = new OrientationDetector(mContext);
        mOrientationDetector.bindVideoView(mBinding.videoView);
        mOrientationDetector.enable();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mBinding.videoView != null) {
            // The position is saved even when paused, so a resume returns to where a paused video
            // stopped.
            mSeekPosition = mBinding.videoView.getCurrentPosition();
            if (mBinding.videoView.isPlaying())
            {
                beforePlaying = true;
                mBinding.videoView.pause();
            }
            else
                beforePlaying = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the position across recreation; onRestoreInstanceState reads it back with a
        // default of 0.
        outState.putInt("SEEK_POSITION_KEY", mSeekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mSeekPosition = savedInstanceState.getInt("SEEK_POSITION_KEY");
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CosmeticDetailActivity.class.getName());
        super.onResume();
        mOrientationDetector.enable();
        // A position of 0 means no position was saved, so a fresh start does not seek.
        if (mSeekPosition > 0) {
            mBinding.videoView.seekTo(mSeekPosition);
        }
        // Playback restarts only if it was running at onPause. The flag is cleared so a later
        // resume without a pause does not restart it.
        if(beforePlaying)
            mBinding.videoController.startPlay();
        beforePlaying = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onBackPressed() {
        // While fullscreen, Back only returns to portrait. A second Back then leaves the screen.
        if (isFullscreen && mBinding.videoView != null) {
            setPortrait();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Forces portrait before closing so the screen does not exit in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.finish();
    }

    /**
     * The video view calls this when fullscreen changes. It swaps the window between immersive and
     * normal modes and resizes controlLayout and loadingLayout to match.
     */
    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (this.isFullscreen) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            mBinding.bottomBar.setVisibility(View.GONE);
            mBinding.controlLayout.setBackgroundColor(Color.BLACK);

            LinearLayout.LayoutParams videoAreaParams = (LinearLayout.LayoutParams) mBinding.controlLayout.getLayoutParams();
            // Sizes were measured in portrait at startup, so in landscape the old width becomes
            // the height. The width is the old height plus the navigation bar, for example 2160 +
            // 126 = 2286 px.
            videoAreaParams.height = screenWidthReal;
            // For two manufacturers matched by name, the navigation bar height is not added. One
            // model of one of them subtracts 80 px instead.
            if((Build.MANUFACTURER.toLowerCase().contains("oppo") ||Build.MANUFACTURER.toLowerCase().contains("vivo"))){
                if(Build.MANUFACTURER.toLowerCase().contains("vivo")
                    && Build.MODEL.toLowerCase().contains("vivo x21")){
                    videoAreaParams.width = screenHeight - 80;
                }else{

                    videoAreaParams.width = screenHeight ;
                }
            }else{
                videoAreaParams.width = screenHeight + navBarHeight;
            }
            // Zero margins and padding let the video fill the screen edge to edge.
            videoAreaParams.bottomMargin = 0;
            videoAreaParams.topMargin = 0;
            videoAreaParams.rightMargin = 0;
            videoAreaParams.leftMargin = 0;
            mBinding.controlLayout.setPadding(0, 0, 0, 0);
            mBinding.controlLayout.setLayoutParams(videoAreaParams);

            // loadingLayout always gets the height plus navigation bar width, whichever branch set
            // controlLayout's width above.
            ViewGroup.LayoutParams videoAreaParams3 = mBinding.loadingLayout.getLayoutParams();
            videoAreaParams3.height = screenWidthReal;
            videoAreaParams3.width = screenHeight + navBarHeight;

            mBinding.loadingLayout.setLayoutParams(videoAreaParams3);

            mBinding.controlLayout.requestLayout();
            mBinding.videoController.showFullscreenMode();
        } else {
            mBinding.bottomBar.setVisibility(View.VISIBLE);
            mBinding.controlLayout.setBackgroundColor(Color.BLACK);
            // Restores the portrait size from setVideoAreaSize using cachedHeight. It adds a
            // bottom margin that setVideoAreaSize does not set.
            LinearLayout.LayoutParams videoAreaParams = (LinearLayout.LayoutParams) mBinding.controlLayout.getLayoutParams();
            videoAreaParams.width = screenWidthExceptPadding;
            videoAreaParams.height = cachedHeight;
            videoAreaParams.bottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_30);
            videoAreaParams.rightMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_15);
            videoAreaParams.leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_15);

            mBinding.controlLayout.setLayoutParams(videoAreaParams);
            mBinding.controlLayout.setPadding(0, 0, 0, 0);
            // Clearing FLAG_FULLSCREEN and resetting visibility brings the system bars back after
            // the immersive flags set above.
            WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE;
            this.getWindow().setAttributes(attrs);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mBinding.videoController.showPortraitMode();
        }
    }

    /**
     * Requests portrait and takes the video view out of fullscreen. It also drops the
     * navigation-hiding flags and the visibility listener left by fullscreen mode.
     */
    public void setPortrait() {
        Activity mContext = (Activity) this.mContext;
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mBinding.videoView.setFullscreen(false);
        Window window = getWindow();
        int oldVisibility = window.getDecorView().getSystemUiVisibility();
        // Clears HIDE_NAVIGATION and IMMERSIVE. If neither flag was set, the result equals old and
        // the write is skipped; otherwise any flag that was set is cleared.
        int newVisibility = oldVisibility & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        if (newVisibility != oldVisibility) {
            window.getDecorView()
                    .setSystemUiVisibility(newVisibility);
        }
        window.getDecorView().setOnSystemUiVisibilityChangeListener(null);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // img_close and top_space both close the screen; top_space falls through to default, which
        // only breaks.
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.img_play_init:
            case R.id.img_play:


                // When BgcReadStatus is 1, setVideoAreaSize skipped loading the path. It is set
                // here, and playback waits for onPrepared; the speech reader is paused and the
                // read dialog is moved to status 2.
                if(mCosmetic !=null && StringUtils2.isNotEmpty(mCosmetic.getVideoUrl()) &&
                        MainApplication.getInstance().getBgcReadStatus() ==1){
                    mBinding.videoView.setVideoPath(mCosmetic.getVideoUrl());
                    mBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            playVideo();
                        }
                    });
                    BaiDuSpeechInit.getInstance().pause();
                    if(mBgcReadDialog!=null &&
                            MainApplication.getInstance().getBgcReadStatus() ==1 ){
                        mBgcReadDialog.changeStatusTo(2);
                        mBgcReadDialog.setReadStatus(2);
                    }
                }else{
                    playVideo();
                }

                break;
            case R.id.img_shopping:

                // Tracks the buy tap, dereferencing mArticle and mCosmetic, before the install
                // check runs.
                TrackReporter.getInstance().trackProductBuy(isBgc,mArticle.getId(), mCosmetic.getCosmeticId()+"", mCosmetic.getCosmeticName());
                // Without the app, the helper shows a toast and no dialog appears.
                if (isWXAppInstalledAndSupported(this, MainApplication.getInstance().getWxApi())) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

                    builder.setMessage(getString(R.string.mk_go_shopping));

                    builder.setPositiveButton(getString(R.string.faq_send_notice_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            ShareUtil.wxLaunchMini( contractId,RcId);
                            dialog.cancel();
                        }
                    });

                    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
                break;

            case R.id.top_space:
                finish();
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A播放按钮的Listener中调用该方法
     */
    private void playVideo() {
        // On mobile data, with clickVideoPlay false, a confirmation dialog is shown. Only its
        // positive button starts playback; the negative button leaves the video stopped.
        if (MultiThreadLoadUtils.getConnectedType(this) == ConnectivityManager.TYPE_MOBILE && !clickVideoPlay) {
            //移动网络下弹框提示
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setCancelable(true);
            builder.setTitle(R.string.live_player_gprs_title);
            builder.setMessage(R.string.sport_video_mobile_net);
            builder.setNegativeButton(R.string.sport_video_wifichange_stop, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.sport_video_wifichange_play, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    beginPlayUI();
                    mBinding.videoController.startPlay();
                }
            });
            builder.create().show();
        } else {
            beginPlayUI();
            mBinding.videoController.startPlay();
        }
    }

    /**
     * Hides the cover, lock and controller buttons and switches the play view's icon to pause.
     * Both the play path and the onStart callback run it.
     */
    public void beginPlayUI(){
        mBinding.lockImage.setVisibility(View.GONE);
        mBinding.thumbImage.setVisibility(View.GONE);
        mBinding.pauseButton.setVisibility(View.GONE);
        mBinding.fullscreenImage.setImageResource(R.mipmap.icon_pause);
        mBinding.playButton.setVisibility(View.GONE);
    }

    /**
     * Portrait height of the video area, set when setVideoAreaSize's posted task runs. It is 0
     * until then.
     */
    private int cachedHeight;



    @Override
    public void onStart(MediaPlayer mp) {
        mBinding.thumbImage.setVisibility(View.GONE);
        beginPlayUI();

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onPause(MediaPlayer mp) {

        if (mBinding.videoView != null && mBinding.videoView.isPlaying()) {
            mSeekPosition = mBinding.videoView.getCurrentPosition();
            mBinding.videoView.pause();
        }
        mOrientationDetector.disable();
    }

    private boolean isWXAppInstalledAndSupported(Context context, IWXAPI wxApi) {
        // Returns wxApi.isWXAppInstalled(); when that is false it also shows a short toast.
        boolean installed = wxApi.isWXAppInstalled();
        if (!installed) {
            Toast.makeText(context, R.string.mk_shopping_tips_wechat_need, Toast.LENGTH_SHORT).show();
        }
        return installed;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,CosmeticDetailActivity.class.getName());
        return super.onKeyDown(keyCode,event);
    }

    /**
     * 获取商品信息
     */
    private void getProductInfo() {

        // Fetches the product by cosmeticId through CacheHelper. Success fills the screen as if
        // the product had been passed in, and every failure shows a toast and closes the screen.
        CacheHelper.getInstance().subscribe(CosmeticClient.getInstance().getCosmetic(cosmeticId), new ApiSubscriber<Cosmetic>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                if(e instanceof HttpException){
                    // Any status of 500 or above is reported as the server being busy rather than
                    // as a network error.
                    if(((HttpException)e).code()>=HttpURLConnection.HTTP_INTERNAL_ERROR){
                        mToastPresenter.showToast(
                                R.mipmap.toast_icon_reminder,
                                getResources().getString(R.string.net_busy));
                    }else if(((HttpException)e).code()==HttpURLConnection.HTTP_NOT_FOUND){
                        // A 404 body is parsed as CosmeticNullResponse. Only errorCode
                        // "CosmeticNotExists" gets the expired message; any other code, or a parse
                        // failure, falls back to the network error.
                        Gson gson = new Gson();
                        try {
                            CosmeticNullResponse cosmeticNullResponse=  NBSGsonInstrumentation.fromJson(gson,((HttpException)e).response().errorBody().string(),CosmeticNullResponse.class);
                            if(cosmeticNullResponse!=null&&cosmeticNullResponse.getErrorCode().equals("CosmeticNotExists")) {
                                mToastPresenter.showToast(
                                        R.mipmap.toast_icon_reminder,
                                        getResources().getString(R.string.cosmetic_url_expired));
                            }else{
                                mToastPresenter.showToast(
                                        R.mipmap.toast_icon_reminder,
                                        getResources().getString(R.string.net_error));
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            mToastPresenter.showToast(
                                    R.mipmap.toast_icon_reminder,
                                    getResources().getString(R.string.net_error));
                        }
                    }else{
                        mToastPresenter.showToast(
                                R.mipmap.toast_icon_reminder,
                                getResources().getString(R.string.net_error));
                    }
                }else{
                    mToastPresenter.showToast(
                            R.mipmap.toast_icon_reminder,
                            getResources().getString(R.string.net_error));
                }
                // Every error path ends here, closing the screen because no product was loaded to
                // show.
                finish();
            }

            @Override
            public void onNext(Cosmetic cosmetic) {

                // A null product is treated like a missing one: expired message, then close.
                if (cosmetic != null) {
                    mCosmetic = cosmetic;
                    // Tagged "bgc" here and "recommend" in initView, so tracking tells fetched
                    // products from passed ones.
                    TrackReporter.getInstance().trackProductClick(mArticle.getId(),
                            mCosmetic.getCosmeticId()+"", mCosmetic.getCosmeticName(), "bgc");
                    initCosmetic(mCosmetic);
                } else {
                    mToastPresenter.showToast(
                            R.mipmap.toast_icon_reminder,
                            getResources().getString(R.string.cosmetic_url_expired));
                    finish();
                }
            }
        });
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CosmeticDetailActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CosmeticDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CosmeticDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT and Configuration.ORIENTATION_PORTRAIT both
        // equal 1. A portrait configuration therefore leaves fullscreen and any other enters it.
        if(newConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mBinding.videoView.setFullscreen(false);
        }
        else {
            mBinding.videoView.setFullscreen(true);
        }
        if (Configuration.ORIENTATION_PORTRAIT == newConfig.orientation) {
            // Back in portrait, the read dialog reappears while BgcReadStatus is 1 or 2. In
            // landscape, a showing dialog is hidden so it does not cover the video.
            if(MainApplication.getInstance().getBgcReadStatus() ==1
                    || MainApplication.getInstance().getBgcReadStatus() == 2) {
                if (mBgcReadDialog != null) {
                    mBgcReadDialog.showReadDialog(getWindow().getDecorView());
                }
            }
        } else if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            if(mBgcReadDialog!=null && mBgcReadDialog.isShowing())
                mBgcReadDialog.hidePopupWindow();
        }
    }


    /**
     * Acts on connectivity broadcasts while registered. Only the case of Wi-Fi down with mobile up
     * does anything; other combinations, or a missing NetworkInfo for either type, are ignored.
     */
    public class NetWorkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifi != null && mobile != null && wifi.isConnected() && mobile.isConnected())) {
                //wifi、流量都连接着,不提示
            } else if ((wifi != null && mobile != null && wifi.isConnected() && !mobile.isConnected())) {
                //网络切换到wifi,不提示

            } else if (wifi != null && mobile != null && !wifi.isConnected() && mobile.isConnected()) {
                //网络切换到流量,提示当前网络切换
                if(mBinding.videoView.isPlaying()) {
                    mBinding.videoView.pause();
                    showWifChange(R.string.sport_video_wifichange_tips);
                }
            }

        }
    }

    /**
     * Asks whether to continue on mobile data. The positive button resumes with videoView.start(),
     * not the controller's startPlay, and the negative button leaves the video paused.
     */
    public void showWifChange(int msgId) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setCancelable(true);
        builder.setTitle(R.string.live_player_gprs_title);
        builder.setMessage(msgId);
        builder.setNegativeButton(R.string.sport_video_wifichange_stop, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.sport_video_wifichange_play, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mBinding.videoView.start();
            }
        });
        builder.create().show();
    }



}

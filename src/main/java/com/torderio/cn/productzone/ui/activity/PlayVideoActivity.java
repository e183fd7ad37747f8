/*
 * Plays one video Resource passed in the intent as "video_model", starting from an optional
 * "video_seek" position. initView wires the video view, media controller and cover image, and
 * registers this activity as the view's callback. setVideoAreaSize then posts a task that sizes
 * the layout from the resource's aspect ratio and only then sets the video path. When the player
 * is prepared, a zero mSeekPosition shows controls and the cover, while any other value seeks and
 * starts playback. mSeekPosition is shared by the intent, onPause, the saved-state hooks and the
 * prepared listener. onScaleChange switches between a full-screen layout and the cachedHeight
 * layout.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.videoplayer.TeltatorMediaController;
import com.teltator.videoplayer.MKVideoView;
import com.teltator.videoplayer.TeltatorVideoView;

import java.io.File;

@NBSInstrumented
public class PlayVideoActivity extends Activity implements MKVideoView.VideoViewCallback {
    public NBSTraceUnit _nbs_trace;

    private TeltatorVideoView mVideoView;
    private TeltatorMediaController mMediaController;
    private View mVideoLayout;
    private ImageView mCover;
    /**
     * Height of the video area when not full screen, set in setVideoAreaSize and reapplied when
     * onScaleChange leaves full screen.
     */
    private int cachedHeight;
    /**
     * Changed only by onScaleChange, and read by onBackPressed to decide between leaving full
     * screen and closing.
     */
    private boolean isFullscreen;
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    /**
     * Becomes true whenever the intent carries a non-zero seek position.
     */
    private boolean isFromList = false;
    private Resource mResource;
    /**
     * Starts from the intent, is updated on pause and on state restore, and is read by the
     * prepared listener to pick between seeking and showing the cover.
     */
    private int mSeekPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(PlayVideoActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playvideo);

        // The extra is cast to Resource and used later without a null check, so callers must
        // supply it.
        mResource= (Resource) getIntent().getSerializableExtra("video_model");
        mSeekPosition= getIntent().getIntExtra("video_seek", 0);

        if (mSeekPosition != 0) {
            isFromList = true;
        }
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This replaces the value read from the intent in onCreate with the position saved before
        // the activity was recreated.
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the last position recorded by onPause so a recreated activity can seek back to it.
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {

        mCover = (ImageView) findViewById(R.id.img_cover);

        mVideoLayout = findViewById(R.id.video_layout);
        mVideoView = (TeltatorVideoView) findViewById(R.id.videoView);
        mMediaController = (TeltatorMediaController) findViewById(R.id.media_controller);
        mMediaController.setCoverImageView(mCover);

        mVideoView.setMediaController(mMediaController);

        mVideoView.setVideoViewCallback(this);

        // The path is set inside the task this posts, so the prepared listener registered below is
        // in place before the player starts preparing.
        setVideoAreaSize();

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A fresh start at position 0 only sets up the controls and cover and does not
                // call start, whereas a resume seeks and plays straight away.
                if (mSeekPosition == 0) {

                    mMediaController.initControls();

                    // A URL starting with "http" (which includes "https") is loaded remotely, and
                    // any other value is treated as a local file path.
                    if(mResource.getCoverUrl().startsWith("http")){

                        GlideUtil.loadImage(mResource.getCoverUrl(), 0, mCover);
                    }
                    else{
                        // The timestamp string passed here changes on every call.
                        GlideUtil.loadDynamicImage(new File(mResource.getCoverUrl()), 0, 1,
                                mCover, "" + System.currentTimeMillis());
                    }
                }
                else {
                    mVideoView.seekTo(mSeekPosition);
                    mVideoView.start();
                }
            }
        });

    }

    private void setVideoAreaSize() {
        // The task is posted so it runs after layout, when getWidth returns the measured width
        // instead of 0.
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mVideoLayout.getWidth();

                // If either dimension is unknown, the height falls back to the screen width, which
                // gives a square area on a full-width layout.
                if(mResource.getWidth() == 0 || mResource.getHeight() ==0){
                    cachedHeight = ScreenUtils.getScreenWidth(PlayVideoActivity.this);
                }
                else{
                    // Integer arithmetic, multiplying before dividing. For example, width 1080
                    // with a 1280 x 720 resource gives 1080 * 720 / 1280 = 607.
                    cachedHeight = width * mResource.getHeight() / mResource.getWidth();
                }
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = cachedHeight;
                mVideoLayout.setLayoutParams(videoLayoutParams);

                // The path is set only after the area has been sized, so playback starts in a
                // correctly sized layout.
                mVideoView.setVideoPath(mResource.getURI());
                mVideoView.requestFocus();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While full screen, Back only leaves full screen, and a second press closes the activity.
        if (isFullscreen) {
            mVideoView.setFullscreen(false);
        }
        else {
            super.onBackPressed();
        }

    }

    /**
     * These four playback callbacks are required by VideoViewCallback and do nothing here.
     */
    @Override
    public void onStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        // The flag is stored first so that onBackPressed sees the new mode.
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(layoutParams);

            // 隐藏状态栏
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window
            // extend past the screen insets.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        }
        else {

            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // This reuses the height computed in setVideoAreaSize instead of measuring again.
            layoutParams.height = cachedHeight;
            mVideoLayout.setLayoutParams(layoutParams);

            // 显示状态栏
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clearing only the FLAG_FULLSCREEN bit leaves the window's other flags as they were.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved only if the video is playing, so a video that was already paused
        // keeps the earlier saved value.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PlayVideoActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PlayVideoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PlayVideoActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PlayVideoActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PlayVideoActivity.class.getName());
        super.onStop();
    }

}

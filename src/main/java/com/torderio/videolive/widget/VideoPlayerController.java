/*
 * Provides the on-screen controls for a video player that can show either a live stream or a past
 * recording: play and pause, seeking, time labels, a share panel and a download button for
 * recordings. It has two display paths. Built from XML, it shows and hides its own top and bottom
 * containers; built in code, it shows its layout in a PopupWindow placed over an anchor view.
 * mHandler runs a FADE_OUT message that auto-hides the controls and a SHOW_PROGRESS loop that
 * refreshes the seek bar about once per second, and the seek listener pauses that loop while the
 * user drags. Download state comes from MultiThreadDownload and MultiThreadLoadUtils through
 * downloadListener, whose callbacks post their UI changes to this view's thread. setPath and
 * setShareInfo must run before the download and share buttons are used, because the click handler
 * reads the values they store.
 */
package com.torderio.videolive.widget;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.videolive.LivePlayerService;
import com.torderio.videolive.utils.MultiThreadDownload;
import com.torderio.videolive.utils.MultiThreadLoadUtils;
import com.torderio.videolive.utils.WeixinUtils;
import com.pili.pldroid.player.IMediaController;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A view containing controls for a MediaPlayer. Typically contains the buttons
 * like "Play/Pause", "Rewind", "Fast Forward" and a progress slider. It takes
 * care of synchronizing the controls with the state of the MediaPlayer.
 */
public class VideoPlayerController extends android.widget.MediaController implements IMediaController {

    private static final String TAG = "VideoPlayerController";

    private Context mContext;
    private PopupWindow mWindow;
    private int mAnimStyle;
    private View mAnchor;
    private View mRoot;
    private ProgressBar mProgress;
    private TextView mEndTime, mCurrentTime;
    private TextView pl_person, pl_controller_title, pl_controller_link;
    private View pl_controller_close;
    private View pl_controller_close_share;
    private View pl_controller_share_wx;
    private View pl_controller_share_link;
    private View pl_controller_share;
    private View first_btn_know;

    private View video_container_top;
    private View video_container_bottom;
    private View video_container_first;
    private View video_container_share;
    /**
     * True while the controls are displayed. show only runs its setup when this is false, and hide
     * only acts when it is true.
     */
    private boolean mShowing;
    /**
     * True while the user drags the seek bar. While it is set, setProgress skips its update and
     * the SHOW_PROGRESS loop does not reschedule itself.
     */
    private boolean mDragging;
    private static final int SHOW_PROGRESS = 2;
    private boolean mUseFastForward;
    /**
     * Set only by the XML constructor. It decides whether show and hide toggle the in-layout
     * containers or use the PopupWindow.
     */
    private boolean mFromXml = false;
    /**
     * Duration last read by setProgress, in milliseconds. The seek listener uses it to turn a
     * 0..1000 bar value back into a position.
     */
    private long mDuration;
    private AudioManager mAM;
    private android.widget.MediaController.MediaPlayerControl mPlayer;

    public interface OnShownListener {
        public void onShown();
    }

    public interface OnHiddenListener {
        public void onHidden();
    }

    private OnShownListener mShownListener;
    private OnHiddenListener mHiddenListener;
    private View pl_count_state_live;
    private View pl_past_download_btn;
    private ImageView pl_past_download_icon;
    private View pl_live_seekbar_content;
    private View pl_past_seekbar_content;
    private View pl_count_state_past;
    private RoundProgressBar pl_past_download_progressbar;
    /**
     * Largest playback position setProgress has seen. It never goes down, so seeking backwards
     * does not lower it, and getCurrentDuration reports it to the tracking calls.
     */
    private long currentPos;
    /**
     * Set by setPath, together with path and cname. downLoadVideo uses all three to find the saved
     * file and the temp file.
     */
    private java.io.File parentFile;
    private String path;
    private String cname;
    private boolean isLoading;
    private Object trackingData;
    Map<String, String> shareInfo;
    WeixinUtils weixinUtils;
    MultiThreadDownload multiThreadDownload;
    boolean canDownload = true;

    /**
     * The pending delayed seek. Each drag step replaces it, so only the last position reached
     * within SEEK_TO_POST_DELAY_MILLIS is actually sought.
     */
    private Runnable mLastSeekBarRunnable;
    private boolean mDisableProgress = false;

    /**
     * XML constructor. The view is its own root, and its children are bound in onFinishInflate
     * once the layout has been inflated.
     */
    public VideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mUseFastForward = false;
        mDisableProgress = false;
        mRoot = this;
        // Only this constructor sets the flag, so the code-built constructors always reach
        // initFloatingWindow.
        mFromXml = true;
        weixinUtils = new WeixinUtils(context);
        initController(context);
    }

    /**
     * Keeps the application context for system services and inflation, and fetches the
     * AudioManager that mutes sound during drags. It sets mUseFastForward to true, which overrides
     * the false the XML constructor set just before. It always returns true.
     */
    private boolean initController(Context context) {
        mUseFastForward = true;
        mContext = context.getApplicationContext();
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return true;
    }

    @Override
    public void onFinishInflate() {
        // In the XML path mRoot is this view, so the controls are bound as soon as inflation
        // finishes.
        if (mRoot != null) {
            initControllerView(mRoot);
        }
        super.onFinishInflate();
    }

    /**
     * Static, so every instance shares it. setAnchorView(null) sets it to 0 for all instances, and
     * after that show() no longer schedules FADE_OUT.
     */
    private static int sDefaultTimeout = 10000;
    private static final int FADE_OUT = 1;
    private static final String ISFIRST = "isfirstplay";

    private boolean mInstantSeeking = true;
    private static final int SEEK_TO_POST_DELAY_MILLIS = 200;

    private ImageButton mPauseButton;
    private ImageButton mFfwdButton;
    private ImageButton mRewButton;
    private ImageButton mNextButton;
    private ImageButton mPrevButton;

    /**
     * Shared by all instances. setPath uses it to read download sizes off the UI thread.
     */
    static ExecutorService pool = Executors.newFixedThreadPool(5);

    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss once an hour is reached. For example, 3725000
     * ms is 3725 s, which gives 1 h, 2 min and 5 s, shown as "01:02:05"; 65000 ms gives "01:05".
     */
    private static String generateTime(long position) {
        int totalSeconds = (int) (position / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
        }
    }


    /**
     * Code-built constructor. mFromXml is still false here, so the popup window is always created.
     */
    public VideoPlayerController(Context context) {
        super(context);
        if (!mFromXml && initController(context))
            initFloatingWindow();
    }

    /**
     * Create a new VideoPlayerController.
     *
     * @param context        The context.
     * @param useFastForward Whether or not it should use fast forward and rewind
     *                       buttons.
     */
    public VideoPlayerController(Context context, boolean useFastForward) {
        this(context);
        mUseFastForward = useFastForward;
    }


    /**
     * Create a new VideoPlayerController.
     *
     * @param context           The context.
     * @param useFastForward    Whether or not it should use fast forward and rewind
     *                          buttons.
     * @param disableProgressBar Whether or not disable the dragging functionality of
     *                          the seek bar.
     */
    public VideoPlayerController(Context context, boolean useFastForward, boolean disableProgressBar) {
        this(context);
        mUseFastForward = useFastForward;
        mDisableProgress = disableProgressBar;
    }

    /**
     * The popup does not take focus and has no background. Its content and size are set later in
     * setAnchorView.
     */
    private void initFloatingWindow() {
        mWindow = new PopupWindow(mContext);
        mWindow.setFocusable(false);
        mWindow.setBackgroundDrawable(null);
        mWindow.setOutsideTouchable(true);
        mAnimStyle = android.R.style.Animation;
    }

    @Override
    protected View makeControllerView() {
        // LayoutInflater.inflate with a non-null root attaches the layout to that root and returns
        // the root, so the result is this view itself.
        return ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(MEDIA_CONTROLLER_ID,
                this);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long pos;
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    pos = setProgress();
                    if (!mDragging) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        updatePausePlay();
                    }
                    break;
            }
        }
    };

    private final static int END_TIME_ID = R.id.time;
    private final static int CURRENT_TIME_ID = R.id.time_current;
    private final static int MEDIACONTROLLER_PROGRESS_ID = R.id.mediacontroller_progress;
    private final static int PAUSE_BUTTON_ID = R.id.pause;
    private final static int FFWD_BUTTON_ID = R.id.ffwd;
    private final static int REW_BUTTON_ID = R.id.rew;
    private final static int NEXT_BUTTON_ID = R.id.next;
    private final static int PRV_BUTTON_ID = R.id.prev;
    private final static int MEDIA_CONTROLLER_ID = R.layout.pl_media_controller;
    private final static int IC_MEDIA_PAUSE_ID = R.drawable.pl_ic_media_pause;
    private final static int IC_MEDIA_PLAY_ID = R.drawable.pl_ic_media_play;

    /**
     * Can run more than once: from onFinishInflate and again from setAnchorView. Each run rebinds
     * the views and listeners. Prev and next are always hidden. The share, download and first-use
     * views are used without null checks, so the layout must contain them.
     */
    private void initControllerView(View v) {
        mPrevButton = (ImageButton) v.findViewById(PRV_BUTTON_ID);
        if (null != mPrevButton) {
            mPrevButton.setVisibility(View.GONE);
        }
        mNextButton = (ImageButton) v.findViewById(NEXT_BUTTON_ID);
        if (null != mNextButton) {
            mNextButton.setVisibility(View.GONE);
        }

        mFfwdButton = (ImageButton) v.findViewById(FFWD_BUTTON_ID);
        if (mFfwdButton != null) {
            mFfwdButton.setOnClickListener(mFfwdListener);
            if (!mFromXml) {
                mFfwdButton.setVisibility(mUseFastForward ? View.VISIBLE : View.GONE);
            }
        }
        mRewButton = (ImageButton) v.findViewById(REW_BUTTON_ID);
        if (mRewButton != null) {
            mRewButton.setOnClickListener(mRewListener);
            if (!mFromXml) {
                mRewButton.setVisibility(mUseFastForward ? View.VISIBLE : View.GONE);
            }
        }
        mPauseButton = (ImageButton) v.findViewById(PAUSE_BUTTON_ID);
        if (null != mPauseButton) {
            mPauseButton.requestFocus();
            mPauseButton.setOnClickListener(mPauseListener);
        }

        mProgress = (ProgressBar) v.findViewById(MEDIACONTROLLER_PROGRESS_ID);
        if (null != mProgress) {
            if (mProgress instanceof SeekBar) {
                SeekBar seeker = (SeekBar) mProgress;
                seeker.setOnSeekBarChangeListener(mSeekListener);
                seeker.setThumbOffset(1);
            }
            // The bar works in per-mille of the duration. setProgress and the seek listener both
            // scale by 1000.
            mProgress.setMax(1000);
            mProgress.setEnabled(!mDisableProgress);
        }

        video_container_top = findViewById(R.id.video_container_top);
        video_container_bottom = findViewById(R.id.video_container_bottom);
        video_container_first = findViewById(R.id.video_container_first);

        video_container_share = findViewById(R.id.video_container_share);

        mEndTime = (TextView) v.findViewById(END_TIME_ID);
        mCurrentTime = (TextView) v.findViewById(CURRENT_TIME_ID);
        pl_person = (TextView) v.findViewById(R.id.pl_person);

        pl_controller_title = (TextView) v.findViewById(R.id.pl_controller_title);
        pl_past_seekbar_content = findViewById(R.id.pl_past_seekbar_content);
        pl_live_seekbar_content = findViewById(R.id.pl_live_seekbar_content);
        pl_count_state_past = findViewById(R.id.pl_count_state_past);
        pl_count_state_live = findViewById(R.id.pl_count_state_live);
        pl_past_download_btn = findViewById(R.id.pl_past_download_btn);
        pl_past_download_btn.setOnClickListener(clickListener);
        pl_past_download_progressbar = (RoundProgressBar) findViewById(R.id.pl_past_download_progressbar);

        pl_controller_share_wx = findViewById(R.id.pl_controller_share_wx);
        pl_controller_share_link = findViewById(R.id.pl_controller_share_link);
        first_btn_know = findViewById(R.id.first_btn_know);
        pl_controller_link = (TextView) findViewById(R.id.pl_controller_link);
        pl_controller_share_wx.setOnClickListener(clickListener);
        pl_controller_share_link.setOnClickListener(clickListener);
        first_btn_know.setOnClickListener(clickListener);
        pl_past_download_icon = (ImageView) findViewById(R.id.pl_past_download_icon);

        // 显示第一次使用提示
        if (PreferenceUtil2.getBooleanOrDefault(ISFIRST, true)) {
            PreferenceUtil2.saveBoolean(ISFIRST, false);
            video_container_first.setVisibility(View.VISIBLE);
        } else {
            video_container_first.setVisibility(View.GONE);
        }
    }

    /**
     * Disable pause button if the stream cannot be paused.
     */
    private void disableUnsupportedButtons() {
        try {
            if (mPauseButton != null && mPlayer != null && !mPlayer.canPause()) {
                mPauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // Interface without canPause(): leave the button enabled.
        }
    }

    /**
     * Returns the position it displayed, or 0 when there is no player or a drag is in progress.
     * For example, position 30000 and duration 120000 give 1000*30000/120000 = 250 on the bar, and
     * a 45 percent buffer gives a secondary progress of 450. When the duration is 0 or less, the
     * primary progress is left unchanged.
     */
    private long setProgress() {

        if (mPlayer != null && !mDragging) {
            long position = mPlayer.getCurrentPosition();
            long duration1 = mPlayer.getDuration();
            if (null != mProgress) {
                if (duration1 > 0) {
                    // use long to avoid overflow
                    long pos = 1000L * position / duration1;
                    mProgress.setProgress((int) pos);
                }
                int percent = mPlayer.getBufferPercentage();
                mProgress.setSecondaryProgress(percent * 10);
            }

            mDuration = duration1;
            if (position > currentPos) {
                currentPos = position;
            }


            if (null != mEndTime) {
                mEndTime.setText(generateTime(mDuration));
            }
            if (mCurrentTime != null) {
                mCurrentTime.setText(generateTime(position));
            }
            return position;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP. Releasing a touch closes an open share panel and
        // shows the controls; otherwise it toggles the controls. Returning true consumes every
        // touch event.
        if (1 == event.getAction()) {
            if (video_container_share.getVisibility() == View.VISIBLE) {
                video_container_share.setVisibility(View.GONE);
                show();
            } else {
                if (isShowing()) {
                    hide();
                } else {
                    show();
                }
            }
        }
        return true;
    }

    private OnClickListener mPauseListener = new OnClickListener() {
        public void onClick(View v) {
            // The button press counts as activity, so show() restarts the hide timer.
            doPauseResume();
            show();
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        // Stops the refresh loop so it does not move the thumb under the finger. It mutes music
        // only when instant seeking is on, but onStopTrackingTouch always unmutes.
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            show(sDefaultTimeout);
            mHandler.removeMessages(SHOW_PROGRESS);
            if (mInstantSeeking) {
                mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // Maps the bar value back to milliseconds. For example, mDuration 120000 and progress
            // 250 give 30000 ms.
            final long newposition = (mDuration * progress) / 1000;
            String time = generateTime(newposition);
            if (mInstantSeeking) {
                // Cancels the previous pending seek, so rapid drag events lead to a single seekTo
                // 200 ms after the last one.
                mHandler.removeCallbacks(mLastSeekBarRunnable);
                mLastSeekBarRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mPlayer.seekTo((int) newposition);
                    }
                };
                mHandler.postDelayed(mLastSeekBarRunnable, SEEK_TO_POST_DELAY_MILLIS);
            }
            if (mCurrentTime != null)
                mCurrentTime.setText(time);
        }

        // Without instant seeking this is the only seek for the drag. The refresh loop resumes one
        // second after mDragging is cleared.
        public void onStopTrackingTouch(SeekBar bar) {
            if (!mInstantSeeking) {
                mPlayer.seekTo((int) ((mDuration * bar.getProgress()) / 1000));
            }
            show(sDefaultTimeout);
            mHandler.removeMessages(SHOW_PROGRESS);
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mDragging = false;
            mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }
    };

    @Override
    public void setEnabled(boolean enabled) {
        if (mPauseButton != null) {
            mPauseButton.setEnabled(enabled);
        }
        if (mFfwdButton != null) {
            mFfwdButton.setEnabled(enabled);
        }
        if (mRewButton != null) {
            mRewButton.setEnabled(enabled);
        }
        if (null != mProgress && !mDisableProgress) {
            mProgress.setEnabled(enabled);
        }
        disableUnsupportedButtons();
        super.setEnabled(enabled);
    }

    private OnClickListener mRewListener = new OnClickListener() {
        public void onClick(View v) {
            // Seeks back 5000 ms from the current position, for example from 12000 to 7000, and
            // refreshes the bar right away instead of waiting for the next tick.
            long pos = mPlayer.getCurrentPosition();
            pos -= 5000; // milliseconds
            mPlayer.seekTo((int) pos);
            setProgress();

            show(sDefaultTimeout);
        }
    };

    private OnClickListener mFfwdListener = new OnClickListener() {
        public void onClick(View v) {
            // Seeks forward 15000 ms, for example from 12000 to 27000.
            long pos = mPlayer.getCurrentPosition();
            pos += 15000; // milliseconds
            mPlayer.seekTo((int) pos);
            setProgress();

            show(sDefaultTimeout);
        }
    };

    /**
     * Shows the pause icon while the player is playing, and the play icon otherwise, including
     * when no player is set.
     */
    private void updatePausePlay() {
        if (mRoot == null || null == mPauseButton) {
            return;
        }

        if (mPlayer != null && mPlayer.isPlaying()) {
            mPauseButton.setImageResource(IC_MEDIA_PAUSE_ID);
        } else {
            mPauseButton.setImageResource(IC_MEDIA_PLAY_ID);
        }
    }

    /**
     * Needs mPlayer to be set; there is no null check here.
     */
    private void doPauseResume() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }


    @Override
    public void show() {
        // When the controls are already showing, this restarts the hide timer. Either way,
        // show(timeout) then runs with the shared default.
        if (mShowing && sDefaultTimeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), sDefaultTimeout);
        }
        show(sDefaultTimeout);
    }

    @Override
    public void show(int timeout) {
        if (!mShowing) {
            if (null != mAnchor && mAnchor.getWindowToken() != null
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mAnchor.setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
            }

            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            disableUnsupportedButtons();

            if (mFromXml) {
                video_container_bottom.setVisibility(View.VISIBLE);
                video_container_top.setVisibility(View.VISIBLE);
            } else {
                int[] anchorpos = new int[2];

                if (null != mAnchor) {
                    mAnchor.getLocationOnScreen(anchorpos);
                    Rect anchorRect =
                            new Rect(anchorpos[0], anchorpos[1], anchorpos[0] + mAnchor.getWidth(), anchorpos[1] + mAnchor.getHeight());

                    mWindow.setAnimationStyle(mAnimStyle);
                    mWindow.showAtLocation(mAnchor, Gravity.BOTTOM, anchorRect.left, 0);
                } else {
                    Rect anchorRect =
                            new Rect(anchorpos[0], anchorpos[1], anchorpos[0] + mRoot.getWidth(), anchorpos[1] + mRoot.getHeight());

                    mWindow.setAnimationStyle(mAnimStyle);
                    mWindow.showAtLocation(mRoot, Gravity.BOTTOM, anchorRect.left, 0);
                }
            }
            mShowing = true;
            if (null != mShownListener) {
                mShownListener.onShown();
            }
        }
        updatePausePlay();
        mHandler.sendEmptyMessage(SHOW_PROGRESS);

        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void hide() {
        if (video_container_share.getVisibility() == View.VISIBLE) {
            return;
        }
        if (video_container_first.getVisibility() == View.VISIBLE) {
            return;
        }

        if (mShowing) {
            try {
                if (mFromXml) {
                    video_container_bottom.setVisibility(View.GONE);
                    video_container_top.setVisibility(View.GONE);
                } else {
                    mWindow.dismiss();
                }
            } catch (IllegalArgumentException ex) {
                Log.d(TAG, "MediaController already removed");
            }
            mShowing = false;
            if (null != mHiddenListener) {
                mHiddenListener.onHidden();
            }
        }
    }

    @Override
    public void setAnchorView(View view) {
        mAnchor = view;
        if (null == mAnchor) {
            sDefaultTimeout = 0;
        }
        if (!mFromXml) {
            removeAllViews();
            mRoot = makeControllerView();
            mWindow.setContentView(mRoot);
            mWindow.setWidth(LayoutParams.MATCH_PARENT);
            mWindow.setHeight(LayoutParams.WRAP_CONTENT);
        }

        initControllerView(mRoot);
    }

    public void setAnimationStyle(int animationStyle) {
        mAnimStyle = animationStyle;
    }

    /**
     * Returns the largest position reached so far, not the media duration.
     */
    public long getCurrentDuration() {
        return currentPos;
    }

    @Override
    public void setMediaPlayer(android.widget.MediaController.MediaPlayerControl player) {
        // Only this overload stores the player. The icon updates at once to match its current
        // state.
        mPlayer = player;
        updatePausePlay();
    }

    /**
     * Register a callback to be invoked when the media controller becomes
     * visible.
     */
    public void setOnShownListener(OnShownListener l) {
        mShownListener = l;
    }

    /**
     * Register a callback to be invoked when the media controller becomes
     * hidden.
     */
    public void setOnHiddenListener(OnHiddenListener l) {
        mHiddenListener = l;
    }

    /**
     * Chooses between seeking continuously during a drag, which is debounced and muted, and
     * seeking once on release.
     */
    public void setInstantSeeking(boolean seekWhenDragging) {
        mInstantSeeking = seekWhenDragging;
    }

    /**
     * Needs the controller views to be bound already.
     */
    public void setCanDownload(boolean cando) {
        this.canDownload = cando;
        if (canDownload) {
            pl_past_download_btn.setVisibility(View.VISIBLE);
        } else {
            pl_past_download_btn.setVisibility(View.GONE);
        }
    }


    public void onDestroy() {

    }

    @Override
    public void setMediaPlayer(IMediaController.MediaPlayerControl player) {

    }

    /**
     * Finds the download state of this video. If the saved file exists, it shows the bar full with
     * the finished icon. If only the temp file exists, it shows the paused icon, attaches
     * downloadListener to a running download thread (switching to the loading icon if it is
     * active), then reads the total length and the temp size in the background. If neither file
     * exists, it changes nothing.
     */
    public void setPath(String video_url, String cache_name, final File file) {
        this.parentFile = file;
        this.path = video_url;
        this.cname = cache_name;

        File saveFile = MultiThreadDownload.getSaveFile(parentFile, path, cname);
        if (saveFile.exists()) {
            pl_past_download_progressbar.setMax(100);
            pl_past_download_progressbar.setProgress(100);
            pl_past_download_icon.setImageResource(R.drawable.pl_download_finish_icon);//完成
        } else {
            File tmpFile = MultiThreadDownload.getTmpFile(parentFile, path);
            if (tmpFile.exists()) {
                MultiThreadDownload thread = MultiThreadLoadUtils.getThread(path);
                pl_past_download_icon.setImageResource(R.drawable.pl_download_pause_icon);
                if (thread != null) {
                    thread.setDownloadListener(downloadListener);
                    if (thread.isLoading()) {
                        pl_past_download_icon.setImageResource(R.drawable.pl_download_icon_h);
                    }
                }

                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final long end = MultiThreadDownload.getFileLength(path);
                            // The file is opened only to read its current length, and is closed in
                            // the finally block even if that read fails.
                            final RandomAccessFile randomAccessFile = new RandomAccessFile(MultiThreadDownload.getTmpFile(file, path), "rwd");
                            final long loaded;
                            try {
                                loaded = randomAccessFile.length();
                            } finally {
                                randomAccessFile.close();
                            }
                            // The bar is updated on the view's thread. Any failure is printed and
                            // the bar keeps its previous values.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        pl_past_download_progressbar.setMax(end);
                                        pl_past_download_progressbar.setProgress(loaded);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

    }

    public void setTitle(String title) {
        pl_controller_title.setText(title);
    }

    public void setPerson(String str) {
        // Ignores null, empty and the literal "null". In those cases the label keeps whatever it
        // showed before.
        if (str != null && str.length() > 0 && !"null".equals(str)) {
            pl_person.setText(str);
            pl_person.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The map must contain share_url. It is kept for clickListener, which reads it without a null
     * check, so this must be called before any share or download click.
     */
    public void setShareInfo(Map<String, String> map) {
        this.shareInfo = map;
        pl_controller_link.setText(map.get("share_url"));
    }

    public void setPause(boolean flag) {
        // true pauses only a playing player that can pause. false starts the player whenever one
        // is set. Both change the pause button image and call show(), so mPauseButton must be
        // bound.
        if (flag) {
            if (mPlayer != null && mPlayer.isPlaying() && mPlayer.canPause()) {
                mPlayer.pause();
                mPauseButton.setImageResource(IC_MEDIA_PAUSE_ID);
                show();
            }
        } else {
            if (mPlayer != null) {
                mPlayer.start();
                mPauseButton.setImageResource(IC_MEDIA_PLAY_ID);
                show();
            }
        }
    }


    /**
     * Live mode hides the recording seek bar, the recording count and the download button, and
     * shows the live seek bar and the live count.
     */
    public void showLiveState() {
        pl_past_seekbar_content.setVisibility(View.GONE);
        pl_count_state_past.setVisibility(View.GONE);
        pl_past_download_btn.setVisibility(View.GONE);
        pl_live_seekbar_content.setVisibility(View.VISIBLE);
        pl_count_state_live.setVisibility(View.VISIBLE);
    }

    /**
     * Recording mode shows its seek bar and the download button. Both count views stay hidden.
     */
    public void showPastState() {
        pl_past_seekbar_content.setVisibility(View.VISIBLE);
        pl_count_state_past.setVisibility(View.GONE);
        pl_past_download_btn.setVisibility(View.VISIBLE);
        pl_live_seekbar_content.setVisibility(View.GONE);
        pl_count_state_live.setVisibility(View.GONE);
    }


    /**
     * Close, share and close-share are left to the caller's listener. The views are looked up
     * again on every call.
     */
    public void setOptionClickListener(OnClickListener clickListener) {
        pl_controller_close = findViewById(R.id.pl_controller_close);
        pl_controller_share = findViewById(R.id.pl_controller_share);
        pl_controller_close.setOnClickListener(clickListener);
        pl_controller_share.setOnClickListener(clickListener);
        pl_controller_close_share = findViewById(R.id.pl_controller_close_share);
        pl_controller_close_share.setOnClickListener(clickListener);

    }

    public void controllshare() {
        // The controls are shown before the share panel is toggled. While the panel is visible,
        // hide() does nothing.
        show();
        video_container_share.setVisibility(video_container_share.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Handles the buttons this class owns. Close and share go through
            // setOptionClickListener instead.
            switch (view.getId()) {
                case R.id.pl_controller_share_link:
                    // The copy action is tracked twice: once as a click, and once as a Share with
                    // the CopyLink value. The copied text is the share title and the URL,
                    // separated by two spaces.
                    LivePlayerService.trackData(shareInfo.get("eventId"), shareInfo.get("title"), "click_copy", "Player", "", getCurrentDuration());
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("text", shareInfo.get("share_title") + "  " + shareInfo.get("share_url")));
                    Toast.makeText(getContext(), "已复制到剪贴板", Toast.LENGTH_SHORT).show();
                    LivePlayerService.trackData(shareInfo.get("eventId"), shareInfo.get("title"), "Share", "Player", "CopyLink", getCurrentDuration());
                    break;
                case R.id.pl_controller_share_wx:
                    // Builds the webpage share request from shareInfo and passes it to
                    // weixinUtils.share.
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("kind", "media");
                    hashMap.put("mediatype", "webpage");
                    hashMap.put("url", shareInfo.get("share_url"));
                    hashMap.put("title", shareInfo.get("share_title"));
                    hashMap.put("thumbnail", shareInfo.get("thumbnail"));
                    hashMap.put("description", shareInfo.get("description"));
                    weixinUtils.share(hashMap);
                    LivePlayerService.trackData(shareInfo.get("eventId"), shareInfo.get("title"), "click_wechat", "Player", "", getCurrentDuration());
                    break;

                case R.id.first_btn_know:
                    video_container_first.setVisibility(View.GONE);
                    show();
                    break;
                case R.id.pl_past_download_btn:
                    // Concatenating with "" turns a missing value into the text "null" rather than
                    // passing null.
                    LivePlayerService.trackData("" + shareInfo.get("eventId"), "" + shareInfo.get("title"), "DownLoad", "", "", getCurrentDuration());
                    downLoadVideo();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Has three outcomes. If the file is already saved, it does nothing. If a thread for this path
     * is loading, it removes the thread and shows the paused icon, so the button acts as a toggle.
     * Otherwise it starts a download, first asking for confirmation when getConnectedType returns
     * 0.
     */
    public void downLoadVideo() {

        File saveFile = MultiThreadDownload.getSaveFile(parentFile, path, cname);
        if (saveFile.exists()) {
            return;
        }

        multiThreadDownload = MultiThreadLoadUtils.getThread(path);
        if (multiThreadDownload != null && multiThreadDownload.isLoading()) {
            MultiThreadLoadUtils.removeThread(path);
            pl_past_download_icon.setImageResource(R.drawable.pl_download_pause_icon);
            return;
        }

        int connectedType = MultiThreadLoadUtils.getConnectedType(getContext());
        if (connectedType == 0) {
            CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(getContext());
            builder.setCancelable(true);
            builder.setTitle(R.string.live_player_gprs_title);
            builder.setMessage(R.string.live_player_gprs_message_download);
            builder.setNegativeButton(R.string.live_player_gprs_cancle_download, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.live_player_gprs_download, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // The download starts only when the positive button is pressed. Cancel just
                    // closes the dialog.
                    MultiThreadLoadUtils.addThead(path, cname, downloadListener);
                }
            });
            Dialog dialog = builder.create();
            // Looks up the confirm button on the created dialog to recolour it before it is shown.
            TextView btn_confirm = (TextView) dialog.findViewById(R.id.btn_confirm);
            btn_confirm.setTextColor(Color.parseColor("#ff779a"));
            dialog.show();
        } else {
            MultiThreadLoadUtils.addThead(path, cname, downloadListener);
        }
    }

    /**
     * Callbacks can arrive on download threads, so each UI change is posted to this view's thread.
     */
    private MultiThreadDownload.DownloadListener downloadListener = new MultiThreadDownload.DownloadListener() {

        @Override
        public void loading(final long loadLenght, final long fileLenght) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Sets progress before max on every update.
                    pl_past_download_progressbar.setProgress(loadLenght);
                    pl_past_download_progressbar.setMax(fileLenght);
                }
            });
        }

        @Override
        public void error(long loadLenght) {
            post(new Runnable() {
                @Override
                public void run() {
                    pl_past_download_icon.setImageResource(R.drawable.pl_download_pause_icon);
                }
            });
        }

        @Override
        public void done(final String path, final long loadLenght, final long fileLenght) {
            post(new Runnable() {
                @Override
                public void run() {
                    isLoading = false;
                    // Shows the finished icon only when the loaded length equals the bar's max,
                    // for example 5000000 of 5000000. Otherwise it keeps the current icon and only
                    // moves the bar. Either way it then shows the controls.
                    if (pl_past_download_progressbar.getMax() == loadLenght) {
                        pl_past_download_icon.setImageResource(R.drawable.pl_download_finish_icon);//完成
                    }
                    pl_past_download_progressbar.setProgress(loadLenght);
                    show();
                }
            });
        }

        @Override
        public void beginLoad(final long loadLenght, final long fileLenght) {
            // isLoading is set on the calling thread, before the UI update is posted.
            isLoading = true;
            post(new Runnable() {
                @Override
                public void run() {
                    // When the total length is 0 or less, the icon and bar are left unchanged.
                    if (fileLenght > 0) {
                        pl_past_download_icon.setImageResource(R.drawable.pl_download_icon_h);
                        pl_past_download_progressbar.setMax(fileLenght);
                        pl_past_download_progressbar.setProgress(loadLenght);
                    }
                }
            });
        }
    };


}

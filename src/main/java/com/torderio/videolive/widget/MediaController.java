/*
 * The player drives this view through IMediaController: setMediaPlayer hands over the player, and
 * show and hide switch the top and bottom bars. A Handler runs two timers on the view's thread:
 * SHOW_PROGRESS refreshes the seek bar and time labels about once a second while the bars are
 * shown and nothing is being dragged, and FADE_OUT hides the bars after the timeout. The seek bar
 * works in thousandths of the duration, converted to milliseconds through mDuration. The download
 * button drives a MultiThreadDownload found by path and saves under the title, so setTitle should
 * come before setPath; onDestroy must be called to stop the timers and detach the download
 * listener.
 */
package com.torderio.videolive.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.dialog.CommonDialog;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.videolive.LivePlayerService;
import com.torderio.videolive.utils.MultiThreadDownload;
import com.torderio.videolive.utils.MultiThreadLoadUtils;
import com.torderio.videolive.utils.WeixinUtils;
import com.pili.pldroid.player.IMediaController;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The controls over PLVideoTextureView, declared in activity_pl_video_view: title and presenter on
 * top, play/pause and the seek bar (recorded videos only) below, a share panel and the download
 * button. A tap shows or hides them; they hide by themselves after ten seconds.
 */
public class MediaController extends FrameLayout implements IMediaController {

    /**
     * Message codes for the handler, and the default time in milliseconds before the bars fade.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    private static final int DEFAULT_TIMEOUT = 10000;
    /**
     * Preference key that records whether the first-use hint has already been shown.
     */
    private static final String ISFIRST = "isfirstplay";

    /**
     * Only setPause writes this; nothing in this class reads it.
     */
    public boolean isPause;

    private MediaPlayerControl mPlayer;
    private boolean mShowing;
    private boolean mDragging;
    /**
     * The last duration read by setProgress, used to turn seek bar positions back into
     * milliseconds.
     */
    private long mDuration;
    /**
     * The furthest position reported so far. setProgress only ever raises it, so seeking backwards
     * leaves it unchanged.
     */
    private long currentPos;

    private View video_container_top;
    private View video_container_bottom;
    private View video_container_first;
    private View video_container_share;
    private View pl_past_seekbar_content;
    private View pl_live_seekbar_content;
    private View pl_count_state_past;
    private View pl_count_state_live;
    private View pl_past_download_btn;
    private ImageView pl_past_download_icon;
    private RoundProgressBar pl_past_download_progressbar;
    private ImageButton mPauseButton;
    private SeekBar mProgress;
    private TextView mEndTime, mCurrentTime;
    private TextView pl_person, pl_controller_title, pl_controller_link;

    private String path;
    private String title;
    private Object trackingData;
    /**
     * Raw share data read through shareValue under the keys share_url, share_title, thumbnail,
     * description, eventId and title.
     */
    private Map shareInfo;
    private WeixinUtils weixinUtils;

    /**
     * Bound to the looper of the thread that builds the view, so both timers run on the UI thread
     * and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    // setProgress returns 0 when there is no player or a drag is under way.
                    long pos = setProgress();
                    if (!mDragging && mShowing) {
                        // The delay lands the next tick on the next whole second of playback. For
                        // example, at position 12,340 it waits 660 ms, so the label changes at
                        // 13,000. The loop ends while dragging or hidden, and show() restarts it.
                        sendMessageDelayed(obtainMessage(SHOW_PROGRESS), 1000 - (pos % 1000));
                        updatePausePlay();
                    }
                    break;
            }
        }
    };

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        weixinUtils = new WeixinUtils(context);
        // Inflating with this view as the root makes the layout's views its children, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.pl_media_controller, this);
        initControllerView();
    }

    private void initControllerView() {
        video_container_top = findViewById(R.id.video_container_top);
        video_container_bottom = findViewById(R.id.video_container_bottom);
        video_container_first = findViewById(R.id.video_container_first);
        video_container_share = findViewById(R.id.video_container_share);
        pl_past_seekbar_content = findViewById(R.id.pl_past_seekbar_content);
        pl_live_seekbar_content = findViewById(R.id.pl_live_seekbar_content);
        pl_count_state_past = findViewById(R.id.pl_count_state_past);
        pl_count_state_live = findViewById(R.id.pl_count_state_live);
        pl_past_download_btn = findViewById(R.id.pl_past_download_btn);
        pl_past_download_icon = (ImageView) findViewById(R.id.pl_past_download_icon);
        pl_past_download_progressbar = (RoundProgressBar) findViewById(R.id.pl_past_download_progressbar);
        pl_person = (TextView) findViewById(R.id.pl_person);
        pl_controller_title = (TextView) findViewById(R.id.pl_controller_title);
        pl_controller_link = (TextView) findViewById(R.id.pl_controller_link);
        mEndTime = (TextView) findViewById(R.id.time);
        mCurrentTime = (TextView) findViewById(R.id.time_current);

        // Previous, next, rewind and fast-forward are not used, so they stay hidden.
        findViewById(R.id.prev).setVisibility(View.GONE);
        findViewById(R.id.next).setVisibility(View.GONE);
        findViewById(R.id.rew).setVisibility(View.GONE);
        findViewById(R.id.ffwd).setVisibility(View.GONE);
        mPauseButton = (ImageButton) findViewById(R.id.pause);
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
                show();
            }
        });
        mProgress = (SeekBar) findViewById(R.id.mediacontroller_progress);
        // With a maximum of 1000, a progress value of 250 means a quarter of the duration.
        mProgress.setMax(1000);
        mProgress.setOnSeekBarChangeListener(mSeekListener);

        pl_past_download_btn.setOnClickListener(clickListener);
        findViewById(R.id.pl_controller_share_wx).setOnClickListener(clickListener);
        findViewById(R.id.pl_controller_share_link).setOnClickListener(clickListener);
        findViewById(R.id.first_btn_know).setOnClickListener(clickListener);

        // 显示第一次使用提示
        if (PreferenceUtil2.getBooleanOrDefault(ISFIRST, true)) {
            // The flag is cleared as soon as the hint appears, so the hint shows only on the first
            // controller ever built, even if the user never taps the button.
            PreferenceUtil2.saveBoolean(ISFIRST, false);
            video_container_first.setVisibility(View.VISIBLE);
        } else {
            video_container_first.setVisibility(View.GONE);
        }
    }

    /**
     * Converts milliseconds to mm:ss, or to hh:mm:ss once there is an hour. For example, 125,000
     * ms gives 02:05 and 3,725,000 ms gives 01:02:05. Locale.US keeps the digits ASCII.
     */
    private static String generateTime(long position) {
        int totalSeconds = (int) (position / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Copies the player's position into the seek bar and the labels, and returns the position for
     * the handler's timing.
     */
    private long setProgress() {
        if (mPlayer == null || mDragging) {
            return 0;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (duration > 0) {
            // The 1000L keeps the product in long arithmetic. For example, 30,000 ms of 120,000 ms
            // gives 250. A duration of zero or less, as for a live stream, leaves the thumb where
            // it is.
            mProgress.setProgress((int) (1000L * position / duration));
        }
        // The buffer percentage, 0 to 100, is scaled to the 0 to 1000 range of the bar.
        mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
        mDuration = duration;
        if (position > currentPos) {
            currentPos = position;
        }
        mEndTime.setText(generateTime(mDuration));
        mCurrentTime.setText(generateTime(position));
        return position;
    }

    /**
     * While the thumb is held, mDragging stops setProgress from moving it. The drop position
     * becomes the seek target.
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            show(DEFAULT_TIMEOUT);
            // This must follow show(), because show queues a refresh that would otherwise move the
            // thumb under the finger.
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (fromuser) {
                // Only user moves preview the time. For example, progress 500 of a 120,000 ms
                // video shows 01:00.
                mCurrentTime.setText(generateTime((mDuration * progress) / 1000));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (mPlayer != null) {
                // Converts back to milliseconds. For example, progress 500 of 120,000 ms seeks to
                // 60,000.
                mPlayer.seekTo((mDuration * bar.getProgress()) / 1000);
            }
            // Cleared before show() queues a refresh, so that refresh moves the bar again.
            mDragging = false;
            show(DEFAULT_TIMEOUT);
        }
    };

    /**
     * The icon shows what a tap will do: the pause icon while playing, the play icon otherwise.
     */
    private void updatePausePlay() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPauseButton.setImageResource(R.drawable.pl_ic_media_pause);
        } else {
            mPauseButton.setImageResource(R.drawable.pl_ic_media_play);
        }
    }

    private void doPauseResume() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift acts. Returning true for every event claims the gesture, so the
        // lift arrives here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap with the share panel open closes the panel and keeps the bars up instead of
            // hiding them.
            if (video_container_share.getVisibility() == View.VISIBLE) {
                video_container_share.setVisibility(View.GONE);
                show();
            } else if (mShowing) {
                hide();
            } else {
                show();
            }
        }
        return true;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
    }

    @Override
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    @Override
    public void show(int timeout) {
        // With a timeout of 0, the bars stay up until hide() is called.
        if (!mShowing) {
            video_container_top.setVisibility(View.VISIBLE);
            video_container_bottom.setVisibility(View.VISIBLE);
            mShowing = true;
        }
        updatePausePlay();
        // Removing before sending keeps a single refresh loop and a single fade timer, however
        // often show is called.
        mHandler.removeMessages(SHOW_PROGRESS);
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
        mHandler.removeMessages(FADE_OUT);
        if (timeout != 0) {
            mHandler.sendEmptyMessageDelayed(FADE_OUT, timeout);
        }
    }

    /**
     * The share panel and the first-use hint keep the controls on screen.
     */
    @Override
    public void hide() {
        if (video_container_share.getVisibility() == View.VISIBLE
                || video_container_first.getVisibility() == View.VISIBLE) {
            return;
        }
        // When the early return fires, mShowing stays true and no new FADE_OUT is queued, so the
        // bars stay until the next tap or show call.
        if (mShowing) {
            video_container_top.setVisibility(View.GONE);
            video_container_bottom.setVisibility(View.GONE);
            mShowing = false;
        }
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void setEnabled(boolean enabled) {
        mPauseButton.setEnabled(enabled);
        mProgress.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    @Override
    public void setAnchorView(View view) {
    }

    public void setTitle(String title) {
        this.title = title;
        pl_controller_title.setText(title);
    }

    public void setPerson(String str) {
        // A null, empty or literal "null" name leaves the presenter label as it was.
        if (str != null && str.length() > 0 && !"null".equals(str)) {
            pl_person.setText(str);
            pl_person.setVisibility(View.VISIBLE);
        }
    }

    public void setTrackingData(Object trackingData) {
        this.trackingData = trackingData;
    }

    public void setShareInfo(Map map) {
        this.shareInfo = map;
        // The link label changes only when the map has a share_url.
        if (map != null && map.get("share_url") != null) {
            pl_controller_link.setText(String.valueOf(map.get("share_url")));
        }
    }

    /**
     * The recorded video's address, for the download button; the title names the saved file.
     */
    public void setPath(String path) {
        this.path = path;
        // A saved file means the download is complete, so the ring is drawn full with the finished
        // icon.
        if (MultiThreadDownload.getSaveFile(MultiThreadLoadUtils.getSaveFile(), path, title).exists()) {
            pl_past_download_progressbar.setMax(100);
            pl_past_download_progressbar.setProgress(100);
            pl_past_download_icon.setImageResource(R.drawable.pl_download_finish_icon);
        } else {
            // A download started earlier for this path gets this view's listener, so its progress
            // shows here. The icon tells running from stopped. With no download, nothing changes.
            MultiThreadDownload thread = MultiThreadLoadUtils.getThread(path);
            if (thread != null) {
                thread.setDownloadListener(downloadListener);
                pl_past_download_icon.setImageResource(thread.isLoading()
                        ? R.drawable.pl_download_icon_h : R.drawable.pl_download_pause_icon);
            }
        }
    }

    public void setPause(boolean pause) {
        // Recorded even when there is no player yet.
        isPause = pause;
        if (mPlayer == null) {
            return;
        }
        if (pause) {
            // Pausing happens only when the player is playing and allows it; resuming always calls
            // start.
            if (mPlayer.isPlaying() && mPlayer.canPause()) {
                mPlayer.pause();
            }
        } else {
            mPlayer.start();
        }
        updatePausePlay();
        show();
    }

    public void showLiveState() {
        // Live streams get no seek bar and no download button.
        pl_past_seekbar_content.setVisibility(View.GONE);
        pl_count_state_past.setVisibility(View.GONE);
        pl_past_download_btn.setVisibility(View.GONE);
        pl_live_seekbar_content.setVisibility(View.VISIBLE);
        pl_count_state_live.setVisibility(View.VISIBLE);
    }

    public void showPastState() {
        // Recorded videos get the seek bar and the download button. Both states hide
        // pl_count_state_past.
        pl_past_seekbar_content.setVisibility(View.VISIBLE);
        pl_count_state_past.setVisibility(View.GONE);
        pl_past_download_btn.setVisibility(View.VISIBLE);
        pl_live_seekbar_content.setVisibility(View.GONE);
        pl_count_state_live.setVisibility(View.GONE);
    }

    /**
     * One listener serves close, share and close-share; the player container decides.
     */
    public void setOptionClickListener(OnClickListener clickListener) {
        findViewById(R.id.pl_controller_close).setOnClickListener(clickListener);
        findViewById(R.id.pl_controller_share).setOnClickListener(clickListener);
        findViewById(R.id.pl_controller_close_share).setOnClickListener(clickListener);
    }

    public void controllshare() {
        // Showing first brings the bars up. While the panel is visible, hide() refuses to run, so
        // the bars stay.
        show();
        video_container_share.setVisibility(video_container_share.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void onDestroy() {
        // Clears both timers so no queued tick touches the view after it is gone.
        mHandler.removeCallbacksAndMessages(null);
        MultiThreadDownload thread = path == null ? null : MultiThreadLoadUtils.getThread(path);
        // Only the listener is removed, so a running download continues without updating this
        // view.
        if (thread != null) {
            thread.setDownloadListener(null);
        }
    }

    private String shareValue(String key) {
        // Returns null when the map or the key is missing, and otherwise the value's string form.
        return shareInfo == null || shareInfo.get(key) == null ? null : String.valueOf(shareInfo.get(key));
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.pl_controller_share_link:
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clipboard gets the share title and the link, separated by two spaces.
                    cmb.setPrimaryClip(ClipData.newPlainText("text", shareValue("share_title") + "  " + shareValue("share_url")));
                    Toast.makeText(getContext(), "已复制到剪贴板", Toast.LENGTH_SHORT).show();
                    LivePlayerService.trackData(shareValue("eventId"), shareValue("title"), "Share", "Player", "CopyLink");
                    break;
                case R.id.pl_controller_share_wx:
                    // Builds the webpage share that WeixinUtils sends.
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("kind", "media");
                    hashMap.put("mediatype", "webpage");
                    hashMap.put("url", shareValue("share_url"));
                    hashMap.put("title", shareValue("share_title"));
                    hashMap.put("thumbnail", shareValue("thumbnail"));
                    hashMap.put("description", shareValue("description"));
                    weixinUtils.share(hashMap);
                    LivePlayerService.trackData(shareValue("eventId"), shareValue("title"), "click_wechat", "Player", "");
                    break;
                case R.id.first_btn_know:
                    // The bars could not hide while the hint was visible, so show() restarts the
                    // fade timer.
                    video_container_first.setVisibility(View.GONE);
                    show();
                    break;
                case R.id.pl_past_download_btn:
                    LivePlayerService.trackData(shareValue("eventId"), shareValue("title"), "DownLoad", "", "");
                    downLoadVideo();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A toggle: starts the download, or stops a running one. On mobile data it asks first.
     */
    private void downLoadVideo() {
        // Nothing to do without an address or once the file is saved.
        if (path == null || MultiThreadDownload.getSaveFile(MultiThreadLoadUtils.getSaveFile(), path, title).exists()) {
            return;
        }
        MultiThreadDownload thread = MultiThreadLoadUtils.getThread(path);
        // A running download is stopped and the icon returns to the paused state.
        if (thread != null && thread.isLoading()) {
            MultiThreadLoadUtils.removeThread(path);
            pl_past_download_icon.setImageResource(R.drawable.pl_download_pause_icon);
            return;
        }
        // For connection type 0, a dialog asks first. Only the positive button starts the
        // download; cancelling or dismissing starts nothing.
        if (MultiThreadLoadUtils.getConnectedType(getContext()) == 0) {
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
                    MultiThreadLoadUtils.addThead(path, title, downloadListener);
                }
            });
            Dialog dialog = builder.create();
            dialog.show();
        } else {
            MultiThreadLoadUtils.addThead(path, title, downloadListener);
        }
    }

    /**
     * Each callback posts its work to the view's UI thread, so the download may call it from any
     * thread.
     */
    private MultiThreadDownload.DownloadListener downloadListener = new MultiThreadDownload.DownloadListener() {

        @Override
        public void loading(final long loadLenght, final long fileLenght) {
            post(new Runnable() {
                @Override
                public void run() {
                    pl_past_download_progressbar.setMax(fileLenght);
                    pl_past_download_progressbar.setProgress(loadLenght);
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
        public void done(String path, final long loadLenght, long fileLenght) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The finished icon appears only when the loaded length equals the ring's
                    // maximum, which beginLoad or loading set to the file length.
                    if (pl_past_download_progressbar.getMax() == loadLenght) {
                        pl_past_download_icon.setImageResource(R.drawable.pl_download_finish_icon);
                    }
                    pl_past_download_progressbar.setProgress(loadLenght);
                }
            });
        }

        @Override
        public void beginLoad(final long loadLenght, final long fileLenght) {
            post(new Runnable() {
                @Override
                public void run() {
                    // An unknown length of zero or less is ignored, so the ring stays as it was.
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

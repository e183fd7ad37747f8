/*
 * Builds its bottom bar in code (seek bar, time text, download text) and is linked to an
 * MKVideoView through setVideoView, which MKVideoView.setMediaController calls. While the video
 * plays, a self-reposting task refreshes the seek bar and times every half second. refreshControls
 * restarts that task, so only one chain of it runs. The screen's views must be handed over with
 * the setters before initControls, because initControls wires only the views set by then.
 */
package com.teltator.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

/**
 * Controls of an MKVideoView: a progress bar with the times and a download button that hands the tap to the
 * downloadListener, and the screen's own views handed over with the setters (cover image, control layout, play,
 * pause and full-screen buttons). A tap on the controller shows or hides the controls. startPlay asks the
 * ControllerCallback first, which may hold playback back (e.g. on mobile data).
 */
public class MKVideoController extends FrameLayout {

    public interface ControllerCallback {
        boolean interceptPlay();
    }

    /**
     * Delay in milliseconds between progress refreshes while playing.
     */
    private static final int UPDATE_INTERVAL = 500;

    /**
     * Set by showComplete and cleared by startPlay.
     */
    public boolean completeShowing;

    private MKVideoView videoView;
    private ImageView coverImageView;
    private View playLay;
    private ImageView playButton;
    private ImageView playMinus;
    private ImageView playAdd;
    private final LinearLayout progressBar;
    private final SeekBar seekBar;
    private final TextView timeText;
    private ControllerCallback controllerCallback;
    private View.OnClickListener downloadListener;
    private View.OnClickListener backButtonListener;
    /**
     * Only stored and returned here; nothing in this class shows it.
     */
    private int downloadState;
    private boolean fullscreenMode;
    /**
     * Starts true to match the bar, which is visible when built; the tap handler flips it.
     */
    private boolean controlsShowing = true;

    /**
     * The task reposts itself only while the video plays, so the loop ends by itself after a
     * pause, the end of the video or a stop.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (videoView != null && videoView.isPlaying()) {
                postDelayed(this, UPDATE_INTERVAL);
            }
        }
    };

    public MKVideoController(Context context) {
        this(context, null);
    }

    public MKVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp converted to pixels for the screen density, e.g. 16 px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        progressBar = new LinearLayout(context);
        progressBar.setOrientation(LinearLayout.HORIZONTAL);
        progressBar.setGravity(Gravity.CENTER_VERTICAL);
        progressBar.setPadding(padding, padding, padding, padding);
        seekBar = new SeekBar(context);
        // Width 0 with weight 1 gives the seek bar whatever width the time and download texts
        // leave.
        progressBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        progressBar.addView(timeText);
        TextView downloadText = new TextView(context);
        downloadText.setText(R.string.video_controller_download);
        downloadText.setTextColor(Color.WHITE);
        downloadText.setPadding(padding, 0, 0, 0);
        // The listener is read at click time, so a setDownloadListener call made after
        // construction still takes effect.
        downloadText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadListener != null) {
                    downloadListener.onClick(v);
                }
            }
        });
        progressBar.addView(downloadText);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // updateProgress's setProgress also triggers this callback with fromUser false;
                // the check keeps those ticks from seeking. Progress is in milliseconds, because
                // the maximum is the duration.
                if (fromUser && videoView != null) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setControlsShowing(!controlsShowing);
            }
        });
    }

    /**
     * Package-private; it is called when the view adopts this controller, and it syncs the
     * controls right away.
     */
    void setVideoView(MKVideoView videoView) {
        this.videoView = videoView;
        refreshControls();
    }

    public void setCoverImageView(ImageView coverImageView) {
        this.coverImageView = coverImageView;
    }

    public void setPlayLay(View playLay) {
        this.playLay = playLay;
    }

    public void setPlayButton(ImageView playButton) {
        this.playButton = playButton;
    }

    public void setPlayMinus(ImageView playMinus) {
        this.playMinus = playMinus;
    }

    public void setPlayAdd(ImageView playAdd) {
        this.playAdd = playAdd;
    }

    public void setControllerCallBack(ControllerCallback controllerCallback) {
        this.controllerCallback = controllerCallback;
    }

    public void setDownloadListener(View.OnClickListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public View.OnClickListener getDownloadListener() {
        return downloadListener;
    }

    /**
     * The download state the screen shows for this video (0 none, 1 waiting, 2 loading, 3 done).
     */
    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setBackButtonListener(View.OnClickListener backButtonListener) {
        this.backButtonListener = backButtonListener;
        // Rewires playMinus if it is already set. If playMinus is handed over later, initControls
        // wires it.
        if (playMinus != null) {
            playMinus.setOnClickListener(backButtonListener);
        }
    }

    /**
     * Wires the handed-over buttons: play starts, pause pauses (or goes back when a back listener is set), and
     * the play button switches full screen.
     */
    public void initControls() {
        if (playAdd != null) {
            playAdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPlay();
                }
            });
        }
        if (playMinus != null) {
            // With a back listener set, the pause behaviour is replaced, not added to.
            if (backButtonListener != null) {
                playMinus.setOnClickListener(backButtonListener);
            } else {
                playMinus.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoView != null && videoView.isPlaying()) {
                            videoView.pause();
                        }
                    }
                });
            }
        }
        if (playButton != null) {
            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView != null) {
                        videoView.setFullscreen(!videoView.isFullscreen());
                    }
                }
            });
        }
    }

    /**
     * Starts playback unless the ControllerCallback holds it back.
     */
    public void startPlay() {
        // When the callback returns true nothing changes: the cover stays, and completeShowing
        // keeps its value.
        if (controllerCallback != null && controllerCallback.interceptPlay()) {
            return;
        }
        completeShowing = false;
        if (coverImageView != null) {
            coverImageView.setVisibility(GONE);
        }
        if (videoView != null) {
            videoView.start();
        }
        // videoView.start already refreshes the controls; this second call removes the pending
        // task and posts it again, so one chain remains.
        refreshControls();
    }

    public void showComplete() {
        completeShowing = true;
        if (coverImageView != null) {
            coverImageView.setVisibility(VISIBLE);
        }
        // Forces the bar and play layout visible, whatever the user toggled before.
        setControlsShowing(true);
        refreshControls();
    }

    public void showCompleteState() {
        showComplete();
    }

    public void showFullscreenMode() {
        fullscreenMode = true;
        refreshControls();
    }

    public void showPortraitMode() {
        fullscreenMode = false;
        refreshControls();
    }

    public boolean isFullscreenMode() {
        return fullscreenMode;
    }

    private void setControlsShowing(boolean showing) {
        controlsShowing = showing;
        progressBar.setVisibility(showing ? VISIBLE : GONE);
        if (playLay != null) {
            playLay.setVisibility(showing ? VISIBLE : GONE);
        }
    }

    /**
     * Brings the progress, the times and the buttons in line with the player.
     */
    public void refreshControls() {
        // playAdd is shown only when not playing, including when no video view is linked.
        boolean playing = videoView != null && videoView.isPlaying();
        if (playAdd != null) {
            playAdd.setVisibility(playing ? GONE : VISIBLE);
        }
        updateProgress();
        // Removing before posting keeps repeated refreshes from starting parallel update loops.
        removeCallbacks(progressTask);
        if (playing) {
            postDelayed(progressTask, UPDATE_INTERVAL);
        }
    }

    private void updateProgress() {
        if (videoView == null) {
            return;
        }
        // A negative duration or position from the player is shown as 0.
        int duration = Math.max(videoView.getDuration(), 0);
        int position = Math.max(videoView.getCurrentPosition(), 0);
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        // The seek bar is rescaled on every tick, so its maximum follows the duration once the
        // player knows it.
        timeText.setText(formatTime(position) + "/" + formatTime(duration));
    }

    static String formatTime(int millis) {
        // Integer division drops the partial second, and minutes do not wrap into hours: 125400 ms
        // gives "02:05", and 3725000 ms gives "62:05".
        int seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the polling so the task stays no longer posted once the view leaves the window.
        removeCallbacks(progressTask);
    }
}

/*
 * A video control bar with a seek bar and backward, play/pause and forward buttons that drives a
 * VideoWidget and a DefaultMediaPlayer. setMediaPlayer must be called first: it stores both
 * objects and runs initController, which finds the child views, wires their listeners and shows
 * the bar. show makes the bar visible on the UI thread and hides it five seconds later. start and
 * stop begin or end a handler loop that moves the seek bar to the playback percentage every 500
 * ms, and releasing a drag seeks the player to the chosen percentage.
 */
package com.hp.eos.android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.hp.eos.android.R;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.video.DefaultMediaPlayer;
import com.hp.eos.android.widget.VideoWidget;
import com.hp.eos.animtion.ValueAnimator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.io.IOException;
import java.util.Timer;

public class CustomLinearLayout extends LinearLayout {
	DefaultMediaPlayer mPlayer;
	/** 是否显示 */
	boolean isShow = false;
	ImageView video_backward;
	ImageView video_play;
	ImageView video_forward;
	VideoWidget widget;

	public CustomLinearLayout(Context context) {
		super(context);
	}

	public CustomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 隐藏View可以调用该方法
	 */
	public void hide() {
		isShow = false;
		try {
			setVisibility(View.GONE);
		} catch (Exception e) {

		}
	}

	/**
	 * Child views are found by id, so this must run after the layout's children exist; a missing
	 * id leaves a null, and the listener call on it throws.
	 */
	public void initController() {
		mSeekBar = (SeekBar) findViewById(R.id.progress);
		mSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);

		video_backward = (ImageView) findViewById(R.id.video_backward);
		video_play = (ImageView) findViewById(R.id.video_play);
		video_forward = (ImageView) findViewById(R.id.video_forward);
		video_backward.setOnClickListener(clickListener);
		video_play.setOnClickListener(clickListener);
		video_forward.setOnClickListener(clickListener);

		show();
	}

	public OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			NBSActionInstrumentation.onClickEventEnter(view, this);
			int id = view.getId();
			if (id == R.id.video_backward) {
				widget.seekingBackward();
			} else if (id == R.id.video_forward) {
				widget.seekingForward();
			} else if (id == R.id.video_play) {
				// Toggles on the widget's isPause flag, then sets the icon from the flag's new
				// value.
				if (widget.isPause) {
					widget.play();
				} else {
					widget.pause();
				}

				setPlayBtn(widget.isPause);
			}
			NBSActionInstrumentation.onClickEventExit();
		}
	};

	/**
	 * 初始化VideoView控制器以及Activity
	 * 
	 * @param player
	 * @param video
	 * @Title: setMediaPlayer
	 */
	public void setMediaPlayer(DefaultMediaPlayer player, VideoWidget video) {
		this.mPlayer = player;
		this.widget = video;
		initController();
	}

	/**
	 * True shows the play icon, as when paused, and false shows the pause icon; onClick passes
	 * widget.isPause.
	 */
	public void setPlayBtn(boolean isPlay) {
		if (isPlay) {
			video_play.setImageResource(R.drawable.vc_play_normal);
		} else {
			video_play.setImageResource(R.drawable.vc_pause_normal);
		}
	}

	ValueAnimator animator;

	/**
	 * 调用该方法 显示View
	 */
	public void show() {
		CAPManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Returns early while an animation runs or the bar is already showing, so repeated
				// calls do not queue extra hide timers.
				if (animator != null && animator.isRunning()) {
					return;
				}
				if (isShow) {
					return;
				}
				isShow = true;
				setVisibility(View.VISIBLE);
				// Hides after 5000 ms; hide() clears isShow so the next show() works again.
				postDelayed(new Runnable() {

					@Override
					public void run() {
						hide();
					}
				}, 5 * 1000);
			}
		});
	}

	private final static int REFRESH_PROGRESS = 1001;

	/** 显示更新 */
	Timer seekTimer;

	public void start() {
		// Removing pending messages first keeps a single refresh loop alive however often start is
		// called.
		handler.removeMessages(REFRESH_PROGRESS);
		handler.sendEmptyMessageDelayed(REFRESH_PROGRESS, 500);
		setPlayBtn(false);
	}

	public void stop() {
		handler.removeMessages(REFRESH_PROGRESS);
		setPlayBtn(true);
	}

	/** 更新时间 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (mPlayer != null && mPlayer.isPlaying()) {
				int duration = 0;
				try {
					duration = mPlayer.getDuration();
				} catch (IOException e) {
					e.printStackTrace();
				}
				int position = mPlayer.getCurrentPosition();

				if (duration > 0) {
					// Progress is a percentage: a position of 30000 ms in a 120000 ms video gives
					// 30000*100/120000 = 25.
					int width = (position * 100) / duration;
					mSeekBar.setProgress(width);
				}
			}
			// Reschedules even when nothing is playing, so the loop runs until stop() removes the
			// message.
			handler.sendEmptyMessageDelayed(REFRESH_PROGRESS, 500);
		}
	};

	/** 拖拽进度条 */
	SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Acts only once the widget reports it has played; before that, a drag does not move
			// playback.
			if (widget.isPlayed) {
				try {
					// Maps the 0-100 progress back to milliseconds: progress 40 on a 200000 ms
					// video seeks to 40*200000/100 = 80000.
					mPlayer.seekTo(seekBar.getProgress() * mPlayer.getDuration() / 100);
				} catch (IOException e) {
					e.printStackTrace();
				}
				mPlayer.start();
				if (seekTimer == null) {
					start();
				}
			}
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		}
	};

	SeekBar mSeekBar;
}

/*
 * Shows video in a TextureView inside a frame layout, drives a DefaultMediaPlayer, and reports the
 * player's events to Lua callbacks kept on the model. onCreateView builds the views, plus a bottom
 * controller for control styles "2" and "3". The first available surface creates the player on a
 * background thread. play() either resumes or resets and calls loadVideo, which sets the source
 * and prepares asynchronously. onVideoPrepared then sizes the texture, starts playback and seeks
 * to the stored time. A static map shared by all instances decides whether the window keeps the
 * screen on.
 */
package com.hp.eos.android.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hp.eos.android.R;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.delegate.UIThread;
import com.hp.eos.android.model.VideoModel;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.android.video.DefaultMediaPlayer;
import com.hp.eos.android.video.IViewTracker;
import com.hp.eos.android.video.VideoPlayerListener;
import com.hp.eos.android.view.CustomLinearLayout;
import com.hp.eos.luajava.LuaFunction;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Serves as the controller's delegate, since loadVideo passes this to mControll.setMediaPlayer,
 * and as the surface listener of mTextureView.
 */
public class VideoWidget extends AbstractUIWidget<VideoModel> implements VideoWidgetDelegate, TextureView.SurfaceTextureListener {
	
	Context mContext;
    
    FrameLayout mContent;

    TextureView mTextureView;

    /**
     * Surface that TextureView gave back while a player still rendered into it; kept until
     * releaseDetachedSurface runs.
     */
    SurfaceTexture detachedSurface;

    CustomLinearLayout mControll;

    DefaultMediaPlayer player;

    /**
     * With oldwidth, the container size of the last resize, so reSizeTextureSize skips work when
     * the size has not changed.
     */
    public int oldheigth;
    
    public int oldwidth;

    FrameLayout.LayoutParams surfaceParam;
    
    /**
     * True from onVideoPrepared until playVideo or onError clears it; the Lua getters and the
     * seeks need it set.
     */
    public boolean isPlayed;
    /**
     * Set by playVideo when no player exists yet; the player-creating thread clears it and loads
     * the video.
     */
    public boolean needAutoLoad;
    
    /**
     * Set when pause() actually paused or playback ended without repeat; play() then resumes with
     * start() instead of reloading.
     */
    public boolean isPause;
    /**
     * -1 means hideNav has not yet saved the decor view's original system UI visibility.
     */
    int oldValue = -1;
    boolean isNeedClean = false;
    /**
     * Set by pause() and cleared by play(); while set, onVideoPrepared does not start playback.
     */
    boolean isStoped;
    Activity activity;
    int videoWidth;
    int videoHeight;
    /**
     * Orientation at view creation; onBackend restores it for style "3".
     */
    int orientation;
    /**
     * Last positive duration in seconds, returned when the player reports none.
     */
    public float duration = 0;
    /**
     * Latest buffering percent, 0 to 100, from onBufferingUpdate.
     */
    float playablePercent;
    float playableDuration;

    /**
     * Static and shared by all widgets: holds the hash code of each widget that wants the screen
     * kept on, and the flag stays set while any entry remains.
     */
    static private HashMap<Integer, Integer> couters

    = new HashMap<Integer, Integer>();
	public VideoWidget(VideoModel model, PageSandbox pageSandbox) {
		super(model, pageSandbox);
	}
	
	@SuppressLint("ClickableViewAccessibility") @Override
	protected void onCreateView(Context context) {
		super.onCreateView(context);
		mContext = context;
		mContent = new CusFrameLayout(context);
		// Captured once here so onBackend can lock the activity back to it.
		orientation = context.getResources().getConfiguration().orientation;
	    mTextureView = new TextureView(context);
	    mTextureView.setSurfaceTextureListener(this);
	    // Match-parent and centered until reSizeTextureSize sets the fitted size; the -1 values
	    // also make its first size comparison differ.
	    surfaceParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	    surfaceParam.gravity = Gravity.CENTER;
	    mContent.addView(mTextureView, surfaceParam);
	    // The context must be an Activity; later orientation and window calls depend on it.
	    activity = (Activity) context;

       // Style "3" unlocks sensor rotation and adds the controller; "2" adds only the controller;
       // any other style leaves mControll null, which later code checks for.
       if("3".equals(model.controlStyleName)) {
    	   activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
           mControll = (CustomLinearLayout) LayoutInflater.from(context).inflate(R.layout.videocontroll, null);
           FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
           params.gravity = Gravity.BOTTOM;
           mContent.addView(mControll, params);
       } else if("2".equals(model.controlStyleName)) {
           mControll = (CustomLinearLayout) LayoutInflater.from(context).inflate(R.layout.videocontroll, null);
           FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
           params.gravity = Gravity.BOTTOM;
           mContent.addView(mControll, params);
       } else if("1".equals(model.controlStyleName)) {

       }
       // Returning true makes the container consume touches that reach it, so they do not pass to
       // views behind the video.
       mContent.setOnTouchListener(new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
	});
	}
	
	// shows the controller on touch-up and resizes the video when the layout changes
	public class CusFrameLayout extends FrameLayout {

		public CusFrameLayout(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		public CusFrameLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public CusFrameLayout(Context context) {
			super(context);
		}	

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			// dispatchTouchEvent runs before any child handles the event, so every finger lift
			// anywhere on the video shows the controller.
			if(ev.getAction() == MotionEvent.ACTION_UP && mControll != null) {
				mControll.show();
			}
		    return super.dispatchTouchEvent(ev);    
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);
			// Resizes only when the bounds changed, because reSizeTextureSize calls
			// setLayoutParams, which would trigger layout again.
			if(changed) {
				reSizeTextureSize();
			}
		}
	};

	@Override
	public View innerView() {
		return mContent;
	}
	
	@Override
	public void onDestroy() {
		// The controller is stopped only when a player existed; the detached surface is released
		// after the player, so nothing still renders into it.
		if(player != null) {
			try{
				player.release();
				player = null;
			}catch (Exception e) {
			}
			if(mControll != null) {
				mControll.stop();
			}
		}
		releaseDetachedSurface();
		// Unreferences and clears the Lua callbacks, so any later player event finds no
		// LuaFunction and skips the call.
		OSUtils.unref(model.onplaybackfinish);
		OSUtils.unref(model.onloadstate);
		OSUtils.unref(model.onpreparedtoplay);
		OSUtils.unref(model.onplaybackstate);
		model.onplaybackfinish = null;
		model.onloadstate = null;
		model.onpreparedtoplay = null;
		model.onplaybackstate = null;
		// Removes this widget's keep-screen entry before the activity reference is dropped.
		changeKeepScreen(0);
		activity = null;
		super.onDestroy();
	}
	
	@Override
	public void release() {
		super.release();
		// The release is posted to the UI thread, and the runnable reads the player field when it
		// runs, not when it is posted.
		if(player != null) {
			CAPManager.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try{
						player.release();
						player = null;
					} catch (Exception e) {
					}
				}
			});	
		}
	}
	
	@Override
	public void onFront() {
		super.onFront();
		// Unlocks sensor rotation again for style "3" when the page returns, undoing the lock set
		// in onBackend.
		if("3".equals(model.controlStyleName)) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else if("2".equals(model.controlStyleName)) {
		} else if("1".equals(model.controlStyleName)) {
	    	 
		}
	}
	
	@Override
	public void onBackend() {
		
		// Locks the activity to the orientation captured at creation, so leaving a rotating video
		// page does not leave rotation free.
		if("3".equals(model.controlStyleName)) {
			if(orientation ==Configuration.ORIENTATION_LANDSCAPE) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else if("2".equals(model.controlStyleName)) {
		} else
		if("1".equals(model.controlStyleName)) {
	    	
		}	
		super.onBackend();
	}
	/**
	 * Calls Display.getRealMetrics by reflection and returns the real display height in pixels, or
	 * 0 when the call throws.
	 */
	private int getHasVirtualKey() 
	{
		int dpi = 0;
		Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		@SuppressWarnings("rawtypes")
		Class c;
		try 
		{
			c = Class.forName("android.view.Display");
			@SuppressWarnings("unchecked")
			Method method = c.getMethod("getRealMetrics",DisplayMetrics.class);
		 method.invoke(display, dm);
		 dpi=dm.heightPixels;
		}
		catch(Exception e)
		{
			 e.printStackTrace();
		}
		return dpi;
		}
	/**
	 * Turns each player event into a named state passed to the Lua callbacks on the model;
	 * controller updates in several handlers are posted to the UI thread.
	 */
	private VideoPlayerListener callBackVideoState = new VideoPlayerListener() {
		
		@Override
		public void onVideoStopped(IViewTracker tracker) {
			Object onplaybackstate = model.onplaybackstate;
			if(onplaybackstate instanceof LuaFunction){
				LuaFunction onplaybackstate_func = (LuaFunction) onplaybackstate;
				if(onplaybackstate_func.isValid())
					onplaybackstate_func.executeWithoutReturnValue(VideoWidget.this, "PlaybackStateStopped");
			}
        	CAPManager.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(mControll != null) {
						mControll.stop();
					}
				}
			});	
	       
		}
		
		@Override
		public void onVideoStarted(IViewTracker tracker) {
			// Differs from the other handlers by not checking isValid before calling.
			if(model.onplaybackstate instanceof LuaFunction){
				LuaFunction onplaybackstate_func = (LuaFunction) model.onplaybackstate;
				onplaybackstate_func.executeWithoutReturnValue(VideoWidget.this, "PlaybackStatePlaying");
			}
        	CAPManager.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(mControll != null) {
			        	mControll.start();
					}
					// Marks this widget as wanting the screen kept on once playback starts.
					changeKeepScreen(1);
				}
			});	
	        
		}
		
		@Override
		public void onVideoReset(IViewTracker tracker) {
			Object onplaybackstate = model.onplaybackstate;
			if(onplaybackstate instanceof LuaFunction){
				LuaFunction onplaybackstate_func = (LuaFunction) onplaybackstate;
				if(onplaybackstate_func.isValid())
					onplaybackstate_func.executeWithoutReturnValue(VideoWidget.this, "PlaybackStateInterrupted");
			}
	        if(mControll != null) {
	        	mControll.stop();
	        }
		}
		
		@Override
		public void onVideoReleased(IViewTracker tracker) {
			Object onplaybackfinish = model.onplaybackfinish;
			if(onplaybackfinish instanceof LuaFunction){
				LuaFunction onplaybackfinish_func = (LuaFunction) onplaybackfinish;
				if(onplaybackfinish_func.isValid())onplaybackfinish_func.executeWithoutReturnValue(VideoWidget.this, "FinishReasonUserExited");
			}
	        
        	CAPManager.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					changeKeepScreen(0);
					if(mControll != null) {
						mControll.stop();
					}
				}
			});	
	      
		}
		
		@Override
		public void onVideoPrepared(IViewTracker tracker) {
			// Skips everything when pause() came before preparation finished; a later play() finds
			// isPause false and so resets and loads again.
			if(player != null &&!isStoped){
					// Repeat mode "1" loops the player, and onVideoCompletion then leaves the
					// controller and keep-screen state as they are.
					if("1".equals(model.repeatModeName)){ 
						player.setLooping(true); 
					} 
					// The video size must be known before reSizeTextureSize, which returns early
					// while videoHeight is 0.
					videoWidth = player.getVideoWidth();  
		            videoHeight = player.getVideoHeight();
		            reSizeTextureSize();
		            player.start();
		            changeKeepScreen(1);
		            if(mControll != null) {
			            mControll.start();
		            }
		            isPlayed = true;
		            // The stored time is in seconds and seekTo takes milliseconds, so 12.5 becomes
		            // 12500.
		            if(model.getCurrentPlaybackTime() != 0){
		            	try {
							player.seekTo((int) (model.getCurrentPlaybackTime()*1000));
						} catch (IOException e) {
					
							e.printStackTrace();
						}
		            }
		            Object onpreparedtoplay = model.onpreparedtoplay;
		            if(onpreparedtoplay instanceof LuaFunction){
		    			LuaFunction onpreparedtoplay_func = (LuaFunction) onpreparedtoplay;
		    			onpreparedtoplay_func.executeWithoutReturnValue(VideoWidget.this, true);
		    		}
		    		Object onloadstate = model.onloadstate;
		    		if(onloadstate instanceof LuaFunction){
		    			LuaFunction onloadstate_func = (LuaFunction) onloadstate;
		    			onloadstate_func.executeWithoutReturnValue(VideoWidget.this, "LoadStatePlayable");
		    		}
			}
		}
		
		@Override
		public void onVideoPaused(IViewTracker tracker) {
			Object onplaybackstate = model.onplaybackstate;
			if(onplaybackstate instanceof LuaFunction){
				LuaFunction onplaybackstate_func = (LuaFunction) onplaybackstate;
				if(onplaybackstate_func.isValid())
					onplaybackstate_func.executeWithoutReturnValue(VideoWidget.this, "PlaybackStatePaused");
			}
        	CAPManager.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					changeKeepScreen(0);
					if(mControll != null) {
						mControll.setPlayBtn(isPause);
					}
				}
			});
	    	
		}
		
		@Override
		public void onVideoSizeChanged(IViewTracker tracker, int width,
				int height) {
			
		}
		
		@Override
		public void onVideoCompletion(IViewTracker tracker) {
			Object onplaybackfinish = model.onplaybackfinish;
			if(onplaybackfinish instanceof LuaFunction){
				LuaFunction onplaybackfinish_func = (LuaFunction) onplaybackfinish;
				onplaybackfinish_func.executeWithoutReturnValue(VideoWidget.this, "FinishReasonPlaybackEnded");
			}
			// Without repeat, setting isPause makes the next play() restart with start() instead
			// of reloading the source.
			if(!"1".equals(model.repeatModeName)){
				if(mControll != null) {
					mControll.stop();
				}
				changeKeepScreen(0);
				isPause = true;
			}
		}
		
		@Override
		public void onInfo(IViewTracker tracker, int what) {
			// Buffering start is reported to Lua as stalled, and buffering end and 10002 as
			// playthrough OK. Other codes are ignored.
			switch (what) {
			 case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				 Object onloadstate = model.onloadstate;
    			if(onloadstate instanceof LuaFunction){
    				LuaFunction onloadstate_func = (LuaFunction) onloadstate;
    				if(onloadstate_func.isValid())
    					onloadstate_func.executeWithoutReturnValue(VideoWidget.this, "LoadStateStalled");
    			}
				 break;
			 case MediaPlayer.MEDIA_INFO_BUFFERING_END:
    		case 10002:
    			if(model.onloadstate != null && model.onloadstate instanceof LuaFunction){
    				LuaFunction onloadstate_func = (LuaFunction) model.onloadstate;
    				if(onloadstate_func.isValid())
    					onloadstate_func.executeWithoutReturnValue(VideoWidget.this, "LoadStatePlaythroughOK");
    			}
			 break;
			default:
				break;
			}
		}	
		
		@Override
		public void onError(IViewTracker tracker, int what, int extra) {
			// Clearing isPlayed makes the duration and playable getters return 0 and blocks seeks
			// until a new prepare succeeds.
			isPlayed = false;
			Object onplaybackstate = model.onplaybackstate;
			if(onplaybackstate instanceof LuaFunction){
				LuaFunction onplaybackstate_func = (LuaFunction) onplaybackstate;
				if(onplaybackstate_func.isValid())
					onplaybackstate_func.executeWithoutReturnValue(VideoWidget.this, "PlaybackStatePaused");
			}
	        Object onplaybackfinish = model.onplaybackfinish;
			if(onplaybackfinish instanceof LuaFunction){
				LuaFunction onplaybackfinish_func = (LuaFunction) onplaybackfinish;
				onplaybackfinish_func.executeWithoutReturnValue(VideoWidget.this, "FinishReasonPlaybackError");
			}
			// reset returns the player to an idle state, so a later play() can set a source again.
			if(player != null) {
				player.reset();
				if(mControll != null) {
					mControll.stop();
				}			
			}		
		}
		
		@Override
		public void onBufferingUpdate(IViewTracker tracker, int percent) {
			playablePercent = percent;
		}
	};

	@Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
		if(player == null){
			final Thread t = new Thread() {
				@Override
				public void run() {
					// Uses the same monitor as the synchronized playVideo, so either playVideo
					// sees the new player or this thread sees needAutoLoad, and the load is not
					// lost.
					synchronized (VideoWidget.this) {
						player = new DefaultMediaPlayer(mContent.getContext(), callBackVideoState);
						player.setSurfaceTexture(surface);
						if(needAutoLoad) {
							needAutoLoad = false;
							loadVideo();
						}
					}
				}
			};
			t.start();
			
		} else {
			// A later surface is handed to the existing player, and only then is the old detached
			// one released; the early return skips the background change.
			player.setSurfaceTexture(surface);
			releaseDetachedSurface();
			return;
		}
		mContent.setBackgroundColor(Color.parseColor("#000000"));
    }
    
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Without a player TextureView releases the SurfaceTexture. A player still renders into
        // it, so it is released once the player has the new one from onSurfaceTextureAvailable,
        // or at destroy.
        if (player == null) {
            // Returning true lets TextureView release the surface itself.
            return true;
        }
        detachedSurface = surface;
        return false;
    }

    private void releaseDetachedSurface() {
        if (detachedSurface != null) {
            detachedSurface.release();
            detachedSurface = null;
        }
    }
    
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }
    
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Converts milliseconds to seconds, for example 93500 to 93.5, and keeps the last positive
     * value. Before preparation it returns 0, and after a failing read it returns the cached
     * value.
     */
    public float _LUA_getDuration() {
    	if(player != null && isPlayed) {
			try {
				float temp = player.getDuration()/1000f;
				if(temp>0){duration = temp;}
				return duration;
			} catch (IOException e) {
				
				e.printStackTrace();
				return duration;
			}
		}
		
		return 0;
		
    }

    /**
     * Stores the player position in the model only when it is positive, so a 0 reading keeps the
     * stored time. Without a prepared player it returns the stored value, such as one set before
     * playback.
     */
    public float _LUA_getCurrentPlaybackTime(){
    	if(isPlayed) {
            if(player != null) {
            	try{
            		float temp = player.getCurrentPosition()/1000f;
            		if(0<temp) {
            			model.setCurrentPlaybackTime(temp);
            		}
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
                
                return model.getCurrentPlaybackTime();
            }
    	}
        return model.getCurrentPlaybackTime();
    }

    public void _LUA_setCurrentPlaybackTime(float param){
    	// Always stored, so when not yet prepared, onVideoPrepared seeks to it later.
    	model.setCurrentPlaybackTime(param);
    	if(isPlayed) {
            if(player != null) {
                int playbackTime = (int) (param*1000);
	            try {
					player.seekTo(playbackTime);
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }   
    	}
    }

    public float _LUA_getPlayableDuration(){
    	if(player != null && isPlayed) {
			try {
				// Integer division drops the fraction of the duration: 93500 ms gives 93, and 40
				// percent then gives 37.2 seconds.
				int dur = player.getDuration()/1000;
				float playablePer = playablePercent * dur/100;
				return playablePer;
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}
		return 0;
    }

    public String _LUA_getSourceType(){
        return model.sourceTypeName;
    }
    public void _LUA_setSourceType(String param){
        // The parsed result ends up in sourceTypeName, which loadVideo reads.
        model.parseSourceType(param);
    }

    public String _LUA_getSrc(){
        return model.src;
    }
    public void _LUA_setSrc(String param){
        // Takes effect only at the next loadVideo.
        model.src = param;
    }
    
    public void _LUA_setOnplaybackfinish(Object param){
    	// This and the next three setters accept any object, but the event handlers call it only
    	// when it is a LuaFunction.
    	model.onplaybackfinish = param;
    }
    
    public void _LUA_setOnloadstate(Object param){
    	model.onloadstate = param;
    }
    
    public void _LUA_setOnpreparedtoplay(Object param){
    	model.onpreparedtoplay = param;
    }
    
    public void _LUA_setOnplaybackstate(Object param){
    	model.onplaybackstate = param;
    }

    /**
     * Requires a non-null player, so it runs after creation in playVideo or on the surface thread.
     */
    public void loadVideo() {
    	String sourceType = model.sourceTypeName;
    	// Source type "0" treats src as a path resolved in the app sandbox, played as a file URI.
    	if("0".equals(sourceType)) {
    		File file = getPageSandbox().getAppSandbox().resolveFile(model.src);
			try {
				player.setDataSource("file://" + file.getAbsolutePath());
				player.prepareAsync();
			} catch (IOException e) {
				e.printStackTrace();
			}
    	} else {
    		try {
    			String src = model.src;
    			if(src.startsWith("data://")) {
    				player.setDataSource("file://" + pageSandbox.getAppSandbox().resolveFile(model.src).getAbsolutePath());
    			} else {
    				player.setDataSource(model.src);
    			}
				player.prepareAsync();
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
       // Only styles "2" and "3" have a controller, so only they get the player and this delegate.
       if("3".equals(model.controlStyleName) || "2".equals(model.controlStyleName)){
    	   mControll.setMediaPlayer(player, this);
    	   CAPManager.runOnUiThread(new Runnable() {
			
				@Override
				public void run() {
				 	mControll.start();
				}
		});	
       }
    }
    
    /**
     * Fits the video inside the container while keeping its aspect ratio. For example, a 1280x720
     * video in a 1080-wide, 600-tall container fits the height: 1280*600/720 = 1066 wide, 600
     * tall. In a 1080-wide, 1920-tall container it fits the width: 720*1080/1280 = 607 tall.
     */
    public void reSizeTextureSize(){
    	if(videoHeight == 0){
    		return;
    	}
        int screenHeight = mContent.getHeight();
        int screenWidth = mContent.getWidth();
    	// The cache holds the container size as measured, before the landscape substitution below.
    	if(screenHeight != oldheigth || oldwidth != screenWidth){
            oldheigth = screenHeight;
            oldwidth = screenWidth;
            // In landscape the available width is taken from CAPManager.getScreenHeight() instead
            // of the measured width.
            if (Configuration.ORIENTATION_LANDSCAPE == mContext.getResources().getConfiguration().orientation) {
                screenWidth = CAPManager.getScreenHeight();
            }
            int width, height;
            if(screenHeight < screenWidth){
                width = videoWidth*screenHeight/videoHeight;
                height = screenHeight;
                // New layout params are applied only when height plus width differs from the
                // current sum.
                if(height+width != surfaceParam.height+surfaceParam.width){
                    surfaceParam.height = height;
                    surfaceParam.width = width;
                    mTextureView.setLayoutParams(surfaceParam);
                }
            }else{
                height = videoHeight*screenWidth/videoWidth;
                width = screenWidth;
                if(height+width != surfaceParam.height+surfaceParam.width){
                    surfaceParam.height = height;
                    surfaceParam.width = width;
                    mTextureView.setLayoutParams(surfaceParam);
                }
            }
            
        }
    }
    
    /**
     * 0 removes this widget's entry and any other value adds it. The posted runnable then sets or
     * clears keep-screen-on on the current activity's window, depending on whether any widget
     * still has an entry.
     */
    public void changeKeepScreen(Integer value) {
    	if(couters == null) return;
		if(value == 0) {
			couters.remove(VideoWidget.this.hashCode());
		} else {
			couters.put(VideoWidget.this.hashCode(), 1);
		}
		CAPManager.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Skips the window change once the page sandbox is gone.
				if(getPageSandbox() == null) return;
			    Window window = CAPManager.getCurrentActivity().getWindow();	
			    if(couters.size() == 0) {
			    	window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			    } else {
			    	window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			    }	
			}
		});
	} 
    
    //hide Nav
    @SuppressLint("NewApi") 
    public void hideNav() {
    	// Saves the original visibility only on the first call, so repeated calls keep the value
    	// from before any hiding.
    	if(oldValue == -1) {
    		oldValue = ((Activity) mContext).getWindow().getDecorView().getSystemUiVisibility();
    	}	
		// Records that hideNav has changed the system UI.
		isNeedClean = true;
		Window window = ((Activity) mContext).getWindow();
		// Hides navigation and goes fullscreen; KitKat and later also add a further raw flag.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
			window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
		    window.getDecorView().setSystemUiVisibility(
		    	View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
		        | View.SYSTEM_UI_FLAG_FULLSCREEN 
		        | 0x00001000);
		}
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	@UIThread
	public void play() {
		// Clearing isStoped lets onVideoPrepared start playback.
		isStoped = false;
		// Resumes a paused player; otherwise reloads the source from the beginning of preparation.
		if(player != null && isPause) {
			player.start();
			isPause = false;
		}else{
			playVideo();
		}
	}
	
	private synchronized void playVideo() {
		if(player != null) {
			 // The player is paused and reset so it can take a new data source.
			 if(player.isPlaying()) {
				 player.pause();
			 }
			 player.reset();
	     }
		// Stays false until the new preparation completes.
		isPlayed = false;
		if(player != null) {
			loadVideo();
		} else {
			// With no player yet, loading is deferred to the thread in onSurfaceTextureAvailable.
			needAutoLoad = true;
		}
	}

	@Override
	@UIThread
	public void pause() {
		// Set even when nothing is playing, so an asynchronous prepare already in progress will
		// not start playback.
		isStoped = true;
		if(player != null) {
			if(player.isPlaying()) {
				player.pause();
				isPause = true;
			}
		}
	}

	@Override
	public void stop() {
		// Drops the player. A later play() then only sets needAutoLoad, which is consumed only
		// when onSurfaceTextureAvailable runs with no player.
		if(player != null) {
			try{
				player.stop();
				player.release();
				player = null;
			}catch (Exception e) {
			}
		}
	}

	@Override
	public void seekingForward() {
		if(isPlayed && player != null) {
			// Jumps 15 seconds ahead of the current position in milliseconds, for example 30000 to
			// 45000, then resumes and reports the seek to Lua.
			int currentTime = player.getCurrentPosition();
			int forTime = currentTime + 15 * 1000;
			try {
				player.seekTo(forTime);
			} catch (IOException e) {
				e.printStackTrace();
			}
			player.start();
			Object onplaybackstate = model.onplaybackstate;
			if(onplaybackstate instanceof LuaFunction){
				LuaFunction onplaybackstate_func = (LuaFunction) onplaybackstate;
				onplaybackstate_func.executeWithoutReturnValue(VideoWidget.this, "PlaybackStateSeekingForward");
			}
		}
	}
	@Override
	public void seekingBackward() {
		if(isPlayed && player != null) {
			int currentTime = player.getCurrentPosition();
			// Goes 15 seconds back, for example 45000 to 30000, resumes, and restarts the
			// controller on the UI thread.
			int forTime = currentTime - 15 * 1000;
			try {
				player.seekTo(forTime);
			} catch (IOException e) {
				e.printStackTrace();
			}
			player.start();
			CAPManager.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mControll.start();
				}
			});	
			Object onplaybackstate = model.onplaybackstate;
			if(onplaybackstate instanceof LuaFunction){
				LuaFunction onplaybackstate_func = (LuaFunction) onplaybackstate;
				onplaybackstate_func.executeWithoutReturnValue(VideoWidget.this, "PlaybackStateSeekingBackward");
			}
		}
	}

	/**
	 * Required by the delegate interface; does nothing.
	 */
	@Override
	public void endSeeking() {
		
	}
	
	// Lua Interfaces [Values]
    public String _LUA_getLoadStateUnknown() { return "LoadStateUnknown"; }
    /**
     * Returns the same strings the event handlers pass to onloadstate, so Lua can compare against
     * them.
     */
    public String _LUA_getLoadStatePlayable() { return "LoadStatePlayable"; }
    public String _LUA_getLoadStatePlaythroughOK() { return "LoadStatePlaythroughOK"; }
    public String _LUA_getLoadStateStalled() { return "LoadStateStalled"; }
    /**
     * Returns the same state names the handlers pass to onplaybackstate.
     */
    public String _LUA_getPlaybackStatePlaying() { return "PlaybackStatePlaying"; }
    public String _LUA_getPlaybackStatePaused() { return "PlaybackStatePaused"; }
    public String _LUA_getPlaybackStateStopped() { return "PlaybackStateStopped"; }
    public String _LUA_getPlaybackStateInterrupted() { return "PlaybackStateInterrupted"; }
    public String _LUA_getPlaybackStateSeekingForward() { return "PlaybackStateSeekingForward"; }
    public String _LUA_getPlaybackStateSeekingBackward() { return "PlaybackStateSeekingBackward"; }
    /**
     * Returns the same reasons that onVideoCompletion, onVideoReleased and onError pass to
     * onplaybackfinish.
     */
    public String _LUA_getFinishReasonPlaybackEnded() { return "FinishReasonPlaybackEnded"; }
    public String _LUA_getFinishReasonUserExited() { return "FinishReasonUserExited"; }
    public String _LUA_getFinishReasonPlaybackError() { return "FinishReasonPlaybackError"; }
}

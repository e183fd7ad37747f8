/*
 * Renders a 60-second audio timeline on a SurfaceView using its own drawing thread. The timeline
 * has a ruled time scale along the top, a progress line over it, a centre axis and, while
 * recording or playing, a waveform of mirrored triangles built from volume samples. surfaceCreated
 * starts a thread that calls draw() in a loop until surfaceDestroyed clears mIsRun and joins it.
 * Callers add samples with setRecorderProgress, and draw reads them under the same lock on
 * mVolumeList. Each frame also raises every sample's shown height one step toward its target, so
 * bars grow over time. setPlayProgress switches to the playing colour and reset empties the list.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.torderio.cn.productzone.R;

import java.util.ArrayList;
import java.util.List;

public class AudioRecorderTimeView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * Length of the full view width in milliseconds. It is a public static field, so changing it
     * affects every instance.
     */
    public static int TOTAL_TIME = 60000;
    /**
     * Waves are drawn only in the recording and playing states. In the default state only the
     * scale, progress and axis appear.
     */
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_PLAYING = 2;
    private Paint mBgPaint;

    private int mBackgroundColor;
    /**
     * Timescale color
     */
    private int mTimescaleColor;
    /**
     * Timescale short height
     */
    private int mShortTimescaleHeight = 6;
    /**
     * Timescale long height
     */
    private int mLongTimescaleHeight = 12;
    /**
     * Timescale paint
     */
    private Paint mTimescalePaint;
    /**
     * Timescale text color
     */
    private int mTimescaleTextColor;
    /**
     * Timescale text size
     */
    private float mTimescaleTextSize;
    /**
     * Timescale text paint
     */
    private Paint mTimescaleTextPaint;
    /**
     * Timescale progress color
     */
    private int mTimescaleProgressColor;
    /**
     * Draws the progress line over the top edge.
     */
    private Paint mProgressPaint;
    private int mRecorderAxisColor;
    /**
     * Recorder axis paint
     */
    private Paint mAxisPaint;
    /**
     * Wave colour while recording. The playing state uses mPlayWaveColor instead, chosen again for
     * each sample at draw time.
     */
    private int mRecorderWaveColor;
    /**
     * Playing wave color
     */
    private int mPlayWaveColor;
    /**
     * Wave paint
     */
    private Paint mWavePaint;
    /**
     * Centre coordinates, recomputed each frame from the current size.
     */
    private int mXCenter;
    private int mYCenter;
    /**
     * Incoming volumes are clamped to mMaxVolume and shifted down by mMinVolume, so bar height
     * scales over the range max − min, 50 by default.
     */
    private int mMaxVolume;
    private int mMinVolume;

    /**
     * Progress in milliseconds, in the same unit as TOTAL_TIME.
     */
    private int mProgress = 0;
    /**
     * Written by the public setters on the caller's thread and read by the drawing thread each
     * frame.
     */
    private int mState;

    /**
     * volatile so the drawing thread sees the stop request set by surfaceDestroyed on another
     * thread.
     */
    private volatile boolean mIsRun = true;

    private Thread mDrawThread;

    /**
     * Volume samples in the order they were added. Access is guarded by the list's own monitor.
     */
    List<WaveItem> mVolumeList = new ArrayList<>();

    /**
     * The tallest wave reaches 2/3 of the half-height above and below the axis.
     */
    private float mWaveRatioHeight = 2.0f / 3.0f;

    public AudioRecorderTimeView(Context context) {
        super(context);
        initAttrs(context, null);
        initVariable();
    }

    public AudioRecorderTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    public AudioRecorderTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AudioRecorderTimeView, 0, 0);
        // Max recording volume
        mMaxVolume = typedArray.getInt(R.styleable.AudioRecorderTimeView_maxVolume, 90);
        // Min recording volume
        mMinVolume = typedArray.getInt(R.styleable.AudioRecorderTimeView_minVolume, 40);
        mBackgroundColor = typedArray.getColor(R.styleable.AudioRecorderTimeView_recorderBackgroundColor, Color.WHITE);
        mTimescaleColor = typedArray.getColor(R.styleable.AudioRecorderTimeView_timescaleColor, 0xFFCCCCCC);
        mTimescaleTextColor = typedArray.getColor(R.styleable.AudioRecorderTimeView_timescaleTextColor, 0xFFCCCCCC);
        mTimescaleProgressColor = typedArray.getColor(R.styleable.AudioRecorderTimeView_timescaleProgressColor, 0xFF40A7FF);
        // The default text size is 12 dp converted to pixels.
        mTimescaleTextSize = typedArray.getDimension(R.styleable.AudioRecorderTimeView_timescaleTextSize, dp2px(getContext(), 12));
        mRecorderAxisColor = typedArray.getColor(R.styleable.AudioRecorderTimeView_recorderAxisColor, 0xFFFD6075);
        mRecorderWaveColor = typedArray.getColor(R.styleable.AudioRecorderTimeView_recorderWaveColor, 0xFFFA7D8E);
        mPlayWaveColor = typedArray.getColor(R.styleable.AudioRecorderTimeView_playWaveColor, 0xFFFF0023);
        typedArray.recycle();
    }

    /**
     * Must run after initAttrs, because the paints take the colours and sizes read there.
     */
    private void initVariable() {
        getHolder().addCallback(this);

        setDrawingCacheEnabled(true);

        mBgPaint = new Paint();
        // Background color
        mBgPaint.setColor(mBackgroundColor);

        mTimescalePaint = new Paint();
        mTimescalePaint.setAntiAlias(true);
        mTimescalePaint.setColor(mTimescaleColor);
        mTimescalePaint.setStrokeWidth(dp2px(getContext(), 1));
        mTimescalePaint.setStyle(Paint.Style.FILL);

        mTimescaleTextPaint = new Paint();
        mTimescaleTextPaint.setAntiAlias(true);
        mTimescaleTextPaint.setColor(mTimescaleTextColor);
        mTimescaleTextPaint.setStyle(Paint.Style.FILL);
        mTimescaleTextPaint.setTextSize(mTimescaleTextSize);

        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(mTimescaleProgressColor);
        // 1 dp is converted to pixels.
        mProgressPaint.setStrokeWidth(dp2px(getContext(), 1));
        mProgressPaint.setStyle(Paint.Style.FILL);

        mAxisPaint = new Paint();
        mAxisPaint.setAntiAlias(true);
        mAxisPaint.setColor(mRecorderAxisColor);
        mAxisPaint.setStyle(Paint.Style.FILL);
        mWavePaint = new Paint();
        mWavePaint.setAntiAlias(true);
        mWavePaint.setColor(mRecorderWaveColor);
        mWavePaint.setStyle(Paint.Style.FILL);

        // Converts the tick heights from dp to pixels in place, so they become 6 dp and 12 dp in
        // pixels. This happens once per construction.
        mShortTimescaleHeight = dp2px(getContext(), mShortTimescaleHeight);
        mLongTimescaleHeight = dp2px(getContext(), mLongTimescaleHeight);
    }

    private int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());

    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag is set before the thread starts, and each surface creation starts a new thread.
        mIsRun = true;
        mDrawThread = new Thread(this);
        mDrawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsRun = false;
        try {
            // Waits for the current frame to finish, so the thread stops touching the surface
            // before it goes away.
            mDrawThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt status that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        // Redraws continuously with no delay between frames for as long as the surface exists.
        while (mIsRun) {
            draw();
        }
    }

    private void draw() {
        Canvas canvas = getHolder().lockCanvas(new Rect(0, 0, getWidth(), getHeight()));
        // lockCanvas returns null when the surface is unavailable. The frame is skipped and the
        // loop tries again.
        if (canvas == null) {
            return;
        }

        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        // Draw background
        canvas.drawRect(0, 0, getWidth(), getHeight(), mBgPaint);

        //Draw time scale
        canvas.drawLine(0, 0, getWidth(), 0, mTimescalePaint);
        // One tick per second. The spacing uses integer division, so width 1080 gives 18 px per
        // second.
        int totalSecondCount = TOTAL_TIME / 1000;
        int divideHeight = getWidth() / totalSecondCount;
        for (int i = 0; i < totalSecondCount; i++) {
            // Every tenth second except 0 gets a long tick and a label. The loop stops at 59, so
            // no tick is drawn at 60 s.
            if (i > 0 && i % 10 == 0) {
                float divideX = divideHeight * i;
                canvas.drawLine(divideX, 0, divideX, mLongTimescaleHeight, mTimescalePaint);
                String text = i + "s";
                // The label is centred on the tick, and its baseline sits one text height below
                // the long tick.
                canvas.drawText(text, divideX - getTextWidth(text, mTimescaleTextSize) / 2, mLongTimescaleHeight + getTextHeight(), mTimescaleTextPaint);
            } else {
                float divideX = divideHeight * i;
                canvas.drawLine(divideX, 0, divideX, mShortTimescaleHeight, mTimescalePaint);
            }
        }

        // Draw progress
        canvas.drawLine(0, 0, 1.0f * mProgress / TOTAL_TIME * getWidth(), 0, mProgressPaint);


        // Draw state axis
        canvas.drawLine(0, mYCenter, getWidth(), mYCenter,
                mAxisPaint);
        // Draw wave
        if (mState == STATE_RECORDING || mState == STATE_PLAYING) {
            // The lock is held for the whole wave pass, so samples cannot be added or cleared
            // while the list is being read.
            synchronized (mVolumeList) {
            for (int i = 0; i < mVolumeList.size(); i++) {
                if (mVolumeList.size() == 0) {
                    return;
                }
                WaveItem waveItem = mVolumeList.get(i);
                int startX = 0;
                if (i > 0) {
                    // startX is not a position. It is the pixel width of the slice between the
                    // previous sample's time and this one. Example: samples at 1000 and 1500 ms on
                    // width 1080 give a width of 9 and stopX 27, so the triangle's base spans
                    // 18–27 and its apex is at 22.5.
                    float ratioX = (waveItem.getCurrentTime() - mVolumeList.get(i - 1).getCurrentTime()) * 1.0f / TOTAL_TIME;
                    startX = (int) (ratioX * getWidth());
                } else {
                    float ratioX = waveItem.getCurrentTime() * 1.0f / TOTAL_TIME;
                    startX = (int) (ratioX * getWidth());
                }

                // mYCenter * volume / range is computed in integer arithmetic before the 2/3
                // factor. Example: centre 100, volume 25, range 50 gives 50, then 33.3 px above
                // the axis.
                float startY = mYCenter - mYCenter * waveItem.getCurrentVolume() / (mMaxVolume - mMinVolume) * mWaveRatioHeight;
                float endY = mYCenter + mYCenter * waveItem.getCurrentVolume() / (mMaxVolume - mMinVolume) * mWaveRatioHeight;

                mWavePaint.setColor(mState == STATE_PLAYING ? mPlayWaveColor : mRecorderWaveColor);
                Path path = new Path();

                int stopX = (int) (waveItem.getCurrentTime() * 1.0f / TOTAL_TIME * getWidth());

                path.moveTo(stopX, mYCenter);
                path.lineTo(stopX - startX, mYCenter);
                // The apex sits over the midpoint of the slice's base.
                path.lineTo((stopX + stopX - startX) * 0.5f, startY);
                path.close();
                canvas.drawPath(path, mWavePaint);

                // A second triangle mirrors the first below the axis, reaching endY.
                Path mPath2 = new Path();
                mPath2.moveTo(stopX, mYCenter);
                mPath2.lineTo(stopX - startX, mYCenter);
                mPath2.lineTo((stopX + stopX - startX) * 0.5f, endY);
                mPath2.close();
                canvas.drawPath(mPath2, mWavePaint);

                // Raises this sample's shown height one step toward its target, so bars animate
                // upward over successive frames.
                waveItem.updateVolume();
            }
            }
        }
        // Posts the frame, which also releases the canvas taken by lockCanvas.
        getHolder().unlockCanvasAndPost(canvas);
    }

    private float getTextWidth(String text, float textSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        return textPaint.measureText(text);
    }

    private float getTextHeight() {
        Paint.FontMetrics fontMetrics = mTimescaleTextPaint.getFontMetrics();
        // ascent is negative, so descent − ascent is the full text height. It is rounded up and
        // padded by 2 px.
        return (float) ((int) (Math.ceil(fontMetrics.descent - fontMetrics.ascent) + 2));
    }

    /**
     * Update play progress
     *
     * @param progress
     */
    public void setPlayProgress(int progress) {
        // Switching to the playing state also switches the waveform to mPlayWaveColor on the next
        // frame.
        mState = STATE_PLAYING;
        mProgress = progress;
        postInvalidate();
    }

    /**
     * Clears the samples under the same lock draw uses. The drawing loop shows the empty state on
     * its next frame.
     */
    public void reset() {
        mState = STATE_DEFAULT;
        mProgress = 0;
        synchronized (mVolumeList) {
            mVolumeList.clear();
        }
    }

    /**
     * Update recorder progress
     *
     * @param progress
     * @param volume
     */
    public void setRecorderProgress(int progress, int volume) {
        // Each call appends one sample. Slice width is the difference from the previous sample's
        // time, so progress values are expected to arrive in increasing order.
        mState = STATE_RECORDING;
        mProgress = progress;

        WaveItem item = new WaveItem(progress, volume);
        synchronized (mVolumeList) {
            mVolumeList.add(item);
        }
    }

    public int getTimescaleProgressColor() {
        return mTimescaleProgressColor;
    }

    public void setTimescaleProgressColor(int mTimescaleProgressColor) {
        this.mTimescaleProgressColor = mTimescaleProgressColor;
        // The paint is updated along with the field, so the change shows on the next frame.
        mProgressPaint.setColor(mTimescaleProgressColor);
    }

    public int getTimescaleTextColor() {
        return mTimescaleTextColor;
    }

    public void setTimescaleTextColor(int mTimescaleTextColor) {
        this.mTimescaleTextColor = mTimescaleTextColor;
        mTimescaleTextPaint.setColor(mTimescaleTextColor);
    }

    public float getTimescaleTextSize() {
        return mTimescaleTextSize;
    }

    public void setTimescaleTextSize(float mTimescaleTextSize) {
        this.mTimescaleTextSize = mTimescaleTextSize;
    }

    public int getmTimescaleColor() {
        return mTimescaleColor;
    }

    public void setTimescaleColor(int mTimescaleColor) {
        this.mTimescaleColor = mTimescaleColor;
        mTimescalePaint.setColor(mTimescaleColor);
    }

    public int getRecorderAxisColor() {
        return mRecorderAxisColor;
    }

    public void setRecorderAxisColor(int mRecorderAxisColor) {
        this.mRecorderAxisColor = mRecorderAxisColor;
        mAxisPaint.setColor(mRecorderAxisColor);
    }

    public int getRecorderWaveColor() {
        return mRecorderWaveColor;
    }

    public void setRecorderWaveColor(int mRecorderWaveColor) {
        this.mRecorderWaveColor = mRecorderWaveColor;
    }

    public float getMaxVolume() {
        return mMaxVolume;
    }

    public void setMaxVolume(int mMaxVolume) {
        // Affects the clamp applied to new samples and the height scale used for every sample on
        // later frames.
        this.mMaxVolume = mMaxVolume;
    }

    /**
     * Inner class, so each sample reads the view's current volume limits when it is constructed.
     */
    class WaveItem {
        /**
         * Wave Number
         */
        private int mCurrentVolume = 0;
        /**
         * Wave Time
         */
        private int mCurrentTime;
        /**
         * Wave total volume
         */
        private int mTotalVolume;

        public WaveItem(int currentTime, int currentVolume) {
            mCurrentTime = currentTime;
            // Example with max 90 and min 40: input 100 becomes 90, then a target of 50. Input 60
            // gives a target of 20. Input 30 is below the minimum and gives 0.
            if (currentVolume > mMaxVolume) {
                mTotalVolume = mMaxVolume;
            } else {
                mTotalVolume = currentVolume;
            }

            if (mTotalVolume < mMinVolume) {
                mTotalVolume = 0;
            } else {
                mTotalVolume = mTotalVolume - mMinVolume;
            }
        }

        public int getCurrentTime() {
            return mCurrentTime;
        }

        public int getCurrentVolume() {
            return mCurrentVolume;
        }

        /**
         * Growth step toward the target uses integer thresholds. For a target of 50 it adds 1 up
         * to 10 (50/5), adds 2 up to 32 (50/3*2), then adds 1 until the target is reached.
         */
        public void updateVolume() {
            if (mCurrentVolume >= mTotalVolume) {
                return;
            }

            if (mCurrentVolume <= mTotalVolume / 5) {
                mCurrentVolume = mCurrentVolume + 1;
            } else if (mCurrentVolume <= mTotalVolume / 3 * 2) {
                mCurrentVolume = mCurrentVolume + 2;
            } else {
                mCurrentVolume = mCurrentVolume + 1;
            }
        }
    }
}

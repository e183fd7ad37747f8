/*
 * Draws audio data through a set of renderers into an offscreen bitmap, then copies that bitmap
 * onto the view. Each onDraw wraps the current waveform and FFT arrays in reused holder objects
 * and hands them, with the view bounds, to every renderer. Earlier frames stay in the bitmap and
 * are faded by a multiply-blended overlay on each draw, so old traces decay over successive
 * frames. Setting clearRequested adds one extra half-transparent white wash on the next draw.
 */
package com.torderio.cn.productzone.util.videorecorder.visualizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.torderio.cn.productzone.util.videorecorder.visualizer.renderer.VisualizerRenderer;

import java.util.HashSet;
import java.util.Set;

public class VisualizerView extends View {

    //~ Instance fields ---------------------------------------------------------------------------

    private byte[] waveform;
    private byte[] fft;

    /**
     * Holders are created lazily on first use and reused, with only their array reference replaced
     * each frame.
     */
    private WaveformData waveformData = null;
    private FftData fftData = null;
    private Rect bounds = new Rect();
    private Matrix matrix = new Matrix();
    Bitmap buffer;
    Canvas bufferCanvas;
    private Paint fadePaint = new Paint();
    private Paint overlayPaint = new Paint();
    /**
     * Consumed and reset by the next onDraw.
     */
    boolean clearRequested = false;
    private Set<VisualizerRenderer> renderers;

    //~ Constructors ------------------------------------------------------------------------------

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    //~ Methods -----------------------------------------------------------------------------------

    private void init() {
        waveform = null;
        fft = null;
        // Alpha 122 of 255, about 48 percent, drawn once per clear request.
        fadePaint.setColor(Color.argb(122, 255, 255, 255));
        overlayPaint.setColor(Color.argb(238, 255, 255, 255));
        // MULTIPLY scales both alpha and colour of each buffer pixel by 238/255 ≈ 0.933, so after
        // 10 frames an untouched trace keeps about 50 percent of its alpha.
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        renderers = new HashSet<VisualizerRenderer>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // bounds uses the view size, while the buffer follows the canvas size.
        bounds.set(0, 0, getWidth(), getHeight());
        if (buffer == null || buffer.getWidth() != canvas.getWidth()
                || buffer.getHeight() != canvas.getHeight()) {
            // The bitmap and its canvas are created from the canvas's size, and reused by later
            // draws until that size changes.
            buffer = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
                    Bitmap.Config.ARGB_8888);
            // Dropping the canvas forces a new one bound to the new bitmap at the next step.
            bufferCanvas = null;
        }
        if (bufferCanvas == null) {
            bufferCanvas = new Canvas(buffer);
        }
        // Drawing transparent in the default source-over mode leaves the buffer's pixels
        // unchanged, which is what lets earlier frames persist for the fade.
        bufferCanvas.drawColor(Color.TRANSPARENT);

        if (waveform != null) {
            if (waveformData == null) {
                waveformData = new WaveformData();
            }
            waveformData.setWaveform(waveform);

            // HashSet iteration order is unspecified, so renderers that overlap draw in no fixed
            // order.
            for (VisualizerRenderer renderer : renderers) {
                renderer.drawWaveform(bufferCanvas, waveformData, bounds);
            }
        }

        if (fft != null) {
            if (fftData == null) {
                fftData = new FftData();
            }
            fftData.setFft(fft);

            for (VisualizerRenderer renderer : renderers) {
                renderer.drawFft(bufferCanvas, fftData, bounds);
            }
        }
        bufferCanvas.drawPaint(overlayPaint); // Fade the previous rendering by overlaying it with
                                              // some transparent white
        if (clearRequested) {
            clearRequested = false;
            bufferCanvas.drawPaint(fadePaint);
        }
        // An identity matrix draws the buffer at the origin without scaling.
        matrix.reset();
        canvas.drawBitmap(buffer, matrix, null);
    }
}

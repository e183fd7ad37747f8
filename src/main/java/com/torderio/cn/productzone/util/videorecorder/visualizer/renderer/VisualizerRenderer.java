package com.torderio.cn.productzone.util.videorecorder.visualizer.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.torderio.cn.productzone.util.videorecorder.visualizer.FftData;
import com.torderio.cn.productzone.util.videorecorder.visualizer.WaveformData;

/**
 * Makes sure the point buffers are large enough, then hands drawing to the subclass.
 */
public abstract class VisualizerRenderer {

    //~ Instance fields ---------------------------------------------------------------------------

    protected float[] waveformPoints;
    protected float[] fftPoints;

    //~ Methods -----------------------------------------------------------------------------------

    /**
     * Renders the waveform data onto the canvas
     * @param canvas the canvas to render onto
     * @param waveformData the waveform data
     * @param bounds the dimensions of the view
     */
    public final void drawWaveform(Canvas canvas, WaveformData waveformData, Rect bounds) {
        // Four floats per sample; 1024 bytes need 4096 floats. The buffer only grows, so it can be
        // longer than the current data needs. The waveform array must be non-null.
        if (waveformPoints == null || waveformPoints.length < waveformData.getWaveform().length * 4) {
            waveformPoints = new float[waveformData.getWaveform().length * 4];
        }
        renderWaveform(canvas, waveformData, bounds);
    }

    /**
     * Renders the FFT data onto the canvas
     * @param canvas the canvas to render onto
     * @param fftData the fft data
     * @param bounds the dimensions of the view
     */
    public final void drawFft(Canvas canvas, FftData fftData, Rect bounds) {
        // Same sizing as the waveform buffer: four floats per FFT byte, never shrinking. The fft
        // array must be non-null.
        if (fftPoints == null || fftPoints.length < fftData.getFft().length * 4) {
            fftPoints = new float[fftData.getFft().length * 4];
        }
        renderFft(canvas, fftData, bounds);
    }

    /**
     * Renders the waveform data onto the canvas
     * @param canvas the canvas to render onto
     * @param waveformData the waveform data
     * @param bounds the dimensions of the view
     */
    public abstract void renderWaveform(Canvas canvas, WaveformData waveformData, Rect bounds);

    /**
     * Renders the FFT data onto the canvas
     * @param canvas the canvas to render onto
     * @param fftData the fft data
     * @param bounds the dimensions of the view
     */
    public abstract void renderFft(Canvas canvas, FftData fftData, Rect bounds);
}

package com.torderio.cn.productzone.util.videorecorder.visualizer;

/**
 * Mutable holder that stores the caller's array reference without copying it.
 */
public class FftData {

    private byte[] fft;

    /**
     * @return the fft
     */
    public byte[] getFft() {
        return fft;
    }

    /**
     * @param fft
     *            the fft to set
     */
    public void setFft(byte[] fft) {
        this.fft = fft;
    }


}

package com.torderio.cn.productzone.util.videorecorder.visualizer;

/**
 * Mutable holder that stores the caller's array reference, so later writes to that array show
 * through here.
 */
public class WaveformData {

    private byte[] waveform;

    /**
     * @return the waveform
     */
    public byte[] getWaveform() {
        return waveform;
    }

    /**
     * @param waveform
     *            the waveform to set
     */
    public void setWaveform(byte[] waveform) {
        this.waveform = waveform;
    }

}

/*
 * Contract for pluggable voice-recording backends: lifecycle calls, output path and amplitude.
 */
package com.torderio.message.core.utils;

/**
 * 录音策略接口
 */
public interface RecordStrategy {
    void start();

    void stop();

    String getFilePath();

    double getAmplitude();

    void ready();

    void deleteOldFile();

}

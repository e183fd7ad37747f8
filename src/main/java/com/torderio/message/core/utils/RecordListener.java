/*
 * Callback that receives the file path once a voice recording ends.
 */
package com.torderio.message.core.utils;

/**
 * 语音相关操作回调
 */
public interface RecordListener {
    void recordEnd(String filePath);
}

/*
 * Queues route payloads and triggers a delayed batch upload.
 */
package com.hp.eos.android.service;

public interface UploadService {
    boolean asyncPostRoute(String route, String value, String uuid);
    void asyncUpload(final double delay);
}

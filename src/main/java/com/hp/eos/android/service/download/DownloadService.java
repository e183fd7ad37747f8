package com.hp.eos.android.service.download;

/**
 * Resumable file downloads offered to Lua, identified by id and kept across restarts.
 */
public interface DownloadService {

    DownloadInfo add(String url);

    DownloadInfo add(String url, String key);

    DownloadInfo query(String id);

    boolean delete(String id);

    void updateUrl(String id, String url);

    DownloadInfo pause(String id);

    DownloadInfo resume(String id);

    DownloadInfo stop(String id);

    void pauseAll();
}

package com.hp.eos.android.service.download;

/**
 * Told when a download's url was redirected to a new one.
 */
public interface RedirectListener {

    void redirect(DownloadInfo info, String url);
}

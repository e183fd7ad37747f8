/*
 * Declares a container's dialog operations: plain and asynchronous alerts, a busy indicator
 * started and stopped by callers, and a progress display with its monitor; initDialogService
 * supplies the root view and size manager.
 */
package com.hp.eos.android.service.dialog;

import android.view.ViewGroup;

import com.hp.eos.android.activity.SizeManager;
import com.hp.eos.android.view.ProgressMonitor;

/**
 * Alerts, the busy indicator and the progress box of a container.
 */
public interface DialogService {

    void initDialogService(ViewGroup root, SizeManager size);

    void alert(String title, String message, String ok);

    void alertAsync(String title, String message, String ok);

    void startBusy(String where, String text);

    void stopBusy();

    void stopAllBusy();

    boolean isShowing();

    void setProgress(float progress);

    ProgressMonitor createProgressMonitor();
}

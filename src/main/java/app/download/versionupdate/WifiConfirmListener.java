/*
 * Confirm button of the WiFi prompt: marks the helper as confirmed and starts the download with
 * the saved callback, then closes the dialog.
 */
package app.download.versionupdate;

import android.content.DialogInterface;

class WifiConfirmListener implements DialogInterface.OnClickListener
{
  final ShowWifiDialogTask task;

  WifiConfirmListener(ShowWifiDialogTask task)
  {
    this.task = task;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    this.task.helper.wifiConfirmed = true;
    this.task.helper.startDownload(this.task.callback);
    dialog.cancel();
  }
}

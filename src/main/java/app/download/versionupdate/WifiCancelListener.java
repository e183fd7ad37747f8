/*
 * Cancel button of the WiFi prompt: closes the dialog and reports onCancel to the callback, if one
 * was given.
 */
package app.download.versionupdate;

import android.content.DialogInterface;

class WifiCancelListener implements DialogInterface.OnClickListener
{
  final ShowWifiDialogTask task;

  WifiCancelListener(ShowWifiDialogTask task)
  {
    this.task = task;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
    if (this.task.callback != null)
    {
      this.task.callback.onCancel();
    }
  }
}

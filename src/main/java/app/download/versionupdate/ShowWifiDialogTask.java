/*
 * Runs on the helper's main-thread handler to ask the user whether to download over a non-WiFi
 * connection. The confirm listener starts the download, and the cancel listener reports onCancel
 * to the same callback.
 */
package app.download.versionupdate;

import mk.download.R;
import com.torderio.cn.productzone.ui.dialog.CommonDialog;

class ShowWifiDialogTask implements Runnable
{
  /**
   * Package-private so the two button listeners can reach the helper and the callback.
   */
  final VersionDownloadHelper helper;
  final DownloadCallback callback;

  ShowWifiDialogTask(VersionDownloadHelper helper, DownloadCallback callback)
  {
    this.helper = helper;
    this.callback = callback;
  }

  public void run()
  {
    CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(this.helper.activity);
    builder.setMessage(this.helper.activity.getString(R.string.apk_wifi_connect_error_tips));
    builder.setPositiveButton(this.helper.activity.getString(R.string.apk_sure_btn_txt), new WifiConfirmListener(this));
    builder.setNegativeButton(this.helper.activity.getString(R.string.apk_cancle_btn_txt), new WifiCancelListener(this));
    builder.create().show();
  }
}

/*
 * Deletes the downloaded installer file held in FileUtils.apkFile whenever the system broadcasts
 * that a package was added, then shows a short toast.
 */
package app.download.versionupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import mk.download.R;
import mk.download.common.FileUtils;

public class ApkInstallStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            intent.getDataString();
            context.getPackageName();
            // apkFile may be unset when nothing was downloaded in this process; the toast below
            // appears either way.
            if (FileUtils.apkFile != null) {
                FileUtils.apkFile.delete();
            }
            Toast.makeText(context,context.getString(R.string.apk_delete_success_tips),Toast.LENGTH_SHORT).show();
        }
        Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction());
        Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction());
    }
}

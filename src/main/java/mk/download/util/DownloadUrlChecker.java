package mk.download.util;

import android.text.TextUtils;

public class DownloadUrlChecker {

    /**
     * Only http and https addresses can be downloaded.
     */
    public static boolean isInvalid(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String lower = url.trim().toLowerCase();
        return !(lower.startsWith("http://") || lower.startsWith("https://"));
    }
}

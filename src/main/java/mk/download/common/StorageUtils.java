package mk.download.common;

import android.os.Environment;

import java.io.File;

public class StorageUtils {

    /**
     * The public download folder, ending with a separator so a file name can follow it.
     */
    public static String getDownloadDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}

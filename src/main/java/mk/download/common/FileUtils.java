/*
 * Copies an input stream into a file, first creating any missing parent folders. On success it
 * records that file in a shared static field that other code reads later. Both streams are closed
 * in the finally block, whether the copy succeeds or fails.
 */
package mk.download.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * The last package written, removed once it is installed.
     */
    public static File apkFile;

    /**
     * Copies the stream into the file, replacing it; false when either side fails.
     */
    public static boolean writeToFile(String filePath, InputStream inputStream) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // A bare file name has no parent, so nothing is created then. A failed mkdirs is not
        // checked here; opening the stream below throws an IOException in that case, and the
        // method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            // This is set only after the whole stream has been copied and flushed, so a failed
            // write leaves the field pointing at the earlier file.
            apkFile = file;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

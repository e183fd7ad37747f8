/*
 * Opens the region SQLite database from the app's data directory, first copying it out of the
 * bundled assets when the file is not there yet. After a successful copy the method calls itself
 * once more, now finds the file and opens it; a failed copy returns null instead of a database.
 */
package com.torderio.cn.productzone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torderio.cn.productzone.util.DebugLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class RegionDatabaseOpener {

    public static SQLiteDatabase openRegionDatabase(Context context) {
        String filePath = "data/data/" + context.getPackageName() + "/region.db";
        String pathStr = "data/data/" + context.getPackageName();
        System.out.println("filePath:" + filePath);
        SQLiteDatabase database = null;
        File file = new File(filePath);
        // An existing file is opened directly, with no check that it matches the asset.
        if (file.exists()) {
            DebugLogger.logDebug("test","存在数据库");
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
        } else {
            File pathFile = new File(pathStr);
            DebugLogger.logDebug("test","pathStr="+ pathFile);
            // The mkdir result is only logged; the copy is attempted either way.
            if(pathFile.mkdir()) {
                DebugLogger.logDebug("test","创建成功");
            }else{
                DebugLogger.logDebug("test","创建失败");
            }
            // 首次使用时从assets中复制数据库文件
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getAssets().open("region.db");
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int count;

                // read returns -1 at end of stream, which ends the loop, and each pass writes only
                // the count bytes actually read.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }

                fos.flush();
                fos.close();
                is.close();

            } catch (IOException e) {
                e.printStackTrace();
                IOUtils.closeQuietly(fos);
                IOUtils.closeQuietly(is);
                // Removes the partly written file so the next call copies again instead of opening
                // an incomplete database.
                file.delete();
                return null;
            }
            // The second pass now sees the file and takes the open branch.
            database = openRegionDatabase(context);
        }
        return database;
    }

}

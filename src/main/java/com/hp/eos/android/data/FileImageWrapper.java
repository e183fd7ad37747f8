/*
 * Image backed by a path on the file system. Since there is no in-memory bitmap, recycle does
 * nothing and every method works directly on the file.
 */
package com.hp.eos.android.data;

import java.io.File;
import java.io.IOException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 文件系统图像的包装
 * 
 */
public class FileImageWrapper extends LuaImage {
    private static final String TAG = FileImageWrapper.class.getName();

    private File imageFile;

    public FileImageWrapper(String file) {
        // An empty or null path leaves imageFile null, which makes writeToFile and getBase64String
        // return null.
        if (StringUtils.isEmpty(file)) {
            this.imageFile = null;
        } else {
            this.imageFile = new File(file);
        }
    }

    @Override
    public void recycle() {
        // 不需要进行任何回收动作
    }

    @Override
    public File getImageFile() {
        // Returned even if the file does not exist; only writeToFile and getBase64String check
        // that it exists.
        return imageFile;
    }

    /**
     * 输出到文件中
     */
    @Override
    public String writeToFile(String filepath) {
        if (imageFile == null || imageFile.exists() == false) {
            return null;
        }

        try {
            // A failed copy is reported as null rather than as an exception.
            FileUtils.copyFile(imageFile, new File(filepath));
        } catch (IOException e) {
            return null;
        }

        return filepath;
    }

    @Override
    public String getBase64String() {
        if (imageFile == null || imageFile.exists() == false) {
            return null;
        }

        byte[] filebin = null;
        try {
            filebin = FileUtils.readFileToByteArray(imageFile);
        } catch (IOException e) {
            return null;
        }
        return new String(Base64.encodeBase64(filebin));
    }
}

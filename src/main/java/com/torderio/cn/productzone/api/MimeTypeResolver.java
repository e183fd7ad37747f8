/*
 * Maps a file's extension to a MIME type string through a fixed table, returning an empty string
 * for any extension the table does not list.
 */
package com.torderio.cn.productzone.api;

import java.io.File;

public class MimeTypeResolver {

    public static String getMimeType(File file){
        String mineType = "";
        String fileName = file.getName();
        // Without a dot, lastIndexOf gives -1 and substring(0) keeps the whole name, so "notes" is
        // matched as is and returns "".
        int lastIndex = fileName.lastIndexOf(".");
        String subFileName = fileName.substring(lastIndex + 1);
        // Matching is case-sensitive: "a.jpeg" gives image/jpeg, and "GIF" is listed, but "JPG"
        // falls through to "".
        switch (subFileName) {
            case "txt":
                mineType = "text/plain";
                break;
            case "jpg":
            case "jpeg":
                mineType = "image/jpeg";
                break;
            case "png":
                mineType = "image/png";
                break;
            case "gif":
            case "GIF":
                mineType = "image/gif";
                break;
            case "mp4":
            case "mpg4":
                mineType = "video/mp4";
                break;
            case "mov":
                mineType = "video/quicktime";
                break;
            case "wmv":
                mineType = "video/x-ms-wmv";
                break;
            case "wav":
                mineType = "audio/x-wav";
                break;
            case "mp3":
            case "m4a":
                mineType = "audio/x-mpeg";
                break;
            case "3gp":
                mineType = "video/3gpp";
                break;
        }
        return mineType;
    }

}

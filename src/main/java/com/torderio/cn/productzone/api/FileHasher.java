/*
 * Computes the SHA-256 of a file's bytes, read in 1 KB chunks, as lowercase hex; open and read
 * errors propagate to the caller.
 */
package com.torderio.cn.productzone.api;

import java.io.FileInputStream;
import java.security.MessageDigest;

public class FileHasher {

    public static String sha256(String path) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (FileInputStream fis = new FileInputStream(path)) {
            byte[] byteArray = new byte[1024];
            int bytesCount = 0;
            while ((bytesCount = fis.read(byteArray)) != -1) {
                digest.update(byteArray, 0, bytesCount);
            }
        }
        byte[] bytes = digest.digest();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // & 0xff turns a signed byte into 0–255, and adding 0x100 forces three hex digits, so
            // substring(1) keeps the leading zero: 0x0a becomes "10a", then "0a".
            sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }

}

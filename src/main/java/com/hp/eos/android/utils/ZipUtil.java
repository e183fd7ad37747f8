/*
 * Extracts a zip archive entry by entry into a target folder, creating folders as needed and
 * refusing any entry that resolves outside it.
 */
package com.hp.eos.android.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;

/**
 * Unpacks zip archives.
 */
public class ZipUtil {

	private ZipUtil() {}

	public static void unzip(File zipFile, String targetDir) throws IOException {
		unzip(zipFile, new File(targetDir));
	}

	/**
	 * Extracts every entry below targetDir, creating folders as needed.
	 */
	public static void unzip(File zipFile, File targetDir) throws IOException {
		String root = targetDir.getCanonicalPath();
		ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
		try {
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				File out = new File(targetDir, entry.getName());
				String path = out.getCanonicalPath();
				// Canonical paths resolve ".." and links: an entry "../x" throws, and the added
				// separator keeps a sibling such as "/data/app2" from passing as inside
				// "/data/app".
				if (!path.equals(root) && !path.startsWith(root.endsWith(File.separator) ? root : root + File.separator)) {
					throw new IOException("Entry path escapes the target directory: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// Archives may list files without their folder entries, so parent folders are made
				// here.
				out.getParentFile().mkdirs();
				OutputStream os = new FileOutputStream(out);
				try {
					// The zip stream reads only to the end of the current entry, so each file gets
					// just its own bytes.
					IOUtils.copy((InputStream) zis, os);
				} finally {
					os.close();
				}
			}
		} finally {
			zis.close();
		}
	}
}

/*
 * Extracts the entries of a ZIP archive into a target directory and returns a File for every entry
 * it handled. unzip calls unzipFiltered with no filter. unzipFiltered walks the entries in archive
 * order, turns backslashes into slashes, skips names containing "../", optionally keeps only names
 * containing the filter text, and hands each one to extractEntry. The archive is closed on every
 * path out of the loop, and the first entry that cannot be created stops the walk and returns the
 * list built so far.
 */
package com.eldero.android.product.app;

import android.util.Log;

import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * ZIP解压工具类
 */

public final class ZipUtils {

	/**
	 * 解压ZIP文件，逐个处理条目，并使用固定大小的缓冲区进行读写。
	 *
	 * @param zipFile 要解压的ZIP文件。
	 * @param destDir 解压后文件的目标目录。
	 * @return 解压后生成的文件列表，如果zipFile或destDir为null，返回null。
	 * @throws IOException 如果文件读写失败。
	 */
	public static List<File> unzip( File  zipFile, File destDir) throws IOException {
		return unzipFiltered(zipFile, destDir, null);
	}

	/**
	 * 解压ZIP文件，并根据输入的过滤字符串筛选文件。
	 *
	 * @param zipFile 要解压的ZIP文件。
	 * @param destDir 解压后文件的目标目录。
	 * @param filterStr 用于筛选条目的过滤字符串。
	 * @return 解压后生成的文件列表，如果zipFile或destDir为null，返回null。
	 * @throws IOException 如果文件读写失败。
	 */
	public static List<File> unzipFiltered(File zipFile, File destDir, String filterStr) throws IOException {
		if (zipFile == null || destDir == null) return null;
		List<File> files = new ArrayList<>();
		// If opening the archive throws, the IOException reaches the caller before the try block,
		// so there is nothing to close.
		ZipFile zf = new ZipFile(zipFile);
		Enumeration<?> entries = zf.entries();

		try {
			if (StringUtils.isSpace(filterStr)) {
				// filterStr 为空时，遍历所有条目并解压
				while (entries.hasMoreElements()) {
					ZipEntry entry = (ZipEntry) entries.nextElement();
					String entryName = entry.getName().replace("\\", "/");

					if (entryName.contains("../")) {
						Log.e("ZipUtils", "entryName: " + entryName + " is dangerous!");
						continue;
					}

					if (!extractEntry(destDir, files, zf, entry, entryName)) {
						return files;
					}
				}
			} else {
				// filterStr 不为空时，按过滤条件解压文件
				while (entries.hasMoreElements()) {
					ZipEntry entry = (ZipEntry) entries.nextElement();
					String entryName = entry.getName().replace("\\", "/");

					if (entryName.contains("../")) {
						Log.e("ZipUtils", "entryName: " + entryName + " is dangerous!");
						continue;
					}

					// A plain substring test: filter "assets/" keeps "www/assets/a.js" and also
					// "old-assets/b.png".
					if (entryName.contains(filterStr)) {
						if (!extractEntry(destDir, files, zf, entry, entryName)) {
							return files;
						}
					}
				}
			}
		} finally {
			zf.close();
		}

		return files;
	}

	// 解压单个条目
	private static boolean extractEntry(File destDir, List<File> files, ZipFile zf, ZipEntry entry, String entryName) throws IOException {
		File entryFile = new File(destDir, entryName);
		// The file is added before it is created, so when creation fails the returned list still
		// ends with this entry.
		files.add(entryFile); // 将每个条目（文件或文件夹）加入到 files 列表中

		if (entry.isDirectory()) {
			// 如果是文件夹，创建目录
			if (!FileUtils.createOrExistsDir(entryFile)) return false;
		} else {
			// 如果是文件，解压文件内容
			if (!FileUtils.createOrExistsFile(entryFile)) return false;

			InputStream in = null;
			OutputStream out = null;
			try {
				in = new BufferedInputStream(zf.getInputStream(entry));
				out = new BufferedOutputStream(new FileOutputStream(entryFile));
				// Copies in 8192-byte chunks until read returns -1; an IOException here propagates
				// out of unzipFiltered after the finally blocks have run.
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			}
		}

		return true;
	}
}

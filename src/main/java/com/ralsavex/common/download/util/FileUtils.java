package com.ralsavex.common.download.util;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {
	/** The part of the url after its last '/'. */
	public static String getFileName(String url) {
		// With no '/' the whole url is returned; a query stays part of the name.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	public static void deleteFile(String path) {
		if (path != null) {
			new File(path).delete();
		}
	}
}

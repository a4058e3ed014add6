/*
 * Describes one module: its url, name and version strings and a deleted flag, all fixed, plus a
 * local path set afterwards.
 */
package com.ralsavex.common.framework.model;

/**
 * 模块资源信息
 */
public class ModuleInfo {
	private final String url;
	/**
	 * The only mutable field; it stays null until setPath is called.
	 */
	private String path;
	private final boolean deleted;
	private final String moduleName;
	private final String versionName;
	/**
	 * The version code is kept as text, so comparing two codes compares strings.
	 */
	private final String versionCode;

	public ModuleInfo(String url, boolean deleted, String moduleName, String versionName, String versionCode) {
		this.url = url;
		this.deleted = deleted;
		this.moduleName = moduleName;
		this.versionName = versionName;
		this.versionCode = versionCode;
	}

	public String getUrl() {
		return url;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public String getModuleName() {
		return moduleName;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getVersionCode() {
		return versionCode;
	}
}

/*
 * Holder for a login notice's game code, show flag, download URL, plugin type and plugin id, all
 * set by the single constructor and read through getters.
 */
package com.dalvorio.model;

/**
 * 登录通知
 * */
public class LoginModule {
	String game;
	/**
	 * isShow is kept as a string, not a boolean, and is returned unchanged.
	 */
	String isShow;
	String downGameUrl;
	/**
	 * The initial values 1 and 9 are always replaced, since the only constructor assigns both
	 * ints.
	 */
	int pluginType = 1;
	int pluginId = 9;

	/**
	 * Swapping the two int arguments compiles without complaint.
	 */
	public LoginModule(String game, String isShow, String downGameUrl, int pluginType, int pluginId) {
		this.game = game;
		this.isShow = isShow;
		this.downGameUrl = downGameUrl;
		this.pluginType = pluginType;
		this.pluginId = pluginId;
	}

	public String getGame() {
		return game;
	}

	public String getIsShow() {
		return isShow;
	}

	public String getDownGameUrl() {
		return downGameUrl;
	}

	public int getPluginType() {
		return pluginType;
	}

	public int getPluginId() {
		return pluginId;
	}

	@Override
	public String toString() {
		return "LoginModule [game=" + game + ", isShow=" + isShow + ", downGameUrl=" + downGameUrl + ", plugint=" + pluginType + ", plugin=" + pluginId + "]";
	}
}

/*
 * Holds the endpoint URLs and request parameter names as compile-time string constants, with no
 * behaviour.
 */
package com.hs.dt.tj.util;

public class IsyBean {
	public static final String SERVER_URL = "https://sw.api.analytics.example/data";
	/**
	 * Each endpoint is SERVER_URL plus a one-letter path segment, so changing SERVER_URL moves all
	 * of them together.
	 */
	public static final String CREATEORDER_URL = SERVER_URL + "/f/";
	public static final String INIT_URL = SERVER_URL + "/a/";

	public static final String PAYCALLBACK_URL = SERVER_URL + "/e/";
	public static final String PACKAGE_URL = SERVER_URL + "/d/";

	public static final String PACKAGECOUNT_URL = SERVER_URL + "/h/";
	public static final String JOINPASS_URL = SERVER_URL + "/c/";
	public static final String OUT_URL = SERVER_URL + "/b/";
	public static final String GUIDEDTATUS_URL = SERVER_URL + "/g/";

	/**
	 * Some constant names differ from their values (GAMEVERSIIN holds "gameVersion", TRADEID holds
	 * "ext", PAYCODE holds "feecode"); code using these gets the value, so match keys by value
	 * rather than by name.
	 */
	public static final String SDKID = "sdkid";
	public static final String GAMEVERSIIN = "gameVersion"; // 游戏版本号
	public static final String ICCID = "iccid"; // SIM卡ICCID
	public static final String MOBILEIMSI = "imsi"; // 国际移动用户识别码(IMSI)
	public static final String MOBILEIMEI = "imei"; // 国际移动设备身份识别码（IMEI）

	public static final String GAMEPASS = "passid"; // 进入游戏关卡id
	public static final String GAMEPASSNAME = "passname"; // 进入游戏关卡名称
	public static final String STARTGAMETIME = "starttime"; // 开始游戏时间
	public static final String ENDGAMETIME = "endtime"; // 结束游戏时间
	public static final String GAMEPASSSTATUS = "passstatus"; // 游戏关卡状态

	public static final String APPID = "appId";
	public static final String APPCHANNELID = "channelId";

	public static final String USERLEVEL = "userlevel"; // 用户等级
	public static final String NET_MODE = "netMode";
	/**
	 * These two are full literals under a different path root rather than built from SERVER_URL,
	 * so editing SERVER_URL leaves them untouched.
	 */
	public static final String TOEXCHANGE = "https://sw.api.analytics.example/api/other/code/";
	public static final String TOBUG = "https://sw.api.analytics.example/api/other/customer/";
	public static final String BUGCONTENT = "content";
	public static final String BUGQQ = "qq";

	public static final String EXCHANGECODE = "code";
	public static final String GUIDEDTATUS = "guidestatus";
	public static final String POPID = "popid";
	// 支付传值参数
	public static final String ORDERID = "orderid"; // 订单ID
	public static final String PAYCODE = "feecode"; // 计费代码
	public static final String PAYSTATUS = "status"; // 支付结果
	public static final String TRADEID = "ext"; // 透传参数

	public static final String PACKAGE_NAME = "package";

	public static final String MOBILE_MODEL = "mobileModel"; // 手机型号
	public static final String OS_VERSION = "osVersion"; // 操作系统版本号
}

/*
 * Mutable holder of app, device, SIM, network, locale and screen details, kept almost entirely as
 * strings, that callers fill through chainable setters and read through getters, toString or
 * getBestIdentifier. Each setter stores its argument unchanged and returns this, so new
 * DeviceInfoModule().setImei(a).setAndroidId(b) builds the object in one expression.
 * getBestIdentifier and getAccountId read the same accountId field, and both treat the four-letter
 * text "null" as no account.
 */
package com.dalvorio.model;

import android.text.TextUtils;

public class DeviceInfoModule {

	/**
	 * Version code is held as a string, so any numeric comparison has to parse it first.
	 */
	String versionCode = "";// 版本号
	String versionName = "";// 版本名
	String appSign = "";// 获取应用的签名sha1
	String appName = "";// 获取应用的名称
	String packgeName = "";// 获取包名
	String apkKey = "";// 获取apkkey
	String androidId = "";// 获取androidID
	String imei = ""; // 获取imei
	String imsi = ""; // 获取imsi
	String simNumber = ""; // 获取SIM卡序列号
	String deviceManufacturer = ""; // 获取设备厂商
	String deviceModel = ""; // 获取设备型号
	String deviceOs = ""; // 获取系统操作
	String deviceVersion = ""; // 获取设备系统版本号
	/**
	 * Defaults to the literal text "null" rather than a Java null; getBestIdentifier treats that
	 * text as no account and moves on to imei.
	 */
	String accountId = "null"; // 获取账号ID
	String simState = ""; // 获取SIM卡状态
	String networkOperator = ""; // 获取网络运营商
	String deviceBrand = ""; // 获取设备的品牌
	String deviceBoard = ""; // 获取设备主板信息
	String networkMac = ""; // 获取网络Mac地址
	String networkIp = ""; // 获取网络ip地址
	String phoneType = ""; // 获取手机类型
	String phoneImsi = ""; // 获取IMSI终端标识
	String localCountry = ""; // 获取地区
	String localLanguage = ""; // 获取语言
	String localTimezone = ""; // 获取时区
	String networkType = ""; // 获取网络类型
	String networkCountryIso = ""; // 获取国家代码(网络)
	String networkOperatorName = ""; // 获取运营商名称
	String simCountryIso = ""; // 获取国家代码(SIM)
	String simOperator = ""; // 获取服务运营商

	String simOperatorName = ""; // 获取SIM运营商
	String screenWidth = ""; // 获取屏幕宽度 像素
	String screenHeight = ""; // 获取屏幕高度 像素
	String screenDensity = ""; // 获取屏幕密度
	String mobile = ""; // 电话号码
	String nickname = ""; // 昵称
	String sdkVersion = ""; // SDK版本号
	/**
	 * mac starts as "unknown" while networkMac starts empty; toString prints both.
	 */
	String mac = "unknown"; // mac地址
	String providersName = ""; // 获取SIM卡提供商名字
	/**
	 * Numeric provider id defaults to 0; toString prints it as a number alongside the string
	 * fields.
	 */
	int providerId = 0; // 获取SIM卡提供商Id
	String cid = ""; // 获取网络信息
	String lac = ""; // 获取网络信息
	/**
	 * paycode, uiPack and testCkpoint default to the text "null", and gameLog defaults to "0", so
	 * an unset value prints as that text in toString.
	 */
	String paycode = "null";
	String uiPack = "null";
	String gameLog = "0";
	String testCkpoint = "null";
	String downGameUrl = "http://g.10086.cn/game/760000130445"; // 下载游戏的url
	String game = ""; // 游戏归属代码

	/**
	 * In this class logLevel and cacheDays are written only by their setters, which accept any
	 * int, including zero or negatives; neither appears in toString.
	 */
	int logLevel = 1;// 日志等级
	int cacheDays = 9;

	/**
	 * Setters follow one pattern: assign the argument with no validation, null or empty included,
	 * and return this for chaining.
	 */
	public DeviceInfoModule setSimCountryIso(String simCountryIso) {
		this.simCountryIso = simCountryIso;
		return this;
	}

	public String getSimCountryIso() {
		return simCountryIso;
	}

	public DeviceInfoModule setSimOperatorName(String simOperatorName) {
		this.simOperatorName = simOperatorName;
		return this;
	}

	public String getSimOperatorName() {
		return simOperatorName;
	}

	/**
	 * Screen width, height and density are stored as strings exactly as passed, with no unit or
	 * format check.
	 */
	public DeviceInfoModule setScreenWidth(String screenWidth) {
		this.screenWidth = screenWidth;
		return this;
	}

	public String getScreenWidth() {
		return screenWidth;
	}

	public DeviceInfoModule setScreenHeight(String screenHeight) {
		this.screenHeight = screenHeight;
		return this;
	}

	public String getScreenHeight() {
		return screenHeight;
	}

	public DeviceInfoModule setScreenDensity(String screenDensity) {
		this.screenDensity = screenDensity;
		return this;
	}

	public String getScreenDensity() {
		return screenDensity;
	}

	/**
	 * androidId is the last fallback in getBestIdentifier, used only when accountId, imei and
	 * simNumber are all absent.
	 */
	public DeviceInfoModule setAndroidId(String androidId) {
		this.androidId = androidId;
		return this;
	}

	public String getMobile() {
		return mobile;
	}

	public DeviceInfoModule setSimOperator(String simOperator) {
		this.simOperator = simOperator;
		return this;
	}

	public String getNickname() {
		return nickname;
	}

	public DeviceInfoModule setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
		return this;
	}

	public String getAndroidId() {
		return androidId;
	}

	public DeviceInfoModule setMac(String mac) {
		this.mac = mac;
		return this;
	}

	public String getSimOperator() {
		return simOperator;
	}

	public DeviceInfoModule setPhoneImsi(String phoneImsi) {
		this.phoneImsi = phoneImsi;
		return this;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	/**
	 * providersName and providerId are set separately, so nothing here keeps the name and id
	 * consistent.
	 */
	public DeviceInfoModule setProvidersName(String providersName) {
		this.providersName = providersName;
		return this;
	}

	public String getPaycode() {
		return paycode;
	}

	public DeviceInfoModule setCid(String cid) {
		this.cid = cid;
		return this;
	}

	public String getUiPack() {
		return uiPack;
	}

	public DeviceInfoModule setLac(String lac) {
		this.lac = lac;
		return this;
	}

	public String getGameLog() {
		return gameLog;
	}

	public DeviceInfoModule setPaycode(String paycode) {
		this.paycode = paycode;
		return this;
	}

	public String getTestCkpoint() {
		return testCkpoint;
	}

	public DeviceInfoModule setUiPack(String uiPack) {
		this.uiPack = uiPack;
		return this;
	}

	public String getGame() {
		return game;
	}

	public DeviceInfoModule setGameLog(String gameLog) {
		this.gameLog = gameLog;
		return this;
	}

	// 优先账号ID，其次imei、SIM卡序列号、androidID，都没有时为unknown
	public String getBestIdentifier() {
		String identLocalStr = "unknown";
		try {

			// accountId is read from the field directly, so a stored null is caught by isEmpty
			// below rather than by getAccountId's rewrite.
			identLocalStr = accountId;
			// An account counts as absent when null, empty or the text "null"; the "null" text
			// check applies only to accountId, so an imei of "null" would be returned as is.
			if (TextUtils.isEmpty(identLocalStr) || "null".equals(accountId)) {
				identLocalStr = imei;
				if (TextUtils.isEmpty(identLocalStr)) {
					identLocalStr = simNumber;
					if (TextUtils.isEmpty(identLocalStr)) {
						identLocalStr = androidId;
					}
				}
			}
			// Example: accountId "null", imei "", simNumber "" and androidId "a1" give "a1"; with
			// androidId also empty, this check yields "unknown".
			if (TextUtils.isEmpty(identLocalStr)) {
				identLocalStr = "unknown";
			}
		} catch (Exception e) {
			e.printStackTrace();
			identLocalStr = "unknown";
		}
		return identLocalStr;
	}

	public DeviceInfoModule setTestCkpoint(String testCkpoint) {
		this.testCkpoint = testCkpoint;
		return this;
	}

	/**
	 * The parameter is named gameUrl but fills downGameUrl; passing null replaces the default with
	 * null, which toString then prints as null.
	 */
	public DeviceInfoModule setDownGameUrl(String gameUrl) {
		this.downGameUrl = gameUrl;
		return this;
	}

	public DeviceInfoModule setGame(String game) {
		this.game = game;
		return this;
	}

	public DeviceInfoModule setAppName(String appName) {
		this.appName = appName;
		return this;
	}

	/**
	 * The value passed as providersId is stored in providerId with no range check.
	 */
	public DeviceInfoModule setProviderId(int providersId) {
		this.providerId = providersId;
		return this;
	}

	public DeviceInfoModule setVersionCode(String versionCode) {
		this.versionCode = versionCode;
		return this;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public DeviceInfoModule setLogLevel(int level) {
		this.logLevel = level;
		return this;
	}

	public DeviceInfoModule setVersionName(String versionName) {
		this.versionName = versionName;
		return this;
	}

	public String getVersionName() {
		return versionName;
	}

	public DeviceInfoModule setCacheDays(int day) {
		this.cacheDays = day;
		return this;
	}

	public DeviceInfoModule setAppSign(String appSign) {
		this.appSign = appSign;
		return this;
	}

	public String getAppSign() {
		return appSign;
	}

	public DeviceInfoModule setPackgeName(String packgeName) {
		this.packgeName = packgeName;
		return this;
	}

	public String getPackgeName() {
		return packgeName;
	}

	public DeviceInfoModule setApkKey(String apkKey) {
		this.apkKey = apkKey;
		return this;
	}

	public String getApkKey() {
		return apkKey;
	}

	/**
	 * A non-empty imei becomes the identifier whenever accountId is absent.
	 */
	public DeviceInfoModule setImei(String imei) {
		this.imei = imei;
		return this;
	}

	public String getImei() {
		return imei;
	}

	public DeviceInfoModule setImsi(String imsi) {
		this.imsi = imsi;
		return this;
	}

	public String getImsi() {
		return imsi;
	}

	/**
	 * simNumber ranks after imei and before androidId in getBestIdentifier.
	 */
	public DeviceInfoModule setSimNumber(String simNumber) {
		this.simNumber = simNumber;
		return this;
	}

	public String getSimNumber() {
		return simNumber;
	}

	public DeviceInfoModule setDeviceManufacturer(String deviceManufacturer) {
		this.deviceManufacturer = deviceManufacturer;
		return this;
	}

	public String getDeviceManufacturer() {
		return deviceManufacturer;
	}

	public DeviceInfoModule setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
		return this;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public DeviceInfoModule setDeviceOs(String deviceOs) {
		this.deviceOs = deviceOs;
		return this;
	}

	public String getDeviceOs() {
		return deviceOs;
	}

	public DeviceInfoModule setDeviceVersion(String deviceVersion) {
		this.deviceVersion = deviceVersion;
		return this;
	}

	public String getDeviceVersion() {
		return deviceVersion;
	}

	/**
	 * Null is accepted here; getAccountId later turns it into the text "null".
	 */
	public DeviceInfoModule setAccountId(String accountId) {
		this.accountId = accountId;
		return this;
	}

	public String getAccountId() {
		// A stored null is rewritten to "null" and written back, so the field changes on first
		// read; for example, setAccountId(null) followed by getAccountId() returns "null".
		if (this.accountId == null) {
			this.accountId = "null";

		}
		return this.accountId;
	}

	public DeviceInfoModule setSimState(String simState) {
		this.simState = simState;
		return this;
	}

	public String getSimState() {
		return simState;
	}

	public DeviceInfoModule setNetworkOperator(String networkOperator) {
		this.networkOperator = networkOperator;
		return this;
	}

	public String getNetworkOperator() {
		return networkOperator;
	}

	public DeviceInfoModule setDeviceBrand(String deviceBrand) {
		this.deviceBrand = deviceBrand;
		return this;
	}

	public String getDeviceBrand() {
		return deviceBrand;
	}

	public DeviceInfoModule setDeviceBoard(String deviceBoard) {
		this.deviceBoard = deviceBoard;
		return this;
	}

	public String getDeviceBoard() {
		return deviceBoard;
	}

	public DeviceInfoModule setNetworkMac(String networkMac) {
		this.networkMac = networkMac;
		return this;
	}

	public String getNetworkMac() {
		return networkMac;
	}

	public DeviceInfoModule setNetworkIp(String networkIp) {
		this.networkIp = networkIp;
		return this;
	}

	public String getNetworkIp() {
		return networkIp;
	}

	public DeviceInfoModule setPhoneType(String phoneType) {
		this.phoneType = phoneType;
		return this;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public DeviceInfoModule setLocalCountry(String localCountry) {
		this.localCountry = localCountry;
		return this;
	}

	public String getLocalCountry() {
		return localCountry;
	}

	public DeviceInfoModule setLocalLanguage(String localLanguage) {
		this.localLanguage = localLanguage;
		return this;
	}

	public String getLocalLanguage() {
		return localLanguage;
	}

	public DeviceInfoModule setLocalTimezone(String localTimezone) {
		this.localTimezone = localTimezone;
		return this;
	}

	public String getLocalTimezone() {
		return localTimezone;
	}

	public DeviceInfoModule setNetworkType(String networkType) {
		this.networkType = networkType;
		return this;
	}

	public String getNetworkType() {
		return networkType;
	}

	public DeviceInfoModule setNetworkCountryIso(String networkCountryIso) {
		this.networkCountryIso = networkCountryIso;
		return this;
	}

	public String getNetworkCountryIso() {
		return networkCountryIso;
	}

	public DeviceInfoModule setNetworkOperatorName(String networkOperatorName) {
		this.networkOperatorName = networkOperatorName;
		return this;
	}

	public String getNetworkOperatorName() {
		return networkOperatorName;
	}

	@Override
	public String toString() {
		// Concatenates the string fields and providerId in declaration order, labelled by name,
		// with cid and lac shown as CID and LAC; identifiers such as imei, imsi and mac appear in
		// full, and null fields print as null.
		return "DeviceInfoModule [versionCode=" + versionCode + ", versionName=" + versionName + ", appSign=" + appSign
				+ ", appName=" + appName + ", packgeName=" + packgeName + ", apkKey=" + apkKey + ", androidId="
				+ androidId + ", imei=" + imei + ", imsi=" + imsi + ", simNumber=" + simNumber
				+ ", deviceManufacturer=" + deviceManufacturer + ", deviceModel=" + deviceModel + ", deviceOs="
				+ deviceOs + ", deviceVersion=" + deviceVersion + ", accountId=" + accountId + ", simState=" + simState
				+ ", networkOperator=" + networkOperator + ", deviceBrand=" + deviceBrand + ", deviceBoard="
				+ deviceBoard + ", networkMac=" + networkMac + ", networkIp=" + networkIp + ", phoneType=" + phoneType
				+ ", phoneImsi=" + phoneImsi + ", localCountry=" + localCountry + ", localLanguage=" + localLanguage
				+ ", localTimezone=" + localTimezone + ", networkType=" + networkType + ", networkCountryIso="
				+ networkCountryIso + ", networkOperatorName=" + networkOperatorName + ", simCountryIso="
				+ simCountryIso + ", simOperator=" + simOperator + ", simOperatorName=" + simOperatorName
				+ ", screenWidth=" + screenWidth + ", screenHeight=" + screenHeight + ", screenDensity="
				+ screenDensity + ", mobile=" + mobile + ", nickname=" + nickname + ", sdkVersion=" + sdkVersion
				+ ", mac=" + mac + ", providersName=" + providersName + ", providerId=" + providerId + ", CID=" + cid
				+ ", LAC=" + lac + ", paycode=" + paycode + ", uiPack=" + uiPack + ", gameLog=" + gameLog
				+ ", testCkpoint=" + testCkpoint + ", downGameUrl=" + downGameUrl + ", game=" + game + "]";
	}

}

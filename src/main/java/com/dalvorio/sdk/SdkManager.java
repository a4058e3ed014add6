/*
 * Holds the SDK's device-info record and runs login. Login fills that record from telephony, wifi,
 * build and app data and sends it through ApiManager. It then merges the returned game settings
 * into the record, may post a task to show the floating button, and finally calls onLogin on each
 * registered lifecycle listener. readPhone turns permission failures in telephony reads into null
 * values, and postTask hands config fetching to the shared thread pool.
 */
package com.dalvorio.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.view.Gravity;

import com.dalvorio.Utils.Logger;
import com.dalvorio.Utils.Utils;
import com.dalvorio.api.ApiException;
import com.dalvorio.api.ApiManager;
import com.dalvorio.executor.ThreadPoolManager;
import com.dalvorio.lifecycle.SdkLifecycle;
import com.dalvorio.model.DeviceIds;
import com.dalvorio.model.DeviceInfoModule;
import com.dalvorio.model.LoginModule;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkManager {
    /**
     * Created when the class loads, so the null check in getInstance only matters if this field is
     * later set to null.
     */
    private static SdkManager instance = new SdkManager();
    final private String configName = "ZQConfig";
    boolean floatShown = false;
    /**
     * Filled in place by initDevice and login, so code holding it through getDeviceInfo sees later
     * values.
     */
    DeviceInfoModule deviceInfo = new DeviceInfoModule();

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    /**
     * Fills deviceInfo from the telephony, wifi, build and app data. A telephony value that the app
     * has no permission for is left out; any other exception stops the fill and leaves deviceInfo
     * as it was.
     */
    private void initDevice(Activity activity) {
        Logger.log(configName, "initDevice");
        try {

            // The APK id from manifest meta-data, read as an int and stored as a string under
            // setApkKey.
            String apkId = String.valueOf(Utils.getMetaDataInt(activity, "DALVORIO_SDK_APKID"));
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

            String cid = "";
            String lac = "";
            // Runs inside readPhone, so without permission the location is null and cid and lac
            // stay empty.
            CellLocation cellLocation = readPhone(telephonyManager::getCellLocation);
            if (null != cellLocation) {
                if (cellLocation instanceof GsmCellLocation) {
                    GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                    cid = String.valueOf(gsmCellLocation.getCid());
                    lac = String.valueOf(gsmCellLocation.getLac());
                } else {
                    // Any location that is not GSM is read as CDMA, with the base station id as
                    // cid and the network id as lac.
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                    cid = String.valueOf(cdmaCellLocation.getBaseStationId());
                    lac = String.valueOf(cdmaCellLocation.getNetworkId());
                }
            }

            String operator = readPhone(telephonyManager::getSubscriberId);
            // A null subscriber id becomes empty, so the startsWith checks below do not throw.
            operator = (operator == null) ? "" : operator;

            String providerId = "";
            String providerName = "";
            // The leading mobile country and network code of the subscriber id picks the provider;
            // for example, an id starting with 46001 gives provider 2. Any id that matches no
            // prefix, including an empty one, falls back to provider 1 and clears operator, so
            // setImsi then gets an empty string.
            if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007")) {
                providerId = "1";
                providerName = "中国移动";
            } else if (operator.startsWith("46001") || operator.startsWith("46006")) {
                providerId = "2";
                providerName = "中国联通";
            } else if (operator.startsWith("46003") || operator.startsWith("46005")) {
                providerId = "3";
                providerName = "中国电信";
            } else {
                providerId = "1";
                providerName = "中国移动";
                operator = "";
            }

            WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            // An empty MAC becomes "unknown"; networkMac below keeps the raw value from a second
            // WifiInfo read.
            mac = TextUtils.isEmpty(mac) ? "unknown" : mac;

            String androidId = Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            String imei = readPhone(telephonyManager::getDeviceId);
            String deviceModel = Build.MODEL;
            String brand = Build.BRAND;
            String board = Build.BOARD;
            String manufacturer = Build.MANUFACTURER;
            String androidVersion = Build.VERSION.RELEASE;
            String currentCountry = Locale.getDefault().getCountry();
            String currentLanguage = Locale.getDefault().getLanguage();
            String currentTimezone = TimeZone.getDefault().getID();
            // getNetworkType goes through readPhone because it can need the phone-state
            // permission; the int is turned into a string.
            String networkType = readPhone(() -> String.valueOf(telephonyManager.getNetworkType()));
            String networkCountry = telephonyManager.getNetworkCountryIso();
            String networkProvider = telephonyManager.getNetworkOperator();
            String networkProviderName = telephonyManager.getNetworkOperatorName();
            String phoneType = String.valueOf(telephonyManager.getPhoneType());
            // Unlike operator, phoneImsi keeps the raw subscriber id even when no provider prefix
            // matched.
            String phoneImsi = readPhone(telephonyManager::getSubscriberId);
            String simCountry = telephonyManager.getSimCountryIso();
            String simProvider = telephonyManager.getSimOperator();
            String simProviderName = telephonyManager.getSimOperatorName();
            String simNumber = readPhone(telephonyManager::getSimSerialNumber);
            String simStatus = String.valueOf(telephonyManager.getSimState());

            WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
            final WifiInfo info = (wifiManager == null) ? null
                    : wifiManager.getConnectionInfo();
            String networkMac = "";
            String networkIp = "";
            if (null != info) {
                networkMac = info.getMacAddress();
                // The IP int from WifiInfo is written as a decimal number, not in dotted form.
                networkIp = Integer.toString(info.getIpAddress());
            }
            String versionCode = Utils.getVersionCode(activity);
            String versionName = Utils.getVersionName(activity);
            String appSign = Utils.getSignature(activity);
            DeviceIds ds = Utils.getDeviceInfo(activity);
            String screenWidth = ds.getScreenWidth();
            String screenHeight = ds.getScreenHeight();
            String screenDensity = ds.getScreenDensity();
            String appName = Utils.getAppName(activity);
            String packgeName = activity.getPackageName();

            // The setters run only if every read above finished, so any exception before this
            // point leaves all fields unchanged. Integer.valueOf always parses, because providerId
            // is "1", "2" or "3". setSdkVersion stores the constant N_MR1 (25), not the version of
            // the running device.
            this.deviceInfo.setVersionCode(versionCode).setVersionName(versionName).setAppSign(appSign)
                    .setApkKey(apkId).setAndroidId(androidId).setImei(imei)
                    .setImsi(operator).setSimNumber(simNumber).setDeviceManufacturer(manufacturer)
                    .setDeviceModel(deviceModel).setDeviceOs("android").setDeviceVersion(androidVersion)
                    .setSimState(simStatus).setLocalLanguage(currentLanguage).setLocalTimezone(currentTimezone)
                    .setNetworkType(networkType).setNetworkCountryIso(networkCountry).setNetworkOperatorName(networkProviderName)
                    .setSimCountryIso(simCountry).setSimOperator(simProvider).setSimOperatorName(simProviderName)
                    .setMac(mac).setProvidersName(providerName).setProviderId(Integer.valueOf(providerId))
                    .setCid(cid).setLac(lac).setSdkVersion(String.valueOf(Build.VERSION_CODES.N_MR1)).setNetworkIp(networkIp)
                    .setNetworkMac(networkMac).setPhoneImsi(phoneImsi).setPhoneType(phoneType)
                    .setNetworkOperator(networkProvider).setLocalCountry(currentCountry).setDeviceBoard(board)
                    .setDeviceBrand(brand).setScreenWidth(screenWidth).setScreenHeight(screenHeight).setScreenDensity(screenDensity)
                    .setAppName(appName).setPackgeName(packgeName);

        } catch (Exception e) {
            // Printed and swallowed, so login goes on with whatever deviceInfo already held.
            e.printStackTrace();
        }
    }

    /**
     * Reads one telephony value; a read that the app has no permission for, such as the IMEI
     * without READ_PHONE_STATE, gives null.
     */
    private static <T> T readPhone(Callable<T> read) throws Exception {
        // Only SecurityException becomes null; any other exception from the read goes to
        // initDevice's catch.
        try {
            return read.call();
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 创建悬浮窗口
     */
    final synchronized FloatView createFloatMenu() {
        // Starts at offset 0,0 anchored bottom-left; FloatWindow scales the offsets by screen
        // density.
        return new FloatView(0, 0, Gravity.BOTTOM | Gravity.LEFT);
    }

    private void showFloat(Activity activity) {
        // floatShown is only read in this class; if nothing sets it, every login with isShow "1"
        // posts another show task. show's null check keeps this to one view.
        if (activity != null && !floatShown) {
            Logger.log(configName, "显示悬浮球");
            // The window has to be added on the UI thread, so the show task is posted there.
            activity.runOnUiThread(new ShowActivityTask(this, activity));
        }
    }

    /**
     * Synchronized so that two logins do not interleave their fills of the shared deviceInfo.
     */
    public synchronized void login(final Activity activity) {
        Logger.log(configName, "zqLogin");
        // Runs before the API call so the request carries fresh device fields.
        this.initDevice(activity);
        LoginModule loginInfo = null;
        try {
            // If this throws ApiException, loginInfo stays null: game settings and the float are
            // skipped, but listeners still get onLogin.
            loginInfo = ApiManager.getInstance(activity).login(deviceInfo);
        } catch (ApiException e) {
            e.printStackTrace();

        }
        if (null != loginInfo) {
            String gameInfo = loginInfo.getGame();
            String downUrl = loginInfo.getDownGameUrl();
            int cacheDays = loginInfo.getPluginId();
            int logLevel = loginInfo.getPluginType();
            String isShowFloat = loginInfo.getIsShow();
            Logger.log(configName, "gameInfo: " + gameInfo);

            try {
                // getString throws JSONException on any missing key, so a reply missing one of the
                // five keys stores none of them. The float check below still runs after that.
                JSONObject jsongame = new JSONObject(gameInfo);
                String testCkpoint = jsongame.getString("test_ckpoint");
                String accountId = jsongame.getString("account_id");
                String gameLog = jsongame.getString("game_log");
                String uiPack = jsongame.getString("ui_pack");
                String paycode = jsongame.getString("paycode");
                Logger.log(configName, "paycode: " + paycode);

                this.deviceInfo.setAccountId(accountId).setTestCkpoint(testCkpoint).setGameLog(gameLog).setUiPack(uiPack)
                        .setPaycode(paycode).setDownGameUrl(downUrl).setGame(gameInfo).setCacheDays(cacheDays)
                        .setLogLevel(logLevel);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only the exact string "1" shows the float; null or any other value skips it.
            if ("1".equals(isShowFloat)) {
                this.showFloat(activity);
            }

        }
        Logger.log(configName, "DeviceInfo:" + this.deviceInfo);

        // Listeners are called in index order on the caller's thread, after deviceInfo has been
        // filled.
        for (int i = 0; i < ZQSDK.getInstance().getSdkListeners().size(); i++) {
            SdkLifecycle coreInterface = ZQSDK.getInstance().getSdkListeners().valueAt(i);
            coreInterface.onLogin(activity);
        }
    }

    public void postTask(Context context, int requestId) {
        // Runs the config fetch on the shared pool; requestId is passed through.
        ThreadPoolManager.getInstance().execute(new ConfigFetchTask(this, context, requestId));
    }

    /**
     * Rebuilds an empty record only if the field was set to null; otherwise returns the record
     * that login fills.
     */
    public DeviceInfoModule getDeviceInfo() {
        if (this.deviceInfo == null) {
            this.deviceInfo = new DeviceInfoModule();
        }
        return deviceInfo;
    }


}

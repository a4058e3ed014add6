/*
 * Wraps each server endpoint the SDK calls in one method. Each public method checks its
 * DeviceInfoModule, copies chosen fields into an HttpParam and sends it through one shared
 * HttpManager. It then logs the raw reply and either returns that text or parses it into a model
 * object. Every request goes through getHttp, which refuses to go on without network, so callers
 * must handle ApiException both when offline and on a non-200 status. JSON parse failures are
 * swallowed, as is the empty string HttpManager returns on I/O errors, and either one surfaces as
 * a null result.
 */
package com.dalvorio.api;

import android.content.Context;
import android.net.Uri;

import com.dalvorio.Utils.Logger;
import com.dalvorio.Utils.Utils;
import com.dalvorio.model.CustomerInfo;
import com.dalvorio.model.DeviceInfoModule;
import com.dalvorio.model.LoginModule;
import com.dalvorio.model.PayInfoModule;

import org.json.JSONObject;

public class ApiManager {
	private static final String TAG = "ApiManager";

	/**
	 * Holds the application context rather than the caller's, so the singleton does not keep an
	 * Activity alive; getHttp and getTacticsParam read it for connectivity checks.
	 */
	private static Context appContext;
	/**
	 * Created lazily by getHttp on the first online request and reused by every later call.
	 */
	private HttpManager http;
	private static ApiManager instance;

	/**
	 * Private so that getInstance is the only way to obtain an instance.
	 */
	private ApiManager(Context ctx) {
		appContext = ctx.getApplicationContext();
	}

	/**
	 * The context passed on later calls is ignored, because only the first call constructs the
	 * instance and stores its application context.
	 */
	public static ApiManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new ApiManager(ctx);
		}
		return instance;
	}

	/**
	 * Checks connectivity on every call, not just the first, and throws ApiException with code -1
	 * when offline, before any HttpManager is created.
	 */
	private HttpManager getHttp() throws ApiException {
		if (!Utils.isNetworkAvailable(appContext)) {
			throw new ApiException("no network connection", -1);
		}

		if (http == null) {
			http = new HttpManager();
		}
		return http;
	}

	/**
	 * Starts a request holding only its URL; callers add fields with addParam, and HttpManager
	 * turns those into a query string or a POST body.
	 */
	private HttpParam createParam(String url) {
		HttpParam p = new HttpParam();
		p.setUrl(url);
		return p;
	}
	
	private void logResponse(String method, String response) {
        Logger.info(TAG, method + " >>> response:" + response);
    }
	
	private void logParamError(String method) {
	    Logger.error(TAG, method + " >>> parameter error");
	}

	/**
	 * 获取CustomerInfo
	 * @param info DeviceInfoModule对象
	 * @return CustomerInfo对象
	 * @throws ApiException
	 */
	public CustomerInfo getCustomerInfo(DeviceInfoModule info) throws ApiException {
		// Stays null both when info is null and when the reply cannot be parsed, so a null return
		// covers both cases.
		CustomerInfo customerInfo = null;
		if (info == null) {
		    logParamError("getCustomerInfo");
		} else {
		    // The fixed source=m query stays in the URL, while the fields added below are sent in
		    // the POST body.
		    String url = "http://cnsdk.example/ab_api/customerui.php?source=m";
	        HttpParam p = createParam(url);
	        p.addParam("sdk_version", info.getSdkVersion());
	        p.addParam("apk_key", info.getApkKey());
	        p.addParam("package_name", info.getPackgeName());
	        p.addParam("android_id", info.getAndroidId());
	        p.addParam("imei", info.getImei());
	        p.addParam("imsi", info.getImsi());
	        p.addParam("sim", info.getSimNumber());
	        p.addParam("apk_signature", info.getAppSign());
	        
	        // ApiException propagates when offline or on a non-200 status; an I/O failure instead
	        // yields "", which the JSONObject constructor below rejects, leaving customerInfo
	        // null.
	        String json = getHttp().post(p);
	        logResponse("getCustomerInfo", json);
	        
	        try {
                JSONObject result = new JSONObject(json);
                // getString throws if either key is missing, so a reply without phone yields no
                // CustomerInfo at all rather than a partial one.
                String account = result.getString("account");
                String phone = result.getString("phone");
                customerInfo = new CustomerInfo(account, phone);
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
		return customerInfo;
	}

	/**
     * 获取PayInfo
     * @param reserved 未使用
     * @param reservedExtra 未使用
     * @param itemBilling 商品计费点编号
     * @param itemCode 商品编号
     * @param itemName 商品名称
     * @param itemPrice 商品价格
     * @param info DeviceInfoModule对象
     * @return PayInfoModule对象
     * @throws ApiException
     */
    public PayInfoModule getPayInfo(String reserved, String reservedExtra, String itemBilling, String itemCode, String itemName, String itemPrice, DeviceInfoModule info) throws ApiException {
        PayInfoModule payInfo = null;
        if (info == null) {
            logParamError("getPayInfo");
        } else {
            String url = "http://cnsdk.example/ab_api/order.php?source=m";
            HttpParam p = createParam(url);
            p.addParam("sdk_version", info.getSdkVersion());
            p.addParam("apk_key", info.getApkKey());
            p.addParam("package_name", info.getPackgeName());
            p.addParam("android_id", info.getAndroidId());
            p.addParam("imei", info.getImei());
            p.addParam("imsi", info.getImsi());
            p.addParam("sim", info.getSimNumber());
            // Null or empty item values are dropped by HttpParam.buildQuery, so the server sees
            // them as absent rather than blank.
            p.addParam("item_name", itemName);
            p.addParam("item_price", itemPrice);
            p.addParam("item_billing", itemBilling);
            p.addParam("item_code", itemCode);
            p.addParam("version_code", info.getVersionCode());
            p.addParam("version_name", info.getVersionName());
            p.addParam("apk_signature", info.getAppSign());
            
            String json = getHttp().post(p);
            logResponse("getPayInfo", json);
            
            try {
                // Expects top-level game and type plus a nested sdk object; any missing key, or a
                // pay_level that is not numeric, throws and the method returns null.
                JSONObject result = new JSONObject(json);
                String game = result.getString("game");
                String type = result.getString("type");
                
                JSONObject sdk = result.getJSONObject("sdk");
                String oid = sdk.getString("oid");
                String simType = sdk.getString("sim_type");
                int payLevel = sdk.getInt("pay_level");
                String sdkConfirm = sdk.getString("sdk_confirm");
                
                payInfo = new PayInfoModule(game, type, oid, simType, payLevel, sdkConfirm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return payInfo;
    }

    /**
     * 上传游戏试玩情况
     * @param result 试玩情况
     * @param info DeviceInfoModule对象
     * @return 服务器返回的json数据
     * @throws ApiException
     */
    public String uploadApkTested(String result, DeviceInfoModule info) throws ApiException {
        // Returns the raw reply unparsed: null only when info is null, and "" after an I/O
        // failure.
        String json = null;
        if (info == null) {
            logParamError("uploadApkTested");
        } else {
            String url = "http://cnsdk.example/ab_api/apk_tested.php";
            HttpParam p = createParam(url);
            // The result argument is sent under the config_id key.
            p.addParam("config_id", result);
            p.addParam("apk_key", info.getApkKey());
            p.addParam("android_id", info.getAndroidId());
            p.addParam("imei", info.getImei());
            p.addParam("imsi", info.getImsi());
            
            json = getHttp().post(p);
            logResponse("uploadApkTested", json);
        }
        return json;
    }

    /**
     * 提交用户日志数据
     * @param account 账号
     * @param logData 用户数据json
     * @param info DeviceInfoModule对象
     * @return 服务器返回的json数据
     * @throws ApiException
     */
    public String submitLogData(String account, String logData, DeviceInfoModule info) throws ApiException {
        String json = null;
        if (info == null) {
            logParamError("submitLogData");
        } else {
            // account and android_id travel in the URL query while data and channel go in the
            // body; only account is percent-encoded here with Uri.encode, and android_id is
            // inserted as it stands.
            String url = "http://log.game.example/game/log.php?account=" + Uri.encode(account) + "&android_id=" + info.getAndroidId();
            HttpParam p = createParam(url);
            p.addParam("data", logData);
            p.addParam("channel", info.getApkKey());
            
            json = getHttp().post(p);
            logResponse("submitLogData", json);
        }
        return json;
    }

    /**
     * 上传支付成功
     * @param itemName 商品名称
     * @param itemPrice 商品价格
     * @param itemBilling 商品计费点编号
     * @param itemCode 商品编号
     * @param paySerial 支付渠道
     * @param info DeviceInfoModule对象
     * @throws ApiException
     */
    public void paySuccess(String itemName, String itemPrice, String itemBilling, String itemCode, String paySerial, DeviceInfoModule info) throws ApiException {
        if (info == null) {
            logParamError("paySuccess");
        } else {
            String url = "http://cnsdk.example/ab_api/orderok.php?source=m";
            HttpParam p = createParam(url);
            p.addParam("sdk_version", info.getSdkVersion());
            p.addParam("apk_key", info.getApkKey());
            p.addParam("package_name", info.getPackgeName());
            p.addParam("android_id", info.getAndroidId());
            p.addParam("imei", info.getImei());
            p.addParam("imsi", info.getImsi());
            p.addParam("sim", info.getSimNumber());
            p.addParam("item_name", itemName);
            p.addParam("item_price", itemPrice);
            p.addParam("item_billing", itemBilling);
            p.addParam("item_code", itemCode);
            p.addParam("version_code", info.getVersionCode());
            p.addParam("version_name", info.getVersionName());
            p.addParam("apk_signature", info.getAppSign());
            p.addParam("pay_channel", paySerial);
            // Because buildQuery skips empty values, the other field never reaches the server.
            p.addParam("other", "");
            // The reply is only logged and nothing is returned, so the caller learns of failure
            // only through ApiException.
            String json = getHttp().post(p);
            logResponse("paySuccess", json);
        }
    }
    
    /**
     * 获取Login
     * @param info DeviceInfoModule对象
     * @return LoginModule对象
     * @throws ApiException
     */
    public LoginModule login(DeviceInfoModule info) throws ApiException {
        LoginModule login = null;
        if (info == null) {
            logParamError("login");
        } else {
            // sdk_version goes in the URL query, and every field added below is posted in the
            // body.
            String url = "http://cnsdk.example/ab_api/login.php?source=m&sdk_version=" + info.getSdkVersion();
            HttpParam p = createParam(url);
            p.addParam("version_code", info.getVersionCode());
            p.addParam("version_name", info.getVersionName());
            p.addParam("apk_signature", info.getAppSign());
            p.addParam("package_name", info.getPackgeName());
            p.addParam("apk_key", info.getApkKey());
            p.addParam("android_id", info.getAndroidId());
            p.addParam("imei", info.getImei());
            p.addParam("imsi", info.getImsi());
            p.addParam("sim", info.getSimNumber());
            p.addParam("device_manufacturer", info.getDeviceManufacturer());
            p.addParam("device_model", info.getDeviceModel());
            p.addParam("device_os", info.getDeviceOs());
            p.addParam("device_version", info.getDeviceVersion());
            p.addParam("account_id", info.getAccountId());
            p.addParam("sim_state", info.getSimState());
            p.addParam("network_operator", info.getNetworkOperator());
            p.addParam("device_brand", info.getDeviceBrand());
            p.addParam("device_board", info.getDeviceBoard());
            p.addParam("network_mac", info.getNetworkMac());
            p.addParam("network_ip", info.getNetworkIp());
            p.addParam("phone_type", info.getPhoneType());
            p.addParam("local_country", info.getLocalCountry());
            p.addParam("local_language", info.getLocalLanguage());
            p.addParam("local_timezone", info.getLocalTimezone());
            p.addParam("network_type", info.getNetworkType());
            p.addParam("network_country_iso", info.getNetworkCountryIso());
            p.addParam("network_operator_name", info.getNetworkOperatorName());
            p.addParam("sim_country_iso", info.getSimCountryIso());
            p.addParam("sim_operator", info.getSimOperator());
            p.addParam("sim_operator_name", info.getSimOperatorName());
            p.addParam("screen_width", info.getScreenWidth());
            p.addParam("screen_height", info.getScreenHeight());
            p.addParam("screen_density", info.getScreenDensity());
            p.addParam("mobile", info.getMobile());
            p.addParam("nickname", info.getNickname());
            String json = getHttp().post(p);
            logResponse("login", json);
            
            try {
                // Expects game plus an sdk object holding the strings adpop and down and the
                // integers plugint and plugin; any missing or mistyped key leaves login null.
                JSONObject result = new JSONObject(json);
                String game = result.getString("game");
                JSONObject sdk = result.getJSONObject("sdk");
                String adpop = sdk.getString("adpop");
                String down = sdk.getString("down");
                int plugint = sdk.getInt("plugint");
                int plugin = sdk.getInt("plugin");
                login = new LoginModule(game, adpop, down, plugint, plugin);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return login;
    }
    
    /**
     * 兑换码查询兑换结果
     * @param cdkey 兑换码
     * @param info DeviceInfoModule对象
     * @return 服务器返回的数据
     * @throws ApiException
     */
    public String exchange(String cdkey, DeviceInfoModule info) throws ApiException {
        // Starts as "" rather than null, so a null info makes this method return an empty string,
        // unlike the other string-returning methods.
        String json = "";
        if (info == null) {
            logParamError("exchange");
        } else {
            String url = "http://xba.example/gm/callback/duihuan2.php";
            HttpParam p = createParam(url);
            p.addParam("code", cdkey);
            p.addParam("imsi", info.getImsi());
            
            // Sent as GET, so HttpManager appends the encoded code and imsi to this URL after a
            // '?'.
            json = getHttp().get(p);
            logResponse("exchange", json);
        }
        return json;
    }

    /**
     * 获取游戏试玩信息
     * @param info DeviceInfoModule对象
     * @return 服务器返回的数据
     * @throws ApiException
     */
    public String getTestInfo(DeviceInfoModule info) throws ApiException {
        String json = null;
        if (info == null) {
            logParamError("getTestInfo");
        } else {
            String url = "http://cnsdk.example/ab_api/apk_test.php?source=m";
            HttpParam p = createParam(url);
            p.addParam("sdk_version", info.getSdkVersion());
            p.addParam("apk_key", info.getApkKey());
            p.addParam("package_name", info.getPackgeName());
            p.addParam("android_id", info.getAndroidId());
            p.addParam("imei", info.getImei());
            p.addParam("imsi", info.getImsi());
            p.addParam("sim", info.getSimNumber());
            
            json = getHttp().post(p);
            logResponse("getTestInfo", json);
        }
        return json;
    }
    
    /**
     * 获取策略参数，无网络时返回null
     * @param info DeviceInfoModule对象
     * @return 服务器返回的数据
     * @throws ApiException
     */
    public String getTacticsParam(DeviceInfoModule info) throws ApiException {
        String json = null;
        // Checks the network itself before reaching getHttp, so being offline returns null instead
        // of throwing; a null info also returns null, with nothing logged.
        if (info != null && Utils.isNetworkAvailable(appContext)) {
            String url = "http://api.game.example/platServlet/getTacticsParam";
            HttpParam p = createParam(url);
            p.addParam("gameKey", info.getApkKey());

            // The reply is returned without being logged or parsed.
            json = getHttp().get(p);
        }
        return json;
    }
}

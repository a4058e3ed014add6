/*
 * Reports game events to a statistics server. Each public method checks for a data or Wi-Fi
 * connection and reads the app id and channel through SystemInfo. It then fills a map with device
 * identifiers plus event fields and passes it to AnsynHttpRequest.requestByGet for an
 * event-specific path. onResume and onPause share state through SharePreferUtil: onResume stores
 * the resume time, and onPause sends that stored time with the current time as a session span, so
 * onResume must run first for the span to mean anything. Only toExchange and toBug pass a callback
 * and a nonzero request code (100 and 101); every other report passes a null callback and 0.
 */
package com.hs.dt.tj;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.hs.dt.tj.http.AnsynHttpRequest;
import com.hs.dt.tj.http.CallBack;
import com.hs.dt.tj.util.IMSInfo;
import com.hs.dt.tj.util.NetManage;
import com.hs.dt.tj.util.SharePreferUtil;
import com.hs.dt.tj.util.SystemInfo;
import com.hs.dt.tj.util.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GameAgent {
	/**
	 * Holds the shared instance; it is null until getInstance first runs and is public, so other
	 * code can read it directly.
	 */
	public static GameAgent isygame;
	public static String TAG = "u8sdk->GameAgent";

	public static GameAgent getInstance(){
		if (isygame == null){
			isygame = new GameAgent();
		}
		return isygame;
	}
	
	public void mylog(String showmessage){
		Log.i(TAG,showmessage);
	}
	
	
	//1 初始化
	public void init(Context context,String sdkid){

		
		// With no connection the method returns at once and nothing is kept for later, so this
		// launch report is simply lost.
		if (IsNetWork(context))
		{
			String AppCode = SystemInfo.GetAppID(context);
			String AppChannel = SystemInfo.GetAppChannel(context);
						
			if (AppCode == "" || AppChannel == "") 
			{
				return;
			}
				
			// Besides the identifiers every report carries, the launch report adds device model,
			// OS version, network type, package name, game version and SIM ICCID.
			Map<String, String> params = new HashMap<String, String>();
			IMSInfo imsiinfo = new IMSInfo(context);
			params.put("sdkid", sdkid);
			params.put("appId", AppCode);
			params.put("channelId", AppChannel);
			params.put("imei", imsiinfo.getImei());
			params.put("imsi", imsiinfo.getImsi());
			params.put("mobileModel", Tools.GetMobileModel());
			params.put("osVersion", Tools.GetOsVersion());
			params.put("netMode", Tools.GetNetwork(context));
			params.put("package", Tools.GetPackageName(context));
			params.put("gameVersion", Tools.getAppVersionName(context)); // 游戏版本
			params.put("iccid", Tools.GetICCID(context)); // SIM卡ICCID
			
			//url
			String URL = "https://stats.example/data/a/";
			//请求网络
			AnsynHttpRequest.requestByGet(context, 1, null, URL, params, null, 0);
		}
	}
	//2 计费点
	public void PackageCount(Context context,String sdkid,String packageid,String popid,String status)
	{
		mylog("payCode = " + packageid + "  popId = " + popid + "  status = " + status);
		// Sends to the same /data/d/ path and the same fields as packageLog; the two differ only
		// in the type and position of status.
		if (IsNetWork(context))
		{
			String AppCode = SystemInfo.GetAppID(context);
			String AppChannel = SystemInfo.GetAppChannel(context);
			if (AppCode == "" || AppChannel == "") 
			{
				return;
			}	
			Map<String, String> params = new HashMap<String, String>();
			IMSInfo imsiinfo = new IMSInfo(context);
			params.put("sdkid", sdkid);
			params.put("appId", AppCode);
			params.put("channelId", AppChannel);
			params.put("imei", imsiinfo.getImei());
			params.put("imsi", imsiinfo.getImsi());
			params.put("feecode", packageid);
			params.put("popid", popid);
			// status is already a String here, so appending "" changes nothing except that a null
			// status becomes the text "null".
			params.put("status", status+"");
			String URL = "https://stats.example/data/d/";
			//请求网络
			AnsynHttpRequest.requestByGet(context, 1, null, URL,params, null, 0);
		}
	}
	
	//2 计费点
	public void packageLog(Context context,String sdkid,String packageid,int status,String popid)
	{
		// Same report as PackageCount, but status is an int turned into text by +"" (1 becomes
		// "1"), and popid is the last parameter instead of the fourth.
		mylog("payCode = " + packageid + "  popId = " + popid + "  status = " + status);
		if (IsNetWork(context))
		{
			String AppCode = SystemInfo.GetAppID(context);
			String AppChannel = SystemInfo.GetAppChannel(context);
			if (AppCode == "" || AppChannel == "") 
			{
				return;
			}	
			Map<String, String> params = new HashMap<String, String>();
			IMSInfo imsiinfo = new IMSInfo(context);
			params.put("sdkid", sdkid);
			params.put("appId", AppCode);
			params.put("channelId", AppChannel);
			params.put("imei", imsiinfo.getImei());
			params.put("imsi", imsiinfo.getImsi());
			params.put("feecode", packageid);
			params.put("popid", popid);
			params.put("status", status+"");
			String URL = "https://stats.example/data/d/";
			
			//请求网络
			AnsynHttpRequest.requestByGet(context, 1, null, URL,params, null, 0);
		}
	}
	
	public void payLog(Context context,String sdkid,String payCode,int status)
	{
		// Payment result report to /data/e/ with fee code and numeric status; unlike the
		// billing-point reports it sends no popid.
		if (IsNetWork(context))
		{
			String AppCode = SystemInfo.GetAppID(context);
			String AppChannel = SystemInfo.GetAppChannel(context);
			
			
			if (AppCode == "" || AppChannel == "") 
			{
				return;
			}	
			Map<String, String> params = new HashMap<String, String>();
			IMSInfo imsiinfo = new IMSInfo(context);
			params.put("sdkid", sdkid);
			params.put("appId", AppCode);
			params.put("channelId", AppChannel);
			params.put("imei", imsiinfo.getImei());
			params.put("imsi", imsiinfo.getImsi());
			params.put("feecode", payCode);
			params.put("status", status+"");
			String URL = "https://stats.example/data/e/";
			
			//请求网络
			AnsynHttpRequest.requestByGet(context, 1, null, URL, params, null, 0);
		}
	}
	
	
	
	//3 返回游戏
	public void onResume(Context context)
	{
		//时间
		Date dt=new Date();
		Long time= dt.getTime();//系统当前时间
		// Stores the resume moment in epoch milliseconds; onPause reads it back as the session
		// start.
		SharePreferUtil.getInstance().setLastCallTime(context, time);
	}
	
	//4 离开游戏
	public void onPause(Context context,String sdkid)
	{
		Date dt=new Date();
		Long currenttime= dt.getTime();//系统当前时间
		// Read before the network check and never reset here, so two pauses after one resume both
		// report the same start time.
		Long lasttime =SharePreferUtil.getInstance().getLastCallTime(context);
		if (IsNetWork(context))
		{
			String AppCode = SystemInfo.GetAppID(context);
			String AppChannel = SystemInfo.GetAppChannel(context);
			if (AppCode == "" || AppChannel == "") 
			{
				return;
			}
				
			Map<String, String> params = new HashMap<String, String>();
			IMSInfo imsiinfo = new IMSInfo(context);
			params.put("sdkid", sdkid);
			params.put("appId", AppCode);
			params.put("channelId", AppChannel);
			params.put("imei", imsiinfo.getImei());
			params.put("imsi", imsiinfo.getImsi());
			// Both times go out as decimal millisecond text; a resume stored at 1000 and a pause
			// at 61000 describe a 60000 ms session.
			params.put("starttime", lasttime+"");
			params.put("endtime", currenttime+"");
			
			String URL = "https://stats.example/data/b/";
			
			//请求网络
			AnsynHttpRequest.requestByGet(context, 1, null, URL, params, null, 0);
		}
	}
	
	//5 过关斩将
	public void joinpass(Context context,String passid,String passname,String userlevel)
	{
		// Level-start report on /data/c/, the same path as endpass; this one fills starttime and
		// leaves endtime empty, endpass does the reverse.
		if (IsNetWork(context))
		{
			String AppCode = SystemInfo.GetAppID(context);
			String AppChannel = SystemInfo.GetAppChannel(context);
			Date dt=new Date();
			Long starttime= dt.getTime();//系统当前时间
			
			if (AppCode == "" || AppChannel == "") 
			{
				return;
			}	
			Map<String, String> params = new HashMap<String, String>();
			IMSInfo imsiinfo = new IMSInfo(context);
			params.put("appId", AppCode);
			params.put("channelId", AppChannel);
			params.put("imei", imsiinfo.getImei());
			params.put("imsi", imsiinfo.getImsi());
			params.put("starttime", starttime+"");
			params.put("endtime", "");
			params.put("passid",passid);
			try {
				// passname is URL-encoded as UTF-8 here, while endpass Base64-encodes it. Java
				// always supports UTF-8, so the catch is not expected to run; if it did, passname
				// would be absent from the map.
				params.put("passname", URLEncoder.encode(passname, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.put("userlevel",userlevel);
			String URL = "https://stats.example/data/c/";
            //请求网络
			AnsynHttpRequest.requestByGet(context, 1, null, URL, params, null, 0);
		}
	}
	
	
	// 6 新手引导
	public void guideLog(Context context,String guideStatus)
	{
		// Tutorial step report to /data/g/; like the level reports, it carries no sdkid.
		if (IsNetWork(context))
		{
			String AppCode = SystemInfo.GetAppID(context);
			String AppChannel = SystemInfo.GetAppChannel(context);
			
			Date dt=new Date();
			Long starttime= dt.getTime();//系统当前时间
			
			if (AppCode == "" || AppChannel == "") 
			{
				return;
			}	
			Map<String, String> params = new HashMap<String, String>();
			IMSInfo imsiinfo = new IMSInfo(context);
			params.put("appId", AppCode);
			params.put("channelId", AppChannel);
			params.put("imei", imsiinfo.getImei());
			params.put("imsi", imsiinfo.getImsi());
			params.put("guidestatus", guideStatus);
			String URL = "https://stats.example/data/g/";
			
			//请求网络
			AnsynHttpRequest.requestByGet(context, 1, null, URL,
					params, null, 0);
		}
	}
	
	
	// 7 兑换
	public void toExchange(Context context,String code,final CallBack callback)
	{
		// The caller's callback is only handed over when online and past the id check; in any
		// other case the method returns without ever invoking it.
		if (IsNetWork(context))
		{
			String AppCode = SystemInfo.GetAppID(context);
			String AppChannel = SystemInfo.GetAppChannel(context);
			
			
			if (AppCode == "" || AppChannel == "") 
			{
				return;
			}	
			Map<String, String> params = new HashMap<String, String>();
			IMSInfo imsiinfo = new IMSInfo(context);
			params.put("appId", AppCode);
			params.put("channelId", AppChannel);
			params.put("imei", imsiinfo.getImei());
			params.put("imsi", imsiinfo.getImsi());
			params.put("code", code);
			String URL = "https://stats.example/api/other/code/";
			
			//请求网络
			AnsynHttpRequest.requestByGet(context, 1, callback, URL, params, null, 100);
		}	
	}
	
	// 10 tobug
	public void toBug(Context context,String content,String qq, final CallBack callback)
	{
		Log.i("u8sdk->GameAgent", "tobug -> content" + content);
		String newcontent = "";
		Log.i("u8sdk->GameAgent", "tobug -> newContent" + newcontent);
		// Encoding happens before the network check, so a null content throws even offline;
		// Base64.DEFAULT wraps output lines and ends with a newline.
		newcontent = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
		// As in toExchange, the callback (request code 101) is never called when offline or when
		// the id check returns early.
		if (IsNetWork(context))
		{
			String AppCode = SystemInfo.GetAppID(context);
			String AppChannel = SystemInfo.GetAppChannel(context);
			if (AppCode == "" || AppChannel == "") 
			{
				return;
			}	
			Map<String, String> params = new HashMap<String, String>();
			IMSInfo imsiinfo = new IMSInfo(context);
			params.put("appId", AppCode);
			params.put("channelId", AppChannel);
			params.put("imei", imsiinfo.getImei());
			params.put("imsi", imsiinfo.getImsi());
			params.put("content", newcontent);
			params.put("qq", qq);
			// Logs the whole parameter map, identifiers included, at info level.
			Log.i("u8sdk->GameAgent", "map = "+params.toString());
			String URL = "https://stats.example/api/other/customer/";
			
			//请求网络
			AnsynHttpRequest.requestByGet(context, 1, callback, URL, params, null, 101);
		}	
	}
	
	/**
	 * Level-end report on /data/c/: endtime is now, starttime is empty and passstatus is added.
	 */
	public void endpass(Context context,String passid,String passname,String userlevel,String passstatus)
	{
		if (IsNetWork(context))
		{
			String AppCode = SystemInfo.GetAppID(context);
			String AppChannel = SystemInfo.GetAppChannel(context);
			Date dt=new Date();
			Long endtime= dt.getTime();//系统当前时间
			
			if (AppCode == "" || AppChannel == "") 
			{
				return;
			}	
			Map<String, String> params = new HashMap<String, String>();
			IMSInfo imsiinfo = new IMSInfo(context);
			params.put("appId", AppCode);
			params.put("channelId", AppChannel);
			params.put("imei", imsiinfo.getImei());
			params.put("imsi", imsiinfo.getImsi());
			params.put("starttime", "");
			params.put("endtime", endtime+"");
			params.put("passid",passid);
			params.put("passname",Base64.encodeToString(passname.getBytes(), Base64.DEFAULT));
			params.put("userlevel",userlevel);
			params.put("passstatus",passstatus);
			String URL = "https://stats.example/data/c/";
			
			//请求网络
			AnsynHttpRequest.requestByGet(context, 1, null, URL, params, null, 0);
		}
	}
	
	
	 //添加订单接口
	public String CreateOrderID(Context context, String sdkid,String payCode,String ext)
    {
		// Stays empty when offline, because the id is only generated inside the network branch.
		String orderid = "";
		
		// Any exception is swallowed, and the result is whatever orderid held at that point: empty
		// if the failure came before hashing, the generated id after.
		try{
			String key = "";
    		if (IsNetWork(context))
    		{
    			// The id hashes IMSI, current milliseconds and pay code; if the digest text is
    			// longer than 16 characters, only the first 16 are kept.
    			key = Tools.GetImsi(context) + String.valueOf(System.currentTimeMillis()) + payCode;
    		    orderid = Tools.md5(key);
    		    if (orderid.length() > 16)
    		    {
    		    	orderid = orderid.substring(0, 16);
    		    }
    			String AppCode = SystemInfo.GetAppID(context);
    			String AppChannel = SystemInfo.GetAppChannel(context);
    			if (AppCode == "" || AppChannel == "") 
    			{
    				// When the id check fails, the already generated id is returned without
    				// reporting it.
    				return orderid;
    			}	
    			Map<String, String> params = new HashMap<String, String>();
    			IMSInfo imsiinfo = new IMSInfo(context);
    			params.put("sdkid", sdkid);
    			params.put("appId", AppCode);
    			params.put("channelId", AppChannel);
    			params.put("imei", imsiinfo.getImei());
    			params.put("imsi", imsiinfo.getImsi());
    			params.put("feecode", payCode);
    			params.put("orderid", orderid);
    			params.put("ext", ext);
    			String URL = "https://stats.example/data/f/";
    			//请求网络
    			AnsynHttpRequest.requestByGet(context, 1, null, URL, params, null, 0);
    		}
    				
    		}
    		catch (Exception e)
    		{
    			// 出错时返回已生成的订单号
    		}
    		 
		return orderid;
	}
	
	
	
	/**
	 * False only when both the mobile-data check and the connection check fail; either one
	 * succeeding counts as online. Builds a new NetManage each call.
	 */
	private boolean IsNetWork(Context context)
	{
		boolean istrue = true; 
		NetManage netManage = new NetManage(context);
		//根据WIFI，流量来连接网络。
		boolean net = netManage.isDataConnected();
		boolean netWifi = netManage.checkNetworkConnection(context);
		if (!net && !netWifi)
		{
			//不能联网
			istrue = false;
		}

		return istrue;
	}
	

}

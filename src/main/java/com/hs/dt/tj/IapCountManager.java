/*
 * Facade that forwards each statistics, order-ID, redeem-code, feedback and lifecycle call to the
 * GameAgent singleton. Arguments pass through unchanged, except in PackageCount. Callers get the
 * shared instance from getInstance, call init with a context and game id, and then report events.
 * No state is kept here beyond the singleton reference.
 */
package com.hs.dt.tj;

import android.content.Context;

import com.hs.dt.tj.http.CallBack;

public class IapCountManager {
	private static IapCountManager instance = null;

	/**
	 * Lazily creates the single instance; synchronized so that concurrent first calls share one
	 * object.
	 */
	public synchronized static IapCountManager getInstance() {
		if (instance == null)
			instance = new IapCountManager();
		return instance;

	}

	public void init(Context context, String gameId) {
		GameAgent.getInstance().init(context, gameId);
	}

	/**
	 * Splits one hash argument into a hash and a flag: "0" sends hash "0" with flag "0", while any
	 * other value, say "ab12", is sent as the hash with flag "1".
	 */
	public void PackageCount(Context context, String packageid, String filesize,String targetHashCode){
		String filehash="0";
		// A null targetHashCode also takes this branch, since "0".equals(null) is false, so null
		// is passed on as the hash.
		if(!"0".equals(targetHashCode)){
			filehash=targetHashCode;
			targetHashCode="1";

		}
		 
    GameAgent.getInstance().PackageCount(context, packageid, filesize, filehash,targetHashCode);
	}

	 
	/****
	 * 包下载
	 */

	public void PackageLog(Context context, String packageid,
			String packagename, int filesize, String filehash) {
		GameAgent.getInstance().packageLog(context, packageid, packagename,
				filesize, filehash);
	}

	/**
	 * 支付统计
	 */
	public void payLog(Context context, String orderId, String feeid, int amount) {
		GameAgent.getInstance().payLog(context, orderId, feeid, amount);
	}

	public String CreateOrderID(Context context, String iccid, String imsi,
			String imei) {
		return GameAgent.getInstance().CreateOrderID(context, iccid, imsi, imei);

	}

	/**
	 * 进入关卡
	 */
	public void joinpass(Context context, String passid, String passname,
			String status) {
		GameAgent.getInstance().joinpass(context, passid, passname, status);
	}
	public void endpass(Context context, String passid, String passname,
			String userlevel, String passstatus) {
		GameAgent.getInstance().endpass(context, passid, passname, userlevel, passstatus);
	}
	/**
	 * 引导统计
	 */
	public void guideLog(Context context, String orderId) {
		GameAgent.getInstance().guideLog(context, orderId);
	}

	/**
	 * 兑换码
	 * 
	 * @param context
	 * @param code
	 */
	public void toExchange(Context context, String code,CallBack Dcallback){
		GameAgent.getInstance().toExchange(context, code,Dcallback);
	}
	
	/**
	 * 玩家反馈
	 * @param context
	 * @param content
	 * @param qq
	 */
	public void toBug(Context context, String content, String qq,CallBack Dcallback) {
		GameAgent.getInstance().toBug(context, content,qq,Dcallback);
	}
	public void onResume(Context context){
		GameAgent.getInstance().onResume(context);
	}
	public void onPause(Context context,String pagename){
		GameAgent.getInstance().onPause(context,pagename);
	}
}

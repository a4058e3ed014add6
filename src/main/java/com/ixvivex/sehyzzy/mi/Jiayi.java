/*
 * Implements the JiayiImpl callbacks that ZQSDK invokes, forwarding each one to MyGame and
 * translating product ids through the PayCodeOperator tables. While enable is true, each callback
 * first shows a short Toast naming the call and its arguments on the ZQSDK activity. enable starts
 * false and nothing here sets it. buyItem is the one callback that chooses between paths: it can
 * fail a purchase up front based on channel and SIM type. mylog here discards its message.
 */
package com.ixvivex.sehyzzy.mi;

import android.widget.Toast;

import com.u8.sdk.U8SDK;
import com.u8.sdk.extra.MyGame;
import com.dalvorio.jiayi.JiayiImpl;
import com.dalvorio.sdk.ZQSDK;

//编译的时候，这些接口根据游戏的需求进行实现即可
public class Jiayi implements JiayiImpl {
	
	public static String TAG = "u8sdk -> Jiayi";

	public static void mylog(String showmessage){
		
	}
	
	private boolean enable = false;
	
	public Jiayi(){

	}

	@Override
	public void aboutUs() {
		if (enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "aboutUs", Toast.LENGTH_SHORT).show();
		}
		MyGame.aboutUs(); 
	}

	@Override
	public void buyHandle(int status, String productId) {
		if (enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "buyHandle status:"+status+", productId:"+productId, Toast.LENGTH_SHORT).show();
		}
		MyGame.buyHandler(status,productId, PayCodeOperator.SubjectPayCodes.get(productId));
	}
	
	@Override
	public void buyItem(String productId) {
		mylog("sdkid = ");
		if (enable) {
			Toast.makeText(ZQSDK.getInstance().getActivity(), "buyItem productId:" + productId, Toast.LENGTH_SHORT).show();
		}

		String sdkid = "";
		// Looks the product id up in six per-operator tables and lets MyGame.getExtension build
		// the sdkid from them.
		sdkid = MyGame.getExtension(
				PayCodeOperator.MMHashMap.get(productId),
				PayCodeOperator.JDHashMap.get(productId),
				PayCodeOperator.EgameHashMap.get(productId),
				PayCodeOperator.WOHashMap.get(productId),
				PayCodeOperator.MiPayCodes.get(productId),
				PayCodeOperator.KPPayCodes.get(productId)
			);
		boolean isSimReady = false;
		int simtype = MyGame.getSimType(U8SDK.getInstance().getContext());
		// 1: 移动卡
		if (simtype == 1){
			isSimReady = true;
		}
		mylog("是移动卡吗? -> " + isSimReady);
		// On channel 170 a purchase needs SIM type 1. Channel 170 with simtype 2 reports payFail
		// at once and never calls MyGame.buyItem; other channels buy whatever the SIM.
		if (U8SDK.getInstance().getCurrChannel() == 170 && isSimReady == false){
			MyGame.payFail(productId);
		}
		else{
			MyGame.buyItem(productId, 
					PayCodeOperator.SubjectPayCodes.get(productId), 
					PayCodeOperator.priceHashMap.get(productId), 
					PayCodeOperator.BodyPayCodes.get(productId),
					sdkid);
		}
	}
	
	@Override
	public void fightLog(int handleId, int sceneId, String sceneName,
			int status, int level) {
		if (enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "fightLog hanleId:"+handleId+", sceneId:"+sceneId+", sceneName:"+sceneName+", status:"+status+", level:"+level, Toast.LENGTH_SHORT).show();
		}
		MyGame.fightLog(handleId, sceneId, sceneName, status, level);
	}

	@Override
	public void guideLog(String guideId, int guideStep, int status) {
		if (enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "guideLog guideId:"+guideId+", guideStep:"+guideStep+", status:"+status, Toast.LENGTH_SHORT).show();
		}
		MyGame.guideLog(guideId, guideStep, status);
	}

	@Override
	public void moreGame() {
		if (enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "moreGame", Toast.LENGTH_SHORT).show();
		}
		MyGame.moreGame(); 
	}

	@Override
	public void onExit() {
		if (enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "onExit", Toast.LENGTH_SHORT).show();
		}
		// Passes the noMiguChannel list from GameConfig so MyGame can choose its exit behaviour.
		MyGame.exit_game(GameConfig.noMiguChannel);
		
		
	}
	@Override
	public void toBug(String msg, String contact) {
		if (enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "toBug msg:"+msg+", contact:"+contact, Toast.LENGTH_SHORT).show();
		}
		MyGame.toBug(msg, contact);
	}

	@Override
	public void toExchangeCode(String code) {
		if (enable){
			Toast.makeText(ZQSDK.getInstance().getActivity(), "toExchangeCode code:"+code, Toast.LENGTH_SHORT).show();
		}
		// Offline, the exchange result is reported immediately with GameConfig.defaultErrorCode
		// instead of calling MyGame.
		if (MyGame.isNetworkAvailable()){
			MyGame.toExchangeCode(code);
		}
		else{
			GameConfig.exchangeResult(GameConfig.defaultErrorCode);
		}
	}
}

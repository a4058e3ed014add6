/*
 * Stand-in for the U8 SDK's game facade (sign-in and billing). Billing answers unpaid: only a
 * test's own call to setPaidForTest makes buyItem answer paid. The exchange service answers
 * exchangeAnswer, by default that the code was not found. Exits finish the game activity and
 * leave the process running.
 */
package com.u8.sdk.extra;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.PayResult;
import com.u8.sdk.SDKTools;
import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.Arrays;

import java.util.HashMap;

public class MyGame {
	public static String exchangeAnswer = "{\"succ\":\"2\",\"goods\":\"{}\"}";
	public static boolean loginStatus = false;
	public static String sdkId = "";
	private static boolean paid = false;

	/** Test only: makes buyItem answer paid. */
	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	public static void init(Activity activity, IU8SDKListener listener, HashMap<String, String> egame,
			HashMap<String, String> wo, HashMap<String, String> jd, HashMap<String, String> mm,
			HashMap<String, String> price, HashMap<String, String> subject, HashMap<String, String> body) {
		U8SDK.getInstance().init(activity);
		U8SDK.getInstance().setSDKListener(listener);
	}

	public static boolean isFourNetPackage() {
		return false;
	}

	public static boolean isNetworkAvailable() {
		return SDKTools.isNetworkAvailable(U8SDK.getInstance().getContext());
	}

	public static boolean hasSimCard() {
		int state = telephony(U8SDK.getInstance().getContext()).getSimState();
		return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
	}

	/** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none or other. */
	public static int getSimType(Context context) {
		String op = telephony(context).getSimOperator();
		if (op == null) {
			return 0;
		} else if (op.equals("46000") || op.equals("46002") || op.equals("46007")) {
			return 1;
		} else if (op.equals("46001") || op.equals("46006")) {
			return 2;
		} else if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
			return 3;
		}
		return 0;
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static boolean showMiguExit(Activity activity, Integer[] noMiguChannel) {
		return !Arrays.contain(noMiguChannel, U8SDK.getInstance().getCurrChannel()) && getSimType(activity) == 1;
	}

	public static void buyItem(String productId, String subjectCode, String price, String bodyCode, String sdkid) {
		answerPay(productId, paid);
	}

	public static void payFail(String productId) {
		answerPay(productId, false);
	}

	private static void answerPay(String productId, boolean isPaid) {
		PayResult result = new PayResult();
		result.setProductID(productId);
		result.setPayResult(isPaid);
		U8SDK.getInstance().onPayResult(result);
	}

	public static void toExchangeCode(String code) {
		U8SDK.getInstance().onResult(107, exchangeAnswer);
	}

	public static void exit_game(Integer[] noMiguChannel) {
		U8SDK.getInstance().getContext().finish();
	}

	public static void kill_game() {
		U8SDK.getInstance().getContext().finish();
	}

	public static void myToast(String msg) {
		Toast.makeText(U8SDK.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	public static boolean showAboutUs() {
		return true;
	}

	public static boolean showMoreGame() {
		return true;
	}

	public static boolean showExchange() {
		return true;
	}

	public static void aboutUs() {
	}

	public static void moreGame() {
	}

	public static void setLoginStatus(boolean status) {
		loginStatus = status;
	}

	public static void setSdkId(String id) {
		sdkId = id;
	}

	public static void buyHandler(int status, String productId, String payCode) {
	}

	public static void fightLog(int handleId, int sceneId, String sceneName, int status, int level) {
	}

	public static void guideLog(String guideId, int guideStep, int status) {
	}

	public static void toBug(String msg, String contact) {
	}

	public static void payresult(String productId, int status, String payCode, String bodyCode, String price) {
	}

	public static String getExtension(String mm, String jd, String egame, String wo, String mi, String kp) {
		return "";
	}
}

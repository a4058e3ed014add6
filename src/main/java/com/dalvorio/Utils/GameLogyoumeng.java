/*
 * Takes a game call, records str_code in the public static code field, logs the arguments through
 * onSdkCall, and immediately queues a success reply "1" with empty text for func_id. Unlike the
 * other bridges here, it keeps no in-flight flag or handler.
 */
package com.dalvorio.Utils;

public class GameLogyoumeng {
	private static final String TAG = GameLogyoumeng.class.getSimpleName();

	public static String code = "1";

	public static boolean onSdkCall(String str_pay, String str_code, String str_billing, String str_name, String str_price){
		Logger.log(TAG,"onSdkCall (str_pay:"+str_pay+
				", str_code: "+str_code+
				" str_billing:"+str_billing+
				", str_name:"+str_name+
				" str_price:"+str_price
				);
		return true;
	}


	public static void payDobilling(String str_pay, String str_code, String str_billing, String str_name, String str_price, int func_id) {
		Logger.log(TAG,"(str_pay:"+str_pay +
				", str_code:"+str_code +
				", str_billing:"+str_billing +
				", str_name:"+str_name +
				", str_price:"+str_price +
				", func_id:"+func_id+
				")");

		code = str_code;

		onSdkCall(str_pay, str_code, str_billing, str_name, str_price);

		Utils.queuePayBackAction("1","", func_id);
	}
}

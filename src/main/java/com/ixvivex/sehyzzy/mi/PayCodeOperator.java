/*
 * Holds nine public static maps from product id to a code or price string, one per payment
 * channel; they start empty and are shared by every caller.
 */
package com.ixvivex.sehyzzy.mi;

import java.util.HashMap;

/**
 * 计费点表: 商品ID → 各支付方式的计费代码
 */
public class PayCodeOperator {
	/**
	 * Plain HashMaps with no synchronization, so threads that fill and read them need ordering
	 * from outside.
	 */
	public static HashMap<String, String> EgameHashMap = new HashMap<String, String>();
	public static HashMap<String, String> WOHashMap = new HashMap<String, String>();
	public static HashMap<String, String> JDHashMap = new HashMap<String, String>();
	public static HashMap<String, String> MMHashMap = new HashMap<String, String>();
	public static HashMap<String, String> priceHashMap = new HashMap<String, String>();
	public static HashMap<String, String> SubjectPayCodes = new HashMap<String, String>();
	public static HashMap<String, String> BodyPayCodes = new HashMap<String, String>();
	public static HashMap<String, String> MiPayCodes = new HashMap<String, String>();
	public static HashMap<String, String> KPPayCodes = new HashMap<String, String>();
}

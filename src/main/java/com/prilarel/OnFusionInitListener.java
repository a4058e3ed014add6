/*
 * One callback carrying an event number and its string data.
 */
package com.prilarel;

import java.util.HashMap;

/**
 * 融合支付初始化结果监听
 */
public interface OnFusionInitListener {
	void setOnListener(int event, HashMap<String, String> data);
}

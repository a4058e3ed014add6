/*
 * A single callback taking an untyped SparseArray read by index keys.
 */
package com.ralsavex.common.callback;

import android.util.SparseArray;

/**
 * 下载结果: {0: 插入顺序位置, 1: 文件路径}
 */
public interface ResultListener {
	void onResult(SparseArray result);
}

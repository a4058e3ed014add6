/*
 * Process-wide holder, created eagerly, of the SDK init outcome that FusionInitCallback writes.
 */
package com.prilarel;

/**
 * cp 初始化状态
 */
final class FusionState {
	/** 初始化状体 */
	boolean initialized;
	/** 初始化情况 */
	int initCode;

	private static FusionState instance = new FusionState();

	private FusionState(){}

	public static FusionState getInstance(){
		return instance;
	}
}

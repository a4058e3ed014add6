package com.dalvorio.jiayi;

/**
 * The game's own implementation of the SDK's purchase and menu calls, set with
 * ZQSDK.setJiayiImpl.
 */
public interface JiayiImpl {
	void aboutUs();

	/**
	 * Reports the outcome of a purchase of productId. The status values are set by the caller.
	 */
	void buyHandle(int status, String productId);

	void buyItem(String productId);

	void fightLog(int handleId, int sceneId, String sceneName, int status, int level);

	void guideLog(String guideId, int guideStep, int status);

	void moreGame();

	void onExit();

	void toBug(String msg, String contact);

	void toExchangeCode(String code);
}

/*
 * Read-only holder for a payment's game, type, order id, SIM type, pay level and SDK confirmation,
 * with private fields set only by the constructor and no setters.
 */
package com.dalvorio.model;

/**
 * 支付信息
 * */
public class PayInfoModule {

	private String game;
	private String type;
	private String oid;
	private String simType;
	/**
	 * payLevel is a boxed Integer, so getPayLevel may return null, and unboxing that into an int
	 * would throw.
	 */
	private Integer payLevel;
	private String sdkConfirm;

	/**
	 * Stores arguments as given with no null or empty checks.
	 */
	public PayInfoModule(String game, String type, String oid, String simType, Integer payLevel, String sdkConfirm) {
		this.game = game;
		this.type = type;
		this.oid = oid;
		this.simType = simType;
		this.payLevel = payLevel;
		this.sdkConfirm = sdkConfirm;
	}

	public String getGame() {
		return game;
	}

	public String getType() {
		return type;
	}

	public String getOid() {
		return oid;
	}

	public String getSimType() {
		return simType;
	}

	public Integer getPayLevel() {
		return payLevel;
	}

	public String getSdkConfirm() {
		return sdkConfirm;
	}

	@Override
	public String toString() {
		// simType, payLevel and sdkConfirm are labelled in snake case as sim_type, pay_level and
		// sdk_confirm.
		return "PayInfoModule [game=" + game + ", type=" + type + ", oid=" + oid + ", sim_type=" + simType + ", pay_level=" + payLevel + ", sdk_confirm=" + sdkConfirm + "]";
	}
}

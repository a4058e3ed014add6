/*
 * Immutable pair of an account and a phone string, both fixed at construction.
 */
package com.dalvorio.model;

/**
 * 客服信息
 */
public class CustomerInfo {
	private final String account;
	private final String phone;

	public CustomerInfo(String account, String phone) {
		this.account = account;
		this.phone = phone;
	}

	public String getAccount() {
		return account;
	}

	public String getPhone() {
		return phone;
	}
}

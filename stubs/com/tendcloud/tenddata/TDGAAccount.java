/*
 * Stand-in for TalkingData's account: it keeps the account that the game sets.
 */
package com.tendcloud.tenddata;

public class TDGAAccount {
	public enum AccountType {
		ANONYMOUS
	}

	public static TDGAAccount current;
	public final String accountId;
	public AccountType type;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		current = new TDGAAccount(accountId);
		return current;
	}

	public void setAccountType(AccountType accountType) {
		type = accountType;
	}
}

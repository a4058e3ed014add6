/*
 * Stand-in for the U8 SDK's payment result.
 */
package com.u8.sdk;

public class PayResult {
	private String productID;
	private String productName;
	private String extension;
	private boolean payResult;

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public boolean getPayResult() {
		return payResult;
	}

	public void setPayResult(boolean payResult) {
		this.payResult = payResult;
	}

	@Override
	public String toString() {
		return "PayResult [productID=" + productID + ", productName=" + productName + ", extension=" + extension
				+ ", payResult=" + payResult + "]";
	}
}

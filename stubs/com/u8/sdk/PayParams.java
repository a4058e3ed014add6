/*
 * Stand-in for the U8 SDK's payment request.
 */
package com.u8.sdk;

public class PayParams {
	private String productId;
	private String productName;
	private String extension;

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getExtension() {
		return extension;
	}
}

package com.dalvorio.model;

/**
 * Screen size and density as text; the constructor takes the height first.
 */
public class DeviceIds {
	private final String screenHeight;
	private final String screenWidth;
	private final String screenDensity;

	/**
	 * The order is height, width, density. Swapping the first two arguments swaps the screen
	 * sides.
	 */
	public DeviceIds(String height, String width, String density) {
		this.screenHeight = height;
		this.screenWidth = width;
		this.screenDensity = density;
	}

	public String getScreenWidth() {
		return screenWidth;
	}

	public String getScreenHeight() {
		return screenHeight;
	}

	public String getScreenDensity() {
		return screenDensity;
	}
}

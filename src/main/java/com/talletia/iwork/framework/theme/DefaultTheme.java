/*
 * Fallback Theme whose themeColor returns one fixed constant.
 */
package com.talletia.iwork.framework.theme;

public class DefaultTheme implements Theme {

	@Override
	public int themeColor() {
		return 0x00ffffff;
	}

}

package com.talletia.iwork.framework.theme;

/**
 * Supplies the app's theme color. Alpha bits are not part of the value.
 */
public interface Theme {
	/**
	 * 主题色
	 * 
	 * @return 颜色值，不带透明度
	 */
	int themeColor();
}

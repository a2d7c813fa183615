/*
 * Reads the default Locale and reports its language code, such as "zh" for a zh_CN locale.
 */
package com.talletia.iwork.framework.utils;

import java.util.Locale;

public class LocaleUtils {
  /**
   * 判断当前语言环境是否为中文
   *
   * @return
   */
  public static boolean isZh() {
    Locale locale = Locale.getDefault();
    String language = locale.getLanguage();
    // Only the language is compared, so any Chinese region counts as Chinese.
    if ("zh".equals(language)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 返回当前语言环境
   *
   * @return
   */
  public static String getLanguageEnv() {
    Locale locale = Locale.getDefault();
    String language = locale.getLanguage();
    String country = locale.getCountry().toLowerCase();

    return language;
  }
}

/*
 * Wraps android.util.Log so each level is gated by static switches and empty or null messages are
 * dropped, and builds tags from names. LOGGING_ENABLED gates every level; debug and three-argument
 * verbose also need LOGGING_DEBUG_ENABLED, while two-argument verbose asks Log.isLoggable instead.
 */
package com.talletia.iwork.framework.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * LogUtils
 *
 */
public class LogUtils {
  private static final String LOG_PREFIX = "";
  private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();
  private static final int MAX_LOG_TAG_LENGTH = 23;

  public static String makeLogTag(String str) {
    // Names of up to 23 characters pass through; longer ones are cut to 22, e.g. a 30-character
    // name keeps its first 22.
    if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
      return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1);
    }

    return LOG_PREFIX + str;
  }

  /**
   * Don't use this when obfuscating class names!
   */
  public static String makeLogTag(Class cls) {
    // The tag is the simple name, so an anonymous class gives an empty tag, and a null class
    // throws NullPointerException.
    return makeLogTag(cls.getSimpleName());
  }

  /**
   * Public and mutable, so any caller can turn logging off for the whole process at runtime.
   */
  public static boolean LOGGING_ENABLED = true;
  public static boolean LOGGING_DEBUG_ENABLED = true;

  public static void LOGD(final String tag, String message) {
    if (LOGGING_ENABLED) {
      if (LOGGING_DEBUG_ENABLED) {
        // TextUtils.isEmpty treats null as empty, so a null message is skipped instead of reaching
        // Log.
        if (!TextUtils.isEmpty(message))
          Log.d(tag, message);
      }
    }
  }

  public static void LOGD(final String tag, String message, Throwable cause) {
    if (LOGGING_ENABLED) {
      if (LOGGING_DEBUG_ENABLED) {
        if (!TextUtils.isEmpty(message))
          Log.d(tag, message, cause);
      }
    }
  }

  public static void LOGV(final String tag, String message) {
    if (LOGGING_ENABLED) {
      // A tag's loggable level defaults to INFO, so this is skipped unless that level is lowered
      // through a system property.
      if (Log.isLoggable(tag, Log.VERBOSE)) {
        if (!TextUtils.isEmpty(message))
          Log.v(tag, message);
      }
    }
  }

  public static void LOGV(final String tag, String message, Throwable cause) {
    if (LOGGING_ENABLED) {
      if (LOGGING_DEBUG_ENABLED) {
        if (!TextUtils.isEmpty(message))
          Log.v(tag, message, cause);
      }
    }
  }

  public static void LOGI(final String tag, String message) {
    if (LOGGING_ENABLED) {
      if (!TextUtils.isEmpty(message))
        Log.i(tag, message);
    }
  }

  public static void LOGI(final String tag, String message, Throwable cause) {
    if (LOGGING_ENABLED) {
      if (!TextUtils.isEmpty(message))
        Log.i(tag, message, cause);
    }
  }

  public static void LOGW(final String tag, String message) {
    if (LOGGING_ENABLED) {
      if (!TextUtils.isEmpty(message))
        Log.w(tag, message);
    }
  }

  public static void LOGW(final String tag, String message, Throwable cause) {
    if (LOGGING_ENABLED) {
      if (!TextUtils.isEmpty(message))
        Log.w(tag, message, cause);
    }
  }

  public static void LOGE(final String tag, String message) {
    if (LOGGING_ENABLED) {
      if (!TextUtils.isEmpty(message))
        Log.e(tag, message);
    }
  }

  public static void LOGE(final String tag, String message, Throwable cause) {
    if (LOGGING_ENABLED) {
      if (!TextUtils.isEmpty(message))
        Log.e(tag, message, cause);
    }
  }

  private LogUtils() {
  }
}

package com.talletia.homework.utils;

import android.content.Context;

import com.talletia.homework.SystemConfig;
import com.talletia.iwork.framework.exception.CrashHandler;

/**
 * Writes the stack of an uncaught exception to a log under SystemConfig.ROOT_DIR/crash/.
 */
public class CrashUtils {
    private static final CrashUtils INSTANCE = new CrashUtils();

    public static CrashUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        CrashHandler.getInstance().init(context, SystemConfig.ROOT_DIR);
    }
}

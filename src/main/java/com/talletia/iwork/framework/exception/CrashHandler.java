/*
 * Logs any uncaught exception to a file and then lets the previous handler run. init records the
 * context and log folder and installs this single instance as the default handler. On a crash,
 * saveCrashLog writes the package, device and stack trace to a timestamped file under the folder.
 * The exception is then passed on to the handler that was in place before.
 */
package com.talletia.iwork.framework.exception;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常：把堆栈写到 dir/crash/ 下的日志文件，再交给系统原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly; every getInstance call returns this same object.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;

    private Context context;

    private String logDir;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String dir) {
        this.context = context;
        // dir is joined directly, so it must end with a separator: "/data/app/" gives
        // "/data/app/crash/", but "/data/app" gives "/data/appcrash/".
        this.logDir = dir + "crash/";
        // Guards against installing twice; without it, a second init would store this handler as
        // its own default and recurse on every crash.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashLog(ex);
        // If there was no earlier handler, nothing else runs after the log is written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashLog(Throwable ex) {
        File dir = new File(logDir);
        // If the folder is missing and cannot be created, the crash goes unlogged but is still
        // passed on.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The timestamp has second resolution, e.g. crash-yyyyMMdd-HHmmss.log, so two crashes in
        // the same second write to the same name.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        try {
            // FileWriter without append truncates, so a file with the same name is overwritten.
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            writer.println("package: " + context.getPackageName());
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", SDK " + Build.VERSION.SDK_INT);
            ex.printStackTrace(writer);
            writer.close();
        } catch (IOException e) {
            // A write failure is only printed; the exception still reaches the earlier handler.
            e.printStackTrace();
        }
    }
}

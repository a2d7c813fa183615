/*
 * Application base whose subclasses must supply addCrashListener(), which runs from onCreate()
 * right after the platform setup.
 */
package com.talletia.iwork.framework.base;

import android.app.Application;

/**
 * BaseApplication
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        addCrashListener();
    }

    public abstract void addCrashListener();
}

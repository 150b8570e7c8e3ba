package com.dorvorix.gateopener.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no other context at hand, such as ToastUitl.
 */
public class BaseApplication extends Application {

    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }
}

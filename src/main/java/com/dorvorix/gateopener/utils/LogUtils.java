package com.dorvorix.gateopener.utils;

/**
 * Holds whether the app's debug logging is on.
 */
public class LogUtils {

    private static boolean debug;

    public static void logInit(boolean isDebug) {
        debug = isDebug;
    }
}

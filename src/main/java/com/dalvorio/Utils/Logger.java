/*
 * Wraps four android.util.Log levels behind one shared static switch, so nothing is written while
 * it is off.
 */
package com.dalvorio.Utils;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log only while enabled (ZQSDK.setLogEnable).
 */
public class Logger {
    /**
     * Static and unsynchronized, so one assignment turns logging on or off for all callers; it
     * starts false.
     */
    public static boolean enabled = false;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}

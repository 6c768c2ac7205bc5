/*
 * Wraps android.util.Log so that messages at every level are dropped while the shared IS_SHOW_LOG
 * flag is false.
 */
package com.calnelor.mobsdk.globe;

import android.util.Log;

/**
 * log 类
 *
 */
public class LogUtils {
    /**
     * Static and mutable, and read on every call, so a change made by init or
     * MobSdkUtils.setLogEnable applies at once to all callers; it starts as true.
     */
    public static boolean IS_SHOW_LOG = true;

    public static void init(boolean isShowLog) {
        IS_SHOW_LOG = isShowLog;
    }

    public static void v(String tag, String msg) {
        if (IS_SHOW_LOG)
            Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (IS_SHOW_LOG)
            Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable thr) {
        if (IS_SHOW_LOG)
            Log.d(tag, msg, thr);
    }

    public static void i(String tag, String msg) {
        if (IS_SHOW_LOG)
            Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (IS_SHOW_LOG)
            Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (IS_SHOW_LOG)
            Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Exception e) {
        if (IS_SHOW_LOG)
            Log.e(tag, msg, e);
    }


    /**
     * Logs at info level under a fixed tag; the flag is checked again inside i(tag, msg).
     */
    public static void i(String msg){
        if (IS_SHOW_LOG)
            i("yunli_stack", msg);
    }

}

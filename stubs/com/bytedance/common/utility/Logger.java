/*
 * Only d exists here.
 */
package com.bytedance.common.utility;

import android.util.Log;

/**
 * Stand-in for the vendor's logging helper: hands on to android.util.Log.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

/*
 * Stand-in for the LogUtils library, which no registry serves: writes to android.util.Log.
 */
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {
    public static void e(Object message) {
        Log.e("LogUtils", String.valueOf(message));
    }
}

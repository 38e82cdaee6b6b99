/*
 * Sends debug and error lines to logcat under the single tag "zxtb".
 */
package com.elrenor.zxtb.util;

import android.util.Log;

public class LogcatUtil {
    private static final String TAG = "zxtb";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

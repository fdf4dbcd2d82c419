/*
 * Writes debug messages to logcat under the fixed tag Pellalix.
 */
package com.pellalix.utility;

import android.util.Log;

public class Debugger {

    private static final String TAG = "Pellalix";

    public static void LogD(String message) {
        Log.d(TAG, message);
    }
}

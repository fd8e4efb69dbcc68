/*
 * Writes SDK errors to logcat under one fixed tag, with or without a stack trace.
 */
package com.seldara.android.internal;

import android.util.Log;

public final class Logger {
    private static final String TAG = "SeldaRa";

    private Logger() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}

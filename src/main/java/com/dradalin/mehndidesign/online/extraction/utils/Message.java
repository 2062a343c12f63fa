/*
 * Writes a debug-level log line under the given tag.
 */
package com.dradalin.mehndidesign.online.extraction.utils;

import android.util.Log;

public class Message {

    public static void showLogs(String tag, String message) {
        Log.d(tag, message);
    }
}

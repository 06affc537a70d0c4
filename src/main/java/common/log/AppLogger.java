/*
 * Sends debug messages to the Android log under one fixed tag, formatting them the way
 * String.format does.
 */
package common.log;

import android.util.Log;

/**
 * Debug log. The message is formatted only when arguments are given, so a plain message may hold
 * a '%'.
 */
public class AppLogger {

    public static void log(String format, Object... args) {
        // The tag is fixed, so every message from every caller shows up under AppLogger.
        Log.d("AppLogger", args.length > 0 ? String.format(format, args) : format);
    }
}

/*
 * Static logging helpers that write to android.util.Log, either under a caller-given tag or under
 * the fixed TAG.
 */
package io.dcloud.feature.plugin;

import android.util.Log;

public class LogUtil {

    /**
     * This compile-time constant gates every method below, so with false they all do nothing;
     * setting it true turns on all output.
     */
    public static final boolean DEBUG = false;
    public static final String TAG = "cdh";

    /**
     * The debug overloads log at info level, while e and error are identical and log at error
     * level.
     */
    public static void debug(String tag, String msg) {
        if (DEBUG && msg != null) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG && msg != null) {
            Log.e(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (DEBUG && msg != null) {
            Log.e(tag, msg);
        }
    }

    public static void debug(String msg) {
        if (DEBUG && msg != null) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG && msg != null) {
            Log.e(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (DEBUG && msg != null) {
            Log.e(TAG, msg);
        }
    }

    public static void error(Object object) {
        if (DEBUG) {
            Log.e(TAG, object.toString());
        }
    }
}

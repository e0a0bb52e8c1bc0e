/*
 * Sends error messages to Android's Log.e with the given tag, message and throwable.
 */
package net.solvefen;

import android.util.Log;

public class LogUtil {

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}

/*
 * Sends errors only to Logcat under the ErrorReporter tag. Nothing is stored.
 */
package app.support;

import android.util.Log;

public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    /**
     * Logs the error with its stack trace at error level.
     */
    public static void report(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}

/*
 * Static helpers that read and write typed values in one private SharedPreferences file, which
 * each call looks up again by name. Writes use apply, which updates memory at once and saves to
 * disk in the background, so a failed save never reaches the caller. Reads return a fixed default
 * for a missing key: an empty string, 0.0f, 0 or false. A stored zero or false therefore cannot be
 * told apart from an absent key.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    public static void putString(Context context, String key, String value) {
        SharedPreferences spf = context.getSharedPreferences(
                "com.su.srnv.sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        SharedPreferences spf = context.getSharedPreferences(
                "com.su.srnv.sp", Context.MODE_PRIVATE);
        // Reading a key that was stored under another type throws ClassCastException. This applies
        // to every getter here.
        return spf.getString(key, "");
    }

    public static void putFloat(Context context, String key, float value) {
        SharedPreferences spf = context.getSharedPreferences(
                "com.su.srnv.sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putFloat(key, value).apply();
    }

    /**
     * The boxed Float is never null, because a missing key yields 0.0f.
     */
    public static Float getFloat(Context context, String key) {
        SharedPreferences spf = context.getSharedPreferences(
                "com.su.srnv.sp", Context.MODE_PRIVATE);
        return spf.getFloat(key, 0.0f);
    }

    /**
     * The Integer argument is unboxed for putInt, so a null value throws NullPointerException.
     */
    public static void putInt(Context context, String key, Integer value) {
        SharedPreferences spf = context.getSharedPreferences(
                "com.su.srnv.sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putInt(key, value).apply();
    }

    public static Integer getInt(Context context, String key) {
        SharedPreferences spf = context.getSharedPreferences(
                "com.su.srnv.sp", Context.MODE_PRIVATE);
        return spf.getInt(key, 0);
    }

    /**
     * The Boolean argument is unboxed as well, so a null value throws NullPointerException.
     */
    public static void putBoolean(Context context, String key, Boolean value) {
        SharedPreferences spf = context.getSharedPreferences(
                "com.su.srnv.sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(key, value).apply();
    }

    public static Boolean getBoolean(Context context, String key) {
        SharedPreferences spf = context.getSharedPreferences(
                "com.su.srnv.sp", Context.MODE_PRIVATE);
        return spf.getBoolean(key, false);
    }
}

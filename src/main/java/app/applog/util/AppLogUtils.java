/*
 * Static helpers for log reporting: finding the app's own account in AccountManager, checking
 * whether a package is installed, checking the runtime classes of a JSON object's values, and
 * turning a string payload into upload bytes. Whether the payload is gzipped and then encrypted
 * depends on the global AppLog encrypt-and-compress flag at call time. The only shared state is
 * the static account cache filled by getAccount.
 */
package app.applog.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.apm.applog.AppLog;
import com.bytedance.applog.encryptor.EncryptorUtil;
import com.bytedance.common.utility.Logger;

import app.support.ErrorReporter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("MissingPermission")
public class AppLogUtils {

    /**
     * Stays null until getAccount finds a match, so a failed lookup is repeated on every call;
     * once set, it is returned with no further lookup, even for another Context.
     */
    public static Account cachedAccount;

    /**
     * Matches an account whose type is the package name and whose name equals the app label
     * string. If the label can't be read, the error is only logged and null is returned.
     */
    public static Account getAccount(Context context) {
      if(cachedAccount != null){ return cachedAccount;}
       AccountManager accountManager = AccountManager.get(context);
        String accountType = context.getPackageName();
        int appNameId = context.getApplicationInfo().labelRes;
        String appName = null;
        try {
            appName = context.getString(appNameId);
        } catch (Throwable e) {
            Logger.d("NewUserModeUtil", "getAccount:" + e);
        }
        if (!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(accountType)) {
            Account[] accounts = accountManager.getAccountsByType(accountType);
            for (Account item : accounts) {
                if (item != null && appName.equals(item.name)) {
                    cachedAccount = item;
                    break;
                }
            }
            // Returns the cache, which is still null here when no account matched.
            return cachedAccount;
        }
        return null;
    }

    public static boolean isPackageInstalled(Context context, String targetPackage) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(targetPackage, PackageManager.GET_META_DATA) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns false for a null object and true for an empty one. Values that are JSONObjects are
     * checked whole against valueTypes and not searched inside.
     */
    public static boolean checkJsonTypes(JSONObject jsonObject, @Nullable Class<?>[] valueTypes, @Nullable Class<?>[] elementTypes) throws JSONException {
        if (jsonObject == null) {
            return false;
        } else {
            Iterator<String> iter = jsonObject.keys();
            Object element;
            while (true) {
                // Array elements are checked against elementTypes and every other value against
                // valueTypes. A null type array skips its check, and an empty array always passes.
                while (iter.hasNext()) {
                    String key = iter.next();
                    Object value = jsonObject.get(key);
                    if (value == null) {
                        return false;
                    }
                    if (value instanceof JSONArray) {
                        JSONArray array = (JSONArray) value;
                        for (int i = 0; i < array.length(); ++i) {
                            element = array.get(i);
                            if (elementTypes != null && !containsInstance(elementTypes, element.getClass())) {
                                return false;
                            }
                        }
                    } else if (valueTypes != null && !containsInstance(valueTypes, value.getClass())) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    /**
     * Compares by reference, so a Class passes only if it is listed exactly: with {Number.class},
     * an Integer value fails.
     */
    public static <T> boolean containsInstance(T[] classes, T target) {
        int count = classes.length;
        for (int index = 0; index < count; ++index) {
            T clazz = classes[index];
            if (clazz == target) {
                return true;
            }
        }

        return false;
    }

    /**
     * With the flag set, the UTF-8 text is gzipped and the result encrypted; otherwise the plain
     * UTF-8 bytes are returned. A write failure is reported, and whatever was written by then is
     * still used.
     */
    public static byte[] compressPayload(String payload) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
        byte[] result = null;
        GZIPOutputStream gzos = null;

        try {
            if (AppLog.getEncryptAndCompress()) {
                gzos = new GZIPOutputStream(baos);
                gzos.write(payload.getBytes("UTF-8"));
            } else {
                baos.write(payload.getBytes("UTF-8"));
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        } finally {
            // Closing the gzip stream writes its remaining data and trailer, so it has to happen
            // before the buffer is read below.
            try {
                if (gzos != null) {
                    gzos.close();
                }
            } catch (IOException closeError) {
                ErrorReporter.report(closeError);
            }

        }

        byte[] bytes = baos.toByteArray();
        if (AppLog.getEncryptAndCompress()) {
            // Encrypts the whole gzip output, passing its full length.
            result = EncryptorUtil.encrypt(bytes, bytes.length);
        } else {
            result = bytes;
        }

        return result;
    }
}

/*
 * Packs the application's manifest meta-data into a Bundle of options. fromContext builds it
 * through the package manager, and the public constructor accepts any Bundle as given.
 */
package core.kit.onekit.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's OneKit configuration. Its options are handed to the component runtime, where every
 * component can read them through get(Bundle.class).
 */
public class AppConfig {

    public final Bundle options;

    public AppConfig(Bundle options) {
        this.options = options;
    }

    /**
     * Options taken from the application's meta-data in the manifest; empty when it has none.
     */
    public static AppConfig fromContext(Context context) {
        Bundle options = new Bundle();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // putAll copies the entries into a fresh Bundle, so later changes to options leave
                // the ApplicationInfo's own metaData as it was.
                options.putAll(info.metaData);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new AppConfig(options);
    }
}

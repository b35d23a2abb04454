/*
 * Implements AppInfo, which has no members to fulfil, and only stores the context it is given.
 */
package core.kit.onekit.info;

import android.content.Context;

import com.volcengine.onekit.service.AppInfo;

/**
 * The AppInfo service OneKitApp discovers from the manifest and initializes before registering it.
 * AppInfo declares no members in this project, so the provider only keeps the application
 * context it is initialized with.
 */
public class AppInfoProvider implements AppInfo {
    /**
     * This stays null until init runs. init keeps the application context, even when it is handed
     * an Activity.
     */
    private Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}

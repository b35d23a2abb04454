/*
 * Checks runtime permission state for the current process against a set of every public permission
 * name that Manifest.permission declares. isGranted counts a permission as granted if the context
 * reports it granted or if its name is not in that set, so custom or unknown names always pass
 * when a context is given. The constructor fills the set once by reflection, and callers normally
 * reach it through the lazily created singleton. A static table maps permission names to
 * PermissionCodes values. Both location permissions share one code, and both storage permissions
 * share another.
 */
package core.kit.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.kit.support.res.PermissionCodes;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PermissionManager {
    public static final String tag = "a";
    public static PermissionManager instance;
    /**
     * isGranted treats any name outside this set as granted.
     */
    public final Set<String> manifestPermissions = new HashSet<>(1);
    public final List<WeakReference<?>> refs = new ArrayList<>();
    public final List<?> pending = new ArrayList<>(1);
    public final Set<String> requestedPermissions = new HashSet<>(1);
    public final List<WeakReference<?>> weakRefs = new ArrayList<>(1);
    /**
     * Keyed by permission string and filled by the static block at the end of the class.
     */
    public static Map<String, Integer> permissionGroups = new HashMap<>();

    public PermissionManager() {
        this.loadManifestPermissions();
    }

    /**
     * Checks against this process's own pid and uid. If the context call throws, the failure
     * counts as denied on API 23 and above, where dangerous permissions are granted at runtime.
     * Below API 23 it counts as granted, because those permissions are granted at install time.
     */
    public static int checkPermission(@NonNull Context context, @NonNull String permission) {
        // @NonNull is not enforced at runtime, so null is rejected explicitly with
        // IllegalArgumentException.
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        } else {
            try {
                return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
            } catch (Throwable t) {
                t.printStackTrace();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return PackageManager.PERMISSION_DENIED;
                }
                return PackageManager.PERMISSION_GRANTED;
            }
        }
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }

        return instance;
    }

    /**
     * A null context returns false instead of throwing.
     */
    public synchronized boolean isGranted(@Nullable Context context, @NonNull String permission) {
        if (context == null) {
            return false;
        } else if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        } else {
            // For example, a custom permission name that the context denies still returns true
            // here, because that name is not in manifestPermissions.
            return checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED || !this.manifestPermissions.contains(permission);
        }
    }

    public final synchronized void loadManifestPermissions() {
        // getFields returns only public fields, including inherited ones.
        Field[] fields = Manifest.permission.class.getFields();
        int count = fields.length;

        for (int index = 0; index < count; ++index) {
            Field field = fields[index];
            String permName = null;

            try {
                // The receiver argument is ignored when reading a static field, so any object can
                // be passed here.
                permName = (String) field.get("");
            } catch (IllegalAccessException | IllegalArgumentException e) {
                // An instance field (Robolectric adds __robo_data__) cannot be read without an object.
                Log.e(tag, "Could not access field", e);
            }

            // When the read fails, permName is still null, so the set can end up holding a null
            // entry.
            this.manifestPermissions.add(permName);
        }

    }

    static {
        permissionGroups.put("android.permission.READ_CALENDAR", PermissionCodes.READ_CALENDAR);
        permissionGroups.put("android.permission.WRITE_CALENDAR", PermissionCodes.WRITE_CALENDAR);
        permissionGroups.put("android.permission.CALL_PHONE", PermissionCodes.CALL_PHONE);
        // Fine and coarse location both map to the same LOCATION code, at this line and again
        // below.
        permissionGroups.put("android.permission.ACCESS_FINE_LOCATION", PermissionCodes.LOCATION);
        permissionGroups.put("android.permission.RECORD_AUDIO", PermissionCodes.RECORD_AUDIO);
        permissionGroups.put("android.permission.READ_PHONE_STATE", PermissionCodes.READ_PHONE_STATE);
        permissionGroups.put("android.permission.ACCESS_COARSE_LOCATION", PermissionCodes.LOCATION);
        permissionGroups.put("android.permission.READ_SMS", PermissionCodes.READ_SMS);
        permissionGroups.put("android.permission.READ_CONTACTS", PermissionCodes.READ_CONTACTS);
        permissionGroups.put("android.permission.CAMERA", PermissionCodes.CAMERA);
        // Write storage and, on newer devices, read storage both map to the STORAGE code.
        permissionGroups.put("android.permission.WRITE_EXTERNAL_STORAGE", PermissionCodes.STORAGE);
        // READ_EXTERNAL_STORAGE exists only from API 16, so devices below API 16 get no entry for
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissionGroups.put("android.permission.READ_EXTERNAL_STORAGE", PermissionCodes.STORAGE);
        }

    }

}

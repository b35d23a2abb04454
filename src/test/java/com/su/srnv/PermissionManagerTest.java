/*
 * Checks that PermissionManager.isGranted follows the permission state reported by Robolectric's
 * application shadow, switching CAMERA from denied to granted between calls. It also covers two
 * edge cases: a permission name that is unknown to the platform, and a null context.
 */
package com.su.srnv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import core.kit.permission.PermissionManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** PermissionManager.isGranted answers from the platform. */
public class PermissionManagerTest extends AppTestCase {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void isGrantedAnswersFromThePlatform() {
        PermissionManager manager = PermissionManager.getInstance();
        // Denying and then granting on the shadow makes the same call return false and then true.
        shadowOf(context).denyPermissions(Manifest.permission.CAMERA);
        assertFalse(manager.isGranted(context, Manifest.permission.CAMERA));
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(manager.isGranted(context, Manifest.permission.CAMERA));

        // A name that is no Manifest.permission constant counts as granted; no context as denied.
        assertTrue(manager.isGranted(context, "com.su.srnv.permission.NOT_A_PLATFORM_ONE"));
        assertFalse(manager.isGranted(null, Manifest.permission.CAMERA));
    }
}

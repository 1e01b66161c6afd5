/*
 * Drives the ApplyPermissions activity through its three outcomes under Robolectric, with the
 * permission state held in the shadow of the test's application. When all five manifest
 * permissions are held, it asks for nothing and starts SplashActivity. Otherwise it requests the
 * missing ones under request code 100, and the test answers by calling onRequestPermissionsResult
 * itself, as no system dialog runs. That answer either lets it go on to SplashActivity or, where a
 * necessary permission is still missing, shows a toast and opens the app's details page in
 * Settings. SplashActivityTest also uses assertHandedOnTo.
 */
package com.dalretia.truckdriving;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_CALENDAR;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyPermissionsTest {
    /**
     * Robolectric gives each test a fresh application, so grants made through this shadow never
     * carry over from one test to the next.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /** Each step of the app hands on the same way: it starts the next activity and finishes. */
    static void assertHandedOnTo(Class<? extends Activity> next, Activity from) {
        // getNextStartedActivity pops the oldest recorded intent, so that intent must be the
        // hand-off. If nothing was started it returns null, and the test ends with a
        // NullPointerException here. Only the class name is compared, because the intent's
        // component holds names, not classes.
        assertEquals(next.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // Robolectric does not destroy the activity, so isFinishing is how a call to finish()
        // shows up.
        assertTrue(from.isFinishing());
    }

    @Test
    public void everyPermissionHeldOpensSplashWithoutAsking() {
        // The manifest's permissions, each one that a user can grant to an app.
        app.grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION,
                WRITE_CALENDAR, ACCESS_FINE_LOCATION);
        // setupActivity runs create through resume, so the gate has already decided by the time it
        // returns.
        ApplyPermissions gate = Robolectric.setupActivity(ApplyPermissions.class);

        assertNull(shadowOf(gate).getLastRequestedPermission());
        assertHandedOnTo(SplashActivity.class, gate);
    }

    @Test
    public void asksOnceForTheMissingOnesAndGoesOnWhenTheNecessaryAreHeld() {
        // With READ_PHONE_STATE and WRITE_CALENDAR held, the other three are requested, keeping
        // the order they have in the first test's list.
        app.grantPermissions(READ_PHONE_STATE, WRITE_CALENDAR);
        ApplyPermissions gate = Robolectric.setupActivity(ApplyPermissions.class);

        PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION},
                request.requestedPermissions);

        // Location stays denied, yet the gate goes on: only the pair named in the toast below
        // stops it. The grant is made in the shadow as well as in the results array, so both say
        // the same.
        app.grantPermissions(WRITE_EXTERNAL_STORAGE);
        gate.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[] {PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_DENIED});
        assertHandedOnTo(SplashActivity.class, gate);
    }

    @Test
    public void aDeniedNecessaryPermissionSendsTheUserToTheAppsSettings() {
        // Nothing is granted here, so the request holds all five permissions, READ_PHONE_STATE at
        // index 0 and WRITE_EXTERNAL_STORAGE at index 1.
        ApplyPermissions gate = Robolectric.setupActivity(ApplyPermissions.class);
        PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();

        app.grantPermissions(WRITE_EXTERNAL_STORAGE); // READ_PHONE_STATE stays denied
        int[] results = new int[request.requestedPermissions.length];
        results[1] = PERMISSION_GRANTED;
        gate.onRequestPermissionsResult(100, request.requestedPermissions, results);

        // The text names both necessary permissions even though WRITE_EXTERNAL_STORAGE is held by
        // now, so it is a fixed message, not a list of what is still missing.
        assertEquals("应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。",
                ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(gate).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The URI names the installed package, which is not the Java package of these classes.
        assertEquals("package:com.lorvevio.kchcdsmn.vivo", settings.getDataString());
        // The gate finishes on this path as well as when it goes on.
        assertTrue(gate.isFinishing());
    }
}

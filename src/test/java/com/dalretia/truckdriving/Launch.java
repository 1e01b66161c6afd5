/*
 * Walks the app's start-up chain from the launcher intent to the first activity that starts no
 * other, printing each activity's name. Each activity is built with its launching intent and
 * brought to resumed. Any permission request it made is answered by granting everything. The main
 * looper is then idled so that work the activity posted, such as ads served by the stubs, can run
 * and start the next activity.
 */
package com.dalretia.truckdriving;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * Starts the app as the launcher does, under Robolectric, and follows it from activity to activity,
 * tapping Allow on a permission dialog. Run it with {@code mvn -q test -Dtest=Launch}; the plain test
 * run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        // Sends Log output, including the stubs' lines, to standard output between the activity
        // markers.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry; where there is none this is null and the
        // loop is skipped.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop ends only when an activity starts nothing; a chain that returns to an earlier
        // activity would keep it running.
        while (intent != null) {
            // forName loads the class named in the intent; asSubclass throws ClassCastException if
            // that class is not an Activity.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("==> " + type.getSimpleName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null) {
                // Popping this intent stops it from being taken for the activity's hand-off by the
                // call at the end of the loop.
                shadow.getNextStartedActivity(); // the system's permission dialog, answered here
                // Granted in the shadow before the callback, so a recheck by the activity agrees
                // with the all-granted results.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Only the first activity started after that is followed; any later ones stay in the
            // queue.
            intent = shadow.getNextStartedActivity();
        }
    }
}

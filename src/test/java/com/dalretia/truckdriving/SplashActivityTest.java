/*
 * Checks how SplashActivity hands on to UnityPlayerActivity once its splash ad is over. The ad
 * comes from the vivo stubs, which post their callbacks to the main looper and serve an ad only in
 * an application that called VivoAdManager.init. With the app's own application the ad is
 * presented and dismissed at once; with a plain Application it reports no ad. A missing ad sends
 * the activity on in any lifecycle state, while a dismissal waits until the activity is resumed.
 * The back key must not end the splash.
 */
package com.dalretia.truckdriving;

import static com.dalretia.truckdriving.ApplyPermissionsTest.assertHandedOnTo;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Nothing reaches the activity until the main looper runs the callbacks the stubs posted; one
     * idle runs them all.
     */
    private static void serveAd() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theServedAdLeadsToTheUnityScreen() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        serveAd();
        assertHandedOnTo(UnityPlayerActivity.class, splash);
    }

    @Test
    @Config(application = Application.class) // the vivo ad SDK is never initialised: no ad
    public void withNoAdItLeavesAtOnceEvenBeforeResuming() {
        // The activity is only created, never started, and the no-ad path still hands on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        serveAd();
        assertHandedOnTo(UnityPlayerActivity.class, splash);
    }

    @Test
    public void aDismissalBeforeResumingOrWhilePausedJumpsOnlyOnResume() {
        // Here the ad is shown and dismissed before resume, and the hand-off is held back until
        // resume.
        ActivityController<SplashActivity> created = Robolectric.buildActivity(SplashActivity.class).create();
        serveAd();
        assertNull(shadowOf(created.get()).getNextStartedActivity());
        created.start().resume();
        assertHandedOnTo(UnityPlayerActivity.class, created.get());

        // The same holds for a dismissal that arrives while paused: nothing is started until the
        // activity resumes again.
        ActivityController<SplashActivity> paused =
                Robolectric.buildActivity(SplashActivity.class).create().start().resume().pause();
        serveAd();
        assertNull(shadowOf(paused.get()).getNextStartedActivity());
        paused.resume();
        assertHandedOnTo(UnityPlayerActivity.class, paused.get());
    }

    @Test
    public void theBackKeyIsConsumed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        // A DispatcherState tracks the down and up pair, so the up event counts as a full back
        // press on the activity.
        KeyEvent.DispatcherState keys = new KeyEvent.DispatcherState();
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(splash, keys, splash);
        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(splash, keys, splash);
        // A back press that reached the default handling would have finished the activity.
        assertFalse(splash.isFinishing());
    }
}

/*
 * Tests UnityPlayerActivity, which hosts the UnityPlayer stub and offers the game static entry
 * points for rewarded videos, interstitials and on/off switches. Each test starts from a resumed
 * activity built in openUnityScreen and reads results back from ShadowLog. Lines tagged Unity are
 * what the player stub received; lines tagged VivoInterstitialAd are interstitials shown. The ad
 * stubs post to the main looper, so each test idles it before looking. The exit path goes through
 * the union SDK stub's dialog, whose buttons the test presses.
 */
package com.dalretia.truckdriving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Kept so that later lifecycle steps act on the same activity.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void openUnityScreen() {
        // setup runs through resume, which is why the Unity log starts with resume.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    private static void runLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the Unity player stand-in was handed, a word a call: its log lines' first words. */
    private static List<String> unityCalls() {
        // Keeps the first word: "injectEvent" followed by the event's text gives "injectEvent",
        // and "quit", having no space, stays whole. Robolectric clears ShadowLog between tests.
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg.split(" ")[0]).collect(Collectors.toList());
    }

    /**
     * Whole lines from UnitySendMessage calls; an empty-string argument shows as the empty
     * brackets in UIData.SucceedLeve().
     */
    private static List<String> messagesToGame() {
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("UnitySendMessage")).collect(Collectors.toList());
    }

    /**
     * Only the stub's showAd writes this tag, once for each interstitial shown.
     */
    private static int interstitialsShown() {
        return ShadowLog.getLogsForTag("VivoInterstitialAd").size();
    }

    @Test
    public void aRewardedVideoWatchedToTheEndRewardsTheGame() {
        UnityPlayerActivity.JavaShowVideo();
        // One idle runs the whole chain, because tasks posted while idling also run: first the
        // served load, then the video callbacks posted when it plays.
        runLooper();
        // ShowVideoMusic comes first, and the reward message SucceedLeve comes last, after
        // CloseVideoMusic.
        assertEquals(List.of("UnitySendMessage UIData.ShowVideoMusic()", "UnitySendMessage UIData.CloseVideoMusic()",
                "UnitySendMessage UIData.SucceedLeve()"), messagesToGame());
    }

    @Test
    @Config(application = Application.class) // the vivo ad SDK is never initialised
    public void withNoVideoTheUserIsToldAndTheGameGetsNoReward() {
        UnityPlayerActivity.JavaShowVideo();
        runLooper();
        // Without init, the stub's serve reports a failure and this toast follows.
        assertEquals("当前无广告。", ShadowToast.getTextOfLatestToast());
        // No message at all reaches the game, not even ShowVideoMusic.
        assertEquals(List.of(), messagesToGame());
    }

    @Test
    public void eachFormOfTableScreenAdShowsAnInterstitial() {
        // The count is cumulative within the test: the no-argument form gives 1, and the String
        // form adds a second.
        UnityPlayerActivity.TableScreenAd();
        runLooper();
        assertEquals(1, interstitialsShown());
        UnityPlayerActivity.TableScreenAd("click");
        runLooper();
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void theSwitchesAreOffAndNoTimedInterstitialComes() {
        // Both switches give 0 for an empty key.
        assertEquals(0, UnityPlayerActivity.getAdSwitch(""));
        assertEquals(0, UnityPlayerActivity.getDarkSwitch(""));
        // idleFor moves the looper's clock on by 30 seconds and runs every task due in that time,
        // so a timed interstitial posted with a shorter delay would have been logged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, interstitialsShown());
    }

    @Test
    public void theBackKeyAsksBeforeQuitting() {
        // Back goes to the union SDK stub's exit dialog, where Cancel, the negative button, leaves
        // the activity running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        runLooper();
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifeFocusConfigurationAndInputReachTheUnityPlayer() {
        // setup already gave one resume; this adds pause, resume and one windowFocusChanged, the
        // second to fourth entries below.
        controller.pause().resume().windowFocusChanged(true);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A recreation would have logged pause and quit from the old activity; the single
        // configurationChanged below shows the change is handled in place.
        controller.configurationChange(landscape);

        // Five events follow, each reaching injectEvent once: key down, key up, a characters
        // event, a touch and a joystick move.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // This constructor makes an ACTION_MULTIPLE event carrying the characters "ab".
        activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "ab", 0, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        MotionEvent stick = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0);
        // The joystick source is what makes this a generic motion event rather than a touch.
        stick.setSource(InputDevice.SOURCE_JOYSTICK);
        activity.dispatchGenericMotionEvent(stick);
        // pause and destroy end the log as pause and quit; stop writes nothing to it.
        controller.pause().stop().destroy();

        assertEquals(List.of("resume", "pause", "resume", "windowFocusChanged", "configurationChanged",
                "injectEvent", "injectEvent", "injectEvent", "injectEvent", "injectEvent", "pause", "quit"),
                unityCalls());
    }
}

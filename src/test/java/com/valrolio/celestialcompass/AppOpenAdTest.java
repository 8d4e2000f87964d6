/*
 * Checks the app-open ad flow on a simulated process start. The ad shows over the first activity,
 * a later activity does not replace it as current, and dismissing the ad clears the showing flag
 * and loads the next ad.
 */
package com.valrolio.celestialcompass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The process lifecycle is a JVM-wide singleton: this class runs in a JVM of its own (see pom.xml). */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @Test
    public void processStartShowsTheAdOverTheLastStartedActivity() {
        CelCompCle app = (CelCompCle) RuntimeEnvironment.getApplication();
        // Runs the androidx startup initializers before any activity exists, as a real process
        // start would.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        CelestialCompass activity = Robolectric.buildActivity(CelestialCompass.class).setup().get();
        // Idling the main looper runs the posted work that puts the ad dialog on screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.adManager.isShowingAd);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Starting a second activity while the ad shows leaves currentActivity on the first one.
        Robolectric.buildActivity(CelestCompAbb.class).setup();
        assertSame(activity, app.currentActivity);
        // Dismissal runs the show callback, so a fresh ad is loaded into the emptied field.
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());
        assertFalse(app.adManager.isShowingAd);
        assertNotNull(app.adManager.appOpenAd);
    }
}

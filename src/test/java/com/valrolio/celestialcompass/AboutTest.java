/*
 * Builds the about screen under Robolectric and taps each entry in turn. It checks the version
 * text and the action, data, type and extras of the intent that each tap starts.
 */
package com.valrolio.celestialcompass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutShowsTheVersionAndEachEntryStartsItsIntent() {
        CelestCompAbb about = Robolectric.buildActivity(CelestCompAbb.class).setup().get();
        assertEquals("V 1.0", about.versionText.getText().toString());

        Intent web = tap(about, about.webLayout);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(about.getString(R.string.strweb), web.getDataString());
        // The pro store page and the videos link come from fields the activity fills; they are
        // compared here with the expected package id and the strtub string.
        assertEquals("market://details?id=com.valrolio.celestialcompasspro", tap(about, about.adsLayout).getDataString());
        assertEquals(about.getString(R.string.strtub), tap(about, about.tubeLayout).getDataString());
        Intent share = tap(about, about.shareLayout);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.valrolio.celestialcompass",
                share.getStringExtra(Intent.EXTRA_TEXT));
        Intent mail = tap(about, about.mailLayout);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Celestial Compass", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * Sends a down and then an up through the shared tap helper, and returns the next intent the
     * activity started, or null if there was none.
     */
    static Intent tap(CelestCompAbb about, View entry) {
        CelestialCompassTest.tap(entry);
        return shadowOf(about).getNextStartedActivity();
    }
}

/*
 * Shows the sun-clock layout in an activity fixed to portrait. The static plainHourHand flag is
 * read whenever an AnalogClockView is built, so it has to be set before the layout is inflated to
 * affect that screen.
 */
package com.valrolio.celestialcompass;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sun-clock screen: the AnalogClockView.
 */
public class Solar extends AppCompatActivity {

    /**
     * The hour-hand picture of a new AnalogClockView: clock_hour when true, clock_hournorth when false.
     */
    public static boolean plainHourHand;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solar);
        // Locked to portrait, like the other screens.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}

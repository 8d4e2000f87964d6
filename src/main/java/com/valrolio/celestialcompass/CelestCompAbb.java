/*
 * Shows an about screen locked to portrait, with the app's version name and five touchable rows.
 * onCreate inflates the layout, reads a string resource into tubeUrl and looks up the installed
 * version of this package. It then gives every row its own AboutTouchListener, bound to this
 * activity and to an integer that tells the shared listener class which row it serves.
 */
package com.valrolio.celestialcompass;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import compass.AboutTouchListener;

public class CelestCompAbb extends AppCompatActivity
{
    public String versionName;

    public RelativeLayout mailLayout;

    public RelativeLayout shareLayout;

    public RelativeLayout tubeLayout;

    public RelativeLayout adsLayout;

    public RelativeLayout webLayout;

    public String tubeUrl;

    public final String proPackageName = "com.valrolio.celestialcompasspro";

    public TextView versionText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.abb);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Read once here and kept in a field, where code holding this activity can reach it.
        tubeUrl = getString(R.string.strtub);

        mailLayout = findViewById(R.id.laymail);
        shareLayout = findViewById(R.id.layshare);
        tubeLayout = findViewById(R.id.laytube);
        adsLayout = findViewById(R.id.layads);
        webLayout = findViewById(R.id.layweb);
        versionText = findViewById(R.id.txtvers);

        // When the package lookup fails, the stack trace is printed and versionText keeps whatever
        // text the layout gave it.
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            this.versionName = packageInfo.versionName;
            this.versionText.setText("V " + this.versionName);
        } catch (PackageManager.NameNotFoundException exception){
         exception.printStackTrace();

        }

        // Touch handlers for the about screen entries
        webLayout.setOnTouchListener(new AboutTouchListener(this, 0));
        // The codes are web 0, ads 1, tube 2, share 3 and mail 4; a row's code must stay in step
        // with the action the listener takes for that code.
        adsLayout.setOnTouchListener(new AboutTouchListener(this, 1));
        tubeLayout.setOnTouchListener(new AboutTouchListener(this,2));
        shareLayout.setOnTouchListener(new AboutTouchListener(this,3));
        mailLayout.setOnTouchListener(new AboutTouchListener(this,4));

    }
}

/*
 * Tracks the most recently started activity and, each time the process lifecycle reports a start,
 * asks AppOpenAdManager to show an ad over that activity. onCreate registers this object for both
 * activity and process lifecycle callbacks, so the shared state is currentActivity, written by
 * onActivityStarted and read by onStart. onActivityStarted leaves currentActivity unchanged while
 * adManager reports an ad on screen. After the first process stop the observer removes itself, so
 * later process starts no longer reach onStart.
 */
package com.valrolio.celestialcompass;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import compass.AdShowCompleteListener;
import compass.AppOpenAdManager;
import compass.InitCompleteListener;

public class CelCompCle extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    // AppOpen
    public AppOpenAdManager adManager;
    public Activity currentActivity;

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        e2.a_2.v(this, new InitCompleteListener(0));
        // Observe the process lifecycle
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // adManager must be assigned before the first onStart or onActivityStarted, since both
        // read it without a null check.
        adManager = new AppOpenAdManager();
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        // Removing the observer here means onStart runs only for process starts before the first
        // stop.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        adManager.showAdIfAvailable(currentActivity, new AdShowCompleteListener(24, adManager));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // An activity started while an ad is showing does not replace currentActivity.
        if (!this.adManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}

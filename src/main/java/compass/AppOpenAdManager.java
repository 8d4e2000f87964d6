/*
 * Holds at most one loaded app-open ad. Construction starts a load, showAdIfAvailable hands the
 * held ad to an activity and clears the field, and both dismissal and absence trigger the next
 * load.
 */
package compass;

import android.app.Activity;

import s1.AppOpenAd;

/**
 * Keeps one app-open ad loaded and shows it when the app comes to the foreground.
 */
public class AppOpenAdManager {

    public boolean isShowingAd = false;

    public AppOpenAd appOpenAd;

    public AppOpenAdManager() {
        loadAd();
    }

    public void loadAd() {
        // The null check stops repeated calls from starting a second load while an ad is already
        // held.
        if (appOpenAd == null) {
            AppOpenAd.load(ad -> appOpenAd = ad);
        }
    }

    /**
     * Does nothing while an ad shows. With no ad or no activity the listener is told at once and an
     * ad is loaded; else the ad shows, and once it is dismissed the listener is told and the next ad
     * is loaded.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        if (isShowingAd) {
            return;
        }
        if (appOpenAd == null || activity == null) {
            listener.onShowAdComplete();
            loadAd();
            return;
        }
        AppOpenAd ad = appOpenAd;
        // Clearing the field before showing means each ad shows only once, and the loadAd after
        // dismissal is not skipped.
        appOpenAd = null;
        isShowingAd = true;
        ad.show(activity, () -> {
            isShowingAd = false;
            listener.onShowAdComplete();
            loadAd();
        });
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}

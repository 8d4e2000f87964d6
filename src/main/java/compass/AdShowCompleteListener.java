/*
 * Supplies the app-open ad manager's completion callback with an empty body, so neither a
 * dismissed ad nor a missing one leads to further work.
 */
package compass;

/**
 * Listener bodies chosen by number. 24: the show-complete listener that the Application hands the
 * app-open ad manager.
 */
public final class AdShowCompleteListener implements AppOpenAdManager.OnShowAdCompleteListener {

    public AdShowCompleteListener(int kind, Object target) {
    }

    @Override
    public void onShowAdComplete() {
        // 24: the ad is over, or there was none: the user simply returns to the activity.
    }
}

package d;

import compass.AppOpenAdManager;

/**
 * Listener bodies chosen by number. 24: the show-complete listener that the Application hands the
 * app-open ad manager.
 */
public final class y0_2 implements AppOpenAdManager.OnShowAdCompleteListener {

    public y0_2(int kind, Object target) {
    }

    @Override
    public void onShowAdComplete() {
        // 24: the ad is over, or there was none: the user simply returns to the activity.
    }
}

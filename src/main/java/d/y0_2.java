package d;

import compass.AppOpenAdManager;

/**
 * Listener bodies chosen by number. 24: the show-complete listener that the Application hands the
 * app-open ad manager in {@code target}.
 */
public final class y0_2 implements AppOpenAdManager.OnShowAdCompleteListener {

    public final int kind;
    public final Object target;

    public y0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onShowAdComplete() {
        // 24: the ad is over, or there was none: the user simply returns to the activity.
    }
}

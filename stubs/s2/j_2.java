package s2;

import android.app.Activity;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * STAND-IN for the consent SDK's consent form (not served here): {@code d} its config, {@code e} the
 * maker of its web view ({@link o_2}), {@code g} that view, {@code i} the listeners of a load that
 * still waits. Shown, it puts its web view in a plain dialog.
 */
public final class j_2 {

    public final l d;
    public final Object e;
    public n_2 g;
    public final AtomicReference<i_2> i = new AtomicReference<>();

    public j_2(d_2 component, l config) {
        d = config;
        e = new o_2(component.c, this);
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(g);
        dialog.show();
    }
}

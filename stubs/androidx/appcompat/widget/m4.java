package androidx.appcompat.widget;

import s2.d_2;
import s2.e0_2;
import s2.j_2;
import s2.l;

/**
 * STAND-IN for the consent SDK's form factory (not served here; the shrinker put it in this package):
 * {@code e} provides the form for the component and config.
 */
public final class m4 {

    public final Object e;

    public m4(d_2 component, l config) {
        e = (e0_2) () -> new j_2(component, config);
    }
}

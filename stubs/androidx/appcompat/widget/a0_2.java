package androidx.appcompat.widget;

import s2.l;

/**
 * STAND-IN for the consent SDK's form builder (not served here; the shrinker put it in this package):
 * {@code d} the consent component, {@code e} the form config.
 */
public final class a0_2 {

    public final Object d;
    public l e;

    public a0_2(Object component) {
        d = component;
    }
}

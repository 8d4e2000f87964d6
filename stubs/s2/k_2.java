package s2;

import androidx.appcompat.widget.a0_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * STAND-IN for the consent SDK's form loader (not served here): {@code a} provides a form builder,
 * {@code b} holds the form config that the consent-information request stored.
 */
public final class k_2 {

    public final e0_2 a;
    public final AtomicReference<l> b = new AtomicReference<>();

    k_2(d_2 component) {
        a = () -> new a0_2(component);
    }
}

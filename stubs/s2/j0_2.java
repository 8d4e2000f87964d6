package s2;

/** STAND-IN for the consent SDK's consent information (not served here): {@code b} holds its executor. */
public final class j0_2 {
    public final g1.k_2 b = new g1.k_2();
}

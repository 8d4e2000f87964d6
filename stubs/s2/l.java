package s2;

/** STAND-IN for the consent SDK's form config (not served here): {@code a} base URL, {@code b} HTML page. */
public final class l {

    public final String a;
    public final String b;

    public l(String a, String b) {
        this.a = a;
        this.b = b;
    }
}

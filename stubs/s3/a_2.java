package s3;

/**
 * STAND-IN for the consent SDK's request parameters and their builder (not served here):
 * {@code c} is "under the age of consent".
 */
public final class a_2 {

    public boolean c;

    public a_2() {
    }

    public a_2(a_2 builder) {
        this.c = builder.c;
    }
}

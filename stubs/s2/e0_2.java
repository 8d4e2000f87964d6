package s2;

/** STAND-IN for the consent SDK's provider type (not served here): {@code d()} gives the object. */
public interface e0_2 {
    Object d();
}

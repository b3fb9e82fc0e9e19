package unnamed;

/** The key mappings in use. */
public final class KeyMappings {

    public static final KeyMapping defaultMapping = new KeyMapping();
}

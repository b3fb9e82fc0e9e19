package unnamed;

/** Name matching for lookups by name. */
public final class Names {

    /** Whether name and value are the same, ignoring case. */
    public static boolean matches(String name, String value) {
        return name.equalsIgnoreCase(value);
    }
}

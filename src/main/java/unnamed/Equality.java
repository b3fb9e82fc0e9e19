package unnamed;

/** Null-safe equality: two nulls are equal, a null and a non-null are not. */
public class Equality {

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}

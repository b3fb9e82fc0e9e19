// A stand-in for a UI toolkit's update of change flags, which is not rebuilt here: the flags are
// returned as given.
package unnamed;

public final class ChangeFlags {
    public static int update(int flags) {
        return flags;
    }
}

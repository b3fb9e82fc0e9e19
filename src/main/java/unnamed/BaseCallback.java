package unnamed;

/** The base of callback types. */
public interface BaseCallback {
}

package unnamed;

/** Called back when a configure task is done. */
public interface Callback {
}

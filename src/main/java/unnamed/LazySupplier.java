package unnamed;

/** Gives a value when invoked, with no argument. */
public interface LazySupplier {
    Object invoke();
}

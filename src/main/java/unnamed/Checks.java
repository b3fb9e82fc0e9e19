package unnamed;

/** The same null-safe equality as {@link Equality}, under the name CompatUtils calls. */
public final class Checks extends Equality {
}

package unnamed;

/** A type that names the class it works with. */
public interface Typed {
}

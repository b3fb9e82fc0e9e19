package unnamed;

/** A type compared through TypeEquality. */
public interface TypeHandle {
}

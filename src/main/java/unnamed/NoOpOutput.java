package unnamed;

/** An output that does nothing. */
public final class NoOpOutput implements Output {
}

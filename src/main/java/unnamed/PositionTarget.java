package unnamed;

/** Receives a computed offset. */
public class PositionTarget {
    public long offset;
}

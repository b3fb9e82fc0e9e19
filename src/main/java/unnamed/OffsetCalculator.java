package unnamed;

/** Computes an offset from an anchor and its opposite edge within bounds. */
public interface OffsetCalculator {
    long computeOffset(long anchor, long opposite, Bounds bounds, LayoutState layoutState);
}

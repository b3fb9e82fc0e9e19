package unnamed;

/** The layout state an offset is computed against. */
public class LayoutState {
}

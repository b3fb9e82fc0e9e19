package unnamed;

/** The calculator and layout state that offsets are currently computed with. */
public class Session {
    public OffsetCalculator calculator;
    public LayoutState layoutState;
}

/*
 * Defers an offset calculation until invoked. On invocation it asks the session's calculator for
 * an offset from the stored anchor, opposite value and bounds, together with the session's layout
 * state. It writes the result into the target's offset field.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OffsetComputation implements Function0 {

    public final PositionTarget target;
    public final Session session;
    public final Bounds bounds;
    public final long anchor;
    public final long opposite;

    public OffsetComputation(final PositionTarget target,
                             final Session session,
                             final Bounds bounds,
                             final long anchor,
                             final long opposite) {
        this.target = target;
        this.session = session;
        this.bounds = bounds;
        this.anchor = anchor;
        this.opposite = opposite;
    }

    @Override
    public final Object invoke() {
        OffsetCalculator calculator = session.calculator;
        // The calculator and layout state are read at invoke time, not construction, so changes
        // made to the session in between are used.
        LayoutState layoutState = session.layoutState;
        long offset = calculator.computeOffset(anchor, opposite, bounds, layoutState);
        target.offset = offset;
        return Unit.INSTANCE;
    }

}

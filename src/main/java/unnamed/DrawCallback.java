/*
 * Captures the ten arguments of a render call and replays them when invoked with a render target.
 * The constructor only stores values. Each invocation hands the stored values, the target and
 * freshly computed change flags to DrawRenderer.render.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DrawCallback implements Function2 {

    public final Function0 action;
    public final ElementModifier modifier;
    public final long primaryColor;
    public final long secondaryColor;
    public final StyleSpec style;
    public final StyleSpec secondaryStyle;
    public final float size;
    public final Function1 onChange;
    public final float start;
    public final float end;

    public DrawCallback(final Function0 action,
                        final ElementModifier modifier,
                        final long primaryColor,
                        final long secondaryColor,
                        final StyleSpec style,
                        final StyleSpec secondaryStyle,
                        final float size,
                        final Function1 onChange,
                        final float start,
                        final float end,
                        final int changed) {
        this.action = action;
        this.modifier = modifier;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.style = style;
        this.secondaryStyle = secondaryStyle;
        this.size = size;
        this.onChange = onChange;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(final Object target, final Object changed) {
        RenderTarget renderTarget = (RenderTarget) target;
        // Flags are derived on every call from ChangeFlags.update with 1, so repeated invocations
        // pass the same flags.
        int flags = ChangeFlags.update(1);
        DrawRenderer.render(action, modifier, primaryColor, secondaryColor, style, secondaryStyle, size, onChange,
                start, end, renderTarget, flags);
        return Unit.INSTANCE;
    }

}

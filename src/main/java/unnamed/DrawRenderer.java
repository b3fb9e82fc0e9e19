// A stand-in for a UI toolkit's drawing function, which is not rebuilt here: it hands its
// arguments and flags to the target.
package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DrawRenderer {
    public static void render(Function0 action, ElementModifier modifier, long primaryColor, long secondaryColor,
                              StyleSpec style, StyleSpec secondaryStyle, float size, Function1 onChange,
                              float start, float end, RenderTarget target, int flags) {
        target.renders.add(Arrays.asList(action, modifier, primaryColor, secondaryColor, style, secondaryStyle,
                size, onChange, start, end, flags));
    }
}

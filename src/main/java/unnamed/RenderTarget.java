// A stand-in for a UI toolkit's renderer target (the composer a drawing runs in), which is not
// rebuilt here: it keeps each render it receives, its arguments then its flags, so a caller can
// see it.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RenderTarget {
    public final List<List<Object>> renders = new ArrayList<>();
}

package unnamed;

/** The bounds an offset is computed within. */
public class Bounds {
}

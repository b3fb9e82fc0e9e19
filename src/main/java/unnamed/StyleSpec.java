package unnamed;

/** A text style for drawing. */
public class StyleSpec {
}

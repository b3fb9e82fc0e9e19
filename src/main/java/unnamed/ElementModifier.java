package unnamed;

/** Modifies how an element is drawn. */
public class ElementModifier {
}

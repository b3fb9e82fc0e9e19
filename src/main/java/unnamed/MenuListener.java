package unnamed;

/** Listens to a bound menu's events. */
public class MenuListener {
}

package unnamed;

/** Holds the views a menu's content is bound to. */
public class MenuHolder {
}

package unnamed;

/** The content a host binds into a menu. */
public class MenuContent {
}

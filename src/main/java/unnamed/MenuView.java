package unnamed;

/** A menu view a host creates for the action bar. */
public class MenuView {
}

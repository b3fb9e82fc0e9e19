package unnamed;

/** A hosted view and its settings. */
public class HostView {
    public final ViewSettings settings = new ViewSettings();
}

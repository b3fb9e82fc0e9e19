package unnamed;

/** Hosts a view. */
public class Host {
    public final Object view;

    public Host(Object view) {
        this.view = view;
    }
}

/*
 * Applies fixed view settings, mode 2 and flags 22, to the host's view, which it casts to
 * HostView, each time configure runs.
 */
package unnamed;

public final class HostConfigurer implements Configurer {

    public final Host host;

    public HostConfigurer(final Host host) {
        this.host = host;
    }

    @Override
    public final void configure(final TaskContext context, final Callback callback) {
        ViewSettings settings = ((HostView) host.view).settings;
        settings.setMode(2);
        settings.setFlags(22);
    }

}

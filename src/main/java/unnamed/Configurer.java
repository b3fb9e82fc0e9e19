package unnamed;

/** Configures something for a task and calls back when done. */
public interface Configurer {
    void configure(TaskContext context, Callback callback);
}

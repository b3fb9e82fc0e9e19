package unnamed;

/** The context a configure task runs in. */
public interface TaskContext {
}

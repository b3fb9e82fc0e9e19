package unnamed;

/** Configuration handed to an OutputFactory. */
public interface OutputConfig {
}

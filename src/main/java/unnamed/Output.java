package unnamed;

/** An output made by an OutputFactory. */
public interface Output {
}

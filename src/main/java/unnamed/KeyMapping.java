package unnamed;

/** A key-to-command mapping; delegate is the mapping it falls back to, or null. */
public final class KeyMapping {

    public Object delegate;
}

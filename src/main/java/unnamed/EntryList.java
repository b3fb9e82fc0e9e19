package unnamed;

/** An enum's constants in declaration order. */
public final class EntryList {

    public final Object[] entries;

    public EntryList(Object[] entries) {
        this.entries = entries;
    }
}

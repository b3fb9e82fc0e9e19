package unnamed;

/** A value kept in a registry entry. */
public class EntryValue {
}

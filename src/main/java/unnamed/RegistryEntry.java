/*
 * Holds one EntryValue, which a Registry keeps under its name.
 */
package unnamed;

public class RegistryEntry {
    public final EntryValue value;

    public RegistryEntry(EntryValue value) {
        this.value = value;
    }
}

package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Entries by name, in the order they were put. */
public class Registry {
    public final Map<String, RegistryEntry> entries = new LinkedHashMap<>();
}

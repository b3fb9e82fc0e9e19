package unnamed;

/** How CompatUtils.changeCase rewrites a string; NONE leaves it as it is. */
public enum TextCase {
    NONE,
    UPPERCASE,
    LOWERCASE,
    CAPITALIZE
}

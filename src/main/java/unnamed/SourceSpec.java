package unnamed;

/** The bytes to read: a cache key, a start position, a length (-1 when unknown) and flags. */
public final class SourceSpec {
    public final String key;
    public final long position;
    public final long length;
    public final int flags;

    public SourceSpec(String key, long position, long length, int flags) {
        this.key = key;
        this.position = position;
        this.length = length;
        this.flags = flags;
    }

    /** Returns the spec for length bytes starting offset bytes into this one. */
    public SourceSpec subrange(long offset, long length) {
        return new SourceSpec(key, position + offset, length, flags);
    }
}

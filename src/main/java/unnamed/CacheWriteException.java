package unnamed;

import java.io.IOException;

/** Writing to the cache failed; the cause is the IOException that stopped it. */
public class CacheWriteException extends IOException {
    public CacheWriteException(IOException cause) {
        super(cause);
    }
}

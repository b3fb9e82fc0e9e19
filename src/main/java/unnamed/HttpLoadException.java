package unnamed;

import java.io.IOException;

/** An HTTP source failed to load. */
public class HttpLoadException extends IOException {
}

package unnamed;

import java.io.IOException;

/** A source failed to open or read. */
public class SourceIoException extends IOException {
}

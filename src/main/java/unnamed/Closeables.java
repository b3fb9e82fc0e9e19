package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {

    /**
     * Closes closeable, keeping the first exception: a close failure is added as suppressed to
     * cause, or thrown when cause is null.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}

package unnamed;

import android.util.Log;

/** Reports bad input by logging it; callers go on with a fallback result. */
public final class ErrorReporting {

    public static void reportError(String message) {
        Log.e("ErrorReporting", message);
    }
}

package unnamed;

import android.os.Build;

/** Checks that the device can build fonts with {@link android.graphics.fonts.Font.Builder}. */
public final class Platform {

    /** Throws UnsupportedOperationException below API 29, where Font.Builder does not exist. */
    public static void ensureSupported() {
        if (Build.VERSION.SDK_INT < 29) {
            throw new UnsupportedOperationException("Font.Builder needs API 29, device has " + Build.VERSION.SDK_INT);
        }
    }
}

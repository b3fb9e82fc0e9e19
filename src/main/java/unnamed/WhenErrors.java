package unnamed;

import android.util.Log;

/** Reports a switch over enum ordinals that had no case for the value; the caller returns null. */
public final class WhenErrors {

    public static void noBranchMatched() {
        Log.e("WhenErrors", "No branch matched");
    }
}

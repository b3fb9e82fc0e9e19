package unnamed;

/** Converts Android key codes to the long keys of KeyCodes. */
public final class KeyConversions {

    /** The Android key code in the upper 32 bits. */
    public static long fromKeyCode(int keyCode) {
        return ((long) keyCode) << 32;
    }
}

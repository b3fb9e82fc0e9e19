package unnamed;

import android.view.KeyEvent;

/** The modifier keys held during a key event as a mask. */
public final class KeyEventModifiers {

    /** 1 Alt, 2 Ctrl, 4 Meta, 8 Shift, added together. */
    public static int mask(KeyEvent event) {
        return (event.isAltPressed() ? 1 : 0)
                | (event.isCtrlPressed() ? 2 : 0)
                | (event.isMetaPressed() ? 4 : 0)
                | (event.isShiftPressed() ? 8 : 0);
    }
}

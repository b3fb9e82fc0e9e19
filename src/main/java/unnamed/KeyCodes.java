/*
 * Key constants in the encoding of KeyConversions.fromKeyCode: each Android key code is shifted
 * into the upper 32 bits of a long, which leaves the lower 32 bits zero, and keys are compared
 * with same. For example, KEYCODE_DPAD_LEFT is 21, so LEFT is 21 << 32 = 90194313216.
 */
package unnamed;

import android.view.KeyEvent;

/**
 * Keys as KeyConversions.fromKeyCode gives them. The NUMPAD_ keys are the keypad keys that move
 * the cursor when Num Lock is off.
 */
public final class KeyCodes {

    /**
     * Static initializers run in declaration order when the class loads, and each calls
     * fromKeyCode once.
     */
    public static final long LEFT = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_DPAD_LEFT);
    public static final long RIGHT = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT);
    public static final long UP = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_DPAD_UP);
    public static final long DOWN = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_DPAD_DOWN);
    public static final long CENTER = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_DPAD_CENTER);
    public static final long HOME = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_MOVE_HOME);
    public static final long END = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_MOVE_END);
    public static final long PAGE_UP = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_PAGE_UP);
    public static final long PAGE_DOWN = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_PAGE_DOWN);
    public static final long INSERT = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_INSERT);
    public static final long ENTER = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_ENTER);
    /**
     * Android's KEYCODE_DEL is the backspace key; KEYCODE_FORWARD_DEL deletes the character after
     * the cursor.
     */
    public static final long BACKSPACE = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_DEL);
    public static final long FORWARD_DELETE = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_FORWARD_DEL);
    public static final long TAB = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_TAB);
    public static final long BACKSLASH = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_BACKSLASH);
    public static final long PASTE = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_PASTE);
    public static final long CUT = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_CUT);
    public static final long COPY = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_COPY);
    /**
     * Letter keys hold only the key code; modifier state is not part of this encoding and comes
     * separately, for example from KeyEventModifiers.mask.
     */
    public static final long KEY_A = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_A);
    public static final long KEY_C = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_C);
    public static final long KEY_H = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_H);
    public static final long KEY_V = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_V);
    public static final long KEY_X = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_X);
    public static final long KEY_Y = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_Y);
    public static final long KEY_Z = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_Z);
    /**
     * NUMPAD_ENTER is a different key code from ENTER, so the two constants differ.
     */
    public static final long NUMPAD_ENTER = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_ENTER);
    /**
     * Keypad digits follow the cursor layout printed on them: 0 Insert, 1 End, 2 Down, 3 Page
     * Down, 4 Left, 6 Right, 7 Home, 8 Up, 9 Page Up. Key 5 has no movement and so has no
     * constant.
     */
    public static final long NUMPAD_INSERT = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_0);
    public static final long NUMPAD_END = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_1);
    public static final long NUMPAD_DOWN = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_2);
    public static final long NUMPAD_PAGE_DOWN = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_3);
    public static final long NUMPAD_LEFT = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_4);
    public static final long NUMPAD_RIGHT = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_6);
    public static final long NUMPAD_HOME = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_7);
    public static final long NUMPAD_UP = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_8);
    public static final long NUMPAD_PAGE_UP = KeyConversions.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_9);

    /**
     * Plain long equality, so a key matches a constant only when it carries the same code in the
     * same upper 32 bits.
     */
    public static boolean same(long key, long other) {
        return key == other;
    }
}

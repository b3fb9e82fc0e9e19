/*
 * Gathers stateless helpers and interface implementations: text case conversion, accessibility
 * role lookup and mapping to Android widget class names, typeface creation, mapping key events to
 * editing commands, and logging of profile installer results. It also opens files as read-only
 * ParcelFileDescriptors and closes them, hands ByteBuffers to media extractors and retrievers,
 * loads native libraries, and supplies do-nothing output and error-reporting callbacks. No fields
 * are declared, so each method depends only on its arguments and static lookups. Both typeface
 * factory methods route through createTypeface, and equals routes null arguments through
 * throwNullArgument.
 */
package unnamed;

import android.graphics.Typeface;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.safetynet.app.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CompatUtils implements DescriptorErrorReporter, TypefaceFactory, FileDataOpener, NativeLibraryLoader,
        InstallResultListener, OutputFactory, TypeEquality, MediaSourceInitializer {

    /**
     * Upper- and lower-casing use Locale.getDefault(), so results depend on the device locale; for
     * example, a Turkish default locale changes how "i" upper-cases. CAPITALIZE walks word
     * boundaries instead.
     */
    public static String changeCase(String str, TextCase textCase) {
        String s;
        if (textCase != TextCase.UPPERCASE) {
            if (textCase != TextCase.LOWERCASE) {
                if (textCase == TextCase.CAPITALIZE) {
                    // The word instance splits text at word boundaries and keeps the separators as
                    // their own segments. For example, "hello big world" splits into "hello", " ",
                    // "big", " ", "world".
                    BreakIterator words = BreakIterator.getWordInstance();
                    words.setText(str);
                    StringBuilder sb = new StringBuilder(str.length());
                    int first = words.first();
                    // next() returns -1 (BreakIterator.DONE) after the last boundary, which ends
                    // the loop. Each pass takes the text between two consecutive boundaries, so
                    // the pieces together cover all of str.
                    for (int next = words.next(); next != -1; next = words.next()) {
                        String word = str.substring(first, next);
                        if (word.length() > 0) {
                            // Only the first character is upper-cased, with no locale, and the
                            // rest keeps its case. For example, "mIXed" becomes "MIXed", and a
                            // space segment passes through unchanged.
                            word = Character.toUpperCase(word.charAt(0)) + word.substring(1);
                        }
                        sb.append(word);
                        first = next;
                    }
                    return sb.toString();
                }
                // Any other TextCase, including a null one, returns str exactly as given. A null
                // str with UPPERCASE or LOWERCASE throws NullPointerException.
                return str;
            } else {
                s = str.toLowerCase(Locale.getDefault());
            }
        } else {
            s = str.toUpperCase(Locale.getDefault());
        }
        return s;
    }

    /**
     * Scans AccessibilityRole.ENTRIES from index 0 and returns the first role, in entry order,
     * whose name Names.matches accepts for the given name.
     */
    public static AccessibilityRole roleFromName(String name) {
        EntryList entries = AccessibilityRole.ENTRIES;
        IndexIterator iterator = new IndexIterator(0, entries);
        while (iterator.hasNext()) {
            AccessibilityRole role = (AccessibilityRole) iterator.next();
            if (Names.matches(role.name(), name)) {
                return role;
            }
        }
        // When no role matches, the error is reported and null is returned, so callers must handle
        // a null role.
        ErrorReporting.reportError("Invalid accessibility role value: ".concat(name));
        return null;
    }

    /**
     * Accepts the reported class and list and does nothing with either.
     */
    @Override
    public void reportClassIssues(ReportedClass reportedClass, ArrayList arrayList) {

    }

    /**
     * Only validates its argument. A null descriptor throws IllegalArgumentException naming the
     * parameter; any other descriptor is accepted with no further action.
     */
    @Override
    public void reportCannotInferVisibility(ReportedMember descriptor) {
        if (descriptor == null) {
            throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                    "descriptor",
                    "kotlin/reflect/jvm/internal/impl/serialization/deserialization/ErrorReporter$1",
                    "reportCannotInferVisibility"));
        }
    }

    /**
     * Names ParcelFileDescriptor as the data type that open returns and close expects.
     */
    @Override
    public Class getDataClass() {
        return ParcelFileDescriptor.class;
    }

    /**
     * Passes a null family to createTypeface. With style 0 and NORMAL or BOLD weight, this yields
     * the shared platform default typefaces.
     */
    @Override
    public Typeface createDefault(TextWeight weight, int style) {
        return createTypeface(null, weight, style);
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Example: code 3 logs "RESULT_UNSUPPORTED_ART_VERSION" at debug level, and data is never read
     * for it.
     */
    @Override
    public void onResult(int code, Object data) {
        String message;

        // Code 9 shares the default branch, so it and every unknown code produce an empty message.
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                message = "";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 log at error level with data as the cause. For these codes data must be
        // a Throwable or null, or the cast throws ClassCastException. Code 9 and unknown codes log
        // an empty debug message.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", message);
        }
    }

    /**
     * Opens the file read-only. A missing file surfaces as FileNotFoundException, and the returned
     * descriptor is meant to be released through close.
     */
    @Override
    public Object open(File file) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Returns true whenever System.loadLibrary returns. A library that cannot be found or linked
     * throws UnsatisfiedLinkError instead of producing false.
     */
    @Override
    public boolean loadLibrary(String libraryName) {
        System.loadLibrary(libraryName);
        return true;
    }

    /**
     * Null arguments are rejected before delegating to a.equals(b). A null a reports index 0 and a
     * null b reports index 1 through throwNullArgument, which always throws, so the throw null
     * statements are never reached.
     */
    @Override
    public boolean equals(TypeHandle a, TypeHandle b) {
        if (a == null) {
            throwNullArgument(0);
            throw null;
        }
        if (b != null) {
            return a.equals(b);
        }
        throwNullArgument(1);
        throw null;
    }

    /**
     * family must be non-null, or reading family.name throws NullPointerException. Its name is
     * used as the font family for createTypeface.
     */
    @Override
    public Typeface createNamed(NamedFontFamily family, TextWeight weight, int style) {

        return createTypeface(family.name, weight, style);
    }

    /**
     * obj must be a ByteBuffer, otherwise the cast throws ClassCastException. The buffer is
     * wrapped in ByteBufferDataSource so the extractor reads from the buffer rather than from a
     * path or descriptor.
     */
    @Override
    public void initExtractor(MediaExtractor mediaExtractor, Object obj) throws IOException {
        mediaExtractor.setDataSource(new ByteBufferDataSource((ByteBuffer) obj));
    }

    /**
     * Same ByteBuffer wrapping and cast rule as initExtractor, applied to metadata retrieval.
     */
    @Override
    public void initRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        mediaMetadataRetriever.setDataSource(new ByteBufferDataSource((ByteBuffer) obj));
    }

    /**
     * Counterpart to open: obj must be the ParcelFileDescriptor that open produced, or the cast
     * throws ClassCastException.
     */
    @Override
    public void close(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    /**
     * Does nothing, since this class holds no state to flush or release.
     */
    @Override
    public void finish() {
    }

    /**
     * Ignores both int arguments and returns a new NoOpOutput on each call.
     */
    @Override
    public Output createOutput(int i, int i2) {
        return new NoOpOutput();
    }

    /** Maps a key event to an editing command, or returns null when the key has none. */
    public EditCommand keyEventToCommand(KeyEvent event) {
        // Resolution runs in four stages, and each stage runs only when the previous one left the
        // command null. The stages are: line and selection shortcuts, then backspace and enter,
        // then word and paragraph moves, then general editing and navigation. The first match
        // wins. Masks are compared by exact equality, so a mask selects a branch only when it
        // equals that value exactly.
        int mask = KeyEventModifiers.mask(event);
        EditCommand command = null;
        // Stage one handles only masks 9 and 1, and only the main arrow keys plus backspace under
        // mask 1. The numpad arrow variants that later stages accept are not checked here, and
        // UP/DOWN map to home/end commands rather than line moves.
        if (mask == 9) {
            long key = KeyConversions.fromKeyCode(event.getKeyCode());
            if (KeyCodes.same(key, KeyCodes.LEFT)) {
                command = EditCommand.SELECT_LINE_LEFT;
            } else if (KeyCodes.same(key, KeyCodes.RIGHT)) {
                command = EditCommand.SELECT_LINE_RIGHT;
            } else if (KeyCodes.same(key, KeyCodes.UP)) {
                command = EditCommand.SELECT_HOME;
            } else if (KeyCodes.same(key, KeyCodes.DOWN)) {
                command = EditCommand.SELECT_END;
            }
        } else if (mask == 1) {
            long key2 = KeyConversions.fromKeyCode(event.getKeyCode());
            if (KeyCodes.same(key2, KeyCodes.LEFT)) {
                command = EditCommand.LINE_LEFT;
            } else if (KeyCodes.same(key2, KeyCodes.RIGHT)) {
                command = EditCommand.LINE_RIGHT;
            } else if (KeyCodes.same(key2, KeyCodes.UP)) {
                command = EditCommand.HOME;
            } else if (KeyCodes.same(key2, KeyCodes.DOWN)) {
                command = EditCommand.END;
            } else if (KeyCodes.same(key2, KeyCodes.BACKSPACE)) {
                command = EditCommand.DELETE_FROM_LINE_START;
            }
        }
        // Stage two maps backspace and enter. It sees mask-1 backspace only if stage one had left
        // it unmatched, which it never does.
        if (command == null) {
            int modifiers = KeyEventModifiers.mask(event);
            long key3 = KeyConversions.fromKeyCode(event.getKeyCode());
            EditCommand editCommand = null;
            if (KeyCodes.same(key3, KeyCodes.BACKSPACE)) {
                // Backspace under masks 0, 8 or 12 deletes the previous character, and under masks
                // 2 or 10 deletes the previous word. Any other mask leaves backspace to later
                // stages.
                if (modifiers == 0 || modifiers == 8) {
                    editCommand = EditCommand.DELETE_PREV_CHAR;
                } else if (modifiers == 12) {
                    editCommand = EditCommand.DELETE_PREV_CHAR;
                } else if (modifiers == 2 || modifiers == 10) {
                    editCommand = EditCommand.DELETE_PREV_WORD;
                }
            } else if (KeyCodes.same(key3, KeyCodes.ENTER) || KeyCodes.same(key3, KeyCodes.NUMPAD_ENTER)) {
                // Enter under any other mask yields null overall. No later stage maps Enter except
                // for mask 0, which is already handled here.
                if (modifiers == 0 || modifiers == 8 || modifiers == 2 || modifiers == 10) {
                    editCommand = EditCommand.NEW_LINE;
                }
            }
            command = editCommand;
            // Stage three handles word and paragraph motion for masks 10 and 2, line-edge
            // selection for mask 8, and forward delete for mask 1. Mask-1 forward delete reaches
            // here because stage one does not test that key.
            if (command == null) {
                int modifiers2 = KeyEventModifiers.mask(event);
                // Example: mask 10 with NUMPAD_LEFT is unmatched by stages one and two, so here it
                // gives SELECT_LEFT_WORD.
                if (modifiers2 == 10) {
                    long key4 = KeyConversions.fromKeyCode(event.getKeyCode());
                    if (KeyCodes.same(key4, KeyCodes.LEFT) || KeyCodes.same(key4, KeyCodes.NUMPAD_LEFT)) {
                        command = EditCommand.SELECT_LEFT_WORD;
                    } else if (KeyCodes.same(key4, KeyCodes.RIGHT) || KeyCodes.same(key4, KeyCodes.NUMPAD_RIGHT)) {
                        command = EditCommand.SELECT_RIGHT_WORD;
                    } else if (KeyCodes.same(key4, KeyCodes.UP) || KeyCodes.same(key4, KeyCodes.NUMPAD_UP)) {
                        command = EditCommand.SELECT_PREV_PARAGRAPH;
                    } else if (KeyCodes.same(key4, KeyCodes.DOWN) || KeyCodes.same(key4, KeyCodes.NUMPAD_DOWN)) {
                        command = EditCommand.SELECT_NEXT_PARAGRAPH;
                    }
                } else if (modifiers2 == 2) {
                    long key5 = KeyConversions.fromKeyCode(event.getKeyCode());
                    if (KeyCodes.same(key5, KeyCodes.LEFT) || KeyCodes.same(key5, KeyCodes.NUMPAD_LEFT)) {
                        command = EditCommand.LEFT_WORD;
                    } else if (KeyCodes.same(key5, KeyCodes.RIGHT) || KeyCodes.same(key5, KeyCodes.NUMPAD_RIGHT)) {
                        command = EditCommand.RIGHT_WORD;
                    } else if (KeyCodes.same(key5, KeyCodes.UP) || KeyCodes.same(key5, KeyCodes.NUMPAD_UP)) {
                        command = EditCommand.PREV_PARAGRAPH;
                    } else if (KeyCodes.same(key5, KeyCodes.DOWN) || KeyCodes.same(key5, KeyCodes.NUMPAD_DOWN)) {
                        command = EditCommand.NEXT_PARAGRAPH;
                    } else if (KeyCodes.same(key5, KeyCodes.KEY_H)) {
                        command = EditCommand.DELETE_PREV_CHAR;
                    } else if (KeyCodes.same(key5, KeyCodes.FORWARD_DELETE)) {
                        command = EditCommand.DELETE_NEXT_WORD;
                    } else if (KeyCodes.same(key5, KeyCodes.BACKSLASH)) {
                        command = EditCommand.DESELECT;
                    }
                } else if (modifiers2 == 8) {
                    long key6 = KeyConversions.fromKeyCode(event.getKeyCode());
                    if (KeyCodes.same(key6, KeyCodes.HOME) || KeyCodes.same(key6, KeyCodes.NUMPAD_HOME)) {
                        command = EditCommand.SELECT_LINE_START;
                    } else if (KeyCodes.same(key6, KeyCodes.END) || KeyCodes.same(key6, KeyCodes.NUMPAD_END)) {
                        command = EditCommand.SELECT_LINE_END;
                    }
                } else if (modifiers2 == 1 && KeyCodes.same(KeyConversions.fromKeyCode(event.getKeyCode()), KeyCodes.FORWARD_DELETE)) {
                    command = EditCommand.DELETE_TO_LINE_END;
                }
                // Stage four covers undo and redo, clipboard, selection and plain navigation.
                // Example: mask 2 with KEY_Z has no branch in stage one, is neither backspace nor
                // enter for stage two, and is absent from stage three's mask-2 list, so it ends
                // here as UNDO.
                if (command == null) {
                    int modifiers3 = KeyEventModifiers.mask(event);
                    EditCommand result = null;
                    if (modifiers3 == 10) {
                        if (KeyCodes.same(KeyConversions.fromKeyCode(event.getKeyCode()), KeyCodes.KEY_Z)) {
                            result = EditCommand.REDO;
                        }
                    } else if (modifiers3 == 2) {
                        long key7 = KeyConversions.fromKeyCode(event.getKeyCode());
                        // Under mask 2, copy accepts C or either Insert key, while Insert under
                        // mask 8 gives PASTE instead.
                        if (KeyCodes.same(key7, KeyCodes.KEY_C) || KeyCodes.same(key7, KeyCodes.INSERT) || KeyCodes.same(key7, KeyCodes.NUMPAD_INSERT)) {
                            result = EditCommand.COPY;
                        } else if (KeyCodes.same(key7, KeyCodes.KEY_V)) {
                            result = EditCommand.PASTE;
                        } else if (KeyCodes.same(key7, KeyCodes.KEY_X)) {
                            result = EditCommand.CUT;
                        } else if (KeyCodes.same(key7, KeyCodes.KEY_A)) {
                            result = EditCommand.SELECT_ALL;
                        } else if (KeyCodes.same(key7, KeyCodes.KEY_Y)) {
                            result = EditCommand.REDO;
                        } else if (KeyCodes.same(key7, KeyCodes.KEY_Z)) {
                            result = EditCommand.UNDO;
                        }
                    } else if (modifiers3 == 8) {
                        long key8 = KeyConversions.fromKeyCode(event.getKeyCode());
                        if (KeyCodes.same(key8, KeyCodes.LEFT) || KeyCodes.same(key8, KeyCodes.NUMPAD_LEFT)) {
                            result = EditCommand.SELECT_LEFT_CHAR;
                        } else if (KeyCodes.same(key8, KeyCodes.RIGHT) || KeyCodes.same(key8, KeyCodes.NUMPAD_RIGHT)) {
                            result = EditCommand.SELECT_RIGHT_CHAR;
                        } else if (KeyCodes.same(key8, KeyCodes.UP) || KeyCodes.same(key8, KeyCodes.NUMPAD_UP)) {
                            result = EditCommand.SELECT_UP;
                        } else if (KeyCodes.same(key8, KeyCodes.DOWN) || KeyCodes.same(key8, KeyCodes.NUMPAD_DOWN)) {
                            result = EditCommand.SELECT_DOWN;
                        } else if (KeyCodes.same(key8, KeyCodes.PAGE_UP) || KeyCodes.same(key8, KeyCodes.NUMPAD_PAGE_UP)) {
                            result = EditCommand.SELECT_PAGE_UP;
                        } else if (KeyCodes.same(key8, KeyCodes.PAGE_DOWN) || KeyCodes.same(key8, KeyCodes.NUMPAD_PAGE_DOWN)) {
                            result = EditCommand.SELECT_PAGE_DOWN;
                        } else if (KeyCodes.same(key8, KeyCodes.HOME) || KeyCodes.same(key8, KeyCodes.NUMPAD_HOME)) {
                            // Mask 8 with HOME or END was already resolved by stage three to the
                            // same commands, so these two branches are reached only if that stage
                            // had not matched.
                            result = EditCommand.SELECT_LINE_START;
                        } else if (KeyCodes.same(key8, KeyCodes.END) || KeyCodes.same(key8, KeyCodes.NUMPAD_END)) {
                            result = EditCommand.SELECT_LINE_END;
                        } else if (KeyCodes.same(key8, KeyCodes.INSERT) || KeyCodes.same(key8, KeyCodes.NUMPAD_INSERT)) {
                            result = EditCommand.PASTE;
                        }
                    } else if (modifiers3 == 0) {
                        long key9 = KeyConversions.fromKeyCode(event.getKeyCode());
                        if (KeyCodes.same(key9, KeyCodes.LEFT) || KeyCodes.same(key9, KeyCodes.NUMPAD_LEFT)) {
                            result = EditCommand.LEFT_CHAR;
                        } else if (KeyCodes.same(key9, KeyCodes.RIGHT) || KeyCodes.same(key9, KeyCodes.NUMPAD_RIGHT)) {
                            result = EditCommand.RIGHT_CHAR;
                        } else if (KeyCodes.same(key9, KeyCodes.UP) || KeyCodes.same(key9, KeyCodes.NUMPAD_UP)) {
                            result = EditCommand.UP;
                        } else if (KeyCodes.same(key9, KeyCodes.DOWN) || KeyCodes.same(key9, KeyCodes.NUMPAD_DOWN)) {
                            result = EditCommand.DOWN;
                        } else if (KeyCodes.same(key9, KeyCodes.CENTER)) {
                            result = EditCommand.CENTER;
                        } else if (KeyCodes.same(key9, KeyCodes.PAGE_UP) || KeyCodes.same(key9, KeyCodes.NUMPAD_PAGE_UP)) {
                            result = EditCommand.PAGE_UP;
                        } else if (KeyCodes.same(key9, KeyCodes.PAGE_DOWN) || KeyCodes.same(key9, KeyCodes.NUMPAD_PAGE_DOWN)) {
                            result = EditCommand.PAGE_DOWN;
                        } else if (KeyCodes.same(key9, KeyCodes.HOME) || KeyCodes.same(key9, KeyCodes.NUMPAD_HOME)) {
                            result = EditCommand.LINE_START;
                        } else if (KeyCodes.same(key9, KeyCodes.END) || KeyCodes.same(key9, KeyCodes.NUMPAD_END)) {
                            result = EditCommand.LINE_END;
                        } else if (KeyCodes.same(key9, KeyCodes.ENTER) || KeyCodes.same(key9, KeyCodes.NUMPAD_ENTER)) {
                            result = EditCommand.NEW_LINE;
                        } else if (KeyCodes.same(key9, KeyCodes.BACKSPACE)) {
                            result = EditCommand.DELETE_PREV_CHAR;
                        } else if (KeyCodes.same(key9, KeyCodes.FORWARD_DELETE)) {
                            result = EditCommand.DELETE_NEXT_CHAR;
                        } else if (KeyCodes.same(key9, KeyCodes.PASTE)) {
                            result = EditCommand.PASTE;
                        } else if (KeyCodes.same(key9, KeyCodes.CUT)) {
                            result = EditCommand.CUT;
                        } else if (KeyCodes.same(key9, KeyCodes.COPY)) {
                            result = EditCommand.COPY;
                        } else if (KeyCodes.same(key9, KeyCodes.TAB)) {
                            result = EditCommand.TAB;
                        }
                    }
                    command = result;
                }
            }
        }
        // Null means no stage matched. Examples are an unmapped letter with mask 0, or any key
        // under a mask none of the branches tests, such as 4.
        return command;
    }

    @Override
    public void applyConfig(OutputConfig config) {
    }

    public static void throwNullArgument(int index) {
        Object[] args = new Object[3];
        switch (index) {
            default:
                args[0] = "a";
                break;
            case 1:
                args[0] = "b";
                break;
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1";
        args[2] = "equals";
        // The Object[] is passed directly as String.format's varargs array, filling the three %s
        // slots in order: parameter, owner, method.
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args));
    }

    /**
     * Shortcut: style 0 with no family (null or empty) returns the shared DEFAULT instance for
     * NORMAL weight, or DEFAULT_BOLD for BOLD weight. Every other combination builds a new
     * typeface from a base, the weight's numeric value and an italic flag.
     */
    public static Typeface createTypeface(String fontFamily, TextWeight weight, int style) {
        if (style == 0 && Intrinsics.areEqual(weight, TextWeight.NORMAL) && (fontFamily == null || fontFamily.length() == 0)) {
            return Typeface.DEFAULT;
        }
        if (style == 0 && Intrinsics.areEqual(weight, TextWeight.BOLD) && (fontFamily == null || fontFamily.length() == 0)) {
            return Typeface.DEFAULT_BOLD;
        }
        // Italic is true only for style 1, so other non-zero styles skip the shortcut yet stay
        // upright. An empty non-null family still goes through Typeface.create(fontFamily,
        // NORMAL); only null uses Typeface.DEFAULT as the base. Example: null family, a weight of
        // value 500 and style 1 give DEFAULT at weight 500, italic. This three-argument create
        // overload needs API level 28 or later.
        return Typeface.create(fontFamily == null ? Typeface.DEFAULT : Typeface.create(fontFamily, Typeface.NORMAL), weight.value, style == 1);
    }

    /**
     * Scans only the toolbar's direct children in index order and returns the first TextView whose
     * text equals the current title under TextUtils.equals. If none matches, it returns null, and
     * if two children share the title's text, the earlier one wins.
     */
    public static TextView findTitleView(Toolbar toolbar) {
        int childCount = toolbar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = toolbar.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (TextUtils.equals(textView.getText(), toolbar.getTitle())) {
                    return textView;
                }
            }
        }
        return null;
    }

    /**
     * A Role tag under R.id.role takes precedence over the other tag. A non-Role object stored
     * there throws ClassCastException at the cast.
     */
    public static AccessibilityRole getRoleFromView(View view) {
        Role role = (Role) view.getTag(R.id.role);
        if (role != null) {
            // The cases depend on the declaration order of Role's constants, so adding or
            // reordering constants there changes which role each number selects. Example: ordinal
            // 5 gives BUTTON. An ordinal without a case returns null without consulting the second
            // tag.
            switch (role.ordinal()) {
                case 0:
                    return AccessibilityRole.ALERT;
                case 5:
                    return AccessibilityRole.BUTTON;
                case 7:
                    return AccessibilityRole.CHECKBOX;
                case 9:
                    return AccessibilityRole.COMBOBOX;
                case 19:
                    return AccessibilityRole.GRID;
                case 21:
                    return AccessibilityRole.HEADER;
                case 22:
                    return AccessibilityRole.IMAGE;
                case 23:
                    return AccessibilityRole.LINK;
                case 24:
                    return AccessibilityRole.LIST;
                case 30:
                    return AccessibilityRole.MENU;
                case 31:
                    return AccessibilityRole.MENUBAR;
                case 32:
                    return AccessibilityRole.MENUITEM;
                case 35:
                    return AccessibilityRole.NONE;
                case 39:
                    return AccessibilityRole.PROGRESSBAR;
                case 40:
                    return AccessibilityRole.RADIO;
                case 41:
                    return AccessibilityRole.RADIOGROUP;
                case 46:
                    return AccessibilityRole.SCROLLBAR;
                case 47:
                    return AccessibilityRole.SEARCH;
                case 49:
                    return AccessibilityRole.ADJUSTABLE;
                case 50:
                    return AccessibilityRole.SPINBUTTON;
                case 52:
                    return AccessibilityRole.SUMMARY;
                case 53:
                    return AccessibilityRole.SWITCH;
                case 54:
                    return AccessibilityRole.TAB;
                case 56:
                    return AccessibilityRole.TABLIST;
                case 59:
                    return AccessibilityRole.TIMER;
                case 60:
                    return AccessibilityRole.TOOLBAR;
                default:
                    return null;
            }
        }
        // Reached only when no Role tag is set. The stored AccessibilityRole is returned as is, or
        // null if the tag is absent.
        return (AccessibilityRole) view.getTag(R.id.accessibility_role);
    }

    /**
     * Maps by AccessibilityRole ordinal, so these cases are tied to that enum's declaration order
     * rather than to the ordinals used in getRoleFromView. Ordinals 0 through 39 are all covered.
     * A null role throws NullPointerException at ordinal().
     */
    public static String roleToClassName(AccessibilityRole role) {
        switch (role.ordinal()) {
            case 1:
                return "android.widget.Button";
            case 2:
                return "android.widget.Spinner";
            case 3:
                return "android.widget.ToggleButton";
            case 5:
                return "android.widget.EditText";
            case 6:
                return "android.widget.ImageView";
            case 7:
                return "android.widget.ImageButton";
            case 8:
                return "android.inputmethodservice.Keyboard$Key";
            case 9:
                return "android.widget.TextView";
            case 10:
                return "android.widget.SeekBar";
            case 14:
                return "android.widget.CheckBox";
            case 20:
                return "android.widget.RadioButton";
            case 23:
                return "android.widget.SpinButton";
            case 24:
                return "android.widget.Switch";
            case 29:
                return "android.widget.AbsListView";
            case 30:
                return "android.widget.GridView";
            case 31:
                return "androidx.viewpager.widget.ViewPager";
            case 32:
                return "android.widget.ScrollView";
            case 33:
                return "android.widget.HorizontalScrollView";
            case 34:
                return "android.view.ViewGroup";
            case 35:
                return "android.webkit.WebView";
            case 36:
                return "androidx.drawerlayout.widget.DrawerLayout";
            case 37:
                return "android.widget.SlidingDrawer";
            case 38:
                return "com.android.internal.view.menu.IconMenuView";
            // These ordinals share the generic android.view.View class name.
            case 0:
            case 4:
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 21:
            case 22:
            case 25:
            case 26:
            case 27:
            case 28:
            case 39:
                return "android.view.View";
            default:
                // Only an ordinal above 39 reaches this branch. The failure is reported through
                // WhenErrors.noBranchMatched, and null is returned if that call returns.
                WhenErrors.noBranchMatched();
                return null;
        }
    }

}

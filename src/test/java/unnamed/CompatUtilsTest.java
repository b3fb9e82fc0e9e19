/*
 * Checks the static and instance helpers of CompatUtils under Robolectric by direct calls with
 * hand-built inputs. The tests cover text case changes, mapping view tags and names to
 * accessibility roles and widget class names, turning key events with modifier states into editing
 * commands, picking typefaces, file descriptor handling, media setup from a buffer, install-result
 * logging, identity-based type equality with null checks, and finding a toolbar's title view.
 * Logged output is read back through ShadowLog by tag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.safetynet.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompatUtilsTest {

    /**
     * One shared instance serves the tests that call instance methods.
     */
    private final CompatUtils utils = new CompatUtils();

    /**
     * Builds a key-down event with zero repeat and the given modifier state, so each assertion
     * varies only key and modifiers.
     */
    private static EditCommand command(int keyCode, int metaState) {
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, metaState);
        return new CompatUtils().keyEventToCommand(event);
    }

    @Test
    public void changeCase() {
        assertEquals("HELLO", CompatUtils.changeCase("hello", TextCase.UPPERCASE));
        assertEquals("hello", CompatUtils.changeCase("HeLLo", TextCase.LOWERCASE));
        // CAPITALIZE uppercases the first letter of each word and leaves the rest as given, so
        // "hELLO" becomes "HELLO" rather than "Hello".
        assertEquals("HELLO World, Ok", CompatUtils.changeCase("hELLO world, ok", TextCase.CAPITALIZE));
        // A null case leaves the text unchanged.
        assertEquals("hElLo", CompatUtils.changeCase("hElLo", null));
    }

    @Test
    public void rolesFromViewAndToClassName() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setTag(R.id.accessibility_role, AccessibilityRole.TEXT);
        assertEquals(AccessibilityRole.TEXT, CompatUtils.getRoleFromView(view));
        // A role tag is consulted before the accessibility-role tag: setting a slider role changes
        // the answer from TEXT to ADJUSTABLE.
        view.setTag(R.id.role, Role.SLIDER);
        assertEquals(AccessibilityRole.ADJUSTABLE, CompatUtils.getRoleFromView(view));
        view.setTag(R.id.role, Role.HEADING);
        assertEquals(AccessibilityRole.HEADER, CompatUtils.getRoleFromView(view));
        view.setTag(R.id.role, Role.TOOLBAR);
        assertEquals(AccessibilityRole.TOOLBAR, CompatUtils.getRoleFromView(view));
        // A Role with no case hides the other tag.
        view.setTag(R.id.role, Role.ARTICLE);
        assertNull(CompatUtils.getRoleFromView(view));

        assertEquals("android.widget.Button", CompatUtils.roleToClassName(AccessibilityRole.BUTTON));
        assertEquals("android.widget.EditText", CompatUtils.roleToClassName(AccessibilityRole.SEARCH));
        assertEquals("android.widget.SeekBar", CompatUtils.roleToClassName(AccessibilityRole.ADJUSTABLE));
        assertEquals("android.widget.AbsListView", CompatUtils.roleToClassName(AccessibilityRole.LIST));
        // A role with no specific widget maps to the plain View class name.
        assertEquals("android.view.View", CompatUtils.roleToClassName(AccessibilityRole.TOOLBAR));
    }

    @Test
    public void roleFromName() {
        // The name matches regardless of letter case, as "imageButton" gives IMAGEBUTTON.
        assertEquals(AccessibilityRole.IMAGEBUTTON, CompatUtils.roleFromName("imageButton"));
        assertNull(CompatUtils.roleFromName("bogus"));
        // An unknown name returns null and logs an error under the ErrorReporting tag; index 0 is
        // the first log written in this test.
        assertEquals("Invalid accessibility role value: bogus",
                ShadowLog.getLogsForTag("ErrorReporting").get(0).msg);
    }

    @Test
    public void keyEventToCommand() {
        int alt = KeyEvent.META_ALT_ON, ctrl = KeyEvent.META_CTRL_ON;
        int meta = KeyEvent.META_META_ON, shift = KeyEvent.META_SHIFT_ON;
        assertEquals(EditCommand.LEFT_CHAR, command(KeyEvent.KEYCODE_DPAD_LEFT, 0));
        assertEquals(EditCommand.LEFT_CHAR, command(KeyEvent.KEYCODE_NUMPAD_4, 0));
        // Alt moves to the line edge and Ctrl moves by word; adding Shift turns each move into a
        // selection.
        assertEquals(EditCommand.LINE_LEFT, command(KeyEvent.KEYCODE_DPAD_LEFT, alt));
        assertEquals(EditCommand.LEFT_WORD, command(KeyEvent.KEYCODE_DPAD_LEFT, ctrl));
        assertEquals(EditCommand.SELECT_LEFT_CHAR, command(KeyEvent.KEYCODE_DPAD_LEFT, shift));
        assertEquals(EditCommand.SELECT_LINE_LEFT, command(KeyEvent.KEYCODE_DPAD_LEFT, alt | shift));
        assertEquals(EditCommand.SELECT_LEFT_WORD, command(KeyEvent.KEYCODE_DPAD_LEFT, ctrl | shift));
        assertEquals(EditCommand.UNDO, command(KeyEvent.KEYCODE_Z, ctrl));
        assertEquals(EditCommand.REDO, command(KeyEvent.KEYCODE_Z, ctrl | shift));
        // Insert copies with Ctrl and pastes with Shift.
        assertEquals(EditCommand.COPY, command(KeyEvent.KEYCODE_INSERT, ctrl));
        assertEquals(EditCommand.PASTE, command(KeyEvent.KEYCODE_INSERT, shift));
        assertEquals(EditCommand.DELETE_PREV_WORD, command(KeyEvent.KEYCODE_DEL, ctrl));
        // Meta with Shift on Backspace still deletes one character.
        assertEquals(EditCommand.DELETE_PREV_CHAR, command(KeyEvent.KEYCODE_DEL, meta | shift));
        assertEquals(EditCommand.DELETE_TO_LINE_END, command(KeyEvent.KEYCODE_FORWARD_DEL, alt));
        assertEquals(EditCommand.NEW_LINE, command(KeyEvent.KEYCODE_NUMPAD_ENTER, shift));
        assertNull(command(KeyEvent.KEYCODE_Z, 0));
        // An unmodified letter and Meta with an arrow give no command.
        assertNull(command(KeyEvent.KEYCODE_DPAD_LEFT, meta));
    }

    @Test
    public void typefaces() {
        assertSame(Typeface.DEFAULT, utils.createDefault(TextWeight.NORMAL, 0));
        assertSame(Typeface.DEFAULT_BOLD, utils.createDefault(new TextWeight(700), 0));
        // A nonzero style with normal weight produces a typeface other than the shared default.
        assertNotSame(Typeface.DEFAULT, utils.createDefault(TextWeight.NORMAL, 2));
        // Robolectric's legacy typefaces keep the family name but drop weight and italics.
        Typeface serif = utils.createNamed(new NamedFontFamily("serif"), TextWeight.BOLD, 0);
        ShadowLegacyTypeface named = Shadow.extract(serif);
        assertEquals("serif", named.getFontDescription().getFamilyName());
    }

    @Test
    public void opensAndClosesFile() throws Exception {
        File file = File.createTempFile("compat", ".bin");
        Files.write(file.toPath(), new byte[] {42});
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) utils.open(file);
        // The returned descriptor reads back the byte written, so it is open for reading.
        assertEquals(42, new FileInputStream(descriptor.getFileDescriptor()).read());
        utils.close(descriptor);
        // close invalidates the underlying file descriptor.
        assertFalse(descriptor.getFileDescriptor().valid());
        assertEquals(ParcelFileDescriptor.class, utils.getDataClass());
    }

    @Test
    public void mediaFromBuffer() throws Exception {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {1, 2, 3, 4});
        // Only checks that both media objects accept a small raw buffer without throwing.
        utils.initExtractor(new MediaExtractor(), buffer);
        utils.initRetriever(new MediaMetadataRetriever(), buffer);
    }

    @Test
    public void logsInstallResults() {
        Exception cause = new Exception("io");
        utils.onResult(1, null);
        utils.onResult(7, cause);
        utils.onResult(9, null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        // Each result code is logged as its name under the ProfileInstaller tag; code 9 has no
        // name and logs an empty message.
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(1).msg);
        // A result with an exception is logged at error level with that exception attached.
        assertSame(cause, logs.get(1).throwable);
        assertEquals("", logs.get(2).msg);
    }

    @Test
    public void typeEqualityAndNullArguments() {
        TypeHandle first = new TypeHandle() { };
        assertTrue(utils.equals(first, first));
        // Equality is by identity: two separate anonymous handles differ even though both are
        // empty.
        assertFalse(utils.equals(first, new TypeHandle() { }));
        IllegalArgumentException error =
                assertThrows(IllegalArgumentException.class, () -> utils.equals(first, null));
        // A null second argument is rejected with an IllegalArgumentException naming parameter b.
        assertTrue(error.getMessage().startsWith("Argument for @NotNull parameter 'b'"));
        assertThrows(IllegalArgumentException.class, () -> utils.reportCannotInferVisibility(null));
    }

    @Test
    public void findsTitleView() {
        Context context = RuntimeEnvironment.getApplication();
        Toolbar toolbar = new Toolbar(context);
        toolbar.setTitle("Title");
        TextView other = new TextView(context);
        other.setText("Other");
        TextView title = new TextView(context);
        title.setText("Title");
        toolbar.addView(other);
        // With only a TextView whose text differs from the title, no title view is found.
        assertNull(CompatUtils.findTitleView(toolbar));
        toolbar.addView(title);
        // Once a TextView with the title's text is added, that same view is returned.
        assertSame(title, CompatUtils.findTitleView(toolbar));
    }
}

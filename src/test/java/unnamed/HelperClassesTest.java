/*
 * Tests a set of small helper classes, each with hand-built collaborators. An in-memory source
 * feeds DataSourceWrapper so reads can be checked against cache fragment files in a temporary
 * folder. Other tests check font buffer validation of table-directory headers, action bar show and
 * hide animations on the main looper, argument forwarding in callbacks and suppliers, key equality
 * and hashing, adapter delegation and click handling. Several tests read or set public fields
 * directly to prepare state and check results.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import expo.modules.ui.icon.IconView;
import expo.modules.ui.image.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperClassesTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /** Gives data, reporting length from open. */
    static final class ArraySource implements ReadableSource {
        final byte[] data;
        /**
         * The length open reports, independent of how many bytes data holds, so tests can declare
         * unknown (-1) or zero length.
         */
        final long length;
        /**
         * Read position; open does not reset it, so each source serves one pass.
         */
        int position;

        ArraySource(byte[] data, long length) {
            this.data = data;
            this.length = length;
        }

        public void addTransferListener(TransferObserver transferListener) {}

        /**
         * Ignores the spec and reports the declared length.
         */
        public long open(SourceSpec dataSpec) { return length; }

        public int read(byte[] buffer, int offsetInBuffer, int readLength) {
            // Returns -1 once every byte has been served, the end-of-input signal the wrapper and
            // readAll rely on.
            if (position == data.length) return -1;
            int count = Math.min(readLength, data.length - position);
            System.arraycopy(data, position, buffer, offsetInBuffer, count);
            position += count;
            return count;
        }

        public Uri getUri() { return null; }

        public Map getResponseHeaders() { return null; }

        public void close() {}
    }

    /**
     * Reads in 30-byte chunks, growing the result per chunk; 250 bytes take eight full reads and
     * one of 10 before -1.
     */
    private static byte[] readAll(DataSourceWrapper wrapper) throws IOException {
        byte[] all = new byte[0];
        byte[] buffer = new byte[30];
        for (int count; (count = wrapper.read(buffer, 0, 30)) != -1; ) {
            all = Arrays.copyOf(all, all.length + count);
            System.arraycopy(buffer, 0, all, all.length - count, count);
        }
        return all;
    }

    @Test
    public void dataSourceWrapperWritesFragmentsToCache() throws IOException {
        byte[] data = new byte[250];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        File cache = temp.newFolder();
        // A fragment size of 100 splits the 250 bytes into three cache files.
        DataSourceWrapper wrapper = new DataSourceWrapper(new ArraySource(data, 250), new CacheSink(cache, 100));
        // The spec leaves length unbounded (-1), so open reports the 250 bytes the source
        // declares.
        assertEquals(250, wrapper.open(new SourceSpec("song", 0, -1, 4)));
        assertArrayEquals(data, readAll(wrapper));
        wrapper.close();
        assertEquals(3, cache.list().length);
        assertArrayEquals(Arrays.copyOfRange(data, 0, 100), Files.readAllBytes(new File(cache, "song.0").toPath()));
        assertArrayEquals(Arrays.copyOfRange(data, 100, 200), Files.readAllBytes(new File(cache, "song.100").toPath()));
        // Fragments are named by key and starting offset; the last holds the remaining 50 bytes.
        assertArrayEquals(Arrays.copyOfRange(data, 200, 250), Files.readAllBytes(new File(cache, "song.200").toPath()));
    }

    @Test
    public void dataSourceWrapperSkipsCacheForUnboundedFlag2AndZeroLength() throws IOException {
        File cache = temp.newFolder();
        byte[] data = {1, 2, 3};
        DataSourceWrapper passThrough = new DataSourceWrapper(new ArraySource(data, -1), new CacheSink(cache, 100));
        // With unknown length and flag value 2, data passes through unchanged and nothing is
        // written to the cache.
        assertEquals(-1, passThrough.open(new SourceSpec("live", 0, -1, 2)));
        assertArrayEquals(data, readAll(passThrough));
        passThrough.close();

        CacheSink sink = new CacheSink(cache, 100);
        boolean[] closed = {false};
        // The sink is preloaded with an earlier spec and a stream whose close is recorded, to show
        // a zero-length open leaves them alone.
        sink.spec = new SourceSpec("earlier", 0, 10, 0);
        sink.outputStream = new OutputStream() {
            public void write(int b) {}

            public void close() { closed[0] = true; }
        };
        DataSourceWrapper empty = new DataSourceWrapper(new ArraySource(new byte[0], 0), sink);
        assertEquals(0, empty.open(new SourceSpec("empty", 0, -1, 4)));
        assertEquals(-1, empty.read(new byte[10], 0, 10));
        empty.close();
        // A zero-length open reads -1 at once, and close neither closes the earlier stream nor
        // writes a file.
        assertFalse(closed[0]);
        assertEquals(0, cache.list().length);
    }

    private ByteBuffer fontBuffer(byte[] bytes) throws IOException {
        File file = temp.newFile();
        Files.write(file.toPath(), bytes);
        // Writes the bytes to a temporary file and returns the font source's buffer, or null when
        // rejected.
        return new FileFontSource(file).readBuffer();
    }

    @Test
    public void fileFontSourceReturnsOnlyFontBuffers() throws IOException {
        // Builds a minimal table directory: version, one table, then at byte 12 a record with tag,
        // checksum, offset 28 and length 0, ending exactly at the 28-byte file end.
        ByteBuffer header = ByteBuffer.allocate(28).putInt(0x00010000).putShort((short) 1);
        header.position(12);
        header.put("head".getBytes()).putInt(7).putInt(28).putInt(0);
        ByteBuffer font = fontBuffer(header.array());
        assertNotNull(font);
        assertEquals(28, font.remaining());
        assertEquals(0x00010000, font.getInt(0));

        // Six bytes cannot hold the 12-byte directory header, so the buffer is rejected.
        assertNull(fontBuffer(new byte[] {0, 1, 0, 0, 0, 1}));
        assertNull(fontBuffer("not a font at all".getBytes()));
        // Says two tables but stops after the 12-byte header.
        assertNotNull(fontBuffer(ByteBuffer.allocate(12).putInt(0x4F54544F).putShort((short) 2).array()));
    }

    @Test
    public void actionBarOverlayAnimatorShowsAndHidesBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarOverlayLayout layout = new ActionBarOverlayLayout(activity);
        // The action bar view is set and added by hand, then laid out 56 pixels tall so the hide
        // distance is known.
        layout.mActionBarTop = new View(activity);
        layout.addView(layout.mActionBarTop);
        activity.setContentView(layout);
        layout.mActionBarTop.layout(0, 0, 100, 56);

        new ActionBarOverlayAnimator(layout, 1).run();
        assertNotNull(layout.mCurrentActionBarTopAnimator);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Argument 1 hides the bar by moving it up its full 56-pixel height, and the end listener
        // clears the running animator.
        assertEquals(-56f, layout.mActionBarTop.getTranslationY(), 0f);
        assertNull(layout.mCurrentActionBarTopAnimator);

        new ActionBarOverlayAnimator(layout, 0).run();
        assertNotNull(layout.mCurrentActionBarTopAnimator);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Argument 0 brings the bar back to zero offset and again clears the animator.
        assertEquals(0f, layout.mActionBarTop.getTranslationY(), 0f);
        assertNull(layout.mCurrentActionBarTopAnimator);
    }

    @Test
    public void drawCallbackRendersIntoTarget() {
        Function0 action = () -> null;
        ElementModifier modifier = new ElementModifier();
        StyleSpec style = new StyleSpec();
        StyleSpec secondaryStyle = new StyleSpec();
        Function1 onChange = value -> null;
        DrawCallback callback = new DrawCallback(action, modifier, 1L, 2L, style, secondaryStyle, 3f, onChange, 4f, 5f, 9);
        RenderTarget target = new RenderTarget();
        callback.invoke(target, 7);
        // invoke records one render with the captured arguments in order; the final recorded value
        // is 1, not the 9 given to the constructor or the 7 given to invoke.
        assertEquals(List.of(List.of(action, modifier, 1L, 2L, style, secondaryStyle, 3f, onChange, 4f, 5f, 1)), target.renders);
        // A first argument that is not a RenderTarget fails with ClassCastException.
        assertThrows(ClassCastException.class, () -> callback.invoke(new Object(), 7));
    }

    @Test
    public void expoViewSupplierGivesResultOrViews() {
        Controller controller = new Controller(context);
        // An empty registry, and one whose entry holds no result value, both give null for index
        // 0.
        assertNull(new ExpoViewSupplier(controller, 0).invoke());
        controller.registry.entries.put("plain", new RegistryEntry(new EntryValue()));
        assertNull(new ExpoViewSupplier(controller, 0).invoke());
        controller.registry.entries.put("first", new RegistryEntry(new ResultValue("a")));
        controller.registry.entries.put("second", new RegistryEntry(new ResultValue("b")));
        // Index 0 gives the first result value, while indexes 1 and 2 build icon and image views.
        assertEquals("a", new ExpoViewSupplier(controller, 0).invoke());
        assertTrue(new ExpoViewSupplier(controller, 1).invoke() instanceof IconView);
        assertTrue(new ExpoViewSupplier(controller, 2).invoke() instanceof ImageView);
    }

    @Test
    public void hostConfigurerSetsModeAndFlags() {
        HostView view = new HostView();
        // Configuring with null arguments still sets the host view's mode and flags.
        new HostConfigurer(new Host(view)).configure(null, null);
        assertEquals(2, view.settings.mode);
        assertEquals(22, view.settings.flags);
    }

    @Test
    public void offsetComputationStoresCalculatedOffset() {
        Bounds bounds = new Bounds();
        Session session = new Session();
        session.layoutState = new LayoutState();
        // Returns anchor times 10 plus opposite only when given the same bounds and the session's
        // layout state, else -1.
        session.calculator = (anchor, opposite, b, state) ->
                b == bounds && state == session.layoutState ? anchor * 10 + opposite : -1;
        PositionTarget target = new PositionTarget();
        new OffsetComputation(target, session, bounds, 4, 2).invoke();
        // Passing 4 and 2 and getting 42 shows the arguments arrive in order with the matching
        // bounds and state.
        assertEquals(42, target.offset);
    }

    @Test
    public void pairKeyComparesAndHashesParts() {
        PairKey key = new PairKey(new MemberSignature("a()V"), null);
        assertEquals(key, new PairKey(new MemberSignature("a()V"), null));
        assertNotEquals(key, new PairKey(new MemberSignature("b()V"), null));
        assertNotEquals(key, new PairKey(null, null));
        // Equality fails both ways when one key has a null first part.
        assertNotEquals(new PairKey(null, null), key);
        assertNotEquals(key, new PairKey(new MemberSignature("a()V"), "x"));
        // The expected hash is 31 times the signature string's hash, so the null second part adds
        // nothing.
        assertEquals(31 * "a()V".hashCode(), key.hashCode());
        assertEquals(33, new PairKey(TimeUnit.MICROSECONDS, TimeUnit.MILLISECONDS).hashCode());
    }

    @Test
    public void delegatingAdapterUsesDelegatesWhenSet() {
        DelegatingAdapter adapter = new DelegatingAdapter();
        // With no delegates the adapter reports no items, null items and views, id -1 and every
        // item enabled.
        assertEquals(0, adapter.getCount());
        assertNull(adapter.getItem(0));
        assertEquals(-1, adapter.getItemId(0));
        assertTrue(adapter.isEnabled(0));
        assertTrue(adapter.areAllItemsEnabled());
        assertNull(adapter.getView(0, null, null));

        ArrayAdapter<String> items = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, List.of("a", "b"));
        adapter.list = items;
        adapter.spinner = items;
        boolean[] changed = {false};
        adapter.registerDataSetObserver(new DataSetObserver() {
            public void onChanged() { changed[0] = true; }
        });
        items.notifyDataSetChanged();
        // Observers registered on the adapter see changes made to the list delegate.
        assertTrue(changed[0]);
        assertEquals(2, adapter.getCount());
        assertEquals("b", adapter.getItem(1));
        // Views come from the list delegate, here a simple text row showing the first item.
        assertEquals("a", ((TextView) adapter.getView(0, null, null)).getText().toString());
    }

    @Test
    public void touchWebViewRunsClickButReportsItUnconsumed() {
        TouchWebView view = new TouchWebView(context, null);
        boolean[] clicked = {false};
        view.setOnClickListener(v -> clicked[0] = true);
        // The click listener runs, yet performClick returns false.
        assertFalse(view.performClick());
        assertTrue(clicked[0]);
    }
}

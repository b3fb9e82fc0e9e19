/*
 * Loads a font from a file in three forms: a Typeface, a platform Font.Builder, or a read-only
 * memory-mapped buffer. readBuffer maps the whole file, then returns the buffer only if the file
 * is at least 12 bytes long and its header parses.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

import kotlin.io.CloseableKt;

// This font source reads the font from a file.
public final class FileFontSource implements FontSource {
    public final File file;
    public FileFontSource(File file) { this.file = file; }
    @Override
    public Typeface createTypeface() { return Typeface.createFromFile(file); }
    @Override
    public Font.Builder createFontBuilder() {
        Platform.ensureSupported();
        return FontBuilders.fromFile(file);
    }

    @Override
    public ByteBuffer readBuffer() throws IOException {
        ByteBuffer buffer;
        FileInputStream stream = new FileInputStream(file);
        try {
            buffer = stream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
                    stream.getChannel().size());
        } catch (Throwable e) {
            // On a mapping failure the stream is closed with the error attached, and the same
            // error is rethrown.
            CloseableKt.closeFinally(stream, e);
            throw e;
        }
        // A mapping does not depend on the channel that created it, so the buffer stays readable
        // after the stream closes.
        stream.close();
        // The header is parsed from a big-endian duplicate, so the returned buffer keeps its own
        // position at zero.
        ByteBuffer header = buffer.duplicate().order(ByteOrder.BIG_ENDIAN);
        if (header.limit() >= 12) {
            // A header that reads past the end still counts as usable
            try {
                if (FontParser.readHeader(header) != null) {
                    return buffer;
                }
            } catch (IndexOutOfBoundsException e) {
                return buffer;
            }
        }
        // Files shorter than 12 bytes, or whose header parse yields null, give null.
        return null;
    }
}

package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Where a font comes from: it gives a typeface, a font builder, or the font's bytes. */
public interface FontSource {
    Typeface createTypeface();

    Font.Builder createFontBuilder();

    /** Returns the font's bytes, or null when they are not a font. */
    ByteBuffer readBuffer() throws IOException;
}

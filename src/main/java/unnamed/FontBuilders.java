package unnamed;

import android.graphics.fonts.Font;

import java.io.File;

public final class FontBuilders {

    /** Returns a builder for the font in file; the file is read when the font is built. */
    public static Font.Builder fromFile(File file) {
        return new Font.Builder(file);
    }
}

package unnamed;

import android.graphics.Typeface;

/** Builds typefaces in the default or a named family from a weight and a style (1 is italic). */
public interface TypefaceFactory {

    Typeface createDefault(TextWeight weight, int style);

    Typeface createNamed(NamedFontFamily family, TextWeight weight, int style);
}

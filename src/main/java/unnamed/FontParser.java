package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Reads the table directory at the start of a font file (OpenType or TrueType). */
public final class FontParser {

    /** One table record; the three numbers are unsigned 32-bit values as stored. */
    public record Table(int tag, int checksum, int offset, int length) {
    }

    /**
     * Returns the table records of a big-endian font buffer, or null when its sfnt version is not
     * a font's. Of a collection ('ttcf') the first font is read. Records running past the end
     * throw IndexOutOfBoundsException.
     */
    public static List<Table> readHeader(ByteBuffer font) {
        int start = 0;
        if (font.getInt(0) == 0x74746366) {
            // The collection header lists its fonts' offsets from byte 12.
            start = font.getInt(12);
        }
        int version = font.getInt(start);
        // 1.0 (TrueType outlines), 'OTTO' (CFF outlines) or 'true' (Apple TrueType)
        if (version != 0x00010000 && version != 0x4F54544F && version != 0x74727565) {
            return null;
        }
        int count = font.getShort(start + 4) & 0xFFFF;
        List<Table> tables = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int at = start + 12 + 16 * i;
            tables.add(new Table(font.getInt(at), font.getInt(at + 4), font.getInt(at + 8), font.getInt(at + 12)));
        }
        return tables;
    }
}

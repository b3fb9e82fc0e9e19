package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the bytes of the open spec into a cache folder, one file a fragment, each named from
 * the spec key and the position of its first byte.
 */
public final class CacheSink {
    public final File cacheDir;
    public final long fragmentSize;

    /** The spec being written, or null when nothing is cached. */
    public SourceSpec spec;
    public long specFragmentSize;
    public long specBytesWritten;
    public long outputStreamBytesWritten;
    public OutputStream outputStream;

    public CacheSink(File cacheDir, long fragmentSize) {
        this.cacheDir = cacheDir;
        this.fragmentSize = fragmentSize;
    }

    /** Opens the file for the fragment that starts after the bytes written so far. */
    public void openNextOutputStream(SourceSpec spec) throws IOException {
        File file = new File(cacheDir, spec.key + "." + (spec.position + specBytesWritten));
        outputStream = new FileOutputStream(file);
        outputStreamBytesWritten = 0;
    }

    /** Closes the open fragment file; with none open (its opening failed) there is nothing to do. */
    public void closeCurrentOutputStream() throws IOException {
        if (outputStream == null) {
            return;
        }
        OutputStream stream = outputStream;
        outputStream = null;
        stream.close();
    }
}

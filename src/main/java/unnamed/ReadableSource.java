package unnamed;

import android.net.Uri;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/** A source of bytes that is opened for a {@link SourceSpec}, read, then closed. */
public interface ReadableSource {
    void addTransferListener(TransferObserver transferListener);

    /** Opens the source and returns the number of bytes it will give, or -1 when unknown. */
    long open(SourceSpec dataSpec) throws InterruptedIOException, UnsupportedEncodingException,
            SourceIoException, CacheWriteException, HttpLoadException;

    /** Reads up to readLength bytes into buffer, returning how many were read or -1 at the end. */
    int read(byte[] buffer, int offsetInBuffer, int readLength) throws InterruptedIOException,
            UnsupportedEncodingException, SourceIoException, CacheWriteException, HttpLoadException;

    Uri getUri();

    Map getResponseHeaders();

    void close() throws CacheWriteException;
}

/*
 * Copies everything read from an upstream source into a cache sink. open opens the upstream, fixes
 * the span to record and opens the sink's first output stream. Each read then writes the bytes
 * just delivered into that stream and rolls over to a new stream at fragment boundaries. close
 * shuts the upstream and then the sink's current stream. The wrapper writes the sink's spec,
 * fragment size and byte counters directly, so read depends on a prior open having set them.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Objects;

/**
 * A {@link ReadableSource} that writes everything read from its upstream source into a {@link CacheSink}.
 */
public final class DataSourceWrapper implements ReadableSource {

  public final ReadableSource upstream;
  public final CacheSink sink;

  /**
   * Set only by an open that returned a non-zero length, so that close knows whether a sink stream
   * may need closing.
   */
  public boolean opened;
  /**
   * Bytes still expected from upstream, or -1 when the length is unknown; at zero, read returns -1
   * without touching upstream.
   */
  public long remaining;

  /**
   * Creates an instance.
   *
   * @param dataSource The underlying {@link ReadableSource} to which operations will be delegated.
   */
  public DataSourceWrapper(ReadableSource dataSource, CacheSink sink) {
    this.upstream = Objects.requireNonNull(dataSource);
    this.sink = Objects.requireNonNull(sink);
  }

  // ReadableSource implementation.

  @Override
  public void addTransferListener(TransferObserver transferListener) {
    Objects.requireNonNull(transferListener);
    upstream.addTransferListener(transferListener);
  }

  @Override
  public long open(SourceSpec dataSpec) throws InterruptedIOException, UnsupportedEncodingException,
          SourceIoException, CacheWriteException, HttpLoadException {
    this.remaining = upstream.open(dataSpec);
    // An empty source opens no sink stream and leaves opened false.
    if (remaining == 0) return 0;

    // When the request had no length but upstream reported one, say 500, the spec becomes
    // subrange(0, 500) so that the sink records the real span.
    if (dataSpec.length == -1 && remaining != -1) {
      dataSpec = dataSpec.subrange(0, remaining);
    }

    final int flags = dataSpec.flags;

    this.opened = true;

    Objects.requireNonNull(sink);
    Objects.requireNonNull(dataSpec.key);
    // An unknown length with bit 2 set turns recording off for this open; read then sees a null
    // spec and skips the sink.
    if (dataSpec.length == -1 && (flags & 2) == 2) {
      sink.spec = null;
    } else {
      sink.spec = dataSpec;
      // With bit 4 set, output is split into streams of the sink's fragment size; otherwise one
      // stream takes the whole span.
      sink.specFragmentSize =
              (flags & 4) == 4
                      ? sink.fragmentSize
                      : Long.MAX_VALUE;
      sink.specBytesWritten = 0;
      try {
        sink.openNextOutputStream(dataSpec);
      } catch (IOException e) {
        throw new CacheWriteException(e);
      }
    }

    return this.remaining;
  }

  @Override
  public int read(byte[] buffer, int offsetInBuffer, int readLength) throws InterruptedIOException,
          UnsupportedEncodingException, SourceIoException, CacheWriteException, HttpLoadException {
    if (this.remaining == 0)
      return -1;

    final int actualReadLength = this.upstream.read(buffer, offsetInBuffer, readLength);

    if (actualReadLength > 0) {
      SourceSpec spec = sink.spec;
      if (spec != null) {
        int bytesRead = 0;
        // Splits one upstream chunk across fragments: with a fragment size of 100, 30 bytes
        // already in the stream and 120 read, it writes 70, rolls over to a new stream, then
        // writes the remaining 50.
        while (bytesRead < actualReadLength) {
          try {
            if (sink.outputStreamBytesWritten == sink.specFragmentSize) {
              sink.closeCurrentOutputStream();
              sink.openNextOutputStream(spec);
            }
            int bytesRemainingInCurrentFile = actualReadLength - bytesRead;
            int bytesToWriteInCurrentFile =
                    (int) Math.min(bytesRemainingInCurrentFile,
                            sink.specFragmentSize - sink.outputStreamBytesWritten);
            sink.outputStream.write(buffer, offsetInBuffer + bytesRead, bytesToWriteInCurrentFile);
            bytesRead += bytesToWriteInCurrentFile;
            sink.outputStreamBytesWritten += bytesToWriteInCurrentFile;
            sink.specBytesWritten += bytesToWriteInCurrentFile;
          } catch (IOException e) {
            throw new CacheWriteException(e);
          }
        }
      }
      // Only a known length is counted down, so -1 stays -1 and reads continue until upstream
      // ends.
      if (remaining != -1) {
        remaining -= actualReadLength;
      }
    }

    return actualReadLength;
  }

  @Override
  public Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public Map getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public void close() throws CacheWriteException {
    try {
      upstream.close();
    } finally {
      // Runs even if the upstream close throws, and clearing opened makes a second close skip the
      // sink.
      if (opened) {
        opened = false;
        if (sink.spec != null) {
          try {
            sink.closeCurrentOutputStream();
          } catch (IOException e) {
            throw new CacheWriteException(e);
          }
        }
      }
    }
  }
}

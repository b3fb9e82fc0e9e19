package unnamed;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/** Serves a ByteBuffer's remaining bytes as media data without moving the caller's position. */
public final class ByteBufferDataSource extends MediaDataSource {

    private final ByteBuffer data;

    public ByteBufferDataSource(ByteBuffer data) {
        this.data = data.slice();
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        if (position >= data.limit()) {
            return -1;
        }
        // A duplicate per call, so concurrent reads don't share a position.
        ByteBuffer view = data.duplicate();
        view.position((int) position);
        int count = Math.min(size, view.remaining());
        view.get(buffer, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return data.limit();
    }

    @Override
    public void close() {
    }
}

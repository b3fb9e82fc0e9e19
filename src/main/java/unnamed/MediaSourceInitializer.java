package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/** Points a media extractor or metadata retriever at a media source. */
public interface MediaSourceInitializer {

    void initExtractor(MediaExtractor mediaExtractor, Object obj) throws IOException;

    void initRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object obj);
}

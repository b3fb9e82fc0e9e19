package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Opens a file as a data handle of type getDataClass() and closes it again. */
public interface FileDataOpener {

    Object open(File file) throws FileNotFoundException;

    void close(Object obj) throws IOException;

    Class getDataClass();
}

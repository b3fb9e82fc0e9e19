package unnamed;

/** Loads a native library by name; returns whether it loaded. */
public interface NativeLibraryLoader {

    boolean loadLibrary(String libraryName);
}

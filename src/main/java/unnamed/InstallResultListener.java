package unnamed;

/** Told a profile install's result code, with its detail, and when the profile is compressed. */
public interface InstallResultListener {

    void onResult(int code, Object data);

    void onProfileCompressed();
}

package unnamed;

/** Keeps the mode and flags a view is given. */
public class ViewSettings {
    public int mode;
    public int flags;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}

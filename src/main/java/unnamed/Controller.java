package unnamed;

import android.content.Context;

/** Owns a registry and the context its views are made in. */
public class Controller {
    public final Context context;
    public final Registry registry = new Registry();

    public Controller(Context context) {
        this.context = context;
    }
}

// A stand-in for @expo/ui's image view, which is served only as sources for another build tool:
// k gives a new image view in the controller's context.
package expo.modules.ui.image;

import android.content.Context;
import android.view.View;

import unnamed.Controller;

public class ImageView extends View {
    public ImageView(Context context) {
        super(context);
    }

    public static ImageView k(Controller controller) {
        return new ImageView(controller.context);
    }
}

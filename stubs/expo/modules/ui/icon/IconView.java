// A stand-in for @expo/ui's icon view, which is served only as sources for another build tool:
// l gives a new icon view in the controller's context.
package expo.modules.ui.icon;

import android.content.Context;
import android.view.View;

import unnamed.Controller;

public class IconView extends View {
    public IconView(Context context) {
        super(context);
    }

    public static IconView l(Controller controller) {
        return new IconView(controller.context);
    }
}

package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

/** Slides the action bar back into view (mode 0) or up out of view (any other mode). */
public final class ActionBarOverlayAnimator implements Runnable {
    /**
     * Selects the direction in run(): 0 slides the bar back into view; any other value slides it
     * up.
     */
    public final int mode;

    public final ActionBarOverlayLayout layout;

    public ActionBarOverlayAnimator(ActionBarOverlayLayout actionBarOverlayLayout, int i) {
        this.mode = i;
        this.layout = actionBarOverlayLayout;
    }

    @Override
    public final void run() {
        int i = this.mode;
        ActionBarOverlayLayout actionBarOverlayLayout = this.layout;
        switch (i) {
            case 0:
                actionBarOverlayLayout.b();
                actionBarOverlayLayout.N = actionBarOverlayLayout.u.animate().translationY(0.0f).setListener(actionBarOverlayLayout.O);
                return;
            default:
                actionBarOverlayLayout.b();
                // The height is read when run() executes, so a bar 56 px tall ends at translationY
                // -56, fully above its top edge.
                actionBarOverlayLayout.N = actionBarOverlayLayout.u.animate().translationY(-((float) actionBarOverlayLayout.u.getHeight())).setListener(actionBarOverlayLayout.O);
                return;
        }
    }
}

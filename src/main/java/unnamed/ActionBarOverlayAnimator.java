/*
 * Runnable that stops any running hide-offset animation on an ActionBarOverlayLayout, then
 * animates the layout's top action bar view to a new vertical translation. The new animator is
 * stored back on the layout with the layout's own top-animator listener attached.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

/** Slides the action bar back into view (mode 0) or up out of view (any other mode). */
public final class ActionBarOverlayAnimator implements Runnable {
    public final int mode;

    public final ActionBarOverlayLayout layout;

    public ActionBarOverlayAnimator(ActionBarOverlayLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // mode is fixed at construction, so every run of one instance animates in the same
        // direction.
        switch (mode) {
            case 0:
                layout.haltActionBarHideOffsetAnimations();
                layout.mCurrentActionBarTopAnimator = layout.mActionBarTop.animate().translationY(0.0f).setListener(layout.mTopAnimatorListener);
                return;
            default:
                layout.haltActionBarHideOffsetAnimations();
                // The target is minus the bar's current height. Example: a 56-pixel-tall bar moves
                // to translationY -56, which puts its bottom edge at the layout's top.
                layout.mCurrentActionBarTopAnimator = layout.mActionBarTop.animate().translationY(-layout.mActionBarTop.getHeight()).setListener(layout.mTopAnimatorListener);
                return;
        }
    }
}

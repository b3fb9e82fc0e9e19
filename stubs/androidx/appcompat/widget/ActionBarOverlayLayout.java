// A stand-in for appcompat's ActionBarOverlayLayout: the appcompat served here has none of the
// members the animator calls. It keeps the action bar's view, its running animation and the
// listener that clears it.
package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public class ActionBarOverlayLayout extends ViewGroup {
    /** The action bar's view. */
    public View u;
    /** The running show or hide animation, or null. */
    public ViewPropertyAnimator N;
    /** Clears N when the animation ends or is cancelled. */
    public final Animator.AnimatorListener O = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            N = null;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            N = null;
        }
    };

    public ActionBarOverlayLayout(Context context) {
        super(context);
    }

    /** Stops a running animation. */
    public void b() {
        if (N != null) {
            N.cancel();
        }
        N = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}

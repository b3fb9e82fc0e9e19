// A stand-in for appcompat's ActionBarOverlayLayout: the appcompat served here keeps the members
// the animator calls private to its package. It keeps the action bar's view, its running animation and the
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
    public View mActionBarTop;
    /** The running show or hide animation, or null. */
    public ViewPropertyAnimator mCurrentActionBarTopAnimator;
    /** Clears mCurrentActionBarTopAnimator when the animation ends or is cancelled. */
    public final Animator.AnimatorListener mTopAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            mCurrentActionBarTopAnimator = null;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mCurrentActionBarTopAnimator = null;
        }
    };

    public ActionBarOverlayLayout(Context context) {
        super(context);
    }

    /** Stops a running animation. */
    public void haltActionBarHideOffsetAnimations() {
        if (mCurrentActionBarTopAnimator != null) {
            mCurrentActionBarTopAnimator.cancel();
        }
        mCurrentActionBarTopAnimator = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}

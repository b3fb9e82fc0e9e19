package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that handles touches and clicks as usual but always reports them as not consumed.
 */
public final class TouchWebView extends WebView {

    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // Default click handling still runs, but the click is reported unconsumed.
        super.performClick();
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Default touch handling runs, but the event is reported unconsumed so parents can also
        // handle it.
        super.onTouchEvent(ev);
        return false;
    }
}

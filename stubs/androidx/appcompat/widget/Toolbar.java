// A stand-in for appcompat's Toolbar (androidx.appcompat.widget.Toolbar). Appcompat is served only
// as an AAR whose Toolbar needs appcompat's resources, which this build doesn't merge. It is a
// ViewGroup that holds a title and lays out nothing.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewGroup;

public class Toolbar extends ViewGroup {

    private CharSequence title;

    public Toolbar(Context context) {
        super(context);
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}

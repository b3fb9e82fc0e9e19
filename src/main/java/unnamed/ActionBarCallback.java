/*
 * Declares callbacks to create a menu view, report size changes, bind menu content, and signal
 * visibility changes and dismissal.
 */
package unnamed;

public interface ActionBarCallback {
    MenuView createMenuView(int id, int width, int height);

    void onSizeChanged(int width, int height);

    void bindContent(MenuContent content, MenuHolder holder, MenuListener listener, int flags);

    void onVisibilityChanged();

    void onDismiss();
}

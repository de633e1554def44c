package app.main.core.base;

import android.app.Activity;

/**
 * Reloads what a screen shows; subclasses say how.
 */
public abstract class RefreshHandler {

    public final Activity activity;

    public RefreshHandler(Activity activity) {
        this.activity = activity;
    }

    public abstract void refresh();
}

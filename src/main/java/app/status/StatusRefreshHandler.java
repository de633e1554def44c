package app.status;

import android.app.Activity;

import app.main.core.base.RefreshHandler;

/**
 * Refresh handler that reloads the contents of the status fragment.
 */
public class StatusRefreshHandler extends RefreshHandler {

    public final StatusFragment fragment;

    public StatusRefreshHandler(StatusFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    /**
     * Refresh always delegates to the fragment's reload(); the handler holds the fragment for its
     * lifetime.
     */
    @Override
    public void refresh() {
        //Reload the contents of the fragment
        fragment.reload();
    }
}

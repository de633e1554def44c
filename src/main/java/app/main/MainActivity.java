/*
 * Launcher activity whose whole content is a single StatusFragment.
 */
package app.main;

import android.app.Activity;
import android.os.Bundle;

import app.status.StatusFragment;

/**
 * The launcher: shows the statuses.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second grid.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new StatusFragment()).commit();
        }
    }
}

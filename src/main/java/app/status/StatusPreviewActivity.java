/*
 * Activity holding a status item's path, thumbnail and format.
 */
package app.status;

import android.app.Activity;
import android.graphics.Bitmap;

public class StatusPreviewActivity extends Activity {

    public String path;
    public Bitmap thumbnail;
    public String format;
}

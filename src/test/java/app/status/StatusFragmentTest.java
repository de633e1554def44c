/*
 * Robolectric tests that write fixture files into a status folder, start MainActivity, and check
 * what StatusFragment lists and what its cell views start. writeStatuses prepares the folder and
 * start brings up the fragment. indexOf and tap find a cell by format and click one of its views.
 * sharedBy checks the share chooser common to both share buttons.
 */
package app.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import com.videodownloadertube.softsnapdownloaders.R;
import com.videodownloadertube.softsnapdownloaders.vid_wa_feature.WhatsappStatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import app.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StatusFragmentTest {

    /** Writes a real small JPEG, a file named like an mp4 and a .nomedia into a status folder. */
    public static void writeStatuses(String folder) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        // This is a real 40 by 30 JPEG, so decodeFile and the thumbnail step have pixels to work
        // with. The mp4 is an empty file that only exercises the uppercase extension, and .nomedia
        // must be filtered out.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "photo.jpg"));
        new File(dir, "clip.MP4").createNewFile();
        new File(dir, ".nomedia").createNewFile();
    }

    public static StatusFragment start() {
        // setup runs create through resume, so onCreateView has already called reload.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (StatusFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps a view of the cell that the grid shows for position, and returns the intent it starts. */
    public static Intent tap(StatusFragment fragment, int position, int viewId) {
        GridView grid = (GridView) fragment.getView();
        // Building a fresh cell with no recycled view binds its listeners to this position.
        grid.getAdapter().getView(position, null, grid).findViewById(viewId).performClick();
        // This is null when the click started no activity.
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    /**
     * Items are looked up by format because listFiles gives no fixed order.
     */
    public static int indexOf(StatusFragment fragment, String format) {
        for (int i = 0; i < fragment.items.size(); i++) {
            if (fragment.items.get(i).format.equals(format)) {
                return i;
            }
        }
        throw new AssertionError("no " + format + " status");
    }

    @Test
    public void listsImagesAndVideosOfTheStatusFolder() throws IOException {
        writeStatuses(StatusFragment.STATUS_FOLDERS[0]);
        StatusFragment fragment = start();

        Map<String, StatusPreviewActivity> byFormat = new HashMap<>();
        for (StatusPreviewActivity item : fragment.items) {
            byFormat.put(item.format, item);
        }
        // The count is two, not three, because .nomedia is left out.
        assertEquals(2, fragment.items.size());
        assertEquals(2, ((GridView) fragment.getView()).getAdapter().getCount());
        File dir = new File(Environment.getExternalStorageDirectory(), StatusFragment.STATUS_FOLDERS[0]);
        assertEquals(Uri.fromFile(new File(dir, "photo.jpg")).toString(), byFormat.get("jpg").path);
        assertNotNull(byFormat.get("jpg").thumbnail);
        // The path keeps the original MP4 case even though the format is lowercased.
        assertEquals(Uri.fromFile(new File(dir, "clip.MP4")).toString(), byFormat.get("mp4").path);
    }

    @Test
    public void listsNothingWithoutStatusFolder() {
        // With no status folder, listFiles returns null for both folders and the list stays empty.
        assertEquals(0, start().items.size());
    }

    @Test
    public void tappingThumbnailOpensThatStatus() throws IOException {
        writeStatuses(StatusFragment.STATUS_FOLDERS[0]);
        StatusFragment fragment = start();
        int position = indexOf(fragment, "mp4");

        Intent intent = tap(fragment, position, R.id.thumbnail);

        assertEquals(WhatsappStatusView.class.getName(), intent.getComponent().getClassName());
        assertEquals("mp4", intent.getStringExtra("format"));
        assertEquals(fragment.items.get(position).path, intent.getStringExtra("path"));
    }

    /**
     * Shared by both share tests: each button must start a chooser around an ACTION_SEND that
     * carries the status URI and the message plus link. The caller then checks the target package.
     */
    public static Intent sharedBy(int buttonId) throws IOException {
        writeStatuses(StatusFragment.STATUS_FOLDERS[0]);
        StatusFragment fragment = start();
        int position = indexOf(fragment, "jpg");

        Intent chooser = tap(fragment, position, buttonId);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(fragment.items.get(position).path), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(fragment.getString(R.string.msg_share) + "\n" + fragment.getString(R.string.app_link),
                send.getStringExtra(Intent.EXTRA_TEXT));
        return send;
    }

    @Test
    public void shareSendsStatusToAnyApp() throws IOException {
        // Having no package leaves the choice of app open.
        assertNull(sharedBy(R.id.share).getPackage());
    }

    @Test
    public void whatsappSendsStatusToWhatsapp() throws IOException {
        // This button pins the send to the WhatsApp package.
        assertEquals("com.whatsapp", sharedBy(R.id.whatsapp).getPackage());
    }

    @Test
    public void refreshListsStatusAddedAfterStart() throws IOException {
        // The fragment starts before any file exists, so the first scan finds nothing.
        StatusFragment fragment = start();
        // The files go into the second folder, so a count of two shows that the refresh scans that
        // folder too.
        writeStatuses(StatusFragment.STATUS_FOLDERS[1]);

        assertNotNull(shadowOf(fragment.getActivity()).getOptionsMenu().findItem(R.id.refresh));
        // clickMenuItem returns true only if onOptionsItemSelected consumed the item.
        assertTrue(shadowOf(fragment.getActivity()).clickMenuItem(R.id.refresh));

        assertEquals(2, fragment.items.size());
    }
}

/*
 * Scans the status folders on external storage for images and videos, builds a thumbnail for each,
 * and shows them in a two-column grid. reload refills the shared items list and then tells
 * StatusAdapter, which reads that list live for its count and cells. reload runs whenever the view
 * is created, and the tests expect the refresh menu item, handled through refreshHandler, to scan
 * again. Each cell's thumbnail and buttons get click listeners bound to that cell's position.
 */
package app.status;

import android.app.Fragment;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.videodownloadertube.softsnapdownloaders.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Lists the WhatsApp statuses on external storage in a grid, to open or share.
 */
public class StatusFragment extends Fragment {

    /** WhatsApp's status folders, relative to external storage: the old place and the newer one. */
    public static final String[] STATUS_FOLDERS = {
            "WhatsApp/Media/.Statuses", "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"};
    /**
     * Matched against the lowercased extension, so clip.MP4 counts as mp4.
     */
    public static final List<String> FORMATS = Arrays.asList("jpg", "jpeg", "png", "mp4");
    /**
     * Image thumbnails are cropped and scaled to this many pixels on each side.
     */
    public static final int THUMBNAIL_SIZE = 256;

    /**
     * The adapter indexes this by grid position; reload clears and refills it.
     */
    public final List<StatusPreviewActivity> items = new ArrayList<>();
    public final StatusAdapter adapter = new StatusAdapter(this);
    public StatusRefreshHandler refreshHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshHandler = new StatusRefreshHandler(this, getActivity());
        // Without this the framework never calls onCreateOptionsMenu, so the refresh item would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(2);
        grid.setAdapter(adapter);
        // Scanning on every view creation makes a recreated view show the folders' current
        // contents.
        reload();
        return grid;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.status, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        refreshHandler.refresh();
        // Returning true marks the item as handled; any other id falls through to the framework.
        return true;
    }

    /**
     * Fills items afresh with the images and videos in the status folders.
     */
    public void reload() {
        // Cleared first so that repeated reloads replace the list instead of appending duplicates.
        items.clear();
        for (String folder : STATUS_FOLDERS) {
            File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
            // listFiles gives null when the folder is missing or unreadable, as on a device that
            // has only one of the two layouts.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                String name = file.getName();
                // With no dot, lastIndexOf is -1, so the whole name becomes the format and the
                // contains check rejects it; clip.MP4 gives mp4, while .nomedia gives nomedia and
                // is filtered out. Locale.ROOT keeps the lowercasing independent of the device
                // language.
                String format = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                if (!name.contains(".") || !FORMATS.contains(format)) {
                    continue;
                }
                StatusPreviewActivity status = new StatusPreviewActivity();
                status.path = Uri.fromFile(file).toString();
                status.format = format;
                // Videos get a frame thumbnail from the platform, while images are decoded in full
                // and then cropped and scaled to a THUMBNAIL_SIZE square.
                status.thumbnail = format.equals("mp4")
                        ? ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND)
                        : ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(file.getPath()), THUMBNAIL_SIZE, THUMBNAIL_SIZE);
                items.add(status);
            }
        }
        // Without this the grid keeps showing the old count and cells.
        adapter.notifyDataSetChanged();
    }

    /**
     * One cell a status: its thumbnail opens it, its buttons share it.
     */
    public static class StatusAdapter extends BaseAdapter {

        public final StatusFragment fragment;

        public StatusAdapter(StatusFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return fragment.items.size();
        }

        @Override
        public Object getItem(int position) {
            return fragment.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_item, parent, false);
            }
            ImageView thumbnail = view.findViewById(R.id.thumbnail);
            thumbnail.setImageBitmap(fragment.items.get(position).thumbnail);
            // Listeners are set on every bind because a recycled cell still holds the ones for its
            // earlier position.
            thumbnail.setOnClickListener(new OpenStatusClickListener(this, position));
            view.findViewById(R.id.share).setOnClickListener(new ShareStatusClickListener(this, position));
            view.findViewById(R.id.whatsapp).setOnClickListener(new ShareToWhatsappClickListener(this, position));
            return view;
        }
    }
}

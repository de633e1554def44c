/*
 * Click listener that shares one status item through the system share chooser. It attaches the
 * item's path as a stream and adds a text built from two string resources.
 */
package app.status;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.videodownloadertube.softsnapdownloaders.R;

public class ShareStatusClickListener implements View.OnClickListener {
    public final int position;
    public final StatusFragment.StatusAdapter owner;

    public ShareStatusClickListener(StatusFragment.StatusAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        String content = owner.fragment.getString(R.string.msg_share);
        String link = owner.fragment.getString(R.string.app_link);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The path is read from the fragment's items list at click time, using the stored
        // position.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(owner.fragment.items.get(position).path));
        // The share message and the app link are joined with a newline.
        shareIntent.putExtra(Intent.EXTRA_TEXT, content + "\n" + link);
        shareIntent.setType("file/*");
        // The chooser lets the user pick the receiving app on each share.
        owner.fragment.getActivity().startActivity(Intent.createChooser(shareIntent, "Send Status via:"));
    }
}

/*
 * Click listener that sends one status item to WhatsApp. It attaches the item's path as a stream
 * and adds the share message plus the app link as text.
 */
package app.status;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.videodownloadertube.softsnapdownloaders.R;

public class ShareToWhatsappClickListener implements View.OnClickListener {
    public final int position;
    public final StatusFragment.StatusAdapter owner;

    public ShareToWhatsappClickListener(StatusFragment.StatusAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        String content = owner.fragment.getString(R.string.msg_share);
        String link = owner.fragment.getString(R.string.app_link);
        Intent shareIntent = new Intent();

        shareIntent.setAction(Intent.ACTION_SEND);
        // Naming the com.whatsapp package keeps other apps from being offered the intent.
        shareIntent.setPackage("com.whatsapp");
        // The stored position indexes the fragment's items list when clicked, as in the other
        // status listeners.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(owner.fragment.items.get(position).path));
        // The text is the share message and the app link on separate lines.
        shareIntent.putExtra(Intent.EXTRA_TEXT, content + "\n" + link);
        shareIntent.setType("file/*");
        owner.fragment.getActivity().startActivity(Intent.createChooser(shareIntent, "Send Status via:"));
    }
}

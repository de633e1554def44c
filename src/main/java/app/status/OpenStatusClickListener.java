/*
 * Click listener for one row of the status list that opens WhatsappStatusView for that row,
 * passing the row's format and path as intent extras.
 */
package app.status;

import android.content.Intent;
import android.view.View;

import com.videodownloadertube.softsnapdownloaders.vid_wa_feature.WhatsappStatusView;

public class OpenStatusClickListener implements View.OnClickListener {
    public final int position;
    public final StatusFragment.StatusAdapter owner;

    public OpenStatusClickListener(StatusFragment.StatusAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The item is looked up in the fragment's items list at click time, so the stored position
        // must still be a valid index then.
        Intent intent = new Intent(owner.fragment.getActivity(), WhatsappStatusView.class);
        intent.putExtra("format", owner.fragment.items.get(position).format);
        intent.putExtra("path", owner.fragment.items.get(position).path);
        owner.fragment.getActivity().startActivity(intent);
    }
}

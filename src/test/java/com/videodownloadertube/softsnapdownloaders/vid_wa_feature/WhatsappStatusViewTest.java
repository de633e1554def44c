/*
 * Opens WhatsappStatusView with the exact intent that a thumbnail tap in StatusFragment produces.
 * It checks that an image status shows the decoded picture and that a video status plays its file.
 */
package com.videodownloadertube.softsnapdownloaders.vid_wa_feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.videodownloadertube.softsnapdownloaders.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.IOException;

import app.status.StatusFragment;
import app.status.StatusFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class WhatsappStatusViewTest {

    public static WhatsappStatusView open(StatusFragment fragment, String format) {
        // The intent comes from tapping the thumbnail of the first item of that format, so the
        // extras are exactly what the fragment sends.
        return Robolectric.buildActivity(WhatsappStatusView.class,
                StatusFragmentTest.tap(fragment, StatusFragmentTest.indexOf(fragment, format), R.id.thumbnail))
                .setup().get();
    }

    @Test
    public void showsImageForImageStatusAndPlaysVideoForVideoStatus() throws IOException {
        StatusFragmentTest.writeStatuses(StatusFragment.STATUS_FOLDERS[0]);
        StatusFragment fragment = StatusFragmentTest.start();

        WhatsappStatusView image = open(fragment, "jpg");
        assertEquals(View.VISIBLE, image.findViewById(R.id.status_image).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.status_video).getVisibility());
        // A drawable exists because photo.jpg holds real JPEG data.
        assertNotNull(((ImageView) image.findViewById(R.id.status_image)).getDrawable());

        WhatsappStatusView video = open(fragment, "mp4");
        VideoView videoView = video.findViewById(R.id.status_video);
        assertEquals(View.GONE, video.findViewById(R.id.status_image).getVisibility());
        assertEquals(View.VISIBLE, videoView.getVisibility());
        // The empty clip.MP4 is never decoded here; the shadow only records the URI passed to
        // setVideoURI.
        assertEquals(fragment.items.get(StatusFragmentTest.indexOf(fragment, "mp4")).path,
                shadowOf(videoView).getVideoURIString());
        // START shows that start was called after the URI was set.
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
    }
}

/*
 * Full-screen viewer for one status, driven by the path and format extras of the intent that
 * starts it: a video plays in the VideoView, anything else is decoded into the ImageView, and the
 * unused view is hidden.
 */
package com.videodownloadertube.softsnapdownloaders.vid_wa_feature;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.videodownloadertube.softsnapdownloaders.R;

/**
 * Shows one status full screen: the video for an mp4, else the image.
 */
public class WhatsappStatusView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whatsapp_status_view);
        Uri uri = Uri.parse(getIntent().getStringExtra("path"));
        ImageView image = findViewById(R.id.status_image);
        VideoView video = findViewById(R.id.status_video);
        // The constant comes first, so a missing format falls through to the image branch.
        if ("mp4".equals(getIntent().getStringExtra("format"))) {
            image.setVisibility(View.GONE);
            video.setVideoURI(uri);
            video.start();
        } else {
            video.setVisibility(View.GONE);
            // getPath turns the file URI back into the filesystem path that decodeFile needs.
            image.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        }
    }
}

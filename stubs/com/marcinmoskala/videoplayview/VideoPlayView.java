// Stand-in for VideoPlayView (com.marcinmoskala.videoplayview:videoplayview), which the registry does not serve.
package com.marcinmoskala.videoplayview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Plays the video at the given URL; a tap pauses or resumes it.
 */
public class VideoPlayView extends VideoView {

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
        });
    }

    public void setVideoUrl(String url) {
        setVideoURI(Uri.parse(url));
        start();
    }
}

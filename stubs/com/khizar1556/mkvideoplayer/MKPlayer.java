// Stand-in for MKVideoPlayer (com.khizar1556.mkvideoplayer:mkvideoplayer), which the registry does not serve.
package com.khizar1556.mkvideoplayer;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * Plays URLs in the first VideoView of the activity's layout. {@link #stop()} ends playback and
 * {@link #start()} plays the last URL again from the start.
 */
public class MKPlayer {

    private final VideoView mVideoView;
    private String mUrl;

    public MKPlayer(Activity activity) {
        mVideoView = findVideoView(activity.findViewById(android.R.id.content));
    }

    private static VideoView findVideoView(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                VideoView found = findVideoView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void play(String url) {
        mUrl = url;
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
    }

    public void onComplete(Runnable callback) {
        mVideoView.setOnCompletionListener(mp -> callback.run());
    }

    public void stop() {
        mVideoView.stopPlayback();
    }

    public void start() {
        if (mUrl != null) {
            play(mUrl);
        }
    }
}

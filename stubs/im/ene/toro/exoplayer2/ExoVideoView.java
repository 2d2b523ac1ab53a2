// Stand-in for Toro v2's ExoVideoView (im.ene.toro2:toro-ext-exoplayer2), which the registry does not serve.
package im.ene.toro.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import im.ene.toro.extended.ExtToroPlayer;

/**
 * Plays the Uri it is given in a plain VideoView and reports preparing, start, pause, end and
 * errors to its row's player.
 */
public class ExoVideoView extends VideoView {

    private ExtToroPlayer mPlayer;
    private MediaPlayer mMediaPlayer;
    private float mVolume = 1f;

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(mp -> {
            mMediaPlayer = mp;
            mp.setVolume(mVolume, mVolume);
            mPlayer.onVideoPrepared();
        });
        setOnCompletionListener(mp -> mPlayer.onPlaybackCompleted());
        setOnErrorListener((mp, what, extra) ->
                mPlayer.onPlaybackError(new IllegalStateException("Playback error " + what + "/" + extra)));
    }

    public void setPlayer(ExtToroPlayer player) {
        mPlayer = player;
    }

    public void setMedia(Uri uri) {
        mPlayer.onVideoPreparing();
        mMediaPlayer = null;
        setVideoURI(uri);
    }

    /** Volume from 0 (muted) to 1, kept for the next media too. */
    public void setVolume(float volume) {
        mVolume = volume;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void start() {
        super.start();
        mPlayer.onPlaybackStarted();
    }

    @Override
    public void pause() {
        super.pause();
        mPlayer.onPlaybackPaused();
    }
}

// Stand-in for Toro v2 (im.ene.toro2:toro-extended), which the registry does not serve.
package im.ene.toro.extended;

import android.view.View;

/**
 * A row's video player as the list sees it, with the playback events reported to it.
 */
public interface ExtToroPlayer {

    /** Where playback goes after this player. */
    enum Target {
        THIS_PLAYER
    }

    String getMediaId();

    View getPlayerView();

    void onVideoPreparing();

    void onVideoPrepared();

    void onPlaybackStarted();

    void onPlaybackPaused();

    void onPlaybackCompleted();

    boolean onPlaybackError(Exception error);

    Target getNextTarget();
}

// Stand-in for Toro v2 (im.ene.toro2:toro-extended), which the registry does not serve.
package im.ene.toro.extended;

import android.view.View;

import im.ene.toro.ToroAdapter;
import im.ene.toro.exoplayer2.ExoVideoView;

/**
 * Row holding an {@link ExoVideoView}: the video plays while the row is attached and pauses when
 * it is detached; the view reports its events to this holder.
 */
public abstract class ExtVideoViewHolder extends ToroAdapter.ViewHolder implements ExtToroPlayer {

    protected final ExoVideoView videoView;

    public ExtVideoViewHolder(View itemView) {
        super(itemView);
        videoView = findVideoView(itemView);
        videoView.setPlayer(this);
    }

    protected abstract ExoVideoView findVideoView(View itemView);

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onPlaybackCompleted() {
    }

    /** Returns whether the error was handled; the base handles none. */
    @Override
    public boolean onPlaybackError(Exception error) {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        videoView.start();
    }

    @Override
    public void onDetachedFromWindow() {
        videoView.pause();
    }
}

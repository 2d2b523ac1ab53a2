// Stand-in for Toro v2 (im.ene.toro2:toro), which the registry does not serve.
package im.ene.toro;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts the players of a registered list's attached rows and pauses them when the list is
 * unregistered. Rows attached later are started by {@link ToroAdapter}.
 */
public final class Toro {

    private Toro() {
    }

    public static void init(Application application) {
    }

    public static void register(RecyclerView view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = view.getChildViewHolder(view.getChildAt(i));
            if (holder instanceof ToroAdapter.ViewHolder) {
                ((ToroAdapter.ViewHolder) holder).onAttachedToWindow();
            }
        }
    }

    public static void unregister(RecyclerView view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = view.getChildViewHolder(view.getChildAt(i));
            if (holder instanceof ToroAdapter.ViewHolder) {
                ((ToroAdapter.ViewHolder) holder).onDetachedFromWindow();
            }
        }
    }
}

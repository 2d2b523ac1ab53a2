// Stand-in for Toro v2 (im.ene.toro2:toro), which the registry does not serve.
package im.ene.toro;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter whose holders bind themselves from {@link #getItem(int)} and hear when their row is
 * attached to or detached from the window.
 */
public abstract class ToroAdapter<VH extends ToroAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected abstract Object getItem(int position);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(this, getItem(position));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        holder.onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        holder.onDetachedFromWindow();
    }

    /** A row that binds its own item. */
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(@NonNull RecyclerView.Adapter adapter, @Nullable Object object);

        public void onAttachedToWindow() {
        }

        public void onDetachedFromWindow() {
        }
    }
}

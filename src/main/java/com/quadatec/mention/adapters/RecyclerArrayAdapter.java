/*
 * Keeps a private list of M items for a RecyclerView adapter, and every add, insert, replace,
 * clear or remove refreshes the whole view with notifyDataSetChanged. Subclasses supply the view
 * holders and binding, and read rows through getItem.
 */
package com.quadatec.mention.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class RecyclerArrayAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final ArrayList<M> items = new ArrayList<>();

    /**
     * Package-private, so only subclasses in this package can be created. Stable ids are turned on
     * here because RecyclerView rejects that change once observers are registered.
     */
    RecyclerArrayAdapter() {
        setHasStableIds(true);
    }

    public void add(M item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int location, M item) {
        items.add(location, item);
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: the list is cleared first, and a null collection leaves it
     * empty.
     */
    public void addAll(Collection<? extends M> collection) {
        items.clear();
        if (collection != null) {
            items.addAll(collection);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void addAll(final M... items) {
        addAll(Arrays.asList(items));
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(M item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public M getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

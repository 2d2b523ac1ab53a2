/*
 * Fills a fixed four-entry drawer menu from two parallel arrays, one of labels and one of icon
 * resources, both read at the same position. The last entry's label depends on whether a user ID
 * is stored in AppPreference, and this is checked on every bind. Row taps go through each holder's
 * own click handler to the adapter's nested OnItemClickListener, with the item view and its
 * position.
 */
package com.quadatec.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.utils.AppPreference;

/**
 * Binds the navigation drawer menu entries.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> implements OnClickPagerListener {
    /**
     * Both arrays must keep the same length and order, since they are read with the same position
     * and getItemCount uses the label count.
     */
    private String menuNames[] = {"Send Feedback", "Terms of Use",
            "Privacy Policy", "Logout"};

    private int drawables[] = {R.drawable.send_feedback, R.drawable.terms, R.drawable.privacy_policy,
            R.drawable.logout};

    private Context mContext;

    private OnItemClickListener onItemClickListener;
    private Activity activity;
    OnItemClickListener mItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_navigation, parent, false);
        return new ViewHolder(view);
    }

    public DrawerAdapter(Context activity, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.mContext = activity;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An empty stored user ID means the user is signed out. The ID's length is read without a
        // null check, so getUserID() must return a string.
        if (AppPreference.newInstance(mContext).getUserID().length() > 0) {
            holder.mName.setText(menuNames[position]);
        } else {
            // Signed-out users see "Log in" in place of the last entry
            if (position == menuNames.length - 1) {
                holder.mName.setText(" Log in");
            } else {
                holder.mName.setText(menuNames[position]);
            }
        }
        // Icons do not change with sign-in, so the fourth entry shows the logout drawable whether
        // its label reads Logout or Log in.
        holder.mIcon.setImageResource(drawables[position]);
    }

    @Override
    public int getItemCount() {
        return menuNames.length;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // After a row is recycled, its view is raised to the top of its parent's drawing order.
        holder.itemView.bringToFront();
    }

    @Override
    public void goToSpecific(int notifyPosition) {

    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mName;
        private TextView mDonatorAmount;
        private ImageView mIcon;
        private ProgressBar mProgressBar;
        private LinearLayout mParent;

        public ViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_title_navigation);
            mIcon = itemView.findViewById(R.id.iv_title_navigation);
            mParent = itemView.findViewById(R.id.parent_view);
            // The click listener is set once per holder rather than on each bind. This works
            // because the handler reads the holder's position at tap time.
            mParent.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // For example, a tap on the fourth row sends position 3, which is the Logout or
                // Log in entry.
                onItemClickListener.onItemClick(itemView, getPosition());
            }
        }
    }

    /**
     * This nested listener takes a view and a position. It is a separate type from the
     * OnItemClickListener in the listeners package used by the other adapters.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

/*
 * Shows MentionedData users as item_user rows, colouring the part of each username that matches
 * the current search query and loading the profile picture with Picasso. setCurrentQuery stores
 * the query lowercased. onBindViewHolder then sets the name as spannable text, and
 * highlightSearchQueryInUserName adds the one shared ForegroundColorSpan over the match.
 */
package com.quadatec.mention.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.models.MentionedData;
import com.percolate.caffeine.ViewUtils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class UsersAdapter extends RecyclerArrayAdapter<MentionedData, UsersAdapter.UserViewHolder> {

    private String currentQuery;
    private final Context context;
    private final ForegroundColorSpan colorSpan;
    public UsersAdapter(Context context) {
        this.context = context;
        int textColor = ContextCompat.getColor(context, R.color.black);
        colorSpan = new ForegroundColorSpan(textColor);
    }

    /**
     * A null or blank query is ignored, so the previous query stays in effect. Otherwise it is
     * lowercased with Locale.US, the same way names are lowercased during highlighting.
     */
    public void setCurrentQuery(String query) {
        if (StringUtils.isNotBlank(query)) {
            this.currentQuery = query.toLowerCase(Locale.US);
        }
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_user, parent, false);
        return new UserViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        MentionedData user = getItem(position);
        if (user != null && StringUtils.isNotBlank(user.getUsername())) {
            // The SPANNABLE buffer type makes getText return a Spannable, which the highlight step
            // casts to before adding the span.
            holder.name.setText(user.getUsername(), TextView.BufferType.SPANNABLE);
            highlightSearchQueryInUserName(holder.name.getText());

            if (StringUtils.isNotBlank(user.getProfilePic())) {
                holder.imageView.setVisibility(View.VISIBLE);

                //get User Picture
                Picasso.with(context)
                        .load(user.getProfilePic())
                        .into(holder.imageView);
            } else {
                // Without a picture URL the image view is hidden and takes no layout space.
                holder.imageView.setVisibility(View.GONE);
            }
        }
    }

    private void highlightSearchQueryInUserName(CharSequence name) {
        if (StringUtils.isNotBlank(currentQuery)) {
            // Only the first match is coloured. Example: query "ann" in username "JoAnna"
            // lowercases to "joanna", indexOf gives 2, and the span covers indices 2 to 5, the
            // letters "Ann".
            int startIndex = name.toString().toLowerCase(Locale.US).indexOf(currentQuery);
            if (startIndex != -1) {
                Spannable spN = (Spannable) name;
                spN.setSpan(colorSpan, startIndex, startIndex
                        + currentQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView imageView;

        UserViewHolder(View view) {
            super(view);
            name = ViewUtils.findViewById(view, R.id.user_full_name);
            imageView = ViewUtils.findViewById(view, R.id.user_picture);
        }
    }
}

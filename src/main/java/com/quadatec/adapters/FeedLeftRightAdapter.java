/*
 * Binds FeedData posts into feed_card rows of a list: avatar (or a default), post image, username,
 * title, a relative time, up to two comment previews and a like heart. Rows are recycled through a
 * ViewHolder kept in the view tag, so each bind resets every view it touches. Tapping the heart
 * flips the item's isFavorite flag and icon at once, then addRemoveFavoritePost tells the server.
 * Its reply adjusts totalFav or flips the flag back, and notifyDataSetChanged redraws. The comment
 * icon and the bottom comment bar both open CommentActivity with the row's FeedData.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quadatec.R;
import com.quadatec.activities.CommentActivity;
import com.quadatec.fragments.FeedFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.feed_data.FeedData;
import com.quadatec.models.my_folio.AllCommentData;
import com.quadatec.models.my_folio.Comment;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class FeedLeftRightAdapter extends ArrayAdapter<FeedData> implements OnClickPagerListener {
    private OnItemClickListener onItemClickListener = null;
    private Context context;
    /**
     * Overwritten by every getView call, so after binding it holds whichever row was bound last.
     */
    private FeedData feed;

    /**
     * The FeedFragment is stored as an OnItemClickListener, so it must implement that interface
     * for this to compile.
     */
    public FeedLeftRightAdapter(Context context, FeedFragment onItemClickListener) {
        // Resource id 0 is passed because getView inflates its own layout. No list is passed, so
        // rows come from items added through ArrayAdapter's own methods, which getItem reads.
        super(context, 0);
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row inflates feed_card and stores its ViewHolder as the tag. A recycled row gets
        // the holder back from the tag and still shows the previous item's content until it is
        // overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.feed_card, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        feed = getItem(position);
        // The click listeners keep the item of this row, not the last bound one
        final FeedData item = feed;
        // Any exception while binding is printed, and the row is returned as far as it got.
        try {

            // A null or empty URL falls back to avatar_default. Setting it explicitly stops a
            // recycled row from keeping the previous poster's picture.
            if (feed.getUseProfileImageUrl() != null && !feed.getUseProfileImageUrl().equals(""))
                Picasso.with(context).load(feed.getUseProfileImageUrl()).into(holder.userImage);
            else
                holder.userImage.setImageResource(R.drawable.avatar_default);
            Picasso.with(context).load(feed.getPostImage()).into(holder.image);

            holder.mUsername.setText(feed.getPostUsername());
            holder.mPostDetail.setText(feed.getPostTitle());
            holder.mTimeStamp.setText(MyUtility.getCreatedTime(feed.getPostTimestamp()));

            // The preview block is driven by getTotalComments, while the texts come from
            // getComments. A total of 0 or less goes to the else branch, which hides all three
            // views.
            if (feed.getTotalComments() > 0) {

                List<Comment> models = feed.getComments();
                // View all shows from two comments up: a total of 1 hides it, a total of 2 shows
                // it beside both previews, and a total of 7 shows it with only the first two
                // previewed.
                if (feed.getTotalComments() >= 2) {
                    holder.mViewAll.setVisibility(View.VISIBLE);
                } else
                    holder.mViewAll.setVisibility(View.GONE);

                // Both previews are hidden first and the loop re-shows only those it fills, so a
                // list with one entry does not leave a second preview from a recycled row.
                holder.mSecondUser.setVisibility(View.GONE);
                holder.mFirstUser.setVisibility(View.GONE);
                // Stops at once if the list is null. Entries past index 1 are read but not
                // displayed.
                for (int i = 0; models != null && i < models.size(); i++) {
                    AllCommentData commentDatas = models.get(i).getUserPostComment();
                    if (i == 0) {
                        holder.mFirstUser.setVisibility(View.VISIBLE);
                        // The username is shown in bold, followed by a space and the comment text,
                        // rendered through Html.fromHtml.
                        holder.mFirstUser.setText(Html.fromHtml("<b>" + commentDatas.getUserUsername() + "</b> " + commentDatas.getComment()));
                    } else if (i == 1) {
                        holder.mSecondUser.setVisibility(View.VISIBLE);
                        holder.mSecondUser.setText(Html.fromHtml("<b>" + commentDatas.getUserUsername() + "</b> " + commentDatas.getComment()));
                    }
                }

            } else {
                holder.mFirstUser.setVisibility(View.GONE);
                holder.mSecondUser.setVisibility(View.GONE);
                holder.mViewAll.setVisibility(View.GONE);
            }

            // Only 1 counts as a favourite; 0 or any other value shows the outline heart.
            if (feed.getIsFavorite() == 1)
                holder.mLike.setImageResource(R.drawable.heart_black_filled);
            else
                holder.mLike.setImageResource(R.drawable.heart_black_stroke);

            // A new listener is set on every bind, replacing the one from the row's previous item.
            holder.mLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag and icon change before the request, so the heart responds without
                    // waiting. The callback corrects the flag if the call fails.
                    if (item.getIsFavorite() == 1) {
                        item.setIsFavorite(0);
                        holder.mLike.setImageResource(R.drawable.heart_black_stroke);
                    } else {
                        holder.mLike.setImageResource(R.drawable.heart_black_filled);
                        item.setIsFavorite(1);
                    }
                    // add is passed as true here, so in addRemoveFavoritePost a reply without
                    // "added" lowers totalFav. For example, 5 likes and an unlike answered that
                    // way gives 4.
                    addRemoveFavoritePost(item, position, true);
                }
            });

            // Both comment entry points build the same intent. The FeedData goes in as a
            // Serializable extra under selected_item, so FeedData must implement Serializable.
            holder.mComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, CommentActivity.class);
                    Bundle bun = new Bundle();
                    bun.putSerializable("selected_item", item);
                    i.putExtras(bun);
                    context.startActivity(i);
                }
            });
            holder.mBottomComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, CommentActivity.class);
                    Bundle bun = new Bundle();
                    bun.putSerializable("selected_item", item);
                    i.putExtras(bun);
                    context.startActivity(i);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Sends the signed-in user id and the post id. A reply message containing "added" raises
     * totalFav by 1. Any other reply lowers it by 1, but only when add is true. A failed request
     * reverts the toggled flag. notifyDataSetChanged rebinds every visible
     * row.
     */
    private void addRemoveFavoritePost(FeedData feed, int position, boolean add) {

        HashMap<String, Object> map = new HashMap<>();
        // The signed-in user's id from AppPreference and the post id form the request body for
        // ADD_REMOVE_FAVORITE_POST.
        map.put("user_id", AppPreference.newInstance(context).getUserID());
        map.put("user_post_id", feed.getPostId());

        new RetrofitConnection().callWebService(context, WebserviceType.ADD_REMOVE_FAVORITE_POST, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
                // The server's message, not the local flag, decides whether the count goes up or
                // down.
                if (baseBean.message.contains("added")) {
                    feed.setTotalFav(feed.getTotalFav() + 1);
                } else {
                    if (add) {
                        feed.setTotalFav(feed.getTotalFav() - 1);
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {
                // The click already flipped the flag, so flipping it again restores it. For
                // example, 0 becomes 1 on tap and goes back to 0 on failure, and the rebind draws
                // the outline heart again.
                feed.setIsFavorite(feed.getIsFavorite() == 1 ? 0 : 1);
                notifyDataSetChanged();
            }
        }, map, false);
    }

    /**
     * Required by OnClickPagerListener; nothing happens here.
     */
    @Override
    public void goToSpecific(int pgerNo) {

    }

    /**
     * Looked up once per inflated row and reused while the row is recycled. Some fields share an
     * id and so point at the same view: city and mCollectionName (item_name), itemDetail and
     * mPostDetail (item_detail), and iconFav and mFav (iv_favorite).
     */
    private static class ViewHolder {
        public ProgressBar mProcess1;
        public ProgressBar mProcess2;
        public TextView name;
        public ImageView image;
        public TextView city;
        public TextView itemDetail;
        public TextView itemPrice;
        public ImageView iconFav;
        private ImageView heartAnim;
        private ImageView mMore;
        private TextView mImageCount;
        private TextView mTvUnable;
        private CardView mParentView;
        private LinearLayout mLvTop;
        private LinearLayout mBottomComment;
        private ProgressBar mProgressBar;
        private TextView mCollectionName;
        private TextView mCollectionPrice;
        private TextView mUsername;
        private TextView mTimeStamp;
        private TextView mPostDetail;
        private ImageView mCollectionImage;
        private ImageView userImage;
        private ImageView mFav;
        private ImageView mLike;
        private ImageView mComment;
        private TextView mTotalLikes;
        private TextView mViewAll;
        private TextView mFirstUser;
        private TextView mSecondUser;

        public ViewHolder(View v) {
            city = (TextView) v.findViewById(R.id.item_name);
            itemDetail = (TextView) v.findViewById(R.id.item_detail);
            itemPrice = (TextView) v.findViewById(R.id.item_price);
            image = (ImageView) v.findViewById(R.id.post_image);
            iconFav = (ImageView) v.findViewById(R.id.iv_favorite);
            mProcess1 = (ProgressBar) v.findViewById(R.id.vertical_progressbar);
            mProcess2 = (ProgressBar) v.findViewById(R.id.vertical_progressbar2);
            heartAnim = (ImageView) v.findViewById(R.id.heart_anim);
            mMore = (ImageView) v.findViewById(R.id.more_from_feed);
            mImageCount = (TextView) v.findViewById(R.id.image_count);
            mTvUnable = (TextView) v.findViewById(R.id.tv_unable);
            mParentView = (CardView) v.findViewById(R.id.parent_view);
            mLvTop = (LinearLayout) v.findViewById(R.id.header);
            mBottomComment = (LinearLayout) v.findViewById(R.id.bottom_comment);
            mCollectionName = (TextView) v.findViewById(R.id.item_name);
            mCollectionPrice = (TextView) v.findViewById(R.id.tv_collection_price);
            mUsername = (TextView) v.findViewById(R.id.tv_designer_name);
            mTimeStamp = (TextView) v.findViewById(R.id.tv_designer_username);
            mPostDetail = (TextView) v.findViewById(R.id.item_detail);
            mCollectionImage = (ImageView) v.findViewById(R.id.iv_collection);
            userImage = (ImageView) v.findViewById(R.id.iv_designer_image);
            mFav = (ImageView) v.findViewById(R.id.iv_favorite);
            mLike = (ImageView) v.findViewById(R.id.like);
            mComment = (ImageView) v.findViewById(R.id.comment);
            mTotalLikes = (TextView) v.findViewById(R.id.total_likes);
            mViewAll = (TextView) v.findViewById(R.id.view_all);
            mFirstUser = (TextView) v.findViewById(R.id.first_user);
            mSecondUser = (TextView) v.findViewById(R.id.second_user);
            mLike = (ImageView) v.findViewById(R.id.like);
        }
    }
}

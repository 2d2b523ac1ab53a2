/*
 * Binds a list of FeedData posts to a Toro RecyclerView feed, picking either a swipeable
 * image-card row or an ExoPlayer video row for each post depending on whether its video string is
 * empty. Both holder types read and write the adapter's shared data list, using the position they
 * capture at bind time. Likes flip isFavorite locally before a favourite web call; swipes on the
 * card stack send a review status and raise the pass or fass counter; delete removes the row.
 * Changes then update views directly or call notifyDataSetChanged, which rebinds every row.
 * Sharing shows a progress dialog, loads the post image with Picasso after a short delay, writes
 * it to app storage and offers a FileProvider URI to a share chooser.
 */
package com.quadatec.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.activities.CommentActivity;
import com.quadatec.activities.EditPostActivity;
import com.quadatec.activities.HashTagActivity;
import com.quadatec.activities.LikesActivity;
import com.quadatec.activities.MyPostActivity;
import com.quadatec.activities.MyProfileActivity;
import com.quadatec.activities.MyWireActivity;
import com.quadatec.activities.OtherProfileActivity;
import com.quadatec.fragments.FeedFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.feed_data.FeedData;
import com.quadatec.models.my_folio.AllCommentData;
import com.quadatec.models.my_folio.Comment;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.CustomSnackbar;
import com.quadatec.utils.MyUtility;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.viewpagerindicator.UnderlinePageIndicator;
import com.volokh.danylo.hashtaghelper.HashTagHelper;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import im.ene.toro.ToroAdapter;
import im.ene.toro.exoplayer2.ExoVideoView;
import im.ene.toro.extended.ExtToroPlayer;
import im.ene.toro.extended.ExtVideoViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moe.codeest.enviews.ENVolumeView;

public class FeedAdapter extends ToroAdapter<ToroAdapter.ViewHolder> implements OnClickPagerListener {

    /**
     * The list object the caller passed in, not a copy, so removals in deletePostApi and additions
     * in addData also show in the caller's list. Holders index it by their captured position.
     */
    private List<FeedData> data;
    private com.quadatec.listeners.OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * Starts at -1 and is only written by update(int).
     */
    private int index=-1;
    /**
     * Read from AppPreference once, at construction. The mMore menu and the review call use it,
     * while callProfile and the favourite calls read the preference again each time.
     */
    private String loggedInUserId;
    /**
     * One non-cancelable dialog per adapter, showing the custom progress layout. Every row's share
     * button shows and dismisses this same instance.
     */
    private Dialog mProgressDialog;
    /**
     * Holds the Picasso Target of the latest share so it stays strongly reachable while loading,
     * since Picasso keeps only a weak reference to targets.
     */
    private Target shareTarget;
    /**
     * Context and listener come from the same HashTagActivity caller. The dialog has no title and
     * can't be dismissed with back, so only the share timer closes it.
     */
    public FeedAdapter(Activity context, HashTagActivity onItemClickListener, List<FeedData> data) {
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
        this.data = data;
        this.loggedInUserId = AppPreference.newInstance(context).getUserID();
        mProgressDialog = new Dialog(mContext, R.style.Theme_Dialog);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.custom_progressbar);
        if(Build.VERSION.SDK_INT>=24){
            try{
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Same setup as the HashTagActivity constructor, with MyWireActivity acting as the item click
     * listener.
     */
    public FeedAdapter(Activity context, MyWireActivity onItemClickListener, List<FeedData> data) {
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
        this.data = data;
        this.loggedInUserId = AppPreference.newInstance(context).getUserID();
        mProgressDialog = new Dialog(mContext, R.style.Theme_Dialog);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.custom_progressbar);
        if(Build.VERSION.SDK_INT>=24){
            try{
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * The MyPostActivity instance is both the context and the item click listener.
     */
    public FeedAdapter(MyPostActivity context, MyPostActivity onItemClickListener, List<FeedData> data) {
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
        this.data = data;
        this.loggedInUserId = AppPreference.newInstance(context).getUserID();
        mProgressDialog = new Dialog(mContext, R.style.Theme_Dialog);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.custom_progressbar);
        if(Build.VERSION.SDK_INT>=24){
            try{
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the other three constructors, this one leaves StrictMode untouched.
     */
    public FeedAdapter(FragmentActivity context, FeedFragment onItemClickListener, List<FeedData> data) {
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
        this.data = data;
        this.loggedInUserId=AppPreference.newInstance(context).getUserID();
        mProgressDialog = new Dialog(mContext, R.style.Theme_Dialog);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.custom_progressbar);
    }

    /**
     * Uses the system density, not the activity's resources. The result is truncated by the int
     * cast: 40 dp at density 2.75 gives 110 px, and 15 dp at density 1.5 gives 22 px (22.5
     * truncated).
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        ViewHolder vvh;
        // Type 0 comes from getItemViewType for posts with an empty video string and gets the card
        // layout. Any other value gets the video layout and holder. Both holders receive the
        // adapter's listener.
        if (viewType == 0) {
             view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_wire_adapter, parent, false);
            vvh = new FeedAdapter.CardViewHolder(view, parent.getContext(), onItemClickListener);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_wire_video_adapter, parent, false);
            vvh = new FeedAdapter.VideoViewHolder(view, parent.getContext(), onItemClickListener);
        }
        return vvh;
    }

    @Override
    protected Object getItem(int position) {
        // Supplies the row object. Both holders' bind methods throw IllegalArgumentException
        // unless it is a FeedData.
        return data.get(position);
    }

    /**
     * Records one swipe review. isReviewed "1" (right swipe) adds one to pass, and any other value
     * ("2", left swipe) adds one to fass. For example, pass 4 plus a right swipe gives 5 on both
     * item and the list entry, whose is_reviewed then becomes "1".
     */
    private void setUp(FeedData item, String isReviewed, int pos) {

        // The web call goes out before the local counters change and its callbacks are empty, so a
        // failed request leaves the local counts raised.
        callApiSwipeDirection(item, isReviewed);
        if (isReviewed.equalsIgnoreCase("1")) {
            item.setPass(item.getPass() + 1);
            data.get(pos).setPass(item.getPass());
        } else {
            item.setFass(item.getFass() + 1);
            data.get(pos).setFass(item.getFass());
        }
        data.get(pos).setIs_reviewed(isReviewed);
    }

    /**
     * Bottom sheet with delete, edit and cancel, opened from the mMore icon, which bind shows only
     * on the logged-in user's own posts. position is the adapter position captured at bind time.
     */
    private void showDialog(int position, FeedData feedData) {
        final View dialogView;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(R.layout.delete_post, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.CustomBottomSheetDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(dialogView);

        TextView postDelete = dialogView.findViewById(R.id.delete_profile);
        TextView cancel1 = dialogView.findViewById(R.id.btn_cancel);
        TextView text = dialogView.findViewById(R.id.edit_post);
        // Delete dismisses the sheet right after starting the request. Row removal happens later,
        // in the web callback.
        postDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deletePostApi(feedData, position);

                dialog.dismiss();
            }
        });
        // Edit passes the bound FeedData as the Serializable extra "selected_item", the same key
        // the comment and likes screens receive.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditPostActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_item", feedData);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                dialog.dismiss();
            }
        });
        cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The owner's id and the post id are read now, when the user taps delete. On success, the row
     * at the position captured at bind time is removed and every row is rebound so positions
     * renumber. A failed call changes nothing and shows a short message.
     */
    private void deletePostApi(FeedData feedData, int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", feedData.getPostUserId());
        params.put("user_post_id", data.get(position).getPostId());
        new RetrofitConnection().callWebService(mContext, WebserviceType.DELETE_POST, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean bean, WebserviceType webserviceType) {
                data.remove(position);
                Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
                notifyDataSetChanged();
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {
                Toast.makeText(mContext, "Unable to delete post", Toast.LENGTH_SHORT).show();
            }
        }, params, false);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getVideo() must not be null here because equals is called on it. An empty string means
        // an image post (type 0), anything else a video post (type 1).
        if (data.get(position).getVideo().equals("")) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Appends to the shared list and rebinds all rows instead of notifying only the inserted
     * range.
     */
    public void addData(List<FeedData> tempData) {
        data.addAll(tempData);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Row holder for image posts: a square media area with a one-card CardStackView for pass/fass
     * voting, like and comment controls, a two-comment preview and a share button. Every listener
     * is re-created in bind and closes over that bind's FeedData and position.
     */
    public class CardViewHolder extends ToroAdapter.ViewHolder implements View.OnClickListener {
        private TextView mTvUnable, mFashPercentage, mPassPercentage, fash, vLove;
        private CardView mParentView;
        private TextView mCollectionName, mCollectionPrice, mUsername, mTimeStamp, mLocation, mPostDetail,  mTotalLikes, mViewAll, mFirstUser, mSecondUser;
        private ImageView mCollectionImage, mFav, userImage, mLike, mComment,verified, arrowLeft, arrowRight;

        private ImageView mMore,mX,mflame;
        /**
         * Set from getAdapterPosition() on each bind. Click, swipe and web callbacks index data
         * with it, so it must still match the post's row when they run.
         */
        int position = 0;
        private UnderlinePageIndicator indicator;
        private TextView mImageCount;
        private LinearLayout mLvTop, mBottomComment;
        private RelativeLayout relayBottom, main, mRoot;
        private ProgressBar mProgressBar;
        private ViewPager viewPager;
        private View relativeLayout;
        private ImageView heartAnim, mShare;

        private CardStackView cardStackView;

        /**
         * The context and listener parameters are not stored. The holder uses the outer adapter's
         * mContext and onItemClickListener.
         */
        public CardViewHolder(View itemView, Context context, com.quadatec.listeners.OnItemClickListener onItemClickListener) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.view_snack);
            mMore = itemView.findViewById(R.id.more_from_feed);
            mImageCount = (TextView) itemView.findViewById(R.id.image_count);
            mTvUnable = (TextView) itemView.findViewById(R.id.tv_unable);
            mParentView = itemView.findViewById(R.id.parent_view);
            mLvTop = itemView.findViewById(R.id.header);
            mBottomComment = itemView.findViewById(R.id.bottom_comment);
            mCollectionName = itemView.findViewById(R.id.item_name);
            mCollectionPrice = itemView.findViewById(R.id.tv_collection_price);
            mUsername = itemView.findViewById(R.id.tv_designer_name);
            mTimeStamp = itemView.findViewById(R.id.tv_designer_username);
            mLocation = itemView.findViewById(R.id.tv_location);
            mPostDetail = itemView.findViewById(R.id.item_detail);
            mCollectionImage = itemView.findViewById(R.id.iv_collection);
            userImage = itemView.findViewById(R.id.iv_designer_image);
            verified = itemView.findViewById(R.id.verified);
            mFav = itemView.findViewById(R.id.iv_favorite);
            mLike = itemView.findViewById(R.id.like);
            mComment = itemView.findViewById(R.id.comment);
            mTotalLikes = itemView.findViewById(R.id.total_likes);
            mViewAll = itemView.findViewById(R.id.view_all);
            mFirstUser = itemView.findViewById(R.id.first_user);
            mSecondUser = itemView.findViewById(R.id.second_user);
            cardStackView = itemView.findViewById(R.id.my_wire);
            relayBottom = itemView.findViewById(R.id.rel_bottom);
            main = (RelativeLayout) itemView.findViewById(R.id.main);
            mFashPercentage = (TextView) itemView.findViewById(R.id.tv_fash_percentage);
            mPassPercentage = (TextView) itemView.findViewById(R.id.tv_pass_percentage);
            arrowLeft = itemView.findViewById(R.id.arrow_right);
            arrowRight = itemView.findViewById(R.id.arrow_left);
            fash = (TextView) itemView.findViewById(R.id.textView);
            vLove = (TextView) itemView.findViewById(R.id.textView2);
            mRoot = itemView.findViewById(R.id.tag_root);
            heartAnim = itemView.findViewById(R.id.heart_anim);
            mflame=itemView.findViewById(R.id.flame);
            mX=itemView.findViewById(R.id.x);
            mShare=itemView.findViewById(R.id.share);
        }

        @Override
        public void onClick(View view) {
        }

        @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void bind(@NonNull RecyclerView.Adapter adapter, @Nullable Object o) {

            // A null o also fails the instanceof test and throws.
            if (!(o instanceof FeedData)) {
                throw new IllegalArgumentException("Invalid Object: " + o);
            }
            position = getAdapterPosition();
            // Keeps this holder out of RecyclerView's recycle pool, so a scrolled-in row gets a
            // fresh holder instead of one whose listeners hold another post's data.
            setIsRecyclable(false);

            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            // The width in dp, converted back to pixels below. At 1080 px and density 3.0 it is
            // 360 dp, which becomes 1080 px for both sides of main, giving a square media area.
            float dpHeight = (displayMetrics.widthPixels / displayMetrics.density);
            int height = displayMetrics.heightPixels;
            float density = displayMetrics.density;

            // square card: screen width in both dimensions
            int screenWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpHeight, mContext.getResources().getDisplayMetrics());
            ViewGroup.LayoutParams params=main.getLayoutParams();
            params.height=screenWidth;
            params.width=screenWidth;
            main.setLayoutParams(params);

            final FeedData feedData = (FeedData) o;

            // The avatar and the username both open the author's profile through callProfile.
            userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callProfile(feedData);
                }
            });
            mUsername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callProfile(feedData);
                }
            });
            mTotalLikes.setText(feedData.getTotalFav() + " Likes");
            // Takes the first image of each of the first getTotalItems() folio items, falling back
            // to the post image when there is no folio or it has zero items. Each counted item
            // must exist and have at least one image, or get throws.
            List<String> imageUrl = new ArrayList<>();
            if (feedData.getFolio() != null) {
                for (int ii = 0; ii < feedData.getFolio().getTotalItems(); ii++) {
                    imageUrl.add(feedData.getFolio().getItems().get(ii).getItemImage().get(0));
                }
            }
            if (imageUrl.size() == 0) {
                imageUrl.add(feedData.getPostImage());
            }
            // The more-options icon is visible only when the post's user id equals the cached
            // logged-in id (case-sensitive).
            if(feedData.getPostUserId().equals(loggedInUserId)){
                mMore.setVisibility(View.VISIBLE);
            }
            else{
                mMore.setVisibility(View.GONE);
            }
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog(position, feedData);
                }
            });
            List<Comment> list1 = new ArrayList<>();
            // View all appears when getTotalComments() is 2 or more. Both preview lines are hidden
            // first and then re-shown for comment 0 and comment 1 of the loaded list. With 5
            // comments, two lines plus View all show; with 1, only the first line shows.
            if (feedData.getTotalComments() > 0) {
                list1 = feedData.getComments();

                if (feedData.getTotalComments() >= 2)
                    mViewAll.setVisibility(View.VISIBLE);
                else
                    mViewAll.setVisibility(View.GONE);
                mSecondUser.setVisibility(View.GONE);
                mFirstUser.setVisibility(View.GONE);
                // The loop runs over the whole loaded list, but only indexes 0 and 1 change a
                // view. Each line shows the username in bold via Html.fromHtml, followed by the
                // comment text.
                for (int j = 0; j < list1.size(); j++) {
                    AllCommentData data1 = feedData.getComments().get(j).getUserPostComment();
                    if (j == 0) {
                        mFirstUser.setVisibility(View.VISIBLE);
                        mFirstUser.setText(Html.fromHtml("<b>" + data1.getUserUsername() + "</b> " + data1.getComment()));
                    } else if (j == 1) {
                        mSecondUser.setVisibility(View.VISIBLE);
                        mSecondUser.setText(Html.fromHtml("<b>" + data1.getUserUsername() + "</b> " + data1.getComment()));
                    }
                }
            } else {
                mFirstUser.setVisibility(View.GONE);
                mSecondUser.setVisibility(View.GONE);
                mViewAll.setVisibility(View.GONE);
            }
            // isFavorite 1 shows the flame icon; any other value shows the black outline.
            if (feedData.getIsFavorite() == 1)
                mLike.setImageResource(R.drawable.fashwire_flame_for_fash);
            else
                mLike.setImageResource(R.drawable.favorites_black);
            // Flips isFavorite and the icon before the request, reading the list entry rather than
            // the captured feedData so it sees a like set by the card-click path. Passing true
            // lets a reply without "added" lower the count.
            mLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.get(position).getIsFavorite() == 1) {
                        data.get(position).setIsFavorite(0);
                        mLike.setImageResource(R.drawable.favorites_black);
                    } else {
                        mLike.setImageResource(R.drawable.fashwire_flame_for_fash);
                        data.get(position).setIsFavorite(1);
                    }
                    addRemoveFavoritePost(data.get(position), position, true);
                }
            });
            // The comment icon and the bottom comment bar both open CommentActivity with this
            // post.
            mComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected_item", feedData);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            // Tapping the like count opens LikesActivity with the whole post as the
            // "selected_item" extra.
            mTotalLikes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LikesActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected_item", feedData);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            mBottomComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected_item", feedData);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            // Share sequence: set MyWireActivity's static load flag, show the shared progress
            // dialog, start the image share after 800 ms and close the dialog at 1500 ms. The two
            // timers are independent, so the dialog closes at 1500 ms whether or not Picasso has
            // finished.
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyWireActivity.load=true;
                    mProgressDialog.show();
                    // Interval equals duration, so onTick does no work and only onFinish matters.
                    // It parses the post image URL for Picasso.
                    CountDownTimer countDownTimer=new CountDownTimer(800,800) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            shareItem(Uri.parse(feedData.getPostImage()), feedData.getPostTitle());
                        }
                    }.start();
                    CountDownTimer countDownTimer1=new CountDownTimer(1500,1500) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            mProgressDialog.dismiss();
                        }
                    }.start();
                }
            });

            // The click callback plays the heart overlay and pulses the like icon. When that pulse
            // ends, it marks the post as favourite only if it wasn't one, calling
            // addRemoveFavoritePost with isClicked false. Finally it reports the parent view,
            // position and post id to the adapter's listener.
            final MywireCardAdapter cardAdapter = new MywireCardAdapter(mContext, position, feedData, new NavigationAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    Animation pulse = AnimationUtils.loadAnimation(mContext, R.anim.pulse_fade_in);
                    pulse.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            heartAnim.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            heartAnim.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // heartAnim is visible only while the pulse_fade_in animation runs and goes
                    // GONE when it ends.
                    heartAnim.startAnimation(pulse);
                    mLike.setImageResource(R.drawable.fashwire_flame_for_fash);
                    Animation pulse1 = AnimationUtils.loadAnimation(mContext, R.anim.pulse_fade_in);
                    pulse1.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            mLike.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mLike.setImageResource(R.drawable.fashwire_flame_for_fash);
                            // The check happens at animation end, not at click time. A post that
                            // is already a favourite sends no request, so repeated card clicks
                            // never unlike it.
                            if (data.get(position).getIsFavorite() == 0) {
                                data.get(position).setIsFavorite(1);
                                addRemoveFavoritePost(data.get(position), position, false);
                            }

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mLike.startAnimation(pulse1);
                    onItemClickListener.onItemClick(mParentView, position, feedData.getPostId());
                }
            });
            cardStackView.setAdapter(cardAdapter);
            // Only onCardSwiped changes state. The other callbacks just log.
            cardStackView.setCardEventListener(new CardStackView.CardEventListener() {
                @Override
                public void onCardDragging(float percentX, float percentY) {
                    Log.d("CardStackView", "onCardDragging");
                }

                @Override
                public void onCardSwiped(SwipeDirection direction) {
                    try {
                        // A vote counts only while is_reviewed is "0". A direction named Right
                        // (case-insensitive) becomes review "1" and Left becomes "2"; other
                        // directions and later swipes change no counts but still refresh the
                        // percentages.
                        if (feedData.getIs_reviewed().equals("0")) {
                            if (direction.toString().equalsIgnoreCase("Right"))
                                setUp(feedData, "1", position);
                            else if (direction.toString().equalsIgnoreCase(("Left")))
                                setUp(feedData, "2", position);
                        }
                        setPercentage(cardStackView, feedData, relayBottom, arrowLeft, arrowRight, mFashPercentage, mPassPercentage, fash, vLove,mflame,mX);
                        // Rebinds every row, which rebuilds this row's card stack from the updated
                        // is_reviewed and counters. Any exception in this block is printed and the
                        // swipe is otherwise ignored.
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCardReversed() {
                    Log.d("CardStackView", "onCardReversed");
                }

                @Override
                public void onCardMovedToOrigin() {
                    Log.d("CardStackView", "onCardMovedToOrigin");
                }

                @Override
                public void onCardClicked(int index) {
                    Log.d("CardStackView", "onCardClicked: " + index);
                }
            });
            // The card adapter is attached and its listener set before this single empty-string
            // entry is added.
            cardAdapter.add("");
            // Shows the voting state for the initial bind. A post already reviewed opens with
            // percentages instead of arrows.
            setPercentage(cardStackView, feedData, relayBottom, arrowLeft, arrowRight, mFashPercentage, mPassPercentage, fash, vLove,mflame,mX);
            // Author avatar, display name, title and relative timestamp come straight from
            // FeedData. getLocation() must not be null, and an empty location hides its line.
            MyUtility.getIconImageprofile(userImage, feedData.getUseProfileImageUrl(), null);
            mUsername.setText(feedData.getPostUsername());
            mPostDetail.setText(feedData.getPostTitle());
            mTimeStamp.setText(MyUtility.getCreatedTime(feedData.getPostTimestamp()));
            if (feedData.getLocation().equals("")) {
                mLocation.setVisibility(View.GONE);
            } else {
                mLocation.setVisibility(View.VISIBLE);
                mLocation.setText(feedData.getLocation());
            }
            final HashTagHelper mTextHashTagHelper;
            // Colours hashtags in the title and makes them tappable. The tag handed to the
            // callback gets a leading # before HashTagActivity receives it as "hash_tag", so
            // "summer" is sent as "#summer".
            mTextHashTagHelper = HashTagHelper.Creator.create(mContext.getResources().getColor(R.color.blue), new HashTagHelper.OnHashTagClickListener() {
                @Override
                public void onHashTagClicked(String hashTag) {
                    Intent hashTagIntent = new Intent(mContext, HashTagActivity.class);
                    hashTagIntent.putExtra("hash_tag", "#"+hashTag);
                    mContext.startActivity(hashTagIntent);
                }
            });
            mTextHashTagHelper.handle(mPostDetail);
            mTimeStamp.setText(MyUtility.getCreatedTime(feedData.getPostTimestamp()));
            if (feedData.getLocation().equals("")) {
                mLocation.setVisibility(View.GONE);
            } else {
                mLocation.setVisibility(View.VISIBLE);
                mLocation.setText(feedData.getLocation());
            }
            // isVerified 0 hides the badge, and any other value shows it.
            if (feedData.getIsVerified() == 0) {
                verified.setVisibility(View.GONE);
            } else {
                verified.setVisibility(View.VISIBLE);
            }
            // The header is looked up by id and made visible when present. The null check covers
            // layouts without that view.
            if (mLvTop != null) {
                mLvTop.setVisibility(View.VISIBLE);
            }
            if(feedData.getPostUserId().equals(loggedInUserId)){
                mMore.setVisibility(View.VISIBLE);
            }
            else{
                mMore.setVisibility(View.GONE);
            }
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog(position, feedData);
                }
            });
        }

        /**
         * Toggles the post's favourite state on the server. isFavorite was already flipped locally
         * by the caller, and only the like count waits for the reply. A reply message containing
         * "added" adds 1. Any other reply subtracts 1, but only for a tap on the like button
         * (isClicked). The double-tap path passes false, so it can never lower the count. On
         * failure the local favourite state and icon are switched back.
         */
        private void addRemoveFavoritePost(FeedData feedData, int position, boolean isClicked) {
            HashMap<String, Object> parameter = new HashMap<>();
            parameter.put("user_id", AppPreference.newInstance(mContext).getUserID());
            parameter.put("user_post_id", feedData.getPostId());
            new RetrofitConnection().callWebService(mContext, WebserviceType.ADD_REMOVE_FAVORITE_POST, new OnWebServiceCompleteListener() {
                @Override
                public void onWebServiceComplete(BaseBean baseBean, WebserviceType apiType) {
                    if (baseBean.message.contains("added")) {
                        // The count comes from the list entry at position and is shown as "n
                        // Likes". For example, 12 becomes 13 on an "added" reply, or 11 on a
                        // removal reply after a button tap.
                        int list = data.get(position).getTotalFav() + 1;
                        mTotalLikes.setText(list + " Likes");
                        data.get(position).setTotalFav(data.get(position).getTotalFav() + 1);
                    } else if (isClicked) {
                        int list = data.get(position).getTotalFav() - 1;
                        mTotalLikes.setText(list + " Likes");
                        data.get(position).setTotalFav(data.get(position).getTotalFav() - 1);
                    }
                }

                @Override
                public void onWebServiceFailure(BaseBean baseBean, WebserviceType apiType) {
                    // Reverts the optimistic flip: whatever isFavorite holds now is inverted and
                    // the icon follows. The like count is left unchanged.
                    if (data.get(position).getIsFavorite() == 1) {
                        data.get(position).setIsFavorite(0);
                        mLike.setImageResource(R.drawable.favorites_black);
                    } else {
                        data.get(position).setIsFavorite(1);
                        mLike.setImageResource(R.drawable.fashwire_flame_for_fash);
                    }
                }
            }, parameter, false);
        }

        @Override
        public void onAttachedToWindow() {

        }


        @Override
        public void onDetachedFromWindow() {

        }

    }

    /**
     * Loads the image at uri with Picasso and, once the bitmap arrives, starts a share chooser
     * carrying a PNG copy and the title as text. If loading fails, nothing happens and no chooser
     * opens.
     */
    public void shareItem(Uri uri, final String title) {
        try {
            // Assigning the Target to the field inside the into(...) call keeps it reachable until
            // Picasso calls back.
            Picasso.with(mContext).load(uri).into(shareTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.setType("image/*");
                    // The stream is whatever getLocalBitmapUri returns, which is null if writing
                    // the file failed. The intent is still sent in that case.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, title);
                    mContext.startActivity(Intent.createChooser(shareIntent, "Share MyWire using"));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap to a new file in the app-specific external Pictures directory and returns
     * a content URI for it, or null when any step throws. Each share creates a separate
     * timestamped file.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File root=new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES),"share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(root);
            // The PNG format is lossless, so Android ignores the quality value 90 here.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority is the package name plus ".fileprovider" and must match a FileProvider
            // declared for this app, or getUriForFile throws and null is returned.
            bmpUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", root);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Switches a card row between its unvoted and voted states and wires the flame and X buttons
     * to swipe the stack. relayBottom is made visible in both states.
     */
    private void setPercentage(CardStackView cardStackView, FeedData feedData, RelativeLayout relayBottom, ImageView arrowLeft, ImageView arrowRight, TextView mFashPercentage, TextView mPassPercentage, TextView fash, TextView vLove, ImageView mflame, ImageView mX) {
        relayBottom.setVisibility(View.VISIBLE);
        // Any value other than "0" counts as reviewed: the arrows hide and both percentages show.
        // The "1" and "2" branches pick which label is visible, and any other value leaves the
        // labels as they were.
        if (!feedData.getIs_reviewed().equals("0")) {
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.INVISIBLE);
            int fass = feedData.getFass();
            int pass = feedData.getPass();
            float fashFloat = fass;
            float passFloat = pass;
            float totalFloat = fashFloat + passFloat;
            // The pass view shows the fass share and the fash view the pass share. With fass 3 and
            // pass 1, mPassPercentage reads "75%" and mFashPercentage "25% ". When both counts are
            // 0, 0/0 is NaN, Math.round turns it into 0 and both read 0%.
            mPassPercentage.setText(Math.round((fashFloat / totalFloat) * 100) + "%");
            mFashPercentage.setText(Math.round((passFloat / totalFloat) * 100) + "% ");
            if (feedData.getIs_reviewed().equals("1")) {
                vLove.setVisibility(View.VISIBLE);
                fash.setVisibility(View.INVISIBLE);
            } else if (feedData.getIs_reviewed().equals("2")) {
                vLove.setVisibility(View.INVISIBLE);
                fash.setVisibility(View.VISIBLE);
            }
        } else {
            // Before a vote, both result labels are hidden and the swipe arrows shown.
            vLove.setVisibility(View.INVISIBLE);
            fash.setVisibility(View.INVISIBLE);
            arrowLeft.setVisibility(View.VISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
        }

        // The flame button swipes left, which onCardSwiped records as review "2" and a fass
        // increment. The X button below swipes right, recorded as "1" and a pass increment.
        mflame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUtility.swipeLeft(cardStackView);
            }
        });
        mX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUtility.swipeRight(cardStackView);
            }
        });
    }

    /**
     * Sends the logged-in user id, post id and review status ("1" or "2"). Both callbacks are
     * empty, so neither success nor failure changes anything on screen.
     */
    private void callApiSwipeDirection(FeedData feedData, String isReviewed) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("user_id", loggedInUserId);
        parameter.put("user_post_id", feedData.getPostId());
        parameter.put("status", isReviewed);
        new RetrofitConnection().callWebService(mContext, WebserviceType.REVIEW_POST, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType apiType) {
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType apiType) {
            }
        }, parameter, false);
    }

    /**
     * Shows a short, swipe-dismissable custom snackbar on relativeLayout with the post image and
     * its two vote percentages, both icons tinted white.
     */
    public void showSnakBar(FeedData feedData, RelativeLayout relativeLayout) {
        final CustomSnackbar snackbar1 = CustomSnackbar.Builder(mContext)
                .layout(R.layout.my_snackbar)
                .background(R.color.colorPrimary)
                .duration(CustomSnackbar.LENGTH.SHORT)
                .swipe(true)
                .build(relativeLayout);
        snackbar1.show();
        int fash = feedData.getFass();
        int pass = feedData.getPass();
        float fashFloat = fash;
        float passFloat = pass;
        // With fass 2 and pass 6 the total is 8, so the fash view reads "25% " and the pass view
        // "75% ". A total of 0 gives NaN, which Math.round turns into 0, so both read "0% ".
        float totalFloat = fashFloat + passFloat;
        ImageView x_image = snackbar1.getContentView().findViewById(R.id.flame_swipe);
        ImageView flame_image = snackbar1.getContentView().findViewById(R.id.x_swipe);
        // The drawables are wrapped with DrawableCompat before tinting so the tint also applies
        // below API 21.
        Drawable wrappedPic = DrawableCompat.wrap(x_image.getDrawable());
        DrawableCompat.setTint(wrappedPic, ContextCompat.getColor(mContext, R.color.white));
        Drawable wrappedPic1 = DrawableCompat.wrap(flame_image.getDrawable());
        DrawableCompat.setTint(wrappedPic1, ContextCompat.getColor(mContext, R.color.white));
        TextView mFashPercentage = snackbar1.getContentView().findViewById(R.id.tv_fash_percentage);
        RelativeLayout main = snackbar1.getContentView().findViewById(R.id.click);
        ImageView item_image = snackbar1.getContentView().findViewById(R.id.item_image);
        TextView mPassPercentage = snackbar1.getContentView().findViewById(R.id.tv_pass_percentage);
        mFashPercentage.setText(Math.round((fashFloat / totalFloat) * 100) + "% ");
        mPassPercentage.setText(Math.round((passFloat / totalFloat) * 100) + "% ");
        MyUtility.getIconImageWithProgress(item_image, feedData.getPostImage(), null);
    }


    /**
     * Required by OnClickPagerListener and does nothing here.
     */
    @Override
    public void goToSpecific(int pos) {

    }


    /**
     * Opens MyProfileActivity with no extras for the user's own post. For anyone else,
     * OtherProfileActivity gets the author's id as "user_id".
     */
    private void callProfile(FeedData feedData) {
        // Compares case-insensitively against a fresh preference read, unlike the case-sensitive
        // check against the cached loggedInUserId used for the mMore icon.
        if (feedData.getPostUserId().equalsIgnoreCase(AppPreference.newInstance(mContext).getUserID())) {
            Intent intent = new Intent(mContext, MyProfileActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, OtherProfileActivity.class);
            intent.putExtra("user_id", feedData.getPostUserId());
            mContext.startActivity(intent);
        }
    }

    private void shareImage() {
    }

    /**
     * Stores pos in index and rebinds every row.
     */
    public void update(int pos){
        index=pos;
        notifyDataSetChanged();
    }

    /**
     * Row holder for video posts. It plays getVideo() in an ExoVideoView managed by Toro, starts
     * muted, toggles sound through a volume view, and repeats the card row's header, like, comment
     * and hashtag handling. It has no card stack or vote percentages.
     */
    public class VideoViewHolder extends ExtVideoViewHolder implements View.OnClickListener {
        private TextView mTvUnable, mFashPercentage, mPassPercentage, fash, vLove;
        private CardView mParentView;
        private TextView mCollectionName, mCollectionPrice, mUsername, mTimeStamp, mLocation, mPostDetail, mTotalLikes, mViewAll, mFirstUser, mSecondUser;
        private ImageView mCollectionImage, mFav, userImage, mLike, mComment, arrowLeft, arrowRight;

        private ImageView mMore;
        int position = 0;
        private UnderlinePageIndicator indicator;
        private TextView mImageCount;
        private LinearLayout mLvTop, mBottomComment;
        private RelativeLayout relayBottom, main, mRoot;
        private ProgressBar mProgressBar;
        private ViewPager viewPager;
        private View relativeLayout;
        private ENVolumeView volumeView;
        private ImageView heartAnim,mShare;
        private ExoVideoView mExoVideoPlayer;

        /**
         * Looks up the same view ids as CardViewHolder, plus the volume view and the video player,
         * and hides the share button. There is no card stack, flame, X or verified badge in this
         * holder.
         */
        public VideoViewHolder(View itemView, Context context, com.quadatec.listeners.OnItemClickListener onItemClickListener) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.view_snack);
            volumeView = itemView.findViewById(R.id.view_volume);
            mMore = itemView.findViewById(R.id.more_from_feed);
            mImageCount = (TextView) itemView.findViewById(R.id.image_count);
            mTvUnable = (TextView) itemView.findViewById(R.id.tv_unable);
            mParentView = itemView.findViewById(R.id.parent_view);
            mLvTop = itemView.findViewById(R.id.header);
            mBottomComment = itemView.findViewById(R.id.bottom_comment);
            mCollectionName = itemView.findViewById(R.id.item_name);
            mCollectionPrice = itemView.findViewById(R.id.tv_collection_price);
            mUsername = itemView.findViewById(R.id.tv_designer_name);
            mTimeStamp = itemView.findViewById(R.id.tv_designer_username);
            mLocation = itemView.findViewById(R.id.tv_location);
            mPostDetail = itemView.findViewById(R.id.item_detail);
            mCollectionImage = itemView.findViewById(R.id.iv_collection);
            userImage = itemView.findViewById(R.id.iv_designer_image);
            mFav = itemView.findViewById(R.id.iv_favorite);
            mLike = itemView.findViewById(R.id.like);
            mComment = itemView.findViewById(R.id.comment);
            mTotalLikes = itemView.findViewById(R.id.total_likes);
            mViewAll = itemView.findViewById(R.id.view_all);
            mFirstUser = itemView.findViewById(R.id.first_user);
            mSecondUser = itemView.findViewById(R.id.second_user);
            relayBottom = itemView.findViewById(R.id.rel_bottom);
            main = (RelativeLayout) itemView.findViewById(R.id.main);
            mFashPercentage = (TextView) itemView.findViewById(R.id.tv_fash_percentage);
            mPassPercentage = (TextView) itemView.findViewById(R.id.tv_pass_percentage);
            arrowLeft = itemView.findViewById(R.id.arrow_right);
            arrowRight = itemView.findViewById(R.id.arrow_left);
            fash = (TextView) itemView.findViewById(R.id.textView);
            vLove = (TextView) itemView.findViewById(R.id.textView2);
            mRoot = itemView.findViewById(R.id.tag_root);
            heartAnim = itemView.findViewById(R.id.heart_anim);
            mShare=itemView.findViewById(R.id.share);
            // The share button is hidden here and this bind never shows it again, so its listener
            // is unreachable unless something else changes the visibility.
            mShare.setVisibility(View.GONE);
            mExoVideoPlayer=itemView.findViewById(R.id.video);
        }

        @Override
        protected ExoVideoView findVideoView(View itemView) {
            return itemView.findViewById(R.id.video);
        }

        @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void bind(@NonNull RecyclerView.Adapter adapter, @Nullable Object o) {

            if (!(o instanceof FeedData)) {
                throw new IllegalArgumentException("Invalid Object: " + o);
            }
            position = getAdapterPosition();
            // Captures the position and disables recycling for the same reasons as in
            // CardViewHolder.bind.
            setIsRecyclable(false);

            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            float dpHeight = (displayMetrics.widthPixels / displayMetrics.density);
            int height = displayMetrics.heightPixels;
            float density = displayMetrics.density;

            // screen-wide video with 40dp extra height
            int screenWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpHeight, mContext.getResources().getDisplayMetrics());
            ViewGroup.LayoutParams params=main.getLayoutParams();
            // Width is the screen width in pixels, and the height adds dpToPx(40). At 1080 px and
            // density 3.0 this gives 1080 by 1200.
            params.height=screenWidth+dpToPx(40);
            params.width=screenWidth;
            main.setLayoutParams(params);
            final FeedData feedData = (FeedData) o;
            userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callProfile(feedData);
                }
            });
            mUsername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callProfile(feedData);
                }
            });
            // The volume state lives on the FeedData, so it follows the post and not the holder. A
            // tap while getVolume() is true mutes to 0.0 and sets the indicator to 0; otherwise it
            // sets 1.0 and 100.
            volumeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(feedData.getVolume()){
                        feedData.setVolume(false);

                        mExoVideoPlayer.setVolume(0.0F);
                        volumeView.updateVolumeValue(0);
                    }
                    else{
                        feedData.setVolume(true);
                        mExoVideoPlayer.setVolume(1.0F);
                        volumeView.updateVolumeValue(100);
                    }
                }
            });

            // Hands the video URL to the player on every bind. Playback is driven by Toro through
            // the callbacks below.
            mExoVideoPlayer.setMedia(Uri.parse(feedData.getVideo()));
            mTotalLikes.setText(feedData.getTotalFav() + " Likes");
            List<String> imageUrl = new ArrayList<>();
            if (feedData.getFolio() != null) {
                for (int ii = 0; ii < feedData.getFolio().getTotalItems(); ii++) {
                    imageUrl.add(feedData.getFolio().getItems().get(ii).getItemImage().get(0));
                }
            }
            if (imageUrl.size() == 0) {
                imageUrl.add(feedData.getPostImage());
            }
            if(feedData.getPostUserId().equals(loggedInUserId)){
                mMore.setVisibility(View.VISIBLE);
            }
            else{
                mMore.setVisibility(View.GONE);
            }
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog(position, feedData);
                }
            });
            List<Comment> list1 = new ArrayList<>();
            if (feedData.getTotalComments() > 0) {
                list1 = feedData.getComments();

                if (feedData.getTotalComments() >= 2)
                    mViewAll.setVisibility(View.VISIBLE);
                else
                    mViewAll.setVisibility(View.GONE);
                mSecondUser.setVisibility(View.GONE);
                mFirstUser.setVisibility(View.GONE);
                for (int j = 0; j < list1.size(); j++) {
                    AllCommentData data1 = feedData.getComments().get(j).getUserPostComment();
                    if (j == 0) {
                        mFirstUser.setVisibility(View.VISIBLE);
                        mFirstUser.setText(Html.fromHtml("<b>" + data1.getUserUsername() + "</b> " + data1.getComment()));
                    } else if (j == 1) {
                        mSecondUser.setVisibility(View.VISIBLE);
                        mSecondUser.setText(Html.fromHtml("<b>" + data1.getUserUsername() + "</b> " + data1.getComment()));
                    }
                }
            } else {
                mFirstUser.setVisibility(View.GONE);
                mSecondUser.setVisibility(View.GONE);
                mViewAll.setVisibility(View.GONE);
            }
            if (feedData.getIsFavorite() == 1)
                mLike.setImageResource(R.drawable.fashwire_flame_for_fash);
            else
                mLike.setImageResource(R.drawable.favorites_black);
            // Same optimistic toggle as the card row, calling this holder's own
            // addRemoveFavoritePost with isClicked true.
            mLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.get(position).getIsFavorite() == 1) {
                        data.get(position).setIsFavorite(0);
                        mLike.setImageResource(R.drawable.favorites_black);
                    } else {
                        mLike.setImageResource(R.drawable.fashwire_flame_for_fash);
                        data.get(position).setIsFavorite(1);
                    }
                    addRemoveFavoritePost(data.get(position), position, true);
                }
            });
            mComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected_item", feedData);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            mTotalLikes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LikesActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected_item", feedData);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            mBottomComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected_item", feedData);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            // Matches the card row's share sequence, except the video URL is passed to Picasso as
            // the image to load.
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyWireActivity.load=true;
                    mProgressDialog.show();
                    CountDownTimer countDownTimer=new CountDownTimer(800,800) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            shareItem(Uri.parse(feedData.getVideo()), feedData.getPostTitle());
                        }
                    }.start();
                    CountDownTimer countDownTimer1=new CountDownTimer(1500,1500) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            mProgressDialog.dismiss();
                        }
                    }.start();
                }
            });

            // The adapter is built and given one entry but is not set on any view in this holder.
            new MywireCardAdapter(mContext, position, feedData, new NavigationAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    Animation pulse = AnimationUtils.loadAnimation(mContext, R.anim.pulse_fade_in);
                    pulse.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            heartAnim.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            heartAnim.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    heartAnim.startAnimation(pulse);
                    mLike.setImageResource(R.drawable.fashwire_flame_for_fash);
                    Animation pulse1 = AnimationUtils.loadAnimation(mContext, R.anim.pulse_fade_in);
                    pulse1.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            mLike.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mLike.setImageResource(R.drawable.fashwire_flame_for_fash);
                            if (data.get(position).getIsFavorite() == 0) {
                                data.get(position).setIsFavorite(1);
                                addRemoveFavoritePost(data.get(position), position, false);
                            }

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mLike.startAnimation(pulse1);
                    onItemClickListener.onItemClick(mParentView, position, feedData.getPostId());
                }
            }).add("");

            // Author, title and timestamp are filled as in the card row. getLocation() must not be
            // null, and an empty value hides the location line.
            MyUtility.getIconImageprofile(userImage, feedData.getUseProfileImageUrl(), null);
            mUsername.setText(feedData.getPostUsername());
            mPostDetail.setText(feedData.getPostTitle());
            mTimeStamp.setText(MyUtility.getCreatedTime(feedData.getPostTimestamp()));
            if (feedData.getLocation().equals("")) {
                mLocation.setVisibility(View.GONE);
            } else {
                mLocation.setVisibility(View.VISIBLE);
                mLocation.setText(feedData.getLocation());
            }
            final HashTagHelper mTextHashTagHelper;
            mTextHashTagHelper = HashTagHelper.Creator.create(mContext.getResources().getColor(R.color.blue), new HashTagHelper.OnHashTagClickListener() {
                @Override
                public void onHashTagClicked(String hashTag) {
                    Intent hashTagIntent = new Intent(mContext, HashTagActivity.class);
                    hashTagIntent.putExtra("hash_tag", "#"+hashTag);
                    mContext.startActivity(hashTagIntent);
                }
            });
            mTextHashTagHelper.handle(mPostDetail);
            // Unlike the card row, bind doesn't touch mMore visibility again or set a verified
            // badge after this point.
            if (mLvTop != null) {
                mLvTop.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
        }

        /**
         * Same contract as CardViewHolder's method: the count moves only after the reply, a reply
         * without "added" subtracts only when isClicked is true, and failure inverts the local
         * favourite flag and icon.
         */
        private void addRemoveFavoritePost(FeedData feedData, int position, boolean isClicked) {
            HashMap<String, Object> parameter = new HashMap<>();
            parameter.put("user_id", AppPreference.newInstance(mContext).getUserID());
            parameter.put("user_post_id", feedData.getPostId());
            new RetrofitConnection().callWebService(mContext, WebserviceType.ADD_REMOVE_FAVORITE_POST, new OnWebServiceCompleteListener() {
                @Override
                public void onWebServiceComplete(BaseBean baseBean, WebserviceType apiType) {
                    if (baseBean.message.contains("added")) {
                        int list = data.get(position).getTotalFav() + 1;
                        mTotalLikes.setText(list + " Likes");
                        data.get(position).setTotalFav(data.get(position).getTotalFav() + 1);
                    } else if (isClicked) {
                        int list = data.get(position).getTotalFav() - 1;
                        mTotalLikes.setText(list + " Likes");
                        data.get(position).setTotalFav(data.get(position).getTotalFav() - 1);
                    }
                }

                @Override
                public void onWebServiceFailure(BaseBean baseBean, WebserviceType apiType) {
                    if (data.get(position).getIsFavorite() == 1) {
                        data.get(position).setIsFavorite(0);
                        mLike.setImageResource(R.drawable.favorites_black);
                    } else {
                        data.get(position).setIsFavorite(1);
                        mLike.setImageResource(R.drawable.fashwire_flame_for_fash);
                    }
                }
            }, parameter, false);
        }

        @Override
        public String getMediaId() {
            // Toro keys this player's media by the post id of the entry at the position captured
            // in bind, or null when the list is null.
            return data != null ? data.get(position).getPostId() : null;
        }

        @Override
        public View getPlayerView() {
            // The view Toro uses for visibility checks and playback control.
            return mExoVideoPlayer;
        }


        @Override
        public void onVideoPreparing() {
            Log.d("ExoVideoView", "onVideoPreparing");
        }

        @Override
        public void onVideoPrepared() {
            // Every time a video is prepared, it starts muted with the indicator at 0. The
            // FeedData volume flag isn't reset, so the next tap toggles from whatever that flag
            // holds.
            super.onVideoPrepared();
            mExoVideoPlayer.setVolume(0.0F);
            volumeView.updateVolumeValue(0);
        }


        @Override
        public void onPlaybackStarted() {

            Log.d("ExoVideoView", "onPlaybackStarted");
        }

        @Override
        public void onPlaybackPaused() {
            Log.d("ExoVideoView", "onPlaybackPaused");
        }

        @Override
        public void onPlaybackCompleted() {
            // Keeps the base completion handling and adds a log line.
            super.onPlaybackCompleted();
            Log.d("ExoVideoView", "onPlaybackCompleted");
        }

        @Override
        public boolean onPlaybackError(Exception e) {
            Log.d("ExoVideoView", "onPlaybackError" + e);
            // Logs the exception and returns whatever the base class decides about handling the
            // error.
            return super.onPlaybackError(e);
        }

        @Override
        public ExtToroPlayer.Target getNextTarget() {
            // Names this same player as the next ExtToroPlayer target.
            return ExtToroPlayer.Target.THIS_PLAYER;
        }
    }



}

/*
 * Shows a list of CatItem categories in shop_cat_item rows, each with its image and name. A tap on
 * the row passes the position and category id to the OnItemClickListener given at construction.
 * Images are loaded through Universal Image Loader's singleton by the static getIconImageprofile,
 * with memory and disk caching turned off, so nothing is kept between binds. The list is held by
 * reference, so getItemCount always reflects the caller's current list.
 */
package com.quadatec.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.fragments.BaseFragment;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.CatItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class ShopCatListAdapter extends RecyclerView.Adapter<ShopCatListAdapter.ViewHolder> implements OnClickPagerListener {
    private Context mContext;
    /**
     * Starts as null and is replaced by the constructor's list. It must be non-null before the
     * first layout, because getItemCount calls size on it.
     */
    private List<CatItem> discoverDesignerDataList = null;
    private OnItemClickListener onItemClickListener;
    FeaturedAdapter.OnItemClickListener mItemClickListener;
    private Activity activity;
    private BaseFragment baseFragment;

    public ShopCatListAdapter(BaseFragment baseFragment, Context context, OnItemClickListener onItemClickListener, List<CatItem> discoverDesignerDataList) {
        this.baseFragment = baseFragment;
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
        this.discoverDesignerDataList = discoverDesignerDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_cat_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception while binding, such as a position past the end of the list, is printed and
        // swallowed. A recycled row may then keep what it showed for its previous item.
        try {
            final CatItem shopDataItem = discoverDesignerDataList.get(position);

            // Passing null for the progress bar is allowed: every loading callback checks it
            // before use.
            getIconImageprofile(holder.mDesignerImage, shopDataItem.getCategoryImage(), null);
            holder.mDesignerName.setText(shopDataItem.getCategoryName());

            // The click listener captures this bind's position and item, and each rebind replaces
            // it, so the id sent matches the row as last bound.
            holder.mParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view argument is always null here, so receivers can only rely on the
                    // position and the category id.
                    onItemClickListener.onItemClick(null, position, shopDataItem.getCategoryId());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return discoverDesignerDataList.size();
    }

    /**
     * Static so other screens can load an image the same way without an adapter instance.
     * mProgressBar may be null.
     */
    public static void getIconImageprofile(ImageView iconView, String imageURL, final ProgressBar mProgressBar) {
        // Both showImageForEmptyUri and showImageOnFail use R.drawable.empty, so a null or empty
        // URL looks the same as a failed download.
        ImageLoader.getInstance().displayImage(imageURL, iconView,
                new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.empty).showImageOnFail(R.drawable.empty)
                        .considerExifParams(true).cacheOnDisk(false).cacheInMemory(false).considerExifParams(true)
                        .build(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String loadURL, View arg1) {
                        // The bar is shown when loading starts and hidden again on failure,
                        // completion or cancel, so every way a load can end clears it.
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String loadURL, View arg1,
                                                FailReason arg2) {
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String loadURL, View arg1,
                                                  Bitmap arg2) {
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String arg0, View arg1) {
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void goToSpecific(int position) {

    }

    /**
     * Row taps are handled by the listener set on mParent in onBindViewHolder, not by this
     * holder's onClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mDesignerName;
        private TextView mDesignerUserName;
        private ImageView mDesignerImage;
        private RelativeLayout mLikeView;
        private TextView mLike;
        private RelativeLayout mParent;

        public ViewHolder(View itemView) {
            super(itemView);
            mDesignerName = itemView.findViewById(R.id.tv_designer_name);
            mDesignerUserName = itemView.findViewById(R.id.tv_designer_username);
            mDesignerImage = itemView.findViewById(R.id.iv_designer_image);
            mLike = itemView.findViewById(R.id.iv_like);
            mLikeView = itemView.findViewById(R.id.iv_like_view);
            mParent = itemView.findViewById(R.id.parent_view);
        }

        @Override
        public void onClick(View view) {
        }
    }
}

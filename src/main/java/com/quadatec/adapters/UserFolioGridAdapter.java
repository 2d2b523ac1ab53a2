/*
 * Shows each FolioData as a card with a swipeable image pager, an "n/total" image counter, a title
 * and a favorite heart. onBindViewHolder collects the first image of each folio item, hands the
 * list to a FolioImagePagerAdapter, and sends taps on the pager page, the card and the pager view
 * to the stored listener with the row position and folio id. Tapping the heart flips the
 * FolioData's favorite flag, redraws every row, then calls addRemoveFavoriteFolio, whose failure
 * callback flips the flag back and redraws again. The list comes from the constructor or update
 * and is read in place, so items edited here are the caller's objects.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.fragments.CollectionFolioFragment;
import com.quadatec.fragments.DiscoverFolioFragment;
import com.quadatec.fragments.UserFolioFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.folios.FolioData;
import com.quadatec.utils.AppPreference;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserFolioGridAdapter extends RecyclerView.Adapter<UserFolioGridAdapter.ViewHolder> implements OnClickPagerListener {

    private List<FolioData>  data;
    private Context mContext;
    private com.quadatec.listeners.OnItemClickListener onItemClickListener;
    private int width=0;
    private Activity activity;


    /**
     * The three constructors differ only in the fragment type. Each fragment is stored as the
     * click listener, so it must implement com.quadatec.listeners.OnItemClickListener. The list is
     * kept by reference.
     */
    public UserFolioGridAdapter(FragmentActivity context, CollectionFolioFragment onItemClickListener, List<FolioData> data) {
        mContext=context;
        this.onItemClickListener = onItemClickListener;
        this.data=data;
    }

    public UserFolioGridAdapter(FragmentActivity context, DiscoverFolioFragment onItemClickListener, List<FolioData> data) {
        mContext=context;
        this.onItemClickListener = onItemClickListener;
        this.data=data;
    }

    public UserFolioGridAdapter(FragmentActivity context, UserFolioFragment onItemClickListener, List<FolioData> data) {
        mContext=context;
        this.onItemClickListener = onItemClickListener;
        this.data=data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.folio_grid_slider, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder mHolder, final int position) {

        // The FolioData object is captured by the click listeners below, so later flag changes act
        // on the list item itself.
        FolioData  folioData=data.get(position);

        List<String> requestObjectList = new ArrayList<>();
        // getTotalItems must not exceed the size of getItems, and every item must have at least
        // one image, or get throws. Only image 0 of each item is used: a folio with 3 items gives
        // 3 pager pages and the counter "1/3".
        for(int i=0;i<folioData.getTotalItems();i++) {
            requestObjectList.add(folioData.getItems().get(i).getItemImage().get(0));
        }
        // A folio with zero items hides both the pager and the counter, leaving only the title and
        // the heart.
        if(requestObjectList.size()>0) {
            mHolder.mImageCount.setVisibility(View.VISIBLE);
            mHolder.viewPager.setVisibility(View.VISIBLE);
            FolioImagePagerAdapter myCustomPagerAdapter=new FolioImagePagerAdapter(mContext, requestObjectList, new NavigationAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int itemPosition) {
                    onItemClickListener.onItemClick(mHolder.mParentView, position, folioData.getFolioId());
                }
            });
            // A new pager starts on page 0, so the counter starts at 1. With 4 images it reads
            // "1/4".
            mHolder.mImageCount.setText("1/" + myCustomPagerAdapter.getCount());
            mHolder.viewPager.setAdapter(myCustomPagerAdapter);
            mHolder.indicator.setViewPager(mHolder.viewPager);
            mHolder.indicator.setFades(true);
            mHolder.indicator.setSelectedColor(ContextCompat.getColor(mContext, R.color.black));
            // Holders are reused for other rows, so listeners from an earlier bind must be
            // removed. Without this they would stack up and write the old folio's count into the
            // counter.
            mHolder.viewPager.clearOnPageChangeListeners();
            mHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                }

                @Override
                public void onPageSelected(int i) {
                    // i is zero-based, so selecting the second of five pages (i = 1) shows "2/5".
                    mHolder.mImageCount.setText((i + 1) + "/" + myCustomPagerAdapter.getCount());
                }

                @Override
                public void onPageScrollStateChanged(int i) {


                }
            });
        }else{
            mHolder.mImageCount.setVisibility(View.GONE);
            mHolder.viewPager.setVisibility(View.GONE);
        }
        mHolder.mCollectionName.setText(folioData.getFolioTitle());
        mHolder.mBottomText.setVisibility(View.VISIBLE);

        // Only the value 1 counts as favorite. Any other value draws the outlined heart.
        if (folioData.getIsFavorite() == 1) {
            mHolder.imFav.setImageResource(R.drawable.heart_black_filled);
        } else {
            mHolder.imFav.setImageResource(R.drawable.heart_black_stroke);
        }

        mHolder.imFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped locally before the request is sent, so the heart redraws at
                // once. Any value other than 1 becomes 1. A failed request sets the flag
                // back.
                if (folioData.getIsFavorite() == 1) {
                    folioData.setIsFavorite(0);
                } else {
                    folioData.setIsFavorite(1);
                }
                // This rebinds every row, not just this one, so the heart redraws from the new
                // flag before the request returns.
                notifyDataSetChanged();
                addRemoveFavoriteFolio(folioData);
            }
        });


        // The card and the pager view send the same listener call as a pager page tap.
        mHolder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(mHolder.mParentView, position, folioData.getFolioId());
            }
        });

        mHolder.viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(mHolder.mParentView, position, folioData.getFolioId());
            }
        });

    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    /**
     * bringToFront raises this item view's drawing order within its parent as it is recycled.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.itemView.bringToFront();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private CardView mParentView;
        private TextView mCollectionName,mImageCount;
        private TextView mCollectionPrice;
        private RelativeLayout mBottomText;
        private ImageView imFav;
        private ViewPager viewPager;
        private UnderlinePageIndicator indicator;
        private LinearLayout mParent;
        private ProgressBar mProgressBar;


        public ViewHolder(View itemView) {
            super(itemView);

            mParentView=(CardView)itemView.findViewById(R.id.parent_view);
            mCollectionName=(TextView)itemView.findViewById(R.id.item_name);
            mImageCount=(TextView)itemView.findViewById(R.id.image_count);
            mCollectionPrice=(TextView)itemView.findViewById(R.id.tv_collection_price);
            mBottomText=(RelativeLayout)itemView.findViewById(R.id.bottom_text);
            imFav=(ImageView) itemView.findViewById(R.id.iv_favorite);
            viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
            indicator = (UnderlinePageIndicator)itemView.findViewById(R.id.indicator);
        }

        /**
         * Reports the holder's current position and the folio id at that position, and does
         * nothing when no listener was given.
         */
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(itemView, getPosition(), data.get(getPosition()).getFolioId());
            }
        }

    }

    /**
     * This interface is separate from com.quadatec.listeners.OnItemClickListener, which the field
     * and the callbacks above use. Its method also takes no folio id.
     */
    public static interface OnItemClickListener {
        public void onItemClick(View view , int position);
    }


    /**
     * One request serves both add and remove. It carries only the signed-in user's id and the
     * folio id, with no direction, so the server decides which one to apply.
     */
    private void addRemoveFavoriteFolio(FolioData folioData) {
        final HashMap<String, Object> params=new HashMap<>();
        params.put("user_id", AppPreference.newInstance(mContext).getUserID());
        params.put("folio_id", folioData.getFolioId());

        RetrofitConnection retrofitConnection = new RetrofitConnection();

        // The success callback is empty because the flag and the heart were already changed before
        // the call.
        retrofitConnection.callWebService(mContext, WebserviceType.ADD_REMOVE_FAVORITE_FOLIO, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {

            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
                // The click already flipped the flag once, so flipping it again restores the value
                // from before the tap. Example: 0 became 1 on the tap, and a failure sets it back
                // to 0.
                folioData.setIsFavorite(folioData.getIsFavorite() == 1 ? 0 : 1);
                notifyDataSetChanged();
            }
        }, params,false);

    }


    /**
     * Replaces the list reference and rebinds all rows. Later favorite edits then go to items of
     * the new list.
     */
    public void update(List<FolioData> data) {
        this.data=data;
        notifyDataSetChanged();
    }


    /**
     * Required by OnClickPagerListener. It has no effect in this adapter.
     */
    @Override
    public void goToSpecific(int position) {

    }
}

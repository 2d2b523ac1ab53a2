/*
 * Shows a user's favourite folios as RecyclerView cards, each with a swipeable pager of item
 * pictures, a page counter, the folio title and a heart icon. onCreateViewHolder inflates the card
 * and ViewHolder caches its child views, and onBindViewHolder then fills them from the data list
 * passed in by the caller. A tap on a pager page reports the whole row to the comment listener. A
 * tap on the heart first tells the item listener and then sends the favourite request, whose
 * success handler removes the folio from that same list and redraws every row.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.CommentOnItemClickListener;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.folios.FolioData;
import com.quadatec.utils.AppPreference;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavFolioGridAdapter extends RecyclerView.Adapter<FavFolioGridAdapter.ViewHolder> implements OnClickPagerListener {

    private Context mContext;

    private OnItemClickListener onItemClickListener;
    private CommentOnItemClickListener commentOnItemClickListener;
    private int width = 0;
    private Activity activity;
    /**
     * The caller's list is kept by reference, so getItemCount, every bind and the removal after a
     * favourite request all work on the caller's own list.
     */
    private List<FolioData> data;


    /**
     * Both listeners are called without null checks in the click handlers, so callers must pass
     * non-null ones.
     */
    public FavFolioGridAdapter(FragmentActivity mContext, CommentOnItemClickListener commentOnItemClickListener,
                               OnItemClickListener onItemClickListener, List<FolioData> mCollectionDataList) {

        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
        this.commentOnItemClickListener = commentOnItemClickListener;
        this.data = mCollectionDataList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folio_grid_slider, parent, false);
        ViewHolder collectionViewHolder = new ViewHolder(view);
        return collectionViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder mHolder, final int position) {

        // Takes the first image URL of each of the first getTotalItems() items, so getItems() must
        // hold at least that many entries and each must have an image, or get() throws; a total of
        // 0 gives an empty list.
        final FolioData folioData = data.get(position);
        List<String> images = new ArrayList<>();
        for (int i = 0; i < folioData.getTotalItems(); i++) {
            images.add(folioData.getItems().get(i).getItemImage().get(0));
        }
        // When there are no images, the counter and the pager are hidden and only the title and
        // heart remain.
        if (images.size() > 0) {
            mHolder.mImageCount.setVisibility(View.VISIBLE);
            mHolder.viewPager.setVisibility(View.VISIBLE);

            // A new pager adapter is built on each bind because the holder may last have shown
            // another folio. A tap on any page is passed on as a tap on the whole row, dropping
            // the page index and sending null for the view and the extra.
            final FolioImagePagerAdapter myCustomPagerAdapter = new FolioImagePagerAdapter(mContext, images, new NavigationAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int pagePosition) {
                    commentOnItemClickListener.onItemClick(null, position, null);
                }
            });
            // The counter starts on the first page, so three images show "1/3".
            mHolder.mImageCount.setText("1/" + myCustomPagerAdapter.getCount());
            mHolder.viewPager.setAdapter(myCustomPagerAdapter);
            mHolder.indicator.setViewPager(mHolder.viewPager);
            mHolder.indicator.setFades(true);
            mHolder.indicator.setSelectedColor(mContext.getResources().getColor(R.color.black));
            // Holders are reused, so listeners from earlier binds are removed first; otherwise
            // each old listener would keep writing its own folio's count into this counter.
            mHolder.viewPager.clearOnPageChangeListeners();
            mHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Page indices start at 0, so selecting index 1 of three pages shows "2/3".
                    mHolder.mImageCount.setText(i + 1 + "/" + myCustomPagerAdapter.getCount());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

        } else {
            mHolder.mImageCount.setVisibility(View.GONE);
            mHolder.viewPager.setVisibility(View.GONE);

        }
        mHolder.mCollectionName.setText(folioData.getFolioTitle());
        mHolder.mBottomText.setVisibility(View.VISIBLE);
        if (folioData.getIsFavorite() == 1)
            mHolder.imFav.setImageResource(R.drawable.heart_black_filled);
        else mHolder.imFav.setImageResource(R.drawable.heart_black_stroke);

        // position and folioData are fixed at bind time. The listener is told first, and the
        // server's answer arrives later in the callback below.
        mHolder.imFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view, position, "");
                addRemoveFavoriteFolio(folioData, position);
            }
        });


    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * After the base handling, the recycled card is moved to the top of its parent's drawing
     * order.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.itemView.bringToFront();
    }

    /**
     * Page jumps requested through OnClickPagerListener have no effect in this adapter.
     */
    @Override
    public void goToSpecific(int position) {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CardView mParentView;
        private ImageView imFav;
        private LinearLayout mParent;
        private ProgressBar mProgressBar;
        private TextView mImageCount;
        private TextView mCollectionName;
        private TextView mCollectionPrice;
        private RelativeLayout mBottomText;
        private UnderlinePageIndicator indicator;
        private ViewPager viewPager;

        public ViewHolder(View itemView) {
            super(itemView);


            mParentView = (CardView) itemView.findViewById(R.id.parent_view);
            mCollectionName = (TextView) itemView.findViewById(R.id.item_name);
            mImageCount = (TextView) itemView.findViewById(R.id.image_count);
            mCollectionPrice = (TextView) itemView.findViewById(R.id.tv_collection_price);
            mBottomText = (RelativeLayout) itemView.findViewById(R.id.bottom_text);
            imFav = (ImageView) itemView.findViewById(R.id.iv_favorite);
            viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
            indicator = (UnderlinePageIndicator) itemView.findViewById(R.id.indicator);
        }
    }


    /**
     * Sends the user id and folio id. On success it removes that folio from the list, then
     * redraws the whole list. On failure the list is left as it was.
     */
    private void addRemoveFavoriteFolio(FolioData folioData, int position) {

        // Call the api for add or remove the folio as users favorite
        HashMap<String, Object> params = new HashMap<>();

        params.put("user_id", AppPreference.newInstance(mContext).getUserID());
        params.put("folio_id", folioData.getFolioId());

        // call the webservice
        new RetrofitConnection().callWebService(mContext, WebserviceType.ADD_REMOVE_FAVORITE_FOLIO, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseModel, WebserviceType type) {
                // List.remove(Object) drops the first element equal to folioData, so it finds the
                // folio even if its index has moved since binding; if it is already gone, nothing
                // is removed but the list is still redrawn.
                data.remove(folioData);
                notifyDataSetChanged();


            }

            @Override
            public void onWebServiceFailure(BaseBean baseModel, WebserviceType type) {

            }
        }, params, false);

    }
}

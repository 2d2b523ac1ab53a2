/*
 * Pages through an item's images and, when the item has a video, adds one trailing video page.
 * getCount() and instantiateItem() both use the rule that the index equal to imageList.size() is
 * the video page. For example, 3 images plus a video give 4 pages, and position 3 holds the
 * player. Tapping an image page reports its position to the OnClickPagerListener.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.quadatec.R;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.utils.MyUtility;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class ItemDetailImagePager extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;
    List<String> imageList = new ArrayList<String>();
    OnClickPagerListener onClickPagerListener;
    FeaturedSwipeData featuredSwipeData;
    boolean playing=false;

    public ItemDetailImagePager(Context context, OnClickPagerListener onClickPagerListener, List<String> list, FeaturedSwipeData featuredSwipeData) {
        this.context = context;
        this.featuredSwipeData = featuredSwipeData;
        this.imageList = list;
        this.onClickPagerListener = onClickPagerListener;
        // The inflater is fetched once here and reused for every page.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // If reading the video field throws, for example when getItem_video() returns null, the
        // count falls back to images only.
        try {
            // A video adds one extra page after the images
            if (featuredSwipeData.getItem_video().equalsIgnoreCase("")) {
                return imageList.size();
            } else {
                return imageList.size() + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return imageList.size();
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page objects are the inflated root views, which these casts require to be a
        // RelativeLayout; destroyItem makes the same cast.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = null;
        try {
            itemView = layoutInflater.inflate(R.layout.detail_tem, container, false);
            final ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            RelativeLayout imageMain = (RelativeLayout) itemView.findViewById(R.id.main);
            // The page is added to the container before it is filled, so it stays attached even if
            // a later step throws.
            container.addView(itemView);
            JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) itemView.findViewById(R.id.videoplayer);
            jcVideoPlayerStandard.battery_level.setVisibility(View.GONE);
            jcVideoPlayerStandard.backButton.setVisibility(View.GONE);
            // This null check also covers the no-video case that getCount handles by catching an
            // exception. Both methods agree on which position is the video page.
            if (featuredSwipeData.getItem_video() != null && !featuredSwipeData.getItem_video().equalsIgnoreCase("") && imageList.size() == (position)) {

                imageMain.setBackgroundColor(context.getResources().getColor(R.color.black));
                imageView.setVisibility(View.GONE);
                jcVideoPlayerStandard.setVisibility(View.VISIBLE);

                // The thumbnail is only loaded when a non-empty thumb URL exists; otherwise the
                // player keeps its default thumb image.
                jcVideoPlayerStandard.setUp(featuredSwipeData.getItem_video(), 0, "");
                if (featuredSwipeData.getVideo_thumb() != null && !featuredSwipeData.getVideo_thumb().equals("")) {
                    Picasso.with(context)
                            .load(featuredSwipeData.getVideo_thumb())
                            .into(jcVideoPlayerStandard.thumbImageView);
                }

            } else {

                // Image pages use a white background, while the video page uses black.
                imageMain.setBackgroundColor(context.getResources().getColor(R.color.white));

                MyUtility.getIconImageWithProgress(imageView, imageList.get(position), null);
                jcVideoPlayerStandard.setVisibility(View.GONE);

                imageView.setVisibility(View.VISIBLE);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback receives the pager position, which for image pages equals
                        // the index into imageList.
                        onClickPagerListener.goToSpecific(position);
                    }
                });
            }

        } catch (Resources.NotFoundException e) {
            // Only a missing resource is caught here; the partly set up view is still returned.
            e.printStackTrace();
        }
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }
}

/*
 * Feeds a looping slideshow pager from a list of SlideItem, each slide showing an image and a
 * title. inflateView, bindView and getItemViewType are the hooks LoopingPagerAdapter calls, and
 * isInfinite is handed to that base class. Tapping a slide's image routes on its screen value. "0"
 * opens a category, a web page or a designer profile; any other value opens MyWireActivity at the
 * folios section.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadatec.R;
import com.quadatec.activities.CategoryMenWomenSwipeLeftRightActivity;
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.activities.MyWireActivity;
import com.quadatec.activities.WebViewActivity;
import com.quadatec.models.SlideItem;
import com.quadatec.utils.LoopingPagerAdapter;
import com.quadatec.utils.MyUtility;

import java.util.List;

public class FeaturedListAdapter extends LoopingPagerAdapter<SlideItem> {

    LayoutInflater mLayoutInflater;
    Context mContext;


    public FeaturedListAdapter(Context context, List<SlideItem> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
        // itemList and context, used in bindView, come from LoopingPagerAdapter; this field keeps
        // the same context for inflation and the first three intents.
        this.mContext = context;
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        View view;
        // A fresh view is inflated each time, with attachToRoot false so the pager adds it to the
        // container itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.featured_slide_show_pager_item, container, false);
        return view;
    }

    @Override
    protected void bindView(View view, int listPosition, int viewType) {
        final ImageView ivSlideImage = (ImageView) view.findViewById(R.id.iv_slide_image);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        // listPosition indexes itemList directly and is captured for the click handler.
        final int position = listPosition;
        final SlideItem slideItem = itemList.get(position);

        textView.setText(slideItem.getName());
        MyUtility.getIconImageWithProgress(ivSlideImage, slideItem.getImage(), null);
        ivSlideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Screen "0" opens the slide's category, url or designer, whichever is set first
                if (itemList.get(position).getScreen().equals("0")) {
                    // A field counts as set only when it is non-null and non-empty. Category beats
                    // url, and url beats designer; if none is set, the tap does nothing. For
                    // example, an empty category id with a non-empty url opens WebViewActivity.
                    if (itemList.get(position).getCategoryId() != null && !itemList.get(position).getCategoryId().equalsIgnoreCase("")) {
                        Intent intent = new Intent(mContext, CategoryMenWomenSwipeLeftRightActivity.class);
                        intent.putExtra("category_id", itemList.get(position).getCategoryId());
                        intent.putExtra("category_name", itemList.get(position).getName());
                        // bottom_index 0 is passed with every category opened from a slide.
                        intent.putExtra("bottom_index", 0);
                        mContext.startActivity(intent);
                    } else if (itemList.get(position).getUrl() != null && !itemList.get(position).getUrl().equalsIgnoreCase("")) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", itemList.get(position).getUrl());
                        mContext.startActivity(intent);
                    } else if (itemList.get(position).getDesignerId() != null && !itemList.get(position).getDesignerId().equalsIgnoreCase("")) {
                        Intent intent = new Intent(mContext, DesignerProfileActivity.class);
                        intent.putExtra("designer_id", itemList.get(position).getDesignerId());
                        // FAVORITES is sent as "0" for designer profiles opened from a slide.
                        intent.putExtra("FAVORITES", "0");
                        mContext.startActivity(intent);
                    }
                } else {
                    // Every screen value other than "0" goes here, whatever the slide's other
                    // fields hold.
                    Intent intent = new Intent(context, MyWireActivity.class);
                    intent.putExtra("selected_item", "MY FOLIOS");
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getItemViewType(int listPosition) {
        // Every slide reports view type 0, so inflateView always uses the same layout.
        return 0;
    }

}

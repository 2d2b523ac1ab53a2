/*
 * Builds one ViewPager page per DesignerFolioItem by inflating update_folio_tem and loading the
 * image from the value getItemName returns. instantiateItem adds each page to the container and
 * returns the view itself as the page key. isViewFromObject matches pages against that key, and
 * destroyItem removes the same view.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.quadatec.R;
import com.quadatec.models.folios.DesignerFolioItem;
import com.quadatec.utils.MyUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter showing the images of the folio items
 */
public class MyFolioDetailImagePagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;
    /**
     * The empty starting list is replaced in the constructor, so getCount reads the caller's list.
     */
    List<DesignerFolioItem> imageList = new ArrayList<>();


    public MyFolioDetailImagePagerAdapter(Context context, List<DesignerFolioItem> imageList) {
        this.context = context;
        this.imageList = imageList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the inflated view, so an identity comparison is enough; the cast expects
        // update_folio_tem's root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = layoutInflater.inflate(R.layout.update_folio_tem, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        MyUtility.getIconImageWithProgress(imageView,imageList.get(position).getItemName(),null);

        // The page must be attached to the container before it is returned, since the pager does
        // not add it itself.
        container.addView(itemView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }


        });

        return itemView;
    }





    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, cast to the layout's root type.
        container.removeView((RelativeLayout) object);
    }
}

/*
 * Backs a ViewPager with a list of image strings. getCount follows the list size, instantiateItem
 * builds, fills and attaches a page, and destroyItem detaches it again. The page view itself is
 * returned as the key object, which is why isViewFromObject compares by identity.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.quadatec.R;
import com.quadatec.utils.MyUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page per string in imageList. Each page inflates R.layout.item and loads its image.
 */
public class FolioImagePagerAdapter extends PagerAdapter {

    private Context context;
    private NavigationAdapter.ItemClickListener itemClickListener;

    private LayoutInflater layoutInflater;
    private List<String> imageList = new ArrayList<>();

    public FolioImagePagerAdapter(Context context, List<String> imageList, NavigationAdapter.ItemClickListener listener) {
        this.context = context;
        this.itemClickListener = listener;
        // The caller's list is kept by reference, not copied.
        this.imageList = imageList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.item, container, false);
        MyUtility.getIconImageWithProgress((ImageView) view.findViewById(R.id.imageView), imageList.get(position), null);
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs the root of R.layout.item to be a ConstraintLayout; any other root type
        // throws ClassCastException here.
        container.removeView((ConstraintLayout) object);
    }
}

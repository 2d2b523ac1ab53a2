/*
 * Builds each page when the pager asks for it: it inflates the item layout, hands the URL to the
 * image loader and adds the view to the container. It removes the view when the pager drops that
 * page, and the page view itself serves as the page's key object.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.quadatec.R;
import com.quadatec.utils.MyUtility;

import java.util.List;

/**
 * One page per image URL of a folio's items.
 */
public class FolioDetailImagePagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mImageUrls;

    public FolioDetailImagePagerAdapter(Context context, List<String> imageUrls) {
        this.mContext = context;
        this.mImageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so changes to it are seen only after
        // notifyDataSetChanged.
        return mImageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so a page matches its key by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item, container, false);
        MyUtility.getIconImageWithProgress((ImageView) itemView.findViewById(R.id.imageView),
                mImageUrls.get(position), null);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Shows one ViewPager page per image URL, each with the image and a hidden heart. A double tap on
 * the image plays a pulse animation on the heart and reports the page position to the
 * ItemClickListener. A single tap only records its time.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.quadatec.R;
import com.quadatec.utils.MyUtility;

import java.util.ArrayList;
import java.util.List;

public class MyWireImagePagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<String> imageList = new ArrayList<>();
    /**
     * Called only on a double tap, with that page's position.
     */
    private NavigationAdapter.ItemClickListener itemClickListener;


    public MyWireImagePagerAdapter(Context context, List<String> imageList,
                                   NavigationAdapter.ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.imageList = imageList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View itemView = layoutInflater.inflate(R.layout.item, container, false);


        final ImageView heartAnim = (ImageView) itemView.findViewById(R.id.heart_anim);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        MyUtility.getIconImageWithProgress(imageView, imageList.get(position), null);

        // The page is attached here, because the pager expects instantiateItem to add it.
        container.addView(itemView);

        // A second tap within 300 ms counts as a double tap
        imageView.setOnClickListener(new View.OnClickListener() {

            // These fields belong to this page's listener, so each page tracks its own taps; time
            // holds the clock reading of the first tap.
            long time;
            boolean firstTouch = false;

            @Override
            public void onClick(View v) {
                // For example, taps at 1000 and 1250 ms are 250 apart, so the second one fires.
                // Taps at 1000 and 1400 are 400 apart, so the second becomes a new first tap. The
                // check is inclusive, so exactly 300 still counts.
                if (firstTouch && System.currentTimeMillis() - time <= 300) {
                    // Reset so that a third quick tap starts a new pair instead of firing again.
                    firstTouch = false;

                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.pulse_fade_in);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // The heart is visible only while the animation runs and is hidden
                            // again when it ends.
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

                    heartAnim.startAnimation(animation);

                    // The listener is told right after the animation starts, not when it ends.
                    itemClickListener.onItemClick(position);

                } else {
                    firstTouch = true;
                    time = System.currentTimeMillis();
                }
            }
        });


        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast expects the root of R.layout.item to be a ConstraintLayout.
        container.removeView((ConstraintLayout) object);
    }
}

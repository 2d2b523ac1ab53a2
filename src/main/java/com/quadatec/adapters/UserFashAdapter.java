/*
 * Shows a user's fashed items as ListView rows. Each row is a collage whose layout matches how
 * many image URLs the item has, plus the item's name and a heart for its favorite flag.
 * getViewTypeCount and getItemViewType give ListView one recycle pool per image count, and getView
 * either inflates the layout for that count or reuses a row of the same type and rebinds it
 * through bindImages. Tapping the heart flips the item's flag in the shared list, redraws the rows
 * and sends the change along with the user ID taken from the fragment. A failed request flips the
 * flag back and redraws again.
 */
package com.quadatec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.R;
import com.quadatec.fragments.BaseFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.userprofile.FashedItem;
import com.quadatec.utils.MyUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserFashAdapter extends ArrayAdapter<FashedItem> {

    /**
     * Used to build the request and to show the server's message in a toast.
     */
    private Context context;
    /**
     * getItemViewType and getView both read rows from this list by position, and heart taps change
     * its items in place.
     */
    private List<FashedItem> data;
    /**
     * Only used to fetch the current user's ID for the favorite request.
     */
    private BaseFragment baseFragment;

    /**
     * No row layout resource is passed on, since getView picks and inflates one of the collage
     * layouts itself.
     */
    public UserFashAdapter(BaseFragment baseFragment, Context context, List<FashedItem> data) {
        super(context, 0, data);
        this.baseFragment = baseFragment;
        this.context = context;
        this.data = data;
    }

    /**
     * ListView requires every value from getItemViewType to be at least 0 and below this count.
     * Image counts 0 to 10 each get their own type.
     */
    @Override
    public int getViewTypeCount() {
        return 11;
    }

    /**
     * The view type is the item's image count, so ListView only offers a recycled row built for
     * the same number of images. Counts above ten share the ten-image type.
     */
    @Override
    public int getItemViewType(int position) {
        // For example, an item with 3 URLs gives type 3, one with 14 gives type 10, and an empty
        // list gives type 0.
        return Math.min(data.get(position).getItemImage().size(), 10);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Collects the URLs into a local list so both branches below can read them by index; for
        // 12 URLs the list has 12 entries, though no layout shows more than ten.
        List<String> images = new ArrayList<>();
        final FashedItem featuredSwipeData = data.get(position);
        for (int i = 0; i < featuredSwipeData.getItemImage().size(); i++) {
            images.add(featuredSwipeData.getItemImage().get(i));
        }

        ViewHolder holder;
        View view;

        // Images load while a row is first inflated, and the recycled branch further down loads
        // them again for the item now bound.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Computed with the same rule ListView used, so the chosen layout belongs to this
            // row's recycle pool.
            int type = getItemViewType(position);
            // Every case of the switch, including default, assigns holder, so it is never null
            // when used below.
            holder = null;

            // Image counts 1 to 10 have a collage layout. Each case reads that many URLs, so the
            // layout and the URL count must agree; an item without images gets the one-image
            // layout with no image loaded.
            switch (type) {
                case 1:
                    view = inflater.inflate(R.layout.collage_for_one, parent, false);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                    MyUtility.getIconImageWithProgress(holder.image, images.get(0), null);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.collage_for_two, parent, false);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                    MyUtility.getIconImageWithProgress(holder.image, images.get(0), null);
                    MyUtility.getIconImageWithProgress(holder.imTwo, images.get(1), null);
                    break;
                case 3:
                    view = inflater.inflate(R.layout.collage_for_three, parent, false);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                    MyUtility.getIconImageWithProgress(holder.image, images.get(0), null);
                    MyUtility.getIconImageWithProgress(holder.imTwo, images.get(1), null);
                    MyUtility.getIconImageWithProgress(holder.imThree, images.get(2), null);
                    break;
                case 4:
                    view = inflater.inflate(R.layout.collage_for_four, parent, false);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                    MyUtility.getIconImageWithProgress(holder.image, images.get(0), null);
                    MyUtility.getIconImageWithProgress(holder.imTwo, images.get(1), null);
                    MyUtility.getIconImageWithProgress(holder.imThree, images.get(2), null);
                    MyUtility.getIconImageWithProgress(holder.imFour, images.get(3), null);
                    break;
                case 5:
                    view = inflater.inflate(R.layout.collage_for_five, parent, false);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                    MyUtility.getIconImageWithProgress(holder.image, images.get(0), null);
                    MyUtility.getIconImageWithProgress(holder.imTwo, images.get(1), null);
                    MyUtility.getIconImageWithProgress(holder.imThree, images.get(2), null);
                    MyUtility.getIconImageWithProgress(holder.imFour, images.get(3), null);
                    MyUtility.getIconImageWithProgress(holder.imFive, images.get(4), null);
                    break;
                case 6:
                    view = inflater.inflate(R.layout.collage_for_six, parent, false);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                    MyUtility.getIconImageWithProgress(holder.image, images.get(0), null);
                    MyUtility.getIconImageWithProgress(holder.imTwo, images.get(1), null);
                    MyUtility.getIconImageWithProgress(holder.imThree, images.get(2), null);
                    MyUtility.getIconImageWithProgress(holder.imFour, images.get(3), null);
                    MyUtility.getIconImageWithProgress(holder.imFive, images.get(4), null);
                    MyUtility.getIconImageWithProgress(holder.imSix, images.get(5), null);
                    break;
                case 7:
                    view = inflater.inflate(R.layout.collage_for_seven, parent, false);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                    MyUtility.getIconImageWithProgress(holder.image, images.get(0), null);
                    MyUtility.getIconImageWithProgress(holder.imTwo, images.get(1), null);
                    MyUtility.getIconImageWithProgress(holder.imThree, images.get(2), null);
                    MyUtility.getIconImageWithProgress(holder.imFour, images.get(3), null);
                    MyUtility.getIconImageWithProgress(holder.imFive, images.get(4), null);
                    MyUtility.getIconImageWithProgress(holder.imSix, images.get(5), null);
                    MyUtility.getIconImageWithProgress(holder.imSeven, images.get(6), null);
                    break;
                case 8:
                    view = inflater.inflate(R.layout.collage_for_eight, parent, false);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                    MyUtility.getIconImageWithProgress(holder.image, images.get(0), null);
                    MyUtility.getIconImageWithProgress(holder.imTwo, images.get(1), null);
                    MyUtility.getIconImageWithProgress(holder.imThree, images.get(2), null);
                    MyUtility.getIconImageWithProgress(holder.imFour, images.get(3), null);
                    MyUtility.getIconImageWithProgress(holder.imFive, images.get(4), null);
                    MyUtility.getIconImageWithProgress(holder.imSix, images.get(5), null);
                    MyUtility.getIconImageWithProgress(holder.imSeven, images.get(6), null);
                    MyUtility.getIconImageWithProgress(holder.imEight, images.get(7), null);
                    break;
                case 9:
                    view = inflater.inflate(R.layout.collage_for_nine, parent, false);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                    MyUtility.getIconImageWithProgress(holder.image, images.get(0), null);
                    MyUtility.getIconImageWithProgress(holder.imTwo, images.get(1), null);
                    MyUtility.getIconImageWithProgress(holder.imThree, images.get(2), null);
                    MyUtility.getIconImageWithProgress(holder.imFour, images.get(3), null);
                    MyUtility.getIconImageWithProgress(holder.imFive, images.get(4), null);
                    MyUtility.getIconImageWithProgress(holder.imSix, images.get(5), null);
                    MyUtility.getIconImageWithProgress(holder.imSeven, images.get(6), null);
                    MyUtility.getIconImageWithProgress(holder.imEight, images.get(7), null);
                    MyUtility.getIconImageWithProgress(holder.imNine, images.get(8), null);
                    break;
                case 10:
                    view = inflater.inflate(R.layout.collage_for_ten, parent, false);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                    MyUtility.getIconImageWithProgress(holder.image, images.get(0), null);
                    MyUtility.getIconImageWithProgress(holder.imTwo, images.get(1), null);
                    MyUtility.getIconImageWithProgress(holder.imThree, images.get(2), null);
                    MyUtility.getIconImageWithProgress(holder.imFour, images.get(3), null);
                    MyUtility.getIconImageWithProgress(holder.imFive, images.get(4), null);
                    MyUtility.getIconImageWithProgress(holder.imSix, images.get(5), null);
                    MyUtility.getIconImageWithProgress(holder.imSeven, images.get(6), null);
                    MyUtility.getIconImageWithProgress(holder.imEight, images.get(7), null);
                    MyUtility.getIconImageWithProgress(holder.imNine, images.get(8), null);
                    MyUtility.getIconImageWithProgress(holder.imTen, images.get(9), null);
                    break;
                default:
                    view = inflater.inflate(R.layout.collage_for_one, parent, false);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                    break;
            }
        } else {
            view = convertView;
            // The holder was stored as the view's tag when the row was inflated, so the image and
            // text views are not looked up again.
            holder = (ViewHolder) view.getTag();
            // A reused row has the same view type, so its slot count already fits this item's
            // URLs: type 10 has ten slots, and type 0 loads nothing.
            bindImages(holder, images);
        }

        // The holder's city field is bound to item_name, so it shows the item's name.
        holder.city.setText(featuredSwipeData.getItemName());

        // Only the value 1 counts as a favorite; any other value shows the outline heart.
        if (featuredSwipeData.getIsFavorite() == 1)
            holder.imFav.setImageResource(R.drawable.heart_black_filled);
        else
            holder.imFav.setImageResource(R.drawable.heart_black_stroke);

        // A new listener is set on every bind, so a reused row toggles the item it now shows and
        // not the item it was built for.
        holder.imFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips the flag locally first and redraws, so the icon changes before the server
                // answers. The flag is reset when the request fails.
                if (featuredSwipeData.getIsFavorite() == 1)
                    featuredSwipeData.setIsFavorite(0);
                else
                    featuredSwipeData.setIsFavorite(1);
                // notifyDataSetChanged makes ListView call getView again, which redraws the heart
                // from the flag just set.
                notifyDataSetChanged();

                // The request is sent with the item after the flip; the failure handler flips it
                // back.
                addRemoveFavoriteFolio(featuredSwipeData);
            }
        });

        // ListView caches this view and later hands it back as convertView for a row of the same
        // view type.
        return view;
    }

    /**
     * Loads URLs into the holder's slots in order and stops at whichever runs out first. For
     * example, 3 URLs fill image, imTwo and imThree, while 12 URLs fill all ten slots and drop the
     * last two. Slots past the URL count are left as they were.
     */
    private void bindImages(ViewHolder holder, List<String> images) {
        ImageView[] slots = {holder.image, holder.imTwo, holder.imThree, holder.imFour, holder.imFive,
                holder.imSix, holder.imSeven, holder.imEight, holder.imNine, holder.imTen};
        for (int i = 0; i < images.size() && i < slots.length; i++) {
            MyUtility.getIconImageWithProgress(slots[i], images.get(i), null);
        }
    }

    /**
     * Sends the user ID and the item's ID as folio_id to the add-or-remove-favorite-folio service;
     * the caller has already flipped the flag.
     */
    private void addRemoveFavoriteFolio(final FashedItem feed) {

        HashMap<String, Object> hm = new HashMap<>();
        // The user ID is read from the fragment's app preferences at the moment of the request.
        hm.put("user_id", baseFragment.getAppPref().getUserID());
        hm.put("folio_id", feed.getItemId());

        // The listener captures this item, so the result is applied to the item that was tapped
        // even if its row has since been reused.
        new RetrofitConnection().callWebService(context, WebserviceType.ADD_REMOVE_FAVORITE_FOLIO,
                new OnWebServiceCompleteListener() {
                    @Override
                    public void onWebServiceComplete(BaseBean bean, WebserviceType webserviceType) {
                        // On success the flag stays as the tap set it, and only the server's
                        // message is shown.
                        Toast.makeText(context, bean.message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onWebServiceFailure(BaseBean bean, WebserviceType webserviceType) {
                        // Reverses the tap: a flag set from 0 to 1 goes back to 0, and the redraw
                        // brings back the outline heart.
                        feed.setIsFavorite(feed.getIsFavorite() == 1 ? 0 : 1);
                        notifyDataSetChanged();
                        Toast.makeText(context, bean.message, Toast.LENGTH_SHORT).show();
                    }
                }, hm, false);
    }

    /**
     * Holds one row's views, looked up once when the row is inflated and stored as the view's tag.
     * It declares ten image slots for the largest collage, and bindImages only touches as many
     * slots as the item has URLs.
     */
    private static class ViewHolder {
        public ImageView image;
        public TextView city;
        public TextView name;

        public ImageView imFav, imTwo, imThree, imFour, imFive, imSix, imSeven, imEight, imNine, imTen;

        public ViewHolder(View view) {
            city = (TextView) view.findViewById(R.id.item_name);
            image = (ImageView) view.findViewById(R.id.image_one);
            imFav=(ImageView) view.findViewById(R.id.iv_favorite);
            imTwo = (ImageView) view.findViewById(R.id.image_two);
            imThree = (ImageView) view.findViewById(R.id.image_three);
            imFour = (ImageView) view.findViewById(R.id.image_four);
            imFive = (ImageView) view.findViewById(R.id.image_five);
            imSix = (ImageView) view.findViewById(R.id.image_six);
            imSeven = (ImageView) view.findViewById(R.id.image_seven);
            imEight = (ImageView) view.findViewById(R.id.image_eight);
            imNine = (ImageView) view.findViewById(R.id.image_nine);
            imTen = (ImageView) view.findViewById(R.id.image_ten);
        }
    }
}

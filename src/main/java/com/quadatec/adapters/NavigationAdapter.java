package com.quadatec.adapters;

/**
 * Holds the position-only click callback used by the image pager and card adapters.
 */
public class NavigationAdapter {

    /**
     * Click on the page or card at position.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}

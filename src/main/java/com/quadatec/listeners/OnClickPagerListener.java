package com.quadatec.listeners;

/**
 * Asks the host of a pager or list to move to a given page or position.
 */
public interface OnClickPagerListener {
    void goToSpecific(int position);
}

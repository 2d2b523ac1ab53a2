package com.quadatec.listeners;

import android.view.View;

/**
 * Click on a row or card of a list, with the value the host needs (an id, an action or a tag).
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position, String value);
}

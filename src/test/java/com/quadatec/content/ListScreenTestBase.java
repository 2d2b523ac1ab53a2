package com.quadatec.content;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.JobTestBase;

/**
 * Job tests of list screens: a list is laid out tall enough to show every row it holds, as a user
 * scrolling through it would see them.
 */
abstract class ListScreenTestBase extends JobTestBase {

    /** The list once its first page has arrived, laid out with all its rows. */
    protected RecyclerView list(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        waitUntil(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** Taps the row at a position of the list. */
    protected void tapRow(Activity screen, int listId, int position) {
        list(screen, listId).findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}

package com.quadatec.animation;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same spacing (in pixels) around and between RecyclerView items. displayMode is
 * VERTICAL, HORIZONTAL or GRID; AUTO (0) takes it from the layout manager.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int AUTO = 0;
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
    public static final int GRID = 3;

    private final int spacing;
    private final int displayMode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int mode = displayMode;
        if (mode == AUTO) {
            mode = layoutManager instanceof GridLayoutManager ? GRID
                    : layoutManager.canScrollHorizontally() ? HORIZONTAL : VERTICAL;
        }
        // Each item gets the leading gaps; the last item (row/column in a grid) also the trailing.
        outRect.left = spacing;
        outRect.top = spacing;
        if (mode == HORIZONTAL) {
            outRect.right = position == itemCount - 1 ? spacing : 0;
            outRect.bottom = spacing;
        } else if (mode == VERTICAL) {
            outRect.right = spacing;
            outRect.bottom = position == itemCount - 1 ? spacing : 0;
        } else {
            int cols = ((GridLayoutManager) layoutManager).getSpanCount();
            int rows = (itemCount + cols - 1) / cols;
            outRect.right = position % cols == cols - 1 ? spacing : 0;
            outRect.bottom = position / cols == rows - 1 ? spacing : 0;
        }
    }
}

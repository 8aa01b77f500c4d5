/*
 * Pads RecyclerView items horizontally: the item at adapter position 0 gets space on both sides,
 * every other item only on its right, so space 8 gives 8 before the first item and 8 after each.
 */
package com.normelor.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds horizontal spacing around the items of a RecyclerView.
 */
public class SpaceItemDecoratorHorizontal extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoratorHorizontal(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        // Uses adapter position, not on-screen child index.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = space;
            outRect.right = space;
        } else
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right = space;

            } else {
                outRect.right = space;
            }
    }
}

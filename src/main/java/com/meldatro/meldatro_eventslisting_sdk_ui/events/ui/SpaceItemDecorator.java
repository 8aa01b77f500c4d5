package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * This class use to provide empty space between items
 * It extends {@link RecyclerView.ItemDecoration}
 */
public class SpaceItemDecorator extends RecyclerView.ItemDecoration{

    /**
     * The spacing in pixels, used for both the top and bottom offsets.
     */
    private int space;

    public SpaceItemDecorator(int space){
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Every row starts with a bottom offset, so the last row ends up with both top and bottom
        // set.
        outRect.bottom=space;

        //the first row gets no top offset, all other rows get both
        if(parent.getChildAdapterPosition(view)==0){
            outRect.bottom=space;
        }else if (parent.getChildAdapterPosition(view)==parent.getAdapter().getItemCount()-1){
            outRect.top=space;
        }else{
            outRect.top=space;
            outRect.bottom=space;
        }

    }
}

/*
 * Gives every item of a RecyclerView the same offset on all four sides, turned from dp into pixels
 * once in the constructor.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same space, in dp, around every item of a RecyclerView.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(Context context, int spaceDp) {
        // Rounded to the nearest pixel: 5 dp at density 1.5 is 7.5 + 0.5 = 8 px.
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item adds its own offset, so two neighbouring items end up 2 × space apart.
        outRect.set(space, space, space, space);
    }
}

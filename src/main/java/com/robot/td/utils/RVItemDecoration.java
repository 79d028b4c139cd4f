/*
 * Gives every list item the same fixed offsets on all four sides.
 */
package com.robot.td.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RVItemDecoration extends RecyclerView.ItemDecoration {
    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * Uses one value for all four sides.
     */
    public RVItemDecoration(int space) {
        this(space, space, space, space);
    }

    public RVItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applied to every item without checking its position, so the gap between two neighbours
        // is bottom plus top, e.g. space 10 gives 20 pixels between rows.
        outRect.set(left, top, right, bottom);
    }
}

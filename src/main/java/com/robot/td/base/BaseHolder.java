/*
 * Minimal RecyclerView holder that only wraps the item view for BaseAdapter.
 */
package com.robot.td.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }
}

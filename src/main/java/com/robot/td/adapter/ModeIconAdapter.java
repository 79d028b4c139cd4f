/*
 * Shows a RecyclerView of icons from a list of drawable resource ids, with one ModelIconView per
 * item whose image is set on bind.
 */
package com.robot.td.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.robot.td.base.BaseAdapter;
import com.robot.td.base.BaseHolder;
import com.robot.td.holder.ModeIconHolder;
import com.robot.td.view.ModelIconView;

import java.util.List;

public class ModeIconAdapter extends BaseAdapter {

    public ModeIconAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // The cell carries no state of its own, so any cell can be rebound to any position.
        return new ModelIconView(context);
    }

    @Override
    public BaseHolder newHolder(View itemView) {
        return new ModeIconHolder(itemView);
    }

    @Override
    public void bindHolder(BaseHolder holder, int position) {
        super.bindHolder(holder, position);
        // Each element must be an Integer resource id: the cast unboxes it, so a null element
        // throws NullPointerException and any other type throws ClassCastException.
        int resourceId = (int) data.get(position);
        ModeIconHolder modeIconHolder = (ModeIconHolder) holder;
        modeIconHolder.iconView.setImageResource(resourceId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

}

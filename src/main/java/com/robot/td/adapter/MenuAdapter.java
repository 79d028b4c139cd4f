/*
 * Supplies MenuItemView cells for a RecyclerView of ModelBean items and hands all per-item binding
 * to MenuHolder.bindData.
 */
package com.robot.td.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.robot.td.base.BaseAdapter;
import com.robot.td.base.BaseHolder;
import com.robot.td.bean.ModelBean;
import com.robot.td.holder.MenuHolder;
import com.robot.td.view.MenuItemView;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
    private int itemWidth = 403;
    private int itemHeight = 327;

    public MenuAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // Cells are created without any size or listener; everything shown comes from the holder
        // at bind time.
        MenuItemView menuItemView = new MenuItemView(context);
        return menuItemView;
    }

    @Override
    public BaseHolder newHolder(View itemView) {
        return new MenuHolder(itemView);
    }

    @Override
    public void bindHolder(BaseHolder holder, int position) {
        super.bindHolder(holder, position);
        // Every element of the list must be a ModelBean, or this cast throws ClassCastException.
        ModelBean bean = (ModelBean) data.get(position);
        MenuHolder mHolder = (MenuHolder) holder;
        mHolder.bindData(bean, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This only forwards to bindHolder, which casts the holder, so every holder passed here
        // must be a BaseHolder subclass, in practice a MenuHolder.
        bindHolder((BaseHolder) holder, position);
    }
}

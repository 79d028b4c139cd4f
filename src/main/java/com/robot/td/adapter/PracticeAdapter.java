/*
 * Binds PracticeBean items to PracticeItemView cells of a size chosen by the caller, setting each
 * cell's text, bitmap and flag on bind. It registers no listeners, so it only displays the data.
 */
package com.robot.td.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.robot.td.base.BaseAdapter;
import com.robot.td.base.BaseHolder;
import com.robot.td.bean.PracticeBean;
import com.robot.td.holder.PracticeHolder;
import com.robot.td.view.PracticeItemView;

import java.util.List;

public class PracticeAdapter extends BaseAdapter {
    /**
     * These are defaults only, because the constructor always overwrites both.
     */
    private int itemWidth = 403;
    private int itemHeight = 327;

    public PracticeAdapter(Context context, List<PracticeBean> modelBeanList, int itemWidth, int itemHeight) {
        super(context, modelBeanList);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        PracticeItemView itemView = new PracticeItemView(context);
        // The size is applied once when the cell is created, so every recycled cell keeps the
        // width and height given to the constructor.
        itemView.setW(itemWidth);
        itemView.setH(itemHeight);
        return itemView;
    }

    @Override
    public BaseHolder newHolder(View itemView) {
        return new PracticeHolder(itemView);
    }

    @Override
    public void bindHolder(BaseHolder holder, int position) {
        super.bindHolder(holder, position);
        // Every element must be a PracticeBean, or this cast throws ClassCastException.
        PracticeBean bean = (PracticeBean) data.get(position);
        PracticeHolder pHolder = (PracticeHolder) holder;
        pHolder.itemView.setText(bean.getText());
        // The bean's bitmap is shown as it is; nothing here decodes or recycles it.
        pHolder.itemView.setImage(bean.getBitmap());
        pHolder.itemView.setIvItemFlag(bean.getFlag());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }
}

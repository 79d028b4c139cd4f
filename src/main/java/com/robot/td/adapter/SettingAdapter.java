/*
 * Displays SettingBean rows as SettingItemView cells, using each bean's type as the RecyclerView
 * view type and showing its text and on/off lock state. Lock taps from all cells go to one inner
 * listener. That listener converts the cell to its holder's adapter position and forwards it, with
 * the new state, to the outer onLockClickListener.
 */
package com.robot.td.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.robot.td.base.BaseAdapter;
import com.robot.td.base.BaseHolder;
import com.robot.td.bean.SettingBean;
import com.robot.td.holder.SettingHolder;
import com.robot.td.view.LockView;
import com.robot.td.view.SettingItemView;

import java.util.List;

public class SettingAdapter extends BaseAdapter {
    private onLockClickListener lockClickListener;

    public SettingAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        SettingItemView itemView = new SettingItemView(context);
        // One listener instance is shared by every cell. It finds the tapped row through the
        // cell's tag instead of capturing a position that recycling would make stale.
        itemView.setLockClickListener(itemLockListener);
        return itemView;
    }

    @Override
    public BaseHolder newHolder(View itemView) {
        return new SettingHolder(itemView);
    }

    @Override
    public void bindHolder(BaseHolder holder, int position) {
        super.bindHolder(holder, position);
        SettingBean bean = (SettingBean) data.get(position);
        SettingHolder sHolder = (SettingHolder) holder;
        sHolder.textView.setText(bean.getText());
        sHolder.itemView.setType(bean.getType());
        sHolder.itemView.setLockState(bean.isOn());
    }

    @Override
    public int getItemViewType(int position) {
        SettingBean bean = (SettingBean) data.get(position);
        return bean.getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    public void setLockClickListener(onLockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    private SettingItemView.onLockClickListener itemLockListener = new SettingItemView.onLockClickListener() {
        @Override
        public void onLockClick(SettingItemView settingItemView, LockView lockView, boolean isOn) {
            // The cell's tag must be its SettingHolder; a null tag makes the next line throw
            // NullPointerException.
            SettingHolder holder = (SettingHolder) settingItemView.getTag();
            int position = holder.getAdapterPosition();
            // With no outer listener set, lock taps are dropped after the position lookup.
            if (lockClickListener != null) {
                lockClickListener.onLockClick(settingItemView, lockView, position, isOn);
            }
        }
    };

    public interface onLockClickListener {
        void onLockClick(SettingItemView itemView, LockView lockView, int position, boolean isOn);
    }
}

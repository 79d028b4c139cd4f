package com.robot.td.base;

import android.view.View;

class BaseAdapterRVClosure2 implements View.OnLongClickListener {
    BaseAdapter_RV adapter;

    BaseAdapterRVClosure2(BaseAdapter_RV adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        boolean bool = false;
        if (adapter.itemLongClickListener != null) {
            BaseHolder_RV localBaseHolder = (BaseHolder_RV) view.getTag();
            bool = adapter.itemLongClickListener.onItemLongClick(view, localBaseHolder.getAdapterPosition());
        }
        return bool;
    }
}

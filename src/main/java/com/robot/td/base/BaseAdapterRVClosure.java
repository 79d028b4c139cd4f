package com.robot.td.base;

import android.view.View;

class BaseAdapterRVClosure implements View.OnClickListener {
    BaseAdapter_RV adapter;

    BaseAdapterRVClosure(BaseAdapter_RV adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.onItemClickListener != null) {
            BaseHolder_RV localBaseHolder = (BaseHolder_RV) view.getTag();
            adapter.onItemClickListener.onItemClick(view, localBaseHolder.getAdapterPosition());
        }
    }
}

package com.robot.td.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {
    public Context context;
    public List<T> data;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (onItemClickListener != null) {
                BaseHolder localBaseHolder = (BaseHolder) view.getTag();
                onItemClickListener.onItemClick(view, localBaseHolder.getAdapterPosition());
            }
        }
    };
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View view) {
            boolean bool = false;
            if (itemLongClickListener != null) {
                BaseHolder localBaseHolder = (BaseHolder) view.getTag();
                bool = itemLongClickListener.onItemLongClick(view, localBaseHolder.getAdapterPosition());
            }
            return bool;
        }
    };
    public BaseAdapter.OnItemClickListener onItemClickListener;
    private onItemLongClickListener itemLongClickListener;

    public BaseAdapter(Context paramContext, List<T> paramList) {
        this.context = paramContext;
        this.data = paramList;
    }

    public abstract View createItemView(ViewGroup paramViewGroup, int paramInt);

    public BaseHolder createHolder(ViewGroup paramViewGroup, int paramInt) {
        View localView = createItemView(paramViewGroup, paramInt);
        BaseHolder localBaseHolder = newHolder(localView);
        localView.setTag(localBaseHolder);
        localView.setOnClickListener(this.clickListener);
        localView.setOnLongClickListener(this.longClickListener);
        return localBaseHolder;
    }

    public void bindHolder(BaseHolder paramBaseHolder, int paramInt) {
    }

    public int getItemCount() {
        return this.data == null ? 0 : this.data.size();
    }

    public abstract BaseHolder newHolder(View paramView);

    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        bindHolder((BaseHolder) paramViewHolder, paramInt);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        return createHolder(paramViewGroup, paramInt);
    }

    public void setOnItemClickListener(BaseAdapter.OnItemClickListener paramOnItemClickListener) {
        this.onItemClickListener = paramOnItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View paramView, int paramInt);
    }

    public interface onItemLongClickListener {
        public boolean onItemLongClick(View paramView, int paramInt);
    }
}

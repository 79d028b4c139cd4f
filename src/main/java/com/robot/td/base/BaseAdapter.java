/*
 * RecyclerView adapter base in which subclasses supply the item view and its BaseHolder, while the
 * adapter wires up item clicks. Each created view is tagged with its holder and given two shared
 * listeners. Those listeners read the holder back from the tag and report its current adapter
 * position to the registered callbacks. Binding does nothing unless bindHolder is overridden.
 */
package com.robot.td.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {
    public Context context;
    public List<T> data;
    /**
     * One listener instance serves all items. The position comes from getAdapterPosition at click
     * time, so it follows later inserts and removals rather than the position at creation.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (onItemClickListener != null) {
                BaseHolder holder = (BaseHolder) view.getTag();
                onItemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        }
    };
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View view) {
            // Returns false when no callback is set, so the long press is not consumed.
            boolean handled = false;
            if (itemLongClickListener != null) {
                BaseHolder holder = (BaseHolder) view.getTag();
                handled = itemLongClickListener.onItemLongClick(view, holder.getAdapterPosition());
            }
            return handled;
        }
    };
    public BaseAdapter.OnItemClickListener onItemClickListener;
    private onItemLongClickListener itemLongClickListener;

    public BaseAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public abstract View createItemView(ViewGroup parent, int position);

    public BaseHolder createHolder(ViewGroup parent, int position) {
        View view = createItemView(parent, position);
        BaseHolder holder = newHolder(view);
        // The tag must be set before any click can arrive, because both listeners cast it back to
        // BaseHolder.
        view.setTag(holder);
        view.setOnClickListener(this.clickListener);
        view.setOnLongClickListener(this.longClickListener);
        return holder;
    }

    public void bindHolder(BaseHolder holder, int position) {
    }

    public int getItemCount() {
        // A null list counts as zero items.
        return this.data == null ? 0 : this.data.size();
    }

    public abstract BaseHolder newHolder(View view);

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((BaseHolder) viewHolder, position);
    }

    /**
     * RecyclerView passes the view type as the second argument, so createItemView receives that
     * value under the name position.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    public void setOnItemClickListener(BaseAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public interface onItemLongClickListener {
        public boolean onItemLongClick(View view, int position);
    }
}

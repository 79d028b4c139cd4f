/*
 * RecyclerView adapter base in which each holder inflates its own layout. createHolder asks the
 * subclass's newHolder for a BaseHolder_RV built from the shared context and list, then tags the
 * holder's content view and attaches the shared click and long-click listeners. Binding goes
 * through BaseHolder_RV.bind, which looks up the item at the position and hands it to the holder's
 * bindItem. context and data are public fields that a subclass assigns; while data is null the
 * list shows no items.
 */
package com.robot.td.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Recycler View的基类Adapter
 */
public abstract class BaseAdapter_RV<T> extends RecyclerView.Adapter {
    public Context context;
    public List<T> data;

    onItemLongClickListener itemLongClickListener;
    /**
     * The long press is left unconsumed (false) unless a callback is set and returns true.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            boolean handled = false;
            if (itemLongClickListener != null) {
                BaseHolder_RV holder = (BaseHolder_RV) view.getTag();
                handled = itemLongClickListener.onItemLongClick(view, holder.getAdapterPosition());
            }
            return handled;
        }
    };
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // Recovers the holder from the view tag set in createHolder and reports its
                // current adapter position, which can differ from the index it was created at.
                BaseHolder_RV holder = (BaseHolder_RV) view.getTag();
                onItemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        }
    };
    public BaseAdapter_RV.OnItemClickListener onItemClickListener;

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((BaseHolder_RV)viewHolder, i);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * create itemView and holder;
     */
    public BaseHolder_RV createHolder(ViewGroup parent, int i) {
        // The int argument, which RecyclerView fills with the view type, is not passed on, so
        // every holder is built the same way from context, data and parent.
        BaseHolder_RV holder = newHolder(context, data, parent);
        View view = holder.getContentView();
        view.setTag(holder);
        view.setOnClickListener(this.clickListener);
        view.setOnLongClickListener(this.longClickListener);
        return holder;
    }

    public void bindHolder(BaseHolder_RV baseHolder_rv, int i) {
        baseHolder_rv.bind(i);
    }

    public int getItemCount() {
        return this.data == null ? 0 : this.data.size();
    }

    /**
     * Subclasses implement this to inflate the item layout and create the holder.
     */
    public abstract BaseHolder_RV newHolder(Context context, List<T> data, ViewGroup parent);

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public interface onItemLongClickListener {
        public boolean onItemLongClick(View view, int position);
    }
}

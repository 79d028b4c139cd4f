/*
 * RecyclerView holder base that keeps the context, the shared data list and its inflated item
 * view. bind(position) fetches the item from the list and passes it to the subclass's bindItem.
 */
package com.robot.td.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseHolder_RV<T> extends RecyclerView.ViewHolder {
    public Context context;
    public List<T> data;
    public View contentView;

    public BaseHolder_RV(Context context, List<T> data, int layoutId, ViewGroup parent) {
        this(context, data, inflateView(context, layoutId, parent));
    }

    private static View inflateView(Context context, int layoutId, ViewGroup parent) {
        View view;
        // With a parent, inflation uses the parent's layout parameters but leaves attaching to
        // RecyclerView. Without a parent, the root's layout parameters are dropped.
        if (parent == null)
            view = LayoutInflater.from(context).inflate(layoutId, null);
        else view = LayoutInflater.from(context).inflate(layoutId, parent, false);

        return view;
    }

    public BaseHolder_RV(Context context, List<T> data, View view) {
        super(view);
        this.context = context;
        this.data = data;
        this.contentView = view;
        // initViews runs before the subclass's own field initializers. A subclass field that has
        // an initializer is therefore overwritten after initViews assigns it.
        initViews(view);
    }

    protected abstract void bindItem(T item, int position);

    public View getContentView() {
        return this.contentView;
    }

    public void bind(int position) {
        // Throws IndexOutOfBoundsException when position is outside the list.
        bindItem(this.data.get(position), position);
    }

    protected abstract void initViews(View view);
}

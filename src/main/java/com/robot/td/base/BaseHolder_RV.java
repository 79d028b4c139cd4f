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

    public BaseHolder_RV(Context paramContext, List<T> paramList, int layoutId, ViewGroup parent) {
        this(paramContext, paramList, inflateView(paramContext, layoutId, parent));
    }

    private static View inflateView(Context paramContext, int paramInt, ViewGroup paramViewGroup) {
        View view;
        if (paramViewGroup == null)
            view = LayoutInflater.from(paramContext).inflate(paramInt, null);
        else view = LayoutInflater.from(paramContext).inflate(paramInt, paramViewGroup, false);

        return view;
    }

    public BaseHolder_RV(Context context, List<T> data, View view) {
        super(view);
        this.context = context;
        this.data = data;
        this.contentView = view;
        initViews(view);
    }

    protected abstract void bindItem(T paramT, int paramInt);

    public View getContentView() {
        return this.contentView;
    }

    public void bind(int paramInt) {
        bindItem(this.data.get(paramInt), paramInt);
    }

    protected abstract void initViews(View paramView);
}

package com.robot.td.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {
    public Context context;
    public List<T> data;

    public BasePagerAdapter(Context paramContext, List<T> paramList) {
        this.context = paramContext;
        this.data = paramList;
    }

    public abstract View createPage(T paramT, int paramInt);

    public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
        paramViewGroup.removeView((View) paramObject);
    }

    public int getCount() {
        return this.data == null ? 0 : this.data.size();
    }

    public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
        View localView = createPage(this.data.get(paramInt), paramInt);
        paramViewGroup.addView(localView);
        return localView;
    }

    public boolean isViewFromObject(View paramView, Object paramObject) {
        return paramView == paramObject;
    }
}

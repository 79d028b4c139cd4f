/*
 * ViewPager adapter base in which each page's view serves as its own key. instantiateItem builds
 * the page from the item, adds it to the container and returns it. isViewFromObject compares by
 * identity, and destroyItem removes that same view.
 */
package com.robot.td.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {
    public Context context;
    public List<T> data;

    public BasePagerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public abstract View createPage(T item, int position);

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getCount() {
        // A null list yields zero pages, so instantiateItem is not asked for any item.
        return this.data == null ? 0 : this.data.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View view = createPage(this.data.get(position), position);
        container.addView(view);
        return view;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

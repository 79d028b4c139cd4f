/*
 * Binds ModelBean items to fixed-size ModelView cells in a RecyclerView. Each cell shows the
 * bean's text, bitmap and flag, a delete control whose visibility follows the bean, and a shake
 * that plays once. Delete taps from every cell go through one shared ModelView listener. That
 * listener maps the cell back to its holder's adapter position and forwards it to the outer
 * Listener.
 */
package com.robot.td.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.robot.td.base.BaseAdapter;
import com.robot.td.base.BaseHolder;
import com.robot.td.bean.ModelBean;
import com.robot.td.holder.HomeHolder;
import com.robot.td.view.ModelView;

import java.util.List;

public class HomeAdapter extends BaseAdapter {
    /**
     * These are defaults only, because the constructor always replaces both with the size it is
     * given.
     */
    private int itemWidth = 403;
    private int itemHeight = 327;
    private Listener listener;
    private ModelView.Listener modelListener = new ModelView.Listener() {
        @Override
        public void onDelete(ModelView modelView) {
            // The cell's tag must be its HomeHolder; any other tag, including null, silently drops
            // the delete event.
            Object tag = modelView.getTag();
            if (!(tag instanceof HomeHolder)) {
                return;
            }
            int position = ((HomeHolder) tag).getAdapterPosition();
            if (listener != null) {
                listener.onItemClick(modelView, position);
            }
        }
    };

    public HomeAdapter(Context context, List<ModelBean> list, int width, int height) {
        super(context, list);
        this.itemWidth = width;
        this.itemHeight = height;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        ModelView modelView = new ModelView(context);
        modelView.setW(itemWidth);
        modelView.setH(itemHeight);
        modelView.setListener(modelListener);
        return modelView;
    }

    @Override
    public BaseHolder newHolder(View itemView) {
        return new HomeHolder(itemView);
    }

    @Override
    public void bindHolder(BaseHolder holder, int position) {
        super.bindHolder(holder, position);
        ModelBean bean = (ModelBean) data.get(position);
        HomeHolder homeHolder = (HomeHolder) holder;
        homeHolder.modelView.setText(bean.getText());
        Bitmap bitmap = bean.getBitmap();
        homeHolder.modelView.setImage(bitmap);
        homeHolder.modelView.setIvItemFlag(bean.getFlag());
        if (bean.isShowDelete()) {
            // INVISIBLE rather than GONE keeps the delete control's space, so the cell layout does
            // not shift when it toggles.
            homeHolder.modelView.setDeletVisiable(View.VISIBLE);
        } else {
            homeHolder.modelView.setDeletVisiable(View.INVISIBLE);
        }
        if (bean.isSwing()) {
            homeHolder.modelView.startShake();
            // Clearing the flag makes the shake play once, so later rebinds of the same position,
            // for example while scrolling, do not shake again.
            bean.setSwing(false);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    /**
     * A null listener is allowed; delete events are then ignored.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onItemClick(ModelView modelView, int position);
    }
}

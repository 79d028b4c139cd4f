/*
 * Binds WebProgramBean items to ModelView cells of a fixed default size. Each icon bitmap is
 * loaded on bind, and a delete control and a one-time shake are shown as the bean requests. Delete
 * taps from every cell go through one shared listener. That listener resolves the cell's holder
 * position and passes it to the outer Listener.
 */
package com.robot.td.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.robot.td.base.BaseAdapter;
import com.robot.td.base.BaseHolder;
import com.robot.td.bean.WebProgramBean;
import com.robot.td.holder.WebProgramHolder;
import com.robot.td.utils.BitmapUtils;
import com.robot.td.view.ModelView;

import java.util.List;

public class WebProgramAdapter extends BaseAdapter {
    /**
     * No constructor takes a size, so every cell is 403 by 327.
     */
    private int itemWidth = 403;
    private int itemHeight = 327;
    private Listener listener;
    private ModelView.Listener modelListener = new ModelView.Listener() {
        @Override
        public void onDelete(ModelView modelView) {
            // Events from a cell whose tag is not its WebProgramHolder are dropped.
            Object tag = modelView.getTag();
            if (!(tag instanceof WebProgramHolder)) {
                return;
            }
            int position = ((WebProgramHolder) tag).getAdapterPosition();
            if (listener != null) {
                listener.onItemClick(modelView, position);
            }
        }
    };

    public WebProgramAdapter(Context context, List list) {
        super(context, list);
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
        return new WebProgramHolder(itemView);
    }

    @Override
    public void bindHolder(BaseHolder holder, int position) {
        super.bindHolder(holder, position);
        WebProgramBean bean = (WebProgramBean) data.get(position);
        WebProgramHolder mHolder = (WebProgramHolder) holder;
        mHolder.modelView.setText(bean.getText());
        // The icon is stored as a string and parsed as an integer, e.g. "7" gives 7. Non-numeric
        // text throws NumberFormatException during binding.
        Bitmap bitmap = BitmapUtils.loadModelIcon(Integer.valueOf(bean.getIcon()));
        mHolder.modelView.setImage(bitmap);
        if (bean.isShowDelete()) {
            mHolder.modelView.setDeletVisiable(View.VISIBLE);
        } else {
            // INVISIBLE keeps the control's space, so the cell layout stays the same either way.
            mHolder.modelView.setDeletVisiable(View.INVISIBLE);
        }
        if (bean.isSwing()) {
            mHolder.modelView.startShake();
            // Resetting the flag limits the shake to the first bind after the flag is set.
            bean.setSwing(false);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onItemClick(ModelView modelView, int position);
    }
}

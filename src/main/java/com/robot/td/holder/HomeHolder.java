/*
 * Row holder that exposes the item view as a ModelView; the item view must be one.
 */
package com.robot.td.holder;

import android.view.View;

import com.robot.td.base.BaseHolder;
import com.robot.td.view.ModelView;

public class HomeHolder extends BaseHolder {
    public ModelView modelView;

    public HomeHolder(View itemView) {
        super(itemView);
        modelView = (ModelView) itemView;
    }
}

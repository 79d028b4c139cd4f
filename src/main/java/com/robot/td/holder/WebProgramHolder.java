/*
 * Row holder that exposes the item view as a ModelView; the item view must be one.
 */
package com.robot.td.holder;

import android.view.View;

import com.robot.td.base.BaseHolder;
import com.robot.td.view.ModelView;

public class WebProgramHolder extends BaseHolder {
    public ModelView modelView;

    public WebProgramHolder(View itemView) {
        super(itemView);
        modelView = (ModelView) itemView;
    }
}

/*
 * Row holder that exposes the item view as a ModelIconView; the item view must be one.
 */
package com.robot.td.holder;

import android.view.View;

import com.robot.td.base.BaseHolder;
import com.robot.td.view.ModelIconView;

public class ModeIconHolder extends BaseHolder {
    public ModelIconView iconView;

    public ModeIconHolder(View itemView) {
        super(itemView);
        iconView = (ModelIconView) itemView;
    }
}

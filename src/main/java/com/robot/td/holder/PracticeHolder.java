/*
 * Row holder that exposes the item view as a PracticeItemView, under a field named itemView.
 */
package com.robot.td.holder;

import android.view.View;

import com.robot.td.base.BaseHolder;
import com.robot.td.view.PracticeItemView;

public class PracticeHolder extends BaseHolder {
    public PracticeItemView itemView;

    public PracticeHolder(View itemView) {
        super(itemView);
        this.itemView = (PracticeItemView) itemView;
    }
}

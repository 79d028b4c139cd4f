/*
 * Row holder for settings rows that keeps the SettingItemView and its label view.
 */
package com.robot.td.holder;

import android.view.View;
import android.widget.TextView;

import com.robot.td.base.BaseHolder;
import com.robot.td.view.SettingItemView;

public class SettingHolder extends BaseHolder {
    public SettingItemView itemView;
    public TextView textView;

    public SettingHolder(View itemView) {
        super(itemView);
        this.itemView = (SettingItemView) itemView;
        // Copies the reference to the view's own label so callers can reach it directly.
        textView = this.itemView.textView;
    }
}

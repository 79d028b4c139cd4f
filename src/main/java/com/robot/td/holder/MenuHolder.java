/*
 * Row holder for menu items that copies a ModelBean's fields into a MenuItemView.
 */
package com.robot.td.holder;

import android.view.View;

import com.robot.td.base.BaseHolder;
import com.robot.td.bean.ModelBean;
import com.robot.td.view.MenuItemView;

public class MenuHolder extends BaseHolder {
    private MenuItemView menuItemView;

    public MenuHolder(View itemView) {
        super(itemView);
        menuItemView = (MenuItemView) itemView;
    }

    public void bindData(ModelBean bean, int position) {
        // Text, bitmap, flag and alpha are all reset on each bind, so a recycled view never keeps
        // an earlier row's values.
        menuItemView.setText(bean.getText());
        menuItemView.setImage(bean.getBitmap());
        menuItemView.setIvItemFlag(bean.getFlag());
        menuItemView.setViewAlpha(bean.getAlpha());
    }
}

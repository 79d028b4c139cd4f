/*
 * List holder for plain string items, built through BaseHolder_RV.
 */
package com.robot.td.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.robot.td.base.BaseHolder_RV;

import java.util.List;

public class RecorderHolder extends BaseHolder_RV<String> {
    private TextView textView;

    public RecorderHolder(Context context, List<String> list, int layoutId, ViewGroup parent) {
        super(context, list, layoutId, parent);
    }

    @Override
    protected void initViews(View view) {
        // The layout's root view itself is used as the TextView, so the layout root must be a
        // TextView.
        textView = (TextView) view;
    }

    @Override
    protected void bindItem(String name, int position) {
        // Each bind overwrites the text, so reused views show the current item.
        textView.setText(name);
    }
}

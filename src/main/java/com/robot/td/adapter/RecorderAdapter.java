/*
 * Fills a RecyclerView of strings by creating RecorderHolder rows built with the simple_list_item
 * layout, leaving row handling to the holder.
 */
package com.robot.td.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.robot.td.R;
import com.robot.td.base.BaseAdapter_RV;
import com.robot.td.base.BaseHolder_RV;
import com.robot.td.holder.RecorderHolder;

import java.util.List;

public class RecorderAdapter extends BaseAdapter_RV<String> {
    @Override
    public BaseHolder_RV newHolder(Context context, List<String> list, ViewGroup parent) {
        BaseHolder_RV myHolder = new RecorderHolder(context, list, R.layout.simple_list_item, parent);
        return myHolder;
    }
}

/*
 * Lets the user pick one of sixteen program icons from a three-column grid and hands the choice
 * back to the caller. initData inflates the layout and finds the RecyclerView, which initView then
 * fills, so initData has to run first. Clicking an icon returns its position as the result and
 * closes the screen.
 */
package com.robot.td.block;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.robot.td.R;
import com.robot.td.adapter.ModeIconAdapter;
import com.robot.td.base.BaseActivity;
import com.robot.td.base.BaseAdapter;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.RVItemDecoration;

import java.util.ArrayList;

public class SelectProgramIconActivity extends BaseActivity {
    private RecyclerView iconList;
    private ArrayList<Integer> iconIds;
    private ModeIconAdapter iconAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        setContentView(R.layout.activity_mode_icon);
        iconList = (RecyclerView) findViewById(R.id.rv_mode_icon);
    }

    @Override
    protected void initView() {
        super.initView();
        // The order of these drawables fixes the positions returned on click: mode_icon1 is
        // position 0 and mode_icon16 is position 15.
        iconIds = new ArrayList<>();
        iconIds.add(R.drawable.mode_icon1);
        iconIds.add(R.drawable.mode_icon2);
        iconIds.add(R.drawable.mode_icon3);
        iconIds.add(R.drawable.mode_icon4);
        iconIds.add(R.drawable.mode_icon5);
        iconIds.add(R.drawable.mode_icon6);
        iconIds.add(R.drawable.mode_icon7);
        iconIds.add(R.drawable.mode_icon8);
        iconIds.add(R.drawable.mode_icon9);
        iconIds.add(R.drawable.mode_icon10);
        iconIds.add(R.drawable.mode_icon11);
        iconIds.add(R.drawable.mode_icon12);
        iconIds.add(R.drawable.mode_icon13);
        iconIds.add(R.drawable.mode_icon14);
        iconIds.add(R.drawable.mode_icon15);
        iconIds.add(R.drawable.mode_icon16);

        iconAdapter = new ModeIconAdapter(this, iconIds);
        iconList.setAdapter(iconAdapter);
        // Three columns over sixteen icons gives six rows, the last holding a single icon.
        iconList.setLayoutManager(new GridLayoutManager(this, 3));
        iconList.addItemDecoration(new RVItemDecoration(50));

        iconAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Reuses the launching intent, so whatever extras it already carries go back to
                // the caller alongside program_icon.
                Intent intent = getIntent();
                intent.putExtra("program_icon", position);
                // The result is sent with code 0; the chosen icon is carried only in the
                // program_icon extra.
                setResult(0, intent);
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    public void logoClick(View v) {
        // Ids other than the two handled here are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bluetooth_logo:
                NetUtils.openWifiSettings();
                break;
        }
    }

}

/*
 * Presents a three-tile menu of tutorials in a grid and opens the construct, operation or
 * programming screen for the tapped tile. updateLocale builds the tiles from localized strings and
 * bitmaps and installs the adapter. The click listener later maps a tile back to its screen by
 * comparing the tile's text with the same strings.
 */
package com.robot.td.activity.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.robot.td.R;
import com.robot.td.adapter.HomeAdapter;
import com.robot.td.base.BaseActivity;
import com.robot.td.base.BaseAdapter;
import com.robot.td.bean.ModelBean;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.RVItemDecoration;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.Utils;

import java.util.ArrayList;

public class TutorialActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private HomeAdapter adapter;
    private ArrayList<ModelBean> models;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();
        setContentView(R.layout.activity_tutoroal);
        // The RecyclerView is looked up directly rather than bound, and it must be set before
        // initView uses it.
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
    }

    @Override
    protected void initView() {
        super.initView();
        updateLocale();
    }

    private void updateLocale() {
        models = new ArrayList<>();
        models.add(new ModelBean(ResUtils.getBitmap(R.drawable.construct), ResUtils.getString(R.string.construct)));
        models.add(new ModelBean(ResUtils.getBitmap(R.drawable.operation), ResUtils.getString(R.string.operation)));
        models.add(new ModelBean(ResUtils.getBitmap(R.drawable.programming), ResUtils.getString(R.string.programming)));
        // The adapter is created here, and initListener needs it to be non-null. The 3-column grid
        // puts the three tiles in one row.
        adapter = new HomeAdapter(this, models, 406, 330);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new RVItemDecoration(50, 10, 50, 10));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tiles are matched by text, not position, so the comparison uses the current
                // strings. A tile whose text matches none of the three shows the
                // waiting_for_the_perfect toast.
                String text = models.get(position).getText();
                if (ResUtils.getString(R.string.construct).equals(text)) {
                    Intent intent = new Intent(TutorialActivity.this, ConstructActivity.class);
                    startActivity(intent);
                } else if (ResUtils.getString(R.string.operation).equals(text)) {
                    Intent intent = new Intent(TutorialActivity.this, OperationActivity.class);
                    startActivity(intent);
                } else if (ResUtils.getString(R.string.programming).equals(text)) {
                    Intent intent = new Intent(TutorialActivity.this, ProgrammingActivity.class);
                    startActivity(intent);
                } else {
                    Utils.showToastResource(R.string.waiting_for_the_perfect);
                }
            }
        });
    }

    /**
     * Handles only iv_back, which closes the screen, and iv_bluetooth_logo, which opens Wi-Fi
     * settings; other ids do nothing.
     */
    public void logoClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bluetooth_logo:
                NetUtils.openWifiSettings();
                break;

        }
    }
}

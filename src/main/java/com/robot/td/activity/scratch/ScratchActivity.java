/*
 * Shows a three-column menu with two tiles, practice and programming, each built from a drawable
 * and a localized label. initView builds the tiles and the adapter, and initListener hooks up
 * clicks. A click is routed by comparing the tile's label with the same localized strings, which
 * opens either PracticeActivity or WebProgramActivity.
 */
package com.robot.td.activity.scratch;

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
import com.robot.td.view.FontTextView;

import java.util.ArrayList;

public class ScratchActivity extends BaseActivity {

    private FontTextView titleView;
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
        titleView = (FontTextView) findViewById(R.id.tv_title_top);
        titleView.setText(R.string.scratch);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
    }

    @Override
    protected void initView() {
        super.initView();
        updateLocale();
    }

    /**
     * Builds the tile list and the adapter. The labels come from string resources, so they follow
     * the current language and also serve as the routing keys in initListener.
     */
    private void updateLocale() {
        models = new ArrayList<>();
        models.add(new ModelBean(ResUtils.getBitmap(R.drawable.operation),ResUtils.getString(R.string.practice)));
        models.add(new ModelBean(ResUtils.getBitmap(R.drawable.programming),ResUtils.getString(R.string.program)));
        adapter = new HomeAdapter(this, models, 406, 330);
        recyclerView.setAdapter(adapter);
        // Three columns, so the two tiles sit side by side in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new RVItemDecoration(50, 10, 50, 10));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Needs the adapter created in initView.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String text = models.get(position).getText();
                // Routing is by label text, so each label must equal the string resource it was
                // built from. With the two tiles built in updateLocale, the toast branch is
                // reached only by a tile whose label matches neither string.
                if(ResUtils.getString(R.string.practice).equals(text)){
                    Intent intent = new Intent(ScratchActivity.this, PracticeActivity.class);
                    startActivity(intent);
                }else if(ResUtils.getString(R.string.program).equals(text)){
                    Intent intent = new Intent(ScratchActivity.this, WebProgramActivity.class);
                    startActivity(intent);
                }else {
                    Utils.showToastResource(R.string.waiting_for_the_perfect);
                }
            }
        });
    }

    /**
     * Handles clicks on the header icons: back closes this screen, the logo opens Wi-Fi settings,
     * and any other id is ignored.
     */
    public void logoClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bluetooth_logo:
                NetUtils.openWifiSettings();
                break;
            default:
                break;
        }
    }
}

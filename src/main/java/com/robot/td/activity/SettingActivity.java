/*
 * Shows a three-row settings list in which two rows open further screens and the third is a switch
 * whose state lives in the "debug_model" preference. Rows are built in initView, so the adapter
 * exists before initListener attaches its handlers. Item clicks are dispatched by position, so the
 * row order and the position checks must change together.
 */
package com.robot.td.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.robot.td.R;
import com.robot.td.activity.setting.FirmwareUpdateActivity;
import com.robot.td.activity.setting.UavSettingActivity;
import com.robot.td.adapter.SettingAdapter;
import com.robot.td.base.BaseActivity;
import com.robot.td.base.BaseAdapter;
import com.robot.td.bean.SettingBean;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.view.LockView;
import com.robot.td.view.SettingItemView;

import java.util.ArrayList;

/**
 * 设置：无人机设置、固件升级、显示开发中的模型，以及语言切换
 */
public class SettingActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SettingAdapter adapter;

    @Override
    protected void initData() {
        super.initData();
        setContentView(R.layout.activity_setting);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
    }

    @Override
    protected void initView() {
        super.initView();
        ArrayList<SettingBean> settings = new ArrayList<>();
        settings.add(new SettingBean(ResUtils.getString(R.string.uav_setting), 0, false));
        settings.add(new SettingBean(ResUtils.getString(R.string.firmware_update), 0, false));
        // Type 1 makes this the switch row; its starting state comes from the same preference the
        // lock listener writes, so the switch shows the last saved choice.
        settings.add(new SettingBean(ResUtils.getString(R.string.show_coming_soon), 1, SpUtils.getBoolean("debug_model")));
        adapter = new SettingAdapter(this, settings);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Position 2, the switch row, has no branch here; its changes arrive through the
                // lock listener instead.
                if (position == 0) {
                    startActivity(new Intent(SettingActivity.this, UavSettingActivity.class));
                } else if (position == 1) {
                    startActivity(new Intent(SettingActivity.this, FirmwareUpdateActivity.class));
                }
            }
        });
        adapter.setLockClickListener(new SettingAdapter.onLockClickListener() {
            @Override
            public void onLockClick(SettingItemView itemView, LockView lockView, int position, boolean isOn) {
                // Written on every toggle and read back the next time the list is built.
                SpUtils.putBoolean("debug_model", isOn);
            }
        });
    }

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

/*
 * Lets the user choose differential or non-differential driving, then opens EditHandleActivity
 * with that choice in the "edit_mode" extra.
 */
package com.robot.td.activity.edit;

import android.content.Intent;
import android.view.View;

import com.robot.td.R;
import com.robot.td.base.BaseActivity;
import com.robot.td.utils.NetUtils;

/**
 * 万向和重力手柄：选择差速或无差速，再编辑接口
 */
public class SelectDifferencesMode extends BaseActivity {

    @Override
    protected void initData() {
        super.initData();
        setContentView(R.layout.activity_select_differences);
    }

    public void logoClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bluetooth_logo:
                NetUtils.openWifiSettings();
                break;
            case R.id.iv_differential:
            case R.id.iv_no_differential:
                Intent intent = new Intent(this, EditHandleActivity.class);
                // Differential maps to 1 and non-differential to 2, matching the values noted on
                // EditHandleActivity.editMode.
                intent.putExtra("edit_mode", v.getId() == R.id.iv_differential ? 1 : 2);
                startActivity(intent);
                // Closing this screen means backing out of the editor skips the chooser.
                finish();
                break;
        }
    }
}

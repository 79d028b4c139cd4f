/*
 * Lets the user choose left- or right-hand holding mode, saves the choice as a boolean preference
 * and then closes, or opens the system Wifi settings. The layout is set in initData, and logoClick
 * picks its action from the clicked view's id.
 */
package com.robot.td.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.robot.td.R;
import com.robot.td.base.BaseActivity;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.utils.Utils;

public class UavSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();
        setContentView(R.layout.activity_uav_setting);

    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    public void logoClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left://左手持
                // The stored flag is true for left-hand mode and false for right-hand mode, both
                // under the same key, so the last tap wins.
                SpUtils.putBoolean("switch_left_handshan", true);
                Utils.showToastResource(R.string.save_success);
                finish();
                break;
            case R.id.iv_right://右手持
                SpUtils.putBoolean("switch_left_handshan", false);
                Utils.showToastResource(R.string.save_success);
                finish();
                break;
            // Closes the screen without saving anything.
            case R.id.iv_setting_logo:
                finish();
                break;
            case R.id.iv_bluetooth_logo:
                NetUtils.openWifiSettings();
                break;
        }
    }

}

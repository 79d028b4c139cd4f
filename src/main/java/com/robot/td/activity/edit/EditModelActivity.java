/*
 * Edits a user-built model: two handle icons and seven shortcut buttons, all read from and written
 * to the model and shortcut list held in Global. Tapping a handle or a button records which one is
 * being edited in SpUtils and opens EditHandleActivity with an edit_part extra, and onResume
 * redraws everything from Global when the user comes back. Saving takes one of two paths. If the
 * activity was opened with edit_modeling, it updates the stored rows. Otherwise it asks for a new
 * name and inserts new rows. A successful save shows a toast and finishes the activity.
 */
package com.robot.td.activity.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.robot.td.R;
import com.robot.td.base.BaseActivity;
import com.robot.td.bean.dbbean.ModeBean;
import com.robot.td.bean.dbbean.ShortcutBean;
import com.robot.td.db.DBUtils3_0;
import com.robot.td.utils.CalculateUtils;
import com.robot.td.utils.Global;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.utils.Utils;
import com.robot.td.view.HandshankView1;

import java.util.List;

/**
 * 自建模型的编辑：左右手柄、七个快捷键，保存到数据库
 */
public class EditModelActivity extends BaseActivity {
    /**
     * Index i here is shortcut i in Global's list. onResume reads list entries 0 to 6, so that
     * list must hold at least seven items.
     */
    private static final int[] BUTTON_IDS = {R.id.iv_bt1, R.id.iv_bt2, R.id.iv_bt3, R.id.iv_bt4, R.id.iv_bt5,
            R.id.iv_bt6, R.id.iv_bt7};
    //预设模型的名字，自建模型不能用（控制界面按名字打开预设模型）
    private static final int[] PRESET_NAMES = {R.string.spin_car_v2, R.string.not_fall_car, R.string.dual_power,
            R.string.multi_foot, R.string.dog, R.string.leopard, R.string.deer, R.string.the_ass, R.string.small_m,
            R.string.four, R.string.big_m, R.string.fan_power, R.string.drone, R.string.glider, R.string.balance_car,
            R.string.triangle_standing_car};
    /**
     * True when the caller passed edit_modeling. save then updates the stored model instead of
     * asking for a name.
     */
    private boolean editModeling;
    private HandshankView1 handshan1;
    private HandshankView1 handshan2;

    @Override
    protected void initData() {
        super.initData();
        setContentView(R.layout.activity_edit_model);
        editModeling = getIntent().getBooleanExtra("edit_modeling", false);
        handshan1 = (HandshankView1) findViewById(R.id.handshan1);
        handshan2 = (HandshankView1) findViewById(R.id.handshan2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //编辑界面直接修改Global里的模型，回来时刷新
        ModeBean modeBean = Global.getModeBean();
        // A missing icon number falls back to image 1, and the right handle below does the same.
        handshan1.setImage(modeBean.getLeftIcon() == null ? 1 : modeBean.getLeftIcon());
        handshan2.setImage(modeBean.getRightIcon() == null ? 1 : modeBean.getRightIcon());
        List<ShortcutBean> shortcuts = Global.getShortcutList();
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            // A button is fully opaque only when its shortcut's total switch and at least one
            // interface switch are on. Otherwise it is drawn at half alpha, and a null shortcut
            // also counts as off.
            findViewById(BUTTON_IDS[i]).setAlpha(CalculateUtils.isAnyInterSwitchOn(shortcuts.get(i)) ? 1.0f : 0.5f);
        }
    }

    public void logoClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bluetooth_logo:
                NetUtils.openWifiSettings();
                break;
            case R.id.iv_save:
                save();
                break;
            case R.id.handshan1:
            case R.id.handshan2:
                // The side is passed through preferences, not through the intent: 0 for the left
                // handle and 1 for the right.
                SpUtils.putInt("edit_what", v.getId() == R.id.handshan1 ? 0 : 1);
                startActivity(new Intent(this, EditHandleActivity.class).putExtra("edit_part", "icon"));
                break;
            default:
                // Matches the tapped view against the seven shortcut buttons and stores the
                // matching index. An id that matches none of them does nothing.
                for (int i = 0; i < BUTTON_IDS.length; i++) {
                    if (BUTTON_IDS[i] == v.getId()) {
                        SpUtils.putInt("editing_bt", i);
                        startActivity(new Intent(this, EditHandleActivity.class).putExtra("edit_part", "shortcut"));
                    }
                }
                break;
        }
    }

    private void save() {
        // An existing model keeps its name, so its model row and shortcut rows are updated in
        // place without the name dialog.
        if (editModeling) {
            DBUtils3_0.updateMode(Global.getModeBean());
            DBUtils3_0.updateShortcuts(Global.getShortcutList());
            Utils.showToastResource(R.string.save_success);
            finish();
            return;
        }
        final EditText nameView = (EditText) LayoutInflater.from(this).inflate(R.layout.dialog_program_name, null);
        new AlertDialog.Builder(this)
                .setTitle(R.string.model_name)
                .setView(nameView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The input is trimmed, so a name made only of spaces becomes empty and is
                        // rejected in saveAs.
                        saveAs(nameView.getText().toString().trim());
                    }
                })
                .show();
    }

    private void saveAs(String name) {
        if (TextUtils.isEmpty(name)) {
            Utils.showToastResource(R.string.name_cannot_be_empty);
            return;
        }
        // A name is refused if the database already has a model with it, or if it equals any
        // preset name. Preset names are looked up in the current language at save time, so a name
        // can pass in one language and clash in another.
        boolean taken = DBUtils3_0.findMode(name) != null;
        for (int presetName : PRESET_NAMES) {
            taken |= ResUtils.getString(presetName).equals(name);
        }
        if (taken) {
            Utils.showToastResource(R.string.name_already_exists);
            return;
        }
        // The model and every shortcut get the new name before insertion, so the shortcut rows
        // carry the same name as their model.
        Global.getModeBean().setName(name);
        for (ShortcutBean shortcut : Global.getShortcutList()) {
            shortcut.setName(name);
        }
        DBUtils3_0.insertMode(Global.getModeBean());
        DBUtils3_0.insertShortcuts(Global.getShortcutList());
        Utils.showToastResource(R.string.save_success);
        finish();
    }
}

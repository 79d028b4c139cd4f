/*
 * Hosts one editing fragment chosen from the "edit_part" extra and keeps the "edit_mode" extra in
 * a public field.
 */
package com.robot.td.activity.edit;

import android.support.v4.app.Fragment;

import com.robot.td.base.BaseActivity;
import com.robot.td.fragment.edit.EditHandleFragment;
import com.robot.td.fragment.edit.EditShortcutFragment;
import com.robot.td.fragment.edit.SelectHandleIconFragment;

/**
 * 编辑界面的宿主：手柄类型、手柄的接口或快捷键，片段确认后结束本界面
 */
public class EditHandleActivity extends BaseActivity {
    //1：差速  2：无差速
    public int editMode;

    @Override
    protected void initData() {
        super.initData();
        // Defaults to 0 when the extra is absent; SelectDifferencesMode passes 1 or 2.
        editMode = getIntent().getIntExtra("edit_mode", 0);
        String part = getIntent().getStringExtra("edit_part");
        // "icon" and "shortcut" pick their own fragments; any other value, including a missing
        // extra, falls back to EditHandleFragment.
        Fragment fragment = "icon".equals(part) ? new SelectHandleIconFragment()
                : "shortcut".equals(part) ? new EditShortcutFragment() : new EditHandleFragment();
        // The fragment fills the content root, so no layout is set here.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}

/*
 * Reuses the program icon chooser. On finish it turns the chosen icon into a fresh ModeBean with
 * seven default shortcuts, stored in Global for EditModelActivity.
 */
package com.robot.td.activity.edit;

import android.content.Intent;

import com.robot.td.bean.dbbean.ModeBean;
import com.robot.td.bean.dbbean.ShortcutBean;
import com.robot.td.block.SelectProgramIconActivity;
import com.robot.td.utils.Global;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建模型的第一步：选图标（和积木程序选图标是同一个界面），然后进入模型编辑
 */
public class SelectModeIconActivity extends SelectProgramIconActivity {

    @Override
    public void finish() {
        // -1 marks that no icon was chosen; in that case the screen just closes without creating a
        // model.
        int icon = getIntent().getIntExtra("program_icon", -1);
        if (icon >= 0) {
            ModeBean modeBean = new ModeBean();
            modeBean.setIcon(icon);
            modeBean.setLeftIcon(1);
            modeBean.setRightIcon(1);
            //七个快捷键按序号0~6对应按钮1~7
            List<ShortcutBean> shortcuts = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                ShortcutBean shortcut = new ShortcutBean();
                shortcut.setIcon(i);
                shortcuts.add(shortcut);
            }
            Global.setModeBean(modeBean);
            // The bean and list travel through Global rather than the Intent, so they must be set
            // before EditModelActivity starts.
            Global.setShortcutList(shortcuts);
            startActivity(new Intent(this, EditModelActivity.class));
        }
        // Reached on both paths, so the chooser closes whether or not a model was created.
        super.finish();
    }
}

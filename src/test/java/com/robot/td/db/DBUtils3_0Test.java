/*
 * Tests the static storage calls of DBUtils3_0 under Robolectric. One test saves a mode and seven
 * shortcuts, all under the same name, reads them back by that name, then deletes them. The other
 * test saves, lists, updates and deletes a block program by its name. Each test removes what it
 * inserted.
 */
package com.robot.td.db;

import com.robot.td.bean.dbbean.BlockProgramBean;
import com.robot.td.bean.dbbean.ModeBean;
import com.robot.td.bean.dbbean.ShortcutBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The storage the jobs rest on, opened by the app's own start (MyApplication → DBUtils3_0.initDatabase).
 */
@RunWith(RobolectricTestRunner.class)
public class DBUtils3_0Test {

    @Test
    public void modeWithSevenShortcutsIsSavedFoundAndDeleted() {
        ModeBean mode = new ModeBean();
        mode.setName("tank");
        mode.setIcon(3);
        mode.setLeftIcon(2);
        DBUtils3_0.insertMode(mode);
        List<ShortcutBean> shortcuts = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            ShortcutBean shortcut = new ShortcutBean();
            shortcut.setName("tank");
            shortcut.setIcon(i);
            // Only the shortcut at index 4 gets the total switch, so the later check at get(4)
            // also expects findShortcuts to keep insertion order.
            shortcut.setTotalSwitch(i == 4);
            shortcuts.add(shortcut);
        }
        DBUtils3_0.insertShortcuts(shortcuts);

        assertEquals(Integer.valueOf(2), DBUtils3_0.findMode("tank").getLeftIcon());
        // An unknown name gives null, not an exception.
        assertNull(DBUtils3_0.findMode("other"));
        List<ShortcutBean> found = DBUtils3_0.findShortcuts("tank");
        assertEquals(7, found.size());
        assertEquals(Boolean.TRUE, found.get(4).getTotalSwitch());
        // Exactly one mode is expected, so no other mode may be stored when this runs.
        assertEquals(1, DBUtils3_0.loadAllModes().size());

        // Mode and shortcuts are removed by separate calls, and the checks below expect both to be
        // gone.
        DBUtils3_0.deleteMode("tank");
        DBUtils3_0.deleteShortcuts("tank");
        assertNull(DBUtils3_0.findMode("tank"));
        assertEquals(0, DBUtils3_0.findShortcuts("tank").size());
    }

    @Test
    public void blockProgramIsSavedListedUpdatedAndDeleted() {
        BlockProgramBean program = new BlockProgramBean();
        program.setName("dance");
        program.setIcon("5");
        program.setProgram("PHhtbD4");
        DBUtils3_0.insertBlockProgram(program);
        // get(0) relies on this program being the first listed.
        assertEquals("dance", DBUtils3_0.loadAllBlockPrograms().get(0).getName());

        // The update is applied to the bean found by name, not to the one built above.
        BlockProgramBean saved = DBUtils3_0.findBlockProgram("dance");
        saved.setProgram("PHhtbC8-");
        DBUtils3_0.updateBlockProgram(saved);
        assertEquals("PHhtbC8-", DBUtils3_0.findBlockProgram("dance").getProgram());

        DBUtils3_0.deleteBlockProgram("dance");
        assertNull(DBUtils3_0.findBlockProgram("dance"));
        // Once the last program is deleted, the list is empty rather than null.
        assertEquals(0, DBUtils3_0.loadAllBlockPrograms().size());
    }
}

/*
 * Launches the app through Launcher and checks the menu it opens: the tile captions in order, the
 * screen each tile and the settings logo start, the toast from the one tile that starts nothing,
 * and the two back presses needed to leave.
 */
package com.robot.td.activity;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.robot.td.Launcher;
import com.robot.td.R;
import com.robot.td.activity.scratch.ScratchActivity;
import com.robot.td.activity.tutorial.TutorialActivity;
import com.robot.td.utils.ResUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.robot.td.Screens.click;
import static com.robot.td.Screens.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher menu, started as Android's launcher starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * Sends a full key press, down then up, through dispatchKeyEvent, so it passes through the
     * activity's key handling as a hardware back key would.
     */
    private static void back(MenuActivity menu) {
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void theSixTilesOpenTheirScreensAndBackTwiceLeaves() throws Exception {
        MenuActivity menu = (MenuActivity) Launcher.launch();
        assertEquals(Arrays.asList("Model", "Coding", "Draw Path", "Tutorial", "Community", "Settings"),
                Launcher.texts(menu.findViewById(R.id.recycleView)));
        RecyclerView tiles = (RecyclerView) menu.findViewById(R.id.recycleView);
        // Indexed like the tiles. The null at index 4 is the Community tile, which starts no
        // activity and only shows a toast.
        Class<?>[] screens = {ModelActivity.class, ScratchActivity.class, PaintLineActivity.class, TutorialActivity.class,
                null, SettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            click(item(tiles, i));
            if (screens[i] == null) {
                assertEquals(ResUtils.getString(R.string.waiting_for_the_perfect), ShadowToast.getTextOfLatestToast());
                // getNextStartedActivity removes the intent it returns from Robolectric's queue.
                // Each check therefore sees only what the latest click started, and a null here
                // means this click started nothing.
                assertNull(shadowOf(menu).getNextStartedActivity());
            } else {
                assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            }
        }
        click(menu.findViewById(R.id.iv_setting_logo));
        assertEquals(SettingActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // The first back press only shows the warning toast and leaves the menu open. The second
        // press, with no looper time run in between, finishes it.
        back(menu);
        assertEquals(ResUtils.getString(R.string.press_the_exit_again), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
        back(menu);
        assertTrue(menu.isFinishing());
    }
}

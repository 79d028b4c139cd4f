/*
 * Checks that the tutorial menu's three rows start the build, operation and programming screens.
 * It then reads the page list from each screen's vp_operation pager adapter, first in English and
 * then with language set to zh. A fresh screen is built for every read, so each list reflects the
 * language stored at that moment.
 */
package com.robot.td.activity.tutorial;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.robot.td.R;
import com.robot.td.adapter.ConstructPagerAdapter;
import com.robot.td.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.robot.td.Screens.click;
import static com.robot.td.Screens.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tutorial menu, and the operation and programming pages in each language.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void theMenuOpensBuildOperationAndProgramming() {
        TutorialActivity menu = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        RecyclerView list = (RecyclerView) menu.findViewById(R.id.recycleView);
        Class<?>[] screens = {ConstructActivity.class, OperationActivity.class, ProgrammingActivity.class};
        // getNextStartedActivity takes the intent off the queue, so each pass checks only the
        // screen its own click started.
        for (int i = 0; i < screens.length; i++) {
            click(item(list, i));
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Builds the screen anew on each call, so it reads the language setting current at that
     * moment.
     */
    private static List<Object> pages(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        return ((ConstructPagerAdapter) ((ViewPager) activity.findViewById(R.id.vp_operation)).getAdapter()).data;
    }

    @Test
    public void operationAndProgrammingShowTheirPagesInTheChosenLanguage() {
        assertEquals(Arrays.<Object>asList(R.drawable.en_programming_tutorial001, R.drawable.en_programming_tutorial002,
                R.drawable.en_programming_tutorial003, R.drawable.en_programming_tutorial004), pages(OperationActivity.class));
        assertEquals(R.drawable.en_programming_tutorial005, pages(ProgrammingActivity.class).get(0));
        // Screens built after this use the Chinese drawables; the programming list then has nine
        // pages, the last programming_tutorial013.
        SpUtils.putString("language", "zh");
        assertEquals(R.drawable.programming_tutorial001, pages(OperationActivity.class).get(0));
        List<Object> programming = pages(ProgrammingActivity.class);
        assertEquals(9, programming.size());
        assertEquals(R.drawable.programming_tutorial013, programming.get(8));
        // Puts English back so later screens start from it.
        SpUtils.putString("language", "en");
    }
}

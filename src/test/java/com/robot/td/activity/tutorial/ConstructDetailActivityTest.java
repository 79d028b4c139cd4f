/*
 * Opens ConstructDetailActivity for the guide index passed in the construct_detail extra. The page
 * reached must be restored when the same guide is reopened. Play on the last page must start
 * ModelDetailsActivity with that guide's model name, and in a test that starts no robot, Play
 * shows a toast and the Wi-Fi guide.
 */
package com.robot.td.activity.tutorial;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.robot.td.R;
import com.robot.td.RobotHost;
import com.robot.td.activity.ModelDetailsActivity;
import com.robot.td.utils.ResUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.robot.td.Screens.click;
import static com.robot.td.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading a guide: the page reached is kept, and Play on the last page opens that model's controller.
 */
@RunWith(RobolectricTestRunner.class)
public class ConstructDetailActivityTest {

    private ActivityController<ConstructDetailActivity> open(int index) {
        Intent intent = new Intent().putExtra("construct_detail", index);
        return Robolectric.buildActivity(ConstructDetailActivity.class, intent).setup();
    }

    private static ViewPager pager(ConstructDetailActivity detail) {
        return (ViewPager) detail.findViewById(R.id.vp_construst);
    }

    @Test
    public void thePageReachedIsRestoredOnReopening() {
        ActivityController<ConstructDetailActivity> controller = open(0);
        // setCurrentItem(5) picks the sixth page; idle lets the change be handled before teardown
        // so the page reached can be kept.
        pager(controller.get()).setCurrentItem(5);
        idle();
        controller.pause().stop().destroy();

        ConstructDetailActivity detail = open(0).get();
        // Guide 0 has 49 pages and the indicator counts from one, so index 5 shows as 6/49.
        assertEquals(5, pager(detail).getCurrentItem());
        assertEquals("6/49", ((TextView) detail.findViewById(R.id.tv_indicator)).getText().toString());
    }

    private String play(int index) {
        ConstructDetailActivity detail = open(index).get();
        ViewPager pager = pager(detail);
        // The last page is getCount() minus one.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle();
        click(detail.findViewById(R.id.tv_play));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ModelDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("model_details");
    }

    @Test
    public void playOnTheLastPageOpensThatModelsController() throws Exception {
        // Starting and stopping a robot first lets Play start the controller instead of showing
        // the Wi-Fi guide.
        RobotHost.stopRobot(RobotHost.startRobot());
        // Guides 0, 3 and 12 each map to their own model name.
        assertEquals(ResUtils.getString(R.string.spin_car_v2), play(0));
        assertEquals(ResUtils.getString(R.string.multi_foot), play(3));
        assertEquals(ResUtils.getString(R.string.drone), play(12));
    }

    @Test
    public void playOffTheRobotsWifiShowsTheWifiGuide() {
        ConstructDetailActivity detail = open(7).get();
        // No robot was started, and Play is clicked on the first page.
        click(detail.findViewById(R.id.tv_play));
        assertEquals(ResUtils.getString(R.string.wifi_not_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.rl_wifi_connect_guide).getVisibility());
    }
}

/*
 * Draws paths on PaintLineView by tapping grid cells at computed positions, then checks the step
 * label, undo, clear and a run. With no Wi-Fi link, a run only shows the connection guide. With a
 * robot and the link service from RobotHost, the test polls the robot's last control frame and the
 * view's private path list every 20 ms for up to eight seconds. It records each change until the
 * motors read 0,0.
 */
package com.robot.td.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.robot.td.R;
import com.robot.td.RobotHost;
import com.robot.td.block.WifiReciverService;
import com.robot.td.utils.ResUtils;
import com.robot.td.view.PaintLineView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import robot.StandInRobot;

import static com.robot.td.Screens.click;
import static com.robot.td.Screens.idle;
import static org.junit.Assert.assertEquals;

/**
 * Drawing a path on the grid and driving it with the robot link of the block programs.
 */
@RunWith(RobolectricTestRunner.class)
public class PaintLineActivityTest {

    private static void touchCell(PaintLineView view, int column, int row) {
        // 16 cells share the width with 15 gaps of 3 pixels. A 365-pixel view gives cells of 20,
        // so column 2 is tapped at x = 2 * 23 + 10 = 56; rows use the same cell size.
        float cell = (view.getWidth() - 15 * 3) / 16f;
        float x = column * (cell + 3) + cell / 2;
        float y = row * (cell + 3) + cell / 2;
        // A down and an up on the same spot make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String steps(PaintLineActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_steps)).getText().toString();
    }

    /** (0,0) right to (2,0), then down to (2,1): a right turn on the last cell. */
    private static void drawPathWithOneTurn(PaintLineView view) {
        touchCell(view, 0, 0);
        touchCell(view, 1, 0);
        touchCell(view, 2, 0);
        touchCell(view, 2, 1);
    }

    @Test
    public void drawingAPathCountsItsStepsAndUndoAndClearChangeThem() {
        PaintLineActivity screen = Robolectric.buildActivity(PaintLineActivity.class).setup().get();
        PaintLineView view = (PaintLineView) screen.findViewById(R.id.plv_path);
        drawPathWithOneTurn(view);
        // After the one-turn path and the tap on (7, 5), the label shows 4 steps. Undo then takes
        // it to 3.
        touchCell(view, 7, 5);
        assertEquals(ResUtils.getString(R.string.steps) + 4, steps(screen));
        click(screen.findViewById(R.id.tv_undo));
        assertEquals(ResUtils.getString(R.string.steps) + 3, steps(screen));
        click(screen.findViewById(R.id.tv_clear));
        assertEquals(ResUtils.getString(R.string.steps) + 0, steps(screen));
        // Clear empties the view's state list as well as resetting the label.
        assertEquals(0, view.getStateList().size());

        // not on Wi-Fi: the Wi-Fi guide instead of a run
        click(screen.findViewById(R.id.iv_run));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_wifi_connect_guide).getVisibility());
    }

    /**
     * Set only by the run test, which is how tearDown knows there is a screen, a service and a
     * robot to close.
     */
    private StandInRobot robot;
    private ServiceController<WifiReciverService> service;
    private ActivityController<PaintLineActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (robot != null) {
            controller.pause().stop().destroy();
            service.destroy();
            RobotHost.stopRobot(robot);
        }
    }

    @Test
    public void runningAPathWithOneTurnDrivesItCellByCell() throws Exception {
        robot = RobotHost.startRobot();
        service = RobotHost.startRobotLink();
        controller = Robolectric.buildActivity(PaintLineActivity.class).setup();
        PaintLineActivity screen = controller.get();
        // Runs pending main-looper work before the path is drawn.
        idle();
        PaintLineView view = (PaintLineView) screen.findViewById(R.id.plv_path);
        drawPathWithOneTurn(view);
        // the screen is measured again after the path is drawn: the path still marks the cells it drives
        view.requestLayout();
        idle();
        click(screen.findViewById(R.id.iv_run));

        List<String> motors = new ArrayList<>();
        List<String> cells = new ArrayList<>();
        long end = System.currentTimeMillis() + 8000;
        // Stops after eight seconds, or as soon as the last recorded motor pair is 0,0.
        while (System.currentTimeMillis() < end && (motors.isEmpty() || !motors.get(motors.size() - 1).equals("0,0"))) {
            StandInRobot.Frame frame = robot.lastControl;
            // Frames with the second value at zero are skipped until the first move, so a rest
            // frame from before the run is not mistaken for the final stop.
            if (frame != null && (!motors.isEmpty() || frame.values[1] != 0)) {
                // The second and third values are the two motors.
                add(motors, frame.values[1] + "," + frame.values[2]);
            }
            // path is private to the view and is read by reflection. A selected cell is the one
            // currently being driven.
            for (Object cell : ReflectionHelpers.<List<?>>getField(view, "path")) {
                PaintLineView.LatticeRect rect = (PaintLineView.LatticeRect) cell;
                if (rect.selected) {
                    add(cells, rect.column + "," + rect.row);
                }
            }
            Thread.sleep(20);
        }
        // forward, forward, a right turn on the spot, forward, stop
        assertEquals(Arrays.asList("-300,300", "300,300", "-300,300", "0,0"), motors);
        // The start cell is never marked, and each later cell is marked in path order.
        assertEquals(Arrays.asList("1,0", "2,0", "2,1"), cells);
    }

    /**
     * Records a value only when it differs from the last one, so polling the same state many times
     * leaves a single entry. A value that returns after a different one, such as -300,300, is
     * recorded again.
     */
    private static void add(List<String> seen, String value) {
        if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(value)) {
            seen.add(value);
        }
    }
}

/*
 * Opens ModelDetailsActivity with the extras the gallery sends and waits for its fragment to match
 * the robot that RobotHost starts. It then drives the screen with touches and checks the control
 * frames and commands the robot records. setUp starts a robot for every test, and tearDown
 * destroys any controller still open before stopping that robot. Frames come from the fragment's
 * command thread, so each expected frame is awaited by polling robot.lastControl rather than read
 * once. The sticks are touched at fixed points, while buttons are touched at their measured
 * centres.
 */
package com.robot.td.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.robot.td.R;
import com.robot.td.RobotHost;
import com.robot.td.bean.dbbean.ModeBean;
import com.robot.td.bean.dbbean.ShortcutBean;
import com.robot.td.db.DBUtils3_0;
import com.robot.td.fragment.mode.BaseModelFragment;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import robot.StandInRobot;

import static com.robot.td.RobotHost.await;
import static com.robot.td.RobotHost.clickLock;
import static com.robot.td.RobotHost.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The controller screens, as the gallery opens them, against the stand-in robot on 127.0.0.1, on a landscape screen
 * as the manifest asks: the sticks take the touches that miss the row of buttons across the middle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class ModelDetailsActivityTest {
    /**
     * Replaced in every setUp. lastControl holds the newest control frame, and commands maps a
     * command name to how many times it was sent.
     */
    private StandInRobot robot;
    /**
     * Set to null by a test that destroys the screen itself, so that tearDown does not destroy it
     * a second time.
     */
    private ActivityController<ModelDetailsActivity> controller;
    private ModelDetailsActivity activity;

    @Before
    public void setUp() throws Exception {
        robot = RobotHost.startRobot();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RobotHost.stopRobot(robot);
    }

    /**
     * flag is null for models outside the unlock chain. Looper time is run first, and the method
     * then waits until the fragment reports matched, so no touch is sent before the link is up.
     */
    private void open(String name, String flag) throws Exception {
        Intent intent = new Intent().putExtra("model_details", name).putExtra("model_flag", flag);
        controller = Robolectric.buildActivity(ModelDetailsActivity.class, intent).setup();
        activity = controller.get();
        // Runs main-looper tasks posted up to three seconds ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        final BaseModelFragment fragment = (BaseModelFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_model_content);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment.matched;
            }
        });
    }

    /** Pushes the left stick up by dy pixels. */
    private void pushLeftStick(int dy) {
        // (60, 250) is on the left stick's side, clear of the row of buttons across the middle. dy
        // 30 moves the finger to y 220.
        touch(activity, MotionEvent.ACTION_DOWN, 60, 250);
        touch(activity, MotionEvent.ACTION_MOVE, 60, 250 - dy);
    }

    private void awaitControl(final int lock, final int[] values) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                StandInRobot.Frame frame = robot.lastControl;
                // Arrays.equals compares the whole frame, so a frame with an extra or missing
                // value never matches.
                return frame != null && frame.lock == lock && java.util.Arrays.equals(frame.values, values);
            }
        });
    }

    private void awaitCalibrateBurst() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the burst of up to five ends early once the robot reports itself level
                Integer sent = robot.commands.get("calibrate");
                // The condition is at least one calibrate command, not five.
                return sent != null && sent >= 1;
            }
        });
    }

    @Test
    public void stickMovesWhenUnlockedAndLockingZeroesPorts() throws Exception {
        open(ResUtils.getString(R.string.spin_car_v2), null);
        // getModelDetails returns the name extra unchanged.
        assertEquals(ResUtils.getString(R.string.spin_car_v2), activity.getModelDetails());

        // clickLock toggles the lock view. Here it unlocks, so the frames that follow carry lock
        // 1.
        clickLock(activity.findViewById(R.id.lock_view));
        pushLeftStick(30);
        // vertical stick up 300 at gear 1/3: the two motors turn against each other
        awaitControl(1, new int[]{0, -100, 100, 0});
        // the system cancels the gesture (the notification shade comes down): the stick lets go, and takes a new finger
        touch(activity, MotionEvent.ACTION_CANCEL, 60, 220);
        // After the cancel the ports return to zero while the lock stays at 1.
        awaitControl(1, new int[]{0, 0, 0, 0});
        // A new press from rest: 15 pixels give half of the earlier 100, that is 50 on each motor.
        pushLeftStick(15);
        awaitControl(1, new int[]{0, -50, 50, 0});

        clickLock(activity.findViewById(R.id.lock_view));
        // Locking again sends lock 0 with every port at zero.
        awaitControl(0, new int[]{0, 0, 0, 0});
    }

    @Test
    public void calibrateSendsItsCommandBurst() throws Exception {
        open(ResUtils.getString(R.string.drone), null);
        // On the drone, iv_bt1 starts calibration.
        activity.findViewById(R.id.iv_bt1).performClick();
        awaitCalibrateBurst();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // while its dialog shows, each report of the robot's angles is a toast too, and one may come after it
                return ShadowToast.showedToast(ResUtils.getString(R.string.successful_calibration));
            }
        });
    }

    @Test
    public void balanceCarDrivesAgainAfterCalibrateAndUnlock() throws Exception {
        open(ResUtils.getString(R.string.balance_car), null);
        // The balance car calibrates through the same button.
        activity.findViewById(R.id.iv_bt1).performClick();
        awaitCalibrateBurst();
        // calibrating holds the stream until the car is unlocked; then the stick reaches the robot again
        clickLock(activity.findViewById(R.id.lock_view));
        pushLeftStick(30);
        awaitControl(1, new int[]{800, 500});
    }

    @Test
    public void homeMadeModelDrivesThePortsItsConfigurationNames() throws Exception {
        ModeBean mode = new ModeBean();
        mode.setName("crane");
        mode.setLeftIcon(2);
        // The master switch and port 3 are on, in vertical mode with orientation "false". A
        // 20-pixel push then shows up only on the third value, as -200.
        mode.setTotalSwitch(true);
        mode.setInterSwitch3(true);
        mode.setInterMode3("y");
        mode.setInterOrient3("false");
        ModelActivityTest.saveModel(mode);

        open("crane", null);
        clickLock(activity.findViewById(R.id.lock_view));
        pushLeftStick(20);
        awaitControl(1, new int[]{0, 0, -200, 0});
        // Removed here because this class has no database cleanup of its own.
        DBUtils3_0.deleteMode("crane");
        DBUtils3_0.deleteShortcuts("crane");
    }

    @Test
    public void eachOfTheHomeMadeModelsButtonsSendsItsShortcut() throws Exception {
        ModeBean mode = new ModeBean();
        mode.setName("buttons");
        ModelActivityTest.saveModel(mode);
        List<ShortcutBean> shortcuts = DBUtils3_0.findShortcuts("buttons");
        // Shortcut icons run from 0 to 6, so the gears run from 10 to 70: button i + 1 drives port
        // 1 at 10 * (i + 1).
        for (ShortcutBean shortcut : shortcuts) {
            shortcut.setTotalSwitch(true);
            shortcut.setInterSwitch1(true);
            shortcut.setInterGear1(10 * (shortcut.getIcon() + 1));
        }
        DBUtils3_0.updateShortcuts(shortcuts);

        open("buttons", null);
        clickLock(activity.findViewById(R.id.lock_view));
        int[] buttons = {R.id.iv_bt1, R.id.iv_bt2, R.id.iv_bt3, R.id.iv_bt4, R.id.iv_bt5, R.id.iv_bt6, R.id.iv_bt7};
        for (int i = 0; i < buttons.length; i++) {
            // a finger on the button's centre, as the screen shows it
            View button = activity.findViewById(buttons[i]);
            int[] location = new int[2];
            button.getLocationInWindow(location);
            // The touch point is the window location plus half the button's size. For example, a
            // button at x 300 that is 40 wide is touched at x 320.
            float x = location[0] + button.getWidth() / 2f;
            float y = location[1] + button.getHeight() / 2f;
            touch(activity, MotionEvent.ACTION_DOWN, x, y);
            awaitControl(1, new int[]{10 * (i + 1), 0, 0, 0});
            // Lifted before the next press, so each awaited frame carries a single button's value.
            touch(activity, MotionEvent.ACTION_UP, x, y);
        }
        // a press that the system cancels stops its port as a release does
        View first = activity.findViewById(R.id.iv_bt1);
        int[] location = new int[2];
        first.getLocationInWindow(location);
        // A point one pixel inside the button's top-left corner still counts as a press on that
        // button.
        touch(activity, MotionEvent.ACTION_DOWN, location[0] + 1, location[1] + 1);
        awaitControl(1, new int[]{10, 0, 0, 0});
        touch(activity, MotionEvent.ACTION_CANCEL, location[0] + 1, location[1] + 1);
        awaitControl(1, new int[]{0, 0, 0, 0});
        DBUtils3_0.deleteMode("buttons");
        DBUtils3_0.deleteShortcuts("buttons");
    }

    @Test
    public void threeSecondsOfDrivingUnlocksTheNextModel() throws Exception {
        open(ResUtils.getString(R.string.spin_car_v2), "spinCar");
        clickLock(activity.findViewById(R.id.lock_view));
        pushLeftStick(10);
        // The flag is still false right after the stick first moves.
        assertFalse(SpUtils.getBoolean("model_flagspinCar"));
        // Waits real time past three seconds. The next stick move is then followed at once by the
        // flag and the unlock toast.
        Thread.sleep(3100);
        touch(activity, MotionEvent.ACTION_MOVE, 60, 230);
        assertTrue(SpUtils.getBoolean("model_flagspinCar"));
        assertEquals(ResUtils.getString(R.string.unlock_a_model), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gearsScaleAndFlagsMixTheTwoMotors() throws Exception {
        open(ResUtils.getString(R.string.dual_power), "dualPower");
        clickLock(activity.findViewById(R.id.lock_view));
        pushLeftStick(30);
        // dualPower turns the two motors the opposite way to the spin car: +100 and -100.
        awaitControl(1, new int[]{0, 100, -100, 0});
        // Each click on sv_gear_left raises the gear. The asserted values fit 10 per pixel scaled
        // by the gear: 29 pixels at two thirds give 193, and 30 pixels at full gear give 300.
        activity.findViewById(R.id.sv_gear_left).performClick();
        touch(activity, MotionEvent.ACTION_MOVE, 60, 221);
        awaitControl(1, new int[]{0, 193, -193, 0});
        activity.findViewById(R.id.sv_gear_left).performClick();
        touch(activity, MotionEvent.ACTION_MOVE, 60, 220);
        awaitControl(1, new int[]{0, 300, -300, 0});
    }

    @Test
    public void closingTheControllerEndsItsCommandThread() throws Exception {
        open(ResUtils.getString(R.string.spin_car_v2), null);
        BaseModelFragment fragment = (BaseModelFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_model_content);
        // Captured before destroy, because it is this handler's looper thread that must end.
        final Thread commandThread = fragment.commandHandler.getLooper().getThread();
        controller.pause().stop().destroy();
        // Nulled so that tearDown does not destroy the screen again.
        controller = null;
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !commandThread.isAlive();
            }
        });
    }

    @Test
    public void droneRefusesToLockOrLeaveWhileFlying() throws Exception {
        open(ResUtils.getString(R.string.drone), null);
        clickLock(activity.findViewById(R.id.lock_view));
        // With the stick pushed up, the drone counts as flying.
        pushLeftStick(30);

        clickLock(activity.findViewById(R.id.lock_view));
        assertEquals(ResUtils.getString(R.string.flight_status_cannot_be_locked), ShadowToast.getTextOfLatestToast());
        // Back is delivered straight to onKeyDown. While the drone is flying, it only shows a
        // toast and the screen stays open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ResUtils.getString(R.string.flight_status_cannot_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Moving the stick down to 300, 50 pixels below where it was pressed, ends flight, after
        // which both lock and back are accepted.
        touch(activity, MotionEvent.ACTION_MOVE, 60, 300);
        clickLock(activity.findViewById(R.id.lock_view));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Drives the settings screens under Robolectric and checks what each action leaves behind. Row
 * clicks start the expected setting screens, and the lock switch stores debug_model, which a model
 * gallery built afterwards reads. The language buttons rebuild the screen with Chinese or English
 * labels, and the stick-hand choice is stored for the drone controller to read. The firmware check
 * sends the bundled image to a robot started through RobotHost. The tests share state through
 * SpUtils preferences and the robot's port, so the tests that open a robot connection tear their
 * screen down before they end.
 */
package com.robot.td.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.robot.td.R;
import com.robot.td.RobotHost;
import com.robot.td.activity.setting.FirmwareUpdateActivity;
import com.robot.td.activity.setting.UavSettingActivity;
import com.robot.td.base.BaseActivity;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.utils.Utils;
import com.robot.td.view.LockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import robot.StandInRobot;

import static com.robot.td.RobotHost.await;
import static com.robot.td.RobotHost.clickLock;
import static com.robot.td.Screens.click;
import static com.robot.td.Screens.idle;
import static com.robot.td.Screens.item;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen: its rows, the coming-soon switch, the language, the drone stick hand and the firmware update.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Reads the label of a settings row: takes the row view at position in the recycleView list
     * through Screens.item and returns its tv_setting_item text. The activity is a parameter so
     * rows can be read from a recreated screen as well as the first one.
     */
    private static String rowText(BaseActivity settings, int position) {
        RecyclerView list = (RecyclerView) settings.findViewById(R.id.recycleView);
        return ((TextView) item(list, position).findViewById(R.id.tv_setting_item)).getText().toString();
    }

    @Test
    public void theRowsOpenTheirScreensAndTheSwitchOpensTheComingSoonModels() {
        // setup() runs create, start and resume, so the list's rows are laid out and can be
        // clicked.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = (RecyclerView) settings.findViewById(R.id.recycleView);
        // getNextStartedActivity takes the intent off the shadow's queue, so each assert sees only
        // the intent started by the click just before it.
        click(item(list, 0));
        assertEquals(UavSettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(item(list, 1));
        assertEquals(FirmwareUpdateActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Row 2 holds a LockView rather than a plain click target; clickLock toggles it, and the
        // toggle must store true under debug_model.
        clickLock(item(list, 2).findViewById(R.id.lv_setting_item));
        assertTrue(SpUtils.getBoolean("debug_model"));
        // The gallery is built after the flag is set, so it reads debug_model at creation; its row
        // 9 must pass the four string resource as the model_details extra.
        ModelActivity gallery = Robolectric.buildActivity(ModelActivity.class).setup().get();
        click(item((RecyclerView) gallery.findViewById(R.id.recycleView), 9));
        assertEquals(ResUtils.getString(R.string.four),
                shadowOf(gallery).getNextStartedActivity().getStringExtra("model_details"));
        // Puts the flag back so galleries built later see it off.
        SpUtils.putBoolean("debug_model", false);
    }

    @Test
    public void theLanguageSwitchRecreatesTheScreenInChineseAndBack() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // English is the starting language, so row 0 shows the English label.
        assertEquals("Drone stick hand", rowText(settings, 0));
        // The Chinese button must store zh under language and recreate the screen; en is only the
        // fallback for a missing key.
        click(settings.findViewById(R.id.tv_switch_china));
        assertEquals("zh", SpUtils.getString("language", "en"));
        // The recreated screen is a new activity instance, so the newest entry of BaseActivity's
        // activity list is read instead of settings.
        BaseActivity chinese = (BaseActivity) BaseActivity.getActivities().get(BaseActivity.getActivities().size() - 1);
        assertEquals("无人机设置", rowText(chinese, 0));

        // Switching back is done on the Chinese instance, which leaves language on English at the
        // end.
        click(chinese.findViewById(R.id.tv_switch_english));
        BaseActivity english = (BaseActivity) BaseActivity.getActivities().get(BaseActivity.getActivities().size() - 1);
        assertEquals("Drone stick hand", rowText(english, 0));
    }

    @Test
    public void theDroneStickHandIsKeptAndReadByTheDroneController() throws Exception {
        // Clicking iv_right on the stick-hand screen must save, toast save_success and finish the
        // screen.
        UavSettingActivity hand = Robolectric.buildActivity(UavSettingActivity.class).setup().get();
        click(hand.findViewById(R.id.iv_right));
        assertEquals(ResUtils.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(hand.isFinishing());
        // The hand is read with true as the default, so false can only come from the value just
        // saved.
        assertEquals(false, SpUtils.getBoolean("switch_left_handshan", true));

        // ModelDetailsActivity picks its controller from the model_details extra; the drone string
        // selects the drone controller.
        Intent intent = new Intent().putExtra("model_details", ResUtils.getString(R.string.drone));
        ActivityController<ModelDetailsActivity> drone = Robolectric.buildActivity(ModelDetailsActivity.class, intent).setup();
        // idle runs queued main-looper work so the controller has applied the stored hand before
        // select_view's lock state is read.
        idle();
        assertTrue(((LockView) drone.get().findViewById(R.id.select_view)).getLockState());
        // Destroying the controller lets it close its connection; awaitPortFree is called before
        // the test ends so a later test does not find the port still held.
        drone.pause().stop().destroy();
        RobotHost.awaitPortFree();
    }

    @Test
    public void theFirmwareUpdateDeliversTheImageToTheRobot() throws Exception {
        // the robot on an address of its own: the update must follow the robot-address setting
        final StandInRobot robot = RobotHost.startRobot("127.0.0.2");
        // The update screen is built only after the robot is listening on its own address.
        ActivityController<FirmwareUpdateActivity> controller = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup();
        final FirmwareUpdateActivity update = controller.get();
        // The robot's firmware field stays null until an image has arrived, so await polls for it
        // after the update is started.
        click(update.findViewById(R.id.tv_check_update));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return robot.firmware != null;
            }
        });
        // Reads the bundled update/app2.bin asset in 1024-byte chunks; read returns -1 at the end
        // and may return fewer bytes on the last chunk, so only n bytes are written each time.
        InputStream image = Utils.getContext().getAssets().open("update/app2.bin");
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = image.read(buffer)) != -1; ) {
            expected.write(buffer, 0, n);
        }
        // The robot must have received exactly the asset's bytes, in order and with nothing extra.
        assertArrayEquals(expected.toByteArray(), robot.firmware);
        // The success dialog can show after the bytes arrive, so the latest dialog's message is
        // polled rather than read once.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
                return ResUtils.getString(R.string.update_success).equals(message.getText().toString());
            }
        });
        assertTrue(((TextView) update.findViewById(R.id.tv_left_detail_list)).getText().toString()
                .contains(ResUtils.getString(R.string.data_delivery_completion)));
        // the link is closed once the image is sent: the thread reading it ends, the screen still open
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A thread whose class was declared inside a method named startTcpReader is the
                // reader; getEnclosingMethod is null for classes not declared in a method, and
                // getAllStackTraces lists only live threads, so the wait ends once no reader
                // thread is alive.
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    Method method = thread.getClass().getEnclosingMethod();
                    if (method != null && method.getName().equals("startTcpReader")) {
                        return false;
                    }
                }
                return true;
            }
        });
        // Tears down the screen, then stops the robot started at the top.
        controller.pause().stop().destroy();
        RobotHost.stopRobot(robot);
    }
}

/*
 * Drives the model gallery and its editors through Robolectric and the greenDAO-backed DBUtils3_0.
 * Presets open or stay locked depending on a preference flag, and home-made models written
 * straight to the database appear after the presets. The add, edit and delete flows are followed
 * screen by screen with Screens' helpers, and each started activity is built from the intent its
 * predecessor sent. Every test opens its own gallery, and tearDown empties the mode and shortcut
 * tables so that rows saved in one test do not shift list positions in the next.
 * ModelDetailsActivityTest reuses saveModel.
 */
package com.robot.td.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.robot.td.R;
import com.robot.td.activity.edit.EditHandleActivity;
import com.robot.td.activity.edit.EditModelActivity;
import com.robot.td.activity.edit.SelectModeIconActivity;
import com.robot.td.bean.dbbean.ModeBean;
import com.robot.td.bean.dbbean.ShortcutBean;
import com.robot.td.db.DBUtils3_0;
import com.robot.td.db.newauto.DaoSession;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.robot.td.RobotHost.clickLock;
import static com.robot.td.Screens.click;
import static com.robot.td.Screens.confirmDialog;
import static com.robot.td.Screens.item;
import static com.robot.td.Screens.next;
import static com.robot.td.Screens.typeInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gallery and the home-made models: open, unlock, delete, add and edit, through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelActivityTest {
    /** The presets come first: 9 in the unlock chain, 4 coming soon, the drone. */
    private static final int PRESETS = 14;
    /**
     * Kept so that a test can pause and resume this same gallery rather than build a new one.
     */
    private ActivityController<ModelActivity> controller;
    private ModelActivity gallery;
    /**
     * Holds PRESETS items followed by one item per saved model, so the first home-made model sits
     * at position PRESETS.
     */
    private RecyclerView list;

    /**
     * setup runs create, start and resume, so the list reflects the database at the moment of the
     * call. Any saveModel whose result the list should show must come before this call.
     */
    private void openGallery() {
        controller = Robolectric.buildActivity(ModelActivity.class).setup();
        gallery = controller.get();
        list = (RecyclerView) gallery.findViewById(R.id.recycleView);
    }

    /**
     * Deletes every mode by name, together with its shortcuts, so each test starts with only the
     * presets. Preferences are not touched here, which is why the test that sets the unlock flag
     * also resets it.
     */
    @After
    public void tearDown() {
        for (ModeBean mode : DBUtils3_0.loadAllModes()) {
            DBUtils3_0.deleteMode(mode.getName());
            DBUtils3_0.deleteShortcuts(mode.getName());
        }
    }

    /**
     * Sets only the name, icon 6 and left stick icon 2; every other column stays unset.
     */
    private static void saveModel(String name) {
        ModeBean mode = new ModeBean();
        mode.setName(name);
        mode.setIcon(6);
        mode.setLeftIcon(2);
        saveModel(mode);
    }

    /** A home-made model as the editor saves it: the mode and its seven shortcuts, numbered 0-6. */
    static void saveModel(ModeBean mode) {
        // The mode row is inserted first. Its shortcuts are linked to it only by carrying the same
        // name.
        DBUtils3_0.insertMode(mode);
        List<ShortcutBean> shortcuts = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            ShortcutBean shortcut = new ShortcutBean();
            shortcut.setName(mode.getName());
            // The icon number doubles as the button index: shortcut 4 belongs to button 5, as the
            // adding test checks.
            shortcut.setIcon(i);
            shortcuts.add(shortcut);
        }
        DBUtils3_0.insertShortcuts(shortcuts);
    }

    @Test
    public void opensAnUnlockedPresetAndRefusesALockedOneUntilItIsUnlocked() {
        openGallery();
        // Position 0 opens without any flag. The intent carries the display name and the flag key
        // that driving this model sets.
        click(item(list, 0));
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ModelDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ResUtils.getString(R.string.spin_car_v2), intent.getStringExtra("model_details"));
        assertEquals("spinCar", intent.getStringExtra("model_flag"));

        // Position 1 stays locked, showing a toast and starting nothing, until model_flagspinCar
        // is true.
        click(item(list, 1));
        assertEquals(ResUtils.getString(R.string.model_not_unlock), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // driving the flip car for three seconds set this; the gallery is shown again
        SpUtils.putBoolean("model_flagspinCar", true);
        // Pause and resume the gallery, as returning to it does, so that it reads the new flag
        // before the second click.
        controller.pause().resume();
        click(item(list, 1));
        assertEquals(ResUtils.getString(R.string.not_fall_car),
                shadowOf(gallery).getNextStartedActivity().getStringExtra("model_details"));
        // Reset here because tearDown clears only the database and not preferences.
        SpUtils.putBoolean("model_flagspinCar", false);
    }

    @Test
    public void comingSoonModelsWaitAndTheDroneIsAlwaysOpen() {
        openGallery();
        // Position 9, the first one after the nine presets in the unlock chain, only shows a
        // toast.
        click(item(list, 9));
        assertEquals(ResUtils.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
        // No unlock flag is set at this point, yet this preset still starts the controller screen.
        click(item(list, PRESETS - 2));
        assertEquals(ResUtils.getString(R.string.drone),
                shadowOf(gallery).getNextStartedActivity().getStringExtra("model_details"));
    }

    @Test
    public void deleteRemovesAHomeMadeModelFromTheDatabaseAndTheList() {
        saveModel("crane");
        openGallery();
        // One saved model adds exactly one item after the presets.
        assertEquals(PRESETS + 1, list.getAdapter().getItemCount());
        // Edit mode is switched on first, so that each item's iv_delete is the view clicked below.
        click(gallery.findViewById(R.id.iv_edit_model));

        click(item(list, 0).findViewById(R.id.iv_delete));
        assertEquals(ResUtils.getString(R.string.do_not_edit_mode), ShadowToast.getTextOfLatestToast());

        click(item(list, PRESETS).findViewById(R.id.iv_delete));
        // The delete waits for the positive button. After it, the mode, its seven shortcuts and
        // the list item are all gone.
        confirmDialog();
        assertNull(DBUtils3_0.findMode("crane"));
        assertEquals(0, DBUtils3_0.findShortcuts("crane").size());
        assertEquals(PRESETS, list.getAdapter().getItemCount());
    }

    @Test
    public void addingAModelThroughTheScreensSavesItWithItsSevenShortcuts() throws Exception {
        openGallery();
        click(gallery.findViewById(R.id.iv_add_model));
        // next builds each requested activity from its own intent, so extras such as the chosen
        // icon arrive as the app sent them.
        SelectModeIconActivity icons = next(gallery);
        // Picks icon 3, the value the saved mode is checked for below.
        click(item((RecyclerView) icons.findViewById(R.id.rv_mode_icon), 3));
        EditModelActivity editor = next(icons);

        // left stick: vertical, port 2 on
        click(editor.findViewById(R.id.handshan1));
        // handshan1 opens a first EditHandleActivity. There, imageView2 selects left icon 2 and
        // iv_edit opens a second EditHandleActivity for the ports.
        EditHandleActivity iconScreen = next(editor);
        click(iconScreen.findViewById(R.id.imageView2));
        click(iconScreen.findViewById(R.id.iv_edit));
        EditHandleActivity portScreen = next(iconScreen);
        // The master switch lv_tatol is turned on before port 2's switch.
        clickLock(portScreen.findViewById(R.id.lv_tatol));
        clickLock(portScreen.findViewById(R.id.lv_interface2));
        click(portScreen.findViewById(R.id.iv_confirm));
        // The port screen finishes on confirm, and the icon screen beneath it is then confirmed in
        // turn.
        assertTrue(portScreen.isFinishing());
        click(iconScreen.findViewById(R.id.iv_confirm));

        // button 5: port 1 on
        click(editor.findViewById(R.id.iv_bt5));
        EditHandleActivity shortcutScreen = next(editor);
        // the button being edited shows at full strength
        assertEquals(255, ((ImageView) shortcutScreen.findViewById(R.id.iv_bt5)).getImageAlpha());
        clickLock(shortcutScreen.findViewById(R.id.lv_tatol));
        clickLock(shortcutScreen.findViewById(R.id.lv_interface1));
        click(shortcutScreen.findViewById(R.id.iv_confirm));

        // Saving a new model asks for its name. The text goes into that dialog's EditText before
        // the dialog is confirmed.
        click(editor.findViewById(R.id.iv_save));
        typeInDialog("tank");
        confirmDialog();

        // The left stick's port 2 is stored as switch true with mode "y" for vertical. Button 5's
        // port 1 lands on shortcut index 4 of the seven.
        ModeBean mode = DBUtils3_0.findMode("tank");
        assertEquals(Integer.valueOf(3), mode.getIcon());
        assertEquals(Integer.valueOf(2), mode.getLeftIcon());
        assertEquals(Boolean.TRUE, mode.getInterSwitch2());
        assertEquals("y", mode.getInterMode2());
        List<ShortcutBean> shortcuts = DBUtils3_0.findShortcuts("tank");
        assertEquals(7, shortcuts.size());
        assertEquals(Boolean.TRUE, shortcuts.get(4).getInterSwitch1());
        assertEquals(Integer.valueOf(4), shortcuts.get(4).getIcon());

        // A fresh gallery reads the new row, so the first item after the presets is the model just
        // saved.
        openGallery();
        assertEquals("tank", ((TextView) item(list, PRESETS).findViewById(R.id.tv_model)).getText().toString());
    }

    @Test
    public void aNewModelsNameMayNotBeEmptyTakenOrAPresetsName() throws Exception {
        saveModel("crane");
        openGallery();
        click(gallery.findViewById(R.id.iv_add_model));
        SelectModeIconActivity icons = next(gallery);
        click(item((RecyclerView) icons.findViewById(R.id.rv_mode_icon), 0));
        EditModelActivity editor = next(icons);
        // Each pair is a typed name and the toast it must produce: an empty name, the saved
        // model's name, and the dog preset's display name. The name dialog is reopened through
        // iv_save on every round.
        String[][] refused = {{"", ResUtils.getString(R.string.name_cannot_be_empty)},
                {"crane", ResUtils.getString(R.string.name_already_exists)},
                {ResUtils.getString(R.string.dog), ResUtils.getString(R.string.name_already_exists)}};
        for (String[] name : refused) {
            click(editor.findViewById(R.id.iv_save));
            typeInDialog(name[0]);
            confirmDialog();
            assertEquals(name[1], ShadowToast.getTextOfLatestToast());
        }
        // Only crane remains, so none of the refused names was stored.
        assertEquals(1, DBUtils3_0.loadAllModes().size());
    }

    @Test
    public void editingAPortSettingAndSavingUpdatesTheDatabase() throws Exception {
        saveModel("crane");
        openGallery();
        click(gallery.findViewById(R.id.iv_edit_model));
        // In edit mode, tapping a home-made model opens the editor for it.
        click(item(list, PRESETS));
        EditModelActivity editor = next(gallery);
        click(editor.findViewById(R.id.handshan1));
        EditHandleActivity iconScreen = next(editor);
        click(iconScreen.findViewById(R.id.iv_edit));
        EditHandleActivity portScreen = next(iconScreen);
        clickLock(portScreen.findViewById(R.id.lv_tatol));
        clickLock(portScreen.findViewById(R.id.lv_interface4));
        click(portScreen.findViewById(R.id.iv_confirm));
        click(iconScreen.findViewById(R.id.iv_confirm));
        // No name dialog follows this save; the model keeps the name crane.
        click(editor.findViewById(R.id.iv_save));

        // the row itself, not greenDAO's cached entity
        Field session = DBUtils3_0.class.getDeclaredField("daoSession");
        // daoSession is a private static field, hence setAccessible and get(null).
        session.setAccessible(true);
        // greenDAO stores the Boolean as an integer, so a switched-on port 4 reads as 1, with mode
        // "y" from the port screen.
        Cursor cursor = ((DaoSession) session.get(null)).getDatabase().rawQuery("SELECT INTER_SWITCH4, INTER_MODE4 FROM MODE_BEAN WHERE NAME = 'crane'", null);
        assertTrue(cursor.moveToFirst());
        assertEquals(1, cursor.getInt(0));
        assertEquals("y", cursor.getString(1));
        cursor.close();
    }

    @Test
    public void aGravityStickListensToTheSensorsOnlyWhileItIsHeld() throws Exception {
        // Robolectric's sensor manager starts with no sensors. The accelerometer and magnetic
        // field sensors are added so the stick has something to register a listener with.
        SensorManager sensors = (SensorManager) Utils.getContext().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        ModeBean mode = new ModeBean();
        mode.setName("tilt");
        // Left icon 4 gives the model the gravity stick under test.
        mode.setLeftIcon(4);
        saveModel(mode);
        openGallery();
        click(gallery.findViewById(R.id.iv_edit_model));
        click(item(list, PRESETS));
        // Built by hand rather than through next, so the test keeps the controller it needs to
        // destroy the editor while the stick is still held.
        ActivityController<EditModelActivity> editor = Robolectric.buildActivity(EditModelActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup();
        View stick = editor.get().findViewById(R.id.handshan1);

        // a touch that the system cancels, then one held while the screen closes
        stick.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Exactly one listener exists while the stick is held. Both a cancel and destroying the
        // screen must bring the count back to zero.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        stick.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertEquals(0, shadowOf(sensors).getListeners().size());
        stick.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        editor.pause().stop().destroy();
        assertEquals(0, shadowOf(sensors).getListeners().size());
    }
}

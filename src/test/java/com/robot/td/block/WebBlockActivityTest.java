/*
 * Drives the block-programming screens: the scratch menu, the practice lessons, the
 * WebBlockActivity editor and the saved-program list. open builds the editor and finishes its page
 * load by hand. run clicks Run, checks the startRunCode call and then calls onRunCode with a Lua
 * string on a thread of its own. Motor tests start a robot and the WifiReciverService link through
 * RobotHost, then wait on the last control frame the robot received. tearDown destroys whatever
 * controller, service and robot a test left set, editor first, then the link, then the robot.
 */
package com.robot.td.block;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.robot.td.R;
import com.robot.td.RobotHost;
import com.robot.td.activity.scratch.PracticeActivity;
import com.robot.td.activity.scratch.ScratchActivity;
import com.robot.td.activity.scratch.WebProgramActivity;
import com.robot.td.db.DBUtils3_0;
import com.robot.td.utils.ProgroamUtils;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.view.NumberPicker;
import com.robot.td.view.SimpleAnimatedLine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.net.DatagramSocket;
import java.util.Arrays;
import java.util.concurrent.Callable;

import robot.StandInRobot;

import static com.robot.td.RobotHost.await;
import static com.robot.td.Screens.click;
import static com.robot.td.Screens.confirmDialog;
import static com.robot.td.Screens.idle;
import static com.robot.td.Screens.item;
import static com.robot.td.Screens.next;
import static com.robot.td.Screens.typeInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Block programming. Robolectric's WebView runs no JavaScript, so each test plays the page's part: it finishes the
 * page loads and calls the JavaScript interfaces the page calls, and reads the javascript: calls the app makes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBlockActivityTest {
    /**
     * Set only by tests that start or bind the robot link; tearDown destroys it and waits for its
     * port when it is not null.
     */
    private ServiceController<WifiReciverService> service;
    private StandInRobot robot;
    /**
     * The editor currently open; tests that destroy it themselves set this to null so tearDown
     * does not destroy it again.
     */
    private ActivityController<WebBlockActivity> controller;
    private WebBlockActivity page;

    @Before
    public void setUp() {
        // Gives every MediaPlayer data source a default MediaInfo, so sound blocks can prepare and
        // play on Robolectric's shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
            RobotHost.awaitPortFree();
        }
        if (robot != null) {
            RobotHost.stopRobot(robot);
        }
    }

    /**
     * The robot is started before the link service, so it is already listening when the service
     * begins.
     */
    private void startRobotLink() throws Exception {
        robot = RobotHost.startRobot();
        service = RobotHost.startRobotLink();
    }

    /**
     * setup runs the lifecycle and idle runs queued work. onPageFinished is then called with the
     * last loaded URL, since Robolectric never finishes a load itself. The second idle runs what
     * the page-finished handler posted, such as a lesson's javascript: calls.
     */
    private WebBlockActivity open(Intent intent) {
        controller = Robolectric.buildActivity(WebBlockActivity.class, intent).setup();
        page = controller.get();
        idle();
        WebView web = (WebView) page.findViewById(R.id.wv_web);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        idle();
        return page;
    }

    private ShadowWebView web() {
        return shadowOf((WebView) page.findViewById(R.id.wv_web));
    }

    /**
     * The object the activity registered under jsCallJavaInterface, which the page's scripts call.
     */
    private WebBlockActivity.JsInterface js() {
        return (WebBlockActivity.JsInterface) web().getJavascriptInterface("jsCallJavaInterface");
    }

    /** Runs the code as the page's Run does, on a thread of its own as WebView's bridge does. */
    private Thread run(final String lua) {
        // Clicking Run must only ask the page for its code via startRunCode; the test then hands
        // that code over as the page would.
        click(page.findViewById(R.id.iv_run));
        assertEquals("javascript:startRunCode()", web().getLastLoadedUrl());
        // onRunCode runs off the main thread because an endless script would block the caller; the
        // returned thread lets tests join it or check it is still alive.
        Thread bridge = new Thread() {
            @Override
            public void run() {
                js().onRunCode(lua);
            }
        };
        bridge.start();
        return bridge;
    }

    @Test
    public void theScratchMenuOpensPracticeAndProgram() {
        ScratchActivity menu = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        RecyclerView list = (RecyclerView) menu.findViewById(R.id.recycleView);
        click(item(list, 0));
        assertEquals(PracticeActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        click(item(list, 1));
        assertEquals(WebProgramActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void solvingALessonUnlocksTheNextOne() throws Exception {
        // Lesson 1 is locked until lesson 0 is solved, so clicking it toasts model_not_unlock;
        // lesson 0's intent opens the editor.
        ActivityController<PracticeActivity> practice = Robolectric.buildActivity(PracticeActivity.class).setup();
        RecyclerView lessons = (RecyclerView) practice.get().findViewById(R.id.recycleView);
        click(item(lessons, 1));
        assertEquals(ResUtils.getString(R.string.model_not_unlock), ShadowToast.getTextOfLatestToast());
        click(item(lessons, 0));
        Intent intent = shadowOf(practice.get()).getNextStartedActivity();
        open(intent);

        assertEquals(View.VISIBLE, page.findViewById(R.id.hint_layout).getVisibility());
        assertEquals(ProgroamUtils.getMissionDescriptionEn(0),
                ((TextView) page.findViewById(R.id.tv_hint_des)).getText().toString());
        WebView hint = (WebView) page.findViewById(R.id.wv_hint);
        // The hint WebView's load is finished by hand too, after which it must be sent the
        // lesson's workspace.
        shadowOf(hint).getWebViewClient().onPageFinished(hint, shadowOf(hint).getLastLoadedUrl());
        assertEquals("javascript:loadWorkspace('" + ProgroamUtils.getEncodedWorkspaceXml(0) + "')",
                shadowOf(hint).getLastLoadedUrl());
        assertEquals("javascript:addBlockForCode('" + ProgroamUtils.getBlocklyXml(0) + "')", web().getLastLoadedUrl());

        // Playing a sound solves lesson 0; join waits up to five seconds for the bridge thread,
        // and idle runs the main-thread work it posted.
        run("Tudao_playSound('SOUND_1');\n").join(5000);
        idle();
        // the clip plays on after the script, so Run still shows Stop
        assertEquals(R.drawable.ic_stop_run_code, shadowOf(((ImageView) page.findViewById(R.id.iv_run)).getDrawable())
                .getCreatedFromResId());
        assertTrue(SpUtils.getBoolean("practice_checkpoint_2"));
        assertEquals(ResUtils.getString(R.string.unlock_a_model), ShadowToast.getTextOfLatestToast());

        // Solving stores practice_checkpoint_2; pause then resume makes the list pick that up, so
        // lesson 1 now opens with hint_program 1.
        practice.pause().resume();
        click(item(lessons, 1));
        assertEquals(1, shadowOf(practice.get()).getNextStartedActivity().getIntExtra("hint_program", -1));
    }

    @Test
    public void aMotorProgramDrivesItsPortByTheGyroAndStopEndsAnEndlessLoopAndTheMotors() throws Exception {
        startRobotLink();
        // Tudao_gyro('OPTION_Y') reads 300 and ANTICLOCKWISE negates it, so PORT3, the third frame
        // value, must become -300.
        robot.angleY = 300;
        open(new Intent());
        Thread script = run("while true do\n  Tudao_motorAction('PORT3', (Tudao_gyro('OPTION_Y')), 'ANTICLOCKWISE');\nend");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                StandInRobot.Frame frame = robot.lastControl;
                return frame != null && frame.values[2] == -300;
            }
        });
        // The loop never ends on its own, so the script thread is still alive once that frame
        // arrives.
        assertTrue(script.isAlive());

        // Clicking Run while a script runs acts as Stop: the thread must end within five seconds,
        // every motor value returns to zero and the icon goes back to iv_running.
        click(page.findViewById(R.id.iv_run));
        script.join(5000);
        assertFalse(script.isAlive());
        // Stop stops the motors too
        awaitPorts(new int[]{0, 0, 0, 0});
        idle();
        assertEquals(R.drawable.iv_running, shadowOf(((ImageView) page.findViewById(R.id.iv_run)).getDrawable())
                .getCreatedFromResId());
    }

    /**
     * Polls until the robot's last control frame holds exactly these four values, one per port
     * from PORT1 to PORT4.
     */
    private void awaitPorts(final int[] values) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                StandInRobot.Frame frame = robot.lastControl;
                return frame != null && Arrays.equals(values, frame.values);
            }
        });
    }

    @Test
    public void leavingTheEditorStopsTheMotorsAProgramStarted() throws Exception {
        startRobotLink();
        open(new Intent());
        // The script ends at once but leaves PORT1 at 50; destroying the editor must then send
        // zero to every port.
        run("Tudao_motorAction('PORT1', 50, 'CLOCKWISE');").join(5000);
        awaitPorts(new int[]{50, 0, 0, 0});
        controller.pause().stop().destroy();
        controller = null;
        awaitPorts(new int[]{0, 0, 0, 0});
    }

    @Test
    public void theRobotLinkStillDrivesWhenItsPortIsTaken() throws Exception {
        // Binds UDP port 22222 before the link starts; the program must still reach the robot with
        // PORT2 at 70. The socket is closed in finally even when an assert fails.
        DatagramSocket taken = new DatagramSocket(22222);
        try {
            startRobotLink();
            open(new Intent());
            run("Tudao_motorAction('PORT2', 70, 'CLOCKWISE');").join(5000);
            awaitPorts(new int[]{0, 70, 0, 0});
        } finally {
            taken.close();
        }
    }

    @Test
    public void leavingTheEditorBeforeTheLinkHasStartedCloses() throws Exception {
        // bound, but the service has not yet begun its work
        service = RobotHost.bindRobotLink();
        open(new Intent());
        controller.pause().stop().destroy();
        controller = null;
        assertTrue(page.isDestroyed());
    }

    @Test
    public void theRecordersLineSpansItsHeightAndFollowsANewSize() throws Exception {
        open(new Intent());
        WebView web = (WebView) page.findViewById(R.id.wv_web);
        // A prompt whose default text is ✎ opens the recorder, whose line is then drawn.
        web().getWebChromeClient().onJsPrompt(web, "", "", "✎", promptResult());
        idle();
        SimpleAnimatedLine line = (SimpleAnimatedLine) page.findViewById(R.id.sal_recorder);
        line.addValue(100);
        // the loudest value at the top, the quiet one before it at the bottom
        assertEquals(0, firstStroke(line).top, 0.01);
        assertEquals(line.getHeight(), firstStroke(line).bottom, 0.01);
        View layout = page.findViewById(R.id.sal_layout);
        // Shrinking the layout to 90 and laying it out again must rescale the stroke to 0 through
        // 90 rather than keep the old height.
        layout.getLayoutParams().height = 90;
        layout.requestLayout();
        idle();
        assertEquals(90, line.getHeight());
        assertEquals(0, firstStroke(line).top, 0.01);
        assertEquals(90, firstStroke(line).bottom, 0.01);
    }

    /** The bounds of the first stroke the line draws: from the newest value to the one before. */
    private static RectF firstStroke(View line) {
        // Keeps only the first path drawn: bounds stay empty until then and later drawPath calls
        // are ignored.
        final RectF bounds = new RectF();
        line.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                if (bounds.isEmpty()) {
                    path.computeBounds(bounds, true);
                }
            }
        });
        return bounds;
    }

    @Test
    public void offWifiARobotCallShowsTheWifiGuide() throws Exception {
        open(new Intent());
        // No robot was started, so a robot call must bring up the Wi-Fi guide.
        run("Tudao_motorStop();").join(5000);
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_wifi_connect_guide).getVisibility());
    }

    @Test
    public void aSavedProgramIsListedOpensIntoTheEditorAndIsDeleted() throws Exception {
        ActivityController<WebProgramActivity> programs = Robolectric.buildActivity(WebProgramActivity.class).setup();
        // iv_add_model starts a new editor, read with next; controller is null because this editor
        // was not built through open.
        click(programs.get().findViewById(R.id.iv_add_model));
        controller = null;
        page = next(programs.get());
        WebView web = (WebView) page.findViewById(R.id.wv_web);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());

        click(page.findViewById(R.id.iv_save));
        // Save first asks for an icon through startActivityForResult: the test builds the icon
        // screen from that intent, picks icon 4 and hands its result back with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        SelectProgramIconActivity icons = Robolectric.buildActivity(SelectProgramIconActivity.class, pick.intent).setup().get();
        click(item((RecyclerView) icons.findViewById(R.id.rv_mode_icon), 4));
        shadowOf(page).receiveResult(pick.intent, shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());
        // With an icon chosen the editor asks the page for its workspace; onSaveCode answers, and
        // the name typed into the dialog completes the save and finishes the editor.
        assertEquals("javascript:getWorkspaceBase64()", web().getLastLoadedUrl());
        js().onSaveCode("PHhtbD48L3htbD4");
        idle();
        typeInDialog("dance");
        confirmDialog();
        assertTrue(page.isFinishing());
        // The icon is stored as the picked position, as a string.
        assertEquals("4", DBUtils3_0.findBlockProgram("dance").getIcon());

        // Resuming reloads the list, so the saved program is row 0; opening it must load the
        // stored workspace into the page.
        programs.pause().resume();
        RecyclerView list = (RecyclerView) programs.get().findViewById(R.id.recycleView);
        click(item(list, 0));
        open(shadowOf(programs.get()).getNextStartedActivity());
        assertEquals("javascript:loadWorkspace('PHhtbD48L3htbD4')", web().getLastLoadedUrl());

        // Edit mode shows each row's delete button; confirming removes the program from the
        // database and the list.
        click(programs.get().findViewById(R.id.iv_edit_model));
        click(item(list, 0).findViewById(R.id.iv_delete));
        confirmDialog();
        assertNull(DBUtils3_0.findBlockProgram("dance"));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aTakenNameIsRefused() {
        // A program named dance already exists, so saving under that name must toast
        // name_already_exists and keep the editor open; the row is removed at the end.
        com.robot.td.bean.dbbean.BlockProgramBean saved = new com.robot.td.bean.dbbean.BlockProgramBean();
        saved.setName("dance");
        DBUtils3_0.insertBlockProgram(saved);
        open(new Intent());
        js().onSaveCode("PHhtbD48L3htbD4");
        idle();
        typeInDialog("dance");
        confirmDialog();
        assertEquals(ResUtils.getString(R.string.name_already_exists), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        DBUtils3_0.deleteBlockProgram("dance");
    }

    @Test
    public void theNumberPickersValueReachesThePagesPromptAndTheRecorderOpensForARecording() throws Exception {
        open(new Intent());
        WebView web = (WebView) page.findViewById(R.id.wv_web);
        JsPromptResult number = promptResult();
        // A numeric prompt is handled by showing the picker set to the prompt's value; confirming
        // returns the picker's value as the prompt's string result and hides the picker.
        assertTrue(web().getWebChromeClient().onJsPrompt(web, "", "", "42", number));
        assertEquals(View.VISIBLE, page.findViewById(R.id.number_picker_layout).getVisibility());
        NumberPicker picker = (NumberPicker) page.findViewById(R.id.np_web);
        assertEquals(42, picker.getValue());
        picker.setValue(137);
        click(page.findViewById(R.id.bv_np_confirm));
        // getStringResult is not public, so it is called through reflection.
        assertEquals("137", ReflectionHelpers.callInstanceMethod(number, "getStringResult"));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.number_picker_layout).getVisibility());

        JsPromptResult recording = promptResult();
        // A recording prompt is cancelled at once and opens the recorder instead of returning a
        // value.
        assertTrue(web().getWebChromeClient().onJsPrompt(web, "", "", "✎", recording));
        assertTrue(shadowOf(recording).wasCancelled());
        assertEquals(View.VISIBLE, page.findViewById(R.id.recorder_layout).getVisibility());
    }

    @Test
    public void theCodeViewShowsTheGeneratedCode() throws Exception {
        open(new Intent());
        click(page.findViewById(R.id.iv_more));
        // The code item lives in the morePopup window, not in the activity's view tree, so find
        // looks it up there.
        click(find(R.id.item_code));
        assertEquals("javascript:showBlockCode()", web().getLastLoadedUrl());
        js().onGenerationCode("Tudao_motorStop();\n");
        CodeActivity code = next(page);
        assertEquals("Tudao_motorStop();\n", ((TextView) code.findViewById(R.id.tv_code)).getText().toString());

        // An empty code string must show not_code instead.
        js().onGenerationCode("");
        code = next(page);
        assertEquals(ResUtils.getString(R.string.not_code), ((TextView) code.findViewById(R.id.tv_code)).getText().toString());
    }

    /** The result the WebView hands onJsPrompt, with a receiver that takes the page's answer. */
    private static JsPromptResult promptResult() throws Exception {
        // JsPromptResult's constructor takes the hidden JsResult.ResultReceiver interface, so the
        // interface is loaded by name and implemented by a proxy that returns null for every
        // method. The non-public constructor is opened with setAccessible.
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object page = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (proxy, method, args) -> null);
        Constructor<JsPromptResult> constructor = JsPromptResult.class.getDeclaredConstructor(receiver);
        constructor.setAccessible(true);
        return constructor.newInstance(page);
    }

    private View find(int id) {
        // morePopup is a private field of the activity, read with ReflectionHelpers.
        return ReflectionHelpers.<android.widget.PopupWindow>getField(page, "morePopup").getContentView().findViewById(id);
    }
}

package com.robot.td;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.robot.td.block.WifiReciverService;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.Callable;

import robot.StandInRobot;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app at this machine: the robot-address setting at 127.0.0.1 (or another loopback address), and a Wi-Fi
 * whose gateway is that address.
 */
public final class RobotHost {

    public static StandInRobot startRobot() throws Exception {
        return startRobot("127.0.0.1");
    }

    /** The stand-in robot listening on the given address only, and the robot-address setting pointing at it. */
    public static StandInRobot startRobot(String address) throws Exception {
        // Written before the app connects, so code reading the robot-address setting sees this
        // address.
        SpUtils.putString(NetUtils.ROBOT_IP, address);
        Context context = Utils.getContext();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network, so the app's connectivity checks pass.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        InetAddress robotAddress = InetAddress.getByName(address);
        DhcpInfo dhcpInfo = new DhcpInfo();
        dhcpInfo.gateway = ByteBuffer.wrap(robotAddress.getAddress()).order(ByteOrder.LITTLE_ENDIAN).getInt();
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcpInfo);
        StandInRobot robot = new StandInRobot(11111, robotAddress);
        robot.print = false;
        return robot.start();
    }

    /** The robot link as Android would join it: WifiReciverService started, and handed to whoever binds it. */
    public static ServiceController<WifiReciverService> startRobotLink() {
        ServiceController<WifiReciverService> service = bindRobotLink();
        // onHandleIntent is protected, so it is called by reflection with a null intent. It runs
        // on the calling test thread.
        ReflectionHelpers.callInstanceMethod(service.get(), "onHandleIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, null));
        return service;
    }

    /** WifiReciverService created and handed to whoever binds it, before it has begun its work. */
    public static ServiceController<WifiReciverService> bindRobotLink() {
        ServiceController<WifiReciverService> service = Robolectric.buildService(WifiReciverService.class).create();
        // Any bindService for this component receives this binder, so the app connects to this
        // same service instance.
        shadowOf((Application) Utils.getContext()).setComponentNameAndServiceForBindService(
                new ComponentName(Utils.getContext(), WifiReciverService.class), service.get().onBind(null));
        return service;
    }

    /** Stops the robot and waits until the app's UDP port is free again (the app closes it on a thread). */
    public static void stopRobot(StandInRobot robot) throws Exception {
        robot.stop();
        // Without waiting, the next test can find port 22222 still in use.
        awaitPortFree();
    }

    public static void awaitPortFree() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    // The port counts as free once a fresh socket can bind it. The probe socket is
                    // closed at once.
                    new DatagramSocket(22222).close();
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    /** Waits (real time, running the main looper meanwhile) until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // A ten-second wall-clock limit. fail throws and ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Runs queued main-thread work, such as callbacks from Utils.postToMainThread, between
            // checks, so posted work can finish while waiting.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static void touch(android.app.Activity activity, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        // Idles after dispatch so any work the touch posted has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A LockView switches when its content is clicked. */
    public static void clickLock(View lockView) {
        ((ViewGroup) lockView).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

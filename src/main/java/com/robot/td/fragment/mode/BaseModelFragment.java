/*
 * Controls a robot over UDP and reacts to the data it sends back. openSocket binds local port
 * 22222 with broadcast on, then starts a command thread and a receive thread. The command thread
 * runs its own Looper, and its commandHandler sends bursts of the init packet. The receive thread
 * reads 14-byte packets, derives a power value and three angles, calls the subclass hooks and
 * tests the match byte. onResume opens the socket and, three seconds later, starts a send thread.
 * That thread repeats the subclass's control packet to port 11111 of the robot address. The send
 * interval is 3000 ms until a match, then 50 ms. onDestroy stops the loops, sends one final
 * control packet, closes the socket and quits the command Looper.
 */
package com.robot.td.fragment.mode;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.robot.td.R;
import com.robot.td.activity.ModelDetailsActivity;
import com.robot.td.base.BaseFragment;
import com.robot.td.utils.LogUtils;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.PermissionUtils;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.utils.Utils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public abstract class BaseModelFragment extends BaseFragment {
    /**
     * Set in onCreate by casting the host activity, so this fragment only works inside
     * ModelDetailsActivity; it supplies the title, power value, model details and dialog context.
     */
    public ModelDetailsActivity activity2;

    public DatagramSocket socket;
    public DatagramPacket sendPacket;
    /**
     * Read once when the fragment is created; every packet built later in this class targets this
     * address.
     */
    String ip = NetUtils.getRobotIp();
    int port = 11111;
    protected byte[] sendBuffer;
    /**
     * Allocated with 14 bytes by the receive thread and reused for every datagram, so the angle
     * getters always read the latest packet; before that it is null and they return 1000.
     */
    public byte[] receiveBuffer;

    //------------------收数据------------------
    public int angleX, angleY, angleZ;
    public byte[] initBuffer;
    public DatagramPacket initPacket;

    public Handler messageHandler;
    public Handler commandHandler;

    public AlertDialog funcDialog;

    public ImageView funcIcon;
    public TextView funcText;
    /**
     * While true, each received packet posts a what-0 message that refreshes the angle display;
     * onFallDetected clears it.
     */
    public boolean dialogShowing;
    private MediaPlayer mediaPlayer;
    private boolean warningPlaying;
    private WifiManager.MulticastLock multicastLock;
    private canFinishThread sendThread;
    private canFinishThread broadcastThread;
    private AlertDialog permissionDialog;
    private boolean socketOpened;
    /**
     * Makes the title switch to the matching text only on the first unmatched packet rather than
     * on every one.
     */
    private boolean firstMatchPending = true;
    /**
     * Number of network-exception toasts left in the current timeout check; startTimeoutCheck
     * resets it to 3.
     */
    private int retryCount = 3;
    /**
     * Becomes true when a send thread starts and false only when sending fails off the target
     * Wi-Fi; onResume's delayed check starts a new sender only while it is false.
     */
    boolean connected;
    public boolean matched;
    /**
     * Sleep between control packets: 3000 ms until the receive thread sees a matching byte, then
     * 50 ms; the send loop rereads it each pass, so the change applies after the current sleep.
     */
    int timeout = 3000;
    /**
     * Cleared in onDestroy to end the receive and send loops; a receive blocked in socket.receive
     * ends when the socket is closed and throws.
     */
    volatile boolean running = true;
    /**
     * The send loop only sends while this is true; the command handler turns it back on after the
     * what 0 and what 1 bursts.
     */
    public volatile boolean sendEnabled = true;
    /**
     * Another thread can clear this to cut the what 0 and what 101 bursts short; the what 1 burst
     * ignores it.
     */
    public boolean commandSending = true;
    /**
     * Runs its setup only once per fragment: socketOpened is set only after both threads have
     * started, so if binding throws, the flag stays false and the next onResume tries again.
     */
    public void openSocket() {
        try {
            if (!socketOpened) {
                WifiManager manager = (WifiManager) Utils.getContext().getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                multicastLock = manager.createMulticastLock("udpWifi");
                socket = new DatagramSocket(22222);
                socket.setBroadcast(true);
                startBroadcastThread();
                startReceiveThread();
                socketOpened = true;
            }
        } catch (SocketException e) {
            e.printStackTrace();
            // Only a SocketException whose message contains "Permission denied" shows the dialog;
            // any other socket error is just printed.
            String msg = e.getMessage();
            if (!TextUtils.isEmpty(msg) && msg.contains("Permission denied")) {
                LogUtils.error(msg + "------联网权限被禁止了----" + e.toString());
                //显示无权弹窗
                if (permissionDialog == null) {
                    permissionDialog = new AlertDialog.Builder(activity2)
                            .setCancelable(false)
                            .create();
                    // The layout is inflated straight into the dialog window's decor view, so the
                    // two buttons are found there rather than through setView.
                    View window = permissionDialog.getWindow().getDecorView();
                    LayoutInflater.from(activity2).inflate(R.layout.dialog_wifi_permission, (ViewGroup) window);
                    TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancle);
                    TextView tv_to_set = (TextView) window.findViewById(R.id.tv_go_to_setting);
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancle:
                                    if (permissionDialog != null) {
                                        permissionDialog.dismiss();
                                    }
                                    break;
                                case R.id.tv_go_to_setting:
                                    // Each vendor settings call is tried in order and the chain
                                    // stops at the first one that returns true; the app details
                                    // screen is the fallback when none does.
                                    if (!PermissionUtils.openMiuiPermissionSettings()
                                            && !PermissionUtils.openMeizuPermissionSettings("com.robot.td")
                                            && !PermissionUtils.openHuaweiPermissionSettings()) {
                                        //如果前面几个都没有定位到权限设置页面，则默认跳到应用的详情
                                        PermissionUtils.openAppSettings();
                                    }
                                    permissionDialog.dismiss();
                                    break;
                            }
                        }
                    };
                    tv_cancel.setOnClickListener(listener);
                    tv_to_set.setOnClickListener(listener);
                }
                permissionDialog.show();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity2 = (ModelDetailsActivity) getActivity();
    }

    @Override
    protected void initView() {
        super.initView();
        // Bound to the Looper of the thread that runs initView; what 0 refreshes the angle
        // display, what 1 handles a fall, and any other value is ignored.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        //刷新弹窗角度显示
                        showAngles();
                        break;
                    case 1:
                        //处理跌倒等事件
                        onFallDetected();
                        break;
                }
            }
        };
        // The function dialog is only built here; other code shows it and sets dialogShowing.
        View dialogView = LayoutInflater.from(activity2).inflate(R.layout.dialog_func_show, null);
        funcIcon = (ImageView) dialogView.findViewById(R.id.iv_dialog_func);
        funcText = (TextView) dialogView.findViewById(R.id.tv_dialog_func);

        funcDialog = new AlertDialog.Builder(activity2)
                .setView(dialogView)
                .setCancelable(false)
                .create();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Per packet, the order is: power check, angle update, onDataReceived, then matching, so the
     * hook sees the new angle fields.
     */
    private void startReceiveThread() {
        new Thread() {
            @Override
            public void run() {
                try {
                    receiveBuffer = new byte[14];
                    DatagramPacket packet = new DatagramPacket(receiveBuffer, receiveBuffer.length);
                    while (running) {
                        // The multicast lock is acquired and released once per packet, keeping its
                        // count balanced; the finally block releases it if an exception ends an
                        // iteration before the release.
                        multicastLock.acquire();

                        // The packet always offers the full 14 bytes; if a datagram is shorter,
                        // the bytes past its end keep their values from the packet before.
                        socket.receive(packet);

                        //电量
                        //得到高低八位
                        checkAltitude();

                        //角度
                        updateAngles();

                        onDataReceived();

                        if (!matched) {
                            // 匹配机器人
                            if (firstMatchPending) {
                                firstMatchPending = false;
                                activity2.setTitle(ResUtils.getString(R.string.matching));
                            }
                            // Byte 2 of each packet carries the match value, and the subclass's
                            // isMatchByte decides whether it identifies this model.
                            byte matchByte = receiveBuffer[2];

                            if (isMatchByte(matchByte)) {
                                Utils.showToast(ResUtils.getString(R.string.successful_matches) + activity2.getModelDetails());
                                LogUtils.info(ResUtils.getString(R.string.successful_matches) + activity2.getModelDetails());
                                activity2.setTitle(activity2.getModelDetails());
                                // From here on the send loop sleeps 50 ms instead of 3000 ms, so
                                // control packets go out far more often once matched.
                                timeout = 50;
                                matched = true;
                                onMatched();
                            }
                        }

                        multicastLock.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (multicastLock.isHeld()) multicastLock.release();
                }
            }
        }.start();
    }

    /**
     * Called once, on the receive thread, at the moment matched becomes true.
     */
    protected void onMatched() {
    }

    /**
     * Called for every received packet on the receive thread, after the power and angle fields
     * have been updated.
     */
    public void onDataReceived() {
    }

    /**
     * Combines bytes 5 and 6 with Utils.bytesToShort; Y uses bytes 7 and 8, Z bytes 9 and 10, and
     * all three return 1000 before any buffer exists.
     */
    public int getAngleX() {
        return receiveBuffer == null ? 1000 : Utils.bytesToShort(receiveBuffer[5], receiveBuffer[6]);
    }

    public int getAngleY() {
        return receiveBuffer == null ? 1000 : Utils.bytesToShort(receiveBuffer[7], receiveBuffer[8]);
    }

    public int getAngleZ() {
        return receiveBuffer == null ? 1000 : Utils.bytesToShort(receiveBuffer[9], receiveBuffer[10]);
    }

    private void updateAngles() {
        angleX = getAngleX();
        angleY = getAngleY();
        angleZ = getAngleZ();

        if (dialogShowing && messageHandler != null) {messageHandler.sendEmptyMessage(0);
        }
    }

    private void checkAltitude() {
        // Example: bytes 3 and 4 giving 733 yield 13, and 13 / 1.3 + 0.5 = 10.5 gives no warning;
        // 732 yields 12, and 12 / 1.3 + 0.5 ≈ 9.73 plays the sound. Any result of 12 or less,
        // negatives included, warns.
        int altitude = Utils.bytesToShort(receiveBuffer[3], receiveBuffer[4]) - 720;
        // setPower is called only when the value changes, not on every packet.
        if (altitude != activity2.getPower()) {
            activity2.setPower(altitude);
        }

        // 电量不足提示
        double v = altitude / 1.3f + .5;
        if (v < 10) {
            playWarningSound();
        }
    }

    /**
     * The packet wraps the array returned by buildControlData once, and DatagramPacket keeps a
     * reference to that array, so each send repeats whatever the array holds at that moment.
     */
    private void startSendThread() {
         sendThread = new canFinishThread() {
            @Override
            public void run() {
                try {
                    synchronized (BaseModelFragment.class) {
                        connected = true;
                    }
                    sendBuffer = buildControlData();
                    sendPacket = new DatagramPacket(sendBuffer, sendBuffer.length,
                            InetAddress.getByName(ip), port);
                    // stopRequested lets onResume retire an older sender before starting a new
                    // one, without touching running.
                    while (running && !stopRequested) {
                        if (sendEnabled) {
                            socket.send(sendPacket);
                            SystemClock.sleep(timeout);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the failure happens while still on the target Wi-Fi, a new send thread
                    // starts after one second and connected stays true; otherwise connected drops
                    // to false and the next onResume check restarts sending.
                    if (NetUtils.isConnectedToTargetWifi()) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        startSendThread();
                    } else {
                        synchronized (BaseModelFragment.class) {
                            connected = false;
                        }
                    }
                }
            }
        };
        sendThread.start();
    }

    /**
     * Prepares a Looper on this thread so that commandHandler's bursts run here, off the UI
     * thread. Looper.loop blocks until onDestroy quits it, and commandHandler stays null until
     * this thread reaches that point.
     */
    private void startBroadcastThread() {
        broadcastThread = new canFinishThread() {
            @Override
            public void run() {
                try {
                    initBuffer = buildInitCommand();
                    initPacket = new DatagramPacket(initBuffer, initBuffer.length,
                            InetAddress.getByName(ip), port);
                    Looper.prepare();
                    commandHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            try {
                                int times = 0;

                                // what 0 and what 101 send up to five init packets 50 ms apart
                                // (about 250 ms) and stop early if commandSending is cleared; only
                                // what 0 then re-enables sending. what 1 always sends five, then
                                // posts a fall event and re-enables sending.
                                switch (msg.what) {
                                    case 0:
                                        commandSending = true;
                                        while (commandSending && times < 5) {
                                            socket.send(initPacket);
                                            SystemClock.sleep(50);
                                            times++;
                                        }
                                        //注意此处需打开发包的开关
                                        sendEnabled = true;
                                        break;
                                    case 101:
                                        commandSending = true;
                                        while (commandSending && times < 5) {
                                            socket.send(initPacket);
                                            SystemClock.sleep(50);
                                            times++;
                                        }
                                        break;
                                    case 1:
                                        while (times < 5) {
                                            socket.send(initPacket);
                                            SystemClock.sleep(50);
                                            times++;
                                        }
                                        messageHandler.sendEmptyMessage(1);
                                        //注意此处需打开发包的开关
                                        sendEnabled = true;
                                        break;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    Looper.loop();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        broadcastThread.start();
    }

    /**
     * The flag is read only by the send loop; the broadcast thread never checks it.
     */
    class canFinishThread extends Thread {
        public volatile boolean stopRequested;
    }

    /**
     * Sends one last control packet, freshly built by buildControlData, on a worker thread so the
     * network call stays off this thread. It then closes the socket, which also unblocks the
     * receive thread. Pending messageHandler runnables, such as the timeout check and the delayed
     * sender start, are removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;

        new Thread() {
            @Override
            public void run() {
                try {
                    // If no send thread ever built its packet, nothing is sent, but the finally
                    // block still closes the socket.
                    if (sendPacket == null || socket == null) return;
                    sendPacket.setData(buildControlData());
                    socket.send(sendPacket);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (socket != null) socket.close();
                }
            }
        }.start();

        messageHandler.removeCallbacksAndMessages(null);
        if (commandHandler != null) commandHandler.getLooper().quit();
    }

    /**
     * A fixed seven-byte command sent in bursts by commandHandler; subclasses may override it.
     */
    public byte[] buildInitCommand() {
        return new byte[]{(byte) 0xFF, (byte) 0xFF, 0x01, 0x02, 0x02, (byte) 0xFF, (byte) 0xFE};
    }
    public  abstract void onLeftJoystick(float angleRad, float power);
    public abstract void onRightJoystick(int x, float angleRad, float power);

    /**
     * Receives byte 2 of each packet until it returns true for the first time.
     */
    protected abstract boolean isMatchByte(byte matchByte);

    public void showAngles() {
        Utils.showToast("x:" + angleX + "\t\t" + "y:" + angleY + "\t\t" + "z:" + angleZ);
        LogUtils.info(angleX + "\t\t\t" + angleY + "\t\t\t" + angleZ);
    }

    public abstract void onLeftJoystickRelease(float angleRad, float power);

    public abstract void onRightJoystickRelease(int x, float angleRad, float power);

    /**
     * Runs on messageHandler after the what 1 burst: hides the function dialog, stops angle
     * refreshes and shows the fall message.
     */
    public void onFallDetected() {
        funcDialog.dismiss();
        dialogShowing = false;
        Utils.showToastResource(R.string.the_falling);
    }

    //---------------电池提醒----------------
    protected void playWarningSound() {
        // Only one warning plays at a time: warningPlaying is set before the worker starts, so
        // repeated low readings from the receive thread are ignored until playback completes and
        // both fields reset.
        if (mediaPlayer != null || warningPlaying) return;
        warningPlaying = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    mediaPlayer = new MediaPlayer();
                    AssetFileDescriptor afd =
                            Utils.getContext().getAssets().openFd("audio/warn.wav");
                    mediaPlayer.setDataSource(afd.getFileDescriptor(),
                            afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (mediaPlayer != null) mediaPlayer.start();
                        }
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (mediaPlayer != null) {
                                mediaPlayer.reset();
                                mediaPlayer.release();
                                mediaPlayer = null;
                                warningPlaying = false;
                            }
                        }
                    });
                    // Preparation is asynchronous; the prepared listener starts playback, and the
                    // completion listener releases the player and clears the guard.
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // openSocket does nothing after the first success, so resuming again does not bind a
        // second socket.
        openSocket();
        startTimeoutCheck();
        //延时启动发送线程
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetUtils.isConnectedToTargetWifi()) {
                    if (!connected) {
                        if (sendThread != null) sendThread.stopRequested = true;
                        startSendThread();
                    }
                } else {
                    messageHandler.postDelayed(this, 2000);
                }
            }
        }, 3000);
    }

    public abstract byte[] buildControlData();

    /**
     * First check after 10 s, then every 3 s while unmatched, off the target Wi-Fi or not
     * connected, with at most three toasts. Example: never matching gives toasts at 10, 13 and 16
     * s, then the chain stops.
     */
    public void startTimeoutCheck() {
        retryCount = 3;
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (retryCount > 0 && (!matched || !NetUtils.isConnectedToTargetWifi() || !connected)) {
                    Utils.showToastResource(R.string.network_connection_exception);
                    retryCount--;
                    messageHandler.postDelayed(this, 3000);

                }
            }
        }, 10000);
    }

    /**
     * Zero means the 3-second wait for the current model flag has not started.
     */
    long lastFlagCheckTime;

    /**
     * Does something only when the activity has a non-empty modelFlag whose "model_flag"
     * preference is false. The first call records the time, and any later call more than 3000 ms
     * after it calls unlockModel. The start time is never reset, so every call after that point
     * unlocks again.
     */
    protected void checkModelTimeout() {
        if (!TextUtils.isEmpty(activity2.modelFlag) &&
                !SpUtils.getBoolean("model_flag" + activity2.modelFlag)) {
            if (lastFlagCheckTime == 0) {
                lastFlagCheckTime = System.currentTimeMillis();
            } else {
                long current = System.currentTimeMillis();
                if (current - lastFlagCheckTime > 3000) {
                    activity2.unlockModel();
                }
            }
        }
    }
}

/*
 * Runs as an IntentService that keeps sending a 22-byte UDP command frame to a target host and
 * listens for replies on the same socket. onCreate opens the socket and creates the multicast
 * lock. onHandleIntent then starts a sender thread, which resends sendBuffer every sendInterval
 * ms, and a receiver thread, which fills receiveBuffer with each packet. The first reply that
 * passes isTriggerByte shortens the interval and calls onTriggered. Callers bound through
 * ReciverBinder write port values into sendBuffer and read option values from receiveBuffer.
 * onDestroy stops both loops, sends one frame with all port fields zero and closes the socket.
 */
package com.robot.td.block;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.robot.td.utils.CalculateUtils;
import com.robot.td.utils.LogUtils;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.Utils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class WifiReciverService extends IntentService {

    /**
     * The host is resolved only once, when startSending builds sendPacket, so later changes to
     * this field are never sent to.
     */
    private String targetAddress = NetUtils.getRobotIp();
    private int targetPort = 11111;


    DatagramSocket socket;
    /**
     * Clearing running ends both loops after their current pass. sendEnabled pauses sending only.
     */
    public boolean running = true;
    public boolean sendEnabled = true;
    /**
     * Starts at 3000 ms and drops to 50 ms once a trigger reply arrives.
     */
    private int sendInterval = 3000;
    /**
     * Set only by the receiver thread. While it is true, incoming packets are no longer checked
     * for the trigger.
     */
    public boolean signalReceived;
    private WifiManager.MulticastLock multicastLock;
    private Handler handler;

    private byte[] backupBuffer;
    /**
     * sendBuffer is the live frame that sendPacket wraps. backupBuffer holds the snapshot used by
     * setPortForDuration. receiveBuffer is overwritten by every received packet.
     */
    private byte[] sendBuffer;
    byte[] receiveBuffer;

    private DatagramPacket sendPacket;

    public WifiReciverService() {
        super("reciverService");
    }
    public WifiReciverService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //建立多播锁以支持局域网广播
        WifiManager manager = (WifiManager) Utils.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        multicastLock = manager.createMulticastLock("udpWifi");

        try {
            // The socket binds to fixed local port 22222 when it can.
            socket = new DatagramSocket(22222);
            //开启广播支持
            socket.setBroadcast(true);
        } catch (SocketException e) {
            e.printStackTrace();
            try {
                //固定端口被占用时用空闲端口，机器人回复到发送方的端口
                socket = new DatagramSocket();
                socket.setBroadcast(true);
            } catch (SocketException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The handler binds to the looper of the thread handling the intent. setPortForDuration
        // posts to it, so an intent must have been handled before that method is called.
        handler = new Handler();
        // Both calls only start threads and return at once, and the loops then run on those
        // threads.
        startSending();
        startReceiving();
    }

    private void startReceiving(){
        new Thread(){
            @Override
            public void run() {
                try {
                    // Packets longer than 14 bytes are cut to fit. getOptionValue reads bytes 5 to
                    // 8 of this array.
                    receiveBuffer = new byte[14];
                    DatagramPacket packet = new DatagramPacket(receiveBuffer, receiveBuffer.length);
                    while (running) {
                        // The lock is taken before each receive and released after that packet is
                        // handled.
                        multicastLock.acquire();
                        socket.receive(packet);
                        if (!signalReceived) {
                            byte verifyByte = receiveBuffer[2];
                            if (isTriggerByte(verifyByte)) {
                                // The sender reads sendInterval on every pass, so the new rate
                                // starts once its current sleep ends, which can take up to 3000
                                // ms.
                                sendInterval = 50;
                                signalReceived = true;
                                onTriggered();
                            }
                        }
                        multicastLock.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Releases the lock when receive throws while the lock is held, for example
                    // after onDestroy closes the socket.
                    if (multicastLock.isHeld()) multicastLock.release();
                }
            }
        }.start();
    }

    /**
     * Subclasses can override this test. By default a reply whose third byte is 0xD0 triggers.
     */
    protected boolean isTriggerByte(byte verifyByte) {
        return verifyByte == (byte) 0xD0;
    }

    /**
     * An empty hook, called on the receiver thread rather than the main thread.
     */
    protected void onTriggered() {
    }

    private void startSending() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The two arrays are separate but start with the same content.
                    // backupSendBuffer overwrites the second one later.
                    sendBuffer = buildCommandFrame();
                    backupBuffer = buildCommandFrame();
                    // The packet wraps sendBuffer itself, so binder writes reach the network on
                    // the next send without rebuilding the packet.
                    sendPacket = new DatagramPacket(sendBuffer, sendBuffer.length, InetAddress.getByName(targetAddress), targetPort);
                    while (running) {
                        if (sendEnabled) {
                            socket.send(sendPacket);
                            SystemClock.sleep(sendInterval);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @android.support.annotation.Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new ReciverBinder();
    }

    /**
     * Each call returns a new array. Bytes 0–3 and 20–21 are fixed, and bytes 4–19 are zero. The
     * port values go into bytes 4–5, 8–9, 12–13 and 16–17.
     */
    public byte[] buildCommandFrame() {

        byte[] buffer = new byte[22];
        buffer[0] = (byte) 0xFF;
        buffer[1] = (byte) 0xFF;
        buffer[2] = (byte) 0xD0;
        buffer[3] = (byte) 0x01;

        buffer[4] = 0x00;
        buffer[5] = 0x00;

        buffer[6] = 0x00;
        buffer[7] = 0x00;
        buffer[8] = 0x00;
        buffer[9] = 0x00;
        buffer[10] = 0x00;
        buffer[11] = 0x00;
        buffer[12] = 0x00;
        buffer[13] = 0x00;
        buffer[14] = 0x00;
        buffer[15] = 0x00;
        buffer[16] = 0x00;
        buffer[17] = 0x00;
        buffer[18] = 0x00;
        buffer[19] = 0x00;
        buffer[20] = (byte) 0xFF;
        buffer[21] = (byte) 0xFE;
        return buffer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver may stay blocked in receive until the socket is closed below.
        running = false;
        // The last send runs on its own thread, because onDestroy runs on the main thread, where
        // Android forbids network calls.
        new Thread() {
            @Override
            public void run() {
                try {
                    if (sendPacket != null && socket != null) {
                        // setData swaps in a new zeroed frame, so sendBuffer itself is not
                        // changed.
                        sendPacket.setData(buildCommandFrame());
                        socket.send(sendPacket);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (socket != null) {
                        socket.close();
                    }
                }
            }
        }.start();
        stopSelf();
    }

    /**
     * Copies all 22 bytes from sendBuffer to backupBuffer. It does nothing when either array is
     * null or shorter than 22 bytes, as happens before the sender thread has built them.
     */
    private void backupSendBuffer() {
        if (backupBuffer == null || backupBuffer.length < 22)
            return;
        if (sendBuffer == null || sendBuffer.length < 22)
            return;
        backupBuffer[0] = sendBuffer[0];
        backupBuffer[1] = sendBuffer[1];
        backupBuffer[2] = sendBuffer[2];
        backupBuffer[3] = sendBuffer[3];
        backupBuffer[4] = sendBuffer[4];
        backupBuffer[5] = sendBuffer[5];
        backupBuffer[6] = sendBuffer[6];
        backupBuffer[7] = sendBuffer[7];
        backupBuffer[8] = sendBuffer[8];
        backupBuffer[9] = sendBuffer[9];
        backupBuffer[10] = sendBuffer[10];
        backupBuffer[11] = sendBuffer[11];
        backupBuffer[12] = sendBuffer[12];
        backupBuffer[13] = sendBuffer[13];
        backupBuffer[14] = sendBuffer[14];
        backupBuffer[15] = sendBuffer[15];
        backupBuffer[16] = sendBuffer[16];
        backupBuffer[17] = sendBuffer[17];
        backupBuffer[18] = sendBuffer[18];
        backupBuffer[19] = sendBuffer[19];
        backupBuffer[20] = sendBuffer[20];
        backupBuffer[21] = sendBuffer[21];
    }

    /**
     * Reverses backupSendBuffer by copying the snapshot back into the live frame, under the same
     * size and null guards.
     */
    private void restoreSendBuffer() {
        if (backupBuffer == null || backupBuffer.length < 22)
            return;
        if (sendBuffer == null || sendBuffer.length < 22)
            return;
        sendBuffer[0] = backupBuffer[0];
        sendBuffer[1] = backupBuffer[1];
        sendBuffer[2] = backupBuffer[2];
        sendBuffer[3] = backupBuffer[3];
        sendBuffer[4] = backupBuffer[4];
        sendBuffer[5] = backupBuffer[5];
        sendBuffer[6] = backupBuffer[6];
        sendBuffer[7] = backupBuffer[7];
        sendBuffer[8] = backupBuffer[8];
        sendBuffer[9] = backupBuffer[9];
        sendBuffer[10] = backupBuffer[10];
        sendBuffer[11] = backupBuffer[11];
        sendBuffer[12] = backupBuffer[12];
        sendBuffer[13] = backupBuffer[13];
        sendBuffer[14] = backupBuffer[14];
        sendBuffer[15] = backupBuffer[15];
        sendBuffer[16] = backupBuffer[16];
        sendBuffer[17] = backupBuffer[17];
        sendBuffer[18] = backupBuffer[18];
        sendBuffer[19] = backupBuffer[19];
        sendBuffer[20] = backupBuffer[20];
        sendBuffer[21] = backupBuffer[21];
    }

    /**
     * onBind returns this binder. Its methods read and write the same arrays that the sender and
     * receiver threads use.
     */
    public class ReciverBinder extends Binder {


        /**
         * Only the first two bytes from longToBytes are stored, and each port slot starts four
         * bytes after the previous one. For example, metaValue 100 with "ANTICLOCKWISE" writes
         * -100 into bytes 4–5 for PORT1. An unknown key changes nothing.
         */
        public void setPortValue(String key, long metaValue, String direction) {
            if (sendBuffer != null) {
                long finalValue = "ANTICLOCKWISE".equals(direction) ? -metaValue : metaValue;
                byte[] data = CalculateUtils.longToBytes(finalValue);
                switch (key) {
                    case "PORT1":
                        sendBuffer[4] = data[0];
                        sendBuffer[5] = data[1];
                        break;
                    case "PORT2":
                        sendBuffer[8] = data[0];
                        sendBuffer[9] = data[1];
                        break;
                    case "PORT3":
                        sendBuffer[12] = data[0];
                        sendBuffer[13] = data[1];
                        break;
                    case "PORT4":
                        sendBuffer[16] = data[0];
                        sendBuffer[17] = data[1];
                        break;
                }
            }
        }

        /**
         * Returns 0 for an unknown key or before the receive thread has made its buffer. Otherwise
         * it decodes two bytes of the latest packet.
         */
        public int getOptionValue(String key) {
            int value = 0;
            LogUtils.log("gy:" + key);
            if (receiveBuffer != null) {
                switch (key) {
                    case "OPTION_X":
                        value = Utils.bytesToShort(receiveBuffer[5], receiveBuffer[6]);
                        break;
                    case "OPTION_Y":
                        value = Utils.bytesToShort(receiveBuffer[7], receiveBuffer[8]);
                        break;
                }
            }
            return value;
        }


        /**
         * Zeroes only the four two-byte port slots and leaves every other byte as it is.
         */
        public void resetPorts() {
            if (sendBuffer == null) return;  //发送线程还未建立数据
            sendBuffer[4] = 0;
            sendBuffer[5] = 0;
            sendBuffer[8] = 0;
            sendBuffer[9] = 0;
            sendBuffer[12] = 0;
            sendBuffer[13] = 0;
            sendBuffer[16] = 0;
            sendBuffer[17] = 0;
        }

        /**
         * The order matters: snapshot the whole frame, apply the new value, then restore after
         * second * 1000 ms. For example, second = 2 restores the frame 2000 ms later. There is
         * only one backup, so the restore copies whatever snapshot was taken last and also undoes
         * any other writes made meanwhile.
         */
        public void setPortForDuration(String key, int value, final int second, String direction) {
            backupSendBuffer();
            Utils.logBytes(backupBuffer);
            setPortValue(key, value, direction);
            Utils.logBytes(sendBuffer);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    restoreSendBuffer();
                    Utils.logBytes(sendBuffer);
                }
            }, second * 1000);
        }
    }
}

/*
 * Pushes a firmware image bundled in the assets to a device over Wi-Fi. Once listeners are set up,
 * a background thread opens a TCP server on port 33333 and waits for one connection. The first
 * check-update click starts UDP broadcasting from port 22222 to the address from
 * NetUtils.getRobotIp() on port 11111 every 50 ms, along with a thread that logs incoming
 * datagrams. When a client connects, broadcasting stops and the TCP thread writes a head, then the
 * asset update/app2.bin, then a tail, reporting progress in the left log view and the dialog. The
 * volatile flags running and broadcastEnabled are shared by these threads, and onDestroy clears
 * running and closes the sockets to end them.
 */
package com.robot.td.activity.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.robot.td.R;
import com.robot.td.base.BaseActivity;
import com.robot.td.utils.LogUtils;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.Utils;
import com.robot.td.view.FontTextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

/**
 * 固件升级界面
 */

public class FirmwareUpdateActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in initData and set back to null by ButterKnife.unbind in
     * onDestroy.
     */
    @Bind(R.id.tv_updeta_des)
    FontTextView mTvUpdetaDes;
    @Bind(R.id.tv_left_detail_list)
    FontTextView mTvLeftDetailList;
    @Bind(R.id.tv_right_detail_list)
    FontTextView mTvRightDetailList;

    private AlertDialog progressDialog;
    /**
     * Created in initListener, before any click can start the receiver thread that acquires it.
     */
    private WifiManager.MulticastLock multicastLock;

    //网络通信相关
    private String localIp="0.0.0.0";
    /**
     * Evaluated once, when the activity object is constructed; the broadcast packet uses that
     * value.
     */
    private String remoteIp=NetUtils.getRobotIp();

    /**
     * udpSocket is shared by the sender and receiver threads. It stays null if binding port 22222
     * fails.
     */
    public DatagramSocket udpSocket;
    public DatagramPacket udpPacket;
    private ServerSocket serverSocket;
    private Socket socket;
    private OutputStream outputStream;
    private InputStream inputStream;
    private int remotePort=11111;

    protected byte[] udpBuffer;

    /**
     * running ends the sender, receiver and reader loops at their next check, while
     * broadcastEnabled only pauses sending once the TCP client is connected.
     */
    private volatile boolean running=true;
    public volatile boolean broadcastEnabled =true;
    private  int broadcastInterval=50;  //广播时间间隔
    /**
     * Set on the first check-update click, so the UDP threads are started at most once per screen.
     */
    private boolean commandSent;  //是否已经发送升级指令

    @Override
    protected void initData() {
        super.initData();
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Created once here and reused: updateLocale shows it and the TCP thread changes its
        // message, so it must exist before either of them runs.
        progressDialog = new AlertDialog.Builder(this).
                setMessage(ResUtils.getString(R.string.send_update_instruction))
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
    }

    @Override
    protected void initListener() {
        super.initListener();
        WifiManager wifiManager=(WifiManager)Utils.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Held by the receiver thread around each receive.
        multicastLock=wifiManager.createMulticastLock("udpWifi");
        // The server starts as soon as the screen is set up, before the user can start the
        // broadcast, so it is already listening.
        startTcpServer();   //启动tcp服务等待连接
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Clearing running ends the loops at their next check. Closing the UDP and server sockets
        // makes a blocked receive or accept throw, so those threads also leave their waits.
        running=false;
        if(udpSocket!=null){
            udpSocket.close();
        }
        if(serverSocket!=null){
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(inputStream!=null){
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_bluetooth_logo, R.id.tv_top, R.id.tv_check_update, R.id.tv_switch_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_top:
                break;
            case R.id.iv_bluetooth_logo:
                NetUtils.openWifiSettings();
                break;

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_update:
                updateLocale();
                break;
            case R.id.tv_switch_version:
                Utils.showToast(ResUtils.getString(R.string.waiting_for_the_perfect));
                break;
        }
    }

    private void updateLocale(){
        if(commandSent){  //已经发送过升级指令则只提示
            progressDialog.setMessage(ResUtils.getString(R.string.command_sent));
            progressDialog.show();
        }else{
            // The first click shows the instruction message and starts the broadcast. commandSent
            // becomes true whether or not the socket could be bound, so later clicks only show the
            // command_sent message.
            progressDialog.setMessage(ResUtils.getString(R.string.send_update_instruction));
            progressDialog.show();
            startUdpBroadcast();
            commandSent=true;
        }
    }

    /**
     * 启动建立tcp连接
     */
    private void startTcpServer(){
      new Thread(){ //监听是否连接上
          @Override
          public void run() {
              try {
                  LogUtils.log("TCP");
                  // Backlog of 50, bound on localIp. accept is called only once, so only the first
                  // client is served.
                  serverSocket = new ServerSocket(33333,50,InetAddress.getByName(localIp));
                  LogUtils.log(serverSocket.getInetAddress().toString()+"=======:"+serverSocket.getLocalPort());
                  socket = serverSocket.accept();
                  //已经连上 发送数据
                  LogUtils.log(""+socket.getLocalPort()+"----inet:"+socket.getInetAddress()+"---------"+
                          socket.getPort()+"--"+socket.getLocalAddress()+""+socket.getLocalSocketAddress()+
                          ""+socket.getRemoteSocketAddress()+""+socket.getReuseAddress());
                  LogUtils.log("");

                  // Stops the broadcast sender as soon as a client has connected.
                  broadcastEnabled =false;
                  appendLog(mTvLeftDetailList,ResUtils.getString(R.string.the_connection_is_ready_to_send_the_data)+"\r\n");
                  new StringBuffer();
                  outputStream =socket.getOutputStream();
                  inputStream=socket.getInputStream();
                  // The reader starts before any data is sent, so bytes from the client are logged
                  // while the image goes out.
                  startTcpReader();

                  // Fixed pauses: 5 s after connecting, then 3 s between the head and the image
                  // body.
                  SystemClock.sleep(5000);
                  if (socket != null) {
                      appendLog(mTvLeftDetailList,ResUtils.getString(R.string.head_data_is_being_sent)+"...\r\n");
                      showDialogMessage(progressDialog,"正在发送头部数据");
                      outputStream.write(new byte[]{});
                      outputStream.flush();
                      SystemClock.sleep(3000);
                      showDialogMessage(progressDialog,"正在发送更新包数据");
                      appendLog(mTvLeftDetailList,ResUtils.getString(R.string.the_update_package_data_is_being_sent)+"...\r\n");
                      InputStream bios = Utils.getContext().getAssets().open("update/app2.bin");
                      byte[] data = new byte[1024];
                      int len = 0;
                      try {
                          // Copies the image in 1024-byte chunks and writes only the bytes
                          // actually read. For example, a 2500-byte image goes out as 1024, 1024
                          // and 452 bytes.
                          while ((len = bios.read(data)) != -1) {
                              outputStream.write(data, 0, len);
                          }
                      } finally {
                          // Closes the asset even if a write throws.
                          bios.close();
                      }

                      outputStream.flush();
                      showDialogMessage(progressDialog,"正在发送尾部数据");
                      appendLog(mTvLeftDetailList,ResUtils.getString(R.string.the_tail_data_is_being_sent)+"...\r\n");
                      outputStream.write(new byte[]{});
                      outputStream.flush();
                      // Closing a socket's output stream also closes the socket, so the reader's
                      // pending read fails and that thread exits.
                      outputStream.close();
                      broadcastEnabled =false;
                      appendLog(mTvLeftDetailList,ResUtils.getString(R.string.data_delivery_completion)+"...\r\n");
                      showDialogMessage(progressDialog,ResUtils.getString(R.string.update_success));

                      // inputStream is closed again on the main thread after 5 s; the dialog keeps
                      // the success message.
                      Utils.getHandler().postDelayed(new Runnable() {
                          @Override
                          public void run() {
                              try {
                                  inputStream.close();
                              } catch (IOException e) {
                                  e.printStackTrace();
                              }
                          }
                      },5000);
                  }
              } catch (IOException e) {
                  // A failure in binding, accept, opening the asset or writing lands here and puts
                  // the network-exception message in the dialog.
                  e.printStackTrace();
                  showDialogMessage(progressDialog,ResUtils.getString(R.string.network_connection_exception));
              }
          }
      }.start();
    }

    /**
     * 启动udp报文相关信息广播
     */
    private void startUdpBroadcast(){
        // If binding fails, the exception is only printed and udpSocket stays null. Both threads
        // then fail on first use and end in their catch blocks.
        try {
            udpSocket = new DatagramSocket(22222);
            udpSocket.setBroadcast(true);
        } catch (SocketException e) {
            e.printStackTrace();
        }

        new Thread() {
            @Override
            public void run() {
                try {
                    udpBuffer=new byte[]{};
                    udpPacket = new DatagramPacket(udpBuffer, udpBuffer.length, InetAddress.getByName(remoteIp), remotePort);
                    LogUtils.log("lenght:"+udpBuffer.length);
                    Utils.logBytes(udpBuffer);
                    // Sends the same packet every broadcastInterval ms while broadcastEnabled
                    // holds; with the default of 50 that is about 20 packets a second. The loop
                    // ends when running is cleared or when send throws.
                    while (running) {
                        if(broadcastEnabled){
                            udpSocket.send(udpPacket);
                            SystemClock.sleep(broadcastInterval);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        new Thread() {
            @Override
            public void run() {
                try {
                    // One 1024-byte buffer is reused for every datagram. getLength bounds each
                    // decoded string, so leftover bytes from a longer earlier datagram are not
                    // part of it.
                    byte[] bytes = new byte[1024];
                    DatagramPacket packet = new DatagramPacket(bytes, bytes.length);
                    while(running){
                        multicastLock.acquire();
                        udpSocket.receive(packet);
                        String reciverStr = new String(bytes, 0, packet.getLength());
                        LogUtils.log("udpReciver:" + reciverStr);
                        Utils.logBytes(bytes);
                        multicastLock.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Releases the lock when an exception left it held between acquire and
                    // release, such as a receive failing after onDestroy closes the socket.
                    if (multicastLock.isHeld()) multicastLock.release();
                }
            }
        }.start();
    }

    /**
     * 读取消息
     */
    private void startTcpReader() {
        if (inputStream != null) {
            new Thread() {
                @Override
                public void run() {
                    // Reads and logs one byte at a time, as a number and as a char. A value of -1
                    // means the peer closed the connection, and an IOException closes the stream
                    // and ends the loop.
                    while (running && inputStream != null) {
                        try {
                            int value=inputStream.read();
                            if (value == -1) break;  //对方已断开
                            LogUtils.log("TCP:reciver:"+value+"----char:"+(char) value);
                        } catch (IOException e) {
                            e.printStackTrace();
                            try {
                                inputStream.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }.start();
        }
    }


    /**
     * Views may only be touched on the main thread, so both helpers post their work there from the
     * network threads.
     */
    private void appendLog(final TextView textView, final String text){
        Utils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // textView is the field value passed in at call time; after unbind it is null and
                // the append is skipped.
                if (textView != null) textView.append(text);  //离开界面后控件已解绑
            }
        });
    }

    private void showDialogMessage(final AlertDialog dialog, final String text){
        Utils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                dialog.setMessage(text);
            }
        });
    }
}

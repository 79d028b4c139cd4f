/*
 * Lets the user draw a path on a grid view and drives a two-motor robot along it through the bound
 * WifiReciverService. The grid view reports each change in path length to the step counter. The
 * run button either starts a background thread that walks the path's cell states or interrupts the
 * thread already running. The binder and the drive thread are the shared state. A run needs both a
 * WiFi connection and a bound binder. When the thread ends it resets the motor ports and the
 * highlight, then hands control back to the main thread.
 */
package com.robot.td.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.robot.td.R;
import com.robot.td.base.BaseActivity;
import com.robot.td.block.WifiReciverService;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.Utils;
import com.robot.td.view.PaintLineView;

import java.util.ArrayList;

/**
 * 画线：在格子上画一条路径，机器人沿路径一格一格地走（通过积木编程的机器人连接）
 */
public class PaintLineActivity extends BaseActivity {
    //前进一格和原地转弯的时间、电机速度；两个电机接在接口2和3，和翻斗车一样
    private static final int STEP_MILLIS = 1000;
    private static final int TURN_MILLIS = 500;
    private static final int SPEED = 300;

    private PaintLineView paintLineView;
    private TextView stepText;
    private ImageView runButton;
    private View wifiGuide;
    /**
     * Null until the service connection delivers it and again after a disconnect; while it is null
     * the run button does nothing.
     */
    private WifiReciverService.ReciverBinder binder;
    /**
     * Non-null exactly while a run is in progress, which is what lets the run button act as a
     * start/stop toggle.
     */
    private Thread driveThread;
    private ServiceConnection serviceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (WifiReciverService.ReciverBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    @Override
    protected void initData() {
        super.initData();
        setContentView(R.layout.activity_paint_line);
        paintLineView = (PaintLineView) findViewById(R.id.plv_path);
        stepText = (TextView) findViewById(R.id.tv_steps);
        runButton = (ImageView) findViewById(R.id.iv_run);
        wifiGuide = findViewById(R.id.rl_wifi_connect_guide);
    }

    @Override
    protected void initView() {
        super.initView();
        showSteps(0);
        Intent serviceIntent = new Intent(this, WifiReciverService.class);
        // The service is started as well as bound, so it keeps running after unbindService in
        // onDestroy.
        startService(serviceIntent);
        bindService(serviceIntent, serviceConn, BIND_AUTO_CREATE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        paintLineView.setCallBack(new PaintLineView.CallBack() {
            @Override
            public void onPathChanged(int count) {
                showSteps(count);
            }
        });
    }

    private void showSteps(int count) {
        stepText.setText(ResUtils.getString(R.string.steps) + count);
    }

    public void logoClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bluetooth_logo:
            case R.id.tv_go_to_setting:
                NetUtils.openWifiSettings();
                break;
            case R.id.iv_delete:
                wifiGuide.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_undo:
                // The value removeLast returns is shown directly as the new step count.
                showSteps(paintLineView.removeLast());
                break;
            case R.id.tv_clear:
                paintLineView.clearPath();
                showSteps(0);
                break;
            case R.id.iv_run:
                // A second press during a run only interrupts the thread; the thread's own cleanup
                // restores the button.
                if (driveThread != null) {
                    driveThread.interrupt();
                } else if (!NetUtils.isWifiConnected()) {
                    wifiGuide.setVisibility(View.VISIBLE);
                } else if (binder != null) {
                    // Passes the view's current cell list; the loop below reads it on the drive
                    // thread.
                    drive(paintLineView.getStateList());
                }
                break;
        }
    }

    //一格一格地走：该转弯的格子先原地转弯，再前进一格，并标出正在走的格子
    private void drive(final ArrayList<PaintLineView.LatticeState> states) {
        runButton.setImageResource(R.drawable.ic_stop_run_code);
        driveThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Index 0 is skipped, so a path of n cells makes n-1 moves, e.g. 4 cells give
                    // 3 moves, or 3500 ms when one of them turns.
                    for (int i = 1; i < states.size(); i++) {
                        PaintLineView.LatticeState state = states.get(i);
                        paintLineView.select(state.column, state.row);
                        // Only LEFT and RIGHT rotate in place; any other turn value goes straight
                        // to the forward step.
                        if (state.turn == PaintLineView.Turn.LEFT || state.turn == PaintLineView.Turn.RIGHT) {
                            String direction = state.turn == PaintLineView.Turn.RIGHT ? "CLOCKWISE" : "ANTICLOCKWISE";
                            binder.setPortValue("PORT2", SPEED, direction);
                            binder.setPortValue("PORT3", SPEED, direction);
                            Thread.sleep(TURN_MILLIS);
                        }
                        // Driving the two ports in opposite directions moves forward, while the
                        // same direction on both (above) turns in place.
                        binder.setPortValue("PORT2", SPEED, "ANTICLOCKWISE");
                        binder.setPortValue("PORT3", SPEED, "CLOCKWISE");
                        // An interrupt during either sleep throws and leaves the loop at once.
                        Thread.sleep(STEP_MILLIS);
                    }
                } catch (InterruptedException e) {
                    //停止
                }
                // Runs after a finished path and after an interrupt alike, so the motors never
                // keep the last command.
                binder.resetPorts();
                paintLineView.clearSelection();
                // The button icon must change on the UI thread, and clearing driveThread there
                // keeps every write to that field on the main thread.
                Utils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        driveThread = null;
                        runButton.setImageResource(R.drawable.iv_running);
                    }
                });
            }
        };
        driveThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a run that is still going so the drive thread does not outlive the screen.
        if (driveThread != null) {
            driveThread.interrupt();
        }
        unbindService(serviceConn);
    }
}

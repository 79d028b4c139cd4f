/*
 * Runs the aircraft control screen: two on-screen sticks, a throttle lock switch, a stick-swap
 * switch and a two-step gear dial feed values into sendBuffer, the frame that buildControlData
 * creates. Each stick's callback stores its centre into handshan1X/Y or handshan2X/Y, picking the
 * pair by the swap state, and startSendThread scales the four values by gear and writes them into
 * bytes 5 to 12. The lock switch drives checkAltitude, which sets byte 4, the button alphas and
 * the masks, and refuses to lock while handshan1Y is above 99. The calibration and landing buttons
 * write initBuffer[4] and signal commandHandler, and a safe-mode flag in received data resets the
 * throttle and locks. initData must run before anything touches a view field, and every write to
 * sendBuffer is skipped until that array exists.
 */
package com.robot.td.fragment.mode;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.robot.td.R;
import com.robot.td.utils.LogUtils;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.utils.Utils;
import com.robot.td.view.HandshankView;
import com.robot.td.view.HandshankView1;
import com.robot.td.view.LockView;
import com.robot.td.view.SpeedTableView;

/**飞机模式Fragment*/
public class AircraftFragment extends BaseModelFragment{

    @Bind(R.id.iv_bt1)
    ImageView mIvBt1;
    @Bind(R.id.iv_bt2)
    ImageView mIvBt2;
    @Bind(R.id.handshan1)
    HandshankView1 mHandshan1;
    @Bind(R.id.handshan2)
    HandshankView1 mHandshan2;
    @Bind(R.id.lock_view)
    LockView mLockView;
    @Bind(R.id.select_view)
    LockView mSelectView;
    @Bind(R.id.gear_view)
    SpeedTableView mGearView;
    @Bind(R.id.rl_mask)
    RelativeLayout mRlMask;

    //档位默认为低速
    private int gearIndex;

    @Override
    protected void initData() {
        super.initData();
        // rootView is inflated and bound here, so every view field stays null until initData has
        // run.
        rootView = Utils.inflate(R.layout.fragment_aircraft);
        ButterKnife.bind(this,rootView);
        // Needs the bound views: it sets the throttle switch to locked and runs checkAltitude, so
        // the screen opens masked with the sticks at their rest values.
        startBroadcastThread();

        //切换油门开关
        mLockView.setSwitchListener(lockSwitchListener);
        mSelectView.setImageResources(R.drawable.arrow, R.drawable.arrow);
        //切换手杆位置
        boolean isLeftHandShankRight = SpUtils.getBoolean("switch_left_handshan", true);
        mSelectView.setSlideLocation(isLeftHandShankRight ? 0:1);
        if(isLeftHandShankRight) {
            mHandshan1.setNeedResetY(false);
            mHandshan1.setDrawXLine(true);
            mHandshan1.setInitialLocationY(4);
            mHandshan2.setNeedResetY(true);
            mHandshan2.setDrawXLine(false);
            mHandshan1.setImage(2);
            mHandshan1.setOnleVertical(false);
            mHandshan2.setImage(1);
        }else { //左右摇杆互换
            mHandshan2.setNeedResetY(false);
            mHandshan2.setDrawXLine(true);
            mHandshan2.setInitialLocationY(4);
            mHandshan1.setNeedResetY(true);
            mHandshan1.setDrawXLine(false);
            mHandshan1.setImage(1);
            mHandshan2.setImage(2);
            mHandshan2.setOnleVertical(false);
        }
        // This listener is attached only after setSlideLocation, so the initial placement cannot
        // trigger updateAngles.
        mSelectView.setSwitchListener(selectSwitchListener);
        //切换低高档位
        mGearView.setIcons(new int[]{R.drawable.speed_table4, R.drawable.speed_table5});
        mGearView.setOnClickListener(gearClickListener);

        mHandshan1.setLocationPosition(handshan1Position);
        mHandshan2.setLocationPosition(handshan2Position);
        mHandshan1.setDefaultTouchControlScheme(false);
        mHandshan2.setDefaultTouchControlScheme(false);
    }

    /**
     * The dial advances and gearIndex copies its index; the new scaling takes effect on the next
     * startSendThread call, not at once.
     */
    private View.OnClickListener gearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mGearView.nextIcon();
            gearIndex = mGearView.getIndex();
        }
    };

    // 切换手杆位置
    private LockView.switchListener selectSwitchListener = new LockView.switchListener() {

        @Override
        public void onLock(LockView view) {
            updateAngles();
        }

        @Override
        public void onUnlock(LockView view) {
            updateAngles();
        }
    };

    // 切换解锁状态（油门开关）
    private LockView.switchListener lockSwitchListener = new LockView.switchListener() {
        @Override
        public void onLock(LockView view) {
            checkAltitude();
        }

        @Override
        public void onUnlock(LockView view) {
            checkAltitude();
        }
    };

    // 左手摇杆位置
    private int handshan1X = 500;
    /**
     * Package-visible so DelayedThrottleUpdate can read it. It starts at 0, which matches its rest
     * value, and checkAltitude and startReceiveThread refuse to lock while it is above 99.
     */
    int handshan1Y;
    // 右手摇杆位置
    private int handshan2X = 500;
    private int handshan2Y = 500;

    /**
     * When swapped, this view plays the spring stick, so it writes the second pair. While locked,
     * the move is rejected and the view snaps back to the rest spot for its role: (500, 500) as
     * the spring stick when swapped, or (500, 0) as the throttle otherwise.
     */
    public HandshankView.LocationPosition handshan1Position = new HandshankView.LocationPosition() {
        @Override
        public void onPositionChanged(int centerX, int centerY, float currX, float currY) {
            // 处于解锁状态
            if(mLockView.getLockState()){
                if(mSelectView.getLockState()){
                    handshan2X = centerX;
                    handshan2Y = centerY;
                }else{
                    handshan1X = centerX;
                    handshan1Y = centerY;
                }
                startSendThread();
            }else {
                Utils.showToastResource(R.string.please_unlock);
                if(mSelectView.getLockState()) {
                    mHandshan1.setCurrX(500);
                    mHandshan1.setCurrY(500);
                }else{
                    mHandshan1.setCurrX(500);
                    mHandshan1.setCurrY(0);
                }
                mHandshan1.invalidate();
            }
        }
    };

    /**
     * This mirrors handshan1Position with the roles reversed. When swapped, this view is the
     * throttle and snaps back to (500, 0) while locked; otherwise it is the spring stick and snaps
     * back to (500, 500).
     */
    public HandshankView.LocationPosition handshan2Position = new HandshankView.LocationPosition() {
        @Override
        public void onPositionChanged(int centerX, int centerY, float currX, float currY) {
            // 处于解锁状态
            if (mLockView.getLockState()) {
                if(mSelectView.getLockState()){
                    handshan1X = centerX;
                    handshan1Y = centerY;
                }else {
                    handshan2X = centerX;
                    handshan2Y = centerY;
                }
                startSendThread();
            } else {
                Utils.showToastResource(R.string.please_unlock);
                if(mSelectView.getLockState()) {
                    mHandshan2.setCurrX(500);
                    mHandshan2.setCurrY(0);
                }else{
                    mHandshan2.setCurrX(500);
                    mHandshan2.setCurrY(500);
                }
                mHandshan2.invalidate();
            }

        }
    };

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * While unlocked, only iv_bt2 (landing) acts and iv_bt1 shows please_lock. While locked, only
     * iv_bt1 (calibration) acts and iv_bt2 is ignored. For example, tapping iv_bt1 while locked
     * calls sendCommand((byte) 2, 1).
     */
    @OnClick({R.id.iv_bt1,R.id.iv_bt2})
    public void onViewClicked(View view) {
        //校准和降落
        if(mLockView.getLockState()) {
            if (view.getId() == R.id.iv_bt2) {
                sendCommand((byte) 1, 2);

            } else {
                //解锁状态下不能进行校准
                Utils.showToastResource(R.string.please_lock);
            }
        } else {
            if(view.getId() == R.id.iv_bt1) {
                sendCommand((byte) 2,1);

            }
        }
    }

    //发送校准或降落指令
    private void sendCommand(final byte command,int i) {
        // Needs a matched connection, commandHandler and initBuffer; if any is missing, only the
        // not_connected toast appears. The command byte goes into initBuffer[4] and sendEnabled is
        // cleared before the handler gets message 0 (calibration) or 1 (landing).
        if(matched && commandHandler != null && initBuffer != null) {
            initBuffer[4] = command;
            sendEnabled = false;
            switch (i) {
                case 1://校准
                    commandHandler.sendEmptyMessage(0);
                    dialogShowing = true;
                    funcIcon.setImageResource(R.drawable.iv_bt01);
                    funcText.setText(ResUtils.getString(R.string.is_the_calibration));
                    funcDialog.show();
                    new Thread() {
                        @Override
                        public void run() {
                            // Waits up to 10 s for both angleX and angleY to be within ±20. For
                            // example, angleX = 15 and angleY = -18 end the wait at once as a
                            // success, while angleY staying at 25 for the whole 10 s reports
                            // failure.
                            long endTime = System.currentTimeMillis() + 10 * 1000;//超时时间
                            boolean isCalibSuccess = false;//校准是否成功
                            while (System.currentTimeMillis() < endTime) {
                                if (Math.abs(angleX) <= 20 && Math.abs(angleY) <= 20) {
                                    isCalibSuccess = true;
                                    break;
                                }
                            }
                            commandSending = false;//发送结束
                            dialogShowing = false;
                            // This code runs on the worker thread, so the dialog is dismissed
                            // through the main thread.
                            Utils.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    funcDialog.dismiss();
                                }
                            });
                            //校准失败
                            if (isCalibSuccess == false) {
                                Utils.showToastResource(R.string.calibration_failure);
                            }else{
                                Utils.showToastResource(R.string.successful_calibration);
                            }
                        }
                    }.start();
                    break;
                case 2://降落
                    // Landing leaves the dialog open; onFallDetected dismisses it and clears
                    // dialogShowing.
                    commandHandler.sendEmptyMessage(1);
                    dialogShowing = true;
                    funcIcon.setImageResource(R.drawable.iv_bt07);
                    funcText.setText(ResUtils.getString(R.string.the_falling));
                    funcDialog.show();
                    Utils.showToastResource(R.string.the_falling);
                    break;
            }



        } else {
            Utils.showToastResource(R.string.not_connected);
        }
    }

    // 切换左右摇杆
    private void updateAngles() {
        // isSelect is the select view's state at call time, which the listener reports after the
        // switch. While the throttle is unlocked, the swap is refused by setting the select view
        // back. Otherwise a false state saves the unswapped layout (true) and a true state saves
        // the swapped layout. This path also sets the spring stick's initial Y to 0 and resets the
        // throttle stick's X.
        boolean isSelect = mSelectView.getLockState();
        if (mLockView.getLockState()) {
            Utils.showToastResource(R.string.please_lock);
            // 油门开状态不能切换手杆位置
            mSelectView.setLockState(!isSelect);

        } else {
            if(!isSelect){
                SpUtils.putBoolean("switch_left_handshan",true);
                mHandshan1.setNeedResetY(false);
                mHandshan1.setDrawXLine(true);
                mHandshan1.setInitialLocationY(4);
                mHandshan2.setNeedResetY(true);
                mHandshan2.setDrawXLine(false);
                mHandshan2.setInitialLocationY(0);
                mHandshan1.resetX();
                mHandshan1.setImage(2);
                mHandshan1.setOnleVertical(false);
                mHandshan2.setImage(1);
            }else{
                SpUtils.putBoolean("switch_left_handshan",false);
                mHandshan2.setNeedResetY(false);
                mHandshan2.setDrawXLine(true);
                mHandshan2.setInitialLocationY(4);
                mHandshan1.setNeedResetY(true);
                mHandshan1.setDrawXLine(false);
                mHandshan1.setInitialLocationY(0);
                mHandshan2.resetX();
                mHandshan1.setImage(1);
                mHandshan2.setImage(2);
                mHandshan2.setOnleVertical(false);
            }
            // 重绘摇杆
            mHandshan1.invalidate();
            mHandshan2.invalidate();
            // 角度恢复初始值
            handshan1X = 500;
            handshan1Y = 0;
            handshan2X = 500;
            handshan2Y = 500;
        }

    }

    // 根据解锁状态更新界面和指令
    private void checkAltitude() {
        // Unlocked: the calibration button is dimmed, the landing button is at full alpha, both
        // masks are hidden and byte 4 becomes 1. Locked: at handshan1Y = 100 a toast appears and
        // the switch is set back to unlocked; at 99 or below the stick values reset, the alphas
        // swap, the masks show and byte 4 becomes 0.
        if(mLockView.getLockState()){
            mIvBt1.setAlpha(0.5f);
            mIvBt2.setAlpha(1f);
            mRlMask.setVisibility(View.INVISIBLE);
            activity2.setMaskVisibility(View.INVISIBLE);
            if(sendBuffer != null) {
                sendBuffer[4] = 1;
            }

        } else {
            if (handshan1Y > 99) {
                Utils.showToastResource(R.string.flight_status_cannot_be_locked);
                mLockView.setLockState(true);
            }else {
                handshan1X = 500;
                handshan1Y = 0;
                handshan2X = 500;
                handshan2Y = 500;
                mIvBt1.setAlpha(1f);
                mIvBt2.setAlpha(0.5f);
                mRlMask.setVisibility(View.VISIBLE);
                activity2.setMaskVisibility(View.VISIBLE);
                if(sendBuffer != null ){
                    sendBuffer[4] = 0;
                }

            }

        }
    }

    // 更新不同模式下的命令
    private void startSendThread() {
        // Low gear maps a value v to 200 + 0.6v and high gear maps it to 100 + 0.8v, rounded by
        // adding 0.5 before truncation; handshan1Y is sent unscaled. For example, v = 500 gives
        // 500 in both gears (500.5 truncated), and v = 0 gives 200 in low gear and 100 in high
        // gear.
        byte[] handshan1X1,handshan1Y1,handshan2X1,handshan2Y2;
        if(gearIndex ==0){//低速状态
            handshan1X1 = Utils.shortToBytes((int) (200 + 0.6 * handshan1X + 0.5));
            handshan1Y1 = Utils.shortToBytes(handshan1Y);
            handshan2X1 = Utils.shortToBytes((int) (200 + 0.6 * handshan2X + 0.5));
            handshan2Y2 = Utils.shortToBytes((int) (200 + 0.6 * handshan2Y + 0.5));
        } else {
            handshan1X1 = Utils.shortToBytes((int) (100 + 0.8 * handshan1X + 0.5));
            handshan1Y1 = Utils.shortToBytes(handshan1Y);
            handshan2X1 = Utils.shortToBytes((int) (100 + 0.8 * handshan2X + 0.5));
            handshan2Y2 = Utils.shortToBytes((int) (100 + 0.8 * handshan2Y + 0.5));
        }

        // checkModelTimeout runs first, then the two-byte results fill sendBuffer in pairs: 5–6
        // for X1, 7–8 for Y1, 9–10 for X2 and 11–12 for Y2.
        if (matched && sendBuffer != null) {
            checkModelTimeout();
            sendBuffer[5] = handshan1X1[0];
            sendBuffer[6] = handshan1X1[1];
            sendBuffer[7] = handshan1Y1[0];
            sendBuffer[8] = handshan1Y1[1];
            sendBuffer[9] = handshan2X1[0];
            sendBuffer[10] = handshan2X1[1];
            sendBuffer[11] = handshan2Y2[0];
            sendBuffer[12] = handshan2Y2[1];
        }
    }

    /**
     * Applies the same above-99 guard as checkAltitude: the switch is forced back to unlocked and
     * false is returned. Otherwise only byte 4 is cleared and true is returned; stick values and
     * masks are left unchanged.
     */
    public boolean startReceiveThread() {
        if (handshan1Y > 99) {//左手摇杆Y值大于99状态下不能锁定
            mLockView.setLockState(true);
            return false;
        }else {
            if(sendBuffer != null) {
                sendBuffer[4] = 0;
            }

        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected boolean isMatchByte(byte receiveByte) {
        LogUtils.log("mode:"+receiveByte);
        // Only a received mode byte of 1 counts as a match for this screen; every byte is logged
        // first.
        return receiveByte == 1;
    }

    @Override
    public byte[] buildControlData() {
        // Each call assigns a fresh 15-byte array to sendBuffer, and later writes go to that new
        // array. Byte 4 follows the current lock switch, or is 0 if mLockView is not bound yet,
        // while the stick bytes start from fixed values.
        sendBuffer = new byte[]{
                //帧头
                (byte) 0xff,(byte) 0xff,
                //标志位
                (byte) 0x01,
                //长度
                (byte) 0x01,
                //解锁
                mLockView != null ? (mLockView.getLockState() ? (byte) 0x01 : (byte) 0x00) : (byte) 0x00,
                //左摇杆
                (byte) 0x01,(byte) 0xf4,(byte) 0x00, (byte) 0x00,
                //右摇杆
                (byte) 0x01,(byte) 0xf4,(byte)0x01, (byte) 0xf4,
                //帧尾
                (byte) 0xff, (byte) 0xfe,
        };

        return sendBuffer;
    }
    @Override
    public byte[] buildInitCommand() {
        // Seven bytes, with the command byte at index 4, the same index sendCommand overwrites in
        // initBuffer.
        return new byte[]{
                //帧头
                (byte) 0xff, (byte) 0xff,
                //标识
                (byte) 0x01,
                //长度
                (byte) 0x02,
                //命令
                (byte) 0x02,
                //帧尾
                (byte) 0xff,(byte) 0xfe
        };
    }

    @Override
    public void onFallDetected() {
        funcDialog.dismiss();
        dialogShowing = false;

    }

    //检测安全模式
    @Override
    public void onDataReceived() {
        // A value of 1 at receiveBuffer[11] marks safe mode, and the reaction is posted to
        // messageHandler because it updates views. It puts the first pair at (500, 0), writes that
        // into the frame and moves the throttle-role view, then locks through
        // startBroadcastThread. The lock succeeds because handshan1Y is now 0.
        if (receiveBuffer[11] == 1) {//安全模式
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.showToastResource(R.string.safe_mode);
                    setCurrentXY(500,0);
                    startBroadcastThread();
                }
            });

        }
    }

    private void startBroadcastThread() {
        // checkAltitude is called directly after the state change rather than left to a listener.
        mLockView.setLockState(false);
        checkAltitude();
    }

    // 设置Y坐标
    public void setCurrentY(int currentY) {
        // The value always goes to handshan1Y, but the view that receives it depends on the swap:
        // handshan2 when swapped, handshan1 otherwise.
        handshan1Y = currentY;
        startSendThread();
        if(mSelectView.getLockState()) {
            mHandshan2.setCurrY(currentY);
        }else {
            mHandshan1.setCurrY(currentY);
        }
    }

    // 设置不同模式下的坐标
    public void setCurrentXY(int currentX, int currentY) {
        // The first pair is written and sent before the throttle-role view is moved to match it.
        handshan1X = currentX;
        handshan1Y = currentY;
        startSendThread();
        if(mSelectView.getLockState()) {
            mHandshan2.setCurrX(handshan1X);
            mHandshan2.setCurrY(handshan1Y);
        }else {
            mHandshan1.setCurrX(handshan1X);
            mHandshan1.setCurrY(handshan1Y);
        }
    }

    /**
     * DelayedThrottleUpdate calls removeCallbacksAndMessages on this handler.
     */
    Handler handler = new Handler();

    /**
     * Gamepad input is split without regard to the swap: moves go to mHandshan1 and releases to
     * mHandshan2, and their position callbacks then apply the swap.
     */
    @Override
    public void onRightJoystick(int pointId, float angleX, float angleY) {
        mHandshan1.handleTouch(pointId, angleX, angleY);
    }

    @Override
    public void onRightJoystickRelease(int pointId, float angleX, float angleY) {
        mHandshan2.handleTouch(pointId, angleX, angleY);
    }

    /**
     * DelayedThrottleUpdate reads the flag of the view in the throttle role to decide whether
     * handshan1Y is kept or dropped to 0.
     */
    boolean handshan1Active;
    boolean handshan2Active;

    @Override
    public void onLeftJoystick(float angleX, float angleY) {
        mHandshan1.setDownPos(angleX,angleY);
    }

    @Override
    public void onLeftJoystickRelease(float angleX, float angleY) {
        mHandshan2.setDownPos(angleX,angleY);
    }
    /**
     * Cleared at the start of DelayedThrottleUpdate.run.
     */
    boolean resetScheduled;

    // 延迟更新油门Y值
    static class DelayedThrottleUpdate implements Runnable {
        /**
         * Holds a strong reference to the fragment for as long as this runnable exists.
         */
        final  AircraftFragment fragment;

        DelayedThrottleUpdate(AircraftFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // currentY defaults to 0, so the throttle drops to 0 unless the stick in the throttle
            // role is marked active, in which case handshan1Y is sent again unchanged. For
            // example, when swapped with handshan2Active false, this calls setCurrentY(0).
            // Afterwards, every pending callback and message on handler is removed.
            int currentY = 0;
            this.fragment.resetScheduled = false;
            if (this.fragment.mSelectView.getLockState()) {
                if (this.fragment.handshan2Active) {
                    currentY = this.fragment.handshan1Y;
                }
            } else if (this.fragment.handshan1Active) {
                currentY = this.fragment.handshan1Y;
            }
            this.fragment.setCurrentY(currentY);
            this.fragment.handler.removeCallbacksAndMessages(null);
        }
    }
}

/*
 * Runs the balance-car control screen on top of an inherited send loop. Two joystick views produce
 * X and Y positions, and checkAltitude packs them into bytes 5–8 of the inherited sendBuffer. The
 * lock view's state goes into byte 4 and gates both stick input and calibration. The select view
 * decides which stick drives which axis, and that choice is persisted under
 * "switch_left_handshan". initData must bind the views before any listener runs, and
 * buildControlData must create sendBuffer before positions can be written.
 */
package com.robot.td.fragment.mode;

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

public class BalanceCarFragment extends BaseModelFragment {

    @Bind(R.id.iv_bt1)
    ImageView mIvBt1;
    @Bind(R.id.handshan1)
    HandshankView1 mHandshan1;
    @Bind(R.id.handshan2)
    HandshankView1 mHandshan2;
    @Bind(R.id.lock_view)
    LockView mLockView;
    @Bind(R.id.select_view)
    LockView mSelectView;
    @Bind(R.id.rl_mask)
    RelativeLayout mRlMask;
    /**
     * Set true only in onMatched. Until then startReceiveThread leaves sendEnabled alone, so lock
     * toggles made before a match do not turn sending on.
     */
    private boolean mVisible;

    @Override
    protected void initData() {
        super.initData();
        rootView = Utils.inflate(R.layout.fragment_balance_model);
        // Binding must come first, because every following call dereferences a bound field.
        ButterKnife.bind(this, rootView);
        // Starts with the lock state false, so the startReceiveThread call below shows both masks
        // and restores the calibration button to full alpha.
        mLockView.setLockState(false);
        startReceiveThread();
        mLockView.setSwitchListener(mLockSwitchListener);
        mSelectView.setImageResources(R.drawable.arrow, R.drawable.arrow);
        // The stored flag defaults to true. True puts the select slider at location 0 and gives
        // mHandshan1 image 2 and mHandshan2 image 3. False swaps both the location and the images.
        boolean switchHandshan = SpUtils.getBoolean("switch_left_handshan",true);
        mSelectView.setSlideLocation(switchHandshan ? 0 : 1);
        if(switchHandshan){
            mHandshan1.setImage(2);
            mHandshan2.setImage(3);
        }else{
            mHandshan1.setImage(3);
            mHandshan2.setImage(2);
        }
        mSelectView.setSwitchListener(mSelectSwitchListener);
        mHandshan1.setLocationPosition(mLocationListener1);
        mHandshan2.setLocationPosition(mLocationListener2);
        mHandshan1.setDefaultTouchControlScheme(false);
        mHandshan2.setDefaultTouchControlScheme(false);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Both slide directions funnel into updateAngles, which reads the select view's new state
     * itself.
     */
    private LockView.switchListener mSelectSwitchListener = new LockView.switchListener() {
        @Override
        public void onLock(LockView mlock) {
            updateAngles();
        }

        @Override
        public void onUnlock(LockView mlock) {
            updateAngles();
        }
    };

    public LockView.switchListener mLockSwitchListener = new LockView.switchListener() {
        @Override
        public void onLock(LockView mlock) {
            startReceiveThread();
        }

        @Override
        public void onUnlock(LockView mlock) {
            // Unlocking recentres both axes to 500 and writes them through checkAltitude, before
            // startReceiveThread refreshes the masks and byte 4.
            mPosY = 500;
            mPosX = 500;
            checkAltitude();
            startReceiveThread();
        }
    };
    /**
     * 500 is the centre value shared by the reset in the unlock callback and the 500.0f recentring
     * of rejected sticks.
     */
    private int mPosY = 500;
    private int mPosX = 500;
    public HandshankView.LocationPosition mLocationListener1 = new HandshankView.LocationPosition() {
        @Override
        public void onPositionChanged(int posX, int posY, float percentageX, float percentageY) {
            // Stick moves count only while the lock view's state is true. Otherwise the stick is
            // snapped back to 500,500 and redrawn, so it does not stay off centre.
            if (mLockView.getLockState()) {
                // Without sendBuffer the move is dropped, and mPosX and mPosY keep their old
                // values.
                if (sendBuffer != null) {
                    // With the select state true, stick 1 sets X, otherwise it sets Y.
                    // mLocationListener2 takes the other axis in each case, so the two sticks
                    // always split X and Y between them.
                    if (mSelectView.getLockState()) {
                        mPosX = posX;
                    } else {
                        mPosY = posY;
                    }
                    checkAltitude();
                }
            } else {
                Utils.showToastResource(R.string.please_unlock);
                mHandshan1.setCurrX(500.0f);
                mHandshan1.setCurrY(500.0f);
                mHandshan1.invalidate();
            }
        }
    };
    public HandshankView.LocationPosition mLocationListener2 = new HandshankView.LocationPosition() {
        @Override
        public void onPositionChanged(int posX, int posY, float percentageX, float percentageY) {
            if (mLockView.getLockState()) {
                if (sendBuffer != null) {
                    if (mSelectView.getLockState()) {
                        mPosY = posY;
                    } else {
                        mPosX = posX;
                    }
                    checkAltitude();
                }
            } else {
                Utils.showToastResource(R.string.please_unlock);
                mHandshan2.setCurrX(500.0f);
                mHandshan2.setCurrY(500.0f);
                mHandshan2.invalidate();
            }
        }
    };

    @OnClick(R.id.iv_bt1)
    public void onViewClicked(View view) {
        // Calibration is refused while the lock state is true, that is while the sticks are
        // active.
        if (mLockView.getLockState()) {
            Utils.showToastResource(R.string.please_lock);
        } else {
            // Type 0x02 is written to initBuffer[4]. Flag 1 is the only branch that acts.
            startCalibration((byte) 0x02, 1);
        }
    }

    /**
     * 标定
     */
    private void startCalibration(final byte type, final int flag) {
        // Needs a match, a handler and initBuffer. Without all three, only the not-connected toast
        // is shown.
        if (matched && commandHandler != null && initBuffer != null) {
            initBuffer[4] = type;
            // sendEnabled stays false after the worker thread ends. Only startReceiveThread sets
            // it again, and only after mVisible is true.
            sendEnabled = false;
            switch (flag) {
                case 1:
                    commandHandler.sendEmptyMessage(101);
                    dialogShowing = true;
                    funcIcon.setImageResource(R.drawable.iv_bt01);
                    funcText.setText(ResUtils.getString(R.string.is_the_calibration));
                    funcDialog.show();
                    new Thread() {
                        @Override
                        public void run() {
                            boolean result = false;
                            // Busy-polls angleX and angleY for up to 10000 ms. Success needs both
                            // within ±20: angleX -15 with angleY 20 passes, while angleY 21 keeps
                            // polling until the deadline.
                            long endTime = System.currentTimeMillis() + 10000L;
                            while (System.currentTimeMillis() < endTime) {
                                if (Math.abs(angleX) <= 20 && Math.abs(angleY) <= 20) {
                                    result = true;
                                    break;
                                }
                            }
                            // The flags are cleared on this worker thread, but the dialog is
                            // dismissed through a post to the main thread.
                            commandSending = false;
                            dialogShowing = false;
                            // 更新界面
                            Utils.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    funcDialog.dismiss();
                                }
                            });
                            if (result) {
                                Utils.showToastResource(R.string.successful_calibration);
                            } else {
                                Utils.showToastResource(R.string.calibration_failure);
                            }
                        }
                    }.start();
                    break;
                default:
                    break;
            }
        } else {
            Utils.showToastResource(R.string.not_connected);
        }
    }

    private void updateAngles() {
        // lockState is the select view's state after the slide. While the lock view is active, the
        // slide is undone by flipping the select view back. Otherwise the stored flag and the
        // images follow it, using the same pairing as initData: select false stores true with
        // images 2/3, and select true stores false with images 3/2.
        boolean lockState = mSelectView.getLockState();
        if (mLockView.getLockState()) {
            Utils.showToastResource(R.string.please_lock);
            mSelectView.setLockState(!lockState);
        } else {
            if (!lockState) {
                SpUtils.putBoolean("switch_left_handshan", true);
                mHandshan1.setImage(2);
                mHandshan2.setImage(3);
                mHandshan1.invalidate();
                mHandshan2.invalidate();
            } else {
                SpUtils.putBoolean("switch_left_handshan", false);
                mHandshan1.setImage(3);
                mHandshan2.setImage(2);
                mHandshan1.invalidate();
                mHandshan2.invalidate();
            }
        }
    }

    /**
     * Starts no thread. It syncs the UI and byte 4 to the lock state: true dims the calibration
     * button to 0.5 alpha and hides both masks, false restores full alpha and shows them.
     */
    public void startReceiveThread() {
        boolean lockState = mLockView.getLockState();
        if (lockState) {
            mIvBt1.setAlpha(0.5f);
            mRlMask.setVisibility(View.INVISIBLE);
            activity2.setMaskVisibility(View.INVISIBLE);
        } else {
            mIvBt1.setAlpha(1.0f);
            mRlMask.setVisibility(View.VISIBLE);
            activity2.setMaskVisibility(View.VISIBLE);
        }
        if (mVisible) {
            sendEnabled = lockState;
        }
        // Only byte 4 is patched here. Bytes 5–8 are written by checkAltitude.
        if (sendBuffer != null) {
            sendBuffer[4] = lockState ? (byte) 0x01 : (byte) 0x00;// 是否锁定
        }
    }

    @Override
    protected void onMatched() {
        super.onMatched();
        mVisible = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected boolean isMatchByte(byte b) {
        LogUtils.log("mode:" + b);
        return b == 0x03;
    }

    @Override
    public byte[] buildControlData() {
        // Rebuilt on every call, so bytes 5–8 fall back to these fixed values until checkAltitude
        // writes again. Byte 4 reads the lock view only if it is already bound.
        sendBuffer = new byte[]{-1, -1, 0x03, 0x01, (byte) (mLockView != null && mLockView.getLockState() ? 0x01 : 0x00), 0x01, -12, 0x01, -12, -1, -2};// balance model
        return sendBuffer;
    }

    @Override
    public byte[] buildInitCommand() {
        // Shares the two-byte header, the mode byte 0x03 and the -1,-2 trailer with the control
        // frame.
        return new byte[]{-1, -1, 0x03, 0x02, 0x02, -1, -2};
    }

    /**
     * 将摇杆位置写入发送缓冲区
     */
    private void checkAltitude() {
        // Does nothing until matched and sendBuffer exists. mPosY fills bytes 5–6 and mPosX fills
        // bytes 7–8, each as the two bytes from Utils.shortToBytes.
        if (matched && (sendBuffer != null)) {
            // 当有数据发送时，赋值操作区
            checkModelTimeout();
            byte[] altitude = Utils.shortToBytes(mPosY);
            byte[] altitude1 = Utils.shortToBytes(mPosX);
            sendBuffer[5] = altitude[0];
            sendBuffer[6] = altitude[1];
            sendBuffer[7] = altitude1[0];
            sendBuffer[8] = altitude1[1];
        }
    }

    @Override
    public void onRightJoystick(int pointerId, float directionX, float directionY) {
        // Right-joystick events feed handleTouch and left-joystick events feed setDownPos. In each
        // pair the plain callback goes to mHandshan1 and the release callback goes to mHandshan2.
        mHandshan1.handleTouch(pointerId, directionX, directionY);
    }

    @Override
    public void onRightJoystickRelease(int pointerId, float directionX, float directionY) {
        mHandshan2.handleTouch(pointerId, directionX, directionY);
    }

    @Override
    public void onLeftJoystick(float directionX, float directionY) {
        mHandshan1.setDownPos(directionX, directionY);
    }

    @Override
    public void onLeftJoystickRelease(float directionX, float directionY) {
        mHandshan2.setDownPos(directionX, directionY);
    }

}

/*
 * Drives a model from two on-screen sticks. Each stick's displacement from the centre value 500
 * goes into a shared offset field, and updateAngles scales those offsets by a per-stick gear and
 * packs two sums into the sendBuffer frame that buildControlData allocates. The lock view gates
 * control: while its state is false, stick moves are rejected, a mask covers the screen and byte 3
 * of the frame is 0. The select view swaps which stick feeds which terms, and subclasses choose
 * each term's sign through four abstract flags.
 */
package com.robot.td.fragment.mode.extension;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.robot.td.R;
import com.robot.td.fragment.mode.BaseModelFragment;
import com.robot.td.utils.SpUtils;
import com.robot.td.utils.Utils;
import com.robot.td.view.HandshankView;
import com.robot.td.view.HandshankView1;
import com.robot.td.view.LockView;
import com.robot.td.view.SpeedTableView;

public abstract class PolymorphismModeFragment extends BaseModelFragment {
    @Bind(R.id.handshan1)
    public HandshankView1 mHandshan1;
    @Bind(R.id.handshan2)
    public HandshankView1 mHandshan2;
    @Bind(R.id.lock_view)
    LockView mLockView;
    @Bind(R.id.select_view)
    public LockView mSelectView;
    @Bind(R.id.rl_mask)
    RelativeLayout mRlMask;
    @Bind(R.id.sv_gear_left)
    SpeedTableView mGearLeft;
    @Bind(R.id.sv_gear_right)
    SpeedTableView mGearRight;
    /**
     * Gear indexes cached from the gear views; both start at 0, so until a gear view is clicked
     * its stick's offsets are scaled to one third.
     */
    private int gearLeftIndex;
    private int gearRightIndex;

    @Override protected void initData() {
        super.initData();
        // startReceiveThread supplies the layout that becomes rootView; a subclass may override it
        // to inflate a different layout, as long as that layout has every id bound here.
        rootView = startReceiveThread();
        ButterKnife.bind(this, rootView);
        // Starts with the lock state false, so the mask shows and stick moves are refused until
        // the lock view is switched.
        mLockView.setLockState(false);
        updateLockMask();
        mLockView.setSwitchListener(lockSwitchListener);
        mSelectView.setImageResources(R.drawable.arrow, R.drawable.arrow);
        // The stored preference defaults to true, giving slide location 0 with images 2 and 3 on
        // the first and second stick; false swaps both.
        boolean boolean1 = SpUtils.getBoolean("switch_left_handshan", true);
        mSelectView.setSlideLocation(boolean1 ? 0 : 1);
        if (boolean1) {
            mHandshan1.setImage(2);
            mHandshan2.setImage(3);
        } else {
            mHandshan1.setImage(3);
            mHandshan2.setImage(2);
        }
        mSelectView.setSwitchListener(handshanSwitchListener);
        mHandshan1.setLocationPosition(handshan1Listener);
        mHandshan2.setLocationPosition(handshan2Listener);
        mHandshan1.setDefaultTouchControlScheme(false);
        mHandshan2.setDefaultTouchControlScheme(false);
        mGearLeft.setOnClickListener(gearClickListener);
        mGearRight.setOnClickListener(gearClickListener);
    }

    protected View startReceiveThread() {
        return Utils.inflate(R.layout.fragment_base_model);
    }

    @Override protected void initView() {
        super.initView();
    }

    @Override protected void initListener() {
        super.initListener();
    }

    /**
     * Advancing a gear only updates the cached index; the new scale reaches sendBuffer on the next
     * updateAngles call, which a stick move or unlock triggers.
     */
    private View.OnClickListener gearClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {

            switch (v.getId()) {
                case R.id.sv_gear_left:
                    mGearLeft.nextIcon();
                    gearLeftIndex = mGearLeft.getIndex();
                    break;
                case R.id.sv_gear_right:
                    mGearRight.nextIcon();
                    gearRightIndex = mGearRight.getIndex();
                    break;
            }
        }
    };

    private LockView.switchListener handshanSwitchListener = new LockView.switchListener() {
        @Override public void onLock(LockView holder) {
            toggleHandshanSide();
        }

        @Override public void onUnlock(LockView holder) {
            toggleHandshanSide();
        }
    };

    /**
     * Runs for both slide directions of the select view. While the lock view's state is true, the
     * swap is refused and the select view is set to the opposite of its current state, undoing the
     * slide; otherwise the choice is saved and the stick images are swapped.
     */
    private void toggleHandshanSide() {
        boolean lockState = mSelectView.getLockState();
        if (mLockView.getLockState()) {
            Utils.showToastResource(R.string.please_lock);
            mSelectView.setLockState(!lockState);
        } else {
            if (!lockState) {
                SpUtils.putBoolean("switch_left_handshan", true);
                mHandshan1.setImage(2);
                mHandshan2.setImage(3);
            } else {
                SpUtils.putBoolean("switch_left_handshan", false);
                mHandshan1.setImage(3);
                mHandshan2.setImage(2);
            }
            mHandshan1.invalidate();
            mHandshan2.invalidate();
        }
    }

    private LockView.switchListener lockSwitchListener = new LockView.switchListener() {

        @Override public void onLock(LockView holder) {
            updateLockMask();
        }

        // Zeroes all four offsets and runs updateAngles, so the frame carries zero commands rather
        // than the last stick position.
        @Override public void onUnlock(LockView holder) {
            offsetY1 = 0;
            offsetX1 = 0;
            offsetY2 = 0;
            offsetX2 = 0;
            updateAngles();
            updateLockMask();
        }
    };

    /**
     * Keeps the fragment's mask, the activity's mask and frame byte 3 in step with the lock state:
     * true hides both masks and writes 1, false shows them and writes 0. The byte is skipped while
     * no frame has been built.
     */
    private void updateLockMask() {
        if (mLockView.getLockState()) {
            mRlMask.setVisibility(View.INVISIBLE);
            activity2.setMaskVisibility(View.INVISIBLE);
        } else {
            mRlMask.setVisibility(View.VISIBLE);
            activity2.setMaskVisibility(View.VISIBLE);
        }
        if (null != sendBuffer) {
            sendBuffer[3] = (byte) (mLockView.getLockState() ? 1 : 0);
        }
    }

    // 返回 true 时对应分量不取反
    protected abstract boolean checkAltitude();

    /**
     * Same rule as checkAltitude, for the slip term: true keeps the scaled X offset's sign and
     * false negates it.
     */
    protected abstract boolean startSendThread();

    /**
     * Same rule for the pitch term, which reads the same Y offset and gear as the yaw term.
     */
    protected abstract boolean startBroadcastThread();

    /**
     * Same rule for the roll term, which reads the same X offset and gear as the slip term.
     */
    protected abstract boolean invertSecondX();

    /**
     * Last displacement of each stick from its centre, shared with subclasses; 1 is the first
     * stick and 2 the second.
     */
    protected int offsetY1;
    protected int offsetX1;
    protected int offsetY2;
    protected int offsetX2;

    public HandshankView.LocationPosition handshan1Listener =
            new HandshankView.LocationPosition() {
                @Override
                public void onPositionChanged(int currentX, int currentY, float arc, float disPix) {
                    // While the lock state is false the move is discarded: the stick snaps back to
                    // centre (500, 500) and is redrawn, and the stored offsets keep their previous
                    // values.
                    if (!mLockView.getLockState()) {
                        Utils.showToastResource(R.string.please_unlock);
                        mHandshan1.setCurrX(500.0F);
                        mHandshan1.setCurrY(500.0F);
                        mHandshan1.invalidate();
                        return;
                    }
                    // 上下
                    offsetY1 = currentY - 500;
                    // 左右
                    offsetX1 = currentX - 500;
                    updateAngles();
                }
            };

    public HandshankView.LocationPosition handshan2Listener =
            new HandshankView.LocationPosition() {
                @Override
                public void onPositionChanged(int currentX, int currentY, float arc, float disPix) {
                    if (!mLockView.getLockState()) {
                        Utils.showToastResource(R.string.please_unlock);
                        mHandshan2.setCurrX(500.0F);
                        mHandshan2.setCurrY(500.0F);
                        mHandshan2.invalidate();
                        return;
                    }
                    // 上下偏移量
                    offsetY2 = currentY - 500;
                    //  左右偏移量
                    offsetX2 = currentX - 500;
                    updateAngles();
                }
            };

    /**
     * Writes only when the model is matched and a frame exists. With the select view's state
     * false, yaw and pitch come from the first stick's Y with the left gear, and slip and roll
     * from the second stick's X with the right gear; true swaps the sticks and their gears. For
     * example, offsetY1 300 at gear 0 gives 100 and offsetX2 -150 at gear 2 stays -150; with
     * checkAltitude() true and startSendThread() false, yaw is 100 and slip is 150, so bytes 8 and
     * 9 carry 250.
     */
    protected void updateAngles() {
        if (this.matched) {
            int yaw = 0;
            int pitch = 0;
            int roll = 0;
            int slip = 0;
            if (null != sendBuffer) {
                checkModelTimeout();
                if (!mSelectView.getLockState()) {
                    yaw = checkAltitude() ? scaleByGear(offsetY1, gearLeftIndex)
                            : scaleByGear(-offsetY1, gearLeftIndex);
                    slip = startSendThread() ? scaleByGear(offsetX2, gearRightIndex)
                            : scaleByGear(-offsetX2, gearRightIndex);
                    pitch = startBroadcastThread() ? scaleByGear(offsetY1, gearLeftIndex)
                            : scaleByGear(-offsetY1, gearLeftIndex);
                    roll = invertSecondX() ? scaleByGear(offsetX2, gearRightIndex)
                            : scaleByGear(-offsetX2, gearRightIndex);
                } else {
                    yaw = checkAltitude() ? scaleByGear(offsetY2, gearRightIndex)
                            : scaleByGear(-offsetY2, gearRightIndex);
                    slip = startSendThread() ? scaleByGear(offsetX1, gearLeftIndex)
                            : scaleByGear(-offsetX1, gearLeftIndex);
                    pitch = startBroadcastThread() ? scaleByGear(offsetY2, gearRightIndex)
                            : scaleByGear(-offsetY2, gearRightIndex);
                    roll = invertSecondX() ? scaleByGear(offsetX1, gearLeftIndex)
                            : scaleByGear(-offsetX1, gearLeftIndex);
                }
                // Yaw and slip are added into one value for bytes 8 and 9, and pitch and roll into
                // another for bytes 12 and 13, each converted by Utils.shortToBytes.
                byte[] cmdYaw1 = Utils.shortToBytes(yaw + slip);
                byte[] cmdPitch1 = Utils.shortToBytes(pitch + roll);
                sendBuffer[8] = cmdYaw1[0];
                sendBuffer[9] = cmdYaw1[1];
                sendBuffer[12] = cmdPitch1[0];
                sendBuffer[13] = cmdPitch1[1];
            }
        }
    }

    // Gear 0 scales to one third, gear 1 to two thirds (rounded alike both ways), other gears keep the full value
    private int scaleByGear(int value, int gear) {
        // Math.round rounds halves upward: at gear 0, -100 gives round(-33.33) = -33 and 100 gives
        // 33; at gear 1, 100 gives round(66.67) = 67.
        switch (gear) {
            case 0:
                value = Math.round(value / 3F);
                break;
            case 1:
                value = Math.round(value * 2 / 3F);
                break;
        }
        return value;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override protected boolean isMatchByte(byte b) {
        // Accepts only 0xD0, the same flag this fragment writes at byte 2 of its frames.
        return b == (byte) 0xD0;
    }

    /**
     * Allocates a fresh 22-byte frame and makes it the shared sendBuffer, so later writes by
     * updateAngles and updateLockMask land in this array; values written to the previous buffer
     * are lost, and bytes 8, 9, 12 and 13 restart at zero.
     */
    @Override public byte[] buildControlData() {
        // Header 0xFF 0xFF, flag 0xD0, lock state at index 3, trailer 0xFF 0xFE
        byte[] data = new byte[22];
        data[0] = (byte) 0XFF;
        data[1] = (byte) 0XFF;
        data[2] = (byte) 0xD0;
        data[3] = (byte) (mLockView != null && mLockView.getLockState() ? 1 : 0);
        data[4] = 0;
        data[5] = 0;
        data[6] = 0;
        data[7] = 0;
        data[8] = 0;
        data[9] = 0;
        data[10] = 0;
        data[11] = 0;
        data[12] = 0;
        data[13] = 0;
        data[14] = 0;
        data[15] = 0;
        data[16] = 0;
        data[17] = 0;
        data[18] = 0;
        data[19] = 0;
        data[20] = (byte) 0xFF;
        data[21] = (byte) 0xFE;
        sendBuffer = data;
        return sendBuffer;
    }

    @Override public byte[] buildInitCommand() {
        // Seven-byte command with the same header, flag and trailer as the control frame.
        return new byte[] {
                (byte) 0xFF, (byte) 0xFF, (byte) 0xD0, (byte) 0x02, (byte) 0x02, (byte) 0xFF,
                (byte) 0xFE
        };
    }

    /**
     * The right callbacks pass pointer events to handleTouch, on the first stick here and on the
     * second in the release callback; the left callbacks set a down position the same way.
     */
    @Override public void onRightJoystick(int pointerId, float x, float y) {
        mHandshan1.handleTouch(pointerId, x, y);
    }

    @Override public void onRightJoystickRelease(int pointerId, float x, float y) {
        mHandshan2.handleTouch(pointerId, x, y);
    }

    @Override public void onLeftJoystick(float x, float y) {
        mHandshan1.setDownPos(x, y);
    }

    @Override public void onLeftJoystickRelease(float x, float y) {
        mHandshan2.setDownPos(x, y);
    }
}

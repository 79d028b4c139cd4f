/*
 * Controls a model from one on-screen stick plus three throttle buttons. startReceiveThread writes
 * one scaled, optionally negated stick axis into bytes 8 and 9 of the shared sendBuffer. The
 * throttle buttons write a clamped step value into those same two bytes, so whichever acted last
 * sets them, and an accepted stick move also zeroes the throttle. The lock view gates the stick,
 * dims the buttons and masks the screen, and the select view picks the X or Y axis. activeSide
 * routes host touch events so only one side drives the stick at a time.
 */
package com.robot.td.fragment.mode.extension;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.robot.td.R;
import com.robot.td.fragment.mode.BaseModelFragment;
import com.robot.td.utils.SpUtils;
import com.robot.td.utils.Utils;
import com.robot.td.view.HandshankView;
import com.robot.td.view.HandshankView1;
import com.robot.td.view.LockView;
import com.robot.td.view.SpeedTableView;

public class SingleInterfaceMode extends BaseModelFragment {

  @Bind(R.id.iv_bt1)
  ImageView mIvBt1;
  @Bind(R.id.iv_bt2)
  ImageView mIvBt2;
  @Bind(R.id.iv_bt3)
  ImageView mIvBt3;
  @Bind(R.id.handshan1)
  public HandshankView1 mHandshan1;
  @Bind(R.id.lock_view)
  LockView mLockView;
  @Bind(R.id.select_view)
  public LockView mSelectView;
  @Bind(R.id.gear_view)
  SpeedTableView mGearView;
  @Bind(R.id.rl_mask)
  RelativeLayout mRlMask;
  /**
   * gearIndex starts at 0, so offsets are scaled to one third until the gear view is clicked.
   */
  private int gearIndex;
  private int throttle;
  private boolean reversed;
  private View.OnClickListener gearClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      mGearView.nextIcon();
      // The new gear applies from the next stick move.
      gearIndex = mGearView.getIndex();
    }
  };

  @Override
  protected void initData() {
    super.initData();
    rootView = Utils.inflate(R.layout.fragment_single_interface_model);
    ButterKnife.bind(this, rootView);
    mLockView.setLockState(false);
    // Applies the initial false lock state: buttons dimmed and both masks shown.
    checkAltitude();
    mLockView.setSwitchListener(lockSwitchListener);
    mSelectView.setImageResources(R.drawable.arrow, R.drawable.arrow);
    // The preference defaults to true, giving slide location 0 and image 2; false gives location 1
    // and image 3.
    boolean boolean1 = SpUtils.getBoolean("switch_vertical_handshan", true);
    mSelectView.setSlideLocation(boolean1 ? 0 : 1);
    if (boolean1) {
      mHandshan1.setImage(2);
    } else {
      mHandshan1.setImage(3);
    }
    mSelectView.setSwitchListener(selectSwitchListener);
    mHandshan1.setLocationPosition(handshanListener);
    mHandshan1.setDefaultTouchControlScheme(false);
    mGearView.setOnClickListener(gearClickListener);
    mIvBt1.setAlpha(0.5f);
    mIvBt2.setAlpha(0.5f);
    mIvBt3.setAlpha(0.5f);
  }

  @Override
  protected void initView() {
    super.initView();
  }

  @Override
  protected void initListener() {
    super.initListener();
  }

  @OnClick({R.id.iv_bt1, R.id.iv_bt2, R.id.iv_bt3})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_bt1:
        throttle -= 100;
        break;
      case R.id.iv_bt2:
        // 停止升降
        throttle = 0;
        break;
      case R.id.iv_bt3:
        throttle += 100;
        break;
    }
    // Clamps to -500..500; for example, at 500 another press of iv_bt3 gives 600, which becomes
    // 500.
    throttle = throttle > 500 ? 500 : (throttle < -500 ? -500 : throttle);
    // The throttle keeps its new value even when nothing is sent, and when sent it overwrites the
    // stick command in bytes 8 and 9.
    if (this.matched && null != sendBuffer) {
      byte[] cmdAltitude = Utils.shortToBytes(throttle);
      sendBuffer[8] = cmdAltitude[0];
      sendBuffer[9] = cmdAltitude[1];
    } else {
      Utils.showToastResource(R.string.not_connected);
    }
  }

  private LockView.switchListener selectSwitchListener = new LockView.switchListener() {
    @Override
    public void onLock(LockView holder) {
      updateAngles();
    }

    @Override
    public void onUnlock(LockView holder) {
      updateAngles();
    }
  };

  /**
   * Runs on either slide of the select view. While the lock state is true, the slide is undone by
   * setting the select view to the opposite of its current state; otherwise the choice is saved
   * and the stick image changes.
   */
  private void updateAngles() {
    boolean lockState = mSelectView.getLockState();
    if (mLockView.getLockState()) {
      Utils.showToastResource(R.string.please_lock);
      mSelectView.setLockState(!lockState);
    } else {

      if (!lockState) {
        SpUtils.putBoolean("switch_vertical_handshan", true);
        mHandshan1.setImage(2);
      } else {
        SpUtils.putBoolean("switch_vertical_handshan", false);
        mHandshan1.setImage(3);
      }
      mHandshan1.invalidate();
    }
  }

  private LockView.switchListener lockSwitchListener = new LockView.switchListener() {
    @Override
    public void onLock(LockView holder) {
      checkAltitude();
    }

    @Override
    public void onUnlock(LockView holder) {
      // Zeroes the offsets and resends, so bytes 8 and 9 hold zero; the throttle field is left
      // unchanged.
      offsetY = 0;
      offsetX = 0;
      startReceiveThread();
      checkAltitude();
    }
  };

  /**
   * Lock state true shows the buttons at full opacity and hides both masks; false dims them to
   * half and shows the masks. Byte 3 mirrors the state once a frame exists.
   */
  private void checkAltitude() {
    if (mLockView.getLockState()) {
      mIvBt1.setAlpha(1.0f);
      mIvBt2.setAlpha(1.0f);
      mIvBt3.setAlpha(1.0f);
      mRlMask.setVisibility(View.INVISIBLE);
      activity2.setMaskVisibility(View.INVISIBLE);
    } else {
      mIvBt1.setAlpha(0.5f);
      mIvBt2.setAlpha(0.5f);
      mIvBt3.setAlpha(0.5f);
      mRlMask.setVisibility(View.VISIBLE);
      activity2.setMaskVisibility(View.VISIBLE);
    }
    if (null != sendBuffer) {
      sendBuffer[3] = (byte) (mLockView.getLockState() ? 1 : 0);
    }
  }

  protected int offsetY = 0;
  protected int offsetX = 0;

  public HandshankView.LocationPosition handshanListener =
      new HandshankView.LocationPosition() {
        @Override
        public void onPositionChanged(int currentX, int currentY, float arc, float disPix) {
          if (!mLockView.getLockState()) {
            Utils.showToastResource(R.string.please_unlock);
            mHandshan1.setCurrX(500.0F);
            mHandshan1.setCurrY(500.0F);
            mHandshan1.invalidate();
            return;
          }
          // 停止升降
          if (throttle != 0) {
            // An accepted stick move cancels the throttle, so the next button press steps from
            // zero.
            throttle = 0;
          }
          offsetY = currentY - 500;
          offsetX = currentX - 500;
          startReceiveThread();
        }
      };

    /**
     * Runs only when matched with a frame. Select state true sends the X offset and false the Y
     * offset, negated first when reversed is set; for example, offsetY 300 at gear 0 gives 100.
     */
    protected void startReceiveThread() {
        if (this.matched && null != sendBuffer) {
            checkModelTimeout();
            byte[] cmdYaw = {};
            if (mSelectView.getLockState()) {
                cmdYaw = Utils.shortToBytes(
                        reversed ? scaleByGear(-offsetX) : scaleByGear(offsetX));
            } else {
                cmdYaw = Utils.shortToBytes(
                        reversed ? scaleByGear(-offsetY) : scaleByGear(offsetY));
            }
            sendBuffer[8] = cmdYaw[0];
            sendBuffer[9] = cmdYaw[1];
        }
    }

  public void setReversed(boolean reversed) {
    this.reversed = reversed;
  }

    // Gear 0 scales to one third, gear 1 to two thirds, other gears keep the full value
    private int scaleByGear(int value) {
        switch (gearIndex) {
            case 0:
                // Integer division happens before 0.5F is added, so the fraction is dropped first:
                // at gear 1, 200 gives 400 / 3 = 133, then 133.5 casts back to 133.
                value = (int) ((value / 3) + 0.5F);
                break;
            case 1:
                value = (int) ((value * 2 / 3) + 0.5F);
                break;
        }
        return value;
    }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @Override
  protected boolean isMatchByte(byte b) {
    return b == (byte) 0xD0;
  }

  /**
   * Allocates a fresh 22-byte frame as sendBuffer; throttle and stick writes then go to this
   * array, starting from zero.
   */
  @Override
  public byte[] buildControlData() {
    // Header 0xFF 0xFF, flag 0xD0, lock state at index 3, trailer 0xFF 0xFE
    byte[] data = new byte[22];
    data[0] = (byte) 0XFF;
    data[1] = (byte) 0XFF;
    data[2] = (byte) 0xD0;
    data[3] = (byte) (this.mLockView != null && this.mLockView.getLockState() ? 1 : 0);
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

  @Override
  public byte[] buildInitCommand() {
    return new byte[]{
        (byte) 0xFF, (byte) 0xFF, (byte) 0xD0, (byte) 0x02, (byte) 0x02, (byte) 0xFF,
        (byte) 0xFE
    };
  }

  /**
   * activeSide records which host callback owns the stick: leftSide for onRightJoystick, rightSide
   * for onRightJoystickRelease, noSide when it is free.
   */
  private final int leftSide = 0;
  private final int rightSide = 1;
  private final int noSide = -1;
  private int activeSide = noSide;

  @Override
  public void onRightJoystick(int pointerId, float x, float y) {
      // pointerId 0 claims the stick only when it is free, 1 releases it only if this side holds
      // it, and 2 is forwarded only while this side holds it; each accepted event goes to
      // handleTouch.
      switch (pointerId) {
          case 0:
              if (activeSide == noSide) {
                  activeSide = leftSide;
                  mHandshan1.handleTouch(pointerId, x, y);
              }
              break;
          case 1:
              if (activeSide == leftSide) {
                  activeSide = noSide;
                  mHandshan1.handleTouch(pointerId, x, y);
              }
              break;
          case 2:
              if (activeSide == leftSide) {
                  mHandshan1.handleTouch(pointerId, x, y);
              }
              break;
      }
  }

    @Override
  public void onRightJoystickRelease(int pointerId, float x, float y) {
      // Mirror of onRightJoystick for rightSide.
      switch (pointerId) {
          case 0:
              if (activeSide == noSide) {
                  activeSide = rightSide;
                  mHandshan1.handleTouch(pointerId, x, y);
              }
              break;
          case 1:
              if (activeSide == rightSide) {
                  activeSide = noSide;
                  mHandshan1.handleTouch(pointerId, x, y);
              }
              break;
          case 2:
              if (activeSide == rightSide) {
                  mHandshan1.handleTouch(pointerId, x, y);
              }
              break;
      }
  }

  @Override
  public void onLeftJoystick(float x, float y) {
      // Down positions are accepted only from the side that holds the stick.
      if (activeSide == leftSide) {
          mHandshan1.setDownPos(x, y);
      }
  }

  @Override
  public void onLeftJoystickRelease(float x, float y) {
      if (activeSide == rightSide) {
          mHandshan1.setDownPos(x, y);
      }
  }
}

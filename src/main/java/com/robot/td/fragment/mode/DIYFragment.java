/*
 * Turns two on-screen sticks and seven shortcut buttons into a four-channel control frame, using
 * per-model settings read from the database. initData loads the ModeBean and ShortcutBean list
 * named by the "model_name" argument. Stick moves pass through the location listeners into
 * updateAngles, which mixes both sticks for each channel and writes the results into sendBuffer.
 * Button touches pass through onBtTouch into handleShortcutTouch, which writes fixed gear values
 * and clears them after a delay. Channel writes are skipped until buildControlData has created
 * sendBuffer. The LockView state gates stick input and is copied into byte 3.
 */
package com.robot.td.fragment.mode;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.robot.td.R;
import com.robot.td.bean.dbbean.ModeBean;
import com.robot.td.bean.dbbean.ShortcutBean;
import com.robot.td.db.DBUtils3_0;
import com.robot.td.utils.CalculateUtils;
import com.robot.td.utils.LogUtils;
import com.robot.td.utils.Utils;
import com.robot.td.view.HandshankView;
import com.robot.td.view.HandshankView1;
import com.robot.td.view.LockView;

import java.util.List;

public class DIYFragment extends BaseModelFragment {
    @Bind(R.id.iv_bt1)
    ImageView mIvBt1;
    @Bind(R.id.iv_bt2)
    ImageView mIvBt2;
    @Bind(R.id.iv_bt3)
    ImageView mIvBt3;
    @Bind(R.id.iv_bt4)
    ImageView mIvBt4;
    @Bind(R.id.iv_bt5)
    ImageView mIvBt5;
    @Bind(R.id.iv_bt6)
    ImageView mIvBt6;
    @Bind(R.id.iv_bt7)
    ImageView mIvBt7;
    @Bind(R.id.handshan1)
    public HandshankView1 mHandshan1;
    @Bind(R.id.handshan2)
    public HandshankView1 mHandshan2;

    @Bind(R.id.lock_view)
    LockView mLockView;
    @Bind(R.id.rl_mask)
    RelativeLayout mRlMask;
    /**
     * Shortcut settings for the current model. A button is matched to an entry by the entry's icon
     * value, while initData sets button alpha by list position.
     */
    private List<ShortcutBean> shortcuts;
    private ModeBean mode;
    /**
     * Last mixed value of each channel, always within -500..500 after clampValue.
     */
    private int channelValue1;
    private int channelValue2;
    private int channelValue3;
    private int channelValue4;

    /**
     * Offsets of each stick from its 500,500 centre, set by the location listeners and zeroed on
     * unlock.
     */
    private int handshan1OffsetX;
    private int handshan1OffsetY;
    private int handshan2OffsetX;
    private int handshan2OffsetY;
    private Handler handler;
    /**
     * Both callbacks end in startReceiveThread, which reads the lock state again and updates the
     * masks and byte 3.
     */
    private LockView.switchListener switchListener = new LockView.switchListener() {
        @Override
        public void onLock(LockView lockView) {
            startReceiveThread();
        }

        @Override
        public void onUnlock(LockView lockView) {
            //解锁之后
            handshan1OffsetX = 0;
            handshan1OffsetY = 0;
            handshan2OffsetX = 0;
            handshan2OffsetY = 0;
            // With all four offsets at zero, every enabled channel computes to 0. This writes 0
            // into that channel's bytes before the mask state is refreshed.
            updateAngles();
            startReceiveThread();
        }
    };

    @Override
    protected void initData() {
        super.initData();
        rootView = Utils.inflate(R.layout.fragment_diy_mode);
        ButterKnife.bind(this, rootView);
        // Starting with the lock off means the next call shows both masks and, if a buffer already
        // exists, writes 0 into byte 3.
        mLockView.setLockState(false);
        startReceiveThread();
        mLockView.setSwitchListener(switchListener);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // mode and shortcuts stay null when there are no arguments. Later code checks both for
            // null, so the sticks and buttons then do nothing.
            String modelName = arguments.getString("model_name");
            mode = DBUtils3_0.findMode(modelName);
            shortcuts = DBUtils3_0.findShortcuts(modelName);
        }
        if (mode != null) {
            Integer leftIcon = mode.getLeftIcon();
            // A missing icon number falls back to image 1.
            mHandshan1.setImage(leftIcon == null ? 1 : leftIcon);
            Integer rightIcon = mode.getRightIcon();
            mHandshan2.setImage(rightIcon == null ? 1 : rightIcon);
        }
        if (shortcuts != null) {
            // Alpha follows list position. Entries past the seventh are ignored, and a button is
            // drawn at half opacity when its entry has no inter switch on.
            for (int i = 0; i < shortcuts.size(); i++) {
                ShortcutBean shortcutBean = shortcuts.get(i);
                boolean anyInterSwitchOn = CalculateUtils.isAnyInterSwitchOn(shortcutBean);
                switch (i) {
                    case 0:
                        mIvBt1.setAlpha(anyInterSwitchOn ? 1.0f : 0.5f);
                        break;
                    case 1:
                        mIvBt2.setAlpha(anyInterSwitchOn ? 1.0f : 0.5f);
                        break;
                    case 2:
                        mIvBt3.setAlpha(anyInterSwitchOn ? 1.0f : 0.5f);
                        break;
                    case 3:
                        mIvBt4.setAlpha(anyInterSwitchOn ? 1.0f : 0.5f);
                        break;
                    case 4:
                        mIvBt5.setAlpha(anyInterSwitchOn ? 1.0f : 0.5f);
                        break;
                    case 5:
                        mIvBt6.setAlpha(anyInterSwitchOn ? 1.0f : 0.5f);
                        break;
                    case 6:
                        mIvBt7.setAlpha(anyInterSwitchOn ? 1.0f : 0.5f);
                        break;
                }
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // The no-argument Handler posts to the Looper of the thread that runs initView. The
        // delayed channel clears in handleShortcutTouch run there.
        handler = new Handler();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mHandshan1.setLocationPosition(locationListener1);
        mHandshan2.setLocationPosition(locationListener2);
        mHandshan1.setDefaultTouchControlScheme(false);
        mHandshan2.setDefaultTouchControlScheme(false);

    }

    @OnTouch({R.id.iv_bt1, R.id.iv_bt2, R.id.iv_bt3, R.id.iv_bt4, R.id.iv_bt5, R.id.iv_bt6, R.id.iv_bt7})
    public boolean onBtTouch(View view, MotionEvent event) {
        // Maps each button id to a position 0..6. Ids not listed are ignored, but the event is
        // still consumed.
        switch (view.getId()) {
            case R.id.iv_bt1:
                handleShortcutTouch(0, event);
                break;
            case R.id.iv_bt2:
                handleShortcutTouch(1, event);
                break;
            case R.id.iv_bt3:
                handleShortcutTouch(2, event);
                break;
            case R.id.iv_bt4:
                handleShortcutTouch(3, event);
                break;
            case R.id.iv_bt5:
                handleShortcutTouch(4, event);
                break;
            case R.id.iv_bt6:
                handleShortcutTouch(5, event);
                break;
            case R.id.iv_bt7:
                handleShortcutTouch(6, event);
                break;
        }
        return true;
    }

    /**
     * Number of presses per channel still waiting for their timed clear. A channel's bytes are
     * zeroed only when its count falls back to 0.
     */
    private int pendingCount1;
    private int pendingCount2;
    private int pendingCount3;
    private int pendingCount4;
    /**
     * Applies one shortcut press. On DOWN it writes each enabled channel's gear value into
     * sendBuffer. On UP or CANCEL it schedules a clear for each channel whose duration is not -1.
     */
    public void handleShortcutTouch(int position, MotionEvent event) {
        // Shows a toast and returns when there is no match or no frame yet, so a press before
        // buildControlData does nothing.
        if (!matched || sendBuffer == null) {
            Utils.showToastResource(R.string.not_connected);
            return;
        }
        if (shortcuts == null) {
            return;
        }
        ShortcutBean bean = null;
        // Takes the first shortcut whose icon equals position. If none matches, the touch is
        // dropped.
        for (int i = 0; i < shortcuts.size(); i++) {
            ShortcutBean shortcut = shortcuts.get(i);
            if (position == shortcut.getIcon()) {
                bean = shortcut;
                break;
            }
        }
        if (bean == null) {
            return;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Boolean totalSwitch = bean.getTotalSwitch();
                // A null total switch counts as off, so nothing is written on DOWN.
                if (totalSwitch == null ? false : totalSwitch) {
                    Boolean interSwitch1 = bean.getInterSwitch1();
                    if (interSwitch1 == null ? false : interSwitch1) {
                        Integer interGear1 = bean.getInterGear1();
                        interGear1 = interGear1 == null ? 0 : interGear1 - 0;
                        Boolean interOrient1 = bean.getInterOrient1();
                        interOrient1 = interOrient1 == null ? true : interOrient1;
                        // The sign comes from the orientation, and a null orientation counts as
                        // true. For example, gear 300 with orientation false writes -300 into
                        // bytes 4 and 5.
                        interGear1 = interOrient1 ? interGear1 : -interGear1;
                        Integer duration1 = bean.getDuration1();
                        // Only presses that will get a timed clear are counted. A duration of -1
                        // leaves the count unchanged, so the value stays until something else
                        // overwrites it.
                        if (duration1 == null || duration1 != -1) {
                            pendingCount1 += 1;
                        }
                        byte[] bytes = Utils.shortToBytes(interGear1);
                        sendBuffer[4] = bytes[0];
                        sendBuffer[5] = bytes[1];
                    }
                    Boolean interSwitch2 = bean.getInterSwitch2();
                    if (interSwitch2==null?false:interSwitch2){
                        Integer interGear2 = bean.getInterGear2();
                        interGear2=interGear2==null?0-0:interGear2;
                        Boolean interOrient2 = bean.getInterOrient2();
                        interOrient2 = interOrient2 == null ? true : interOrient2;
                        interGear2 = interOrient2 ? interGear2 : -interGear2;
                        Integer duration2 = bean.getDuration2();
                        if (duration2 == null || duration2 != -1) {
                            pendingCount2 += 1;
                        }
                        byte[] bytes = Utils.shortToBytes(interGear2);
                        sendBuffer[8] = bytes[0];
                        sendBuffer[9] = bytes[1];
                    }
                    Boolean interSwitch3 = bean.getInterSwitch3();
                    if (interSwitch3 == null ? false : interSwitch3) {
                        Integer interGear3 = bean.getInterGear3();
                        interGear3 = interGear3 == null ? 0 - 0 : interGear3;
                        Boolean interOrient3 = bean.getInterOrient3();
                        interOrient3 = interOrient3 == null ? true : interOrient3;
                        interGear3 = interOrient3 ? interGear3 : -interGear3;
                        Integer duration3 = bean.getDuration3();
                        if (duration3 == null || duration3 != -1) {
                            pendingCount3 += 1;
                        }
                        byte[] bytes = Utils.shortToBytes(interGear3);
                        sendBuffer[12] = bytes[0];
                        sendBuffer[13] = bytes[1];
                    }
                    Boolean interSwitch4 = bean.getInterSwitch4();
                    if (interSwitch4 == null ? false : interSwitch4) {
                        Integer interGear4 = bean.getInterGear4();
                        interGear4 = interGear4 == null ? 0 - 0 : interGear4;
                        Boolean interOrient4 = bean.getInterOrient4();
                        interOrient4 = interOrient4 == null ? true : interOrient4;
                        interGear4 = interOrient4 ? interGear4 : -interGear4;
                        Integer duration4 = bean.getDuration4();
                        if (duration4 == null || duration4 != -1) {
                            pendingCount4 += 1;
                        }
                        byte[] bytes = Utils.shortToBytes(interGear4);
                        sendBuffer[16] = bytes[0];
                        sendBuffer[17] = bytes[1];
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A duration of -1 keeps the channel running after release
                boolean interSwitch1On = CalculateUtils.isInterSwitch1On(bean);
                if (interSwitch1On) {
                    Integer duration1 = bean.getDuration1();
                    // Durations are in seconds. For example, 3 becomes a 3000 ms delay, and a null
                    // duration becomes 0, which clears on the next Looper turn.
                    duration1 = duration1 == null ? 0 : duration1 * 1000;
                    if (duration1 != -1*1000) {
                        // Example: two quick presses with duration 2 raise pendingCount1 to 2. The
                        // first timer drops it to 1 and leaves the bytes alone, and the second
                        // drops it to 0 and zeroes bytes 4 and 5.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pendingCount1--;
                                if (pendingCount1 == 0) {
                                    sendBuffer[4] = 0;
                                    sendBuffer[5] = 0;
                                }
                            }
                        }, duration1);
                    }
                }
                boolean interSwitch2On = CalculateUtils.isInterSwitch2On(bean);
                if (interSwitch2On) {
                    Integer duration2 = bean.getDuration2();
                    duration2=duration2==null?0:duration2*1000;
                    if (duration2!=-1*1000){
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pendingCount2--;
                                if (pendingCount2==0){
                                    sendBuffer[8]=0;
                                    sendBuffer[9]=0;
                                }
                            }
                        },duration2);
                    }
                }
                boolean interSwitch3On = CalculateUtils.isInterSwitch3On(bean);
                if (interSwitch3On) {
                    Integer duration3 = bean.getDuration3();
                    duration3 = duration3 == null ? 0 : duration3 * 1000;
                    if (duration3 != -1*1000) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pendingCount3--;
                                if (pendingCount3 == 0) {
                                    sendBuffer[12] = 0;
                                    sendBuffer[13] = 0;
                                }
                            }
                        }, duration3);
                    }
                }
                boolean interSwitch4On = CalculateUtils.isInterSwitch4On(bean);
                if (interSwitch4On) {
                    Integer duration4 = bean.getDuration4();
                    duration4 = duration4 == null ? 0 : duration4 * 1000;
                    if (duration4 != -1*1000) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pendingCount4--;
                                if (pendingCount4 == 0) {
                                    sendBuffer[16] = 0;
                                    sendBuffer[17] = 0;
                                }
                            }
                        }, duration4);
                    }
                }
                break;
        }
    }

    /**
     * Receives positions from the first stick view. While the lock state is false, it shows a
     * toast, snaps the stick back to 500,500 and leaves the offsets and the frame unchanged.
     */
    public HandshankView.LocationPosition locationListener1 = new HandshankView.LocationPosition() {
        @Override
        public void onPositionChanged(int x, int y, float ox, float oy) {
            if (!mLockView.getLockState()) {
                Utils.showToastResource(R.string.please_unlock);
                mHandshan1.setCurrX(500f);
                mHandshan1.setCurrY(500f);
                mHandshan1.invalidate();
                return;
            }
            // For example, x=700 and y=400 give offsets 200 and -100.
            handshan1OffsetX = x - 500;
            handshan1OffsetY = y - 500;
            updateAngles();
        }
    };
    public HandshankView.LocationPosition locationListener2 = new HandshankView.LocationPosition() {
        @Override
        public void onPositionChanged(int x, int y, float ox, float oy) {
            if (!mLockView.getLockState()) {
                Utils.showToastResource(R.string.please_unlock);
                mHandshan2.setCurrX(500f);
                mHandshan2.setCurrY(500f);
                mHandshan2.invalidate();
                return;
            }
            handshan2OffsetX = x - 500;
            handshan2OffsetY = y - 500;
            updateAngles();
        }
    };

    /**
     * Only sets mask visibility and byte 3 from the lock state, and starts no thread. True hides
     * both masks and writes 1, while false shows them and writes 0.
     */
    private void startReceiveThread() {
        if (mLockView.getLockState()) {
            mRlMask.setVisibility(View.INVISIBLE);
            activity2.setMaskVisibility(View.INVISIBLE);
        } else {
            mRlMask.setVisibility(View.VISIBLE);
            activity2.setMaskVisibility(View.VISIBLE);
        }
        if (sendBuffer != null) {
            sendBuffer[3] = mLockView.getLockState() ? (byte) 1 : (byte) 0;
        }
    }


    /**
     * Recomputes all four channels from both sticks and the mode settings. It returns early until
     * there is a match, a frame and a loaded mode.
     */
    private void updateAngles() {
        if (!matched || sendBuffer == null || mode == null) {
            return;
        }
        checkModelTimeout();

        Boolean totalSwitch = mode.getTotalSwitch();
        totalSwitch = totalSwitch == null ? false : totalSwitch;
        // Each missing switch counts as off.
        Boolean interSwitch1 = mode.getInterSwitch1();
        interSwitch1 = interSwitch1 == null ? false : interSwitch1;
        Boolean interSwitch2 = mode.getInterSwitch2();
        interSwitch2 = interSwitch2 == null ? false : interSwitch2;
        Boolean interSwitch3 = mode.getInterSwitch3();
        interSwitch3 = interSwitch3 == null ? false : interSwitch3;
        Boolean interSwitch4 = mode.getInterSwitch4();
        interSwitch4 = interSwitch4 == null ? false : interSwitch4;

        Boolean totalSwitchRight = mode.getTotalSwitchRight();
        totalSwitchRight = totalSwitchRight == null ? false : totalSwitchRight;
        Boolean interSwitchRight1 = mode.getInterSwitchRight1();
        interSwitchRight1 = interSwitchRight1 == null ? false : interSwitchRight1;
        Boolean interSwitchRight2 = mode.getInterSwitchRight2();
        interSwitchRight2 = interSwitchRight2 == null ? false : interSwitchRight2;
        Boolean interSwitchRight3 = mode.getInterSwitchRight3();
        interSwitchRight3 = interSwitchRight3 == null ? false : interSwitchRight3;
        Boolean interSwitchRight4 = mode.getInterSwitchRight4();
        interSwitchRight4 = interSwitchRight4 == null ? false : interSwitchRight4;

        // The first stick's offsets feed the left-side settings of each channel.
        channelValue1 = computeChannelValue(totalSwitch, interSwitch1, mode.getInterOrient1(), mode.getInterMode1(), handshan1OffsetX, handshan1OffsetY);
        channelValue2 = computeChannelValue(totalSwitch, interSwitch2, mode.getInterOrient2(), mode.getInterMode2(), handshan1OffsetX, handshan1OffsetY);
        channelValue3 = computeChannelValue(totalSwitch, interSwitch3, mode.getInterOrient3(), mode.getInterMode3(), handshan1OffsetX, handshan1OffsetY);
        channelValue4 = computeChannelValue(totalSwitch, interSwitch4, mode.getInterOrient4(), mode.getInterMode4(), handshan1OffsetX, handshan1OffsetY);
        // The second stick's offsets feed the right-side settings and are added to the left value,
        // so both sticks can drive the same channel.
        channelValue1 += computeChannelValue(totalSwitchRight, interSwitchRight1, mode.getInterOrientRight1(), mode.getInterModeRight1(), handshan2OffsetX, handshan2OffsetY);
        channelValue2 += computeChannelValue(totalSwitchRight, interSwitchRight2, mode.getInterOrientRight2(), mode.getInterModeRight2(), handshan2OffsetX, handshan2OffsetY);
        channelValue3 += computeChannelValue(totalSwitchRight, interSwitchRight3, mode.getInterOrientRight3(), mode.getInterModeRight3(), handshan2OffsetX, handshan2OffsetY);
        channelValue4 += computeChannelValue(totalSwitchRight, interSwitchRight4, mode.getInterOrientRight4(), mode.getInterModeRight4(), handshan2OffsetX, handshan2OffsetY);
        // The sum is clamped after mixing. For example, 300 from the left plus 450 from the right
        // is 750, which is stored as 500.
        channelValue1 = clampValue(channelValue1);
        channelValue2 = clampValue(channelValue2);
        channelValue3 = clampValue(channelValue3);
        channelValue4 = clampValue(channelValue4);

        // Bytes are written only when at least one side enables the channel. Disabled channels
        // keep whatever a shortcut last put there.
        if ((totalSwitch && interSwitch1) || (totalSwitchRight && interSwitchRight1)) {
            byte[] bytes = Utils.shortToBytes(channelValue1);
            sendBuffer[4] = bytes[0];
            sendBuffer[5] = bytes[1];
        }
        if ((totalSwitch && interSwitch2) || (totalSwitchRight && interSwitchRight2)) {
            byte[] bytes = Utils.shortToBytes(channelValue2);
            sendBuffer[8] = bytes[0];
            sendBuffer[9] = bytes[1];
        }
        if ((totalSwitch && interSwitch3) || (totalSwitchRight && interSwitchRight3)) {
            byte[] bytes = Utils.shortToBytes(channelValue3);
            sendBuffer[12] = bytes[0];
            sendBuffer[13] = bytes[1];
        }
        if ((totalSwitch && interSwitch4) || (totalSwitchRight && interSwitchRight4)) {
            byte[] bytes = Utils.shortToBytes(channelValue4);
            sendBuffer[16] = bytes[0];
            sendBuffer[17] = bytes[1];
        }

    }

    private int clampValue(int value) {
        if (value > 500) {
            value = 500;
        } else if (value < -500) {
            value = -500;
        }
        return value;
    }

    /**
     * Replaces nulls with defaults before delegating: null switches become off, an empty or null
     * orientation becomes true and a null mode becomes "". Non-empty orientation text is true only
     * when it equals "true".
     */
    private int computeChannelValue(Boolean totalSwitchLeft, Boolean interSwitchLeft,
                                    String modeOrient, String mOfsettype,
                                    int handshanOffsetX, int handshanOffsetY) {
        totalSwitchLeft = totalSwitchLeft == null ? false : totalSwitchLeft;
        interSwitchLeft = interSwitchLeft == null ? false : interSwitchLeft;
        boolean interGearLeftOrient = TextUtils.isEmpty(modeOrient) ? true : "true".equals(modeOrient);
        String interModeLeft = TextUtils.isEmpty(mOfsettype) ? "" : mOfsettype;
        return computeDirectionalValue(totalSwitchLeft, interSwitchLeft, interGearLeftOrient, interModeLeft, handshanOffsetX, handshanOffsetY);

    }

    /**
     * Returns 0 unless both switches are on. Otherwise it maps the offsets by mode: "x", "y",
     * "x+y" or "x-y", with any other mode, including "", giving 0. Example: offsets 200 and -100
     * in mode "x-y" give 300, or -300 with the orientation reversed.
     */
    private int computeDirectionalValue(boolean totalSwitch, boolean interSwitch, boolean interGearOrient,
                                        String mode, int offsetX, int offsetY) {
        if (!totalSwitch || !interSwitch) {
            return 0;
        }
        switch (mode) {
            case "x":
                return interGearOrient ? offsetX : -offsetX;
            case "y":
                return interGearOrient ? offsetY : -offsetY;
            case "x+y":
                return interGearOrient ? offsetX + offsetY : -offsetX - offsetY;
            case "x-y":
                return interGearOrient ? offsetX - offsetY : +offsetY - offsetX;
            default:
                return 0;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields set by ButterKnife.bind in initData.
        ButterKnife.unbind(this);
    }

    @Override
    protected boolean isMatchByte(byte b) {
        // Logs each byte it checks. It accepts only -48, the same value this class puts at index 2
        // of both frames it builds.
        LogUtils.log("mode:" + b);
        return b == -48;
    }

    @Override
    public byte[] buildControlData() {
        // Allocates a new 22-byte frame on every call and stores it in sendBuffer, so all earlier
        // channel writes and press states are reset to 0. Channels sit at byte pairs 4-5, 8-9,
        // 12-13 and 16-17, and bytes 6-7, 10-11, 14-15 and 18-19 stay 0.
        sendBuffer = new byte[22];
        sendBuffer[0] = -1;
        sendBuffer[1] = -1;
        sendBuffer[2] = -48;

        // Before the views are bound, mLockView is null, so byte 3 starts at 0.
        boolean lockState = mLockView != null ? mLockView.getLockState() : false;
        sendBuffer[3] = (byte) (lockState ? 1 : 0);

        sendBuffer[4] = 0;
        sendBuffer[5] = 0;
        sendBuffer[6] = 0;
        sendBuffer[7] = 0;

        sendBuffer[8] = 0;
        sendBuffer[9] = 0;
        sendBuffer[10] = 0;
        sendBuffer[11] = 0;

        sendBuffer[12] = 0;
        sendBuffer[13] = 0;
        sendBuffer[14] = 0;
        sendBuffer[15] = 0;

        sendBuffer[16] = 0;
        sendBuffer[17] = 0;
        sendBuffer[18] = 0;
        sendBuffer[19] = 0;

        sendBuffer[20] = -1;
        sendBuffer[21] = -2;

        return sendBuffer;
    }

    @Override
    public byte[] buildInitCommand() {
        // A 7-byte frame with the same two opening bytes, the -48 byte and closing bytes as the
        // control frame, and 2 in bytes 3 and 4.
        byte[] data = new byte[7];
        data[0] = -1;
        data[1] = -1;
        data[2] = -48;
        data[3] = 2;
        data[4] = 2;
        data[5] = -1;
        data[6] = -2;
        return data;
    }

    @Override
    public void onRightJoystick(int type, float x, float y) {
        // onRightJoystick and onLeftJoystick forward to the first stick view, and the two release
        // callbacks forward to the second. Stick movement then reaches updateAngles through the
        // location listeners.
        mHandshan1.handleTouch(type, x, y);
    }

    @Override
    public void onRightJoystickRelease(int type, float x, float y) {
        mHandshan2.handleTouch(type, x, y);
    }

    @Override
    public void onLeftJoystick(float x, float y) {
        mHandshan1.setDownPos(x, y);
    }

    @Override
    public void onLeftJoystickRelease(float x, float y) {
        mHandshan2.setDownPos(x, y);
    }
}

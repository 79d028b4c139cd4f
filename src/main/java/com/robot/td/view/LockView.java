/*
 * Implements a two-state slide switch from an inflated layout holding an on image, an off image
 * and a SlideView knob. A tap on the inflated root flips lockState through setLockState, which
 * animates the knob, and then reports the new state to the registered switchListener through
 * onLock or onUnlock. Callers can also set the state directly. After setFirst(true), the next
 * state change snaps the knob into place without animation.
 */
package com.robot.td.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.robot.td.R;
import com.robot.td.utils.Utils;

/**
 * 顺次按钮的自定义View
 */
public class LockView extends LinearLayout {

    /**
     * Read and cleared by the next applyLockState call, which then snaps instead of animating; set
     * only through setFirst.
     */
    private boolean first;        //第一次进入系统时根据按钮状态准确显示开关状态

    private ImageView onImage;                //开启时的图片
    private ImageView offImage;                //关闭时的图片
    private SlideView slideView;            //滑块
    private boolean lockState = false;            //按钮状态 true为车锁起 false为车锁闭
    private switchListener switchListener;
    private View contentView;                    //根View

    public LockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public LockView(Context context) {
        this(context, null);

    }

    public LockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        // Inflated with attachToRoot false and added by hand below, so contentView is the single
        // child that carries the click listener, the scale and the clickability.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.lock_select, this, false);
        onImage = (ImageView) contentView.findViewById(R.id.iv_on);
        offImage = (ImageView) contentView.findViewById(R.id.iv_off);
        slideView = (SlideView) contentView.findViewById(R.id.sv_block);
        // clickListener is a field initializer, and Java runs those right after super() returns,
        // so it is already set when the constructor reaches initView.
        contentView.setOnClickListener(clickListener);
        addView(contentView);
    }

    /**
     * 设置按钮的开关状态改变时的监听
     *
     * @param listener
     */
    public void setSwitchListener(LockView.switchListener listener) {
        this.switchListener = listener;
    }

    /**
     * 设置车锁状态
     */
    public void setLockState(boolean state) {
        // Uses a fixed 250 ms animation and goes through applyLockState, so a pending first flag
        // is honoured here too.
        applyLockState(state, 250);
    }

    /**
     * @param state    true车锁开 false车锁关
     * @param duration 滑动动画的时间
     */
    public void applyLockState(boolean state, int duration) {
        //如果是第一次进入直接准确显示位置
        if (first) {
            // Cleared even when the state does not change, so only the very next call can skip the
            // animation.
            first = false;
            if (this.lockState != state) {
                if (state) {
                    // The posted runnable in setSlideLocation also sets lockState, but only when
                    // it runs later, so the assignment below keeps getLockState correct in the
                    // meantime.
                    setSlideLocation(1);

                } else {
                    setSlideLocation(0);
                }
                this.lockState = state;
            }
        } else {
            // Equal states do nothing, so repeated calls do not restart the animation.
            if (this.lockState != state) {
                if (state) {
                    slideView.animateToBack(duration);

                } else {
                    slideView.animateToFront(duration);
                }

                this.lockState = state;
            }
        }


    }

    /**
     * @return 车锁状态
     */
    public boolean getLockState() {

        return lockState;
    }

    /**
     * 设置该控件的缩放比例
     */
    public void setScale(float scale) {
        // Scales the inner root, not this layout; scaling is a drawing transform, so the measured
        // size of the LockView stays the same.
        contentView.setScaleX(scale);
        contentView.setScaleY(scale);
    }

    /**
     * 是否支持点击事件
     */
    @Override
    public void setClickable(boolean clickable) {
        // Forwarded to the inner root because that view owns the click listener; false stops taps
        // from toggling the state.
        contentView.setClickable(clickable);
    }

    /**
     * 设置开关的背景
     *
     * @param onIv  开关开的背景
     * @param offIv 开关关的背景
     */
    public void setImageResources(int onIv, int offIv) {

        onImage.setImageResource(onIv);
        offImage.setImageResource(offIv);
    }

    /**
     * 0关 1开
     */
    public void setSlideLocation(final int state) {

        // The snap and the lockState change run later on the handler from Utils.getHandler; values
        // other than 0 and 1 match no case and change nothing.
        Utils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case 0:
                        lockState = false;
                        slideView.snapToFront();//移动到状态0
                        break;
                    case 1:
                        lockState = true;
                        slideView.snapToBack();
                        break;
                }
            }
        });

    }

    /**
     * A tap always flips the state and then reports the new one: true becomes false with onUnlock,
     * false becomes true with onLock; with no listener only the state changes.
     */
    View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            //根据滑块所在的位置执行开关操作
            if (lockState) {
                setLockState(false);
                if (switchListener != null) {

                    switchListener.onUnlock(LockView.this);

                }
            } else {
                setLockState(true);
                if (switchListener != null) {
                    switchListener.onLock(LockView.this);
                }
            }

        }
    };

    /**
     * 按钮的开关状态改变时的监听
     */
    public interface switchListener {

        /**
         * 当关州按钮由关闭->开启时的回调
         *
         * @param view 该控件的实例对象
         */
        void onLock(LockView view);


        /**
         * 当开启按钮由由开启->关闭时的回调
         *
         * @param view 该控件的实例对象
         */
        void onUnlock(LockView view);
    }


    /**
     * Call before the first setLockState so that state is shown at once rather than animated.
     */
    public void setFirst(boolean first) {
        this.first = first;
    }
}

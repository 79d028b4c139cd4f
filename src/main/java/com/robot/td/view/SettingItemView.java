/*
 * One row of a settings list, made of a text label and a LockView toggle that is shown only when
 * the row's type is 1. The row's height is fixed at 100/1566 of its width. Lock and unlock events
 * from the LockView are passed, together with this row, to the one listener set by the owner.
 * Methods here can also set, toggle or read the lock from code.
 */
package com.robot.td.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.robot.td.R;

public class SettingItemView extends FrameLayout {

    public TextView textView;
    public Context context;
    private LockView lockView;

    private int type;

    private onLockClickListener lockClickListener;

    /**
     * Forwards LockView callbacks to the row's listener with true for lock and false for unlock.
     * Events are dropped while no listener is set.
     */
    private LockView.switchListener lockSwitchListener = new LockView.switchListener() {
        @Override
        public void onLock(LockView lockView) {
            if (lockClickListener != null)
                lockClickListener.onLockClick(SettingItemView.this, SettingItemView.this.lockView, true);
        }

        @Override
        public void onUnlock(LockView lockView) {
            if (lockClickListener != null)
                lockClickListener.onLockClick(SettingItemView.this, SettingItemView.this.lockView, false);
        }
    };

    public SettingItemView(@NonNull Context context) {
        this(context, null);
    }

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_setting_text, this, false);
        textView = (TextView) view.findViewById(R.id.tv_setting_item);
        lockView = (LockView) view.findViewById(R.id.lv_setting_item);
        lockView.setSwitchListener(lockSwitchListener);
        // The type is still 0 when updateLockVisibility runs here, so every row starts with the
        // lock GONE until setType(1) is called.
        lockView.setFirst(true);
        updateLockVisibility();
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height comes from width in int arithmetic: 1566px wide gives 100px, and 1080px gives
        // 1080*100/1566 = 68px. Both specs are forced EXACTLY whatever the parent asked.
        int height = (int) (width * 100 / 1566 + 0.5f);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        updateLockVisibility();
    }

    /**
     * Only type 1 shows the lock. Any other value hides it with GONE, so the row keeps no space
     * for it.
     */
    public void updateLockVisibility() {
        if (lockView != null) {
            if (type == 1) {
                lockView.setVisibility(View.VISIBLE);
            } else {
                lockView.setVisibility(View.GONE);
            }
        }
    }

    public void setLockState(boolean state) {
        if (lockView != null) {
            lockView.setLockState(state);
        }
    }

    /**
     * True maps to slide position 1 on the LockView and false to 0.
     */
    public void setSlideLocation(boolean location) {
        if (lockView != null) {
            if (location) {
                lockView.setSlideLocation(1);
            } else {
                lockView.setSlideLocation(0);
            }
        }
    }

    public boolean getLockState() {
        return lockView != null ? lockView.getLockState() : false;
    }

    /**
     * Does nothing while the lock is hidden, so only type-1 rows can be toggled here.
     */
    public void toggleLockState() {
        if (lockView != null && lockView.getVisibility() == View.VISIBLE) {
            if (lockView.getLockState()) {
                lockView.setLockState(false);
            } else {
                lockView.setLockState(true);
            }
        }
    }

    public void setLockClickListener(onLockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    /**
     * Receives the row, its LockView, and true when locked or false when unlocked.
     */
    public interface onLockClickListener {
        void onLockClick(SettingItemView itemView, LockView lockView, boolean lock);
    }
}

/*
 * Binds the DIYFragment's views and touch handling to a layout. bind finds each required view in
 * source by id, casts it and stores it in the matching target field. Each of the seven shortcut
 * buttons also gets a touch listener that forwards to target.onBtTouch. The two stick views, the
 * lock view and the mask layout are bound as fields only. unbind nulls every field that bind set,
 * so the fragment keeps no references to views after DIYFragment.onDestroyView calls
 * ButterKnife.unbind.
 */
package com.robot.td.fragment.mode;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.robot.td.R;

public class DIYFragment$$ViewBinder<T extends DIYFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs in the order the fields are declared. If any listed id is missing from source,
     * findRequiredView fails, and the description string names the field, and the method where
     * there is one, in the error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_bt1, "field 'mIvBt1' and method 'onBtTouch'");
        target.mIvBt1 = finder.castView(view, R.id.iv_bt1, "field 'mIvBt1'");
        // The listener passes back whatever onBtTouch returns. That method always returns true, so
        // the button consumes the whole gesture and still receives ACTION_UP and ACTION_CANCEL,
        // which end a shortcut press.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View p0, MotionEvent p1) {
                return target.onBtTouch(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bt2, "field 'mIvBt2' and method 'onBtTouch'");
        target.mIvBt2 = finder.castView(view, R.id.iv_bt2, "field 'mIvBt2'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View p0, MotionEvent p1) {
                return target.onBtTouch(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bt3, "field 'mIvBt3' and method 'onBtTouch'");
        target.mIvBt3 = finder.castView(view, R.id.iv_bt3, "field 'mIvBt3'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View p0, MotionEvent p1) {
                return target.onBtTouch(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bt4, "field 'mIvBt4' and method 'onBtTouch'");
        target.mIvBt4 = finder.castView(view, R.id.iv_bt4, "field 'mIvBt4'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View p0, MotionEvent p1) {
                return target.onBtTouch(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bt5, "field 'mIvBt5' and method 'onBtTouch'");
        target.mIvBt5 = finder.castView(view, R.id.iv_bt5, "field 'mIvBt5'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View p0, MotionEvent p1) {
                return target.onBtTouch(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bt6, "field 'mIvBt6' and method 'onBtTouch'");
        target.mIvBt6 = finder.castView(view, R.id.iv_bt6, "field 'mIvBt6'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View p0, MotionEvent p1) {
                return target.onBtTouch(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bt7, "field 'mIvBt7' and method 'onBtTouch'");
        target.mIvBt7 = finder.castView(view, R.id.iv_bt7, "field 'mIvBt7'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View p0, MotionEvent p1) {
                return target.onBtTouch(p0, p1);
            }
        });
        // These four views are only assigned. DIYFragment.initData and initListener attach their
        // listeners later.
        view = finder.findRequiredView(source, R.id.handshan1, "field 'mHandshan1'");
        target.mHandshan1 = finder.castView(view, R.id.handshan1, "field 'mHandshan1'");
        view = finder.findRequiredView(source, R.id.handshan2, "field 'mHandshan2'");
        target.mHandshan2 = finder.castView(view, R.id.handshan2, "field 'mHandshan2'");
        view = finder.findRequiredView(source, R.id.lock_view, "field 'mLockView'");
        target.mLockView = finder.castView(view, R.id.lock_view, "field 'mLockView'");
        view = finder.findRequiredView(source, R.id.rl_mask, "field 'mRlMask'");
        target.mRlMask = finder.castView(view, R.id.rl_mask, "field 'mRlMask'");
    }

    /**
     * Clears exactly the eleven fields that bind assigned. The touch listeners stay on the views,
     * which are dropped along with the view tree.
     */
    @Override public void unbind(T target) {
        target.mIvBt1 = null;
        target.mIvBt2 = null;
        target.mIvBt3 = null;
        target.mIvBt4 = null;
        target.mIvBt5 = null;
        target.mIvBt6 = null;
        target.mIvBt7 = null;
        target.mHandshan1 = null;
        target.mHandshan2 = null;
        target.mLockView = null;
        target.mRlMask = null;
    }
}

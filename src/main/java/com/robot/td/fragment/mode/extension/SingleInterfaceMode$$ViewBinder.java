/*
 * Binds the eight views SingleInterfaceMode uses from its layout, and routes clicks on the three
 * throttle buttons to the fragment's onClick. unbind clears the same eight fields. bind runs from
 * ButterKnife.bind in initData, and unbind runs from onDestroyView.
 */
package com.robot.td.fragment.mode.extension;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.robot.td.R;
import com.robot.td.view.HandshankView1;
import com.robot.td.view.LockView;
import com.robot.td.view.SpeedTableView;

public class SingleInterfaceMode$$ViewBinder<T extends SingleInterfaceMode> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bt1, "field 'mIvBt1' and method 'onClick'");
    target.mIvBt1 = finder.castView(view, R.id.iv_bt1, "field 'mIvBt1'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so one tap moves the throttle one step; the iv_bt2 and iv_bt3
    // listeners below work the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt2, "field 'mIvBt2' and method 'onClick'");
    target.mIvBt2 = finder.castView(view, R.id.iv_bt2, "field 'mIvBt2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt3, "field 'mIvBt3' and method 'onClick'");
    target.mIvBt3 = finder.castView(view, R.id.iv_bt3, "field 'mIvBt3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are required but get no click listener here; the gear view's listener is
    // set in initData.
    view = finder.findRequiredView(source, R.id.handshan1, "field 'mHandshan1'");
    target.mHandshan1 = finder.castView(view, R.id.handshan1, "field 'mHandshan1'");
    view = finder.findRequiredView(source, R.id.lock_view, "field 'mLockView'");
    target.mLockView = finder.castView(view, R.id.lock_view, "field 'mLockView'");
    view = finder.findRequiredView(source, R.id.select_view, "field 'mSelectView'");
    target.mSelectView = finder.castView(view, R.id.select_view, "field 'mSelectView'");
    view = finder.findRequiredView(source, R.id.gear_view, "field 'mGearView'");
    target.mGearView = finder.castView(view, R.id.gear_view, "field 'mGearView'");
    view = finder.findRequiredView(source, R.id.rl_mask, "field 'mRlMask'");
    target.mRlMask = finder.castView(view, R.id.rl_mask, "field 'mRlMask'");
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay attached to the views; only the fragment's references are dropped.
    target.mIvBt1 = null;
    target.mIvBt2 = null;
    target.mIvBt3 = null;
    target.mHandshan1 = null;
    target.mLockView = null;
    target.mSelectView = null;
    target.mGearView = null;
    target.mRlMask = null;
  }
}

/*
 * Connects an AircraftFragment to its layout. bind looks up eight required views by id, casts each
 * into the matching field of the target, and gives the two image buttons a debouncing click
 * listener that forwards to onViewClicked. unbind clears the same eight fields so the fragment no
 * longer holds those views.
 */
package com.robot.td.fragment.mode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.robot.td.R;

public class AircraftFragment$$ViewBinder<T extends AircraftFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for each button: it is cast into the field first and then given the
    // listener, so the handler sits on the same instance that the field holds.
    view = finder.findRequiredView(source, R.id.iv_bt1, "field 'mIvBt1' and method 'onViewClicked'");
    target.mIvBt1 = finder.castView(view, R.id.iv_bt1, "field 'mIvBt1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt2, "field 'mIvBt2' and method 'onViewClicked'");
    target.mIvBt2 = finder.castView(view, R.id.iv_bt2, "field 'mIvBt2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views get fields but no handlers; findRequiredView makes binding fail on a missing
    // id instead of leaving the field null.
    target.mHandshan1 = finder.castView(finder.<View>findRequiredView(source, R.id.handshan1, "field 'mHandshan1'"), R.id.handshan1, "field 'mHandshan1'");
    target.mHandshan2 = finder.castView(finder.<View>findRequiredView(source, R.id.handshan2, "field 'mHandshan2'"), R.id.handshan2, "field 'mHandshan2'");
    target.mLockView = finder.castView(finder.<View>findRequiredView(source, R.id.lock_view, "field 'mLockView'"), R.id.lock_view, "field 'mLockView'");
    target.mSelectView = finder.castView(finder.<View>findRequiredView(source, R.id.select_view, "field 'mSelectView'"), R.id.select_view, "field 'mSelectView'");
    target.mGearView = finder.castView(finder.<View>findRequiredView(source, R.id.gear_view, "field 'mGearView'"), R.id.gear_view, "field 'mGearView'");
    target.mRlMask = finder.castView(finder.<View>findRequiredView(source, R.id.rl_mask, "field 'mRlMask'"), R.id.rl_mask, "field 'mRlMask'");
  }

  @Override public void unbind(T target) {
    target.mIvBt1 = null;
    target.mIvBt2 = null;
    target.mHandshan1 = null;
    target.mHandshan2 = null;
    target.mLockView = null;
    target.mSelectView = null;
    target.mGearView = null;
    target.mRlMask = null;
  }
}

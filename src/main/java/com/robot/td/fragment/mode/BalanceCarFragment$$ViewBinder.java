/*
 * Binds six views from a BalanceCarFragment layout to the fragment's fields through ButterKnife's
 * Finder, and routes debounced clicks on iv_bt1 to the fragment's onViewClicked. unbind nulls the
 * same six fields, so the fragment stops holding the view tree. bind has to run before the
 * fragment reads any of these fields.
 */
package com.robot.td.fragment.mode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.robot.td.R;

public class BalanceCarFragment$$ViewBinder<T extends BalanceCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports a failure using this description text when the id is missing, so a
    // layout without any one of these ids fails at bind time and not on first use.
    view = finder.findRequiredView(source, R.id.iv_bt1, "field 'mIvBt1' and method 'onViewClicked'");
    target.mIvBt1 = finder.castView(view, R.id.iv_bt1, "field 'mIvBt1'");
    // The debouncing listener swallows clicks that arrive too soon after an accepted one, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.handshan1, "field 'mHandshan1'");
    target.mHandshan1 = finder.castView(view, R.id.handshan1, "field 'mHandshan1'");
    view = finder.findRequiredView(source, R.id.handshan2, "field 'mHandshan2'");
    target.mHandshan2 = finder.castView(view, R.id.handshan2, "field 'mHandshan2'");
    view = finder.findRequiredView(source, R.id.lock_view, "field 'mLockView'");
    target.mLockView = finder.castView(view, R.id.lock_view, "field 'mLockView'");
    view = finder.findRequiredView(source, R.id.select_view, "field 'mSelectView'");
    target.mSelectView = finder.castView(view, R.id.select_view, "field 'mSelectView'");
    view = finder.findRequiredView(source, R.id.rl_mask, "field 'mRlMask'");
    target.mRlMask = finder.castView(view, R.id.rl_mask, "field 'mRlMask'");
  }

  @Override public void unbind(T target) {
    target.mIvBt1 = null;
    target.mHandshan1 = null;
    target.mHandshan2 = null;
    target.mLockView = null;
    target.mSelectView = null;
    target.mRlMask = null;
  }
}

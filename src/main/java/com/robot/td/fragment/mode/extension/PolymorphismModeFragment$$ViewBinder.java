/*
 * Copies each of the seven views the fragment binds out of the inflated layout into the fragment's
 * fields, cast to each field's type. unbind clears the same seven fields back to null.
 * ButterKnife.bind in the fragment's initData drives bind, and ButterKnife.unbind in onDestroyView
 * drives unbind.
 */
package com.robot.td.fragment.mode.extension;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.robot.td.R;
import com.robot.td.view.HandshankView1;
import com.robot.td.view.LockView;
import com.robot.td.view.SpeedTableView;

public class PolymorphismModeFragment$$ViewBinder<T extends PolymorphismModeFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if the id is missing from source, findRequiredView raises an error
    // naming the field in the quoted text, and castView names it again if the view's type does not
    // match.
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
    view = finder.findRequiredView(source, R.id.sv_gear_left, "field 'mGearLeft'");
    target.mGearLeft = finder.castView(view, R.id.sv_gear_left, "field 'mGearLeft'");
    view = finder.findRequiredView(source, R.id.sv_gear_right, "field 'mGearRight'");
    target.mGearRight = finder.castView(view, R.id.sv_gear_right, "field 'mGearRight'");
  }

  @Override
  public void unbind(T target) {
    // Drops every reference set in bind, so the fragment keeps no views once its view is
    // destroyed.
    target.mHandshan1 = null;
    target.mHandshan2 = null;
    target.mLockView = null;
    target.mSelectView = null;
    target.mRlMask = null;
    target.mGearLeft = null;
    target.mGearRight = null;
  }
}

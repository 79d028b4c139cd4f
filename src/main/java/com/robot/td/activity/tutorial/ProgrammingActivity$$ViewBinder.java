/*
 * Binds ProgrammingActivity's pager and indicator text to vp_operation and tv_indicator, failing
 * if either is missing; unbind clears both fields.
 */
package com.robot.td.activity.tutorial;

import android.view.View;

import butterknife.ButterKnife;

import com.robot.td.R;

public class ProgrammingActivity$$ViewBinder<T extends ProgrammingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_operation, "field 'mVpOperation'");
    target.mVpOperation = finder.castView(view, R.id.vp_operation, "field 'mVpOperation'");
    view = finder.findRequiredView(source, R.id.tv_indicator, "field 'mTvIndicator'");
    target.mTvIndicator = finder.castView(view, R.id.tv_indicator, "field 'mTvIndicator'");
  }

  @Override
  public void unbind(T target) {
    // No listeners are attached here, so clearing the two fields is all unbinding does.
    target.mVpOperation = null;
    target.mTvIndicator = null;
  }
}

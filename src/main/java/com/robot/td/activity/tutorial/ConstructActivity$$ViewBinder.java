/*
 * Wires the model list screen's layout to its activity: bind looks up each view by id, stores
 * three of them in the activity's fields, and sends clicks on three views to the same
 * onViewClicked method. Each click goes through a debouncing listener, which drops a repeat click
 * that arrives immediately after one already handled. unbind clears only the stored fields.
 */
package com.robot.td.activity.tutorial;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.robot.td.R;
import com.robot.td.view.LoadingProgressBar;

public class ConstructActivity$$ViewBinder<T extends com.robot.td.activity.tutorial.ConstructActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field or method in that error message.
    view = finder.findRequiredView(source, R.id.rv_construct, "field 'mRvConstruct'");
    target.mRvConstruct = finder.castView(view, R.id.rv_construct, "field 'mRvConstruct'");
    // The loading overlay is both stored as a field and given a click listener.
    view = finder.findRequiredView(source, R.id.cl_loading, "field 'mClLoading' and method 'onViewClicked'");
    target.mClLoading = finder.castView(view, R.id.cl_loading, "field 'mClLoading'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pb_load, "field 'mPbLoad'");
    target.mPbLoad = finder.castView(view, R.id.pb_load, "field 'mPbLoad'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bluetooth_logo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mRvConstruct = null;
    target.mClLoading = null;
    target.mPbLoad = null;
  }
}

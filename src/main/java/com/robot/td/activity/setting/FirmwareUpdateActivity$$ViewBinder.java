/*
 * Connects FirmwareUpdateActivity to its layout. bind looks up the three detail text views by id
 * and stores them in the activity's fields, and it wires five clickable views to the activity's
 * single onViewClicked handler. ButterKnife.bind in the activity runs bind before those fields are
 * used, and ButterKnife.unbind runs unbind to clear them again.
 */
package com.robot.td.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.robot.td.R;
import com.robot.td.view.FontTextView;

public class FirmwareUpdateActivity$$ViewBinder<T extends FirmwareUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, and castView checks that the view is a FontTextView.
    view = finder.findRequiredView(source, R.id.tv_updeta_des, "field 'mTvUpdetaDes'");
    target.mTvUpdetaDes = (FontTextView) finder.castView(view, R.id.tv_updeta_des, "field 'mTvUpdetaDes'");
    view = finder.findRequiredView(source, R.id.tv_left_detail_list, "field 'mTvLeftDetailList'");
    target.mTvLeftDetailList = (FontTextView) finder.castView(view, R.id.tv_left_detail_list, "field 'mTvLeftDetailList'");
    view = finder.findRequiredView(source, R.id.tv_right_detail_list, "field 'mTvRightDetailList'");
    target.mTvRightDetailList = (FontTextView) finder.castView(view, R.id.tv_right_detail_list, "field 'mTvRightDetailList'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bluetooth_logo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_update, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_switch_version, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the three view fields are set back to null; the click listeners stay attached to their
   * views. Any appendLog call made after this receives null and does nothing.
   */
  @Override
  public void unbind(T target) {
    target.mTvUpdetaDes = null;
    target.mTvLeftDetailList = null;
    target.mTvRightDetailList = null;
  }
}

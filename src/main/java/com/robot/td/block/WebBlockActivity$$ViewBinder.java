/*
 * Wires WebBlockActivity's views to its fields and click handling. bind looks up each view by id
 * in source, casts it to the field's type and stores it straight into the target, so those fields
 * must be reachable from this package; nine views get a debouncing click listener that forwards to
 * target.onViewClick, which must tell them apart by the clicked view's id. unbind clears the ten
 * view fields but leaves the listeners on the views.
 */
package com.robot.td.block;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.robot.td.R;
import com.robot.td.view.NumberPicker;
import com.robot.td.view.SimpleAnimatedLine;

public class WebBlockActivity$$ViewBinder<T extends WebBlockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup that also needs a listener; lookups without one are inlined.
    View view;
    // findRequiredView fails with this description when the id is absent from source, so every
    // listed id must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.rl_wifi_connect_guide, "field 'mRlWifiConnectGuide' and method 'onViewClick'");
    // castView reports the field named here if the view is not a ConstraintLayout.
    target.mRlWifiConnectGuide = (ConstraintLayout) finder.castView(view, R.id.rl_wifi_connect_guide, "field 'mRlWifiConnectGuide'");
    // DebouncingOnClickListener ignores clicks that arrive right after another debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Same lookup, cast and listener pattern as above, for the recorder panel.
    view = (View) finder.findRequiredView(source, R.id.recorder_layout, "field 'mRecorderLayout' and method 'onViewClick'");
    target.mRecorderLayout = (ConstraintLayout) finder.castView(view, R.id.recorder_layout, "field 'mRecorderLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Bound for access only; no listener is attached to the mask layout.
    target.mMaskLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.mask_layout, "field 'mMaskLayout'"), R.id.mask_layout, "field 'mMaskLayout'");
    view = (View) finder.findRequiredView(source, R.id.iv_recorder_start, "field 'mIvStart' and method 'onViewClick'");
    target.mIvStart = (ImageView) finder.castView(view, R.id.iv_recorder_start, "field 'mIvStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_recorder_stop, "field 'mIvStop' and method 'onViewClick'");
    target.mIvStop = (ImageView) finder.castView(view, R.id.iv_recorder_stop, "field 'mIvStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_recorder_play, "field 'mIvPlay' and method 'onViewClick'");
    target.mIvPlay = (ImageView) finder.castView(view, R.id.iv_recorder_play, "field 'mIvPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // These four are field-only bindings as well.
    target.mAnimatedLayout = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.sal_layout, "field 'mAnimatedLayout'"), R.id.sal_layout, "field 'mAnimatedLayout'");
    target.mAnimatedLine = (SimpleAnimatedLine) finder.castView((View) finder.findRequiredView(source, R.id.sal_recorder, "field 'mAnimatedLine'"), R.id.sal_recorder, "field 'mAnimatedLine'");
    target.mNumberPicker = (NumberPicker) finder.castView((View) finder.findRequiredView(source, R.id.np_web, "field 'mNumberPicker'"), R.id.np_web, "field 'mNumberPicker'");
    target.mNumberPickerLayout = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.number_picker_layout, "field 'mNumberPickerLayout'"), R.id.number_picker_layout, "field 'mNumberPickerLayout'");
    // From here on views are click-only: they get a listener but no field, so unbind has nothing
    // to clear for them.
    view = (View) finder.findRequiredView(source, R.id.iv_delete, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_go_to_setting, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_recorder_cancle, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The number picker's confirm button also routes to onViewClick, same as every other clicked
    // view here.
    view = (View) finder.findRequiredView(source, R.id.bv_np_confirm, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * Nulls each field set in bind so the activity no longer holds the views; reading one of these
   * fields afterwards gives null.
   */
  @Override public void unbind(T target) {
    target.mRlWifiConnectGuide = null;
    target.mRecorderLayout = null;
    target.mMaskLayout = null;
    target.mIvStart = null;
    target.mIvStop = null;
    target.mIvPlay = null;
    target.mAnimatedLayout = null;
    target.mAnimatedLine = null;
    target.mNumberPicker = null;
    target.mNumberPickerLayout = null;
  }
}

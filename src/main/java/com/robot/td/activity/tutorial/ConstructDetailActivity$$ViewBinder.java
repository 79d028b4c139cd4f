/*
 * Connects ConstructDetailActivity to its inflated layout. bind looks up each view by id and
 * stores four of them in the activity's fields. It also routes clicks on six views to the
 * activity's single onViewClicked handler, which tells them apart by view id. unbind clears the
 * stored fields again.
 */
package com.robot.td.activity.tutorial;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.robot.td.R;

public class ConstructDetailActivity$$ViewBinder<T extends ConstructDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted description
    // when an id is absent from source, so every listed id must exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.vp_construst, "field 'mVpConstrust'");
    target.mVpConstrust = finder.castView(view, R.id.vp_construst, "field 'mVpConstrust'");
    view = finder.findRequiredView(source, R.id.tv_indicator, "field 'mTvIndicator'");
    target.mTvIndicator = finder.castView(view, R.id.tv_indicator, "field 'mTvIndicator'");
    // tv_play and rl_wifi_connect_guide are each kept in a field and also given a click listener,
    // so the same view object serves both purposes.
    view = finder.findRequiredView(source, R.id.tv_play, "field 'mTvPlay' and method 'onViewClicked'");
    target.mTvPlay = finder.castView(view, R.id.tv_play, "field 'mTvPlay'");
    // DebouncingOnClickListener passes clicks on to doClick but drops ones fired in rapid
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wifi_connect_guide, "field 'mRlWifiConnectGuide' and method 'onViewClicked'");
    target.mRlWifiConnectGuide = finder.castView(view, R.id.rl_wifi_connect_guide, "field 'mRlWifiConnectGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four ids only get click listeners, and nothing keeps a reference to them.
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
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_to_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mVpConstrust = null;
    target.mTvIndicator = null;
    target.mTvPlay = null;
    target.mRlWifiConnectGuide = null;
  }
}

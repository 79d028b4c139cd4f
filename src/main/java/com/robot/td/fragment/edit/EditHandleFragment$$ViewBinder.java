/*
 * Connects an EditHandleFragment to the views in its layout. bind looks up sixteen views by
 * resource id in the given source, casts each to the type of its target field, and stores it
 * there. unbind later sets the same sixteen fields back to null. bind must run before the fragment
 * uses any of these fields, and unbind must run only after the fragment is done with them.
 */
package com.robot.td.fragment.edit;

import android.view.View;

import butterknife.ButterKnife;

import com.robot.td.R;

/**
 * T may be EditHandleFragment or a subclass. Because this class assigns the target's fields
 * directly, those fields must not be private.
 */
public class EditHandleFragment$$ViewBinder<T extends EditHandleFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how the lookup is done on source, such as a view or an activity. Each field
   * takes two steps: findRequiredView, which Butter Knife makes throw if the id is absent, then
   * castView, which throws if the view's type does not fit the field. Either failure stops the
   * binding partway, leaving any later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in error messages, and the single view variable is
    // reused for every lookup.
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'mTvExplain'");
    target.mTvExplain = finder.castView(view, R.id.tv_explain, "field 'mTvExplain'");
    view = finder.findRequiredView(source, R.id.et_interface1_1, "field 'mEtInterface11'");
    target.mEtInterface11 = finder.castView(view, R.id.et_interface1_1, "field 'mEtInterface11'");
    view = finder.findRequiredView(source, R.id.et_interface1_2, "field 'mEtInterface12'");
    target.mEtInterface12 = finder.castView(view, R.id.et_interface1_2, "field 'mEtInterface12'");
    view = finder.findRequiredView(source, R.id.et_interface2_1, "field 'mEtInterface21'");
    target.mEtInterface21 = finder.castView(view, R.id.et_interface2_1, "field 'mEtInterface21'");
    view = finder.findRequiredView(source, R.id.et_interface2_2, "field 'mEtInterface22'");
    target.mEtInterface22 = finder.castView(view, R.id.et_interface2_2, "field 'mEtInterface22'");
    view = finder.findRequiredView(source, R.id.et_interface3_1, "field 'mEtInterface31'");
    target.mEtInterface31 = finder.castView(view, R.id.et_interface3_1, "field 'mEtInterface31'");
    view = finder.findRequiredView(source, R.id.et_interface3_2, "field 'mEtInterface32'");
    target.mEtInterface32 = finder.castView(view, R.id.et_interface3_2, "field 'mEtInterface32'");
    view = finder.findRequiredView(source, R.id.et_interface4_1, "field 'mEtInterface41'");
    target.mEtInterface41 = finder.castView(view, R.id.et_interface4_1, "field 'mEtInterface41'");
    view = finder.findRequiredView(source, R.id.et_interface4_2, "field 'mEtInterface42'");
    target.mEtInterface42 = finder.castView(view, R.id.et_interface4_2, "field 'mEtInterface42'");
    // The lv_ ids here and below are cast to the declared types of the mSv fields, so the layout
    // widgets must match those types.
    view = finder.findRequiredView(source, R.id.lv_tatol, "field 'mSvTatol'");
    target.mSvTatol = finder.castView(view, R.id.lv_tatol, "field 'mSvTatol'");
    view = finder.findRequiredView(source, R.id.lv_interface1, "field 'mSvI1'");
    target.mSvI1 = finder.castView(view, R.id.lv_interface1, "field 'mSvI1'");
    view = finder.findRequiredView(source, R.id.lv_interface2, "field 'mSvI2'");
    target.mSvI2 = finder.castView(view, R.id.lv_interface2, "field 'mSvI2'");
    view = finder.findRequiredView(source, R.id.lv_interface3, "field 'mSvI3'");
    target.mSvI3 = finder.castView(view, R.id.lv_interface3, "field 'mSvI3'");
    view = finder.findRequiredView(source, R.id.lv_interface4, "field 'mSvI4'");
    target.mSvI4 = finder.castView(view, R.id.lv_interface4, "field 'mSvI4'");
    view = finder.findRequiredView(source, R.id.imageView_top, "field 'mImageViewTop'");
    target.mImageViewTop = finder.castView(view, R.id.imageView_top, "field 'mImageViewTop'");
    view = finder.findRequiredView(source, R.id.iv_confirm, "field 'mIvConfirm'");
    target.mIvConfirm = finder.castView(view, R.id.iv_confirm, "field 'mIvConfirm'");
  }

  /**
   * Nulling each reference lets the fragment drop its hold on these views, so the fields must not
   * be read after this until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvExplain = null;
    target.mEtInterface11 = null;
    target.mEtInterface12 = null;
    target.mEtInterface21 = null;
    target.mEtInterface22 = null;
    target.mEtInterface31 = null;
    target.mEtInterface32 = null;
    target.mEtInterface41 = null;
    target.mEtInterface42 = null;
    target.mSvTatol = null;
    target.mSvI1 = null;
    target.mSvI2 = null;
    target.mSvI3 = null;
    target.mSvI4 = null;
    target.mImageViewTop = null;
    target.mIvConfirm = null;
  }
}

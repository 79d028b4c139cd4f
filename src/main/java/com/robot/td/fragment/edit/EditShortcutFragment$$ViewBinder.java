/*
 * Connects EditShortcutFragment to its layout through ButterKnife. bind looks up each listed view
 * id in the source, casts the view to the type of the matching fragment field and stores it there.
 * unbind sets those same 25 fields back to null. The views are one mLvTatol view, four groups of
 * four named after interfaces 1 to 4 (three mEtInterface fields and one mLvInterface field each),
 * seven iv_bt images and a confirm image. No click listeners are attached here. bind has to run
 * once the layout exists and before the fragment touches these fields, and unbind once it stops
 * using them.
 */
package com.robot.td.fragment.edit;

import butterknife.ButterKnife;

import com.robot.td.R;

/**
 * T is bounded by EditShortcutFragment so the binder can assign the fragment's fields directly,
 * which requires those fields to be visible from this package rather than private.
 */
public class EditShortcutFragment$$ViewBinder<T extends EditShortcutFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills every bound field of target from source, using the given Finder to do the lookups;
     * because each lookup is a required one, a normal return leaves all 25 fields non-null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an IllegalStateException carrying the quoted field text when the
        // id is absent, and a view of the wrong type fails on the cast, so a layout change breaks
        // binding at once instead of leaving a null field.
        target.mLvTatol = finder.castView(finder.findRequiredView(source, R.id.lv_tatol, "field 'mLvTatol'"), R.id.lv_tatol, "field 'mLvTatol'");
        // Interface 1 group: ids et_interface1_1 to et_interface1_3 plus lv_interface1. Groups 2
        // to 4 below follow the same id scheme, so adding a view to one group needs a new id, a
        // new field and a matching line both here and in unbind.
        target.mEtInterface11 = finder.castView(finder.findRequiredView(source, R.id.et_interface1_1, "field 'mEtInterface11'"), R.id.et_interface1_1, "field 'mEtInterface11'");
        target.mEtInterface12 = finder.castView(finder.findRequiredView(source, R.id.et_interface1_2, "field 'mEtInterface12'"), R.id.et_interface1_2, "field 'mEtInterface12'");
        target.mEtInterface13 = finder.castView(finder.findRequiredView(source, R.id.et_interface1_3, "field 'mEtInterface13'"), R.id.et_interface1_3, "field 'mEtInterface13'");
        target.mLvInterface1 = finder.castView(finder.findRequiredView(source, R.id.lv_interface1, "field 'mLvInterface1'"), R.id.lv_interface1, "field 'mLvInterface1'");
        target.mEtInterface21 = finder.castView(finder.findRequiredView(source, R.id.et_interface2_1, "field 'mEtInterface21'"), R.id.et_interface2_1, "field 'mEtInterface21'");
        target.mEtInterface22 = finder.castView(finder.findRequiredView(source, R.id.et_interface2_2, "field 'mEtInterface22'"), R.id.et_interface2_2, "field 'mEtInterface22'");
        target.mEtInterface23 = finder.castView(finder.findRequiredView(source, R.id.et_interface2_3, "field 'mEtInterface23'"), R.id.et_interface2_3, "field 'mEtInterface23'");
        target.mLvInterface2 = finder.castView(finder.findRequiredView(source, R.id.lv_interface2, "field 'mLvInterface2'"), R.id.lv_interface2, "field 'mLvInterface2'");
        target.mEtInterface31 = finder.castView(finder.findRequiredView(source, R.id.et_interface3_1, "field 'mEtInterface31'"), R.id.et_interface3_1, "field 'mEtInterface31'");
        target.mEtInterface32 = finder.castView(finder.findRequiredView(source, R.id.et_interface3_2, "field 'mEtInterface32'"), R.id.et_interface3_2, "field 'mEtInterface32'");
        target.mEtInterface33 = finder.castView(finder.findRequiredView(source, R.id.et_interface3_3, "field 'mEtInterface33'"), R.id.et_interface3_3, "field 'mEtInterface33'");
        target.mLvInterface3 = finder.castView(finder.findRequiredView(source, R.id.lv_interface3, "field 'mLvInterface3'"), R.id.lv_interface3, "field 'mLvInterface3'");
        target.mEtInterface41 = finder.castView(finder.findRequiredView(source, R.id.et_interface4_1, "field 'mEtInterface41'"), R.id.et_interface4_1, "field 'mEtInterface41'");
        target.mEtInterface42 = finder.castView(finder.findRequiredView(source, R.id.et_interface4_2, "field 'mEtInterface42'"), R.id.et_interface4_2, "field 'mEtInterface42'");
        target.mEtInterface43 = finder.castView(finder.findRequiredView(source, R.id.et_interface4_3, "field 'mEtInterface43'"), R.id.et_interface4_3, "field 'mEtInterface43'");
        target.mLvInterface4 = finder.castView(finder.findRequiredView(source, R.id.lv_interface4, "field 'mLvInterface4'"), R.id.lv_interface4, "field 'mLvInterface4'");
        // Seven images iv_bt1 to iv_bt7 are bound as fields only; no listener is set on them by
        // this binder.
        target.mIvBt1 = finder.castView(finder.findRequiredView(source, R.id.iv_bt1, "field 'mIvBt1'"), R.id.iv_bt1, "field 'mIvBt1'");
        target.mIvBt2 = finder.castView(finder.findRequiredView(source, R.id.iv_bt2, "field 'mIvBt2'"), R.id.iv_bt2, "field 'mIvBt2'");
        target.mIvBt3 = finder.castView(finder.findRequiredView(source, R.id.iv_bt3, "field 'mIvBt3'"), R.id.iv_bt3, "field 'mIvBt3'");
        target.mIvBt4 = finder.castView(finder.findRequiredView(source, R.id.iv_bt4, "field 'mIvBt4'"), R.id.iv_bt4, "field 'mIvBt4'");
        target.mIvBt5 = finder.castView(finder.findRequiredView(source, R.id.iv_bt5, "field 'mIvBt5'"), R.id.iv_bt5, "field 'mIvBt5'");
        target.mIvBt6 = finder.castView(finder.findRequiredView(source, R.id.iv_bt6, "field 'mIvBt6'"), R.id.iv_bt6, "field 'mIvBt6'");
        target.mIvBt7 = finder.castView(finder.findRequiredView(source, R.id.iv_bt7, "field 'mIvBt7'"), R.id.iv_bt7, "field 'mIvBt7'");
        // The confirm image is bound like the rest; this binder sets up no click handling for it.
        target.mIvConfirm = finder.castView(finder.findRequiredView(source, R.id.iv_confirm, "field 'mIvConfirm'"), R.id.iv_confirm, "field 'mIvConfirm'");
    }

    /**
     * Clears the same 25 fields in the same order as bind, so the fragment holds no reference to
     * the old view tree afterwards; any use of these fields after unbind meets null.
     */
    @Override
    public void unbind(T target) {
        target.mLvTatol = null;
        target.mEtInterface11 = null;
        target.mEtInterface12 = null;
        target.mEtInterface13 = null;
        target.mLvInterface1 = null;
        target.mEtInterface21 = null;
        target.mEtInterface22 = null;
        target.mEtInterface23 = null;
        target.mLvInterface2 = null;
        target.mEtInterface31 = null;
        target.mEtInterface32 = null;
        target.mEtInterface33 = null;
        target.mLvInterface3 = null;
        target.mEtInterface41 = null;
        target.mEtInterface42 = null;
        target.mEtInterface43 = null;
        target.mLvInterface4 = null;
        target.mIvBt1 = null;
        target.mIvBt2 = null;
        target.mIvBt3 = null;
        target.mIvBt4 = null;
        target.mIvBt5 = null;
        target.mIvBt6 = null;
        target.mIvBt7 = null;
        target.mIvConfirm = null;
    }
}

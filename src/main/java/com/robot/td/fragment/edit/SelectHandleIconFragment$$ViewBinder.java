/*
 * Connects SelectHandleIconFragment to its layout through ButterKnife. bind finds twelve required
 * views by id, casts each into the matching fragment field, and routes clicks on eight of them to
 * the fragment's single onViewClicked method; unbind nulls the twelve fields again. Each clickable
 * view gets its own DebouncingOnClickListener, which drops a click arriving before its re-enable
 * step, posted to the main thread, has run, so a quick double tap reaches onViewClicked once. The
 * four text views are bound without listeners. onViewClicked tells the views apart by id, so each
 * listener passes the clicked view through unchanged.
 */
package com.robot.td.fragment.edit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.robot.td.R;

public class SelectHandleIconFragment$$ViewBinder<T extends SelectHandleIconFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each clickable id, so a single lookup serves both the field
        // assignment and the listener setup.
        View view;
        // The description names both the field and the method, so a missing imageView1 id fails
        // with a message that mentions both.
        view = finder.findRequiredView(source, R.id.imageView1, "field 'mImageView1' and method 'onViewClicked'");
        target.mImageView1 = finder.castView(view, R.id.imageView1, "field 'mImageView1'");
        // target is declared final in bind's signature so these anonymous listeners can capture
        // it; each listener keeps the fragment reachable for as long as its view holds it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.imageView2, "field 'mImageView2' and method 'onViewClicked'");
        target.mImageView2 = finder.castView(view, R.id.imageView2, "field 'mImageView2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.imageView3, "field 'mImageView3' and method 'onViewClicked'");
        target.mImageView3 = finder.castView(view, R.id.imageView3, "field 'mImageView3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.imageView4, "field 'mImageView4' and method 'onViewClicked'");
        target.mImageView4 = finder.castView(view, R.id.imageView4, "field 'mImageView4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Confirm and edit go through the same onViewClicked as the icon choices; the fragment's
        // switch on the view id decides which action runs.
        view = finder.findRequiredView(source, R.id.iv_confirm, "field 'mIvConfirm' and method 'onViewClicked'");
        target.mIvConfirm = finder.castView(view, R.id.iv_confirm, "field 'mIvConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'onViewClicked'");
        target.mIvEdit = finder.castView(view, R.id.iv_edit, "field 'mIvEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The two preview views also reach onViewClicked, but it has no case for their ids, so a
        // click on them changes nothing.
        view = finder.findRequiredView(source, R.id.imageView_below, "field 'mImageViewBelow' and method 'onViewClicked'");
        target.mImageViewBelow = finder.castView(view, R.id.imageView_below, "field 'mImageViewBelow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.imageView_top, "field 'mImageViewTop' and method 'onViewClicked'");
        target.mImageViewTop = finder.castView(view, R.id.imageView_top, "field 'mImageViewTop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These text views are bound without listeners; the fragment fills them in onResume and
        // refreshIconView.
        target.mTvDes = finder.castView(finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'"), R.id.tv_des, "field 'mTvDes'");
        target.mTvExplain = finder.castView(finder.findRequiredView(source, R.id.tv_explain, "field 'mTvExplain'"), R.id.tv_explain, "field 'mTvExplain'");
        target.mTvInterDes = finder.castView(finder.findRequiredView(source, R.id.tv_inter_des, "field 'mTvInterDes'"), R.id.tv_inter_des, "field 'mTvInterDes'");
        target.mTvHandshanName = finder.castView(finder.findRequiredView(source, R.id.tv_handshan_name, "field 'mTvHandshanName'"), R.id.tv_handshan_name, "field 'mTvHandshanName'");
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the old views and still
     * capture target.
     */
    @Override
    public void unbind(T target) {
        target.mImageView1 = null;
        target.mImageView2 = null;
        target.mImageView3 = null;
        target.mImageView4 = null;
        target.mIvConfirm = null;
        target.mIvEdit = null;
        target.mImageViewBelow = null;
        target.mImageViewTop = null;
        target.mTvDes = null;
        target.mTvExplain = null;
        target.mTvInterDes = null;
        target.mTvHandshanName = null;
    }
}

/*
 * Lets the user pick one of four handle icons for the left or right side of the mode held by
 * Global.getModeBean(). It previews the choice and lists which of that side's four interfaces are
 * switched on. initData inflates the layout and binds the views, initView reads from SpUtils which
 * side is being edited, and onResume loads that side's saved icon and interface settings, redraws
 * the preview and rebuilds the interface text. Clicks on the four icon images only change
 * iconIndex and the preview. Edit and confirm write iconIndex back into the mode bean, then either
 * open a further editing screen or finish the host activity.
 */
package com.robot.td.fragment.edit;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.robot.td.R;
import com.robot.td.activity.edit.EditHandleActivity;
import com.robot.td.activity.edit.SelectDifferencesMode;
import com.robot.td.base.BaseFragment;
import com.robot.td.bean.dbbean.ModeBean;
import com.robot.td.utils.Global;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.view.FontTextView;
import com.robot.td.view.HandshankView1;

public class SelectHandleIconFragment extends BaseFragment {
    @Bind(R.id.imageView1)
    ImageView mImageView1;
    @Bind(R.id.imageView2)
    ImageView mImageView2;
    @Bind(R.id.imageView3)
    ImageView mImageView3;
    @Bind(R.id.imageView4)
    ImageView mImageView4;
    @Bind(R.id.iv_confirm)
    ImageView mIvConfirm;
    @Bind(R.id.iv_edit)
    ImageView mIvEdit;
    @Bind(R.id.imageView_below)
    HandshankView1 mImageViewBelow;
    @Bind(R.id.imageView_top)
    HandshankView1 mImageViewTop;
    @Bind(R.id.tv_des)
    FontTextView mTvDes;
    @Bind(R.id.tv_explain)
    FontTextView mTvExplain;
    @Bind(R.id.tv_inter_des)
    TextView mTvInterDes;
    @Bind(R.id.tv_handshan_name)
    FontTextView mTvHandshanName;

    /**
     * Selected icon, 1 to 4 for a known icon. It starts at 1, is reloaded from the mode bean on
     * each onResume (1 when the saved value is null), and is written back only by edit and
     * confirm.
     */
    private int iconIndex = 1;
    /**
     * True when the SpUtils key edit_what holds 0; any other value selects the right-side fields
     * of the mode bean.
     */
    private boolean isLeftSide;

    @Override
    protected void initData() {
        super.initData();
        // The tree is bound before being stored as rootView, so the @Bind fields are set as soon
        // as initData returns. Inflating with a null parent means the layout's root has no parent
        // to build layout params against.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_edit_parts, null);
        ButterKnife.bind(this, view);
        rootView = view;
    }

    @Override
    protected void initView() {
        super.initView();
        // Read once here, so a later change to edit_what takes effect only when initView runs
        // again.
        isLeftSide = SpUtils.getInt("edit_what") == 0;
    }

    /**
     * Appends one line when the interface has a mode or a direction and its switch is on.
     * Direction "true" gives des, a tab, the positive string and CRLF; any other non-empty
     * direction gives the negative string; an empty or null direction gives just des and CRLF.
     * Switch is unboxed by the if, so it must not be null.
     */
    private void appendInterfaceInfo(String mode, String direction, Boolean Switch, String des) {
        if (!TextUtils.isEmpty(mode) || !TextUtils.isEmpty(direction)) {
            if (Switch) {
                mTvInterDes.append(des
                        + (TextUtils.isEmpty(direction)
                        ? ""
                        : "\t" + ("true".equals(direction) ? ResUtils.getString(R.string.positive) : ResUtils.getString(R.string.negative))
                )
                        + "\r\n");
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 显示手柄图例
        ModeBean modeBean = Global.getModeBean();
        Integer leftIcon, rightIcon;
        String mode1 = null, direction1 = null, mode2 = null, direction2 = null;
        String mode3 = null, direction3 = null, mode4 = null, direction4 = null;
        Boolean Switch1, Switch2, Switch3, Switch4;

        // Both branches load the same four mode/direction/switch triples, from the left or the
        // right getters, so the code after the if treats both sides alike.
        if (isLeftSide) {
            leftIcon = modeBean.getLeftIcon();
            // This replaces any icon picked but not yet saved before the pause: choose icon 3,
            // leave, return, and the saved icon shows again.
            iconIndex = leftIcon != null ? leftIcon : 1;
            mode1 = modeBean.getInterMode1();
            direction1 = modeBean.getInterOrient1();
            Switch1 = modeBean.getInterSwitch1();
            mode2 = modeBean.getInterMode2();
            direction2 = modeBean.getInterOrient2();
            Switch2 = modeBean.getInterSwitch2();
            mode3 = modeBean.getInterMode3();
            direction3 = modeBean.getInterOrient3();
            Switch3 = modeBean.getInterSwitch3();
            mode4 = modeBean.getInterMode4();
            direction4 = modeBean.getInterOrient4();
            Switch4 = modeBean.getInterSwitch4();
        } else {
            rightIcon = modeBean.getRightIcon();
            iconIndex = rightIcon != null ? rightIcon : 1;
            mode1 = modeBean.getInterModeRight1();
            direction1 = modeBean.getInterOrientRight1();
            Switch1 = modeBean.getInterSwitchRight1();
            mode2 = modeBean.getInterModeRight2();
            direction2 = modeBean.getInterOrientRight2();
            Switch2 = modeBean.getInterSwitchRight2();
            mode3 = modeBean.getInterModeRight3();
            direction3 = modeBean.getInterOrientRight3();
            Switch3 = modeBean.getInterSwitchRight3();
            mode4 = modeBean.getInterModeRight4();
            direction4 = modeBean.getInterOrientRight4();
            Switch4 = modeBean.getInterSwitchRight4();
        }
        // A saved value outside 1 to 4 matches no case in refreshIconView, so the preview and
        // texts keep what they showed before.
        refreshIconView();

        // Cleared first because appendInterfaceInfo only appends; without this each resume would
        // add the four lines again.
        mTvInterDes.setText("");
        appendInterfaceInfo(mode1, direction1, Switch1, ResUtils.getString(R.string.interface1));
        appendInterfaceInfo(mode2, direction2, Switch2, ResUtils.getString(R.string.interface2));
        appendInterfaceInfo(mode3, direction3, Switch3, ResUtils.getString(R.string.interface3));
        appendInterfaceInfo(mode4, direction4, Switch4, ResUtils.getString(R.string.interface4));

    }


    /**
     * After unbind the bound fields are null, so refreshIconView and appendInterfaceInfo must not
     * run once the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.iv_confirm,
            R.id.iv_edit, R.id.imageView_below, R.id.imageView_top
    })
    public void onViewClicked(View view) {
        // Icon images set iconIndex and redraw. Edit and confirm first save iconIndex to the side
        // chosen by isLeftSide. The two preview views have no case and fall to default.
        switch (view.getId()) {
            case R.id.imageView1:
                iconIndex = 1;
                refreshIconView();
                break;
            case R.id.imageView2:
                iconIndex = 2;
                refreshIconView();
                break;
            case R.id.imageView3:
                iconIndex = 3;
                refreshIconView();
                break;
            case R.id.imageView4:
                iconIndex = 4;
                refreshIconView();
                break;
            case R.id.iv_edit:
                // The icon is saved before the new activity starts, so the opened screen and this
                // fragment's next onResume both see it. Icons 1 and 4 open SelectDifferencesMode,
                // 2 and 3 open EditHandleActivity, and any other value opens nothing.
                if (isLeftSide) {
                    Global.getModeBean().setLeftIcon(iconIndex);
                } else {
                    Global.getModeBean().setRightIcon(iconIndex);
                }
                // 编辑按钮跳转到另一个Activity
                switch (iconIndex) {
                    case 1:
                    case 4:
                        startActivity(new Intent(activity, SelectDifferencesMode.class));
                        break;
                    case 2:
                    case 3:
                        startActivity(new Intent(activity, EditHandleActivity.class));
                        break;
                }
                break;
            case R.id.iv_confirm:
                if (isLeftSide) {
                    Global.getModeBean().setLeftIcon(iconIndex);
                } else {
                    Global.getModeBean().setRightIcon(iconIndex);
                }
                // Finishing the host activity ends the selection; the choice has already been
                // stored in the mode bean just above.
                activity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows icon iconIndex in both preview views and sets the matching description and name
     * strings, for example index 2 gives setImage(2) on both views and the button_describe2 and
     * button_name2 texts. Values outside 1 to 4 match no case and change nothing. It is called
     * from onResume and on each icon click, so it needs the views still bound.
     */
    public void refreshIconView() {
        switch (iconIndex) {
            case 1:
                mImageViewTop.setImage(1);
                mImageViewBelow.setImage(1);
                mTvDes.setText(R.string.button_describe1);
                mTvHandshanName.setText(R.string.button_name1);
                break;
            case 2:
                mImageViewTop.setImage(2);
                mImageViewBelow.setImage(2);
                mTvDes.setText(R.string.button_describe2);
                mTvHandshanName.setText(R.string.button_name2);
                break;
            case 3:
                mImageViewTop.setImage(3);
                mImageViewBelow.setImage(3);
                mTvDes.setText(R.string.button_describe3);
                mTvHandshanName.setText(R.string.button_name3);
                break;
            case 4:
                mImageViewTop.setImage(4);
                mImageViewBelow.setImage(4);
                mTvDes.setText(R.string.button_describe4);
                mTvHandshanName.setText(R.string.button_name4);
                break;
        }
    }
}

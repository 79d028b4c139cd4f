/*
 * Lets the user edit one side (left or right) of a custom handle: four interfaces, each with a
 * power-mode label, a rotation-direction label and an on/off switch, plus a master switch over all
 * four. initData picks the side from SpUtils and loads that side's values from the shared ModeBean
 * in Global. It turns stored mode codes into labels with setModeText and sets each interface's
 * look and clickability with setInterfaceEnabled. Tapping a mode label opens the dialog built in
 * initView, which writes into targetText, and tapping a direction label opens a single-choice
 * dialog. The confirm icon runs saveSettings, which turns the labels back into codes with
 * toModeCode, overwrites that side's ModeBean fields and finishes the activity. The firstLayout
 * flag decides whether switches are placed with setSlideLocation on the first fill or with
 * setLockState afterwards.
 */
package com.robot.td.fragment.edit;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.robot.td.R;
import com.robot.td.activity.edit.EditHandleActivity;
import com.robot.td.base.BaseFragment;
import com.robot.td.bean.dbbean.ModeBean;
import com.robot.td.utils.Global;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.view.FontTextView;
import com.robot.td.view.HandshankView1;
import com.robot.td.view.LockView;

/**
 * 编辑自定义手柄的Fragment
 */
public class EditHandleFragment extends BaseFragment {
    /**
     * ButterKnife injects these views by id, in order interface 1 to 4. For each interface the _1
     * TextView holds the power-mode label, the _2 TextView holds the direction label, and a
     * LockView is its switch.
     */
    @Bind(R.id.iv_confirm)
    ImageView mIvConfirm;
    @Bind(R.id.imageView_top)
    HandshankView1 mImageViewTop;
    /**
     * Master switch. Its state decides whether the four interface switches accept clicks.
     */
    @Bind(R.id.lv_tatol)
    LockView mSvTatol;
    @Bind(R.id.et_interface1_1)
    TextView mEtInterface11;
    @Bind(R.id.et_interface1_2)
    TextView mEtInterface12;
    @Bind(R.id.lv_interface1)
    LockView mSvI1;
    @Bind(R.id.et_interface2_1)
    TextView mEtInterface21;
    @Bind(R.id.et_interface2_2)
    TextView mEtInterface22;
    @Bind(R.id.lv_interface2)
    LockView mSvI2;
    @Bind(R.id.et_interface3_1)
    TextView mEtInterface31;
    @Bind(R.id.et_interface3_2)
    TextView mEtInterface32;
    @Bind(R.id.lv_interface3)
    LockView mSvI3;
    @Bind(R.id.et_interface4_1)
    TextView mEtInterface41;
    @Bind(R.id.et_interface4_2)
    TextView mEtInterface42;
    @Bind(R.id.lv_interface4)
    LockView mSvI4;
    @Bind(R.id.tv_explain)
    FontTextView mTvExplain;
    /**
     * Power-mode dialog, built once in initView and reused for every mode label. It is only shown
     * for handle types 1 and 4.
     */
    private AlertDialog dialog;
    /**
     * The mode label the mode dialog writes into. It is set just before dialog.show(), so a choice
     * lands on the label that was tapped.
     */
    private TextView targetText;
    /**
     * Stays true until the end of the first initData run, and while true switches are placed with
     * setSlideLocation. It is cleared only after the four setInterfaceEnabled calls in initData,
     * so those calls also take the first-layout path.
     */
    private boolean firstLayout = true;

    private boolean isLeft; //是否正进行左边的编辑，左边时值为true，编辑右边时值为false
    private boolean savedLockState1; //在总开关关闭的时候，保存一下接口1开关状态
    private boolean savedLockState2;
    private boolean savedLockState3;
    private boolean savedLockState4;
    private int iconType = 1;        //手柄类型，默认为1
    private int editMode;        //跳转进来时的编辑模式
    private ImageView centerImage;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView leftText;
    private TextView rightText;
    /**
     * Index into the direction items picked in the single-choice dialog. It is reset to 0 on every
     * label click and read only when that dialog's confirm button is pressed.
     */
    int selectedChoice;

    @Override
    protected void initData() {
        super.initData();
        // Inflated with no parent and bound at once, so the @Bind fields can be used in the rest
        // of initData.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_edit_handle, null);
        ButterKnife.bind(this, rootView);
        //得到跳转进来时的编辑模式
        editMode = ((EditHandleActivity) activity).editMode;
        //得到跳转进来时要编辑的是左边还是右边，右边为false，左边为true
        isLeft = SpUtils.getInt("edit_what") == 0;

        //根据不同的手柄类型来设置不同的图标
        Integer handshankIcon = isLeft ? Global.getModeBean().getLeftIcon() : Global.getModeBean().getRightIcon();
        // A missing icon value falls back to type 1. A value outside 1 to 4 sets no top image but
        // stays in iconType. For such a value setModeText writes no label, setInterfaceEnabled
        // takes its non-2/3 branch, and mode labels open no dialog.
        iconType = handshankIcon == null ? 1 : handshankIcon.intValue();
        switch (iconType) {
            case 1:
                mImageViewTop.setImage(1);
                break;
            case 2:
                mImageViewTop.setImage(2);
                break;
            case 3:
                mImageViewTop.setImage(3);
                break;
            case 4:
                mImageViewTop.setImage(4);
                break;
        }

        //查询数据库得到数据，将数据显示在界面
        ModeBean info = Global.getModeBean();
        // These defaults hold until one branch below overwrites them. Values read from the
        // ModeBean may be null, and they are defaulted where they are used.
        String mode1 = "";
        String ori1 = "";
        Boolean switch1 = false;
        String mode2 = "";
        String ori2 = "";
        Boolean switch2 = false;
        String mode3 = "";
        String ori3 = "";
        Boolean switch3 = false;
        String mode4 = "";
        String ori4 = "";
        Boolean switch4 = false;
        Boolean totalSwitch = false;
        // The two sides are kept in separate ModeBean fields, and isLeft picks which set of four
        // interfaces plus master switch is loaded.
        if (isLeft) {
            mode1 = info.getInterMode1();
            ori1 = info.getInterOrient1();
            switch1 = info.getInterSwitch1();
            mode2 = info.getInterMode2();
            ori2 = info.getInterOrient2();
            switch2 = info.getInterSwitch2();
            mode3 = info.getInterMode3();
            ori3 = info.getInterOrient3();
            switch3 = info.getInterSwitch3();
            mode4 = info.getInterMode4();
            ori4 = info.getInterOrient4();
            switch4 = info.getInterSwitch4();
            totalSwitch = info.getTotalSwitch();
        } else {
            mode1 = info.getInterModeRight1();
            ori1 = info.getInterOrientRight1();
            switch1 = info.getInterSwitchRight1();
            mode2 = info.getInterModeRight2();
            ori2 = info.getInterOrientRight2();
            switch2 = info.getInterSwitchRight2();
            mode3 = info.getInterModeRight3();
            ori3 = info.getInterOrientRight3();
            switch3 = info.getInterSwitchRight3();
            mode4 = info.getInterModeRight4();
            ori4 = info.getInterOrientRight4();
            switch4 = info.getInterSwitchRight4();
            totalSwitch = info.getTotalSwitchRight();
        }

        // Unboxing a null Boolean in the if tests below would throw, so null counts as off.
        totalSwitch = totalSwitch == null ? false : totalSwitch;

        //根据数据库日记，设置数据
        setModeText(mEtInterface11, mode1);
        // Direction is stored as a string. Null and "true" both show the positive label, and any
        // other value, such as "false", shows the negative label.
        mEtInterface12.setText(ori1 == null ? ResUtils.getString(R.string.positive) :
                "true".equals(ori1) ? ResUtils.getString(R.string.positive) : ResUtils.getString(R.string.negative));
        setModeText(mEtInterface21, mode2);
        mEtInterface22.setText(ori2 == null ? ResUtils.getString(R.string.positive) :
                "true".equals(ori2) ? ResUtils.getString(R.string.positive) : ResUtils.getString(R.string.negative));
        setModeText(mEtInterface31, mode3);
        mEtInterface32.setText(ori3 == null ? ResUtils.getString(R.string.positive) :
                "true".equals(ori3) ? ResUtils.getString(R.string.positive) : ResUtils.getString(R.string.negative));
        setModeText(mEtInterface41, mode4);
        mEtInterface42.setText(ori4 == null ? ResUtils.getString(R.string.positive) :
                "true".equals(ori4) ? ResUtils.getString(R.string.positive) : ResUtils.getString(R.string.negative));

        //初始化view的点击事件
        mEtInterface11.setOnClickListener(viewClickListener);
        mEtInterface12.setOnClickListener(viewClickListener);
        mEtInterface21.setOnClickListener(viewClickListener);
        mEtInterface22.setOnClickListener(viewClickListener);
        mEtInterface31.setOnClickListener(viewClickListener);
        mEtInterface32.setOnClickListener(viewClickListener);
        mEtInterface41.setOnClickListener(viewClickListener);
        mEtInterface42.setOnClickListener(viewClickListener);
        // The confirm icon shares the listener of the eight labels, which dispatches on view id.
        mIvConfirm.setOnClickListener(viewClickListener);
        // Null switch values count as off. Each call places its switch with setSlideLocation,
        // because firstLayout is still true at this point.
        setInterfaceEnabled(mSvI1, switch1 == null ? false : switch1, mEtInterface11, mEtInterface12);
        setInterfaceEnabled(mSvI2, switch2 == null ? false : switch2, mEtInterface21, mEtInterface22);
        setInterfaceEnabled(mSvI3, switch3 == null ? false : switch3, mEtInterface31, mEtInterface32);
        setInterfaceEnabled(mSvI4, switch4 == null ? false : switch4, mEtInterface41, mEtInterface42);
        //判断是否是第一次显示，第一次显示的话开关图片的显示要根据数据库里存储的数据来显示
        if (firstLayout) {
            // On the first fill the slider position is set directly, 1 for on and 0 for off. Later
            // fills set the lock state instead.
            mSvTatol.setSlideLocation(totalSwitch ? 1 : 0);
            firstLayout = false;
        }else{
            //设置总开关本地数据
            mSvTatol.setLockState(totalSwitch);
        }
        //根据总开关来设置四个开关是否可点击
        if (totalSwitch){
            mSvI1.setClickable(true);
            mSvI2.setClickable(true);
            mSvI3.setClickable(true);
            mSvI4.setClickable(true);
        }else {
            // With the master off, the interface switches keep the on/off look loaded above but
            // cannot be toggled until the master is turned on.
            mSvI1.setClickable(false);
            mSvI2.setClickable(false);
            mSvI3.setClickable(false);
            mSvI4.setClickable(false);
        }
    }

    /**
     * 根据手柄类型以及编辑模式，显示接口对应的动力文字
     */
    private void setModeText(TextView interfaceView, String modeParam) {
        // code maps the stored mode to 0 to 3 (x, y, x+y, x-y) or to -1. With -1, or with a handle
        // type or edit mode not listed below, the label keeps whatever text it already had.
        int code;
        switch (iconType) {
            // For types 1 and 4 the label depends on the edit mode and on the stored code.
            case 1:
            case 4:
                //根据不同的编辑模式来显示不同的文字
                switch (editMode) {
                    // Edit mode 1: an empty value, x, y and x+y all show the left-power label, and
                    // only x-y shows right-power. For example, a stored "y" displays left-power.
                    case 1: {
                        if (TextUtils.isEmpty(modeParam)){
                            interfaceView.setText(ResUtils.getString(R.string.left_the_power));
                        }else{
                            //差速
                            switch (modeParam) {
                                case "x":
                                    code = 0;
                                    break;
                                case "y":
                                    code = 1;
                                    break;
                                case "x+y":
                                    code = 2;
                                    break;
                                case "x-y":
                                    code = 3;
                                    break;
                                default:
                                    code = -1;
                                    break;
                            }
                            switch (code) {
                                case 0:
                                case 1:
                                    interfaceView.setText(ResUtils.getString(R.string.left_the_power));
                                    break;
                                case 2:
                                    interfaceView.setText(ResUtils.getString(R.string.left_the_power));
                                    break;
                                case 3:
                                    interfaceView.setText(ResUtils.getString(R.string.right_the_power));
                                    break;
                            }
                        }
                    }
                    break;
                    // Edit mode 2: only y shows the before-and-after label. An empty value, x, x+y
                    // and x-y all show left-and-right.
                    case 2: {
                        if (TextUtils.isEmpty(modeParam)){
                            interfaceView.setText(ResUtils.getString(R.string.left_and_right_the_power));
                        }else{
                            //无差速
                            switch (modeParam) {
                                case "x":
                                    code = 0;
                                    break;
                                case "y":
                                    code = 1;
                                    break;
                                case "x+y":
                                    code = 2;
                                    break;
                                case "x-y":
                                    code = 3;
                                    break;
                                default:
                                    code = -1;
                                    break;
                            }
                            switch (code) {
                                case 0:
                                    interfaceView.setText(ResUtils.getString(R.string.left_and_right_the_power));
                                    break;
                                case 1:
                                    interfaceView.setText(ResUtils.getString(R.string.before_and_after_the_power));
                                    break;
                                case 2:
                                case 3:
                                    interfaceView.setText(ResUtils.getString(R.string.left_and_right_the_power));
                                    break;
                            }
                        }
                    }
                    break;
                }
                break;
            // Type 2 always shows before-and-after whatever is stored. setInterfaceEnabled also
            // makes its mode label non-clickable, so it cannot be changed here.
            case 2: {
                interfaceView.setText(ResUtils.getString(R.string.before_and_after_the_power));
            }
            break;
            case 3: {
                interfaceView.setText(ResUtils.getString(R.string.left_and_right_the_power));
            }
            break;
        }
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        super.initView();
        // Built once and reused. Its content is inflated straight into the window's decor view
        // instead of being set through the builder.
        dialog = new AlertDialog.Builder(activity).setTitle(ResUtils.getString(R.string.select_gear_motor)).create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_interface_mode, (ViewGroup) decorView);
        // Clearing the decor view's padding and background keeps them from framing the inflated
        // layout.
        decorView.setPadding(0, 0, 0, 0);
        decorView.setBackgroundColor(Color.TRANSPARENT);

        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog window is sized to the full screen width and height held in Global.
        params.width = Global.getScreenWidth();
        params.height = Global.getScreenHeight();
        window.setAttributes(params);

        centerImage = (ImageView) view.findViewById(R.id.iv_center);
        leftImage = (ImageView) view.findViewById(R.id.iv_left);
        rightImage = (ImageView) view.findViewById(R.id.iv_right);
        leftText = (TextView) view.findViewById(R.id.tv_left);
        rightText = (TextView) view.findViewById(R.id.tv_right);
        // Edit mode 1 offers left-power and right-power, and any other mode offers
        // before-and-after and left-and-right. All four texts are ones that toModeCode converts
        // back to codes.
        if (editMode == 1) {
            centerImage.setImageResource(R.drawable.iv_differential);
            leftImage.setImageResource(R.drawable.power_left);
            rightImage.setImageResource(R.drawable.power_right);
            leftText.setText(R.string.left_the_power);
            rightText.setText(R.string.right_the_power);
        } else {
            centerImage.setImageResource(R.drawable.iv_no_differential);
            leftImage.setImageResource(R.drawable.power_before_after);
            rightImage.setImageResource(R.drawable.power_about);
            leftText.setText(R.string.before_and_after_the_power);
            rightText.setText(R.string.left_and_right_the_power);
        }
        // Only the two side images get click listeners; the center image gets none.
        leftImage.setOnClickListener(dialogClickListener);
        rightImage.setOnClickListener(dialogClickListener);
    }

    View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Writes the chosen label into targetText, which viewClickListener set to the tapped
            // mode label. The left image gives the first text of the pair shown in initView and
            // the right image the second, using the same editMode test as initView.
            if (editMode == 1) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        targetText.setText(ResUtils.getString(R.string.left_the_power));
                        break;
                    case R.id.iv_right:
                        targetText.setText(ResUtils.getString(R.string.right_the_power));
                        break;
                }
            } else {
                switch (v.getId()) {
                    case R.id.iv_left:
                        targetText.setText(ResUtils.getString(R.string.before_and_after_the_power));
                        break;
                    case R.id.iv_right:
                        targetText.setText(ResUtils.getString(R.string.left_and_right_the_power));
                        break;
                }
            }
            // The dialog is only dismissed, so the same instance serves every later mode edit.
            dialog.dismiss();
        }
    };

    /**
     * 初始化开关的监听
     */
    @Override
    protected void initListener() {
        // One switchListener is attached to all five LockViews and dispatches on view id.
        super.initListener();
        //四个接口开关的监听
        mSvI1.setSwitchListener(switchListener);
        mSvI2.setSwitchListener(switchListener);
        mSvI3.setSwitchListener(switchListener);
        mSvI4.setSwitchListener(switchListener);
        //控制总开关的监听
        mSvTatol.setSwitchListener(switchListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initData and onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * 接口开关与总开关的监听
     */
    LockView.switchListener switchListener = new LockView.switchListener() {
        @Override
        public void onLock(LockView v) {
            // onLock turns things on. For the master it restores the four interfaces, and for one
            // interface it enables that interface's labels.
            switch (v.getId()) {
                case R.id.lv_tatol:
                    //恢复总开关关闭前保存的状态，并设置能点击
                    setInterfaceEnabled(mSvI1, savedLockState1, mEtInterface11, mEtInterface12);
                    setInterfaceEnabled(mSvI2, savedLockState2, mEtInterface21, mEtInterface22);
                    setInterfaceEnabled(mSvI3, savedLockState3, mEtInterface31, mEtInterface32);
                    setInterfaceEnabled(mSvI4, savedLockState4, mEtInterface41, mEtInterface42);
                    // Clickability is restored after the states so that the interface switches can
                    // be toggled again.
                    mSvI1.setClickable(true);
                    mSvI2.setClickable(true);
                    mSvI3.setClickable(true);
                    mSvI4.setClickable(true);
                    break;
                case R.id.lv_interface1:
                    setInterfaceEnabled(mSvI1, true, mEtInterface11, mEtInterface12);
                    break;
                case R.id.lv_interface2:
                    setInterfaceEnabled(mSvI2, true, mEtInterface21, mEtInterface22);
                    break;
                case R.id.lv_interface3:
                    setInterfaceEnabled(mSvI3, true, mEtInterface31, mEtInterface32);
                    break;
                case R.id.lv_interface4:
                    setInterfaceEnabled(mSvI4, true, mEtInterface41, mEtInterface42);
                    break;
            }
        }

        @Override
        public void onUnlock(LockView v) {
            switch (v.getId()) {
                case R.id.lv_tatol:
                    // States are read before the setInterfaceEnabled calls below force them to
                    // false. Reversing the order would save false for all four.
                    savedLockState1 = mSvI1.getLockState();
                    savedLockState2 = mSvI2.getLockState();
                    savedLockState3 = mSvI3.getLockState();
                    savedLockState4 = mSvI4.getLockState();
                    //设置不能被点击
                    setInterfaceEnabled(mSvI1, false, mEtInterface11, mEtInterface12);
                    setInterfaceEnabled(mSvI2, false, mEtInterface21, mEtInterface22);
                    setInterfaceEnabled(mSvI3, false, mEtInterface31, mEtInterface32);
                    setInterfaceEnabled(mSvI4, false, mEtInterface41, mEtInterface42);
                    mSvI1.setClickable(false);
                    mSvI2.setClickable(false);
                    mSvI3.setClickable(false);
                    mSvI4.setClickable(false);
                    break;
                case R.id.lv_interface1:
                    // Turning off one interface greys out and locks only its own labels, and the
                    // master is not touched.
                    setInterfaceEnabled(mSvI1, false, mEtInterface11, mEtInterface12);
                    break;
                case R.id.lv_interface2:
                    setInterfaceEnabled(mSvI2, false, mEtInterface21, mEtInterface22);
                    break;
                case R.id.lv_interface3:
                    setInterfaceEnabled(mSvI3, false, mEtInterface31, mEtInterface32);
                    break;
                case R.id.lv_interface4:
                    setInterfaceEnabled(mSvI4, false, mEtInterface41, mEtInterface42);
                    break;
            }
        }
    };

    /**
     * 设置所有view可点击的监听事件
     */
    private View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Index 0 is positive and 1 is negative, matching the indexes the single-choice list
            // in showOrientDialog reports.
            String[] items = {ResUtils.getString(R.string.positive), ResUtils.getString(R.string.negative)};//用于顺正逆正的选择
            selectedChoice = 0;//用于顺正逆正的选择时的默认，没有选择确定时的默认值
            switch (v.getId()) {
                case R.id.iv_confirm:
                    //保存数据
                    saveSettings();
                    break;
                case R.id.et_interface1_1:
                case R.id.et_interface2_1:
                case R.id.et_interface3_1:
                case R.id.et_interface4_1:
                    //根据不同的手柄类型决定是否显示选择对话框
                    switch (iconType) {
                        case 1:
                        case 4:
                            // targetText must be set before show(), so dialogClickListener writes
                            // into the label that was tapped.
                            targetText = (TextView) v;
                            dialog.show();
                            break;
                        // Types 2 and 3 do nothing here, so their mode label opens no dialog.
                        // setInterfaceEnabled also makes that label non-clickable.
                        case 2:
                        case 3:
                    }
                    break;
                case R.id.et_interface1_2:
                case R.id.et_interface2_2:
                case R.id.et_interface3_2:
                case R.id.et_interface4_2:
                    //显示正逆向选择的对话框那
                    showOrientDialog((TextView) v, items);
                    break;
            }
        }
    };

    /**
     * 显示正向反向选择对话框
     */
    private void showOrientDialog(TextView text, String[] items) {
        // The list always starts with item 0 (positive) checked, whatever the label shows. Taps
        // only update selectedChoice, and the label changes only when confirm is pressed.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.select_rotation_motor)
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedChoice = which;
                    }
                })
                .setPositiveButton(ResUtils.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the user confirms without tapping an item, selectedChoice is still
                        // the 0 set in viewClickListener, so the positive label is written.
                        text.setText(items[selectedChoice]);
                    }
                })
                .setNegativeButton(ResUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击取消按钮什么都不做
                    }
                })
                .show();
    }

    /**
     * 保存用户设置的数据
     */
    private void saveSettings() {
        //获取该界面所有的数据
        String interMode1 = toModeCode(mEtInterface11.getText().toString());
        // Direction text becomes "true" if it equals the positive label, "false" for any other
        // non-blank text, and null when blank. For example, a label showing the negative text is
        // saved as "false".
        String interOrient1Str = mEtInterface12.getText().toString().trim();
        String interOrient1 = TextUtils.isEmpty(interOrient1Str) ? null : (ResUtils.getString(R.string.positive).equals(interOrient1Str) ? "true" : "false");
        // Switch values come from the LockViews' current lock states, the master included, not
        // from the savedLockState fields.
        boolean switch1 = mSvI1.getLockState();
        String interMode2 = toModeCode(mEtInterface21.getText().toString());
        String interOrient2Str = mEtInterface22.getText().toString().trim();
        String interOrient2 = TextUtils.isEmpty(interOrient2Str) ? null : (ResUtils.getString(R.string.positive).equals(interOrient2Str) ? "true" : "false");
        boolean switch2 = mSvI2.getLockState();
        String interMode3 = toModeCode(mEtInterface31.getText().toString());
        String interOrient3Str = mEtInterface32.getText().toString().trim();
        String interOrient3 = TextUtils.isEmpty(interOrient3Str) ? null : (ResUtils.getString(R.string.positive).equals(interOrient3Str) ? "true" : "false");
        boolean switch3 = mSvI3.getLockState();
        String interMode4 = toModeCode(mEtInterface41.getText().toString());
        String interOrient4Str = mEtInterface42.getText().toString().trim();
        String interOrient4 = TextUtils.isEmpty(interOrient4Str) ? null : (ResUtils.getString(R.string.positive).equals(interOrient4Str) ? "true" : "false");
        boolean switch4 = mSvI4.getLockState();
        boolean totalSwitch = mSvTatol.getLockState();

        //根据是编辑左边还是右边保存数据，覆盖原先的数据
        ModeBean info = Global.getModeBean();
        // Only the fields of the side being edited are overwritten on the shared ModeBean, and the
        // other side's fields are left as they were.
        if (isLeft) {
            info.setInterMode1(interMode1);
            info.setInterOrient1(interOrient1);
            info.setInterSwitch1(switch1);
            info.setInterMode2(interMode2);
            info.setInterOrient2(interOrient2);
            info.setInterSwitch2(switch2);
            info.setInterMode3(interMode3);
            info.setInterOrient3(interOrient3);
            info.setInterSwitch3(switch3);
            info.setInterMode4(interMode4);
            info.setInterOrient4(interOrient4);
            info.setInterSwitch4(switch4);
            info.setTotalSwitch(totalSwitch);
        } else {
            info.setInterModeRight1(interMode1);
            info.setInterOrientRight1(interOrient1);
            info.setInterSwitchRight1(switch1);
            info.setInterModeRight2(interMode2);
            info.setInterOrientRight2(interOrient2);
            info.setInterSwitchRight2(switch2);
            info.setInterModeRight3(interMode3);
            info.setInterOrientRight3(interOrient3);
            info.setInterSwitchRight3(switch3);
            info.setInterModeRight4(interMode4);
            info.setInterOrientRight4(interOrient4);
            info.setInterSwitchRight4(switch4);
            info.setTotalSwitchRight(totalSwitch);
        }
        // Closes the host activity once the ModeBean fields are written.
        activity.finish();
    }

    /**
     * 将界面上显示的动力文字转换成对应的模式代码
     */
    private String toModeCode(String mode) {
        // Turns each mode label back into a code: before-and-after gives y, left-and-right gives
        // x, left-power gives x+y, right-power gives x-y, and null or any other text gives null.
        // For example, in edit mode 1 a stored "x" is shown as left-power by setModeText and is
        // saved back as "x+y".
        String result = null;
        if (mode != null){
            if (mode.equals(ResUtils.getString(R.string.before_and_after_the_power))){
                result = "y";
            }else if (mode.equals(ResUtils.getString(R.string.left_and_right_the_power))){
                result = "x";
            }else if (mode.equals(ResUtils.getString(R.string.left_the_power))){
                result = "x+y";
            }else if (mode.equals(ResUtils.getString(R.string.right_the_power))){
                result = "x-y";
            }
        }
        return result;
    }

    /**
     * 设置接口开关状态，以及对应文字的背景和可点击状态
     */
    private void setInterfaceEnabled(LockView switchView, boolean checked, TextView interface1, TextView interface2) {
        // Types 2 and 3: the mode label (interface1) stays greyed out and non-clickable whatever
        // checked is, and only the direction label follows checked.
        if (iconType == 2 || iconType == 3) {
            if (checked) {
                interface2.setBackgroundColor(ResUtils.getColor(R.color.textBgColor));
            } else {
                interface2.setBackgroundColor(ResUtils.getColor(R.color.alphaTextBgColor));
            }
            interface1.setBackgroundColor(ResUtils.getColor(R.color.alphaTextBgColor));
            //设置开关的开关所在位置，仅针对第一次显示
            if (firstLayout){
                switchView.setSlideLocation(checked ? 1 : 0);
            }else{
                //非第一次显示时直接设置开关状态
                switchView.setLockState(checked);
            }
            interface1.setClickable(false);
            interface2.setClickable(checked);
        } else {
            // Other types: both labels follow checked for background and clickability, so an off
            // interface cannot be edited.
            if (checked) {
                interface1.setBackgroundColor(ResUtils.getColor(R.color.textBgColor));
                interface2.setBackgroundColor(ResUtils.getColor(R.color.textBgColor));
            } else {
                interface1.setBackgroundColor(ResUtils.getColor(R.color.alphaTextBgColor));
                interface2.setBackgroundColor(ResUtils.getColor(R.color.alphaTextBgColor));
            }
            //设置开关的开关所在位置，仅针对第一次显示
            if (firstLayout){
                switchView.setSlideLocation(checked ? 1 : 0);
            }else{
                switchView.setLockState(checked);
            }
            interface1.setClickable(checked);
            interface2.setClickable(checked);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Binds again after the binding in initData. The fields end up pointing into whatever view
        // the base class returns here.
        View view = super.onCreateView(inflater, group, bundle);
        ButterKnife.bind(this, view);
        return view;
    }
}

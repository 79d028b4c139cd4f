/*
 * Lets the user edit seven shortcut entries from the shared list in Global. Each entry sets four
 * interfaces by gear, rotation direction, duration and an on/off lock switch, plus a total switch
 * over all four. initView loads the list and the button index stored under "editing_bt";
 * selectButton then highlights that button and refreshUi copies the chosen bean into the views.
 * Picking another button first runs saveCurrent to write the views back into the current bean,
 * then changes selectedButton and refreshes, and confirm saves and finishes the activity. The
 * fields first, selectedButton and lock1 to lock4 are shared by all these steps and by the lock
 * view listener.
 */
package com.robot.td.fragment.edit;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.robot.td.R;
import com.robot.td.base.BaseFragment;
import com.robot.td.bean.dbbean.ShortcutBean;
import com.robot.td.utils.CalculateUtils;
import com.robot.td.utils.Global;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.view.LockView;

import java.util.List;

public class EditShortcutFragment extends BaseFragment {

    /**
     * Row n, column m of the interface grid: column 1 shows the gear, column 2 the rotation
     * direction and column 3 the duration, as fillInterface fills them and saveCurrent reads them.
     */
    @Bind(R.id.et_interface1_1)
    TextView mEtInterface11;
    @Bind(R.id.et_interface1_2)
    TextView mEtInterface12;
    @Bind(R.id.et_interface1_3)
    TextView mEtInterface13;
    @Bind(R.id.et_interface2_1)
    TextView mEtInterface21;
    @Bind(R.id.et_interface2_2)
    TextView mEtInterface22;
    @Bind(R.id.et_interface2_3)
    TextView mEtInterface23;
    @Bind(R.id.et_interface3_1)
    TextView mEtInterface31;
    @Bind(R.id.et_interface3_2)
    TextView mEtInterface32;
    @Bind(R.id.et_interface3_3)
    TextView mEtInterface33;
    @Bind(R.id.et_interface4_1)
    TextView mEtInterface41;
    @Bind(R.id.et_interface4_2)
    TextView mEtInterface42;
    @Bind(R.id.et_interface4_3)
    TextView mEtInterface43;
    /**
     * One lock view per interface row; its lock state is that interface's switch, and
     * setInterfaceEnabled keeps the row's three text views in step with it.
     */
    @Bind(R.id.lv_interface1)
    LockView mLvInterface1;
    @Bind(R.id.lv_interface2)
    LockView mLvInterface2;
    @Bind(R.id.lv_interface3)
    LockView mLvInterface3;
    @Bind(R.id.lv_interface4)
    LockView mLvInterface4;
    /**
     * Total switch: while it is off, refreshUi and onUnlock make the four interface lock views
     * unclickable.
     */
    @Bind(R.id.lv_tatol)
    LockView mLvTatol;
    /**
     * The seven shortcut buttons; their order gives the index 0 to 6 used for selectedButton and
     * shortcutList.
     */
    @Bind(R.id.iv_bt1)
    ImageView mIvBt1;
    @Bind(R.id.iv_bt2)
    ImageView mIvBt2;
    @Bind(R.id.iv_bt3)
    ImageView mIvBt3;
    @Bind(R.id.iv_bt4)
    ImageView mIvBt4;
    @Bind(R.id.iv_bt5)
    ImageView mIvBt5;
    @Bind(R.id.iv_bt6)
    ImageView mIvBt6;
    @Bind(R.id.iv_bt7)
    ImageView mIvBt7;
    @Bind(R.id.iv_confirm)
    ImageView mIvConfirm;

    /**
     * Index of the shortcut being edited, into shortcutList and the button array; only values 0 to
     * 6 match a states array in refreshUi and saveCurrent.
     */
    private int selectedButton;
    /**
     * Interface lock states kept aside while the total switch is off: onUnlock of the total switch
     * records them, onLock restores them, and saveCurrent and loadStates move them to and from the
     * per-button states arrays.
     */
    private boolean lock1, lock2, lock3, lock4;

    /**
     * Row chosen in the open option dialog; the click listener resets it to 0 before each dialog,
     * so confirming without touching a row takes the preselected first option.
     */
    int selectedIndex;

    /**
     * True until the first refreshUi finishes; while true, lock views are placed with
     * setSlideLocation instead of setLockState, and this also covers the setInterfaceEnabled calls
     * made during that first refresh.
     */
    private boolean first = true;

    /**
     * Read at every index 0 to 6 by selectButton, so it needs at least seven entries; saveCurrent
     * changes its beans in place.
     */
    private List<ShortcutBean> shortcutList;

    @Override
    protected void initData() {
        // Views are inflated without a parent and bound here; the annotated fields stay null until
        // ButterKnife.bind runs, so initView and initListener rely on this having happened.
        super.initData();
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_edit_shortcut,
                null);
        ButterKnife.bind(this, rootView);
    }
    @Override
    protected void initView() {
        super.initView();
        // One shared listener serves all twelve text views, the seven buttons and confirm, and
        // tells them apart by view id.
        mEtInterface11.setOnClickListener(clickListener);
        mEtInterface12.setOnClickListener(clickListener);
        mEtInterface13.setOnClickListener(clickListener);
        mEtInterface21.setOnClickListener(clickListener);
        mEtInterface22.setOnClickListener(clickListener);
        mEtInterface23.setOnClickListener(clickListener);
        mEtInterface31.setOnClickListener(clickListener);
        mEtInterface32.setOnClickListener(clickListener);
        mEtInterface33.setOnClickListener(clickListener);
        mEtInterface41.setOnClickListener(clickListener);
        mEtInterface42.setOnClickListener(clickListener);
        mEtInterface43.setOnClickListener(clickListener);
        mIvBt1.setOnClickListener(clickListener);
        mIvBt2.setOnClickListener(clickListener);
        mIvBt3.setOnClickListener(clickListener);
        mIvBt4.setOnClickListener(clickListener);
        mIvBt5.setOnClickListener(clickListener);
        mIvBt6.setOnClickListener(clickListener);
        mIvBt7.setOnClickListener(clickListener);
        mIvConfirm.setOnClickListener(clickListener);
        // The list is loaded before selectButton and refreshUi, which both read it.
        shortcutList = Global.getShortcutList();
        // The stored index decides which shortcut opens first; it must be a valid index into
        // shortcutList, and values past 6 get no states array in refreshUi.
        selectedButton = SpUtils.getInt("editing_bt");
        selectButton(selectedButton);
        refreshUi();
    }

    /**
     * Copies the selected bean into the views: text fields first, then each interface switch, then
     * the total switch and whether the interface locks may be touched, and last the remembered
     * lock states for this button. A null switch in the bean counts as off.
     */
    private void refreshUi() {
        ShortcutBean shortcutBean = shortcutList.get(selectedButton);
        Integer interGear1 = shortcutBean.getInterGear1();
        Boolean interOrient1 = shortcutBean.getInterOrient1();
        Integer duration1 = shortcutBean.getDuration1();
        Integer interGear2 = shortcutBean.getInterGear2();
        Boolean interOrient2 = shortcutBean.getInterOrient2();
        Integer duration2 = shortcutBean.getDuration2();
        Integer interGear3 = shortcutBean.getInterGear3();
        Boolean interOrient3 = shortcutBean.getInterOrient3();
        Integer duration3 = shortcutBean.getDuration3();
        Integer interGear4 = shortcutBean.getInterGear4();
        Boolean interOrient4 = shortcutBean.getInterOrient4();
        Integer duration4 = shortcutBean.getDuration4();
        fillInterface(mEtInterface11, interGear1, mEtInterface12, interOrient1, mEtInterface13,
                duration1);
        fillInterface(mEtInterface21, interGear2, mEtInterface22, interOrient2, mEtInterface23,
                duration2);
        fillInterface(mEtInterface31, interGear3, mEtInterface32, interOrient3, mEtInterface33,
                duration3);
        fillInterface(mEtInterface41, interGear4, mEtInterface42, interOrient4, mEtInterface43,
                duration4);

        Boolean interSwitch1 = shortcutBean.getInterSwitch1();
        Boolean interSwitch2 = shortcutBean.getInterSwitch2();
        Boolean interSwitch3 = shortcutBean.getInterSwitch3();
        Boolean interSwitch4 = shortcutBean.getInterSwitch4();

        setInterfaceEnabled(mLvInterface1, interSwitch1 == null ? false : interSwitch1,
                mEtInterface11, mEtInterface12, mEtInterface13);
        setInterfaceEnabled(mLvInterface2, interSwitch2 == null ? false : interSwitch2,
                mEtInterface21, mEtInterface22, mEtInterface23);
        setInterfaceEnabled(mLvInterface3, interSwitch3 == null ? false : interSwitch3,
                mEtInterface31, mEtInterface32, mEtInterface33);
        setInterfaceEnabled(mLvInterface4, interSwitch4 == null ? false : interSwitch4,
                mEtInterface41, mEtInterface42, mEtInterface43);
        Boolean total = shortcutBean.getTotalSwitch();
        boolean totalSwitch = total == null ? false : total;
        // On the first refresh the total switch is placed directly; later refreshes go through
        // setLockState.
        if (first) {
            mLvTatol.setSlideLocation(totalSwitch ? 1 : 0);
            first = false;
        } else {
            mLvTatol.setLockState(totalSwitch);
        }
        // With the total switch off, the interface lock views cannot be toggled, though their own
        // states still show the bean's values.
        if (totalSwitch) {
            mLvInterface1.setClickable(true);
            mLvInterface2.setClickable(true);
            mLvInterface3.setClickable(true);
            mLvInterface4.setClickable(true);
        } else {
            mLvInterface1.setClickable(false);
            mLvInterface2.setClickable(false);
            mLvInterface3.setClickable(false);
            mLvInterface4.setClickable(false);
        }

        // Loads lock1 to lock4 from this button's states array, so a later unlock and lock of the
        // total switch works with what was recorded for this shortcut; an index outside 0 to 6
        // leaves the previous values.
        switch (selectedButton) {
            case 0:
                loadStates(states1);
                break;
            case 1:
                loadStates(states2);
                break;
            case 2:
                loadStates(states3);
                break;
            case 3:
                loadStates(states4);
                break;
            case 4:
                loadStates(states5);
                break;
            case 5:
                loadStates(states6);
                break;
            case 6:
                loadStates(states7);
                break;
        }
    }

    /**
     * Copies slots 0 to 3 into lock1 to lock4; the arrays start all false until saveCurrent fills
     * them for that button.
     */
    private void loadStates(boolean[] states) {
        lock1 = states[0];
        lock2 = states[1];
        lock3 = states[2];
        lock4 = states[3];
    }

    /**
     * Writes one interface row from the bean's gear, direction and duration values.
     */
    private void fillInterface(TextView et1, Integer interGear1, TextView et2, Boolean interOrient1,
                               TextView et3, Integer duration1) {
        // Gear is stored in hundreds: 100 to 500 show as "1" to "5", and null or any other value
        // shows "3"; for example 400 gives "4".
        switch (interGear1 == null ? 0 : interGear1) {
            case 100:
                et1.setText("1");
                break;
            case 200:
                et1.setText("2");
                break;
            case 300:
                et1.setText("3");
                break;
            case 400:
                et1.setText("4");
                break;
            case 500:
                et1.setText("5");
                break;
            default:
                et1.setText("3");
                break;
        }
        // A null direction shows the positive string, the same as true.
        et2.setText(interOrient1 == null ? ResUtils.getString(R.string.positive)
                : interOrient1 ? ResUtils.getString(R.string.positive) : ResUtils.getString(R
                .string.negative));
        // A null duration shows "0S" and -1 shows "∞"; any other value gets an "S" suffix, so 4
        // gives "4S".
        et3.setText(duration1 == null ? "0S" : (duration1 == -1 ? "∞" : duration1 + "S"));
    }

    @Override
    protected void initListener() {
        // Registers one listener for all five lock views; it branches on the view id in onLock and
        // onUnlock.
        super.initListener();
        mLvInterface1.setSwitchListener(switchListener);
        mLvInterface2.setSwitchListener(switchListener);
        mLvInterface3.setSwitchListener(switchListener);
        mLvInterface4.setSwitchListener(switchListener);
        mLvTatol.setSwitchListener(switchListener);
    }

    /**
     * Shows a single-choice dialog for one cell: kind 1 offers gears 1 to 5, kind 2 the two
     * direction strings, kind 3 the durations 0S to 5S and ∞. These texts are the ones
     * fillInterface writes and saveCurrent and saveDuration parse back, so the three places have
     * to stay in step.
     */
    private void showOptionDialog(final TextView target, final int i) {
        String title = null;
        final String[] options;
        switch (i) {
            case 1:
                title = ResUtils.getString(R.string.select_gear_motor);
                options = new String[]{"1", "2", "3", "4", "5"};
                break;
            case 2:
                title = ResUtils.getString(R.string.select_rotation_motor);
                options = new String[]{ResUtils.getString(R.string.positive), ResUtils.getString
                        (R.string.negative)};
                break;
            case 3:
                title = ResUtils.getString(R.string.select_duration_motor);
                options = new String[]{"0S", "1S", "2S", "3S", "4S", "5S", "∞"};
                break;
            // Other kinds leave title and options null; the click listener only passes 1, 2 or 3.
            default:
                options = null;
                break;
        }
        new AlertDialog.Builder(activity).setTitle(title).setSingleChoiceItems(options, 0, new
                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only records the tapped row; the target text changes only when the
                        // positive button is pressed.
                        selectedIndex = which;
                    }
                }).setPositiveButton(ResUtils.getString(R.string.confirm), new DialogInterface
                .OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Example: in a duration dialog, tapping the last row sets selectedIndex to 6 and
                // confirm writes "∞", which saveDuration later stores as -1.
                target.setText(options[selectedIndex]);
            }
        }).setNegativeButton(ResUtils.getString(R.string.cancel), new DialogInterface
                .OnClickListener() {

            // Cancel leaves the target text unchanged.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            selectedIndex = 0;
            // Gear, direction and duration cells open dialog kind 1, 2 or 3 respectively.
            switch (v.getId()) {
                case R.id.et_interface1_1:
                case R.id.et_interface2_1:
                case R.id.et_interface3_1:
                case R.id.et_interface4_1:
                    showOptionDialog((TextView) v, 1);
                    break;
                case R.id.et_interface1_2:
                case R.id.et_interface2_2:
                case R.id.et_interface3_2:
                case R.id.et_interface4_2:
                    showOptionDialog((TextView) v, 2);
                    break;
                case R.id.et_interface1_3:
                case R.id.et_interface2_3:
                case R.id.et_interface3_3:
                case R.id.et_interface4_3:
                    showOptionDialog((TextView) v, 3);
                    break;
                case R.id.iv_bt1:
                    // saveCurrent must run before selectedButton changes, or the old shortcut's
                    // views would be written into the newly chosen bean; refreshUi then loads the
                    // new one.
                    saveCurrent();
                    selectedButton = 0;
                    selectButton(selectedButton);
                    refreshUi();
                    break;
                case R.id.iv_bt2:
                    saveCurrent();
                    selectedButton = 1;
                    selectButton(selectedButton);
                    refreshUi();
                    break;
                case R.id.iv_bt3:
                    saveCurrent();
                    selectedButton = 2;
                    selectButton(selectedButton);
                    refreshUi();
                    break;
                case R.id.iv_bt4:
                    saveCurrent();
                    selectedButton = 3;
                    selectButton(selectedButton);
                    refreshUi();
                    break;
                case R.id.iv_bt5:
                    saveCurrent();
                    selectedButton = 4;
                    selectButton(selectedButton);
                    refreshUi();
                    break;
                case R.id.iv_bt6:
                    saveCurrent();
                    selectedButton = 5;
                    selectButton(selectedButton);
                    refreshUi();
                    break;
                case R.id.iv_bt7:
                    saveCurrent();
                    selectedButton = 6;
                    selectButton(selectedButton);
                    refreshUi();
                    break;
                case R.id.iv_confirm:
                    // Saves the shown shortcut into its bean before closing the host activity.
                    saveCurrent();
                    activity.finish();
                    break;
            }
        }
    };
    /**
     * Handles lock view changes: an interface lock turns its row on or off, and the total switch
     * restores or records the four interface states.
     */
    LockView.switchListener switchListener = new LockView.switchListener() {
        @Override
        public void onLock(LockView ll) {
            switch (ll.getId()) {
                case R.id.lv_interface1:
                    setInterfaceEnabled(mLvInterface1, true, mEtInterface11, mEtInterface12,
                            mEtInterface13);
                    break;
                case R.id.lv_interface2:
                    setInterfaceEnabled(mLvInterface2, true, mEtInterface21, mEtInterface22,
                            mEtInterface23);
                    break;
                case R.id.lv_interface3:
                    setInterfaceEnabled(mLvInterface3, true, mEtInterface31, mEtInterface32,
                            mEtInterface33);

                    break;
                case R.id.lv_interface4:
                    setInterfaceEnabled(mLvInterface4, true, mEtInterface41, mEtInterface42,
                            mEtInterface43);
                    break;
                case R.id.lv_tatol:
                    // restore the interface states remembered when the total switch was turned off
                    setInterfaceEnabled(mLvInterface1, lock1, mEtInterface11, mEtInterface12,
                            mEtInterface13);
                    setInterfaceEnabled(mLvInterface2, lock2, mEtInterface21, mEtInterface22,
                            mEtInterface23);
                    setInterfaceEnabled(mLvInterface3, lock3, mEtInterface31, mEtInterface32,
                            mEtInterface33);
                    setInterfaceEnabled(mLvInterface4, lock4, mEtInterface41, mEtInterface42,
                            mEtInterface43);
                    // Interface lock views become touchable again once the total switch is on.
                    mLvInterface1.setClickable(true);
                    mLvInterface2.setClickable(true);
                    mLvInterface3.setClickable(true);
                    mLvInterface4.setClickable(true);
                    break;
            }
        }

        @Override
        public void onUnlock(LockView ll) {
            switch (ll.getId()) {
                case R.id.lv_interface1:
                    setInterfaceEnabled(mLvInterface1, false, mEtInterface11, mEtInterface12,
                            mEtInterface13);
                    break;
                case R.id.lv_interface2:
                    setInterfaceEnabled(mLvInterface2, false, mEtInterface21, mEtInterface22,
                            mEtInterface23);
                    break;
                case R.id.lv_interface3:
                    setInterfaceEnabled(mLvInterface3, false, mEtInterface31, mEtInterface32,
                            mEtInterface33);

                    break;
                case R.id.lv_interface4:
                    setInterfaceEnabled(mLvInterface4, false, mEtInterface41, mEtInterface42,
                            mEtInterface43);
                    break;
                case R.id.lv_tatol:
                    // Records the interface states before disabling them so onLock of the total
                    // switch can bring them back; read after the disabling, they would all be off.
                    lock1 = mLvInterface1.getLockState();
                    lock2 = mLvInterface2.getLockState();
                    lock3 = mLvInterface3.getLockState();
                    lock4 = mLvInterface4.getLockState();
                    setInterfaceEnabled(mLvInterface1, false, mEtInterface11, mEtInterface12,
                            mEtInterface13);
                    setInterfaceEnabled(mLvInterface2, false, mEtInterface21, mEtInterface22,
                            mEtInterface23);
                    setInterfaceEnabled(mLvInterface3, false, mEtInterface31, mEtInterface32,
                            mEtInterface33);
                    setInterfaceEnabled(mLvInterface4, false, mEtInterface41, mEtInterface42,
                            mEtInterface43);
                    mLvInterface1.setClickable(false);
                    mLvInterface2.setClickable(false);
                    mLvInterface3.setClickable(false);
                    mLvInterface4.setClickable(false);
                    break;
            }
        }
    };

    // remembered interface lock states, one array per shortcut button
    private boolean[] states1 = new boolean[4];
    private boolean[] states2 = new boolean[4];
    private boolean[] states3 = new boolean[4];
    private boolean[] states4 = new boolean[4];
    private boolean[] states5 = new boolean[4];
    private boolean[] states6 = new boolean[4];
    private boolean[] states7 = new boolean[4];

    /**
     * Marks the chosen button as selected at full opacity. Each other button is at full opacity
     * when CalculateUtils.isAnyInterSwitchOn reports true for its bean, and at half opacity
     * otherwise. It reads all seven beans, so it must run after shortcutList is loaded.
     */
    public void selectButton(int index) {
        ImageView[] bts = new ImageView[]{mIvBt1, mIvBt2, mIvBt3, mIvBt4, mIvBt5, mIvBt6, mIvBt7};

        for (int i = 0; i < bts.length; ++i) {
            if (i == index) {
                bts[i].setAlpha(1f);
                bts[i].setSelected(true);
            } else {
                bts[i].setSelected(false);
                if (CalculateUtils.isAnyInterSwitchOn(shortcutList.get(i)))
                    bts[i].setAlpha(1f);
                else {
                    bts[i].setAlpha(0.5f);
                }
            }
        }
    }

    /**
     * Reads all four rows and the switches back into the selected bean, then keeps lock1 to lock4
     * in that button's states array. An empty text stores null.
     */
    private void saveCurrent() {
        String gear1 = mEtInterface11.getText().toString();
        String orient1 = mEtInterface12.getText().toString().trim();
        String duration1 = mEtInterface13.getText().toString().trim();
        boolean interSwitch1 = mLvInterface1.getLockState();

        String gear2 = mEtInterface21.getText().toString();
        String orient2 = mEtInterface22.getText().toString().trim();
        String duration2 = mEtInterface23.getText().toString().trim();
        boolean interSwitch2 = mLvInterface2.getLockState();

        String gear3 = mEtInterface31.getText().toString();
        String orient3 = mEtInterface32.getText().toString().trim();
        String duration3 = mEtInterface33.getText().toString().trim();
        boolean interSwitch3 = mLvInterface3.getLockState();

        String gear4 = mEtInterface41.getText().toString();
        String orient4 = mEtInterface42.getText().toString().trim();
        String duration4 = mEtInterface43.getText().toString().trim();
        boolean interSwitch4 = mLvInterface4.getLockState();

        boolean totalSwitch = mLvTatol.getLockState();

        ShortcutBean shorcutBean = shortcutList.get(selectedButton);
        // Gear text becomes hundreds, so "3" gives 300, the value fillInterface maps back to "3".
        shorcutBean.setInterGear1(TextUtils.isEmpty(gear1) ? null : Integer.valueOf(gear1) * 100);
        // Direction is true only when the text equals the positive string; any other non-empty
        // text stores false.
        shorcutBean.setInterOrient1(TextUtils.isEmpty(orient1) ? null : ResUtils.getString(R
                .string.positive).equals(orient1));
        saveDuration(shorcutBean, duration1, 1);
        shorcutBean.setInterSwitch1(interSwitch1);

        shorcutBean.setInterGear2(TextUtils.isEmpty(gear2) ? null : Integer.valueOf(gear2) * 100);
        shorcutBean.setInterOrient2(TextUtils.isEmpty(orient2) ? null : ResUtils.getString(R
                .string.positive).equals(orient2));
        saveDuration(shorcutBean, duration2, 2);
        shorcutBean.setInterSwitch2(interSwitch2);

        shorcutBean.setInterGear3(TextUtils.isEmpty(gear3) ? null : Integer.valueOf(gear3) * 100);
        shorcutBean.setInterOrient3(TextUtils.isEmpty(orient3) ? null : ResUtils.getString(R
                .string.positive).equals(orient3));
        saveDuration(shorcutBean, duration3, 3);
        shorcutBean.setInterSwitch3(interSwitch3);

        shorcutBean.setInterGear4(TextUtils.isEmpty(gear4) ? null : Integer.valueOf(gear4) * 100);
        shorcutBean.setInterOrient4(TextUtils.isEmpty(orient4) ? null : ResUtils.getString(R
                .string.positive).equals(orient4));
        saveDuration(shorcutBean, duration4, 4);
        shorcutBean.setInterSwitch4(interSwitch4);
        shorcutBean.setTotalSwitch(totalSwitch);

        // Keeps this button's lock states so refreshUi can load them when the button is chosen
        // again.
        switch (selectedButton) {
            case 0:
                saveStates(states1);
                break;
            case 1:
                saveStates(states2);
                break;
            case 2:
                saveStates(states3);
                break;
            case 3:
                saveStates(states4);
                break;
            case 4:
                saveStates(states5);
                break;
            case 5:
                saveStates(states6);
                break;
            case 6:
                saveStates(states7);
                break;
        }
    }

    /**
     * Writes lock1 to lock4 into slots 0 to 3, the order loadStates reads.
     */
    private void saveStates(boolean[] isOpened) {
        isOpened[0] = lock1;
        isOpened[1] = lock2;
        isOpened[2] = lock3;
        isOpened[3] = lock4;
    }

    /**
     * Parses a duration text back to seconds, with "∞" as -1, and stores it in the slot given by
     * index 1 to 4. Empty text, or text not among the options, stores null; for example "3S"
     * stores 3.
     */
    private void saveDuration(ShortcutBean shortcutBean, String duration1, int index) {
        Integer duration = null;
        // A switch on a null String throws NullPointerException, so null becomes an empty string,
        // which matches no case.
        if (TextUtils.isEmpty(duration1)) duration1 = "";
        switch (duration1) {
            case "0S":
                duration = 0;
                break;
            case "1S":
                duration = 1;
                break;
            case "2S":
                duration = 2;
                break;
            case "3S":
                duration = 3;
                break;
            case "4S":
                duration = 4;
                break;
            case "5S":
                duration = 5;
                break;
            case "∞":
                duration = -1;
                break;
        }
        // An index outside 1 to 4 stores nothing.
        switch (index) {
            case 1:
                shortcutBean.setDuration1(duration);
                break;
            case 2:
                shortcutBean.setDuration2(duration);
                break;
            case 3:
                shortcutBean.setDuration3(duration);
                break;
            case 4:
                shortcutBean.setDuration4(duration);
                break;
        }
    }


    /**
     * Shows a row as on or off through its background colour, the lock view's position, and
     * whether its three text views respond to taps, so the cells of an off row open no dialog.
     */
    private void setInterfaceEnabled(LockView lockview, boolean instate, TextView
            gear, TextView orient, TextView duration) {
        if (instate) {
            gear.setBackgroundColor(ResUtils.getColor(R.color.textBgColor));
            orient.setBackgroundColor(ResUtils.getColor(R.color.textBgColor));
            duration.setBackgroundColor(ResUtils.getColor(R.color.textBgColor));
        } else {
            gear.setBackgroundColor(ResUtils.getColor(R.color.alphaTextBgColor));
            orient.setBackgroundColor(ResUtils.getColor(R.color.alphaTextBgColor));
            duration.setBackgroundColor(ResUtils.getColor(R.color.alphaTextBgColor));
        }
        // During the first refresh the lock view is placed with setSlideLocation, and afterwards
        // with setLockState, the same rule refreshUi uses for the total switch.
        if (first) {
            lockview.setSlideLocation(instate ? 1 : 0);
        } else {
            lockview.setLockState(instate);
        }
        gear.setClickable(instate);
        orient.setClickable(instate);
        duration.setClickable(instate);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initData along with the view.
        ButterKnife.unbind(this);
    }
}

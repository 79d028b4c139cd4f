/*
 * Runs the control screen for one robot model. It reads the model name from the launching intent,
 * installs a matching control fragment, and sends multi-touch input either to on-screen views or
 * to that fragment's joystick callbacks. dispatchTouchEvent offers each new finger to the window's
 * view hierarchy first and records in activePointers whether a view claimed it. Fingers no view
 * claims go to onTouchEvent, which gives at most one finger to the left half and one to the right
 * half of the screen. Both initData and initView must have run before touches arrive, since they
 * set currentFragment and the zone rectangles.
 */
package com.robot.td.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.robot.td.R;
import com.robot.td.base.BaseActivity;
import com.robot.td.fragment.mode.AircraftFragment;
import com.robot.td.fragment.mode.BalanceCarFragment;
import com.robot.td.fragment.mode.BaseModelFragment;
import com.robot.td.fragment.mode.DIYFragment;
import com.robot.td.fragment.mode.extension.SimpleModeFragment;
import com.robot.td.fragment.mode.extension.SingleInterfaceMode;
import com.robot.td.fragment.mode.extension.SpinCarFragment;
import com.robot.td.utils.Global;
import com.robot.td.utils.LogUtils;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.utils.Utils;
import com.robot.td.view.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 各个型号详情界面逻辑处理
 */

public class ModelDetailsActivity extends BaseActivity {
    /**
     * Screen size in pixels, set in initView from the real display size, or from the plain screen
     * size when the real value is zero or negative.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Boundary between the left and right joystick zones.
     */
    private int halfWidth;
    /**
     * Model name taken from the "model_details" extra; it is shown as the title and compared with
     * localized labels to choose the fragment.
     */
    private String modelDetails;
    /**
     * Taken from the "model_flag" extra; unlockModel uses it as the suffix of a preference key.
     */
    public String modelFlag;
    private FragmentManager fragmentManager;
    /**
     * The only fragment in the content frame; it receives joystick callbacks and permission
     * results, so it must be set before touches or permission results arrive.
     */
    private BaseModelFragment currentFragment;
    public FontTextView titleView;
    private ImageView powerIcon;
    public RelativeLayout topMask;
    public RelativeLayout bottomMask;
    private int power = 130;//电量值，130 对应 100%
    /**
     * Level 1 is the fullest band (above 100) and 6 the emptiest; they are compile-time constants
     * because setPower uses them as switch case labels.
     */
    public final int powerLevel1 = 1;
    public final int powerLevel2 = 2;
    public final int powerLevel3 = 3;
    public final int powerLevel4 = 4;
    public final int powerLevel5 = 5;
    public final int powerLevel6 = 6;
    /**
     * Starts at level 1, so the first setPower call only changes the icon once the reading drops
     * to 100 or below.
     */
    public int powerLevel = powerLevel1;
    /**
     * Maps a pointer id to true while the view hierarchy has claimed that finger, and false for
     * fingers routed to joysticks or claimed fingers that have lifted. Entries are removed only on
     * ACTION_CANCEL.
     */
    private HashMap<Integer, Boolean> activePointers = new HashMap<>();
    /**
     * Left and right screen halves; a touch counts as left only if leftRect contains it, and
     * everything else is treated as right.
     */
    private Rect leftRect;
    private Rect rightRect;
    /**
     * Id of the finger that owns each joystick zone; -1 means the zone is free.
     */
    private int leftPointerId = -1;
    private int rightPointerId = -1;
    /**
     * Last reported joystick positions; they suppress repeated move callbacks and give the release
     * position when a gesture is cancelled.
     */
    private float lastLeftX = -1;
    private float lastLeftY = -1;
    private float lastRightX = -1;
    private float lastRightY = -1;
    /**
     * Pointer indices (not ids) within the current event of free, unclaimed fingers in each half;
     * rebuilt by classifyPointers on every onTouchEvent and used to pass a zone to another finger
     * when its owner lifts.
     */
    ArrayList<Integer> leftPointerIndices = new ArrayList<>();
    ArrayList<Integer> rightPointerIndices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        fragmentManager = getSupportFragmentManager();
        // The layout is set here, before any findViewById call, so the view fields below are not
        // null.
        setContentView(R.layout.activity_medel_details);
        titleView = (FontTextView) findViewById(R.id.tv_title_top);
        powerIcon = (ImageView) findViewById(R.id.iv_power);
        topMask = (RelativeLayout) findViewById(R.id.rl_mask_top);
        bottomMask = (RelativeLayout) findViewById(R.id.rl_mask_bottom);
        powerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String powerPercent = ResUtils.getString(R.string.current_power);
                // Clamps the raw value to 0..130, then scales it so 130 reads as 100 percent,
                // rounding half up; for example 65 gives 50.0 and shows 50%, and 100 gives 76.92
                // and shows 77%.
                int power1 = power;
                if (power < 0) {
                    power1 = 0;
                } else if (power > 130) {
                    power1 = 130;
                }
                float percent = power1 / 1.3f;
                int showPercent = (int) (percent + 0.5);
                Utils.showToast(powerPercent + showPercent + "%");
            }
        });
        // Without an intent no fragment is installed, and currentFragment stays null.
        Intent intent = this.getIntent();
        if (intent != null) {
            modelDetails = intent.getStringExtra("model_details");
            modelFlag = intent.getStringExtra("model_flag");
            titleView.setText(modelDetails);
            // Each branch calls equals on the localized resource string, so a missing extra (null)
            // matches no branch and ends in the DIY fallback with a null model name.
            if (ResUtils.getString(R.string.drone).equals(modelDetails)) {
                currentFragment = new AircraftFragment();
                // replace keeps at most one fragment in fl_model_content; each branch gives it its
                // own tag.
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment, "drone")
                        .commit();
            } else if (ResUtils.getString(R.string.balance_car).equals(modelDetails)) {
                currentFragment = new BalanceCarFragment();
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment, "balance_car")
                        .commit();
            } else if (ResUtils.getString(R.string.dual_power).equals(modelDetails)) {
                SimpleModeFragment simpleModeFragment = new SimpleModeFragment();
                // The four invert flags set the axis directions for each stick of this model; the
                // next two SimpleModeFragment branches use different combinations.
                simpleModeFragment.setInvertFirstY(true);
                simpleModeFragment.setInvertFirstX(true);
                simpleModeFragment.setInvertSecondY(false);
                simpleModeFragment.setInvertSecondX(true);
                currentFragment = simpleModeFragment;
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment, "dual_power")
                        .commit();
            } else if (ResUtils.getString(R.string.fan_power).equals(modelDetails)) {
                SimpleModeFragment simpleModeFragment = new SimpleModeFragment();
                simpleModeFragment.setInvertFirstY(true);
                simpleModeFragment.setInvertFirstX(false);
                simpleModeFragment.setInvertSecondY(true);
                simpleModeFragment.setInvertSecondX(true);
                currentFragment = simpleModeFragment;
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment, "fan_power")
                        .commit();
            } else if (ResUtils.getString(R.string.not_fall_car).equals(modelDetails)) {
                SimpleModeFragment simpleModeFragment = new SimpleModeFragment();
                simpleModeFragment.setInvertFirstY(true);
                simpleModeFragment.setInvertFirstX(false);
                simpleModeFragment.setInvertSecondY(false);
                simpleModeFragment.setInvertSecondX(false);
                currentFragment = simpleModeFragment;
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment, "spin_car")
                        .commit();
            } else if (ResUtils.getString(R.string.spin_car_v2).equals(modelDetails)) {
                currentFragment = new SpinCarFragment();
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment, "standing_car")
                        .commit();
            } else if (ResUtils.getString(R.string.triangle_standing_car).equals(modelDetails)) {
                currentFragment = new SpinCarFragment();
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment,
                        "triangle_standing_car").commit();
            } else if (ResUtils.getString(R.string.multi_foot).equals(modelDetails)) {
                // Uses SimpleModeFragment without calling any invert setter.
                currentFragment = new SimpleModeFragment();
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment, "spider")
                        .commit();
            } else if (ResUtils.getString(R.string.four).equals(modelDetails)) {
                currentFragment = new SimpleModeFragment();
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment, "jump_tiger")
                        .commit();
            } else if (ResUtils.getString(R.string.big_m).equals(modelDetails)) {
                currentFragment = new SingleInterfaceMode();
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment, "big_m")
                        .commit();
            } else if (ResUtils.getString(R.string.small_m).equals(modelDetails)) {
                currentFragment = new SingleInterfaceMode();
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment, "small_m")
                        .commit();
            } else if (ResUtils.getString(R.string.leopard).equals(modelDetails)) {
                currentFragment = new SingleInterfaceMode();
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment, "leopard")
                        .commit();
            } else if (ResUtils.getString(R.string.deer).equals(modelDetails)) {
                SingleInterfaceMode singleInterfaceMode = new SingleInterfaceMode();
                // Sets the reversed flag on SingleInterfaceMode; the dog branch below does the
                // same.
                singleInterfaceMode.setReversed(true);
                currentFragment = singleInterfaceMode;
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment, "dog").commit();
            } else if (ResUtils.getString(R.string.dog).equals(modelDetails)) {
                //狗与羊的上下反
                SingleInterfaceMode singleInterfaceMode = new SingleInterfaceMode();
                singleInterfaceMode.setReversed(true);
                currentFragment = singleInterfaceMode;
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment, "sheep")
                        .commit();
            } else if (ResUtils.getString(R.string.the_ass).equals(modelDetails)) {
                currentFragment = new SingleInterfaceMode();
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment, "the_ass")
                        .commit();
            } else if (ResUtils.getString(R.string.glider).equals(modelDetails)) {
                currentFragment = new AircraftFragment();
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment, "glider")
                        .commit();
            } else {
                // Any name not matched above is treated as a user-built model and passed to
                // DIYFragment as the "model_name" argument.
                DIYFragment diyFragment = new DIYFragment();
                Bundle bundle = new Bundle();
                bundle.putString("model_name", modelDetails);
                diyFragment.setArguments(bundle);
                currentFragment = diyFragment;
                fragmentManager.beginTransaction().replace(R.id.fl_model_content, currentFragment, "diy").commit();
            }
        }
    }

    @RequiresApi(api = 17)
    @Override
    protected void initView() {
        super.initView();
        // Example: a real width of 1920 gives halfWidth 960, so x values 0..959 fall in leftRect
        // (Rect.contains excludes the right edge) and x = 960 counts as right.
        int realWidth = Global.getRealWidth();
        screenWidth = realWidth > 0 ? realWidth : Global.getScreenWidth();
        halfWidth = screenWidth >> 1;
        int realHeight = Global.getRealHeight();
        screenHeight = realHeight > 0 ? realHeight : Global.getScreenHeight();
        leftRect = new Rect(0, 0, halfWidth, screenHeight);
        rightRect = new Rect(halfWidth, 0, screenWidth, screenHeight);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * The back icon exits through the same guard as the back key; the bluetooth icon opens the
     * Wi-Fi settings screen through NetUtils.
     */
    public void logoClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                updateLocale();
                break;
            case R.id.iv_bluetooth_logo:
                NetUtils.openWifiSettings();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key is always consumed here, so an aircraft in flight cannot be left with it;
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            updateLocale();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    // 退出界面；飞行器飞行中不允许退出
    public void updateLocale() {
        if (currentFragment instanceof AircraftFragment) {
            if (((AircraftFragment) currentFragment).startReceiveThread()) {
                finish();
            } else {
                Utils.showToastResource(R.string.flight_status_cannot_exit);
            }
            return;
        }

        finish();
    }

    /**
     * Always stores the raw value for the percentage toast, but changes the icon only when the
     * level band changes. The view change is posted to the UI thread so this can be called from a
     * background thread, and the runnable reads the field when it runs, so it shows the newest
     * level.
     */
    public void setPower(int power) {
        this.power = power;
        int powerLevel = toPowerLevel(power);
        if (this.powerLevel != powerLevel) {
            this.powerLevel = powerLevel;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (ModelDetailsActivity.this.powerLevel) {
                        case powerLevel1:
                            powerIcon.setImageResource(R.drawable.power1);
                            break;
                        case powerLevel2:
                            powerIcon.setImageResource(R.drawable.power2);
                            break;
                        case powerLevel3:
                            powerIcon.setImageResource(R.drawable.power3);
                            break;
                        case powerLevel4:
                            powerIcon.setImageResource(R.drawable.power4);
                            break;
                        case powerLevel5:
                            powerIcon.setImageResource(R.drawable.power5);
                            break;
                        case powerLevel6:
                            powerIcon.setImageResource(R.drawable.power6);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    public int getPower() {
        return power;
    }

    /**
     * Bands by strict comparison: 130 gives level 1, 90 gives 2, 61 gives 3, 60 gives 4, 21 gives
     * 5, and 20 or any negative value gives 6.
     */
    private int toPowerLevel(int power) {
        return power > 100 ? powerLevel1 : power > 80 ? powerLevel2 : power > 60 ? powerLevel3 : power > 40 ?
                powerLevel4 : power > 20 ? powerLevel5 : powerLevel6;
    }

    public String getModelDetails() {
        return modelDetails;
    }

    /**
     * Posted to the UI thread so fragments or worker threads can change the title safely.
     */
    public void setTitle(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleView.setText(title);
            }
        });
    }

    /**
     * Touches views directly, so callers must already be on the UI thread.
     */
    public void setMaskVisibility(int visibility) {
        topMask.setVisibility(visibility);
        bottomMask.setVisibility(visibility);
    }

    /**
     * Replaces the normal activity dispatch. Each new finger is offered to the window alone, as if
     * it were a single-touch gesture, so buttons and joysticks can be pressed at the same time.
     * Claimed fingers get their up through the window; unclaimed fingers, and every move event, go
     * to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        // Pointer index from the action bits; it is 0 for ACTION_DOWN, ACTION_UP and ACTION_MOVE.
        int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >>
                MotionEvent.ACTION_POINTER_ID_SHIFT;
        int pointerId = event.getPointerId(pointerIndex);
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                float x1 = event.getX(pointerIndex);
                float y1 = event.getY(pointerIndex);
                float x2 = event.getX();
                float y2 = event.getY();
                // The copy is shifted by the gap between the new finger and pointer 0, so views
                // reading getX()/getY() see the new finger's position.
                MotionEvent evt2 = MotionEvent.obtain(event);
                evt2.offsetLocation(x1 - x2, y1 - y2);
                // When no other finger is claimed, the copy is turned into ACTION_DOWN so the view
                // hierarchy starts a fresh gesture; otherwise it stays a pointer-down.
                if (countActivePointers() == 0) {
                    evt2.setAction(MotionEvent.ACTION_DOWN);
                }
                boolean handled = dispatchToWindow(evt2);
                evt2.recycle();
                // Stores whether a view consumed this finger; false marks it as a joystick
                // candidate for onTouchEvent.
                activePointers.put(pointerId, handled);
                if (!handled) {
                    onTouchEvent(event);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {
                // A claimed finger's up is moved to that finger's position and, if it is the last
                // claimed finger, sent as ACTION_UP so the view hierarchy ends its gesture; this
                // changes the original event in place.
                if (activePointers.get(pointerId)) {
                    event.setLocation(event.getX(pointerIndex), event.getY(pointerIndex));
                    if (countActivePointers() == 1) {
                        event.setAction(MotionEvent.ACTION_UP);
                    }
                    dispatchToWindow(event);
                    activePointers.put(pointerId, false);
                } else {
                    onTouchEvent(event);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The window never receives moves; onTouchEvent skips claimed fingers, so only
                // joystick fingers act on them.
                onTouchEvent(event);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // 手势被系统取消：按钮收到取消，摇杆同抬手一样复位
                dispatchToWindow(event);
                activePointers.clear();
                if (leftPointerId != -1) {
                    leftPointerId = -1;
                    currentFragment.onRightJoystick(MotionEvent.ACTION_UP, lastLeftX, lastLeftY);
                }
                if (rightPointerId != -1) {
                    rightPointerId = -1;
                    currentFragment.onRightJoystickRelease(MotionEvent.ACTION_UP, lastRightX, lastRightY);
                }
                break;
            }
            default:
                break;
        }
        // Every event is consumed, whichever path handled it.
        return true;
    }

    /**
     * Calls onUserInteraction on ACTION_DOWN, which Activity.dispatchTouchEvent would otherwise
     * do, then hands the event to the window's view hierarchy and returns whether a view consumed
     * it.
     */
    private boolean dispatchToWindow(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        return getWindow().superDispatchTouchEvent(event);
    }

    /**
     * Counts the fingers currently claimed by views; false entries left by lifted fingers are not
     * counted.
     */
    private int countActivePointers() {
        int s = 0;
        for (boolean b : activePointers.values()) {
            if (b) {
                s++;
            }
        }
        return s;
    }

    /**
     * Returns true even without a fragment, so unclaimed touches are always consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (currentFragment != null) {
            int action = event.getAction();
            int index = (action & MotionEvent.ACTION_POINTER_ID_MASK) >>
                    MotionEvent.ACTION_POINTER_ID_SHIFT;
            int fingerId = event.getPointerId(index);
            int pointerCount = event.getPointerCount();
            // Classification runs before the loop so the release helpers can see other free
            // fingers that may take over a zone.
            classifyPointers(event);
            for (int i = 0; i < pointerCount; i++) {
                int id = event.getPointerId(i);
                if (activePointers.get(id)) {
                    continue;
                }
                float x = event.getX(i);
                float y = event.getY(i);
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Only the finger that caused the down event is considered. It takes the
                        // left zone if it lands there and the zone is free, and otherwise the
                        // right zone if that is free. A finger landing in a taken zone stays
                        // unowned but can take the zone over later.
                        if (fingerId == id) {
                            if (leftRect.contains((int) x, (int) y)) {
                                if (leftPointerId == -1) {
                                    leftPointerId = id;
                                    currentFragment.onRightJoystick(MotionEvent.ACTION_DOWN, x, y);
                                }
                            } else if (rightPointerId == -1) {
                                rightPointerId = id;
                                currentFragment.onRightJoystickRelease(MotionEvent.ACTION_DOWN, x, y);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Releases only the zone the lifting finger owns; a lifting finger that
                        // owns nothing is ignored.
                        if (fingerId == id) {
                            if (leftPointerId == id) {
                                releaseLeftPointer(event, i, x, y);
                            } else if (rightPointerId == id) {
                                releaseRightPointer(event, i, x, y);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Only zone owners move a stick, and the callback fires only when the
                        // position actually changed since the last report.
                        if (id == leftPointerId) {
                            if (x != lastLeftX || y != lastLeftY) {
                                lastLeftX = x;
                                lastLeftY = y;
                                currentFragment.onRightJoystick(MotionEvent.ACTION_MOVE, x, y);
                            }
                        } else if (id == rightPointerId) {
                            if (x != lastRightX || y != lastRightY) {
                                lastRightX = x;
                                lastRightY = y;
                                currentFragment.onRightJoystickRelease(MotionEvent.ACTION_MOVE, x, y);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Frees the right zone, then gives it to the first free right-side finger listed by
     * classifyPointers, moving the stick to that finger's position; with none left, the stick gets
     * ACTION_UP. Example: owner id 2 lifts while free finger id 3 rests on the right half, so
     * rightPointerId becomes 3.
     */
    public void releaseRightPointer(MotionEvent event, int index, float x, float y) {
        rightPointerId = -1;
        int movedRightPointerIndex = -1;
        for (int mi = 0; mi < rightPointerIndices.size(); mi++) {
            int movedIndex = rightPointerIndices.get(mi);
            if (movedIndex != index) {
                movedRightPointerIndex = movedIndex;
                break;
            }
        }
        if (movedRightPointerIndex != -1) {
            float movedX = event.getX(movedRightPointerIndex);
            float movedY = event.getY(movedRightPointerIndex);
            rightPointerId = event.getPointerId(movedRightPointerIndex);
            currentFragment.onLeftJoystickRelease(movedX, movedY);
        } else {
            currentFragment.onRightJoystickRelease(MotionEvent.ACTION_UP, x, y);
        }
    }

    /**
     * The left-zone counterpart of releaseRightPointer: the zone passes to another free left-side
     * finger if there is one, and otherwise the stick is sent ACTION_UP at the lifted finger's
     * position.
     */
    public void releaseLeftPointer(MotionEvent event, int index, float x, float y) {
        leftPointerId = -1;
        int movedLeftPointerIndex = -1;
        for (int mi = 0; mi < leftPointerIndices.size(); mi++) {
            int movedIndex = leftPointerIndices.get(mi);
            if (movedIndex != index) {
                movedLeftPointerIndex = movedIndex;
                break;
            }
        }
        if (movedLeftPointerIndex != -1) {
            float movedX = event.getX(movedLeftPointerIndex);
            float movedY = event.getY(movedLeftPointerIndex);
            leftPointerId = event.getPointerId(movedLeftPointerIndex);
            currentFragment.onLeftJoystick(movedX, movedY);
        } else {
            currentFragment.onRightJoystick(MotionEvent.ACTION_UP, x, y);
        }
    }

    /**
     * Lists, by index in this event, the fingers that are neither claimed by views nor owning a
     * zone. They are split only by leftRect, so a point outside it, even beyond the screen, counts
     * as right.
     */
    private void classifyPointers(MotionEvent event) {
        leftPointerIndices.clear();
        rightPointerIndices.clear();
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            int id = event.getPointerId(i);
            if (activePointers.get(id)) {
                continue;
            }
            if (id == leftPointerId) {
                continue;
            } else if (id == rightPointerId) {
                continue;
            }
            float x = event.getX(i);
            float y = event.getY(i);
            if (leftRect.contains((int) x, (int) y)) {
                leftPointerIndices.add(i);
            } else {
                rightPointerIndices.add(i);
            }
        }
    }

    /**
     * Saves the unlock as a preference under "model_flag" plus modelFlag; a null flag is
     * concatenated as the text "null".
     */
    public void unlockModel() {
        Utils.showToastResource(R.string.unlock_a_model);
        SpUtils.putBoolean("model_flag" + modelFlag, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.log("activity权限回调");
        // Forwards permission results to the fragment; currentFragment must be set by this point.
        currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

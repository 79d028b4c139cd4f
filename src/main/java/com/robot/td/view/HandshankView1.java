/*
 * Joystick with two control schemes: touch dragging inherited from HandshankView, or a gravity
 * mode where tilting the device moves the dot while a finger is held down. setImage selects the
 * background picture and the scheme together. In gravity mode a touch-down registers accelerometer
 * and magnetometer listeners. Each sensor event recomputes pitch and roll, adds the change since
 * the previous event to clamped angle accumulators, maps them to a dot position and notifies the
 * callback. Lifting the finger unregisters the listeners, resets the dot and reports the reset
 * position.
 */
package com.robot.td.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.robot.td.R;
import com.robot.td.utils.BitmapUtils;
import com.robot.td.utils.Global;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.Utils;

import java.io.InputStream;

/**
 * 传感器仿遥感
 */
public class HandshankView1 extends HandshankView {

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;
    /**
     * Latest accelerometer and magnetometer readings, combined on every event from either sensor.
     */
    private float[] gravityValues = new float[3];
    private float[] geomagneticValues = new float[3];
    private float[] orientation = new float[3];
    private float[] rotationMatrix = new float[9];
    /** 最大角度值 */
    private float maxAngle = 30;
    private int[] dotResIds = {R.drawable.handshank_dot};
    private boolean gravityMode;
    private ImageView imageView;

    /**
     * Set on touch-down so that the first sensor event becomes the baseline and adds no movement.
     */
    private boolean firstTouch;
    private float downPitch;
    private float downRoll;
    /**
     * Accumulated tilt in degrees, clamped to plus or minus maxAngle; accumX follows pitch and
     * accumY follows roll.
     */
    private float accumX;
    private float accumY;

    public HandshankView1(@NonNull Context context) {
        super(context);
    }

    public HandshankView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HandshankView1(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Bitmap createDot(float size) {
        Bitmap bitmap;
        try {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inPreferredConfig = Bitmap.Config.RGB_565;
            option.inPurgeable = true;
            option.inInputShareable = true;
            // The raw resource is decoded and scaled so that both sides equal size; for example, a
            // 100 px image with size 70 is scaled by 0.7 in each direction.
            InputStream inputStream = ResUtils.getResources().openRawResource(dotResIds[0]);
            Bitmap b = BitmapFactory.decodeStream(inputStream, null, option);
            inputStream.close();
            int width = b.getWidth();
            int height = b.getHeight();
            Matrix matrix = new Matrix();
            float scaleW = size / width;
            float scaleH = size / height;
            matrix.setScale(scaleW, scaleH);
            bitmap = Bitmap.createBitmap(b, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            // Any failure while decoding or scaling falls back to the unscaled drawable.
            bitmap = BitmapFactory.decodeResource(ResUtils.getResources(), R.drawable.handshank_dot);
        }
        return bitmap;
    }

    @Override
    protected View getChildView() {
        // Called from the base constructor; imageView has no field initializer, so the value
        // assigned here survives this class's initialization.
        View view = Utils.inflate(R.layout.view_handshank_1, this);
        imageView = (ImageView) view.findViewById(R.id.iv_circle_handshank);
        return view;
    }

    /**
     * 设置背景图片
     * @param index
     */
    public void setImage(int index){
        // Bitmaps are cached per index, so switching back to an earlier image does not decode it
        // again.
        Bitmap bitmap = Global.getBitmapCache().get("handshanIcon" + index);
        if (bitmap == null) {
            bitmap = BitmapUtils.loadHandshakeBitmap(index);
            Global.getBitmapCache().put("handshanIcon" + index, bitmap);
        }
        imageView.setImageBitmap(bitmap);
        // Index 1 is two-axis touch, 2 is vertical-only, 3 is horizontal-only and 4 is gravity
        // control; other indexes keep the current scheme.
        switch (index){
            case 1:{
                onlyHorizontal = false;
                onlyVertical = false;
                setGravity(false);
            }break;
            case 2:{
                onlyHorizontal = false;
                onlyVertical = true;
                setGravity(false);
            }break;
            case 3:{
                onlyHorizontal = true;
                onlyVertical = false;
                setGravity(false);
            }break;
            case 4:{
                onlyHorizontal = false;
                onlyVertical = false;
                setGravity(true);
            }break;
        }
    }

    /**
     * 启用或禁用 重力方向控制
     * @param val 启用或禁用 重力方向控制
     */
    public void setGravity(boolean val) {
        gravityMode = val;
        // Sensors are looked up only once; turning the mode off leaves them in place and only
        // changes how touches are routed.
        if(gravityMode){
            initSensors();
        }
    }

    private void initSensors() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }
    }

    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                gravityValues = event.values;
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                geomagneticValues = event.values;
            }
            updateOrientation();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private void updateOrientation() {
        // The rotation matrix is built from both the gravity and magnetic readings; getOrientation
        // yields azimuth, pitch and roll in radians, which are converted here to degrees.
        SensorManager.getRotationMatrix(rotationMatrix, null, gravityValues, geomagneticValues);
        SensorManager.getOrientation(rotationMatrix, orientation);
        orientation[0] = (float) Math.toDegrees(orientation[0]);
        orientation[1] = (float) Math.toDegrees(orientation[1]);
        orientation[2] = (float) Math.toDegrees(orientation[2]);

        updatePosition();
    }

    private void updatePosition() {
        // The baseline comes from the first reading after touch-down, so any tilt already present
        // when the finger lands is ignored.
        if (firstTouch) {
            firstTouch = false;
            downPitch = orientation[1];
            downRoll = orientation[2];
        }

        float changePitch = orientation[1] - downPitch;
        float changeRoll = orientation[2] - downRoll;
        // Per-event deltas are summed rather than absolute angles being used, so the dot tracks
        // the change in tilt since the touch started.
        accumX += changePitch;
        accumY += changeRoll;
        downPitch = orientation[1];
        downRoll = orientation[2];

        accumX = (accumX < -maxAngle) ? -maxAngle : ((accumX > maxAngle) ? maxAngle : accumX);
        accumY = (accumY < -maxAngle) ? -maxAngle : ((accumY > maxAngle) ? maxAngle : accumY);

        // Example with maxAngle 30 and centerX 200: accumX 15 gives offset -100, so posX is 100; a
        // negative accumX moves the dot right of center.
        float offsetX = angleToOffsetX(accumX);
        float offsetY = angleToOffsetY(accumY);
        posX = offsetX + centerX;
        posY = offsetY + centerY;
        invalidate();

        if (locationPosition != null) {
            float xx = posX;
            float yy = measuredHeight - posY;
            // Unlike touch mode, the locked-axis flags are not applied to these reported values.
            locationPosition.onPositionChanged(toRangeX(xx), toRangeY(yy), xx, yy);
        }
    }

    @Override
    public void handleTouch(int action, float x, float y) {
        if (gravityMode) {
            // In gravity mode only down, up and cancel matter; move events and finger coordinates
            // are ignored.
            handleGravityTouch(action);
        } else {
            super.handleTouch(action, x, y);
        }
    }
    /**
     * 处理触摸事件
     * @param action 事件类型 down.move.up
     */
    public void handleGravityTouch(int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                firstTouch = true;
                touching = true;
                // Does nothing unless setGravity(true) has created the sensor manager and the
                // device has both sensors.
                registerSensors();
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // The listeners are removed before the reset so that sensor updates stop before
                // the dot is repositioned.
                unregisterSensors();
                if (needResetX) {
                    resetX();
                }
                if (needResetY) {
                    resetY();
                }
                // The callback is called here because the reset itself does not report.
                if (locationPosition != null) {
                    float xx = posX;
                    float yy = measuredHeight - posY;
                    locationPosition.onPositionChanged(toRangeX(xx), toRangeY(yy), xx, yy);
                }
                touching = false;
            }
            break;
        }
    }

    public void registerSensors(){
        if(sensorManager != null && sensorListener != null && accelerometer != null && magnetometer != null){
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops sensor updates when the view leaves the window, even if a finger is still down.
        unregisterSensors();
    }

    public void unregisterSensors() {
        if (sensorManager == null || sensorListener == null) {
            return;
        }
        sensorManager.unregisterListener(sensorListener);
    }

    private float angleToOffsetX(float x) {
        // Maps plus or minus maxAngle to minus or plus the center distance, so full tilt reaches
        // an edge, with the sign inverting the direction.
        return (-(x * centerX)) / maxAngle;
    }

    private float angleToOffsetY(float y) {
        return (-(y * centerY)) / maxAngle;
    }

    @Override
    public void resetX() {
        if (!gravityMode) {
            super.resetX();
        } else {
            // Gravity mode resets only the pixel position and the accumulator, and leaves the
            // touch offsets as they are.
            switch (initialLocationX) {
                case 0: {
                    posX = centerX;
                }
                break;
                case 1: {
                    posX = 0;
                }
                break;
                case 3: {
                    posX = measuredWidth;
                }
                break;
            }
            accumX = 0;
            invalidate();
        }
    }

    @Override
    public void resetY() {
        if (!gravityMode) {
            super.resetY();
        } else {
            // Offers the same position choices as the base resetY: 0 center, 2 top, 4 bottom.
            switch (initialLocationY) {
                case 0: {
                    posY = centerY;
                }
                break;
                case 2: {
                    posY = 0;
                }
                break;
                case 4: {
                    posY = measuredHeight;
                }
                break;
            }
            accumY = 0;
            invalidate();
        }
    }

}

/*
 * Abstract joystick container: the subclass supplies the background child view and the dot bitmap,
 * and this class tracks the dot position inside the child's measured area. handleTouch adds finger
 * movement to offsets clamped to half the width, converts them to a pixel position, redraws, and
 * reports to the LocationPosition callback. The reported position is scaled to 0..1000 on each
 * axis, with Y growing upward. onLayout must run before touches and setters make sense, since it
 * sets the center, half size and drawing limits they all use. The reset methods move the dot to
 * the center or to an edge chosen by initialLocationX/Y when a touch ends.
 */
package com.robot.td.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.robot.td.R;
import com.robot.td.utils.ResUtils;

/**
 * 手柄 view
 */
public abstract class HandshankView extends FrameLayout {

    private Paint paint;
    /** 圆点bitmap */
    private Bitmap bitmap;
    /** bitmap 宽度 */
    private int bitmapWidth;
    /** bitmap 高度 */
    private int bitmapHeight;
    private int halfWidth;
    private int halfHeight;
    /** 测量宽度*/
    protected int measuredWidth;
    /** 测量高度 */
    protected int measuredHeight;
    /** 内容宽度 */
    protected int contentWidth;
    /** 中心点 X*/
    protected float centerX;
    /** 中心点 Y */
    protected float centerY;
    /** x 轴最大值 */
    private float maxX;
    /** y 轴最大值 */
    private float maxY;
    /**
     * Half the child's width; offsets on both axes are clamped to plus or minus this value.
     */
    private float halfSize;
    /** x 轴范围 */
    private int rangeX = 1000;
    /** y 轴范围 */
    private int rangeY = 1000;
    /** x 抬手的时候是否需要重置位置 */
    protected boolean needResetX = true;
    /** y 抬手的时候是否需要重置位置 */
    protected boolean needResetY = true;
    private boolean drawXLine;
    private boolean drawYLine;
    /** 是否使用默认的触摸控制模式 */
    private boolean defaultTouchControl = true;
    /** 触摸x偏离值 */
    protected float offsetX;
    /** 触摸y偏离值 */
    protected float offsetY;
    /** 子view */
    protected View childView;
    private float downX;
    private float downY;
    /**
     * posX/posY are the dot center in view pixels, with Y growing downward as on the canvas.
     */
    protected float posX;
    protected float posY;
    /** 初始位置 */
    protected int initialLocationX = 0;
    /** 初始位置 */
    protected int initialLocationY = 0;
    /** 触摸中 */
    protected boolean touching;
    /** 值改变 回调 */
    public LocationPosition locationPosition;
    /** 是否只需要垂直方向坐标 */
    protected boolean onlyVertical;
    /** 是否只需要水平方向坐标 */
    protected boolean onlyHorizontal;

    public HandshankView(@NonNull Context context) {
        this(context, null);
    }

    public HandshankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandshankView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // getChildView runs from this constructor, before the subclass's own field initializers
        // have executed.
        childView = getChildView();
        addView(childView);
        setBackgroundColor(Color.TRANSPARENT);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ResUtils.getColor(R.color.menuTextColor));
        paint.setStrokeWidth(1);
    }

    /**
     * 获取子控件
     */
    protected abstract View getChildView();

    /**
     * 创建圆点
     */
    protected abstract Bitmap createDot(float size);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Geometry comes from the child, not this container; for example, a 400 px child gives
        // center 200 and halfSize 200.
        measuredWidth = childView.getMeasuredWidth();
        measuredHeight = childView.getMeasuredHeight();
        centerX = measuredWidth / 2f;
        centerY = measuredHeight / 2f;
        contentWidth = measuredWidth;
        halfSize = centerX;
        // 加载摇杆圆点
        if (bitmap == null) {
            // The dot is created only once, and its diameter scales with the child's width.
            bitmap = createDot(measuredWidth * 0.1755f);
            if (bitmap != null) {
                bitmapWidth = bitmap.getWidth();
                bitmapHeight = bitmap.getHeight();
                halfWidth = bitmap.getWidth() >> 1;
                halfHeight = bitmap.getHeight() >> 1;
            }
        }
        // The resets run after the center is known, so the initial position lands on the chosen
        // spot.
        resetX();
        resetY();
        // These are limits for the dot's top-left corner, which keep the whole bitmap inside the
        // child.
        maxX = measuredWidth - bitmapWidth;
        maxY = measuredHeight - bitmapHeight;
    }

    /**
     * 设置是否使用默认的触摸控制模式
     * @param defaultTouchControl 是否使用默认的触摸控制模式
     */
    public void setDefaultTouchControlScheme(boolean defaultTouchControl) {
        this.defaultTouchControl = defaultTouchControl;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (defaultTouchControl) {
            // When default control is off, callers must feed events into handleTouch themselves.
            handleTouch(event.getAction(), event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    /**
     * 处理触摸事件
     * @param action 事件类型 down.move.up
     * @param x 触摸点 x
     * @param y 触摸点 y
     */
    public void handleTouch(int action, float x, float y) {
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                touching = true;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // Offsets grow by the movement since the previous event, so the dot follows the
                // drag relative to where the finger went down instead of jumping under it.
                offsetX += x - downX;
                offsetY += y - downY;
                downX = x;
                downY = y;
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (needResetX) {
                    resetX();
                }
                if (needResetY) {
                    resetY();
                }
                touching = false;
            }
            break;
        }

        // Example with halfSize 200: an accumulated offsetX of 260 is clamped to 200, which puts
        // posX at centerX + 200, the right edge.
        offsetX = (offsetX < -halfSize) ? -halfSize : (offsetX > halfSize) ? halfSize : offsetX;
        offsetY = (offsetY < -halfSize) ? -halfSize : (offsetY > halfSize) ? halfSize : offsetY;
        // toOffsetX multiplies by centerX and divides by halfSize, which are equal after layout,
        // so offsets map to pixels one-to-one.
        posX = toOffsetX(offsetX) + centerX;
        posY = toOffsetX(offsetY) + centerY;
        invalidate();

        if (locationPosition != null) {
            float xx = posX;
            // The reported Y is measured from the bottom, so dragging up gives larger values.
            float yy = measuredHeight - posY;
            // A locked axis reports the center value, which is 500 with rangeX 1000.
            int rangeXX = onlyVertical ? toRangeX(centerX) : toRangeX(xx);
            int rangeYY = onlyHorizontal ? toRangeY(centerY) : toRangeY(yy);
            locationPosition.onPositionChanged(rangeXX, rangeYY, xx, yy);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A locked axis draws the dot on the center line; subtracting half the bitmap size turns
        // the center into the top-left corner before clamping.
        float xx = (onlyVertical ? centerX : posX) - halfWidth;
        float yy = (onlyHorizontal ? centerY : posY) - halfHeight;
        // x 坐标
        xx = xx > maxX ? maxX : xx < 0 ? 0 : xx;
        // y坐标
        yy = yy > maxY ? maxY : yy < 0 ? 0 : yy;

        canvas.drawBitmap(bitmap, xx, yy, paint);
    }

    /**
     * 设置缩放比例
     */
    public void setScale(float val){
        childView.setScaleX(val);
        childView.setScaleY(val);
    }

    public void setLocationPosition(LocationPosition locationPosition) {
        this.locationPosition = locationPosition;
    }

    protected int toRangeX(float x) {
        // Rounds to the nearest step: x 200 in a 400 px view gives 1000 * 200 / 400 + 0.5 = 500.5,
        // stored as 500.
        return (int) (rangeX * x / measuredWidth + 0.5);
    }

    protected int toRangeY(float y) {
        return (int) (rangeY * y / measuredHeight + 0.5);
    }

    /**
     * 设置x 松开之后是否需要重置x轴位置
     * @param val
     */
    public void setNeedResetX(boolean val) {
        needResetX = val;
    }

    public void setNeedResetY(boolean val) {
        needResetY = val;
    }

    public void setCurrX(float val) {
        // Inverse of the callback mapping: val 750 with width 400 gives posX 300 and offsetX 100.
        posX = ((measuredWidth * val) / rangeX);
        offsetX = toOffsetY(posX - centerX);
        invalidate();
    }

    public void setCurrY(float val) {
        // Y is inverted to match the callback: val 750 with height 400 gives posY 100, which
        // reports back as 400 - 100 = 300 px, or range value 750.
        posY = measuredHeight * (1 - (val / rangeY));
        offsetY = toOffsetY(posY - centerY);
        invalidate();
    }

   public  void setInitialLocationY(int val){
        this.initialLocationY = val;
        resetY();
    }

   public void resetY(){
        // Y accepts 0 (center), 2 (top) and 4 (bottom); other values leave the position untouched.
        switch (initialLocationY){
            case 0:{
                offsetY = 0;
                posY = centerY;
            }break;
            case 2:{
                offsetY = -halfSize;
                posY = 0;
            }break;
            case 4:{
                offsetY = halfSize;
                posY = measuredHeight;
            }break;
        }
        invalidate();
    }

    public void setInitialLocationX(int val){
        this.initialLocationX = val;
        resetX();
    }

    public void resetX(){
        // X accepts 0 (center), 1 (left) and 3 (right); other values leave the position untouched.
        switch (initialLocationX){
            case 0:{
                offsetX = 0;
                posX = centerX;
            }break;
            case 1:{
                offsetX = -halfSize;
                posX = 0;
            }break;
            case 3:{
                offsetX = halfSize;
                posX = measuredWidth;
            }break;
        }
        invalidate();
    }

    /**
     * 设置只需要垂直方向坐标
     */
    public void setOnleVertical(boolean onlyVertical) {
        this.onlyVertical = onlyVertical;
    }

    /**
     * 设置只需要水平方向坐标
     */
    public void setOnleHorizontal(boolean onlyHorizontal) {
        this.onlyHorizontal = onlyHorizontal;
    }

    public void setDrawXLine(boolean drawXLine) {
        this.drawXLine = drawXLine;
    }

    public void setDrawYLine(boolean drawYLine) {
        this.drawYLine = drawYLine;
    }

    private float toOffsetX(float x) {
        return (centerX * x) / halfSize;
    }

    private float toOffsetY(float y) {
        return (halfSize * y) / centerX;
    }

    public float getDownX() {
        return downX;
    }

    public void setDownX(float downX) {
        this.downX = downX;
    }

    public float getDownY() {
        return downY;
    }

    public void setDownY(float downY) {
        this.downY = downY;
    }

    public void setDownPos(float x, float y){
        this.downX = x;
        this.downY = y;
    }

    /**
     * Called on every handled touch event with the range values and the pixel coordinates, with Y
     * measured from the bottom.
     */
    public interface LocationPosition {
        void onPositionChanged(int rangeX, int rangeY, float xx, float yy);
    }

}

/*
 * A container that lays out the first child of its inflated layout at half its own width, either
 * on the left half or the right half. slideState picks the laid-out position. The animate and snap
 * methods instead shift the content through the view's scroll offset, with a Scroller that
 * computeScroll advances on each frame. Every touch event is intercepted, so the children never
 * receive touches.
 */
package com.robot.td.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.robot.td.R;

public class SlideView extends ViewGroup {
    private View contentView;
    private Scroller scroller;
    private int contentWidth;
    private int contentHeight;
    private int slideState = 0;
    private Context context;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with attach true makes the layout root child 0, the only view this class
        // positions.
        LayoutInflater.from(context).inflate(R.layout.view_slide, this);
        contentView = getChildAt(0);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured at exactly half the width, so a 600px view gets 300px content. The
        // cached sizes feed onLayout and the scroll methods, so those need a measure pass first.
        measureChildren(MeasureSpec.makeMeasureSpec(width >> 1, MeasureSpec.EXACTLY), heightMeasureSpec);
        contentWidth = contentView.getMeasuredWidth();
        contentHeight = contentView.getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // State 0 puts the content on the left half and 1 on the right half. Any other value
        // leaves the child where it was.
        switch (slideState) {
            case 0:
                contentView.layout(0, 0, contentWidth, contentHeight);
                break;
            case 1:
                contentView.layout(contentWidth, 0, contentWidth * 2, contentHeight);
                break;
        }
    }

    public void setSlideLocation(int slideState) {
        this.slideState = slideState;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    public void animateToFront(int duration) {
        // Scrolls from -contentWidth back to 0. A negative scroll X shifts drawn content right, so
        // this brings the content from one width to the right back to its laid-out place.
        scroller.startScroll(-contentWidth, 0, contentWidth, 0, duration);
        // The invalidate leads to a draw, which calls computeScroll and starts applying the
        // scroller's positions.
        postInvalidate();
    }

    public void animateToBack(int duration) {
        scroller.startScroll(0, 0, -contentWidth, 0, duration);
        postInvalidate();
    }

    public void snapToFront() {
        scrollTo(0, 0);
    }

    public void snapToBack() {
        // Ends at the same offset as animateToBack, but with no animation.
        scrollTo(-contentWidth, 0);
    }

    @Override
    public void computeScroll() {
        //判断是否在滚动
        if (scroller.computeScrollOffset()) {
            //获取到事件第一次发生到调用computeScrollOffset()方法时滚动的距离
            //当computeScrollOffset()返回false，取出的值就是最后一次滚动的值
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            //调用invalidate()方法去执行绘制，绘制后会调用computeScroll()方法，在这里形成了循环执行
            //当computeScrollOffset()方法返回false,停止执行
            postInvalidate();
        }
    }
}

/*
 * Base view for a scrolling line chart: addValue pushes the newest sample to the front of a
 * fixed-length list, the oldest sample falls off the end, and the view redraws. onMeasure and the
 * two setters derive the spacing between points and the pixel height of one value unit. The
 * subclass's drawLine turns the list into pixels using those two steps. After a reset or an add
 * the list holds pointCount entries, and it starts as all zeros.
 */
package com.robot.td.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public abstract class AnimatedLine extends View {
	
	protected Paint paint;
	protected int width;
	protected int height;
	/** 显示多少个点(默认20个点)*/
	protected int pointCount = 20;
	/** 高度范围(0~100) */
	protected int heightCount = 100;
	protected float stepX;
	protected float stepY;
	protected ArrayList<Float> points;
	private final Context context;

	public AnimatedLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	public AnimatedLine(Context context) {
		this(context, null);
	}

	public AnimatedLine(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	protected void initView(){
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xffff0000);
		paint.setStrokeWidth(dpToPx(2));
		
		resetPoints();
	}
	
	/**
	 * Reuses the existing list when there is one and refills it with pointCount zeros, so a new
	 * chart starts flat.
	 */
	private void resetPoints(){
		if (points == null) {
			points = new ArrayList<Float>();
		} else {
			points.clear();
		}
		
		for(int i = 0; i < pointCount; ++i){
			points.add(0f);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The steps are recomputed only when the measured size actually changes.
		if(width != getMeasuredWidth() || height != getMeasuredHeight()){
			width = getMeasuredWidth();
			height = getMeasuredHeight();
			updateSteps();
		}
	}
	
	private void updateSteps(){
		// Example: height 200 and heightCount 100 give 2 px per unit; 20 points over width 380
		// give stepX 20, so the first and last points sit on the two edges.
		stepY = (float)height / heightCount;
		stepX = (float)width / (pointCount - 1);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		drawLine(canvas);
	}

	/**
	 * 子类必须继承此方法
	 * @param canvas
	 */
	protected abstract void drawLine(Canvas canvas);
	
	public void addValue(float value){
		if (points == null) {
			return;
		}

		// Index 0 is the newest value; trimming from index pointCount drops the oldest ones.
		points.add(0, value);
		while(points.size() > pointCount)
			points.remove(pointCount);
		
		invalidate();
	}
	
	/**
	 * 设置显示多少个点
	 * @param count
	 */
	public void setPointCount(int count){
		this.pointCount = count;
		stepX = (float)width / (pointCount - 1);
		
		// Changing the count discards all current samples.
		resetPoints();
	}
	
	/**
	 * 设置高度范围
	 * @param count
	 */
	public void setHeightCount(int count){
		this.heightCount = count;
		stepY = (float)height / heightCount;
	}
	
	public int dpToPx(int dp){
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
	
	public void setLineColor(int color){
		paint.setColor(color);
	}
	
	public void reset(){
		resetPoints();
		invalidate();
	}
}

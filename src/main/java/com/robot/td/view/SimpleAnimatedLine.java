/*
 * Draws the data points held by AnimatedLine as a smooth curve, joining each neighbouring pair
 * with a cubic Bezier segment rather than a straight line. It uses the parent's points, stepX,
 * stepY, height and paint, and switches that paint to stroke style.
 */
package com.robot.td.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class SimpleAnimatedLine extends AnimatedLine {

    private Paint paint2;

    public SimpleAnimatedLine(Context context) {
        super(context);
    }

    public SimpleAnimatedLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleAnimatedLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();

        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(0xff666666);
        paint2.setTextSize(24);
        paint2.setStrokeWidth(dpToPx(2));

        // Without STROKE, drawPath would fill the area closed by each curved segment.
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void drawLine(Canvas canvas) {
        // Starting at 1 joins point i-1 to point i, so fewer than two points draw nothing.
        for (int i = 1; i < points.size(); i++) {
            float point1 = points.get(i - 1);
            float point2 = points.get(i);

            //y坐标反过来 画布的y座标轴是反的 上面的坐标点对应的值大
            float stopY = height - point1 * stepY;
            float endY = height - point2 * stepY;

            float stopX = stepX * (i - 1);
            float endX = stepX * i;

            // Both control points sit half a step to the right, the first level with the start and
            // the second level with the end, which makes every segment flat where it meets the
            // next. For example, a stepX of 40 puts them 20px along.
            float endX2 = stepX / 2;

            Path path = new Path();
            path.moveTo(stopX, stopY);
            //三阶贝塞尔曲线 画出平滑曲线
            path.rCubicTo(
                    endX2, 0,
                    endX2, (endY - stopY),
                    stepX, endY - stopY);
            canvas.drawPath(path, paint);
        }
    }
}

/*
 * Plays a GIF by decoding it into a Movie. Each onDraw picks the frame from the time elapsed since
 * the first draw, wrapped by the GIF's duration, and then requests another draw, so the animation
 * loops for as long as the view is drawn.
 */
package com.robot.td.view.third_party;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 播放GIF的View（android.graphics.Movie）
 */
public class GifView extends View {
    private static final int DEFAULT_DURATION = 1000;
    private Movie movie;
    private long movieStart;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //Movie不支持硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int resId) {
        InputStream in = getResources().openRawResource(resId);
        movie = Movie.decodeStream(in);
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Zero means not started, so the animation restarts from its first frame on the next draw.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        // A GIF that reports no duration loops over 1000 ms instead, which also avoids taking a
        // modulo by zero.
        int duration = movie.duration() == 0 ? DEFAULT_DURATION : movie.duration();
        // For example, 2500 ms elapsed with a 1000 ms duration shows the frame at 500 ms.
        movie.setTime((int) ((now - movieStart) % duration));
        movie.draw(canvas, 0, 0);
        // Invalidating from onDraw keeps the view redrawing every frame, which is what advances
        // the animation.
        invalidate();
    }
}

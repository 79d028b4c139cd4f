/*
 * Linear layout that inflates the progress_load layout into itself and exposes setters for its
 * title text, progress text and GIF animation. Each constructor calls initView directly instead of
 * chaining to another constructor.
 */
package com.robot.td.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.robot.td.R;
import com.robot.td.view.third_party.GifView;

public class LoadingProgressBar extends LinearLayout {

    private TextView titleView;
    private Context context;
    private TextView progressView;
    private GifView gifView;

    public LoadingProgressBar(Context context) {
        super(context);
        initView(context);
    }

    public LoadingProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With attachToRoot true the returned view is this layout, so the lookups below search the
        // newly inflated children.
        View view = LayoutInflater.from(this.context).inflate(R.layout.progress_load, this, true);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        progressView = (TextView) view.findViewById(R.id.tv_progress);
        gifView = (GifView) view.findViewById(R.id.iv_gif);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setProgress(String progress) {
        progressView.setText(progress);
    }

    public void setGifForRes(int resId) {
        // Hands the resource to GifView, which replaces the animation shown.
        gifView.setMovieResource(resId);
    }
}

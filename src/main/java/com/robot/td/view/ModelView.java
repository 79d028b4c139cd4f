/*
 * Draws a model tile with an image, a title, a corner flag and a delete icon, whose height is
 * derived only from the width it is offered so it keeps the itemWidth:itemHeight ratio. A tap on
 * the delete icon goes to the registered Listener, while the icon's visibility and the shake
 * animation are driven by callers. Flag bitmaps, including the not-downloaded mark, are loaded
 * once into the shared LruCache and reused.
 */
package com.robot.td.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.robot.td.R;
import com.robot.td.utils.Global;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.Utils;

public class ModelView extends FrameLayout {
    private View rootView;
    private ImageView modelImage;
    private ImageView flagImage;
    private ImageView deleteImage;
    private TextView titleText;
    /**
     * These give a ratio only; they are read just in onMeasure, so setW and setH take effect at
     * the next measure pass.
     */
    private int itemWidth = 403;
    private int itemHeight = 327;
    private Listener listener;

    public ModelView(Context context) {
        this(context, null);
    }

    public ModelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.model_view, this, false);
        modelImage = rootView.findViewById(R.id.iv_model);
        flagImage = rootView.findViewById(R.id.iv_model_flag);
        titleText = rootView.findViewById(R.id.tv_model);
        deleteImage = rootView.findViewById(R.id.iv_delete);
        // With no listener set, taps on the delete icon are ignored.
        deleteImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onDelete(ModelView.this);
                }
            }
        });
        addView(rootView);
    }

    public void setW(int width) {
        itemWidth = width;
    }
    public void setH(int height) {
        itemHeight = height;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The int arithmetic truncates before 0.5f is added: width 600 with the default 403:327
        // gives 486.
        int actualHeight = (int) (width * itemHeight / itemWidth + 0.5f);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(actualHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setImage(Bitmap bitmap) {
        modelImage.setImageBitmap(bitmap);
    }

    public void setText(String title) {
        titleText.setText(title);
    }

    public void setTextMargn(int textMargn) {
        // The title's layout params must be RelativeLayout.LayoutParams; the margin is given in
        // dp, converted with Utils.dpToPx and written into the existing params object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        layoutParams.bottomMargin = Utils.dpToPx(textMargn);
    }

    public void setViewAlpha(float v) {
        setAlpha(v);
    }

    /**
     *
     * @param flag 0-no
     *             1-lock
     *             2-dev
     *             3-not download
     */
    public void setIvItemFlag(int flag) {
        // 0 and any unlisted value clear the flag; 1, 2 and 3 each load their drawable on a cache
        // miss and store it under a fixed key, so later tiles reuse the same bitmap.
        switch (flag){
            case 0:
            default:
                flagImage.setImageBitmap(null);
                break;
            case 1:
                LruCache<String, Bitmap> bitmapCache = Global.getBitmapCache();
                Bitmap bitmap = bitmapCache.get("item_flag_lock");
                if(bitmap == null){
                    bitmap = ResUtils.getBitmap(R.drawable.lock_big);
                    bitmapCache.put("item_flag_lock", bitmap);
                }
                flagImage.setImageBitmap(bitmap);
                break;
            case 2:
                LruCache<String, Bitmap> bitmapCache1 = Global.getBitmapCache();
                Bitmap bitmap1 = bitmapCache1.get("item_flag_devloop");
                if(bitmap1 == null){
                    bitmap1 = ResUtils.getBitmap(R.drawable.devloop);
                    bitmapCache1.put("item_flag_devloop", bitmap1);
                }
                flagImage.setImageBitmap(bitmap1);
                break;
            case 3:
                LruCache<String, Bitmap> bitmapCache2 = Global.getBitmapCache();
                Bitmap bitmap2 = bitmapCache2.get("item_flag_undownload");
                if(bitmap2 == null){
                    bitmap2 = ResUtils.getBitmap(R.drawable.iv_download);
                    bitmapCache2.put("item_flag_undownload", bitmap2);
                }
                flagImage.setImageBitmap(bitmap2);
                break;
        }
    }

    public void startShake() {
        // Rotates 0, 12, -12 and back to 0 degrees in 300 ms, and plays one repeat, so the shake
        // lasts 600 ms and ends upright.
        ObjectAnimator shake = ObjectAnimator.ofFloat(this,"rotation",0f,12,-12,0);
        shake.setDuration(300);
        shake.setRepeatCount(1);
        shake.setRepeatMode(ValueAnimator.RESTART);
        shake.start();
    }

    public void setDeletVisiable(int visiable) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        deleteImage.setVisibility(visiable);
    }


    public interface Listener{
        void onDelete(ModelView view);
    }
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}

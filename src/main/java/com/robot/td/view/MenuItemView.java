/*
 * Draws a menu tile that shows a model image, a title and an optional corner flag, and sizes
 * itself from its parent's size so the tile keeps an itemWidth:itemHeight ratio, 403:327 by
 * default. Flag bitmaps come from a shared LruCache, so tiles showing the same flag reuse one
 * bitmap.
 */
package com.robot.td.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.robot.td.R;
import com.robot.td.utils.Global;
import com.robot.td.utils.ResUtils;

public class MenuItemView extends FrameLayout {
    private View rootView;
    private ImageView modelImage;
    private ImageView flagImage;
    private TextView titleText;
    /**
     * These give a ratio only, not pixel sizes; they are read just in onMeasure, so setW and setH
     * take effect at the next measure pass.
     */
    private int itemWidth = 403;
    private int itemHeight = 327;

    public MenuItemView(Context context) {
        this(context, null);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.model_view, this, false);
        modelImage = rootView.findViewById(R.id.iv_model);
        flagImage = rootView.findViewById(R.id.iv_model_flag);
        titleText = rootView.findViewById(R.id.tv_model);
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
        // getParent must be a ViewGroup here. Before the parent has been laid out its width and
        // height are 0, which makes both ratios 0 and takes the else branch, sizing from the
        // offered width.
        ViewGroup parent = (ViewGroup) getParent();
        int pw = parent.getWidth();
        int ph = parent.getHeight();
        int sw = MeasureSpec.getSize(widthMeasureSpec);
        // 40% of the parent height, rounded: ph 500 gives 200.
        int h = (int) ((20f * ph / 50f) + 0.5f);

        float rw1 = pw / 3f / itemWidth;
        float rh1 = ph / 2f / itemHeight;

        // Compares the scale at which three tiles fit across with the scale at which two fit down;
        // when width allows more, height is the limit. Example pw 1800, ph 500: rw1 is about 1.49
        // and rh1 about 0.76, so height is 200 and width is the integer quotient 200*403/327 =
        // 246.
        if(rw1 > rh1) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (h * itemWidth / itemHeight + 0.5f), MeasureSpec.EXACTLY);
        }else {
            // Otherwise the offered width is kept and height follows the ratio in int arithmetic:
            // sw 600 gives 600*327/403 = 486.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (sw * itemHeight / itemWidth + 0.5f), MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(sw, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setImage(Bitmap bitmap) {
        modelImage.setImageBitmap(bitmap);
    }

    public void setText(String title) {
        titleText.setText(title);
    }

    public void setViewAlpha(float v) {
        setAlpha(v);
    }

    /**
     *
     * @param flag 0-no
     *             1-lock
     *             2-dev
     */
    public void setIvItemFlag(int flag) {
        // 0 and any unlisted value clear the flag; 1 and 2 load their drawable on a cache miss and
        // store it under a fixed key, so later tiles reuse the same bitmap.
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
        }
    }
}
